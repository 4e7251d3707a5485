/*
 * Builds a vertical container once, with a title above a description, and hands it to the ad SDK
 * as the ad view. Both texts are filled when the SDK passes an ad.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.xm.ark.adcore.ad.data.result.NativeAd
import com.xm.ark.adcore.ad.view.style.INativeAdRender

/**
 * Draws an ad as its title over its description.
 */
class NativeAdRender(context: Context, parent: ViewGroup?) : INativeAdRender {

    private val title = TextView(context).apply { setTextColor(Color.BLACK) }
    private val description = TextView(context).apply { setTextColor(Color.DKGRAY) }
    /**
     * Declared after title and description because property initializers run in order; placed
     * earlier, addView would receive nulls.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(title)
        addView(description)
    }

    override fun getAdContainer(): ViewGroup = container

    override fun setNativeDate(ad: NativeAd) {
        title.text = ad.title
        description.text = ad.description
    }
}
