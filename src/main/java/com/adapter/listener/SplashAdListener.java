/*
 * Callbacks for splash ads: the same five events as interstitials, though the aggregator makes no
 * show call.
 */
package com.adapter.listener;

/**
 * Implemented by the aggregator: hears what a splash adapter reports.
 */
public interface SplashAdListener {

    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onShowAd();

    void onClickAd();

    void onCloseAd();
}
