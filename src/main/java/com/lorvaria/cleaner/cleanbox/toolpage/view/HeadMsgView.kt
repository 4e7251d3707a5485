/*
 * A text view that shows the app's name, set when setup() is called.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.AppUtils

/**
 * The head of the tools page: shows the app's name.
 */
class HeadMsgView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * The three parameters are not used. The text is set only here, so the view is empty until
     * setup runs.
     */
    fun setup(activity: FragmentActivity, lifecycleOwner: LifecycleOwner, viewModelStoreOwner: ViewModelStoreOwner) {
        text = AppUtils.getAppName()
    }
}
