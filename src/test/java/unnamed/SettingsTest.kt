/*
 * Checks AppSettings, StatsReporter and small text and channel helpers in an app Robolectric has
 * already started, so values set at start, such as the install time, exist. Settings are read both
 * through AppSettings and from SpUtils by key, which ties each setting to its stored key. Events
 * are caught by a SensorsData listener.
 */
package unnamed

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** AppSettings, event reporting and the small utilities, as the started app runs them. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The SpUtils key that the test reads to see the home guide mask flag; the string is used as
     * it stands.
     */
    private val mask = "KEY_SHOW_HOME_GUIDE_MASKasdasd"

    @Test
    fun settingsStoredThroughSpUtilsWithDefaults() {
        val s = AppSettings
        // Each property is paired with its default; the loop checks the default, writes the
        // opposite and reads that back, naming the property on failure.
        for ((p, default) in listOf(s::isConsultingSwitch to true, s::isPhoneBoostProgressFirst to true,
            s::isProgressFirst to true, s::isContinueProgressFirst to true, s::isWallpaperSet to false,
            s::lockscreenNewsOpen to true, s::isFirstIntoHomePage to true)) {
            assertEquals(p.name, default, p.get())
            p.set(!default)
            assertEquals(p.name, !default, p.get())
        }
        for (p in listOf(s::arriveScanResultPage, s::requestWriteStoragePermission, s::showInsertPageNumber,
            s::arriveResultPage, s::widgetUpdateNumber, s::settingWidgetNumber, s::appOpenNumber)) {
            assertEquals(p.name, 0, p.get())
            p.set(-7)
            assertEquals(p.name, -7, p.get())
        }
        for (p in listOf(s::vipLastShowTime, s::showInsertPageTime, s::showInsertPageLoop24StarTime, s::openAppTime,
            s::autoCleanTime, s::autoBoostTime, s::exportImgTime, s::notifyFirstClickIntervalTime, s::openVipTime)) {
            assertEquals(p.name, 0L, p.get())
            p.set(42L)
            assertEquals(p.name, 42L, p.get())
        }
        val before = System.currentTimeMillis()
        // When unset, this time reads as the current clock, so it lies between the two readings
        // taken around it.
        assertTrue(s.notifyNextRefreshIntervalTime in before..System.currentTimeMillis())
        s.notifyNextRefreshIntervalTime = 9L
        assertEquals(9L, s.notifyNextRefreshIntervalTime)
        assertEquals("", s.nativeFromPage)
        s.nativeFromPage = "home"
        assertEquals("home", SpUtils.getString("KEY_NATIVE_FROM_PAGE", null))
        s.setJunkCleanFirst(false)
        s.setGoHome(true)
        s.setSettingWidgetSuccess(true)
        assertFalse(SpUtils.getBoolean("KEY_CONFIG_FST_JUNK_CLEAN_PROGRESS", true))
        assertTrue(SpUtils.getBoolean("is_go_home", false) && SpUtils.getBoolean("SETTING_WIDGET_SUCCESS", false))

        val photos = s.imageRestorationPhoto
        // An unset count comes back in 20..500 and is the same on the next read, so the first draw
        // is kept.
        assertTrue(photos in 20..500)
        assertEquals(photos, s.imageRestorationPhoto)
        // A stored 0 counts as unset and draws again in range, while 7 reads back as is, so the
        // floor of 20 binds only drawn values.
        s.imageRestorationPhoto = 0
        assertTrue(s.imageRestorationPhoto in 20..500)
        s.imageRestorationPhoto = 7
        assertEquals(7, s.imageRestorationPhoto)
    }

    @Test
    fun dailyResetAtStartKeepsInstallTimeAndClearsMaskOnNewDay() {
        val installed = AppSettings.installTime
        // Startup has already recorded an install time and today's day stamp.
        assertTrue(installed > 0 && DateUtils.isSameDay(AppSettings.lastDayTime, System.currentTimeMillis()))
        AppSettings.setShowHomeGuideMask(true)
        AppSettings.checkDailyReset()
        assertTrue(SpUtils.getBoolean(mask, false))

        // Moving the stamp back one day, 86,400,000 ms, makes the next check see a new day: the
        // mask is cleared, the install time is kept and the stamp is set to today.
        AppSettings.lastDayTime = AppSettings.lastDayTime - 86_400_000L
        AppSettings.checkDailyReset()
        assertFalse(SpUtils.getBoolean(mask, true))
        assertEquals(installed, AppSettings.installTime)
        assertTrue(DateUtils.isSameDay(AppSettings.lastDayTime, System.currentTimeMillis()))
    }

    @Test
    fun eventsReachSensorsDataWithTheirProperties() {
        // The list is synchronized and polled because tracked events may reach the listener off
        // the test thread.
        val seen = Collections.synchronizedList(mutableListOf<JSONObject>())
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(json: JSONObject) { seen += json }
            override fun login() {}
            override fun logout() {}
            override fun identify() {}
            override fun resetAnonymousId() {}
        })
        // An odd number of arguments leaves the last key, type, with an empty value.
        StatsReporter.trackEventPairs("quit", "from", "home", "type")
        // An event with an empty name is not sent, so only three events are expected.
        StatsReporter.trackEventPairs("", "from", "home")
        StatsReporter.trackEvent("open", JSONObject().put("k", "v"))
        StatsReporter.trackEvent("bare", null)
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds, idling the main looper every 20 ms, until three events arrive.
        while (seen.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val events = seen.associateBy { it.getString("event") }
        assertEquals(setOf("quit", "open", "bare"), events.keys)
        val quit = events.getValue("quit").getJSONObject("properties")
        assertEquals("home", quit.getString("from"))
        assertEquals("", quit.getString("type"))
        assertEquals("v", events.getValue("open").getJSONObject("properties").getString("k"))
    }

    @Test
    fun textAndChannelUtilities() {
        assertEquals("", TextSanitizer.defaultIfEmpty(null))
        assertEquals("a1", TextSanitizer.defaultIfEmpty("a1"))
        // a and B are removed, while 1, 2 and é stay.
        assertEquals("12é", TextSanitizer.stripLetters("a1B2é"))
        assertEquals("", TextSanitizer.stripLetters(null))

        val app = Utils.getApp()
        assertEquals("official", AppContextUtils.getChannel(app))
        assertFalse(AppContextUtils.isSdkEnabled())
        // Turns isSdkEnabled on by setting the flag under AppChecker's key in the installed
        // package's meta-data.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putBoolean(AppChecker.getInstance().enabledKey, true)
        assertTrue(AppContextUtils.isSdkEnabled())
        assertFalse(UnsupportedChecker().isAllowed(app, "official"))
    }
}
