package com.lorvaria.cleaner.cleanbox.toolpage.data

/** A tool of the tools page: icon, title, subtitle and the ARouter path of its page. */
class HomeToolsItem(val icon: Int, val title: String, val msgSpannable: CharSequence, val routerUri: String)
