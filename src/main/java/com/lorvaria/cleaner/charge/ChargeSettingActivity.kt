package com.lorvaria.cleaner.charge

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dimenandroid.server.ctscord.R
import com.lorvaria.base.base.activity.BaseActivity
import unnamed.SpUtils
import unnamed.StatsReporter
import unnamed.StringDecoder

@Route(path = "/charge/ChargeSettingActivity")
class ChargeSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qc)
        findViewById<ImageView>(R.id.nusg).setOnClickListener {
            onBackPressed()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        val alertAnim = findViewById<CheckBox>(R.id.vm4b)
        val lowBatt = findViewById<CheckBox>(R.id.vmbq)
        val firstState = SpUtils.getBoolean(StringDecoder.decode(""), true)
        val secondState = SpUtils.getBoolean(StringDecoder.decode(""), false)
        alertAnim.isChecked = firstState
        lowBatt.isChecked = secondState
        alertAnim.setOnCheckedChangeListener { _, checked ->
            SpUtils.putBoolean(StringDecoder.decode(""), checked)
            StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (checked) "" else ""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        lowBatt.setOnCheckedChangeListener { _, checked ->
            SpUtils.putBoolean(StringDecoder.decode(""), checked)
            StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (checked) "" else ""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
