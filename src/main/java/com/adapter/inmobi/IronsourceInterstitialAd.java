/*
 * Requests and shows an ironSource demand-only interstitial for one instance ID. startRequestAd
 * reads "appKey,instanceId" from adIdVals, registers listener with IronsourceManager under that
 * ID, has the manager initialise the SDK, and then calls IronSource.e with the ID. The manager's
 * shared SDK listener routes callbacks by instance ID to listener, which turns them into notify
 * calls. isLoaded and startShowAd ask IronSource.g, so readiness is never tracked locally.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.InterstitialAdConfig;
import com.adapter.listener.InterstitialAdListener;
import com.adapter.util.LogUtil;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

public class IronsourceInterstitialAd extends BaseInterstitialAd {

	/**
	 * Key under which listener is registered with IronsourceManager, and the ID passed to each
	 * IronSource call.
	 */
	private String mInstanceID;
	public static final int ADPLAT_ID = 647;

	public IronsourceInterstitialAd(Context context, InterstitialAdConfig interstitialAdConfig, AdPlatConfig adPlatConfig, InterstitialAdListener interstitialAdListener) {
		super(context, interstitialAdConfig, adPlatConfig, interstitialAdListener);
	}

	@Override
	public boolean startRequestAd() {
		String vals = adPlatConfig.adIdVals;
		String[] valsArr = vals.split(",");
		if (valsArr.length < 2) {
			return false;
		}
		String appKey = valsArr[0];
		mInstanceID = valsArr[1];
		log( "广告开始 pid : " + mInstanceID);

		// Both parts must be non-empty, e.g. "key123,0" gives appKey "key123" and instance "0".
		if (TextUtils.isEmpty(appKey)||TextUtils.isEmpty(mInstanceID)) {
			return false;
		}
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}
		log("广告开始请求");
		// Registered before init and the request so callbacks for this instance find a listener; a
		// second adapter with the same ID replaces this one.
		IronsourceManager.getInstance().addInterstitialListener(listener, mInstanceID);
		// After the first call in the process, initSdk does nothing, so later app keys are
		// ignored.
		IronsourceManager.getInstance().initSdk((Activity) ctx, appKey);
		IronSource.e(mInstanceID);
		// True means the request was issued; the result comes through listener.
		return true;
	}

	@Override
	public void startShowAd() {
		log( " startShowAd");
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}

		// Shows only when g(mInstanceID) passes. An exception from f is logged and reported as a
		// close, the same as a show failure.
		if (IronSource.g(mInstanceID)) {
			try{
				IronSource.f(mInstanceID);
			}catch (Exception e){
				log("show error:"+e.toString());
				notifyCloseAd();
			}
		}
	}

	@Override
	public boolean isLoaded() {
		// Readiness comes straight from the SDK for this instance ID.
		return IronSource.g(mInstanceID);
	}

	@Override
	public void onFinishClearCache() {
		log("onFinishClearCache");
	}

	@Override
	public void requestTimeOut() {
		log("requestTimeOut");
		// Only finish() runs; no flag is set, so listener still forwards callbacks that arrive
		// later.
		finish();
	}

	/**
	 * 广告加载
	 */
	private ISDemandOnlyInterstitialListener listener = new ISDemandOnlyInterstitialListener() {
		@Override
		public void onInterstitialAdReady(String instanceId) {
			log("onInterstitialAdReady:"+instanceId);
			notifyRequestAdSuccess();
		}

		@Override
		public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
			log("onInterstitialAdLoadFailed:"+instanceId+" error:"+error.b());
			notifyRequestAdFail(error.b());
		}

		@Override
		public void onInterstitialAdOpened(String instanceId) {
			log("onInterstitialAdOpened:"+instanceId);
			notifyShowAd();
		}

		@Override
		public void onInterstitialAdClosed(String instanceId) {
			log("onInterstitialAdClosed:"+instanceId);
			notifyCloseAd();
		}

		@Override
		public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
			log("onInterstitialAdShowFailed:"+instanceId+" error:"+error.b());
			// A show failure is reported as a close, so the caller handles it like a dismissed ad.
			notifyCloseAd();
		}

		@Override
		public void onInterstitialAdClicked(String instanceId) {
			log("onInterstitialAdClicked:"+instanceId);
			notifyClickAd();
		}
	};

	private void log(String msg) {
		LogUtil.LogDByDebug(adPlatConfig.platId + "------Ironsource interstitial " + msg);
	}
}
