package com.lorvaria.base.utils

import android.util.Log

/**
 * Writes debug lines under the "cleaner" tag or a tag the caller gives; logValues writes at info
 * level instead of debug.
 */
object LogUtils {

    private const val TAG = "cleaner"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logMessage(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logValues(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
