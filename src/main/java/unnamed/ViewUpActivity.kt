/*
 * Shows one url in a WebView that fills the page. start packs the url and title into extras, and
 * onCreate reads them back to set the title and load the page.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorvaria.base.base.activity.BaseActivity

/**
 * A web page: loads the url it is given.
 */
class ViewUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // A WebViewClient keeps link taps inside this view instead of handing them to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        title = intent.getStringExtra(EXTRA_TITLE)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /** The flags are the callers' page options; this page shows the url alone. */
        fun start(context: Context, url: String, showTitle: Boolean, fullScreen: Boolean, title: String, newTask: Boolean) {
            val intent = Intent(context, ViewUpActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            // This flag is needed when the context is not an activity, because the platform then
            // requires a new task.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
