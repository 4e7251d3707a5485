/*
 * Returns a new array holding only the camera permission on each call.
 */
package unnamed

import android.Manifest

/** The permissions that the scan camera needs. */
object ScanPermissionHelper {

    fun getPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}
