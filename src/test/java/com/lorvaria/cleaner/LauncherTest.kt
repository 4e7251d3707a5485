/*
 * Starts MainActivity under Robolectric and reads its screen twice: first on the default tools
 * tab, then after a click on the scan tab. Each time it prints the text of every shown TextView
 * and checks a known label, and the second time it also checks that the scan list has six rows.
 * The main looper is idled after setup and after the click, so posted layout and fragment work has
 * run before any view is read.
 */
package com.lorvaria.cleaner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Starts the app and its launcher, and prints what each tab shows. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun appStartsWithToolsTabThenScanTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tools = visibleTexts(activity.window.decorView)
        println("== tools tab ==\n" + tools.joinToString("\n"))
        assertTrue(tools.contains("电池寿命"))

        activity.findViewById<View>(R.id.tab_scan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val scan = visibleTexts(activity.window.decorView)
        println("== scan tab ==\n" + scan.joinToString("\n"))
        val list = activity.findViewById<RecyclerView>(com.image.scanner.R.id.recycler_view)
        assertEquals(6, list.adapter!!.itemCount)
        assertTrue(scan.containsAll(listOf("文字识别", "拍照即可提取文字")))
    }

    /**
     * Walks the tree depth first in child order. A view that is not shown drops its whole subtree,
     * and empty texts are left out, so the lists hold only labels a user could read.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
