/*
 * Covers the battery pages under Robolectric. These are HomeBatteryViewModel's start,
 * BatteryOptimizationAdapter's row animations and finish callback, BatteryCompleteActivity with
 * its banner and back-press screen ad, and BatteryLifeActivity's report. Background work is
 * observed through live threads named Timer-, by comparing the set before and after an action.
 * AdWorker.noFill makes the ad code fail to fill and is cleared after every test.
 */
package com.lorvaria.cleaner.module.home.index

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.cleanupexpert.R
import com.lorvaria.cleaner.module.home.index.battery.activity.BatteryCompleteActivity
import com.lorvaria.cleaner.module.home.index.battery.activity.BatteryLifeActivity
import com.lorvaria.cleaner.module.home.index.battery.adapter.BatteryOptimizationAdapter
import com.lorvaria.cleaner.module.home.index.data.BatteryOptimizationBean
import com.lorvaria.cleaner.module.home.index.model.HomeBatteryViewModel
import com.xm.ark.adcore.core.AdWorker
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.BatteryData
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class BatteryTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * java.util.Timer names its thread Timer-N, so the difference between two snapshots counts the
     * timers an action started or ended.
     */
    private fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") && it.isAlive }.toSet()

    /**
     * setup() runs create, start and resume, so the page's ads have already been requested when it
     * is returned.
     */
    private fun complete() = Robolectric.buildActivity(BatteryCompleteActivity::class.java).setup()

    private fun screenAd(page: Activity) = page.findViewById<FrameLayout>(R.id.fl_screen_ad)

    @After
    fun fill() {
        AdWorker.noFill = false
    }

    @Test
    fun homeBatteryDataStartsTheAppScanThenStopsAtAHiddenColour() {
        var before = timers()
        // init: initScan starts the app-scan timer (no scan yet), then loadFeatureItems
        // gives a hidden colour to Color.parseColor
        val e = assertThrows(IllegalArgumentException::class.java) { HomeBatteryViewModel() }
        assertEquals("Unknown color", e.message)
        assertEquals(1, (timers() - before).size)
        // scanned and charged just now: no new scan, the other colour of the item stops it alike
        BatteryData.get().setLastScanTime(System.currentTimeMillis())
        BatteryData.get().setLastChargeTime(System.currentTimeMillis())
        before = timers()
        assertThrows(IllegalArgumentException::class.java) { HomeBatteryViewModel() }
        assertEquals(0, (timers() - before).size)
    }

    @Test
    fun optimizationListBindsAnimatesAndCallsBackAfterTheLastItemOnly() {
        // A plain Activity hosts the list, so only the adapter's code is under test.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val icons = listOf(R.drawable.ic_power_saving, R.drawable.ic_battery_life, R.drawable.icon_home_cpu_cooler)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // Reads the layout-param heights of the three rows; a collapsed row has height 0.
        val heights = { (0..2).map { list.getChildAt(it).layoutParams.height } }
        val atFinish = mutableListOf<List<Int>>()
        list.adapter = BatteryOptimizationAdapter(icons.mapIndexed { i, icon -> BatteryOptimizationBean(icon, "t$i", "s$i") })
            .apply { setFinishListener { atFinish += heights() } }
        activity.setContentView(list)
        looper.idle() // the clock runs with the animators: turn, slide, collapse of each row
        icons.forEachIndexed { i, icon ->
            val row = list.getChildAt(i)
            assertEquals(icon, shadowOf(row.findViewById<ImageView>(R.id.iv_ic).drawable).createdFromResId)
            assertEquals("t$i", row.findViewById<TextView>(R.id.tv_title).text)
            assertEquals("s$i", row.findViewById<TextView>(R.id.tv_sub_title).text)
            val progress = row.findViewById<ImageView>(R.id.iv_progress).drawable
            assertEquals(R.drawable.ic_circle, shadowOf(progress).createdFromResId)
        }
        // one call, when the last row ends: the rows before it have collapsed already
        assertEquals(1, atFinish.size)
        // Only the first two rows are checked at the callback; after idle, all three must be 0.
        assertEquals(listOf(0, 0), atFinish[0].take(2))
        assertEquals(listOf(0, 0, 0), heights())
    }

    @Test
    fun completePageShowsStoredTimeAndBannerAd() {
        SpUtils.putInt("", 12) // the page reads the time under a hidden (empty) key
        val page = complete().get()
        // The stored 12 is shown as the optimization time.
        assertEquals("12", page.findViewById<TextView>(R.id.tv_optimization_time).text.toString())
        val banner = page.findViewById<FrameLayout>(R.id.fl_ad)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(listOf("AD ad position ", "X"), texts(banner)) // ad position: hidden (empty)
        // The full-screen ad stays hidden until back is pressed.
        assertEquals(View.GONE, screenAd(page).visibility)
    }

    @Test
    fun backShowsTheScreenAdWhoseCloseOrClickFinishesThePage() {
        val page = complete().get()
        // The first back does not finish the page; it shows the screen ad instead.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        assertEquals(View.VISIBLE, screenAd(page).visibility)
        assertTrue(texts(screenAd(page)).containsAll(listOf("AD", "X")))
        ((screenAd(page).getChildAt(0) as ViewGroup).getChildAt(1) as TextView).performClick() // X
        assertTrue(page.isFinishing)

        val other = complete().get()
        // The on-screen back button takes the same path as a back press.
        other.findViewById<View>(R.id.iv_back).performClick()
        assertFalse(other.isFinishing)
        screenAd(other).getChildAt(0).performClick() // the ad itself
        assertTrue(other.isFinishing)
    }

    @Test
    fun failedAdLetsBackAndBackButtonFinishThePage() {
        // With no fill, the banner is hidden and back finishes at once, adding nothing to the
        // screen-ad container.
        AdWorker.noFill = true
        val page = complete().get()
        assertEquals(View.GONE, page.findViewById<View>(R.id.fl_ad).visibility)
        page.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(0, screenAd(page).childCount)
        val other = complete().get()
        other.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun workersAndRefreshTimerEndWithThePage() {
        val before = timers()
        val controller = complete()
        val banner = controller.get().findViewById<FrameLayout>(R.id.fl_ad)
        // One banner view is attached after setup.
        assertEquals(1, banner.childCount)
        assertEquals(1, (timers() - before).size) // the 30 s banner refresh
        // destroy must remove the banner view and end its refresh timer.
        controller.destroy()
        assertEquals(0, banner.childCount)
        // A cancelled timer's thread can take a moment to end, so the check waits up to 51 times
        // at 20 ms before asserting.
        for (i in 0..50) if ((timers() - before).isNotEmpty()) Thread.sleep(20)
        assertEquals(emptySet<Thread>(), timers() - before)
    }

    @Test
    fun batteryLifePageOpensWithItsLayoutAndReports() {
        val page = Robolectric.buildActivity(BatteryLifeActivity::class.java).setup().get()
        assertTrue(texts(page.window.decorView).contains(page.getString(R.string.battery_life_title)))
        // its report reaches StatsReporter, every name and value hidden (empty)
        assertTrue(ShadowLog.getLogsForTag("埋点trackEvent:").any { it.msg == " ----> [, , , ]" })
    }

    /**
     * Unlike LauncherTest's walk, this keeps empty texts and views that are not shown, so ad
     * layouts and blank labels can be asserted in order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
