package com.inmobi.ads.a;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.b_2;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

/**
 * Stand-in for InMobi's listener of b_2: every callback does nothing until overridden. The
 * callbacks that the stand-in ad raises reach the b_2 forms below.
 */
public abstract class b extends InterstitialAdEventListener {

    public void onAdLoadSucceeded(b_2 ad) {
    }

    public void onAdLoadFailed(b_2 ad, InMobiAdRequestStatus status) {
    }

    public void onAdReceived(b_2 ad) {
    }

    public void onRewardsUnlocked(b_2 ad, Map<Object, Object> rewards) {
    }

    public void onAdDisplayFailed(b_2 ad) {
    }

    public void onAdWillDisplay(b_2 ad) {
    }

    public void onAdDisplayed(b_2 ad) {
    }

    public void onAdClicked(b_2 ad, Map<Object, Object> params) {
    }

    public void onAdDismissed(b_2 ad) {
    }

    public void onUserLeftApplication(b_2 ad) {
    }

    @Override
    public final void onAdLoadSucceeded(InMobiInterstitial ad) {
        onAdLoadSucceeded((b_2) ad);
    }

    @Override
    public final void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        onAdLoadFailed((b_2) ad, status);
    }

    @Override
    public final void onAdReceived(InMobiInterstitial ad) {
        onAdReceived((b_2) ad);
    }

    @Override
    public final void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
        onRewardsUnlocked((b_2) ad, rewards);
    }

    @Override
    public final void onAdWillDisplay(InMobiInterstitial ad) {
        onAdWillDisplay((b_2) ad);
    }

    @Override
    public final void onAdDisplayed(InMobiInterstitial ad) {
        onAdDisplayed((b_2) ad);
    }

    @Override
    public final void onAdDismissed(InMobiInterstitial ad) {
        onAdDismissed((b_2) ad);
    }
}
