/*
 * Main screen: both tab fragments are added to one container, and the tab clicks hide one and show
 * the other.
 */
package com.lorvaria.cleaner

import android.os.Bundle
import android.view.View
import com.image.scanner.fragment.ScanFragment
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment

/**
 * The launcher: the tools tab and the scan tab.
 */
class MainActivity : BaseActivity() {

    private val toolFragment = HomeToolFragment()
    private val scanFragment = ScanFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Both fragments go into fl_content, with the scan fragment hidden, so only the tools tab
        // shows at first.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_content, toolFragment)
            .add(R.id.fl_content, scanFragment)
            .hide(scanFragment)
            .commitNow()
        findViewById<View>(R.id.tab_tools).setOnClickListener { showTools() }
        findViewById<View>(R.id.tab_scan).setOnClickListener { showScan() }
    }

    fun showTools() {
        supportFragmentManager.beginTransaction().hide(scanFragment).show(toolFragment).commitNow()
    }

    fun showScan() {
        supportFragmentManager.beginTransaction().hide(toolFragment).show(scanFragment).commitNow()
        // Called after the synchronous commit, so the scan fragment is already shown when this
        // runs.
        scanFragment.showScanTab()
    }
}
