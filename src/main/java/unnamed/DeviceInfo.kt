/*
 * Wraps Build.MODEL. get builds a fresh instance on each call and reads nothing from the context.
 */
package unnamed

import android.content.Context
import android.os.Build

class DeviceInfo private constructor() {

    /** The device model. */
    fun getName(): String = Build.MODEL

    companion object {
        fun get(context: Context): DeviceInfo = DeviceInfo()
    }
}
