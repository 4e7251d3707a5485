/*
 * Builds an intent for the push host, naming the page to show by class name in an extra. It starts
 * nothing itself.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.elravo.pushactivity.PushHostActivity

object IntentFactory {

    /** Opens the page of that class name in the push host. */
    fun create(context: Context?, className: String): Intent =
        Intent(context, PushHostActivity::class.java).putExtra(PushHostActivity.EXTRA_PAGE, className)
}
