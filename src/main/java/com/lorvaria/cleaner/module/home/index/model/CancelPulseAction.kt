/*
 * Cancels the model's pulseJob and then sets the field to null, so a later check sees no job. If
 * no job is held, the cancel call is skipped and only the null assignment takes effect.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.os.Build

/**
 * 取消定时任务并清空引用
 */
class CancelPulseAction(private val model: HomeBatteryViewModel) : () -> Unit {

    override fun invoke() {
        cancelPulse()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun cancelPulse() {
        model.pulseJob?.cancel()
        model.pulseJob = null

        if ("noah".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
