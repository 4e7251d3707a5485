package com.lorvaria.cleaner.cleanbox.toolpage.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvaria.cleaner.cleanbox.R
import com.lorvaria.cleaner.cleanbox.databinding.FragmentHomeToolLayoutBinding
import com.lorvaria.cleaner.cleanbox.toolpage.data.HomeToolsItem
import com.lorvaria.cleaner.cleanbox.toolpage.viewmodel.HomeToolViewModel
import com.lorvaria.cleaner.viewmodel.VipDialogViewModel
import com.obraren.tool.base.fragment.AbstractFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import unnamed.ChartBackgrounds
import unnamed.ChartColors
import unnamed.ComponentHub
import unnamed.StatsReporter
import unnamed.ServerConfig
import unnamed.StorageInfo
import unnamed.StringDecoder
import unnamed.ViewUpActivity

class HomeToolFragment : AbstractFragment<FragmentHomeToolLayoutBinding>(), View.OnClickListener {

    val _viewModel: HomeToolViewModel by lazy {
        ViewModelProvider(this).get(HomeToolViewModel::class.java)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeToolLayoutBinding {
        return FragmentHomeToolLayoutBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        getVipViewModel()?.vipLiveData?.observe(viewLifecycleOwner, Observer { result: Boolean? ->
            refreshVipState()
        })

        // 请求用户vip状态
        getVipViewModel()?.requestVipInfo()
    }

    override fun initView() {
        initRv(binding.recyclerViewPrimary, _viewModel.toolsPrimary().value)
        initRv(binding.recyclerViewSecondary, _viewModel.toolsSecondary().value)
        initRv(binding.recyclerViewTertiary, _viewModel.toolsTertiary().value)

        val decimalFormat = DecimalFormat(StringDecoder.decode(""), DecimalFormatSymbols(Locale.US))
        // bytes to GB
        val storage = decimalFormat.format(StorageInfo.totalStorage(context) / 1073741824.0)
            .toDouble()
        val memory = decimalFormat.format(StorageInfo.totalMemory() / 1073741824.0)
            .toDouble()
        val freeStorage = decimalFormat.format(StorageInfo.freeStorage(context) / 1073741824.0)
            .toDouble()
        val usedStorage = storage - freeStorage
        val percentUsed = decimalFormat.format(usedStorage / storage).toDouble()
        val storagePercent = (percentUsed * 100)
        binding.analysisRam.setData(
            ChartBackgrounds.primary(),
            StringDecoder.decode(""),
            ChartColors.palette.primary(),
            memory.toFloat(),
            StringDecoder.decode("")
        )
        binding.analysisStorage.setData(
            ChartBackgrounds.secondary(),
            StringDecoder.decode(""),
            storagePercent.toFloat(),
            freeStorage.toFloat(),
            StringDecoder.decode("")
        )

        binding.analysisRam.setOnClickListener { view: View? ->
            onShortcutClick(
                view
            )
        }

        binding.analysisStorage.setOnClickListener { view: View? ->
            onBannerClick(
                view
            )
        }

        binding.rlNoVip.setOnClickListener(this)
        binding.clVip.setOnClickListener(this)

        activity?.let {
            binding.headMsg.setup(
                it, it,
                it
            )
        }
    }

    fun initRv(recyclerView: RecyclerView?, list: List<HomeToolsItem?>?) {
        val adapter = object : BaseQuickAdapter<HomeToolsItem?, BaseViewHolder?>(
            R.layout.item_tool_layout,
            list
        ) {
            override fun convert(holder: BaseViewHolder, item: HomeToolsItem?) {
                bindItem(holder, item)
            }

            fun bindItem(holder: BaseViewHolder, item: HomeToolsItem?) {
                holder.getView<ImageView>(R.id.iv).setImageResource(item!!.icon)
                holder.setText(R.id.tv_title, item.title)
                holder.setText(R.id.tv_sub_title, item.msgSpannable.toString())
            }
        }
        recyclerView?.layoutManager = GridLayoutManager(
            context,
            2
        )
        recyclerView?.adapter = adapter
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val routerUri = list?.get(i)?.routerUri.toString()
            if (TextUtils.isEmpty(routerUri)) {
                return@setOnItemClickListener
            }

            if (list?.get(i)?.title == StringDecoder.decode("")) {
                ARouter.getInstance()
                    .build(list?.get(i)?.routerUri)
                    .withString(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    .withBoolean(
                        StringDecoder.decode(""),
                        true
                    )
                    .withBoolean(StringDecoder.decode(""), true)
                    .navigation()
            } else {
                ARouter.getInstance().build(routerUri).navigation()

            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_no_vip -> {
                StatsReporter.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                StatsReporter.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                if (!VipDialogViewModel.isVipUser) {
                    ViewUpActivity.start(requireContext(),
                        ServerConfig.baseUrl() + ComponentHub.instance().profile().accountUrl(),
                        true, false,
                        "", true
                    )
                } else {
                    refreshVipState()
                }
            }

            R.id.cl_vip -> {
                StatsReporter.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                StatsReporter.trackEventPairs(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                if (VipDialogViewModel.isVipUser) {
                    ViewUpActivity.start(requireContext(),
                        ServerConfig.baseUrl() + ComponentHub.instance().profile().accountUrl(),
                        true, false,
                        "", true
                    )
                } else {
                    ViewUpActivity.start(requireContext(),
                        ServerConfig.baseUrl() + ComponentHub.instance().profile().accountUrl(),
                        true, false,
                        "", true
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getVipViewModel()?.refreshVipInfo()
        refreshVipState()
    }

    fun getVipViewModel(): VipDialogViewModel? {
        return ViewModelProvider(this).get(VipDialogViewModel::class.java)
    }

    /**
     * 刷新vip状态
     */
    fun refreshVipState() {
        if (VipDialogViewModel.isVipUser) {
            // 当前已是vip
            binding.rlNoVip.visibility = View.GONE
            binding.clVip.visibility = View.VISIBLE
            if (VipDialogViewModel.showVipExpire) {
                binding.tvVipDate.text = VipDialogViewModel.vipDateText ?: ""
                binding.tvVipStatus.visibility = View.GONE
            } else {
                binding.tvVipDate.text =
                    (VipDialogViewModel.vipDateText ?: "") + StringDecoder.decode("")
            }

            binding.tvVipRemainDays.text =
                StringDecoder.decode("") + getVipViewModel()?.getRemainDays()

        } else {
            binding.clVip.visibility = View.GONE
            binding.rlNoVip.visibility = View.VISIBLE
        }
    }

    companion object {
        fun onShortcutClick(view: View?) {
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false)
                .navigation()
        }

        fun onBannerClick(view: View?) {
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), false)
                .navigation()
        }
    }
}
