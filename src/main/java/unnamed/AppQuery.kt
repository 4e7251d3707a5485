/*
 * Takes one snapshot of the installed packages; the list does not change after it is made.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** The apps installed on this device. */
class AppQuery private constructor(val installedPackages: List<PackageInfo>) {

    companion object {
        /**
         * Flags 0 asks for no extra package details. On newer Android versions the platform's
         * package visibility rules can shorten the list.
         */
        fun query(manager: PackageManager): AppQuery = AppQuery(manager.getInstalledPackages(0))
    }
}
