/*
 * A vertical card with three white texts, in this order: title, percent, and value with its unit.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

/**
 * A card of the tools page: its title, the percent used and a size with its unit.
 */
class AnalysisCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleText = TextView(context)
    private val percentText = TextView(context)
    private val valueText = TextView(context)

    init {
        orientation = VERTICAL
        // The loop fixes the order in which the texts are stacked from the top.
        for (text in arrayOf(titleText, percentText, valueText)) {
            text.setTextColor(Color.WHITE)
            addView(text)
        }
    }

    /**
     * background is a drawable resource id.
     */
    fun setData(background: Int, title: String, percent: Float, value: Float, unit: String) {
        setBackgroundResource(background)
        titleText.text = title
        // Rounds to a whole number and adds a percent sign: 42.6 shows as "43%".
        percentText.text = String.format(Locale.US, "%.0f%%", percent)
        // Two decimals, then the unit with no space between: 1.5 and "GB" give "1.50GB". Locale.US
        // keeps the decimal point a dot on every device.
        valueText.text = String.format(Locale.US, "%.2f%s", value, unit)
    }
}
