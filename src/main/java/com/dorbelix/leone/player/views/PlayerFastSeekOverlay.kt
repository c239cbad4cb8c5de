/*
 * Overlay for fast seeking that inflates its own layout into itself, keeps the seconds view and
 * tap circle, and repositions the circle on every layout change. Seek state lives in public
 * fields; hideOverlay fades the activity's overlay only when a seek is pending and a player
 * reference is set, then always clears the flag and the seconds icons.
 */
package com.dorbelix.leone.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorbelix.leone.R
import com.dorbelix.leone.player.PlayerActivity

import unnamed.ActivityRef
import unnamed.FastSeekCallback
import unnamed.IndexedObjectProvider
import unnamed.ObjectProvider
import unnamed.animateVisibility

class PlayerFastSeekOverlay @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), FastSeekCallback {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField val secondsView: SecondsView
    @JvmField val circleClipTapView: CircleClipTapView
    @JvmField val rootConstraintLayout: ConstraintLayout
    @JvmField var playerRef: ActivityRef? = null

    @JvmField var seekPending = false
    @JvmField var seekingForward = false
    @JvmField var seekSecondsProvider: ObjectProvider = IndexedObjectProvider(13)

    init {

        // With attachToRoot true, inflate returns this overlay itself, so the lookups below search
        // the inflated children.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.player_fast_seek_overlay, this@PlayerFastSeekOverlay, true
        )

        secondsView = rootView.findViewById(R.id.seconds_view)
        circleClipTapView = rootView.findViewById(R.id.circle_clip_tap_view)
        rootConstraintLayout = rootView.findViewById(R.id.root_constraint_layout)

        // Passes half of the new right and bottom edges, e.g. right 1080 and bottom 600 give (540,
        // 300); shr 1 halves non-negative ints.
        addOnLayoutChangeListener { view, _, _, right, bottom, _, _, _, _ ->
            circleClipTapView.updateCircle((right shr 1).toFloat(), bottom / 2f)
        }

    }

    fun hideOverlay() {
        // The activity cast throws ClassCastException if the referenced activity is not a
        // PlayerActivity.
        if (seekPending && playerRef != null) {

            (playerRef!!.activity as PlayerActivity).viewBinding.fastSeekOverlay.animateVisibility(
                false, 450
            )
        }
        seekPending = false
        secondsView.hideIcons()
    }

}
