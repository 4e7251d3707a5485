/*
 * Scales bytes down by 1024 per unit and prints two decimals; Locale.US keeps the decimal point a
 * dot.
 */
package unnamed

import java.util.Locale

/** A size in bytes as value and unit, e.g. ("1.50", "MB"). */
object SizeFormatter {

    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun format(bytes: Long): Pair<String, String> {
        var value = bytes.toDouble()
        var unit = 0
        // For example, 1572864 divides twice to 1.50 MB. Past TB the loop stops, so larger values
        // stay in TB, such as 2048.00 TB.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return Pair(String.format(Locale.US, "%.2f", value), units[unit])
    }
}
