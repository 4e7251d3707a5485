// Stand-in for the com.xm.ark ad SDK, which is not served: plain placeholder ads, no network.
package com.xm.ark.adcore.ad.data;

/** The configuration of the ad positions. */
public class PositionConfigBean {

    /** One ad position: its type (splash, banner, ...). */
    public static class PositionConfigItem {
        public int adType;
    }
}
