/*
 * Carries one native ad to the host. The content map is set after construction and stays null
 * until setContent is called. getContent returns that same map rather than a copy. The host's
 * show, click and remove calls go straight to the listener fixed at construction.
 */
package com.adapter.inmobi;

import android.view.View;

import java.util.HashMap;

/**
 * One native ad as the aggregator gets it: its content (views, texts, urls) and the calls the host
 * makes when it shows, clicks or removes the ad, each handed on to the adapter's listener.
 */
public class NativeAdInfo {

    public interface NativeAdInfoListener {

        void onShowNativeAd(View view);

        void onClickNativeAd(View view);

        void onRemoveNativeAd(View view);
    }

    private final NativeAdInfoListener listener;
    private HashMap<String, Object> content;

    public NativeAdInfo(NativeAdInfoListener listener) {
        this.listener = listener;
    }

    public void setContent(HashMap<String, Object> content) {
        this.content = content;
    }

    public HashMap<String, Object> getContent() {
        return content;
    }

    public void onShowNativeAd(View view) {
        listener.onShowNativeAd(view);
    }

    public void onClickNativeAd(View view) {
        listener.onClickNativeAd(view);
    }

    public void onRemoveNativeAd(View view) {
        listener.onRemoveNativeAd(view);
    }
}
