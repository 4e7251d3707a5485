/*
 * Holds the views of fragment_home_tool_layout: the head, the RAM and storage cards, three tool
 * lists and the VIP views, each found by id once.
 */
package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.toolpage.view.AnalysisCardView;
import com.lorvaria.cleaner.cleanbox.toolpage.view.HeadMsgView;

/** The views of fragment_home_tool_layout. */
public final class FragmentHomeToolLayoutBinding implements ViewBinding {
    private final View root;
    public final HeadMsgView headMsg;
    public final AnalysisCardView analysisRam;
    public final AnalysisCardView analysisStorage;
    /**
     * The three lists match the three lists HomeToolViewModel exposes.
     */
    public final RecyclerView recyclerViewPrimary;
    public final RecyclerView recyclerViewSecondary;
    public final RecyclerView recyclerViewTertiary;
    public final View rlNoVip;
    public final View clVip;
    public final TextView tvVipDate;
    public final TextView tvVipStatus;
    public final TextView tvVipRemainDays;

    private FragmentHomeToolLayoutBinding(View root) {
        this.root = root;
        headMsg = root.findViewById(R.id.head_msg);
        analysisRam = root.findViewById(R.id.analysis_ram);
        analysisStorage = root.findViewById(R.id.analysis_storage);
        recyclerViewPrimary = root.findViewById(R.id.recycler_view_primary);
        recyclerViewSecondary = root.findViewById(R.id.recycler_view_secondary);
        recyclerViewTertiary = root.findViewById(R.id.recycler_view_tertiary);
        // rlNoVip and clVip are two separate containers. Which one shows is decided by the code
        // that uses this binding.
        rlNoVip = root.findViewById(R.id.rl_no_vip);
        clVip = root.findViewById(R.id.cl_vip);
        tvVipDate = root.findViewById(R.id.tv_vip_date);
        tvVipStatus = root.findViewById(R.id.tv_vip_status);
        tvVipRemainDays = root.findViewById(R.id.tv_vip_remain_days);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentHomeToolLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent instead of the layout's
        // root, so root would be the parent and the lookups would search it. A fragment passes
        // false, because the fragment manager adds the returned view itself.
        return new FragmentHomeToolLayoutBinding(inflater.inflate(R.layout.fragment_home_tool_layout, parent, attachToParent));
    }
}
