/*
 * Moves a view with vertical drags and, on release, picks close, open or nothing from the drag
 * distance; both listeners start as no-ops.
 */
package com.elravo.pushactivity.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Lies under the push page and takes its vertical drags: the moved view follows the finger; let
 * go after a drag up of a quarter of its height or more, it closes; after such a drag down, it
 * opens; else it goes back.
 */
class UnderUpSlideView(context: Context?) : FrameLayout(context!!) {

    private var moveView: View? = null
    private var onClose: () -> Unit = {}
    private var onOpen: () -> Unit = {}
    /**
     * The raw Y of the last ACTION_DOWN. rawY is in screen coordinates, so the distance holds even
     * while the moved view shifts.
     */
    private var downY = 0f

    fun setMoveView(view: View?) {
        moveView = view
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnOpenListener(listener: () -> Unit) {
        onOpen = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no moved view set, it returns false, so the touch is not consumed.
        val view = moveView ?: return false
        // On ACTION_DOWN this uses the previous downY, but that value is never read in that
        // branch.
        val dy = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> view.translationY = dy
            // A cancelled gesture is judged like a release, so it can also open or close.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.translationY = 0f
                // For a height of 400 the threshold is 100: dy = -120 closes, dy = 130 opens, dy =
                // 60 only snaps back. With a height of 0 the threshold is 0, and the dy != 0 check
                // keeps a tap from firing either listener.
                if (abs(dy) >= view.height / 4f && dy != 0f) {
                    if (dy < 0) onClose() else onOpen()
                }
            }
        }
        // Consuming every event once a view is set keeps the MOVE and UP events of the gesture
        // coming to this view.
        return true
    }
}
