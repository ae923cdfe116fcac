/*
 * Shows one InMobi banner inside a centered 320x50 dp container for the aggregator's banner slot.
 * startRequestAd reads the "appId,placementId" config and checks that the shared InMobiSdkManager
 * is initialized. On the UI thread it then builds a fresh banner view and container and wires them
 * to the bannerAdListener field. A load success reports to the aggregator and passes the container
 * to addAdView. A load failure passes on the status text. The callbacks read isTimeOut and ctx, so
 * results that arrive after requestTimeOut or while the activity is finishing are dropped.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.BannerAdSetting;
import com.adapter.listener.BannerAdListener;
import com.adapter.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

public class InMobiBannerAdapter extends BannerAdapterBase {

    //渠道统一ID
    public static final int ADPLAT_ID = 106;

    //聚合广告商返回的广告Id
    private Long mPid;

    //广告渠道提供的banner广告View
    private InMobiBanner mBanner;

    //承载banner的广告容器，界面使用这个容器
    private RelativeLayout adContainer;


    public InMobiBannerAdapter(ViewGroup rootView, Context ctx, BannerAdSetting adSetting,
                               AdPlatConfig adPlatConfig, BannerAdListener listener) {
        super(rootView, ctx, adSetting, adPlatConfig, listener);
    }

    // 发起广告请求
    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // 配置格式: appId,placementId
        String[] adUnitIds = adPlatConfig.adIdVals.split(",");
        // A config with fewer than two comma fields, such as "12345", skips to return false.
        // Fields after the second are ignored.
        if (adUnitIds.length >= 2) {
            String appId = adUnitIds[0];
            // A non-numeric placement such as "abc" makes Long.parseLong throw
            // NumberFormatException out of this method instead of returning false.
            mPid = Long.parseLong(adUnitIds[1]);
            log("pid : " + mPid);

            if (TextUtils.isEmpty(appId) || mPid == null) return false;
            // ctx is cast to Activity here and in every callback, so it must be an Activity or the
            // cast throws ClassCastException.
            if (null == ctx || ((Activity) ctx).isFinishing()) return false;

            // 初始化成功才继续，没有则返回失败
            if (InMobiSdkManager.getInstance(ctx, appId).isInit()) {
                log("start request");
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 每次请求都重新创建banner view
                        mBanner = new InMobiBanner(ctx, mPid);
                        mBanner.setEnableAutoRefresh(false);
                        mBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
                        mBanner.setListener(bannerAdListener);

                        adContainer = new RelativeLayout(ctx);

                        // The size is in dp and converted with dp2px. At density 2.75, 320 becomes
                        // 880 px and 50 becomes 138 px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2px(320), dp2px(50));
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adContainer.setLayoutParams(params);
                        // The container is held in adContainer and is attached to the page only in
                        // onAdLoadSucceeded, through addAdView.
                        adContainer.addView(mBanner, params);

                        mBanner.a();
                    }
                });

                log("return true");
                return true;
            }
        }
        return false;
    }

    // 更新渠道跟应用状态一致
    @Override
    public void onResume() {
        log("onResume");
        if (mBanner != null) {
            mBanner.e();
        }
    }

    // 更新渠道跟应用状态一致
    @Override
    public void onPause() {
        log("onPause");
        if (mBanner != null) {
            mBanner.f();
        }
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        if (bannerAdListener != null) {
            bannerAdListener = null;
        }

        // destroyDrawingCache is the standard View method. Setting mBanner to null turns later
        // onResume and onPause calls into no-ops.
        if (mBanner != null) {
            mBanner.destroyDrawingCache();
            mBanner = null;
        }
    }

    @Override
    public void requestTimeOut() {
        log("requestTimeOut");
        // The flag is set before finish(), so any load callback that arrives afterwards returns at
        // its guard.
        isTimeOut = true;
        finish();
    }

    // Banner广告回调需要的监听
    private com.inmobi.ads.a.a bannerAdListener = new com.inmobi.ads.a.a() {
        @Override
        public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
            // 已超时或页面已关闭则忽略回调
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) return;

            log("onAdLoadSucceeded");
            notifyRequestAdSuccess();
            addAdView(adContainer);
        }

        @Override
        public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) return;

            log("onAdLoadFailed: " + inMobiAdRequestStatus.b());
            // The reason passed to the aggregator is the same status value that is logged above.
            notifyRequestAdFail(inMobiAdRequestStatus.b());
        }

        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            log("onAdDisplayed");
        }

        @Override
        public void onUserLeftApplication(InMobiBanner inMobiBanner) {
            log("onUserLeftApplication");
            // A click is reported when the user leaves the app. No other callback in this listener
            // reports clicks.
            notifyClickAd();
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            log("onAdDismissed");
            notifyCloseAd();
        }
    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Inmobi Banner " + msg);
    }

    /**
     * dp转换px
     */
    private int dp2px(int dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 50 * 2.75 = 137.5, plus 0.5
        // is 138.0, which gives 138.
        return (int) (dpValue * scale + 0.5f);
    }
}
