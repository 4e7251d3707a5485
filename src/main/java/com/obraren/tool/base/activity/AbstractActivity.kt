/*
 * Base page built on a ViewBinding: onCreate inflates the binding, sets its root as content, then
 * calls initView and then initData.
 */
package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.lorvaria.base.base.activity.BaseActivity

/**
 * A page over a view binding: inflates it, shows it, then calls initView() and initData().
 */
abstract class AbstractActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Set in onCreate. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // initView runs before initData, so the data code can rely on the views being set up.
        initView()
        initData()
    }
}
