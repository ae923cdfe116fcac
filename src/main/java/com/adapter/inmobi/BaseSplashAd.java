/*
 * Base for splash adapters. It holds the parent layout, context, configs and listener, and
 * forwards each notify call straight to the listener. There is no show call: startRequestAd is the
 * only thing the aggregator calls to start an ad, and the adapter reports show, click and close on
 * its own. finish only delegates to onFinishClearCache. isTimeOut is neither set nor read here, so
 * late results must be filtered before a notify is called.
 */
package com.adapter.inmobi;

import android.content.Context;
import android.view.ViewGroup;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.SplashAdConfig;
import com.adapter.listener.SplashAdListener;

/**
 * What the aggregator calls on a splash adapter, and the events the adapter hands back.
 */
public abstract class BaseSplashAd {

    protected ViewGroup adParentLayout;
    protected Context ctx;
    protected SplashAdConfig config;
    protected AdPlatConfig adPlatConfig;
    protected SplashAdListener listener;
    protected boolean isTimeOut = false;

    public BaseSplashAd(ViewGroup adParentLayout, Context ctx, SplashAdConfig config,
                        AdPlatConfig adPlatConfig, SplashAdListener listener) {
        this.adParentLayout = adParentLayout;
        this.ctx = ctx;
        this.config = config;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    public abstract boolean startRequestAd();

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
