package com.lorvaria.cleaner.charge

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import com.dimenandroid.server.ctscord.R
import com.lorvaria.base.base.activity.BaseActivity
import unnamed.PrefsStore
import unnamed.StatsReporter
import unnamed.StringDecoder

class ChargeSettingActivity : BaseActivity() {
    private val instigates = java.util.LinkedHashMap<Any, Any?>()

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
        val firstState = PrefsStore.read(this, StringDecoder.decode(""), true)
        val secondState = PrefsStore.read(this, StringDecoder.decode(""), false)
        alertAnim.isChecked = firstState
        lowBatt.isChecked = secondState
        alertAnim.setOnCheckedChangeListener { _, checked ->
            PrefsStore.write(this, StringDecoder.decode(""), checked)
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (checked) "" else ""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        lowBatt.setOnCheckedChangeListener { _, c ->
            PrefsStore.write(this, StringDecoder.decode(""), c)
            StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(if (c) "" else ""))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StatsReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
