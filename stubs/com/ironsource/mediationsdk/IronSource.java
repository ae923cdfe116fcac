package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

import adserver.AdServer;

/**
 * Stand-in for IronSource's SDK entry point: the ad service is not rebuilt. Demand-only
 * interstitials load from the stand-in ad server's inventory by instance id, and every event goes
 * to the one interstitial listener that was set.
 */
public class IronSource {

    /**
     * Lacks the BANNER unit that IronSource's enum has.
     */
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static ISDemandOnlyInterstitialListener interstitialListener;
    /**
     * Stored but never called, since no rewarded video call exists in this class, while
     * IronSource's SDK reports rewarded loads and shows to this listener.
     */
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static final Set<String> readyInstances = new HashSet<>();

    /** Mediation type: the stand-in has no use for it. */
    public static void a(String mediationType) {
    }

    /** Init: only logs the app key. */
    public static void a(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d("IronSource", "init " + appKey);
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** Loads the interstitial of an instance id. */
    public static void e(final String instanceId) {
        final boolean fill = AdServer.find(instanceId) != null;
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    readyInstances.add(instanceId);
                    interstitialListener.onInterstitialAdReady(instanceId);
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(AdServer.NO_FILL));
                }
            }
        });
    }

    /** Shows the interstitial of an instance id that is ready: it opens, then closes. */
    public static void f(final String instanceId) {
        if (!readyInstances.remove(instanceId)) return;
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdOpened(instanceId);
            }
        });
        AdServer.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialAdClosed(instanceId);
            }
        });
    }

    /** Whether the interstitial of an instance id is ready to show. */
    public static boolean g(String instanceId) {
        return readyInstances.contains(instanceId);
    }
}
