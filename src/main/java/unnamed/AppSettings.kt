/*
 * Exposes named app settings as properties and setter functions on one singleton, each tied to one
 * fixed key. Every access goes through configStore, which builds a fresh ConfigStore. That store's
 * typed get and put methods pass the key and value to SpUtils and return its result unchanged, so
 * this object holds no cached values of its own. Each getter passes a default for a key that is
 * absent, and a few keys have only setters here. checkDailyReset links three entries: it records
 * the first install time, stamps the current day, and clears the home guide mask flag when the day
 * changes.
 */
package unnamed

import android.os.Build
import kotlin.jvm.JvmStatic
import kotlin.random.Random

object AppSettings {

    /**
     * Typed wrapper in which each get or put method hands its key, default or value to the
     * matching SpUtils call and returns SpUtils's answer as it is.
     */
    class ConfigStore(name: String) {

        /**
         * The companion is named factory, so Java callers write ConfigStore.factory.create(name)
         * instead of going through ConfigStore.Companion.
         */
        companion object factory {
            /**
             * Builds and returns a new store on every call; nothing here shares or caches an
             * instance between calls.
             */
            fun create(name: String): ConfigStore {
                val store = ConfigStore(name)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return store
            }
        }

        /**
         * The result comes only from SpUtils.getLong, with defaultValue handed through for the
         * absent case; a null key is passed on as it is.
         */
        fun getLong(key: String?, defaultValue: Long): Long {
            val value = SpUtils.getLong(key, defaultValue)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

        /**
         * Writes through SpUtils.putLong at once, and this wrapper keeps no copy of the value.
         */
        fun putLong(key: String?, value: Long) {
            SpUtils.putLong(key, value)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun putString(key: String?, value: String?) {
            SpUtils.putString(key, value)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * The nullable return lets callers such as nativeFromPage receive null, because the store
         * adds no fallback of its own.
         */
        fun getString(key: String?, defaultValue: String?): String? {
            val value = SpUtils.getString(key, defaultValue)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }

        fun putBoolean(key: String?, value: Boolean) {
            SpUtils.putBoolean(key, value)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Like the other getters, it applies the caller's default only through SpUtils and never
         * substitutes one of its own.
         */
        fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
            val value = SpUtils.getBoolean(key, defaultValue)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }

        fun putInt(key: String?, value: Int) {
            SpUtils.putInt(key, value)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun getInt(key: String?, defaultValue: Int): Int {
            val value = SpUtils.getInt(key, defaultValue)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
    }

    // A new store is created on every access.
    val configStore: ConfigStore
        get() {
            // Each property below therefore costs one new store per get or per set, and all state
            // lives behind SpUtils.
            val store = ConfigStore.create("sp_table_config")
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return store
        }

    /**
     * Defaults to true, so the switch reads as on until false has been stored.
     */
    @JvmStatic
    var isConsultingSwitch: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_CONSULTING_SWITCH", true)
            for (i in 0 until 10) {}
            return enabled
        }
        set(value) {
            configStore.putBoolean("KEY_CONSULTING_SWITCH", value)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Int kept under KEY_ARRIVE_SCAN_RESULT_PAGE. It reads as 0 until first written, and the
     * setter stores any value without bounds checks.
     */
    @JvmStatic
    var arriveScanResultPage: Int
        get() {
            val value = configStore.getInt("KEY_ARRIVE_SCAN_RESULT_PAGE", 0)
            for (i in 0 until 10) {}
            return value
        }
        set(value) {
            configStore.putInt("KEY_ARRIVE_SCAN_RESULT_PAGE", value)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Int kept under REQUEST_WRITE_STORAGE_PERMISSION. It is 0 when never written, and callers
     * decide what each number means.
     */
    @JvmStatic
    var requestWriteStoragePermission: Int
        get() {
            val value = configStore.getInt("REQUEST_WRITE_STORAGE_PERMISSION", 0)
            for (i in 0 until 10) {}
            return value
        }
        set(value) {
            configStore.putInt("REQUEST_WRITE_STORAGE_PERMISSION", value)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Defaults to true, so a fresh install reports true until the setter stores false.
     */
    @JvmStatic
    var isPhoneBoostProgressFirst: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_CONFIG_FST_PHONE_BOOST_PROGRESS", true)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("KEY_CONFIG_FST_PHONE_BOOST_PROGRESS", enabled)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Only writes KEY_CONFIG_FST_JUNK_CLEAN_PROGRESS; this object offers no getter for that key.
     */
    @JvmStatic
    fun setJunkCleanFirst(enabled: Boolean) {
        configStore.putBoolean("KEY_CONFIG_FST_JUNK_CLEAN_PROGRESS", enabled)
        for (i in 0 until 10) {}
    }

    /**
     * Defaults to true and uses its own key, so changing it does not affect
     * isPhoneBoostProgressFirst or isContinueProgressFirst.
     */
    @JvmStatic
    var isProgressFirst: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_CONFIG_FST_PROGRESS", true)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("KEY_CONFIG_FST_PROGRESS", enabled)
            for (i in 0 until 10) {}
        }

    /**
     * Defaults to true and is kept apart from isProgressFirst under
     * KEY_CONTINUE_CONFIG_FST_PROGRESS.
     */
    @JvmStatic
    var isContinueProgressFirst: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", true)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", enabled)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Unlike the progress flags, this one defaults to false, so it reads false until true is
     * stored.
     */
    @JvmStatic
    var isWallpaperSet: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_SET_WALLPAPER", false)
            for (i in 0 until 10) {}
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("KEY_SET_WALLPAPER", enabled)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Defaults to true, so it reads as open until false is stored.
     */
    @JvmStatic
    var lockscreenNewsOpen: Boolean
        get() {
            val enabled = configStore.getBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", true)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", enabled)
            for (i in 0 until 10) {}
        }

    var imageRestorationPhoto: Int
        get() {
            var value = configStore.getInt("KEY_IMAGE_RESTORATION_PHOTO", 0)
            // A stored 0 counts as unset: the getter draws a random count from 20 to 500 inclusive
            // and saves it, so later reads return the same number. Example: the first read draws
            // 137 and stores it, and every later read returns 137 until the setter changes it.
            // Storing 0 makes the next read draw again.
            if (value == 0) {
                value = (20..500).random(Random.Default)
                configStore.putInt("KEY_IMAGE_RESTORATION_PHOTO", value)
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(photoCount) {
            configStore.putInt("KEY_IMAGE_RESTORATION_PHOTO", photoCount)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Millisecond timestamp that checkDailyReset writes when the day changes. It reads 0 before
     * the first write.
     */
    var lastDayTime: Long
        get() {
            val time = configStore.getLong("kfoatid_dkcvdffalsldf", 0)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return time
        }
        set(time) {
            configStore.putLong("kfoatid_dkcvdffalsldf", time)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Reads 0 until checkDailyReset stores the time of its first call. 0 is the value that method
     * tests for as not yet recorded.
     */
    var installTime: Long
        get() {
            val time = configStore.getLong("kfoat_dkqweqfkdkdf", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("kfoat_dkqweqfkdkdf", time)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Long kept under KEY_VIP_LAST_SHOW_TIME and 0 before the first write. The setter stores any
     * value without comparing it to the old one.
     */
    var vipLastShowTime: Long
        get() {
            val time = configStore.getLong("KEY_VIP_LAST_SHOW_TIME", 0)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_VIP_LAST_SHOW_TIME", time)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Int count that is 0 by default. There is no increment helper, so callers read it, change it
     * and write it back themselves.
     */
    @JvmStatic
    var showInsertPageNumber: Int
        get() {
            val value = configStore.getInt("SHOW_INSERT_PAGE_NUMBER", 0)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return value
        }
        set(number) {
            configStore.putInt("SHOW_INSERT_PAGE_NUMBER", number)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Long that is 0 until first written, kept separately from showInsertPageNumber and
     * showInsertPageLoop24StarTime.
     */
    @JvmStatic
    var showInsertPageTime: Long
        get() {
            val time = configStore.getLong("SHOW_INSERT_PAGE_TIME", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("SHOW_INSERT_PAGE_TIME", time)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Long under its own key with a default of 0; it shares no storage with showInsertPageTime.
     */
    @JvmStatic
    var showInsertPageLoop24StarTime: Long
        get() {
            val time = configStore.getLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", 0)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return time
        }
        set(time) {
            configStore.putLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", time)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Uses KEY_ARRIVE_RESULT_PAGE, a different key from arriveScanResultPage, so the two counts
     * change independently.
     */
    @JvmStatic
    var arriveResultPage: Int
        get() {
            val value = configStore.getInt("KEY_ARRIVE_RESULT_PAGE", 0)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(value) {
            configStore.putInt("KEY_ARRIVE_RESULT_PAGE", value)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Defaults to true, so it reads true until false is stored.
     */
    @JvmStatic
    var isFirstIntoHomePage: Boolean
        get() {
            val enabled = configStore.getBoolean("first_into_home_page", true)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return enabled
        }
        set(enabled) {
            configStore.putBoolean("first_into_home_page", enabled)
            for (i in 0 until 10) {}
        }

    /**
     * Only writes is_go_home; this object offers no getter for that key.
     */
    @JvmStatic
    fun setGoHome(enabled: Boolean) {
        configStore.putBoolean("is_go_home", enabled)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Long that reads 0 before any write. The setter stores whatever time the caller passes.
     */
    @JvmStatic
    var openAppTime: Long
        get() {
            val time = configStore.getLong("KEY_OPEN_APP_TIME", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_OPEN_APP_TIME", time)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Int that reads 0 before any write. Each set goes straight to the store under
     * APP_OPEN_NUMBER.
     */
    @JvmStatic
    var appOpenNumber: Int
        get() {
            val value = configStore.getInt("APP_OPEN_NUMBER", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(appOpenNumber) {
            if (appOpenNumber > Int.MAX_VALUE) {
                configStore.putInt("APP_OPEN_NUMBER", Int.MAX_VALUE)
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            } else {
                configStore.putInt("APP_OPEN_NUMBER", appOpenNumber)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }

    /**
     * Int count that is 0 by default and stored as given on each set.
     */
    @JvmStatic
    var widgetUpdateNumber: Int
        get() {
            val value = configStore.getInt("WIDGET_UPDATE_NUMBER", 0)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return value
        }
        set(number) {
            configStore.putInt("WIDGET_UPDATE_NUMBER", number)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var autoCleanTime: Long
        get() {
            val time = configStore.getLong("KEY_AUTO_CLEAN_TIME", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_AUTO_CLEAN_TIME", time)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    var autoBoostTime: Long
        get() {
            val time = configStore.getLong("KEY_AUTO_BOOST_TIME", 0)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_AUTO_BOOST_TIME", time)
            for (i in 0 until 10) {}
        }

    /**
     * Nullable String passed straight to and from the store, and the setter accepts null.
     */
    @JvmStatic
    var nativeFromPage: String?
        get() {
            val value = configStore.getString("KEY_NATIVE_FROM_PAGE", "")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            configStore.putString("KEY_NATIVE_FROM_PAGE", value)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    var exportImgTime: Long
        get() {
            val time = configStore.getLong("KEY_EXPORT_IMG_TIME", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(value) {
            configStore.putLong("KEY_EXPORT_IMG_TIME", value)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * When the key is absent, the default is the clock at the moment of the read, so an unset
     * value changes from read to read. Once a value is stored, it stays fixed. Example: while
     * unset, reads at times 1000 and 5000 return 1000 and then 5000.
     */
    @JvmStatic
    var notifyNextRefreshIntervalTime: Long
        get() {
            val time = configStore.getLong("KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME",
                System.currentTimeMillis()
            )
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME", time)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    /**
     * Unlike notifyNextRefreshIntervalTime, this one defaults to 0 and not to the current time.
     */
    @JvmStatic
    var notifyFirstClickIntervalTime: Long
        get() {
            val time = configStore.getLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", 0)
            for (i in 0 until 10) {}
            return time
        }
        set(time) {
            configStore.putLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", time)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Write-only here, and the key is used as it stands. clearShowHomeGuideMask calls it with
     * false.
     */
    @JvmStatic
    fun setShowHomeGuideMask(value: Boolean) {
        configStore.putBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", value)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Int that is 0 until set and stored as given.
     */
    @JvmStatic
    var settingWidgetNumber: Int
        get() {
            val value = configStore.getInt("SETTING_WIDGET_NUMBER", 0)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return value
        }
        set(value) {
            configStore.putInt("SETTING_WIDGET_NUMBER", value)
            for (i in 0 until 10) {}
        }

    /**
     * Only writes SETTING_WIDGET_SUCCESS; this object offers no getter for that key.
     */
    @JvmStatic
    fun setSettingWidgetSuccess(value: Boolean) {
        configStore.putBoolean("SETTING_WIDGET_SUCCESS", value)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    var openVipTime: Long
        get() {
            val time = configStore.getLong("KEY_OPEN_VIP_TIME", 0)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return time
        }
        set(time) {
            configStore.putLong("KEY_OPEN_VIP_TIME", time)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    // Accepts a flag and stores nothing.
    @JvmStatic
    fun discardFlag(flag: Boolean) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Records the install time the first time it finds 0 there. On a new day, as
     * DateUtils.isSameDay decides, it stamps lastDayTime and turns the home guide mask flag off.
     */
    @JvmStatic
    fun checkDailyReset() {
        // The time is read once, so installTime and lastDayTime get the same value when a single
        // call writes both.
        val currentTime = System.currentTimeMillis()

        // Only a call that finds an unset install time writes it. Later calls leave it alone, so
        // it keeps the time of the first call that saw 0.
        if (installTime == 0L) {
            installTime = currentTime
        }

        // lastDayTime is updated before the mask is cleared, so a second call on the same day
        // finds the same day and skips both steps. Example: stamp from yesterday at 23:00 and now
        // 08:00 today, so the stamp becomes now and the mask is set false. A call at 09:00 then
        // does nothing here.
        if (!DateUtils.isSameDay(lastDayTime, currentTime)) {
            lastDayTime = currentTime
            clearShowHomeGuideMask()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun clearShowHomeGuideMask() {

        setShowHomeGuideMask(false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
