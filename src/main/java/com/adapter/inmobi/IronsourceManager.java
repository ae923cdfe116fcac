/*
 * Process-wide singleton that initialises ironSource once and spreads its single demand-only
 * interstitial and rewarded-video callbacks over per-instance listeners. Adapters first register a
 * listener keyed by instance ID through addInterstitialListener or addVideoListener, then call
 * initSdk. initSdk installs interstitialListener and rewardedVideoListener with the SDK; each
 * callback looks the instance ID up in the matching map and forwards the same call with the same
 * arguments. Callbacks for an ID with no registered listener are only logged.
 */
package com.adapter.inmobi;

import android.app.Activity;

import com.adapter.util.LogUtil;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class IronsourceManager {

	private static final String TAG = "IronsourceManager";
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static IronsourceManager instance;
	/**
	 * Static flag, set at the start of initSdk's body.
	 */
	private static boolean init = false;
	/**
	 * Instance ID to adapter listener; one listener per ID, a later put replaces the earlier one,
	 * and entries are never removed.
	 */
	private Map<String, ISDemandOnlyInterstitialListener> mInterslistenerMap = new HashMap<>();
	private Map<String, ISDemandOnlyRewardedVideoListener> mVideolistenerMap = new HashMap<>();

	/**
	 * Creates the instance on the first call; the lock is taken only while instance is still null.
	 */
	public static IronsourceManager getInstance(){
		if (instance == null){
			synchronized (IronsourceManager.class){
				if (instance == null){
					instance = new IronsourceManager();
				}
			}
		}
		return instance;
	}

	public void initSdk(Activity activity, String appKey) {
		if (!init) {
			// The flag is set before any SDK call, so even if one of them throws, later calls skip
			// initialisation.
			init = true;
			IronSource.a("DBT");
			// Both ad units are initialised with the first caller's appKey and activity.
			IronSource.a(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.INTERSTITIAL);
			com.ironsource.mediationsdk.c.a.a(activity);
			// The routers are installed only after initialisation, so they handle callbacks for
			// every registered instance from then on.
			IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
			IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoListener);
			log("初始化成功");
		}
	}

	/**
	 * Reports only the flag set when initSdk first runs.
	 */
	public boolean isInit() {
		return init;
	}

	void addInterstitialListener(ISDemandOnlyInterstitialListener listener,String instanceId){
		mInterslistenerMap.put(instanceId,listener);
	}

	void addVideoListener(ISDemandOnlyRewardedVideoListener listener,String instanceId){
		mVideolistenerMap.put(instanceId,listener);
	}

	ISDemandOnlyInterstitialListener interstitialListener = new ISDemandOnlyInterstitialListener() {
		@Override
		public void onInterstitialAdReady(String instanceId) {
			log("onInterstitialAdReady:"+instanceId);
			// Forwards only when the ID is registered with a non-null listener; the same check is
			// repeated in every callback below.
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdReady(instanceId);
			}
		}

		@Override
		public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
			log("onInterstitialAdLoadFailed:"+instanceId+" error"+error.b());
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdLoadFailed(instanceId, error);
			}
		}

		@Override
		public void onInterstitialAdOpened(String instanceId) {
			log("onInterstitialAdOpened:"+instanceId);
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdOpened(instanceId);
			}
		}

		@Override
		public void onInterstitialAdClosed(String instanceId) {
			log("onInterstitialAdClosed:"+instanceId);
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdClosed(instanceId);
			}
		}

		@Override
		public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
			// Logs without the error text, though the error is still passed on.
			log("onInterstitialAdShowFailed:"+instanceId);
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdShowFailed(instanceId, error);
			}
		}

		@Override
		public void onInterstitialAdClicked(String instanceId) {
			log("onInterstitialAdClicked:"+instanceId);
			if (mInterslistenerMap.containsKey(instanceId)&& mInterslistenerMap.get(instanceId)!=null){
				mInterslistenerMap.get(instanceId).onInterstitialAdClicked(instanceId);
			}
		}
	};

	ISDemandOnlyRewardedVideoListener rewardedVideoListener = new ISDemandOnlyRewardedVideoListener() {
		@Override
		public void onRewardedVideoAdLoadSuccess(String instanceId) {
			log("onRewardedVideoAdLoadSuccess:"+instanceId);
			// Rewarded-video callbacks are routed the same way, through mVideolistenerMap.
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdLoadSuccess(instanceId);
			}
		}

		@Override
		public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
			log("onRewardedVideoAdLoadFailed:"+instanceId+" error"+error.b());
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdLoadFailed(instanceId, error);
			}
		}

		@Override
		public void onRewardedVideoAdOpened(String instanceId) {
			log("onRewardedVideoAdOpened:"+instanceId);
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdOpened(instanceId);
			}
		}

		@Override
		public void onRewardedVideoAdClosed(String instanceId) {
			log("onRewardedVideoAdClosed:"+instanceId);
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdClosed(instanceId);
			}
		}

		@Override
		public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
			log("onRewardedVideoAdShowFailed:"+instanceId);
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdShowFailed(instanceId, error);
			}
		}

		@Override
		public void onRewardedVideoAdRewarded(String instanceId) {
			// Reward callbacks are forwarded unchanged; no reward amount is read here.
			log("onRewardedVideoAdRewarded:"+instanceId);
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdRewarded(instanceId);
			}
		}

		@Override
		public void onRewardedVideoAdClicked(String instanceId) {
			log("onRewardedVideoAdClicked:"+instanceId);
			if (mVideolistenerMap.containsKey(instanceId)&& mVideolistenerMap.get(instanceId)!=null){
				mVideolistenerMap.get(instanceId).onRewardedVideoAdClicked(instanceId);
			}
		}
	};


	private static void log(String msg) {
		// TAG is joined to the message with no separator, e.g. "IronsourceManager初始化成功".
		LogUtil.LogDByDebug(TAG + msg);
	}
}
