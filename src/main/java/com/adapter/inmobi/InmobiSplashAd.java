/*
 * Shows an InMobi native ad as a full-screen splash with a countdown skip badge. startRequestAd
 * reads "accountId,pid" from adIdVals, checks that the shared InMobi manager is initialised, and
 * on the UI thread builds an InMobiNative wired to nativeAdEventListener. When the load succeeds,
 * and the activity is not finishing, no timeout has fired and onFinishClearCache has not run, the
 * listener lays the ad's primary view over the activity content and reports success and show.
 * After layout it adds a skip badge whose Timer counts down and closes the ad at zero or on a tap.
 * isTimeOut and mFinish are shared flags that each request resets.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.SplashAdConfig;
import com.adapter.listener.SplashAdListener;
import com.adapter.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import java.util.Timer;
import java.util.TimerTask;

public class InmobiSplashAd extends BaseSplashAd {
	/**
	 * Parsed from the second comma-separated part of adIdVals.
	 */
	private Long mPid;
	private Activity mActivity;
	private Timer timer;
	private InMobiNative mNative;
	public static final int ADPLAT_ID = 107;//渠道号，每个渠道对应唯一的ID
	/**
	 * Set by onFinishClearCache so that a load callback arriving afterwards does not put the ad on
	 * screen.
	 */
	private boolean mFinish = false;

	public InmobiSplashAd(ViewGroup adParentLayout, Context context, SplashAdConfig config, AdPlatConfig adPlatConfig, SplashAdListener listener) {
		super(adParentLayout, context, config, adPlatConfig, listener);
	}

	@Override
	public boolean startRequestAd() {
		// Both flags are cleared first so that a timeout or finish from an earlier request does
		// not suppress this one.
		mFinish = false;
		isTimeOut = false;
		log( "广告开始");

		// ctx must be an Activity: the ad view is later attached with addContentView on it.
		mActivity = (Activity)ctx;
		String vals = adPlatConfig.adIdVals;
		// Expected form is "accountId,pid", e.g. "abc,1234" gives accountId "abc" and mPid 1234; a
		// non-numeric second part makes Long.parseLong throw NumberFormatException.
		String[] valsArr = vals.split(",");
		if (valsArr.length < 2) {
			return false;
		}
		String accountId = valsArr[0];
		mPid = Long.parseLong(valsArr[1]);
		log("pid : " + mPid);

		if (TextUtils.isEmpty(accountId)||mPid==null) {
			return false;
		}
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return false;
		}
		// The request starts only once the manager reports it is initialised; otherwise false is
		// returned so the caller can move on.
		if (InMobiSdkManager.getInstance(ctx, accountId).isInit()) {
			log("start request");
			((Activity)ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mNative = new InMobiNative(ctx, mPid, nativeAdEventListener);
					mNative.a();
				}
			});
			log("return true");
		} else {
			return false;
		}
		// True only means the request was posted; the outcome arrives through
		// nativeAdEventListener.
		return true;

	}

	@Override
	public void onFinishClearCache() {
		log( " onFinishClearCache");
		// Only blocks a later onAdLoadSucceeded; it does not cancel a countdown already running.
		mFinish = true;
	}

	@Override
	public void requestTimeOut() {
		log( "requestTimeOut");
		// The flag is set before finish() so load callbacks that arrive later return early.
		isTimeOut = true;
		finish();
	}

	/**
	 * 加载广告监听,开发者需要在回调 onAdLoadSucceeded 里处理显示广告
	 */
	private NativeAdEventListener nativeAdEventListener = new NativeAdEventListener() {
		@Override
		public void onAdLoadSucceeded(@NonNull InMobiNative nativeAd) {

			// Checks run in order: activity gone, timed out, then cleared; any one stops the ad
			// from being shown.
			if (ctx == null || ((Activity)ctx).isFinishing()) {
				log("onAdLoadSucceeded mFinish true");
				return;
			}
			if (isTimeOut) {
				// 如果超時了，就不需要管后面
				log("onAdLoadSucceeded but isTimeout");
				return;
			}
			if (mFinish) {
				log("onAdLoadSucceeded but mFinish");
				return;
			}
			log("onAdLoadSucceeded " + " request success");
			final RelativeLayout parent=new RelativeLayout(ctx);
			// The primary view is requested at the device's full screen width and placed in a
			// full-screen RelativeLayout, centred vertically.
			final View adView = nativeAd.getPrimaryViewOfWidth(ctx,parent,parent, InMobiSdkManager.getDeviceSceenWidth(ctx));

			RelativeLayout.LayoutParams adPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			adPara.addRule(RelativeLayout.CENTER_VERTICAL);

			parent.addView(adView,adPara);

			// addContentView lays the parent over the activity's existing content instead of
			// replacing it.
			mActivity.addContentView(parent,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			// Posted so it runs after layout, when getHeight returns the ad's real height and not
			// 0.
			adView.post(new Runnable() {
				@Override
				public void run() {
					//获取广告图片实际高度
					int  adHeight= adView.getHeight();
					// Space above the centred ad, e.g. screen height 1920 and ad height 1080 give
					// (1920 - 1080) / 2 = 420, so the skip badge's top margin becomes 450.
					int  paddingTop = (InMobiSdkManager.getDeviceSceenHeight(ctx) - adHeight) / 2;
					// If the app has no ic_ad_skip drawable, resId is -1: there is no skip button
					// to count down on, so the ad closes at once.
					int resId = getIdByName(ctx);
					if (resId == -1) {
						notifyCloseAd();
						return;
					}
					Drawable skipBg = ctx.getResources().getDrawable(resId);
					RelativeLayout skipView = addSkipButton(skipBg);
					RelativeLayout.LayoutParams skipPara = new RelativeLayout.LayoutParams(skipBg.getIntrinsicWidth(), skipBg.getIntrinsicHeight());
					skipPara.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					skipPara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					// Badge sits at the top right, 30 px below the ad's top edge and 40 px in from
					// the right.
					skipPara.setMargins(0,paddingTop + 30,40,0);
					parent.addView(skipView,skipPara);
				}
			});
			// Success and show are reported at once, before the posted runnable adds the skip
			// badge.
			notifyRequestAdSuccess();
			notifyShowAd();

		}

		@Override
		public void onAdLoadFailed(@NonNull InMobiNative nativeAd,
								   @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
			log("onAdLoadFailed");
			// A failure after a timeout or while the activity is finishing is dropped, so only
			// live requests report failure.
			if ( isTimeOut || ctx == null || ((Activity)ctx).isFinishing()) {
				return;
			}
			notifyRequestAdFail("onAdLoadFailed");
		}

		@Override
		public void onAdFullScreenDismissed(InMobiNative nativeAd) {
			log("onAdFullScreenDismissed");
		}

		@Override
		public void onAdFullScreenWillDisplay(InMobiNative nativeAd) {
			log("onAdFullScreenWillDisplay");
		}

		@Override
		public void onAdFullScreenDisplayed(InMobiNative nativeAd) {
			log("onAdFullScreenDisplayed");
		}

		@Override
		public void onUserWillLeaveApplication(InMobiNative nativeAd) {
			log("onUserWillLeaveApplication");
		}

		@Override
		public void onAdImpressed(@NonNull InMobiNative nativeAd) {
			log("onAdImpressed");
		}

		@Override
		public void onAdClicked(@NonNull InMobiNative nativeAd) {
			log("onAdClicked");
			notifyClickAd();
		}

		@Override
		public void onAdStatusChanged(@NonNull InMobiNative nativeAd) {
			log("onAdStatusChanged");
		}
	};

	/*倒数计时数字*/
	private int downNumber = 5;
	/**
	 * 添加跳过
	 */
	private RelativeLayout addSkipButton(Drawable skipBg) {
		// The field keeps the newest Timer so the tick, the finishing check and the skip tap can
		// all cancel it.
		timer = new Timer();
		RelativeLayout layout = new RelativeLayout(ctx);
		layout.setBackgroundDrawable(skipBg);
		layout.setPadding(0, 0, 0, 0);

		int skipWidth = skipBg.getIntrinsicWidth();

		//文字
		RelativeLayout.LayoutParams countdownPara = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		countdownPara.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		countdownPara.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Countdown digit sits 15% of the badge width from its left edge; the skip label sits 22%
		// of it from the right edge.
		countdownPara.setMargins((int) (skipWidth * 0.15f), 0, 0, 0);
		final TextView countdownText = new TextView(ctx);
		countdownText.getPaint().setFakeBoldText(true);
		countdownText.setTextColor(Color.WHITE);
		countdownText.setText(String.valueOf(downNumber));
		layout.addView(countdownText, countdownPara);

		// First tick after 1 s, then every 1 s; starting at 5 the badge shows 4, 3, 2, 1, 0, and
		// the sixth tick sees 0 and closes, about 6 s after the badge appears.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {

				// This branch runs on the timer thread: once the activity is gone it cancels the
				// timer and closes without touching views.
				if (ctx == null || ((Activity)ctx).isFinishing()) {
					if (timer != null) {
						timer.cancel();
					}
					notifyCloseAd();
					return;
				}
				((Activity)ctx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (downNumber <= 0) {
							if (timer != null) {
								timer.cancel();
							}
							notifyCloseAd();

						} else {
							downNumber--;
							countdownText.setText(String.valueOf(downNumber));
						}
					}
				});
			}
		}, 1000, 1000);

		RelativeLayout.LayoutParams skipTextPara = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		skipTextPara.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		skipTextPara.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		skipTextPara.setMargins(0, 0, (int) (skipWidth * 0.22f), 0);
		TextView skipText = new TextView(ctx);
		skipText.setText("跳过");
		skipText.setTextColor(Color.WHITE);
		skipText.getPaint().setFakeBoldText(true);
		layout.addView(skipText, skipTextPara);

		skipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A tap stops the countdown first so no later tick closes the ad a second time,
				// then closes and finishes on the UI thread.
				if (timer != null) {
					timer.cancel();
				}
				((Activity)ctx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						notifyCloseAd();
						finish();
					}
				});
			}
		});
		return layout;
	}

	//根据资源名称获取该资源在应用程序中的id值
	private int getIdByName(Context context){
		// Stays -1 when the R class, its drawable inner class or the ic_ad_skip field cannot be
		// found; the exception is only printed.
		int resId=-1;
		try {
			Class[] clazzes = Class.forName(context.getPackageName() + ".R").getClasses();
			Class resClass=null;
			for(Class clazz : clazzes) {
				// Inner class names look like "pkg.R$drawable"; the part after '$' is compared.
				String name = clazz.getName().split("\\$")[1];
				if (name.equals("drawable")) {
					resClass = clazz;
					break;
				}
			}
			if(resClass!=null){
				// ic_ad_skip is a static field, so the object passed to getInt is ignored.
				resId=resClass.getField("ic_ad_skip").getInt(resClass);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	/**
	 Log 日志
	 */
	private void log(String msg) {
		// Each message is prefixed with the platform ID from the config.
		LogUtil.LogDByDebug(adPlatConfig.platId + "------Inmobi Splash " + msg);
	}
}
