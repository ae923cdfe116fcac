/*
 * Runs an InMobiInterstitial as a rewarded video. startRequestAd reads "accountId,pid" from
 * adIdVals and, once the InMobi manager is initialised, builds the interstitial on the UI thread
 * with adListener. mVideoLoaded is what isLoaded reports: the receive and load-success callbacks
 * set it, while failure, display and onFinishClearCache clear it. isShow is true from
 * onAdDisplayed until onAdDismissed and makes startShowAd do nothing meanwhile. A reward unlock
 * reports completion and then the reward.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.VideoAdConfig;
import com.adapter.listener.VideoAdListener;
import com.adapter.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InmobiVideoAd extends BaseVideoAd {


	private Long mPid;
	private InMobiInterstitial mVideoAd = null;
	/**
	 * Readiness flag returned by isLoaded.
	 */
	private boolean mVideoLoaded = false;
	private boolean isShow = false;

	//渠道号，每个渠道对应唯一的ID
	public static final int ADPLAT_ID = 106;

	public InmobiVideoAd(Context context, VideoAdConfig videoAdConfig, AdPlatConfig adPlatConfig, VideoAdListener videoAdListener) {
		super(context, videoAdConfig, adPlatConfig, videoAdListener);
	}

	@Override
	public boolean startRequestAd() {
		mVideoLoaded = false;
		isShow = false;
		log( "广告开始");
		String vals = adPlatConfig.adIdVals;
		String[] valsArr = vals.split(",");
		if (valsArr.length < 2) {
			return false;
		}
		String accountId = valsArr[0];
		// Same "accountId,pid" format as the splash adapter, e.g. "abc,1234"; a non-numeric pid
		// throws NumberFormatException.
		mPid = Long.parseLong(valsArr[1]);
		log("pid : " + mPid);

		if (TextUtils.isEmpty(accountId)||mPid==null) {
			return false;
		}
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}
		if (InMobiSdkManager.getInstance(ctx, accountId).isInit()) {
			log("start request");
			((Activity)ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cleared again here because the runnable may run after other callbacks have
					// changed the flag.
					mVideoLoaded = false;
					mVideoAd = new InMobiInterstitial(ctx,mPid,adListener);
					mVideoAd.a();
				}
			});
			log("return true");
		} else {
			return false;
		}
		// True means the request was posted to the UI thread, not that an ad loaded.
		return true;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onFinishClearCache() {
		log( " onFinishClearCache");
		mVideoLoaded = false;
		// Drops both references, so isLoaded returns false and startShowAd finds no ad to show.
		if(adListener!=null){
			adListener = null;
		}
		if(mVideoAd!= null){
			mVideoAd = null;
		}
	}

	@Override
	public void requestTimeOut() {
		log( " requestTimeOut");
		// The flag makes load callbacks arriving after the timeout return early.
		isTimeOut = true;
		finish();
	}

	@Override
	public void startShowAd() {
		log( " startShowAd");
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}

		// isShow becomes true in onAdDisplayed and false on dismiss.
		if (isShow) {
			// 正在展示时，不再弹出新广告
			return;
		}
		((Activity)ctx).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread; b() is called only when mVideoAd exists and c() returns
				// true.
				if (mVideoAd != null && mVideoAd.c()) {
					mVideoAd.b();
				}
			}
		});
	}

	@Override
	public boolean isLoaded() {
		return mVideoLoaded;
	}

	/**
	 * 广告监听
	 */
	private InterstitialAdEventListener adListener = new InterstitialAdEventListener() {

		@Override
		public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
			// Failures after a timeout or while the activity is finishing are not reported.
			if ( isTimeOut|| ctx == null || ((Activity)ctx).isFinishing()) {
				return;
			}
			mVideoLoaded = false;
			log("onAdLoadFailed");
			// 广告请求异常
			notifyRequestAdFail(inMobiAdRequestStatus.b());
		}

		@Override
		public void onAdReceived(InMobiInterstitial interstitial) {
			// The same guard keeps a late success from being reported after a timeout.
			if ( isTimeOut || ctx == null || ((Activity)ctx).isFinishing()) {
				return;
			}
			log("onAdReceived");
			// isLoaded is already true when success is reported.
			mVideoLoaded = true;
			notifyRequestAdSuccess();

		}

		@Override
		public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
			// 广告请求成功
			mVideoLoaded = true;
			log("onAdLoadSucceeded");
		}

		@Override
		public void onRewardsUnlocked(InMobiInterstitial interstitial, Map<Object, Object> map) {
			log("onRewardsUnlocked");
			// Completion is reported before the reward, with an empty reward name.
			notifyVideoCompleted();
			notifyVideoRewarded("");
		}

		 @Override
		 public void onAdDisplayFailed(InMobiInterstitial interstitial) {
			 // A display failure is reported through the request-failure path.
			 mVideoLoaded = false;
			 log("onAdDisplayFailed");
			 notifyRequestAdFail("onAdDisplayFailed");
		 }

		@Override
		public void onAdWillDisplay(InMobiInterstitial interstitial) {
			log("onAdWillDisplay");
		}

		@Override
		public void onAdDisplayed(InMobiInterstitial interstitial) {
			// Cleared on display so isLoaded is false while this ad is being watched.
			mVideoLoaded = false;
			isShow = true;
			log("onAdDisplayed");
			notifyVideoStarted();
		}

		@Override
		public void onAdClicked(InMobiInterstitial interstitial, Map<Object, Object> map) {
			log("onAdClickeds");
			notifyClickAd();
		}

		@Override
		public void onAdDismissed(InMobiInterstitial interstitial) {
			// Clearing isShow lets the next startShowAd show an ad again.
			isShow = false;
			log("onAdDismissed");
			notifyCloseVideoAd();
		}

		@Override
		public void onUserLeftApplication(InMobiInterstitial interstitial) {
			// The ad stays on screen while the user is away. Its close comes with onAdDismissed.
			log("onUserLeftApplication");
		}
	};

	private void log(String msg) {
		LogUtil.LogDByDebug(adPlatConfig.platId + "------Inmobi Video " + msg);
	}
}
