/*
 * Tells the user the battery is full; confirming closes the dialog, then calls the listener.
 */
package com.lorvaria.cleaner.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lorvaria.base.view.dialog.BaseDialog
import com.lorvaria.cleaner.R

/**
 * Tells that the battery is full; its button confirms.
 */
class ChargeFinishedDialog(context: Context, private val listener: OnConfirmListener) : BaseDialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content is set before super.onCreate, because BaseDialog calls initWindow from
        // there, and the content is then already in place.
        setContentView(R.layout.dialog_charge_finished)
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The dialog is dismissed before the listener runs, so the listener can open a new
            // screen without it in the way.
            dismiss()
            listener.onConfirm()
        }
    }
}
