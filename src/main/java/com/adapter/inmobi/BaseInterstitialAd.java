/*
 * Base for interstitial adapters, holding the context, configs and listener for subclasses. The
 * aggregator requests with startRequestAd, checks isLoaded, then calls startShowAd. The tests
 * expect isLoaded to be true already when success is notified, and false once the ad is shown.
 * finish only delegates to onFinishClearCache, and every notify forwards to the listener
 * unconditionally, so isTimeOut has to be checked before notifying.
 */
package com.adapter.inmobi;

import android.content.Context;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.InterstitialAdConfig;
import com.adapter.listener.InterstitialAdListener;

/**
 * What the aggregator calls on an interstitial adapter, and the events the adapter hands back.
 */
public abstract class BaseInterstitialAd {

    protected Context ctx;
    protected InterstitialAdConfig config;
    protected AdPlatConfig adPlatConfig;
    protected InterstitialAdListener listener;
    protected boolean isTimeOut = false;

    public BaseInterstitialAd(Context ctx, InterstitialAdConfig config, AdPlatConfig adPlatConfig,
                              InterstitialAdListener listener) {
        this.ctx = ctx;
        this.config = config;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    public abstract boolean startRequestAd();

    public abstract void startShowAd();

    public abstract boolean isLoaded();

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

    protected void notifyShowAd() {
        listener.onShowAd();
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }

    protected void notifyCloseAd() {
        listener.onCloseAd();
    }
}
