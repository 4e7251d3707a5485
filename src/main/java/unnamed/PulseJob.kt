/*
 * Posts a self-rescheduling runnable to the main looper. The first run comes one period after
 * construction, and each run reposts itself after the action returns, so each period counts from
 * the end of the previous run.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread every period until cancelled.
 */
class PulseJob(private val action: () -> Unit, private val periodMs: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            action()
            handler.postDelayed(this, periodMs)
        }
    }

    init {
        handler.postDelayed(tick, periodMs)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
