/*
 * Base for native adapters. It holds the context, settings, config and listener, and forwards each
 * notify to the listener unchanged. startRequestAd takes a count; the tests ask for 1 and get a
 * list of one NativeAdInfo, handed over whole on success. There is no close event here, because
 * the host reports a removed ad through NativeAdInfo. finish only delegates to onFinishClearCache,
 * and a load that ends after it is expected to notify nothing.
 */
package com.adapter.inmobi;

import android.content.Context;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.NativeAdSetting;
import com.adapter.listener.NativeAdListener;

import java.util.List;

/**
 * What the aggregator calls on a native adapter, and the events the adapter hands back.
 */
public abstract class NativeAdapterBase {

    protected Context ctx;
    protected NativeAdSetting adSetting;
    protected AdPlatConfig adPlatConfig;
    protected NativeAdListener listener;
    protected boolean isTimeOut = false;

    public NativeAdapterBase(Context ctx, NativeAdSetting adSetting, AdPlatConfig adPlatConfig,
                             NativeAdListener listener) {
        this.ctx = ctx;
        this.adSetting = adSetting;
        this.adPlatConfig = adPlatConfig;
        this.listener = listener;
    }

    public abstract boolean startRequestAd(int adSize);

    public abstract void onFinishClearCache();

    public abstract void requestTimeOut();

    public void finish() {
        onFinishClearCache();
    }

    protected void notifyRequestAdSuccess(List<NativeAdInfo> nativeAdInfos) {
        listener.onRequestAdSuccess(nativeAdInfos);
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
}
