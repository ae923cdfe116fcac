/*
 * Base for banner adapters. The constructor stores the host's root view, context, settings,
 * platform config and listener in protected fields for subclasses. The aggregator calls
 * startRequestAd, then onPause and onResume, and ends the request with requestTimeOut or finish;
 * finish only delegates to onFinishClearCache. Subclasses report back through the notify methods.
 * These forward straight to the listener without checking isTimeOut, so late events have to be
 * dropped before a notify is called.
 */
package com.adapter.inmobi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.BannerAdSetting;
import com.adapter.listener.BannerAdListener;

/**
 * What the aggregator calls on a banner adapter, and the events the adapter hands back to it.
 */
public abstract class BannerAdapterBase {

    protected ViewGroup rootView;
    protected Context ctx;
    protected BannerAdSetting adSetting;
    protected AdPlatConfig adPlatConfig;
    protected BannerAdListener listener;
    // Set when the aggregator gives up on the request, so that late callbacks are dropped.
    protected boolean isTimeOut = false;

    public BannerAdapterBase(ViewGroup rootView, Context ctx, BannerAdSetting adSetting,
                             AdPlatConfig adPlatConfig, BannerAdListener listener) {
        this.rootView = rootView;
        this.ctx = ctx;
        this.adSetting = adSetting;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    /**
     * True when a request was started. The config tests expect false, with no event at all, for a
     * config that is refused.
     */
    public abstract boolean startRequestAd();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public void finish() {
        onFinishClearCache();
    }

    // 把广告view加到宿主给的根view上
    protected void addAdView(View view) {
        rootView.addView(view);
    }

    protected void notifyRequestAdSuccess() {
        listener.onRequestAdSuccess();
    }

    protected void notifyRequestAdFail(String error) {
        listener.onRequestAdFail(error);
    }

    protected void notifyClickAd() {
        listener.onClickAd();
    }

    protected void notifyCloseAd() {
        listener.onCloseAd();
    }
}
