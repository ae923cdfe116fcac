/*
 * Base for rewarded video adapters. It holds the context, configs and listener, and each notify
 * method forwards to the listener with nothing in between. The aggregator requests with
 * startRequestAd, checks isLoaded, calls startShowAd, and passes its own pause and resume on.
 * finish only delegates to onFinishClearCache. Playback is reported as started, completed and
 * rewarded, and the close goes to onCloseVideoAd rather than the onCloseAd that the other ad types
 * use.
 */
package com.adapter.inmobi;

import android.content.Context;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.VideoAdConfig;
import com.adapter.listener.VideoAdListener;

/**
 * What the aggregator calls on a rewarded video adapter, and the events the adapter hands back.
 */
public abstract class BaseVideoAd {

    protected Context ctx;
    protected VideoAdConfig videoAdConfig;
    protected AdPlatConfig adPlatConfig;
    protected VideoAdListener listener;
    protected boolean isTimeOut = false;

    public BaseVideoAd(Context ctx, VideoAdConfig videoAdConfig, AdPlatConfig adPlatConfig,
                       VideoAdListener listener) {
        this.ctx = ctx;
        this.videoAdConfig = videoAdConfig;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public void finish() {
        onFinishClearCache();
    }

    protected void notifyRequestAdSuccess() {
        listener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        listener.onRequestAdFail(error);
    }

    protected void notifyVideoStarted() {
        listener.onVideoStarted();
    }

    protected void notifyVideoCompleted() {
        listener.onVideoCompleted();
    }

    /**
     * The reward name is passed on unchanged, null included.
     */
    protected void notifyVideoRewarded(String rewardName) {
        listener.onVideoRewarded(rewardName);
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }

    protected void notifyCloseVideoAd() {
        listener.onCloseVideoAd();
    }
}
