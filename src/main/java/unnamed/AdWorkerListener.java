/*
 * An ad listener whose callbacks all do nothing, so a subclass overrides only the events it
 * handles.
 */
package unnamed;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * An ad listener that does nothing: callers override what they need.
 */
public class AdWorkerListener implements IAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    /**
     * There are two show-failure callbacks, with and without ErrorInfo, and overriding one does
     * not catch calls to the other.
     */
    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }
}
