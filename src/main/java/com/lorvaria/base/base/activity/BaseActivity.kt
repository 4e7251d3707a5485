package com.lorvaria.base.base.activity

import androidx.fragment.app.FragmentActivity

/**
 * The base of the app's pages.
 */
open class BaseActivity : FragmentActivity()
