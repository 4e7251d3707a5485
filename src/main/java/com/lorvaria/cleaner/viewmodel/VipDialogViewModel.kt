/*
 * Queries the VIP account state and copies it into companion fields that any code can read, then
 * posts the VIP flag to observers.
 */
package com.lorvaria.cleaner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvaria.account.VipAccount
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's VIP state, as the account server answers it.
 */
class VipDialogViewModel : ViewModel() {

    val vipLiveData = MutableLiveData<Boolean>()

    fun requestVipInfo() {
        // The query runs on the calling thread, and assigning vipLiveData.value is allowed only on
        // the main thread.
        val info = VipAccount.query()
        isVipUser = info.vip
        expireTime = info.expireTime
        // True when the account is marked VIP but its expiry time has already passed.
        showVipExpire = info.vip && info.expireTime < System.currentTimeMillis()
        // Formats the expiry date as year-month-day for VIP users, and as null for others.
        vipDateText = if (info.vip) SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(info.expireTime)) else null
        // The static fields are set before this post, so observers reading them see the new
        // values.
        vipLiveData.value = isVipUser
    }

    fun refreshVipInfo() {
        requestVipInfo()
    }

    /** Whole days until the VIP ends; 0 once it has. */
    fun getRemainDays(): Long = maxOf(0, (expireTime - System.currentTimeMillis()) / DAY_MS)

    companion object {
        private const val DAY_MS = 24 * 60 * 60 * 1000L
        // Lives in the companion, so every instance and getRemainDays share the expiry of the last
        // query.
        private var expireTime = 0L

        var isVipUser = false
        /** Whether the VIP has ended. */
        var showVipExpire = false
        var vipDateText: String? = null
    }
}
