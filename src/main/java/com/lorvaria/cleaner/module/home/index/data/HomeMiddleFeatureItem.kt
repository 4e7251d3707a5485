package com.lorvaria.cleaner.module.home.index.data

/**
 * A feature or info item of the home battery page.
 */
class HomeMiddleFeatureItem(
    val title: String,
    var msg: CharSequence,
    val icon: Int,
    val routerPath: String,
    val flag: Boolean
)
