/*
 * Callbacks that the banner adapter's notify methods forward to, one per event.
 */
package com.adapter.listener;

/**
 * Implemented by the aggregator: hears what a banner adapter reports.
 */
public interface BannerAdListener {

    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onClickAd();

    void onCloseAd();
}
