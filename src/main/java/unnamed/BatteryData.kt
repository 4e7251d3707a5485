/*
 * One shared instance that stores charge, unplug and scan times in SpUtils under fixed keys.
 */
package unnamed

/**
 * The battery times that the home page reads.
 */
class BatteryData private constructor() {

    /**
     * Returns 0 when no charge time has been stored.
     */
    fun getLastChargeTime(): Long = SpUtils.getLong(KEY_LAST_CHARGE_TIME, 0)

    fun setLastChargeTime(time: Long) = SpUtils.putLong(KEY_LAST_CHARGE_TIME, time)

    /**
     * This class stores the unplug time but has no getter for it.
     */
    fun setLastUnplugTime(time: Long) = SpUtils.putLong(KEY_LAST_UNPLUG_TIME, time)

    /**
     * Returns 0 when no scan time has been stored.
     */
    fun getLastScanTime(): Long = SpUtils.getLong(KEY_LAST_SCAN_TIME, 0)

    fun setLastScanTime(time: Long) = SpUtils.putLong(KEY_LAST_SCAN_TIME, time)

    companion object {
        private const val KEY_LAST_CHARGE_TIME = "KEY_LAST_CHARGE_TIME"
        private const val KEY_LAST_UNPLUG_TIME = "KEY_LAST_UNPLUG_TIME"
        private const val KEY_LAST_SCAN_TIME = "KEY_LAST_SCAN_TIME"
        // Created when the companion loads, so get() always returns this same instance.
        private val instance = BatteryData()

        fun get(): BatteryData = instance
    }
}
