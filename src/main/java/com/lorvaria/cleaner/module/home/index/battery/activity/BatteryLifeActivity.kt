package com.lorvaria.cleaner.module.home.index.battery.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.cleanupexpert.R
import unnamed.StatsReporter
import unnamed.StringDecoder

@Route(path = "/battery/BatteryLifeActivity")
class BatteryLifeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battery_life)
        StatsReporter.trackEventPairs(StringDecoder.decode(""),
                StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
                StringDecoder.decode(""))
    }

}
