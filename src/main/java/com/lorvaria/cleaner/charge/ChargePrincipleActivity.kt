package com.lorvaria.cleaner.charge

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dimenandroid.server.ctscord.R
import com.lorvaria.base.base.activity.BaseActivity
import unnamed.ComponentHub
import unnamed.StatsReporter
import unnamed.StringDecoder

@Route(path = "/charge/ChargePrincipleActivity")
class ChargePrincipleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.si)
        findViewById<ImageView>(R.id.nusg).setOnClickListener {
            jumpToTarget()
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onBackPressed() {
        jumpToTarget()
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun jumpToTarget() {
        var index = 0
        val intent = Intent(this, ComponentHub.instance().settings().targetClass())
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        startActivity(intent)
        finish()
        StatsReporter.trackEventPairs(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        while (index < 10) {
            index++
        }
    }
}
