/*
 * Text button whose label can run a repeating grow-and-shrink animation. prepareRipple builds the
 * animation and startRipple runs it.
 */
package com.lorvaria.cleaner.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A button whose text pulses, to draw the eye.
 */
class RippleButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tvBtn = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }
    private var ripple: ObjectAnimator? = null

    init {
        // Reads android:text from the layout attributes. The array is recycled at once, as
        // TypedArray requires.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        tvBtn.text = attributes.getText(0)
        attributes.recycle()
        // The label fills the whole button, and Gravity.CENTER keeps the text in its middle.
        addView(tvBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getTvBtn(): TextView = tvBtn

    fun prepareRipple() {
        // Cancels the previous animator, so calling this again never leaves two loops scaling the
        // same text.
        ripple?.cancel()
        ripple = ObjectAnimator.ofPropertyValuesHolder(
            tvBtn,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.08f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.08f, 1f)
        ).apply {
            duration = 1000
            // Repeats until it is cancelled, which here happens only when prepareRipple runs
            // again.
            repeatCount = ValueAnimator.INFINITE
        }
    }

    fun startRipple() {
        // Does nothing until prepareRipple has run.
        ripple?.start()
    }
}
