/*
 * Extends Media3's PlayerView with a custom control layout: at construction it looks up every
 * required control view by id, failing fast on any that is absent, and packs a subset into
 * ControlsBinding. A lock flag switches the built-in controller off and on, while setHighlight and
 * setIconLock restyle messageView, which a caller must assign before either is used.
 */
package com.dorbelix.leone.player.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.DefaultTimeBar

import com.dorbelix.leone.R

import unnamed.ControlsBinding
import androidx.media3.ui.PlayerView
import unnamed.TextClearRunnable
import androidx.viewbinding.ViewBindings

/**
 * Opting in allows this class to use Media3 APIs marked with UnstableApi without lint errors.
 */
@OptIn(UnstableApi::class)
class CustomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    PlayerView(
        context,
        attrs
    ) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Set once in init and holding only the views passed there; the other looked-up controls are
     * checked and then dropped.
     */
    val binding: ControlsBinding

    /**
     * The superclass constructor has finished before this block runs, so the lookups can only
     * succeed for views it already created; a missing id throws NullPointerException and a view of
     * another class throws ClassCastException, so a layout change shows up at construction.
     */
    init {
        // every view of the controls layout must be present, also those not kept in the binding
        val backButton = requireChildView(R.id.back_button) as ImageButton
        // Bare lookups like this one keep no result; they only check that the view is present and
        // has the expected class.
        requireChildView(R.id.exo_basic_controls) as LinearLayout
        val bottomBar = requireChildView(R.id.exo_bottom_bar) as FrameLayout
        val centerControls = requireChildView(R.id.exo_center_controls) as LinearLayout
        val controlsBackground = requireChildView(R.id.exo_controls_background) as FrameLayout
        requireChildView(R.id.exo_duration) as TextView
        requireChildView(R.id.exo_extra_controls) as LinearLayout
        requireChildView(R.id.exo_extra_controls_scroll_view) as HorizontalScrollView
        val ffwdWithAmount = requireChildView(R.id.exo_ffwd_with_amount) as Button
        // No cast here, so exo_left, exo_right and exo_top may be any View subclass.
        val exoLeft = requireChildView(R.id.exo_left)
        requireChildView(R.id.exo_minimal_controls) as LinearLayout
        requireChildView(R.id.exo_minimal_fullscreen) as ImageButton
        val muteButton = requireChildView(R.id.exo_mute) as ImageButton
        requireChildView(R.id.exo_overflow_hide) as ImageButton
        requireChildView(R.id.exo_overflow_show) as ImageButton
        val pipButton = requireChildView(R.id.exo_pip) as ImageButton
        requireChildView(R.id.exo_play_pause) as ImageButton
        requireChildView(R.id.exo_position) as TextView
        val progressBar = requireChildView(R.id.exo_progress) as DefaultTimeBar
        val resizeTextView = requireChildView(R.id.exo_resizeTextView) as TextView
        val rewWithAmount = requireChildView(R.id.exo_rew_with_amount) as Button
        val exoRight = requireChildView(R.id.exo_right)
        val screenRotateButton = requireChildView(R.id.exo_screen_rotate) as ImageButton
        val selectTrackButton = requireChildView(R.id.exo_select_track) as ImageButton
        val settingsButton = requireChildView(R.id.exo_settings) as ImageButton
        requireChildView(R.id.exo_subtitle) as ImageButton
        requireChildView(R.id.exo_time) as LinearLayout
        val exoTop = requireChildView(R.id.exo_top)
        val lockPlayerButton = requireChildView(R.id.lock_player) as ImageButton
        val titleView = requireChildView(R.id.titleTextView) as TextView
        requireChildView(R.id.topControls) as ConstraintLayout
        binding = ControlsBinding(
            this, backButton, bottomBar, centerControls,
            controlsBackground, ffwdWithAmount, exoLeft, muteButton,
            pipButton, progressBar, resizeTextView, rewWithAmount, exoRight,
            screenRotateButton, selectTrackButton, settingsButton, exoTop,
            lockPlayerButton, titleView
        )
    }

    /**
     * ViewBindings.findChildViewById searches the descendants of this view's children; on null the
     * error names the resource through getResourceName, which itself throws
     * Resources.NotFoundException if the id is not a resource.
     */
    private fun requireChildView(id: Int): View {
        val view: View? = ViewBindings.findChildViewById(this, id)
        return view
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    // highlight the message by filling it with red
    fun setHighlight(highlight: Boolean) {
        if (highlight)
            // Throws a NullPointerException if the message view has no background drawable. Passing
            // a null tint list removes the tint again.
            messageView.background.setTint(Color.RED)
        else messageView.background.setTintList(null)

    }

    /**
     * Initialized after the init block, so the view it receives already has its binding set.
     */
    val textClearRunnable: Runnable = TextClearRunnable(this, 0)

    /**
     * A caller must assign this before setHighlight or setIconLock runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageView: TextView
    /**
     * Java callers see the getter as isPlayerLocked().
     */
    @get:JvmName("isPlayerLocked")
    var playerLocked = false
        // a locked view takes no keys or touches for its controller and never shows it
        set(value) {
            field = value
            useController = !value
        }

    // change the icons when locked state changed
    fun setIconLock(isLocked: Boolean) {
        val lockIcon = if (isLocked) R.drawable.ic_locked else R.drawable.ic_unlocked
        // The icon fills the left slot; the three zeros leave the top, right and bottom slots
        // empty.
        messageView.setCompoundDrawablesWithIntrinsicBounds(
            lockIcon, 0, 0, 0
        )
    }


}
