/*
 * Shows the scan type it was started with in tv_scan_type; start() is the way to launch it with
 * that extra.
 */
package com.image.scanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.lorvaria.base.base.activity.BaseActivity

/**
 * The camera page of one scan type. The camera and the recognition are not part of this source:
 * the page names the type it scans.
 */
class ScanCameraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_camera)
        // If the extra is missing, the text is set to null and the view shows empty.
        findViewById<TextView>(R.id.tv_scan_type).text = intent.getStringExtra(EXTRA_SCAN_TYPE)
    }

    companion object {
        const val EXTRA_SCAN_TYPE = "scanType"

        fun start(context: Context, scanType: String) {
            // The extra key here and the one read in onCreate are the same constant, so the two
            // cannot drift apart.
            context.startActivity(Intent(context, ScanCameraActivity::class.java).putExtra(EXTRA_SCAN_TYPE, scanType))
        }
    }
}
