package com.lorvaria.cleaner.module.home.index.data

/**
 * The state of the home page's app scan; sizeText is the size as value and unit.
 */
class HomeTopScanData(
    var fileSize: Long,
    var state: Int,
    var currentAppName: String,
    var fileSizeText: String,
    var sizeText: Pair<String, String>
)
