/*
 * Holds two settings that register writes and the getters read back. instance, settings and
 * profile all return the same object, so chained calls reach the same state.
 */
package unnamed

import android.app.Activity

/**
 * The pages other modules open by role: the main page and the account page's path.
 * CommonApp fills it at start.
 */
object ComponentHub {

    private var mainPage: Class<out Activity> = Activity::class.java
    private var accountPath = ""

    @JvmStatic
    fun register(mainPage: Class<out Activity>, accountPath: String) {
        this.mainPage = mainPage
        this.accountPath = accountPath
    }

    fun instance(): ComponentHub = this

    fun settings(): ComponentHub = this

    fun targetClass(): Class<out Activity> = mainPage

    fun profile(): ComponentHub = this

    fun accountUrl(): String = accountPath
}
