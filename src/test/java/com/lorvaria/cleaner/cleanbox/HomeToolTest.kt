/*
 * Checks MainActivity's tools tab under Robolectric. It covers the three two-column tool grids
 * built from HomeToolViewModel's lists and the pages their taps start through ARouter. It also
 * covers the RAM and storage cards computed from shadowed system services, and the VIP panel that
 * VipAccount drives and onResume refreshes. After each test the VIP state is reset to non-VIP and
 * pushed through VipDialogViewModel. Starts made through ARouter arrive after a hop to another
 * thread, so they are polled for.
 */
package com.lorvaria.cleaner.cleanbox

import android.app.ActivityManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.exception.HandlerException
import com.lorvaria.account.VipAccount
import com.lorvaria.cleaner.MainActivity
import com.lorvaria.cleaner.charge.ChargePrincipleActivity
import com.lorvaria.cleaner.charge.ChargeSettingActivity
import com.lorvaria.cleaner.module.home.index.battery.activity.BatteryLifeActivity
import com.lorvaria.cleaner.cleanbox.toolpage.viewmodel.HomeToolViewModel
import com.lorvaria.cleaner.viewmodel.VipDialogViewModel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import unnamed.ServerConfig
import unnamed.ViewUpActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeToolTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24 * 3600 * 1000L

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun resetVip() {
        VipAccount.setForTest(VipAccount.VipInfo(false, 0))
        VipDialogViewModel().requestVipInfo()
    }

    @Test
    fun toolGridsShowItemsInTwoColumnsAndTapStartsTheItemPage() {
        val pages = mapOf("/battery/BatteryLifeActivity" to BatteryLifeActivity::class.java,
            "/charge/ChargeSettingActivity" to ChargeSettingActivity::class.java,
            "/charge/ChargePrincipleActivity" to ChargePrincipleActivity::class.java)
        // a device starts ARouter once per process; Robolectric makes a new app per test, ARouter keeps the first
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        val activity = launch().get()
        // A separate view model supplies the expected lists; each grid must match its list item
        // for item, in order.
        val model = HomeToolViewModel()
        assertEquals("Cleaner", activity.findViewById<TextView>(R.id.head_msg).text)
        val grids = mapOf(R.id.recycler_view_primary to model.toolsPrimary(),
            R.id.recycler_view_secondary to model.toolsSecondary(), R.id.recycler_view_tertiary to model.toolsTertiary())
        for ((id, tools) in grids) {
            val grid = activity.findViewById<RecyclerView>(id)
            assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
            // The count matches only when every item is laid out, which lets each tool be found at
            // its own index.
            assertEquals(tools.value!!.size, grid.childCount)
            tools.value!!.forEachIndexed { i, tool ->
                val item = grid.getChildAt(i)
                assertEquals(tool.icon, shadowOf(item.findViewById<ImageView>(R.id.iv).drawable).createdFromResId)
                assertEquals(tool.title, item.findViewById<TextView>(R.id.tv_title).text)
                assertEquals(tool.msgSpannable.toString(), item.findViewById<TextView>(R.id.tv_sub_title).text)
                // Each tap is checked at once, so startedPage takes that intent before the next
                // tap adds another.
                item.performClick()
                assertEquals(pages.getValue(tool.routerUri).name, startedPage()?.component?.className)
            }
        }
    }

    @Test
    fun cardsShowSizesInGbAndTheirHiddenRoutesAreRefused() {
        val app = RuntimeEnvironment.getApplication()
        // The counts are blocks of the shadow's 4096 bytes: 16 Mi blocks give 64 GiB in total, and
        // 4 Mi blocks give 16 GiB free and available.
        ShadowStatFs.registerStats(app.filesDir, 16 shl 20, 4 shl 20, 4 shl 20) // 64 GB, 16 GB free
        // 8 GiB total with 6 GiB available leaves 2 GiB used, which is 25%; storage has 48 of 64
        // GiB used, which is 75%.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30; availMem = 6L shl 30 })
        val activity = launch().get()
        val ram = activity.findViewById<LinearLayout>(R.id.analysis_ram)
        val storage = activity.findViewById<LinearLayout>(R.id.analysis_storage)
        // title, percent used, size (title and unit are hidden strings: empty)
        assertEquals(listOf("", "25%", "8.00"), texts(ram))
        assertEquals(listOf("", "75%", "16.00"), texts(storage))
        // Both cards route to addresses ARouter cannot resolve, so the click itself throws
        // HandlerException.
        assertThrows(HandlerException::class.java) { ram.performClick() }
        assertThrows(HandlerException::class.java) { storage.performClick() }
        // the same in a locale that writes 0,75
        val deviceLocale = Locale.getDefault()
        // German formatting writes a decimal comma, so this run checks that the card text does not
        // follow the default locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(listOf("", "75%", "16.00"), texts(launch().get().findViewById(R.id.analysis_storage)))
        } finally {
            // Restored in finally so that a failed assertion cannot leave the JVM-wide default
            // locale changed for later tests.
            Locale.setDefault(deviceLocale)
        }
    }

    @Test
    fun vipStateShownRefreshedOnResumeAndButtonsOpenTheAccountPage() {
        val controller = launch()
        val activity = controller.get()
        val noVip = activity.findViewById<View>(R.id.rl_no_vip)
        val vip = activity.findViewById<View>(R.id.cl_vip)
        // The VIP panel and the non-VIP panel must both open ViewUpActivity on the account page of
        // the configured server.
        val accountUrl = ServerConfig.baseUrl() + "/account"
        fun opened(button: View) {
            button.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ViewUpActivity::class.java.name, intent.component!!.className)
            assertEquals(accountUrl, intent.getStringExtra(ViewUpActivity.EXTRA_URL))
        }
        assertEquals(View.VISIBLE, noVip.visibility)
        assertEquals(View.GONE, vip.visibility)
        opened(noVip)

        // Three days and one hour ahead; the remaining days show 3, so a part day is dropped.
        val expire = System.currentTimeMillis() + 3 * day + 3600_000
        VipAccount.setForTest(VipAccount.VipInfo(true, expire))
        // Pause then resume runs onResume again, and the test relies on it to re-read VipAccount.
        controller.pause().resume()
        assertEquals(View.GONE, noVip.visibility)
        assertEquals(View.VISIBLE, vip.visibility)
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(expire))
        assertEquals(date, activity.findViewById<TextView>(R.id.tv_vip_date).text.toString())
        assertEquals("3", activity.findViewById<TextView>(R.id.tv_vip_remain_days).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_vip_status).visibility)
        opened(vip)

        // an ended VIP: the date alone, no status, no days left
        VipAccount.setForTest(VipAccount.VipInfo(true, System.currentTimeMillis() - day))
        controller.pause().resume()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_vip_status).visibility)
        assertEquals("0", activity.findViewById<TextView>(R.id.tv_vip_remain_days).text.toString())
    }

    /** ARouter runs its interceptors on its own thread, then posts the start to the main looper. */
    private fun startedPage(): Intent? {
        // Up to 100 rounds of idle-then-check, 20 ms apart, which is about two seconds, before
        // returning null.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Every child of a card is cast to TextView, so the card must hold nothing else.
     */
    private fun texts(card: LinearLayout) = (0 until card.childCount).map { (card.getChildAt(it) as TextView).text.toString() }
}
