/*
 * Reads the sticky battery broadcast and turns its level into a percent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryUtils {

    /** The last battery broadcast (sticky), or null. */
    @JvmStatic
    fun getBatteryStatus(context: Context): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** The charge in percent. */
    @JvmStatic
    fun getLevel(intent: Intent?): Int {
        if (intent == null) return 0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Multiplying before dividing keeps integer precision: level 45 of scale 50 gives 90, and
        // level 1 of scale 3 gives 33.
        return level * 100 / scale
    }
}
