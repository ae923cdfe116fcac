/*
 * Loads and shows one InMobi interstitial per aggregator request, keeping a single SDK
 * interstitial object in mInterstitial. startRequestAd resets the flags and checks the
 * "appId,placementId" config and SDK initialization. On the UI thread it builds the object once,
 * or reuses it. The adListener callbacks drive two flags. interstialLoaded, read by isLoaded,
 * turns true when an ad is received and false on failure, display or clear. isShow turns true on
 * display and false on dismissal, and it gates startShowAd. Success, failure, show, click and
 * close are each forwarded to the aggregator from their matching callbacks.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.InterstitialAdConfig;
import com.adapter.listener.InterstitialAdListener;
import com.adapter.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.b_2;

import java.util.Map;

public class InMobiInterstitialAdapter extends BaseInterstitialAd {

    //渠道统一ID
    public static final int ADPLAT_ID = 106;

    // 聚合广告商返回的广告Id
    private Long mPid;

    // 插屏广告
    private b_2 mInterstitial;

    // 插屏是否准备
    private boolean interstialLoaded = false;

    // 是否被弹出
    private boolean isShow = false;

    public InMobiInterstitialAdapter(Context context, InterstitialAdConfig config,
                                     AdPlatConfig adPlatConfig, InterstitialAdListener listener) {
        super(context, config, adPlatConfig, listener);
    }

    // 发起广告请求
    @Override
    public boolean startRequestAd() {
        // Both flags are reset synchronously, so isLoaded reports false as soon as a new request
        // begins.
        interstialLoaded = false;
        isShow = false;
        log("广告开始");
        // 配置格式: appId,placementId
        String[] adUnitIds = adPlatConfig.adIdVals.split(",");
        if (adUnitIds.length >= 2) {
            String appId = adUnitIds[0];
            // A non-numeric placement field makes Long.parseLong throw NumberFormatException
            // instead of returning false.
            mPid = Long.parseLong(adUnitIds[1]);
            log("pid : " + mPid);

            if (TextUtils.isEmpty(appId) || mPid == null) return false;
            if (null == ctx || ((Activity) ctx).isFinishing()) return false;


            // 初始化成功才继续，没有则返回失败
            if (InMobiSdkManager.getInstance(ctx, appId).isInit()) {
                log("start request");
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is reset again on the UI thread in case a callback from the
                        // previous load landed between the request call and this runnable.
                        interstialLoaded = false;
                        // The object is built only once and reused by later requests until
                        // onFinishClearCache sets it to null.
                        if (mInterstitial == null) {
                            mInterstitial = new b_2(ctx, mPid, adListener);
                        }
                        mInterstitial.a();
                    }
                });

                // Returning true only means the request was posted. Success or failure arrives
                // later through adListener.
                log("return true");
                return true;
            }
        }
        return false;
    }

    // 显示广告
    @Override
    public void startShowAd() {
        log(" startShowAd");
        // activity已销毁则不展示
        if (null == ctx || ((Activity) ctx).isFinishing()) return;
        // isShow blocks a second show while one is on screen. It is cleared on dismissal.
        if (isShow) return;

        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitial != null && mInterstitial.c()) {
                    mInterstitial.b();

                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return interstialLoaded;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        interstialLoaded = false;
        if (adListener != null) {
            adListener = null;
        }
        // With the reference dropped, the next startRequestAd builds a new object instead of
        // reusing this one.
        if (mInterstitial != null) {
            mInterstitial = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        // The flag is set before finish(), so the failure and received callbacks return at their
        // guards from then on.
        isTimeOut = true;
        finish();
    }

    private com.inmobi.ads.a.b adListener = new com.inmobi.ads.a.b() {

        @Override
        public void onAdLoadSucceeded(b_2 interstitial) {
            log("onAdLoadSucceeded");
            // This callback only sets the flag. Success is reported to the aggregator from
            // onAdReceived, which sets it first.
            interstialLoaded = true;
        }

        @Override
        public void onAdLoadFailed(b_2 interstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // 已超时或页面已关闭则忽略回调
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) return;
            // The flag is cleared only when the result is not dropped by the guard above.
            interstialLoaded = false;

            log("onAdLoadFailed");
            notifyRequestAdFail(inMobiAdRequestStatus.b());
        }

        @Override
        public void onAdReceived(b_2 interstitial) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) return;

            log("onAdReceived");
            interstialLoaded = true;
            // The loaded flag is set before notifying, so an isLoaded call made from the
            // aggregator's success handler already sees true.
            notifyRequestAdSuccess();
        }

        @Override
        public void onRewardsUnlocked(b_2 interstitial, Map<Object, Object> map) {
            log("onRewardsUnlocked");
        }

        @Override
        public void onAdDisplayFailed(b_2 interstitial) {
            // A failed display is reported through the request-failure path with the fixed reason
            // "onAdDisplayFailed".
            interstialLoaded = false;
            log("onAdDisplayFailed");
            notifyRequestAdFail("onAdDisplayFailed");
        }

        @Override
        public void onAdWillDisplay(b_2 interstitial) {
            log("onAdWillDisplay");
        }

        @Override
        public void onAdDisplayed(b_2 interstitial) {
            // A shown ad counts as used, so isLoaded is false until the next load succeeds.
            interstialLoaded = false;
            isShow = true;
            log("onAdDisplayed");
            notifyShowAd();
        }

        @Override
        public void onAdClicked(b_2 interstitial, Map<Object, Object> map) {
            // The base listener's own handling runs first, then the click is forwarded.
            super.onAdClicked(interstitial, map);
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onAdDismissed(b_2 interstitial) {
            // Clearing isShow here is what allows the next startShowAd call to go through.
            isShow = false;
            log("onAdDismissed");
            notifyCloseAd();
        }

        @Override
        public void onUserLeftApplication(b_2 interstitial) {
            // The ad stays on screen while the user is away. Its close comes with onAdDismissed.
            log("onUserLeftApplication");
        }
    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Inmobi Interstitial " + msg);
    }
}
