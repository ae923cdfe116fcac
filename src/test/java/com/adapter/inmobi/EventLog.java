/*
 * Test listener standing in for the aggregator. One object implements all five listener
 * interfaces, and methods that share a signature across them, such as onRequestAdFail or
 * onClickAd, are served by a single method, so the event name does not say which ad type sent it.
 * Each callback prints a line and appends a short name to events, followed by the error, count or
 * reward name where there is one.
 */
package com.adapter.inmobi;

import com.adapter.listener.BannerAdListener;
import com.adapter.listener.InterstitialAdListener;
import com.adapter.listener.NativeAdListener;
import com.adapter.listener.SplashAdListener;
import com.adapter.listener.VideoAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The aggregator's listener, as the tests and the example play it: prints and records each event.
 */
public class EventLog implements BannerAdListener, InterstitialAdListener, NativeAdListener,
        VideoAdListener, SplashAdListener {

    // The splash countdown may report from its timer thread.
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Null until a native success arrives; it then holds the list that was handed over, not a
     * copy.
     */
    public List<NativeAdInfo> nativeAds;
    // The adapter's isLoaded, as the aggregator reads it on success.
    public BooleanSupplier loaded = () -> false;
    public boolean loadedAtSuccess;

    private void add(String event) {
        System.out.println("event: " + event);
        events.add(event);
    }

    @Override
    public void onRequestAdSuccess() {
        // Read before the event is recorded, so it shows whether isLoaded was already true when
        // the adapter notified success.
        loadedAtSuccess = loaded.getAsBoolean();
        add("requestSuccess");
    }

    @Override
    public void onRequestAdSuccess(List<NativeAdInfo> nativeAdInfos) {
        nativeAds = nativeAdInfos;
        add("requestSuccess " + nativeAdInfos.size());
    }

    @Override
    public void onRequestAdFail(String error) {
        add("requestFail " + error);
    }

    @Override
    public void onShowAd() {
        add("show");
    }

    @Override
    public void onClickAd() {
        add("click");
    }

    @Override
    public void onCloseAd() {
        add("close");
    }

    @Override
    public void onVideoStarted() {
        add("videoStarted");
    }

    @Override
    public void onVideoCompleted() {
        add("videoCompleted");
    }

    @Override
    public void onVideoRewarded(String rewardName) {
        add("rewarded " + rewardName);
    }

    @Override
    public void onCloseVideoAd() {
        add("videoClose");
    }
}
