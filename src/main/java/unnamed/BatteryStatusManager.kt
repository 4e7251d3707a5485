/*
 * Reacts to charger and level changes through one eagerly built instance. Plugging in stores the
 * time in BatteryData and then opens the charge page. Unplugging stores its own time. Each level
 * change is posted on the default EventBus as a BatteryCapacityEvent for any subscriber.
 */
package unnamed

import android.content.Context
import com.lorvaria.cleaner.charge.ChargeActivity
import org.greenrobot.eventbus.EventBus

/**
 * What the app does when the charger comes and goes and the level changes.
 */
class BatteryStatusManager private constructor() {

    /** Power connected: keeps the charge time and opens the charge screen. */
    fun startMonitoring(context: Context) {
        BatteryData.get().setLastChargeTime(System.currentTimeMillis())
        ChargeActivity.start(context)
    }

    /** Power gone: keeps the unplug time. */
    fun stopMonitoring(context: Context) {
        BatteryData.get().setLastUnplugTime(System.currentTimeMillis())
    }

    fun updateLevel(percent: Int, charging: Boolean) {
        EventBus.getDefault().post(BatteryCapacityEvent(percent))
    }

    companion object {
        private val instance = BatteryStatusManager()

        @JvmStatic
        fun getInstance(): BatteryStatusManager = instance
    }
}
