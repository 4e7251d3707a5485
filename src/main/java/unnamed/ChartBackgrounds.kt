/*
 * Hands out fixed drawable ids, one per card, with nothing computed at runtime.
 */
package unnamed

import com.lorvaria.cleaner.R

/** The backgrounds of the tools page's two cards. */
object ChartBackgrounds {

    fun primary(): Int = R.drawable.bg_chart_primary

    fun secondary(): Int = R.drawable.bg_chart_secondary
}
