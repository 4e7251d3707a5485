/*
 * A row of battery optimization content: an icon resource, a title and a subtitle.
 */
package com.lorvaria.cleaner.module.home.index.data

class BatteryOptimizationBean(val icon: Int, val title: String, val subTitle: String)
