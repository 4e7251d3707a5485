/*
 * Stores and reads one timestamp in SpUtils under a fixed key.
 */
package com.lorvaria.base.utils

import unnamed.SpUtils

/**
 * The time HomeBatteryViewModel reads to tell whether the phone was charged lately.
 */
object CleanerSpUtil {

    private const val KEY_LAST_TIME = "KEY_CLEANER_LAST_TIME"

    /**
     * Returns 0 when no time has been stored yet.
     */
    fun getLastTime(): Long = SpUtils.getLong(KEY_LAST_TIME, 0)

    fun setLastTime(time: Long) {
        SpUtils.putLong(KEY_LAST_TIME, time)
    }
}
