/*
 * Each invocation calls pulse() on the held HomeBatteryViewModel, which zeroes its stored
 * timestamps and refreshes the feature cards.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.os.Build

/**
 * 重置数据并刷新功能项
 */
class PulseAction(private val model: HomeBatteryViewModel) : () -> Unit {

    override fun invoke() {
        pulseOnce()
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The model is fixed at construction, so repeated invocations always reset that same instance.
     */
    private fun pulseOnce() {
        // 重置数据
        model.pulse()
        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
