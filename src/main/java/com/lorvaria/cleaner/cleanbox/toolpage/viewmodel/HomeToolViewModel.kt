/*
 * Holds three fixed tool lists for the tools page. Each holds one item with an icon, a title, a
 * subtitle and the router path of the page it opens.
 */
package com.lorvaria.cleaner.cleanbox.toolpage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.cleanbox.toolpage.data.HomeToolsItem

/**
 * The tools page's three grids: the pages of the app, by their ARouter path.
 */
class HomeToolViewModel : ViewModel() {

    /**
     * Each list starts with one item and is not changed in this class; callers get it only through
     * the read-only LiveData getters.
     */
    private val primary = MutableLiveData<List<HomeToolsItem>>(listOf(
        HomeToolsItem(R.drawable.ic_battery_life, "电池寿命", "查看电池健康", "/battery/BatteryLifeActivity")
    ))
    private val secondary = MutableLiveData<List<HomeToolsItem>>(listOf(
        HomeToolsItem(R.drawable.ic_power_saving, "充电设置", "充电提醒与动画", "/charge/ChargeSettingActivity")
    ))
    private val tertiary = MutableLiveData<List<HomeToolsItem>>(listOf(
        HomeToolsItem(R.drawable.icon_home_cpu_cooler, "充电原理", "了解快充与慢充", "/charge/ChargePrincipleActivity")
    ))

    fun toolsPrimary(): LiveData<List<HomeToolsItem>> = primary

    fun toolsSecondary(): LiveData<List<HomeToolsItem>> = secondary

    fun toolsTertiary(): LiveData<List<HomeToolsItem>> = tertiary
}
