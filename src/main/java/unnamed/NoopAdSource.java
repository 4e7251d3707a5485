package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

public class NoopAdSource extends AdSource {

    public NoopAdSource() {
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams sceneParams) {

    }

    @Override
    public boolean canCache(int adPositionId) {
        return true;
    }

    @Override
    public boolean isVideoAd(int adPositionId) {
        return false;
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
