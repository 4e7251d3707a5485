// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.ad.data.result;

/** The content of one ad. */
public class NativeAd {
    private final String title;
    private final String description;

    public NativeAd(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
