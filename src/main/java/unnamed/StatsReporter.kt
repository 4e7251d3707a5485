/*
 * Sends named events to the analytics SDK and logs each one first. trackEventPairs turns a flat
 * key, value list into a JSON object and passes it to trackEvent. trackEvent uses the SDK's
 * property-less track call when the JSON is null.
 */
package unnamed

import com.lorvaria.base.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object StatsReporter {

    fun trackEvent(event: String, json: JSONObject?) {
        LogUtils.logMessage("clean_event", "$event ----> ${json?.toString()}")
        if (json == null) {
            SensorsDataAPI.sharedInstance().track(event)
        } else {
            SensorsDataAPI.sharedInstance().track(event, json)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


    fun trackEventPairs(event: String, vararg keyAndValues: String) {
        LogUtils.logValues("埋点trackEvent:", "$event ----> ${keyAndValues.contentToString()}")
        val property = keyAndValues.toMutableList()
        // An odd count leaves the last key unpaired, so an empty value is added; for example
        // ("a","1","b") becomes {a:"1", b:""}.
        if (property.size % 2 != 0) {
            property.add("")
        }
        try {
            val jsonObject = JSONObject()
            for (i in 0..property.size - 1 step 2) {
                jsonObject.put(property[i], property[i + 1])
            }
            trackEvent(event, jsonObject)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
