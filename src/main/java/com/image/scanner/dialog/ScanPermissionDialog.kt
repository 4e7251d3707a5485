/*
 * Explains the camera need; its confirm button closes the dialog, then hands the request to the
 * caller's callback.
 */
package com.image.scanner.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.image.scanner.R

/**
 * Says why the scan needs the camera; its button asks for it.
 */
class ScanPermissionDialog(context: Context, private val callback: Callback) : Dialog(context) {

    interface Callback {
        /** Asks the system for the permission, or opens the app's settings. */
        fun requestOrOpenSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scan_permission)
        findViewById<android.view.View>(R.id.tv_confirm).setOnClickListener {
            // The dialog is dismissed first, so a system permission prompt or the settings screen
            // does not open over it.
            dismiss()
            callback.requestOrOpenSettings()
        }
    }
}
