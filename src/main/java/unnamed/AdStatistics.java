package unnamed;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告统计
 */
public class AdStatistics {
    public AdStatsStorage.PositionStats positionStats;
    public AdStatsStorage.SourceShowStats sourceStats;
    public AdStatsStorage.SourceRequestStats sourceCounts = null;

    public AdStatistics() {

    }

    public static AdStatistics getInstance() {
        return InstanceHolder.get();
    }

    public static class InstanceHolder {
        public static final AdStatistics INSTANCE = new AdStatistics();

        public static AdStatistics get() {
            return INSTANCE;
        }
    }

    public final AdStatsStorage.PositionStats getPositionStats() {
        if (positionStats == null) {
            positionStats = AdStatsStorage.loadPositionStats();
        }

        if (!DateUtils.isSameDay(System.currentTimeMillis(), positionStats.timestamp)) {
            positionStats.timestamp = System.currentTimeMillis();
            positionStats.impressions = new ConcurrentHashMap<>();
            positionStats.loadCounts = new ConcurrentHashMap<>();
            positionStats.clicks = new ConcurrentHashMap<>();
            // the decoded strings are not used
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return positionStats;
    }

    public int getPositionImpressions(int position) {
        ConcurrentHashMap<Integer, Integer> map = getPositionStats().impressions;
        final Integer count;
        if (!map.isEmpty() &&
                map.containsKey(position) &&
                (count = map.get(position)) != null) {
            return count;
        } else {
            return 0;
        }
    }

    public int getPositionClicks(int position) {
        ConcurrentHashMap<Integer, Integer> map = getPositionStats().clicks;
        final Integer count;
        if (!map.isEmpty() &&
                map.containsKey(position) &&
                (count = map.get(position)) != null) {
            return count;
        } else {
            return 0;
        }
    }

    public void recordAdLoad(AdLoader adLoader) {
        final int position = adLoader.getPositionType();

        // 日统计
        // 单个广告位日累计展示数加 1
        AdStatsStorage.PositionStats positionStats = getPositionStats();
        ConcurrentHashMap<Integer, Integer> impressions = positionStats.impressions;
        ConcurrentHashMap<Integer, Integer> loadCounts = positionStats.loadCounts;

        int showAdCount = 1;
        final Integer shown;
        if (!impressions.isEmpty() &&
                impressions.containsKey(position) &&
                (shown = impressions.get(position)) != null) {
            showAdCount = shown + 1;
        }
        impressions.put(position, showAdCount);

        // 加载请求次数 +1
        if (adLoader.getSource() == null || !StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            int loadCount = 1;
            final Integer loaded;
            if (!loadCounts.isEmpty() &&
                loadCounts.containsKey(position) &&
                (loaded = loadCounts.get(position)) != null) {
                loadCount = loaded + 1;
            }
            loadCounts.put(position, loadCount);
        }

        ConcurrentHashMap<Integer, Integer> clicks = positionStats.clicks;
        int clickAdCount = 1;
        final Integer clicked;
        if (!clicks.isEmpty() &&
                clicks.containsKey(position) &&
                (clicked = clicks.get(position)) != null) {
            clickAdCount = clicked + 1;
        }
        clicks.put(position, clickAdCount);
        StringDecoder.decode("");
        String showLog = StringDecoder.decode("") + position
                + StringDecoder.decode("") + showAdCount;
        StringDecoder.decode("");
        String clickLog = StringDecoder.decode("") + position
                + StringDecoder.decode("") + clickAdCount;

        AdStatsStorage.savePositionStats(positionStats);

        // 按媒体统计展示数
        AdSource adSource = adLoader.getSource();
        if (adSource != null) {
            String source = adSource.getSourceType();
            AdStatsStorage.SourceShowStats sourceStats = getSourceStats();
            ConcurrentHashMap<String, Integer> impressionsFromSource = sourceStats.showCounts;

            int curSourceCount = 1;
            int totalCount = 1;
            if (!impressionsFromSource.isEmpty()) {
                final Integer sourceShown;
                if (impressionsFromSource.containsKey(source) &&
                        (sourceShown = impressionsFromSource.get(source)) != null) {
                    curSourceCount = sourceShown + 1;
                }

                if (impressionsFromSource.containsKey(StringDecoder.decode(""))) {
                    final Integer totalShown = impressionsFromSource.get(StringDecoder.decode(""));
                    if (totalShown != null) {
                        totalCount = totalShown + 1;
                    }
                }
            }
            impressionsFromSource.put(StringDecoder.decode(""), totalCount);
            impressionsFromSource.put(source, curSourceCount);
            StringDecoder.decode("");
            String totalLog = StringDecoder.decode("")
                    + totalCount;
            StringDecoder.decode("");
            String sourceLog = StringDecoder.decode("") + source
                    + StringDecoder.decode("") + curSourceCount;
            AdStatsStorage.saveSourceShowStats(sourceStats);
        }
    }

    public void recordSource(String source) {
        if (source == null) {
            return;
        }

        ConcurrentHashMap<String, Integer> sourceCounts = getSourceCounts();
        int nextCount = 1;
        if (!sourceCounts.isEmpty() && sourceCounts.containsKey(source)) {
            final Integer requested;
            if ((requested = sourceCounts.get(source)) != null) {
                nextCount = requested + 1;
            }
        }
        sourceCounts.put(source, nextCount);
        StringDecoder.decode("");
        String countLog = source + StringDecoder.decode("") + nextCount;
        AdStatsStorage.saveSourceRequestStats(this.sourceCounts);
    }

    /**
     * 按媒体统计请求信息
     */
    @NonNull
    public final ConcurrentHashMap<String, Integer> getSourceCounts() {

        if (sourceCounts == null) {
            this.sourceCounts = AdStatsStorage.loadSourceRequestStats();
        }

        if (!DateUtils.isSameDay(System.currentTimeMillis(), sourceCounts.timestamp)) {
            sourceCounts.timestamp = System.currentTimeMillis();

            sourceCounts.requestCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (this.sourceCounts.requestCounts == null) {
            this.sourceCounts.requestCounts = new ConcurrentHashMap<>();
        }
        return this.sourceCounts.requestCounts;
    }

    public int getSourceCount(String source) {
        ConcurrentHashMap<String, Integer> sourceCounts = getSourceCounts();
        final Integer count;
        if (!sourceCounts.isEmpty() &&
                sourceCounts.containsKey(source) &&
                (count = sourceCounts.get(source)) != null) {
            return count;
        } else {
            return 0;
        }
    }

    public final AdStatsStorage.SourceShowStats getSourceStats() {
        if (sourceStats == null) {
            sourceStats = AdStatsStorage.loadSourceShowStats();
        }

        if (!DateUtils.isSameDay(System.currentTimeMillis(), sourceStats.timestamp)) {
            sourceStats.timestamp = System.currentTimeMillis();

            sourceStats.showCounts = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return sourceStats;
    }
}
