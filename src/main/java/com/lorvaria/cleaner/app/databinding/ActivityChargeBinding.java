/*
 * Holds the views of activity_charge, each found by id when the binding is built, for the charge
 * screen.
 */
package com.lorvaria.cleaner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.R;

/** The views of activity_charge. */
public final class ActivityChargeBinding implements ViewBinding {
    /**
     * The inflated activity_charge root, returned by getRoot().
     */
    private final View root;
    public final TextView appNameText;
    public final TextView batteryPercentText;
    public final LottieAnimationView chargeAnimationView;
    public final TextView chargeStatusText;
    public final View chargingInfoView;
    public final TextView estimateTimeText;
    public final View firstLayerView;
    public final View secondLayerView;
    public final ImageView modeSwitchView;
    public final View topEntryView;
    public final View centerEntryView;
    public final View firstFeatureView;
    public final View secondFeatureView;
    public final View thirdFeatureView;

    private ActivityChargeBinding(View root) {
        this.root = root;
        appNameText = root.findViewById(R.id.app_name_text);
        batteryPercentText = root.findViewById(R.id.battery_percent_text);
        chargeAnimationView = root.findViewById(R.id.charge_animation_view);
        chargeStatusText = root.findViewById(R.id.charge_status_text);
        chargingInfoView = root.findViewById(R.id.charging_info_view);
        estimateTimeText = root.findViewById(R.id.estimate_time_text);
        firstLayerView = root.findViewById(R.id.first_layer_view);
        secondLayerView = root.findViewById(R.id.second_layer_view);
        // Several fields do not match their ids (modeSwitchView takes cml7, topEntryView takes
        // iv_close). This constructor is the only mapping from fields to ids.
        modeSwitchView = root.findViewById(R.id.cml7);
        topEntryView = root.findViewById(R.id.iv_close);
        // centerEntryView and the three feature views take the ids gsfj3g, roaq, ro3g and rogj. To
        // move a field to another view, change its id here.
        centerEntryView = root.findViewById(R.id.gsfj3g);
        firstFeatureView = root.findViewById(R.id.roaq);
        secondFeatureView = root.findViewById(R.id.ro3g);
        // findViewById returns null for an id not in this layout, and the field is then null.
        thirdFeatureView = root.findViewById(R.id.rogj);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityChargeBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and left unattached, so the caller must set it as
        // content or add it to a parent.
        return new ActivityChargeBinding(inflater.inflate(R.layout.activity_charge, null, false));
    }
}
