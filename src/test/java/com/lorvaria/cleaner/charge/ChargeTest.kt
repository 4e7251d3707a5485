/*
 * Exercises the charge feature under Robolectric: ChargeReceiver's static registration, its
 * broadcast path to ChargeActivity, and BatteryStatusManager's events through EventBus. It also
 * covers the charge screen's time estimates and finished dialog, and the setting and principle
 * pages. ChargeReceiver's static fields outlive each test's application. So freshStart re-runs the
 * application's start whenever no ChargeReceiver is registered, and stop unregisters after every
 * test, which keeps each test's single-receiver assertions true.
 */
package com.lorvaria.cleaner.charge

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.exception.HandlerException
import com.blankj.utilcode.util.ThreadUtils
import com.dimenandroid.server.ctscord.R
import com.lorvaria.cleaner.MainActivity
import com.lorvaria.cleaner.app.databinding.ActivityChargeBinding
import com.lorvaria.cleaner.module.home.index.battery.receiver.ChargeReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.BatteryCapacityEvent
import unnamed.BatteryData
import unnamed.BatteryStatusManager
import unnamed.SpUtils

@RunWith(RobolectricTestRunner::class)
class ChargeTest {
    /**
     * A getter, not a stored value: each read gives the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Only the ChargeReceiver entries among the application's registered receivers; the tests
     * expect zero or one of them.
     */
    private fun chargeReceivers() =
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ChargeReceiver>()

    @Before
    fun freshStart() {
        // ChargeReceiver's statics outlive the app of an earlier test, whose flag makes this start skip register:
        // start again on the statics a new process has
        if (chargeReceivers().isEmpty()) {
            ChargeReceiver.registered = false
            ChargeReceiver.instance = null
            // Calling onCreate directly runs the application's start again, which registers a
            // receiver now that the static flag is cleared.
            app.onCreate()
        }
    }

    @After
    fun stop() = ChargeReceiver.unregister(app)

    @Test
    fun broadcastOpensChargeScreen() {
        assertSame(ChargeReceiver.instance, chargeReceivers().single())
        // its three actions are hidden (""): a broadcast of action "" takes handleAction's first branch
        app.sendBroadcast(Intent(""))
        idle()
        var started: Intent? = null
        // The start is made off the main thread, so idling the looper is not enough; the test
        // polls up to 100 times at 50 ms, about five seconds, before failing on null.
        for (i in 0 until 100) {
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(ChargeActivity::class.java.name, started!!.component!!.className)
        // A receiver's context has no task of its own, hence the check for FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(BatteryData.get().getLastChargeTime() > 0)
    }

    @Test
    fun registerAndUnregisterTwice() {
        val first = ChargeReceiver.instance
        // A second register must keep the existing instance rather than add another receiver.
        ChargeReceiver.register(app)
        assertSame(first, chargeReceivers().single())
        ChargeReceiver.unregister(app)
        // The repeated unregister must not throw on a receiver that is already cleared.
        ChargeReceiver.unregister(app)
        assertFalse(ChargeReceiver.registered)
        assertNull(ChargeReceiver.instance)
        assertTrue(chargeReceivers().isEmpty())
        app.sendBroadcast(Intent(""))
        idle()
        // Submitting an empty task and waiting on it drains the single pool, so any start queued
        // by the broadcast would exist before the null check.
        ThreadUtils.getSinglePool().submit {}.get()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Set by onBattery on the main thread; the test registers itself with EventBus only inside its
     * try block.
     */
    private var received: BatteryCapacityEvent? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBattery(event: BatteryCapacityEvent) {
        received = event
    }

    @Test
    fun unplugAndLevelAsHandleActionCallsThem() {
        // their branches need hidden actions, so call BatteryStatusManager off the main thread as handleAction does
        EventBus.getDefault().register(this)
        try {
            Thread {
                BatteryStatusManager.getInstance().stopMonitoring(app)
                BatteryStatusManager.getInstance().updateLevel(42, true)
            }.apply { start(); join() }
            // Still null right after join: MAIN-mode delivery from a background thread waits on
            // the main looper until idle() runs it.
            assertNull(received)
            idle()
            assertEquals(42, received!!.capacity)
            assertTrue(SpUtils.getLong("KEY_LAST_UNPLUG_TIME", 0) > 0)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }

    @Test
    fun chargeScreenStopsAtHiddenColourEstimatesRun() {
        val intent = Intent(app, ChargeActivity::class.java)
        // Color.parseColor("") reads charAt(0) before it can say "Unknown color"
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(ChargeActivity::class.java, intent).setup()
        }
        // attached but not created: no binding, no EventBus registration
        val activity = Robolectric.buildActivity(ChargeActivity::class.java, intent).get()
        assertFalse(EventBus.getDefault().isRegistered(activity))
        // The estimates are computed from the level and scale of this sticky broadcast.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 200))
        // 40%: fast = 60 * 72 s = 1 h 12 min; slow (time left at this level) = 40 * 324 s = 3 h 36 min
        assertEquals(Pair(1, 12), activity.estimateFastChargeTime())
        assertEquals(Pair(3, 36), activity.estimateSlowChargeTime())
    }

    @Test
    fun finishedDialogShowsBeforeBindingConfirmStopsAtEmptyRoute() {
        val activity = Robolectric.buildActivity(ChargeActivity::class.java).get()
        // updateChargeProgress(100) shows the finished dialog before it touches the binding, which
        // get() alone never creates, so the dialog is up even though the call throws.
        assertThrows(UninitializedPropertyAccessException::class.java) { activity.updateChargeProgress(100) }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirm dismisses the dialog before it starts its route; the route lookup then throws,
        // and the page stays open.
        assertThrows(HandlerException::class.java) {
            dialog.findViewById<android.view.View>(com.lorvaria.cleaner.R.id.tv_confirm).performClick()
        }
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fullChargeViewsStayOnARepeatedEvent() {
        // onCreate stops at its hidden colour: the page gets the binding that onCreate would make
        val activity = Robolectric.buildActivity(ChargeActivity::class.java).get()
        activity.binding = ActivityChargeBinding.inflate(activity.layoutInflater)
        activity.binding.chargeAnimationView.setFailureListener {} // its animation names are hidden ("") too
        // Sending the full-charge event twice checks that the second event keeps the first one's
        // result: charging info hidden and status text shown.
        repeat(2) { activity.onBatteryCapacityChanged(BatteryCapacityEvent(100)) }
        assertEquals(View.INVISIBLE, activity.binding.chargingInfoView.visibility)
        assertEquals(View.VISIBLE, activity.binding.chargeStatusText.visibility)
    }

    @Test
    fun settingTogglesShareOneKey() {
        // Each start builds a fresh page, so the boxes show what is stored, not state left on an
        // earlier page.
        fun start() = Robolectric.buildActivity(ChargeSettingActivity::class.java).setup().get()
        fun boxes(a: ChargeSettingActivity) =
            listOf(a.findViewById<CheckBox>(R.id.vm4b), a.findViewById<CheckBox>(R.id.vmbq))
        var page = start()
        // Both boxes read one key with different defaults. While it is unset, the first shows true
        // and the second false; once either box writes it, both show the written value.
        assertEquals(listOf(true, false), boxes(page).map { it.isChecked })
        boxes(page)[1].performClick()
        assertTrue(SpUtils.getBoolean("", false))
        page = start()
        assertEquals(listOf(true, true), boxes(page).map { it.isChecked })
        boxes(page)[0].performClick()
        assertEquals(listOf(false, false), boxes(start()).map { it.isChecked })
        // The close button only finishes the page and starts nothing.
        page.findViewById<android.view.View>(R.id.nusg).performClick()
        assertTrue(page.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun principleBackAndCloseOpenMainPage() {
        // Closing by the button and by back must each finish the page and open MainActivity.
        val closed = Robolectric.buildActivity(ChargePrincipleActivity::class.java).setup().get()
        closed.findViewById<android.view.View>(R.id.nusg).performClick()
        val backed = Robolectric.buildActivity(ChargePrincipleActivity::class.java).setup().get()
        backed.onBackPressed()
        for (page in listOf(closed, backed)) {
            assertTrue(page.isFinishing)
            assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        }
    }
}
