package com.lorvaria.cleaner.charge

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.cleaner.app.databinding.ActivityChargeBinding
import com.lorvaria.cleaner.dialog.ChargeFinishedDialog
import com.obraren.tool.base.activity.AbstractActivity

import kotlin.Pair

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.blankj.utilcode.util.ActivityUtils
import unnamed.BatteryCapacityEvent
import unnamed.BatteryUtils
import org.greenrobot.eventbus.EventBus
import unnamed.SpUtils
import unnamed.StatsReporter
import com.blankj.utilcode.util.BarUtils
import unnamed.StringDecoder

class ChargeActivity : AbstractActivity<ActivityChargeBinding>(), View.OnClickListener,
    ChargeFinishedDialog.OnConfirmListener {

    private var charging = false
    private var fastCharging = false
    private var batteryLevel = 0

    private val chargeFinishedDialog by lazy {
        ChargeFinishedDialog(this, this)
    }

    /**
     * 更新充电显示进度
     */
    fun updateChargeProgress(progress: Int) {
        if (batteryLevel == progress && progress != 100) {
            return
        }
        batteryLevel = progress
        if (progress == 100) {
            if (!isFinishing && !isDestroyed && !chargeFinishedDialog.isShowing) {
                chargeFinishedDialog.show()
            }
            binding.chargeAnimationView.cancelAnimation()
            binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            binding.chargeAnimationView.playAnimation()
            binding.chargeStatusText.text = StringDecoder.decode("")
            binding.chargeStatusText.visibility = View.VISIBLE
            binding.chargingInfoView.visibility = View.INVISIBLE
            binding.estimateTimeText.visibility = View.INVISIBLE
            StatsReporter.trackEventPairs(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return
        }

        binding.batteryPercentText.text = "${progress}%"
        binding.chargeAnimationView.cancelAnimation()
        when {
            progress <= 10 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 20 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 30 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 40 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 50 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 60 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 70 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 80 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            progress <= 90 -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
            else -> {
                binding.chargeAnimationView.setAnimation(StringDecoder.decode(""))
            }
        }
        binding.chargeAnimationView.playAnimation()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChargeBinding {
        return ActivityChargeBinding.inflate(inflater)
    }

    /**
     * 预估快速充电时长
     */
    fun estimateFastChargeTime(): Pair<Int, Int> {
        val coe = ((50..80).random().toFloat() / 100)
        val fastChargeTime80 = if (fastCharging) (fastChargeTimeTotal * coe) else fastChargeTimeTotal
        // 已充电的电量
        val chargedPower = BatteryUtils.getLevel(BatteryUtils.getBatteryStatus(this))
        // 还需充电的百分比
        val chargePercent = 100 - chargedPower
        // 需要充电的总时长
        var totalNeedChargeTime = chargePercent.toLong() * (fastChargeTime80 / 100).toLong()

        return toHourMinutePair(
            totalNeedChargeTime
        )
    }

    /**
     * 预估慢速充电时长
     */
    fun estimateSlowChargeTime(): Pair<Int, Int> {
        // 已充电的电量
        val chargedPower = BatteryUtils.getLevel(BatteryUtils.getBatteryStatus(this))
        // 总时长 = 充电到100%的时长 / 100 * 当前电量
        val totalNeedChargeTime = ((slowChargeTimeTotal / 100) * chargedPower).toLong()
        return toHourMinutePair(
            totalNeedChargeTime
        )
    }

    override fun initView() {
        binding.appNameText.text = AppUtils.getAppName() + StringDecoder.decode("")
        binding.topEntryView.setOnClickListener(this)
        binding.centerEntryView.setOnClickListener(this)
        binding.modeSwitchView.setOnClickListener(this)
        binding.firstLayerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.secondLayerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        binding.firstFeatureView.setOnClickListener(this)
        binding.secondFeatureView.setOnClickListener(this)
        binding.thirdFeatureView.setOnClickListener(this)
        if (
            SpUtils.getBoolean(
                StringDecoder.decode(""),
                false
            )
        ) {
            binding.modeSwitchView.setImageResource(com.dimenandroid.server.ctscord.R.drawable.ddiw)
        } else {
            binding.modeSwitchView.setImageResource(com.dimenandroid.server.ctscord.R.drawable.ddhw)
        }
    }

    override fun initData() {
        var batteryStatus: Intent? = registerReceiver(
            null,
            IntentFilter(
                StringDecoder.decode("")
            )
        )
        var chargePlug = batteryStatus?.getIntExtra(
            StringDecoder.decode(""),
            -1
        )
        val unplugged = chargePlug == 0
        charging = !unplugged
        binding.chargingInfoView.visibility = if (charging) View.VISIBLE else View.INVISIBLE
        binding.chargeStatusText.visibility = if (charging) View.INVISIBLE else View.VISIBLE
        val estimateText: SpannableStringBuilder? = if (charging) {
            val spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            val fastChargeEstimateTimePair =
                estimateFastChargeTime()
            if (fastChargeEstimateTimePair.first > 0) {
                spanUtils
                    .append("${fastChargeEstimateTimePair.first}")
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_24dp).toInt())
                    .append(StringDecoder.decode(""))
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            }
            if (fastChargeEstimateTimePair.second > 0
            ) {
                spanUtils
                    .append("${fastChargeEstimateTimePair.second}")
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_24dp).toInt())
                    .append(StringDecoder.decode(""))
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            }
            spanUtils.create()
        } else {
            val spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            val slowChargeEstimateTimePair =
                estimateSlowChargeTime()
            if (slowChargeEstimateTimePair.first > 0) {
                spanUtils
                    .append("${slowChargeEstimateTimePair.first}" + StringDecoder.decode(""))
            }
            if (slowChargeEstimateTimePair.second > 0
            ) {
                spanUtils
                    .append("${slowChargeEstimateTimePair.second}" + StringDecoder.decode(""))
            }
            spanUtils.create()
        }
        binding.estimateTimeText.text = estimateText;
        updateChargeProgress(BatteryUtils.getLevel(BatteryUtils.getBatteryStatus(this)))

        if (charging) {
            StatsReporter.trackEventPairs(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            StatsReporter.trackEventPairs(
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }

        var fromSource = intent.getStringExtra(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(fromSource)) {
            if (fromSource == StringDecoder.decode("")) {
                StatsReporter.trackEventPairs(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.dimenandroid.server.ctscord.R.id.cml7 -> {
                val switchOn = SpUtils.getBoolean(
                    StringDecoder.decode(""),
                    false
                )
                SpUtils.putBoolean(
                    StringDecoder.decode(""),
                    !switchOn
                )
                if (switchOn) {
                    binding.modeSwitchView.setImageResource(com.dimenandroid.server.ctscord.R.drawable.ddhw)
                } else {
                    binding.modeSwitchView.setImageResource(com.dimenandroid.server.ctscord.R.drawable.ddiw)
                }
            }
            com.xm.ark.kuaishoucore.R.id.iv_close -> {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), sourceTag)
                    .navigation()
                finish()
                if (charging) {
                    StatsReporter.trackEventPairs(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    StatsReporter.trackEventPairs(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            }
            com.dimenandroid.server.ctscord.R.id.gsfj3g -> {
                startActivity(Intent(this, ChargePrincipleActivity::class.java))
                finish()
                if (charging) {
                    StatsReporter.trackEventPairs(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                } else {
                    StatsReporter.trackEventPairs(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            }
            com.dimenandroid.server.ctscord.R.id.roaq -> {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation()
                finish()
            }
            com.dimenandroid.server.ctscord.R.id.ro3g -> {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation()
                finish()
            }
            com.dimenandroid.server.ctscord.R.id.rogj -> {
                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .navigation()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarColor(
            this,
            Color.parseColor(StringDecoder.decode(""))
        )
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatteryCapacityChanged(event: BatteryCapacityEvent) {
        val capacity = event.capacity
        var batteryStatus: Intent? = registerReceiver(
            null,
            IntentFilter(
                StringDecoder.decode("")
            )
        )
        var chargePlug = batteryStatus?.getIntExtra(
            StringDecoder.decode(""),
            -1
        )
        val unplugged = chargePlug == 0
        charging = !unplugged
        binding.chargingInfoView.visibility = if (charging) View.VISIBLE else View.INVISIBLE
        binding.chargeStatusText.visibility = if (charging) View.INVISIBLE else View.VISIBLE
        val estimateText: SpannableStringBuilder? = if (charging) {
            val spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            val fastChargeEstimateTimePair =
                estimateFastChargeTime()
            if (fastChargeEstimateTimePair.first > 0) {
                spanUtils
                    .append("${fastChargeEstimateTimePair.first}")
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_24dp).toInt())
                    .append(StringDecoder.decode(""))
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            }
            if (fastChargeEstimateTimePair.second > 0
            ) {
                spanUtils
                    .append("${fastChargeEstimateTimePair.second}")
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_24dp).toInt())
                    .append(StringDecoder.decode(""))
                    .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            }
            spanUtils.create()
        } else {
            val spanUtils = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setFontSize(resources.getDimension(com.defianttech.diskdiggerpro.R.dimen.cpt_14dp).toInt())
            val slowChargeEstimateTimePair =
                estimateSlowChargeTime()
            if (slowChargeEstimateTimePair.first > 0) {
                spanUtils
                    .append("${slowChargeEstimateTimePair.first}" + StringDecoder.decode(""))
            }
            if (slowChargeEstimateTimePair.second > 0
            ) {
                spanUtils
                    .append("${slowChargeEstimateTimePair.second}" + StringDecoder.decode(""))
            }
            spanUtils.create()
        }
        binding.estimateTimeText.text = estimateText;
        updateChargeProgress(capacity)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData()
    }

    fun toHourMinutePair(seconds: Long): Pair<Int, Int> = Pair(
        (seconds / 3600).toInt(),
        ((seconds % 3600) / 60).toInt()
    )

    companion object {

        /**
         * 慢充时长(单位为秒)
         */
        private const val slowChargeTimeTotal = 32400L

        /**
         * 快充时长
         */
        private const val fastChargeTimeTotal = 7200f

        /**
         * 来源标识
         */
        @JvmField
        var sourceTag: String = StringDecoder.decode("")

        fun start(context: Context) {
            val intent = Intent(context, ChargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onConfirm() {
        ARouter.getInstance().build(Uri.parse(StringDecoder.decode("")))
            .navigation()
        finish()
    }
}
