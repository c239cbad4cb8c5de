/*
 * Shows the seek indicator: three icons inside a rotatable container plus a plural seconds label,
 * inflated and bound in the init block. Five SecondsAnimators, each given a fifth of
 * cycleDuration, drive the indicator; hideIcons cancels them and blanks the icons, and detaching
 * from the window strips and cancels all of them. The animators are initialized after the init
 * block, so that block must not use them.
 */
package com.dorbelix.leone.player.views

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.dorbelix.leone.R

import unnamed.SecondsAnimation
import unnamed.SecondsAnimators
import unnamed.SecondsViewAlphaAction
import unnamed.SeekIndicatorViews
import androidx.viewbinding.ViewBindings

class SecondsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Each animator gets a fifth of the value by integer division, e.g. 750 and 752 both give 150;
     * the initializer stores 750 directly, so this setter runs only on later assignments.
     */
    var cycleDuration: Long = 750
        set(value) {
            firstAnimator.duration = value / 5
            secondAnimator.duration = value / 5
            thirdAnimator.duration = value / 5
            fourthAnimator.duration = value / 5
            fifthAnimator.duration = value / 5
            field = value
        }

    /**
     * getQuantityString picks the plural form for value and formats value into it, so 1 and 10 may
     * use different wording.
     */
    var seconds: Int = 0
        set(value) {
            binding.tvSeconds.text =
                context.resources.getQuantityString(R.plurals.seconds, value, value)
            field = value
        }
    /**
     * True unless the stored animator duration scale reads as 0; a missing or unparsable setting
     * falls back to 1 and counts as enabled.
     */
    @JvmField val animationsEnabled: Boolean = Settings.System.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE, 1f
    ) != 0f

    @JvmField val binding: SeekIndicatorViews

    init {
        // Two-argument inflate attaches the layout to this view, so the lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.player_fast_seek_seconds_view, this@SecondsView)
        val icon1 = requireChildView(R.id.icon_1) as AppCompatImageView
        val icon2 = requireChildView(R.id.icon_2) as AppCompatImageView
        val icon3 = requireChildView(R.id.icon_3) as AppCompatImageView
        val triangleContainer = requireChildView(R.id.triangle_container) as LinearLayout
        val tvSeconds = requireChildView(R.id.tv_seconds) as TextView
        binding = SeekIndicatorViews(this, icon1, icon2, icon3, triangleContainer, tvSeconds)
        this@SecondsView.orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Declared after init, so these five are built once binding exists and cannot be used from the
     * init block.
     */
    @JvmField val firstAnimator = SecondsAnimators(
        this,
        SecondsAnimation(this, 0),
        SecondsViewAlphaAction(this, 3),
        SecondsAnimation(this, 8)
    )

    @JvmField val secondAnimator = SecondsAnimators(
        this,
        SecondsAnimation(this, 9),
        SecondsViewAlphaAction(this, 4),
        SecondsAnimation(this, 1)
    )

    @JvmField val thirdAnimator = SecondsAnimators(
        this,
        SecondsAnimation(this, 2),
        SecondsViewAlphaAction(this, 0),
        SecondsAnimation(this, 3)
    )

    @JvmField val fourthAnimator = SecondsAnimators(
        this,
        SecondsAnimation(this, 4),
        SecondsViewAlphaAction(this, 1),
        SecondsAnimation(this, 5)
    )

    @JvmField val fifthAnimator = SecondsAnimators(
        this,
        SecondsAnimation(this, 6),
        SecondsViewAlphaAction(this, 2),
        SecondsAnimation(this, 7)
    )

    private fun requireChildView(id: Int): View {
        val view: View? = ViewBindings.findChildViewById(this, id)
        return view
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Listeners are removed and each animator cancelled, so none keeps running against a view that
     * has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        firstAnimator.removeAllListeners()
        firstAnimator.removeAllUpdateListeners()
        firstAnimator.cancel()
        secondAnimator.removeAllListeners()
        secondAnimator.removeAllUpdateListeners()
        secondAnimator.cancel()
        thirdAnimator.removeAllListeners()
        thirdAnimator.removeAllUpdateListeners()
        thirdAnimator.cancel()
        fourthAnimator.removeAllListeners()
        fourthAnimator.removeAllUpdateListeners()
        fourthAnimator.cancel()
        fifthAnimator.removeAllListeners()
        fifthAnimator.removeAllUpdateListeners()
        fifthAnimator.cancel()
    }

    fun setForwarding(isForwarding: Boolean) {
        // Rotating the whole container by 180 degrees flips the icons for backward seeking without
        // separate drawables.
        binding.triangleContainer.rotation = if (isForwarding) 0f else 180f
    }

    fun hideIcons() {
        // Cancelling first keeps a running animator from changing the icons after their alpha is
        // reset below.
        firstAnimator.cancel()
        secondAnimator.cancel()
        thirdAnimator.cancel()
        fourthAnimator.cancel()
        fifthAnimator.cancel()
        binding.icon1.alpha = 0f
        binding.icon2.alpha = 0f
        binding.icon3.alpha = 0f
    }
}
