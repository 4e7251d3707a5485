/*
 * Robolectric tests of the notify-top push page. They drive it through a plain FragmentActivity
 * because building the real PushHostActivity throws. Each test reads its outcome from shared
 * state: show counters in SpUtils, the activity the host starts next, and whether the host is
 * finishing. The main looper's shadow advances delayed work.
 */
package com.elravo.pushactivity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.exception.HandlerException
import com.blankj.utilcode.util.ThreadUtils
import com.elravo.pushactivity.view.UnderUpSlideView
import com.lorvaria.cleaner.MainActivity
import com.nostra13.universalimageloader.core.ImageLoader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PushKeys
import unnamed.ServerConfig
import unnamed.SpUtils
import unnamed.ViewUpActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotifyTopPushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Runs the page as PushHostActivity does, past the onCreate that stops; the extras' keys are hidden (""). */
    private fun show(extra: Intent.() -> Unit = {}): Pair<NotifyTopPushActivity, FragmentActivity> {
        // setup runs the host through its created, started and resumed states before the page
        // attaches to it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java, Intent().apply(extra)).setup().get()
        val page = NotifyTopPushActivity()
        page.setActivity(host)
        page.initViews()
        return page to host
    }

    /**
     * Returns null when nothing was started, as the swipe-up case expects.
     */
    private fun startedClass(host: FragmentActivity) = shadowOf(host).nextStartedActivity?.component?.className

    @Test
    fun hostStartStopsAtHiddenColour() {
        val intent = NotifyTopPushActivity.createIntent(app)!!
        assertEquals(PushHostActivity::class.java.name, intent.component!!.className)
        // The throw shows that the host never reaches the page, so the next line finds no show
        // counted.
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(PushHostActivity::class.java, intent).setup()
        }
        assertEquals(0, SpUtils.getInt(PushKeys.prefix() + null, 0))
    }

    @Test
    fun countsShowsOpensMainPageOnTapTakesBack() {
        val (page, host) = show()
        show()
        // no type extra: the count is kept under prefix + "null"
        assertEquals(2, SpUtils.getInt(PushKeys.prefix() + null, 0))
        // The page reports back as handled.
        assertTrue(page.onBackPressed())
        page.containerLayout!!.performClick()
        assertEquals(MainActivity::class.java.name, startedClass(host))
        assertTrue(host.isFinishing)
    }

    @Test
    fun closesOnButtonAndAfterDelayNotOnBroadcast() {
        val (page, host) = show()
        // finishValue == closeValue == "": the broadcast takes the branch that does nothing
        host.sendBroadcast(Intent("").putExtra("", ""))
        looper.idle()
        // ChargeReceiver, when registered, takes action "" too: let its task end before going on
        ThreadUtils.getSinglePool().submit {}.get()
        assertFalse(host.isFinishing)
        page.closeLayout!!.performClick()
        assertTrue(host.isFinishing)

        val (_, timed) = show { putExtra("", true) }
        // The close is timed at 10000 ms. At 9900 ms it is still pending, and 100 ms later it has
        // run.
        looper.idleFor(Duration.ofMillis(9900))
        assertFalse(timed.isFinishing)
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(timed.isFinishing)
    }

    @Test
    fun urlExtraGoesToLottieAndWebPageThenStops() {
        // one value "x" is type, target and image url; both hidden tests (endsWith/startsWith "") always pass
        val (page, host) = show { putExtra("", "x") }
        assertEquals(1, SpUtils.getInt(PushKeys.prefix() + "x", 0))
        assertEquals(View.GONE, page.containerLayout!!.visibility)
        // No image load was started for the background, and the background takes no taps.
        assertNull(ImageLoader.getInstance().getLoadingUriForView(page.backgroundImage))
        assertFalse(page.backgroundImage!!.hasOnClickListeners())
        // Lottie fetches "x" off the main thread; its default failure listener throws on the main thread
        var failure: Throwable? = null
        // Up to 100 rounds of 50 ms give the fetch about five seconds; the sleep lets its thread
        // work between idles.
        for (i in 0 until 100) {
            try { looper.idle() } catch (e: IllegalStateException) { failure = e; break }
            Thread.sleep(50)
        }
        assertEquals("Unable to parse composition", failure!!.message)

        page.lottieView!!.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(ViewUpActivity::class.java.name, web.component!!.className)
        // The web page gets the bare base address as its url.
        assertEquals(ServerConfig.baseUrl(), web.getStringExtra(ViewUpActivity.EXTRA_URL))
        assertTrue(host.isFinishing)
        // Idling 500 ms more surfaces a HandlerException from work still queued.
        assertThrows(HandlerException::class.java) { looper.idleFor(Duration.ofMillis(500)) }
    }

    @Test
    fun swipeModeClosesUpOpensDown() {
        // Presses at y 60, moves by dy and lifts. The root follows the finger during the move and
        // springs back to 0 on release.
        fun drag(host: FragmentActivity, dy: Float) {
            val root = host.findViewById<View>(R.id.root_container)
            val t = SystemClock.uptimeMillis()
            for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_MOVE to 60f + dy)) {
                host.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
            }
            assertEquals(dy, root.translationY)
            host.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 60f + dy, 0))
            assertEquals(0f, root.translationY)
        }
        // Type 2 is the swipe mode: no close button, the target view shown, and the content
        // wrapped in UnderUpSlideView.
        val (page, up) = show { putExtra("", 2) }
        // Layout has to run before the root has a height to measure.
        looper.idle()
        assertEquals(2, page.pushType)
        assertEquals(View.GONE, page.closeLayout!!.visibility)
        assertEquals(View.VISIBLE, page.targetView!!.visibility)
        assertTrue(up.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is UnderUpSlideView)
        // The close distance is a quarter of the root's height; for example, 800 px gives 200.
        val quarter = up.findViewById<View>(R.id.root_container).height / 4f
        assertTrue(quarter > 0)
        // One pixel short of the quarter keeps the page open, and the full quarter closes it, so
        // the limit is inclusive.
        drag(up, -quarter + 1)
        assertFalse(up.isFinishing)
        drag(up, -quarter)
        assertTrue(up.isFinishing)
        // Swiping up closes the page without opening anything.
        assertNull(startedClass(up))

        val (_, down) = show { putExtra("", 2) }
        looper.idle()
        // Swiping down by the same distance opens the main page instead.
        drag(down, quarter)
        assertEquals(MainActivity::class.java.name, startedClass(down))
        assertTrue(down.isFinishing)
    }
}
