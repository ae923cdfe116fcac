package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

import adserver.AdServer;

/**
 * Stand-in for InMobi's full-screen ad: it loads from the stand-in ad server's inventory, and a
 * show plays it as if watched to the end and closed.
 */
public class InMobiInterstitial {

    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready = false;

    /**
     * The context is ignored.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Load. */
    public void a() {
        final String[] ad = AdServer.find(String.valueOf(placementId));
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus(AdServer.NO_FILL));
                    return;
                }
                ready = true;
                listener.onAdReceived(InMobiInterstitial.this);
                listener.onAdLoadSucceeded(InMobiInterstitial.this);
            }
        });
    }

    /** Show: the ad opens first; its end and close come in a later message. */
    public void b() {
        if (!ready) return;
        ready = false;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdWillDisplay(InMobiInterstitial.this);
                listener.onAdDisplayed(InMobiInterstitial.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                // Every show unlocks an empty reward map before the dismissal, where InMobi's SDK
                // unlocks rewards only for placements set up with them.
                listener.onRewardsUnlocked(InMobiInterstitial.this, new HashMap<Object, Object>());
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }

    /** Ready: loaded and not yet shown. */
    public boolean c() {
        return ready;
    }

    private void post(Runnable callback) {
        if (listener != null) AdServer.post(callback);
    }
}
