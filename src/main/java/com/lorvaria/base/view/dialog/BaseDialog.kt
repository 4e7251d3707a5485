/*
 * Calls initWindow() once, after the dialog's own creation, so subclasses set up the window by
 * overriding it.
 */
package com.lorvaria.base.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/**
 * A dialog that sets up its window once it is created.
 */
open class BaseDialog(context: Context?) : Dialog(context!!) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. A subclass that sets its content before calling super has
        // that content in place here.
        initWindow()
    }

    open fun initWindow() {
    }
}
