/*
 * Callbacks for rewarded video: the load result, playback start and end, the reward with its name,
 * click and close.
 */
package com.adapter.listener;

/**
 * Implemented by the aggregator: hears what a rewarded video adapter reports.
 */
public interface VideoAdListener {

    void onRequestAdSuccess();

    void onRequestAdFail(String error);

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String rewardName);

    void onClickAd();

    void onCloseVideoAd();
}
