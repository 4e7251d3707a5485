/*
 * Reads the battery temperature in °C from the sticky broadcast that the given context sees.
 */
package unnamed

import android.content.Context

object BatteryTemp {

    fun getTemperature(context: Context): Float = BatteryInfo(BatteryUtils.getBatteryStatus(context)).getTemperature()
}
