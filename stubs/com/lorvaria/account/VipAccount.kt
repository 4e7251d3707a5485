// Stand-in for the account server's VIP query (VIP is a purchase): it answers "not VIP".
// Only a test's own call of setForTest answers otherwise.
package com.lorvaria.account

object VipAccount {

    /** The account's VIP state: whether it is VIP and when that ends (ms). */
    class VipInfo(val vip: Boolean, val expireTime: Long)

    private var answer = VipInfo(false, 0)

    fun query(): VipInfo = answer

    fun setForTest(info: VipInfo) {
        answer = info
    }
}
