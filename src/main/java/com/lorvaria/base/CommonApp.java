/*
 * The Application class: it keeps itself in a static field and, once in onCreate, sets up the
 * utility, router, analytics and image-loading libraries, then registers MainActivity with
 * ComponentHub and the charge receiver, and runs AppSettings' daily check.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.module.home.index.battery.receiver.ChargeReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import unnamed.AppSettings;
import unnamed.ComponentHub;
import unnamed.ServerConfig;

/**
 * The application: starts the libraries and the parts that the pages need.
 */
public class CommonApp extends Application {

    /**
     * Null until onCreate runs, so getInstance() and get() return null if called before the
     * application is created; the two methods return the same object.
     */
    private static CommonApp instance;

    public static CommonApp getInstance() {
        return instance;
    }

    public static CommonApp get() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library setup, so any code those calls reach can already use
        // getInstance().
        instance = this;
        Utils.init(this);
        ARouter.init(this);
        // The analytics server address is ServerConfig.baseUrl() with "/sa" appended.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(ServerConfig.baseUrl() + "/sa"));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Registers MainActivity.class under the path "/account".
        ComponentHub.register(MainActivity.class, "/account");
        ChargeReceiver.register(this);
        AppSettings.checkDailyReset();
    }
}
