/*
 * Binds each ScanItem into one item_scan_layout row: the icon resource, the title and the
 * description.
 */
package com.image.scanner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.image.scanner.R
import com.image.scanner.bean.ScanItem

/** The list of scan types. */
class ScanAdapter(data: List<ScanItem>) : BaseQuickAdapter<ScanItem, BaseViewHolder>(R.layout.item_scan_layout, data) {

    /**
     * Called for each visible row. Every field is set on each call, so a recycled row never keeps
     * the values of its last item.
     */
    override fun convert(helper: BaseViewHolder, item: ScanItem) {
        helper.setImageResource(R.id.iv_icon, item.icon)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_desc, item.desc)
    }
}
