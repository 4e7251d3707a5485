/*
 * Saves and loads three kinds of ad counters in SpUtils, one JSON string per key. Each holds a
 * timestamp and one or more count maps. A load always returns an object: missing or broken data
 * gives timestamp 0 and empty maps. A save rewrites the whole entry.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The daily ad counts of AdStatistics, kept through SpUtils as JSON.
 */
public final class AdStatsStorage {
    private static final String KEY_POSITION_STATS = "KEY_AD_POSITION_STATS";
    private static final String KEY_SOURCE_SHOW_STATS = "KEY_AD_SOURCE_SHOW_STATS";
    private static final String KEY_SOURCE_REQUEST_STATS = "KEY_AD_SOURCE_REQUEST_STATS";

    /** Per ad position: impressions, clicks and loads of the day. */
    public static class PositionStats {
        public long timestamp;
        /**
         * Keyed by ad position. These keys are written as decimal strings and parsed back to
         * Integer on load.
         */
        public ConcurrentHashMap<Integer, Integer> impressions = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> clicks = new ConcurrentHashMap<>();
        public ConcurrentHashMap<Integer, Integer> loadCounts = new ConcurrentHashMap<>();
    }

    /** Per ad source: shows of the day. */
    public static class SourceShowStats {
        public long timestamp;
        /**
         * Keyed by source name, stored as it is.
         */
        public ConcurrentHashMap<String, Integer> showCounts = new ConcurrentHashMap<>();
    }

    /** Per ad source: requests of the day. */
    public static class SourceRequestStats {
        public long timestamp;
        public ConcurrentHashMap<String, Integer> requestCounts = new ConcurrentHashMap<>();
    }

    public static PositionStats loadPositionStats() {
        PositionStats stats = new PositionStats();
        JSONObject json = read(KEY_POSITION_STATS);
        stats.timestamp = json.optLong("timestamp");
        // true makes readInto parse each key with Integer.valueOf. A key that is not a number
        // throws NumberFormatException, which is not caught.
        readInto(json.optJSONObject("impressions"), stats.impressions, true);
        readInto(json.optJSONObject("clicks"), stats.clicks, true);
        readInto(json.optJSONObject("loadCounts"), stats.loadCounts, true);
        return stats;
    }

    public static void savePositionStats(PositionStats stats) {
        // Arguments after the timestamp go in pairs of name and map, and the names must match the
        // ones read in loadPositionStats.
        write(KEY_POSITION_STATS, stats.timestamp, "impressions", stats.impressions,
                "clicks", stats.clicks, "loadCounts", stats.loadCounts);
    }

    public static SourceShowStats loadSourceShowStats() {
        SourceShowStats stats = new SourceShowStats();
        JSONObject json = read(KEY_SOURCE_SHOW_STATS);
        stats.timestamp = json.optLong("timestamp");
        readInto(json.optJSONObject("showCounts"), stats.showCounts, false);
        return stats;
    }

    public static void saveSourceShowStats(SourceShowStats stats) {
        write(KEY_SOURCE_SHOW_STATS, stats.timestamp, "showCounts", stats.showCounts);
    }

    public static SourceRequestStats loadSourceRequestStats() {
        SourceRequestStats stats = new SourceRequestStats();
        JSONObject json = read(KEY_SOURCE_REQUEST_STATS);
        stats.timestamp = json.optLong("timestamp");
        readInto(json.optJSONObject("requestCounts"), stats.requestCounts, false);
        return stats;
    }

    public static void saveSourceRequestStats(SourceRequestStats stats) {
        write(KEY_SOURCE_REQUEST_STATS, stats.timestamp, "requestCounts", stats.requestCounts);
    }

    private static JSONObject read(String key) {
        try {
            // The "{}" default makes a key that was never saved parse as an empty object. Text
            // that is not valid JSON is caught below.
            return new JSONObject(SpUtils.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @SuppressWarnings("unchecked")
    private static <K> void readInto(JSONObject json, Map<K, Integer> map, boolean intKeys) {
        // A map missing from the JSON leaves the target map empty, and no error is raised.
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optInt gives 0 for a value that is not a number, so a corrupted count reads as 0.
            map.put((K) (intKeys ? Integer.valueOf(key) : key), json.optInt(key));
        }
    }

    /** Writes the timestamp and the maps, given as name, map, name, map... */
    private static void write(String key, long timestamp, Object... namesAndMaps) {
        try {
            JSONObject json = new JSONObject().put("timestamp", timestamp);
            // Steps two at a time: the name is at i and its map at i + 1, so the arguments must
            // come in whole pairs.
            for (int i = 0; i < namesAndMaps.length; i += 2) {
                JSONObject map = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) namesAndMaps[i + 1]).entrySet()) {
                    // String.valueOf turns the Integer key 3 into "3", so {3=5} is stored as
                    // "impressions":{"3":5}. Iterating a ConcurrentHashMap does not throw while
                    // other threads write to it, but the copy may miss their latest counts.
                    map.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                json.put((String) namesAndMaps[i], map);
            }
            // Only a fully built JSON string is saved. If a JSONException is thrown, the old
            // stored value stays unchanged.
            SpUtils.putString(key, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
