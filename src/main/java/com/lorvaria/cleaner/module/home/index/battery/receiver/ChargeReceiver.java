package com.lorvaria.cleaner.module.home.index.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.BatteryStatusManager;
import unnamed.ContextHelper;
import unnamed.StatsReporter;
import unnamed.StringDecoder;

public class ChargeReceiver extends BroadcastReceiver {

    public static ChargeReceiver instance;
    public static boolean registered;

    public static void register(Context context) {
        try {
            if (!registered) {
                registered = true;
                if (instance != null) {
                    unregister(context);
                }
                instance = new ChargeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
                Utils.getApp().registerReceiver(instance, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void unregister(Context context) {
        try {
            if (registered && context != null) {
                registered = false;
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null)
            return;
        String action = intent.getAction();
        handleAction(action, intent, context);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void handleAction(String action, Intent intent, Context context) {
        ThreadUtils.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                if (action.equals(StringDecoder.decode(""))) {
                    StatsReporter.INSTANCE.trackEventPairs(StringDecoder.decode(""));
                    BatteryStatusManager.getInstance().startMonitoring(ContextHelper.of(context));
                } else if (action.equals(StringDecoder.decode(""))) {
                    BatteryStatusManager.getInstance().stopMonitoring(ContextHelper.of(context));
                } else if (action.equals(StringDecoder.decode(""))) {
                    int currentState = intent.getIntExtra(StringDecoder.decode(""), -1);
                    boolean isCharging = intent.getIntExtra(StringDecoder.decode(""), -1) != 0;
                    isCharging = isCharging ||
                            currentState == BatteryManager.BATTERY_STATUS_FULL ||
                            currentState == BatteryManager.BATTERY_STATUS_CHARGING;
                    int currentLevel =intent.getIntExtra(StringDecoder.decode(""),-1);
                    int totalLevel =  intent.getIntExtra(StringDecoder.decode(""),-1);
                    if (totalLevel != 0) {
                        int percent = (int) (((float) currentLevel / totalLevel) * 100);
                        BatteryStatusManager.getInstance().updateLevel(percent, isCharging);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
