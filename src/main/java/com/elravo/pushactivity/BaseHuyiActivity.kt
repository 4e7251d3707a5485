/*
 * Lets a plain object act as a page inside a host activity: the host must call setActivity before
 * onCreate, so that finish() can reach it.
 */
package com.elravo.pushactivity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * A page that a host activity (PushHostActivity) runs: the host hands itself in, then passes on
 * its creation and back presses.
 */
open class BaseHuyiActivity {

    /**
     * Stays null until setActivity runs, and finish() does nothing while it is null.
     */
    private var activity: FragmentActivity? = null

    open fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    open fun onCreate(savedInstanceState: Bundle?) {
    }

    open fun finish() {
        activity?.finish()
    }

    /** Whether the page took the back press. */
    open fun onBackPressed(): Boolean = false
}
