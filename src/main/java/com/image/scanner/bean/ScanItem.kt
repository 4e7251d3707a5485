package com.image.scanner.bean

/** One kind of scan: its type, title, description and icon. */
class ScanItem(val scanType: String, val title: String, val desc: String, val icon: Int)
