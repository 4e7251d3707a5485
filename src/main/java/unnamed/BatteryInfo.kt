/*
 * Scales the sticky battery broadcast's raw extras to floats; a null intent or a missing extra
 * yields 0.
 */
package unnamed

import android.content.Intent
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

/**
 * Temperature (°C) and voltage (V) of one battery reading.
 */
class BatteryInfo(private val status: Intent?) {

    /**
     * The raw value is in tenths of a degree, so 325 gives 32.5.
     */
    fun getTemperature(): Float = (status?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f

    /**
     * The raw value is in millivolts, so 4200 gives 4.2.
     */
    fun getVoltage(): Float = (status?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0) / 1000f

    companion object {
        fun get(): BatteryInfo = BatteryInfo(BatteryUtils.getBatteryStatus(Utils.getApp()))
    }
}
