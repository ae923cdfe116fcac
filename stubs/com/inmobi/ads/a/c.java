package com.inmobi.ads.a;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

/**
 * Stand-in for InMobi's listener of com.inmobi.ads.c: every callback does nothing until
 * overridden. The callbacks that the stand-in ad raises reach the c forms below.
 */
public abstract class c extends NativeAdEventListener {

    public void onAdLoadSucceeded(com.inmobi.ads.c ad) {
    }

    public void onAdLoadFailed(com.inmobi.ads.c ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpressed(com.inmobi.ads.c ad) {
    }

    public void onAdClicked(com.inmobi.ads.c ad) {
    }

    public void onAdStatusChanged(com.inmobi.ads.c ad) {
    }

    public void onAdFullScreenWillDisplay(com.inmobi.ads.c ad) {
    }

    public void onAdFullScreenDisplayed(com.inmobi.ads.c ad) {
    }

    public void onUserWillLeaveApplication(com.inmobi.ads.c ad) {
    }

    public void onAdFullScreenDismissed(com.inmobi.ads.c ad) {
    }

    @Override
    public final void onAdLoadSucceeded(InMobiNative ad) {
        onAdLoadSucceeded((com.inmobi.ads.c) ad);
    }

    @Override
    public final void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
        onAdLoadFailed((com.inmobi.ads.c) ad, status);
    }

    @Override
    public final void onAdImpressed(InMobiNative ad) {
        onAdImpressed((com.inmobi.ads.c) ad);
    }

    @Override
    public final void onAdClicked(InMobiNative ad) {
        onAdClicked((com.inmobi.ads.c) ad);
    }
}
