/*
 * Robolectric tests of the scan tab: its six-row list, the camera permission flow with its dialog
 * and stored denial count, the in-development toast, the native ad's fade, and the analytics
 * events. Tests run either inside the launcher, reached by tapping its scan tab, or inside a bare
 * FragmentActivity that holds only ScanFragment, which shows what the fragment does on its own.
 * Every click is followed by idling the main looper, so posted work has run before the asserts.
 */
package com.image.scanner

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.image.scanner.fragment.ScanFragment
import com.lorvaria.cleaner.MainActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp") // tall enough for all six rows
class ScanTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    /** The launcher with its scan tab shown. */
    private fun scanTab(): MainActivity {
        // setup takes the launcher to the resumed state, so its tabs are laid out and clickable.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(com.lorvaria.cleaner.R.id.tab_scan).performClick()
        looper.idle()
        return activity
    }

    /** A host that only holds the scan tab: it calls no showScanTab and passes nothing on. */
    private fun plainHost(fragment: ScanFragment = ScanFragment()): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, and idling lets its list lay out before any
        // tap.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        looper.idle()
        return host
    }

    private fun tap(activity: Activity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The holder exists only once its row is laid out, so a row that is missing fails here.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        looper.idle()
    }

    @Before // blankj's SPUtils keeps the denial count in a static cache across tests
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun listsTheSixScanTypes() {
        val list = scanTab().findViewById<RecyclerView>(R.id.recycler_view)
        val expected = listOf(
            Triple(R.mipmap.ic_scan_text, "文字识别", "拍照即可提取文字"),
            Triple(R.mipmap.ic_scan_fruits, "果蔬识别", "市场果蔬全认得"),
            Triple(R.mipmap.ic_scan_plant, "植物识别", "花草树木，拍照即识"),
            Triple(R.mipmap.ic_scan_animal, "动物识别", "认识更多有趣动物"),
            Triple(R.mipmap.ic_scan_car, "车型识别", "所有车型，一扫便知"),
            Triple(R.mipmap.ic_scan_code, "二维码/条形码识别", "功能开发中…"))
        // childCount counts rows that are laid out, so it equals the item count only when all six
        // fit.
        assertEquals(6, list.childCount)
        expected.forEachIndexed { i, (icon, title, desc) ->
            val item = list.getChildAt(i)
            val drawable = item.findViewById<ImageView>(R.id.iv_icon).drawable
            // The shadow records which resource each drawable came from, so icons are compared by
            // id.
            assertEquals(icon, shadowOf(drawable).createdFromResId)
            assertEquals(title, item.findViewById<TextView>(R.id.tv_title).text)
            assertEquals(desc, item.findViewById<TextView>(R.id.tv_desc).text)
        }
    }

    @Test
    fun grantedCameraOpensTheCameraPageOfTheTappedType() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        val activity = scanTab()
        // Position 1 is the second row, whose type extra is fruits.
        tap(activity, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanCameraActivity::class.java.name, started.component!!.className)
        assertEquals("fruits", started.getStringExtra(ScanCameraActivity.EXTRA_SCAN_TYPE))
        // With the permission already held, no explanation dialog appears.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** The system's answer to the pending permission request, as it reaches the activity. */
    private fun answer(activity: Activity, result: Int) {
        // Robolectric turns a permission request into an activity start for result; taking it here
        // both checks the request and removes it from the queue.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.action)
        // Returning the name and result arrays in these extras makes the activity dispatch
        // onRequestPermissionsResult.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    private fun tapAndConfirm(activity: Activity, position: Int) {
        tap(activity, position)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming is what leads to the permission request or to the settings page.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deniedCameraAsksThroughDialogCountsDenialsThenOpensSettings() {
        val app = RuntimeEnvironment.getApplication()
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        // A settings activity that resolves lets startActivity succeed, so the test can see the
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "settings"; name = "Details" } })
        val activity = scanTab()
        // each denial below the limit (2) asks the system again and adds one
        for (count in 1..2) {
            // Each round must see a fresh request for CAMERA before the denial is answered.
            tapAndConfirm(activity, 2)
            assertArrayEquals(arrayOf(CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions)
            answer(activity, PackageManager.PERMISSION_DENIED)
            assertEquals(count, SPUtils.getInstance().getInt("scanPermissionTryCount"))
        }
        // Earlier starts stay queued on the application; clearing them leaves the settings intent
        // as the next one.
        shadowOf(app).clearNextStartedActivities()
        // at the limit the button opens the app's settings page instead
        tapAndConfirm(activity, 2)
        // filterEquals matches action and data, among other fields, but ignores extras.
        assertTrue(shadowOf(app).nextStartedActivity.filterEquals(settings))
        // the scan tab gets its own answer in a host that passes nothing on
        SPUtils.getInstance().clear()
        val host = plainHost()
        tapAndConfirm(host, 2)
        answer(host, PackageManager.PERMISSION_DENIED)
        // One counted denial shows the fragment handles its own result without the launcher
        // passing it on.
        assertEquals(1, SPUtils.getInstance().getInt("scanPermissionTryCount"))
        // a rationale answer sets the count past the limit; a granted one opens the tapped type
        SPUtils.getInstance().clear()
        tapAndConfirm(activity, 0)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        answer(activity, PackageManager.PERMISSION_DENIED)
        // From a cleared count of 0, a single rationale denial lands on 3, not 1.
        assertEquals(3, SPUtils.getInstance().getInt("scanPermissionTryCount"))
        SPUtils.getInstance().clear()
        tapAndConfirm(activity, 4)
        // The stored grant and the answer both say granted, so any later check agrees with the
        // answer.
        shadowOf(app).grantPermissions(CAMERA)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        assertEquals("car", shadowOf(app).nextStartedActivity.getStringExtra(ScanCameraActivity.EXTRA_SCAN_TYPE))
    }

    @Test
    fun codeTypeShowsInDevelopmentToastAndOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        val activity = scanTab()
        // Position 5 is the code type.
        tap(activity, 5)
        // The toast's text lives in the message view of its layout.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("二维码/条形码识别开发中", toast.text)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun nativeAdLoadsIntoContainerAndFadesIn() {
        ShadowChoreographer.setPaused(true) // animation frames only as the clock moves
        val activity = scanTab()
        val container = activity.findViewById<FrameLayout>(R.id.fl_container)
        // The ad has already arrived by the time the tab is shown, so the container holds one
        // view.
        assertEquals(1, container.childCount)
        assertTrue(texts(container).containsAll(listOf("AD", "ad position 1850")))
        // Frames are paused, so the fade has begun but not advanced, and alpha is still below 1.
        assertTrue(container.alpha < 1f)
        ShadowChoreographer.setPaused(false)
        // One second of frames and clock is enough for the fade to finish.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(1f, container.alpha)
        // an ad that comes after the tab's view is gone is shown without the fade
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // The container reference is kept from before the detach, so the new ad still lands in it.
        fragment.loadAd()
        looper.idle()
        assertEquals(2, container.childCount)
    }

    @Test
    fun tabEventOnlyOnceShownAndBackClosesThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        // A copy-on-write list, because the analytics thread appends while the test thread reads.
        val states = CopyOnWriteArrayList<String>()
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(json: JSONObject) {
                // Each entry joins the event name and its activity_state property.
                states += json.getString("event") + ":" + json.getJSONObject("properties").optString("activity_state")
            }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        // SensorsData tracks on one thread, in turn: once this mark is in, an earlier test's events are too
        SensorsDataAPI.sharedInstance().track("mark")
        // Waits up to about five seconds for the mark to arrive.
        for (i in 0..50) if ("mark:" !in states) Thread.sleep(100)
        // Everything up to the mark belongs to earlier tests and is dropped.
        states.clear()
        // a host that has not called showScanTab: no tab event, no back button
        val fragment = ScanFragment()
        val host = plainHost(fragment)
        // Before showScanTab, the tap still logs the page click but no tab event.
        tap(host, 1)
        val back = host.findViewById<View>(R.id.iv_back)
        assertEquals(View.GONE, back.visibility)
        // After this call the tab's show is logged, and the next tap logs a tab event as well as
        // the page click.
        fragment.showScanTab()
        tap(host, 1)
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(host.isFinishing)
        // Six events in all, each logged under app_activity with its state.
        val expected = listOf("扫描功能页_展示", "扫描功能页_点击果蔬", "扫描tab_展示", "扫描tab_果蔬",
            "扫描功能页_点击果蔬", "扫描功能页_点击返回").map { "app_activity:$it" }
        for (i in 0..50) if (states.size < expected.size) Thread.sleep(100)
        Thread.sleep(200) // SensorsData reports on its own thread, not always in order
        // Sorting both lists compares their contents while ignoring arrival order.
        assertEquals(expected.sorted(), states.sorted())
    }

    /**
     * Collects texts depth first; TextView subclasses count too, and other views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
