/*
 * Callbacks for interstitials; onShowAd marks the ad going on screen, and any close comes after
 * it.
 */
package com.adapter.listener;

/**
 * Implemented by the aggregator: hears what an interstitial adapter reports.
 */
public interface InterstitialAdListener {

    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}
