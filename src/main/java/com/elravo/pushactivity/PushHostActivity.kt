/*
 * Builds the page by reflection from the class name in EXTRA_PAGE, hands itself to the page, then
 * forwards creation and back presses to it.
 */
package com.elravo.pushactivity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Runs the push page whose class name the intent gives (see IntentFactory).
 */
class PushHostActivity : FragmentActivity() {

    private lateinit var page: BaseHuyiActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present (the !! throws otherwise), the class must have a no-argument
        // constructor, and it must extend BaseHuyiActivity, or the cast throws.
        page = Class.forName(intent.getStringExtra(EXTRA_PAGE)!!).getDeclaredConstructor().newInstance() as BaseHuyiActivity
        // This runs before page.onCreate so the page can already finish its host while it is being
        // created.
        page.setActivity(this)
        page.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // The default back handling runs only when the page returns false.
        if (!page.onBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_PAGE = "page"
    }
}
