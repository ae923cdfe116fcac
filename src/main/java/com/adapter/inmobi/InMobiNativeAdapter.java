/*
 * Requests one InMobi native ad and turns its asset values into a NativeAdInfo whose content map
 * holds a ready view tree and its text fields. startRequestAd clears mFinish and isTimeOut, checks
 * the "appId,placementId" config and SDK initialization, and builds a new native object on the UI
 * thread. onAdLoadSucceeded checks the activity, mFinish, isTimeOut and the four required assets,
 * then builds the info with setNativeAdInfo and reports a one-item list. setNativeAdInfo wraps the
 * media view, sized to 68% of the screen width, in a gray RelativeLayout and adds an "Ad" label on
 * top of it. Impressions and clicks from the SDK listener are forwarded as show and click.
 */
package com.adapter.inmobi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adapter.config.AdPlatConfig;
import com.adapter.config.NativeAdSetting;
import com.adapter.listener.NativeAdListener;
import com.adapter.util.LogUtil;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.pdragon.ad.FeedAdsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InMobiNativeAdapter extends NativeAdapterBase {

    //渠道统一ID
    public static final int ADPLAT_ID = 106;

    //聚合广告商返回的广告Id
    private Long mPid;
    /**
     * Set by onFinishClearCache and cleared by startRequestAd. While it is set, a load success is
     * not reported.
     */
    private boolean mFinish = false;

    //原生广告
    private com.inmobi.ads.c mNative;

    public InMobiNativeAdapter(Context context, NativeAdSetting adSetting, AdPlatConfig adPlatConfig, NativeAdListener adListener) {
        super(context, adSetting, adPlatConfig, adListener);
    }

    @Override
    public boolean startRequestAd(final int adSize) {
        // Reset on every request so that a previous clear or timeout does not block this one.
        mFinish = false;
        isTimeOut = false;
        log("广告开始");

        // 配置格式: appId,placementId
        String[] adUnitIds = adPlatConfig.adIdVals.split(",");
        if (adUnitIds.length >= 2) {
            String appId = adUnitIds[0];
            // A non-numeric placement field makes Long.parseLong throw NumberFormatException out
            // of this method.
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
                        // Each request builds a new native object wired to nativeAdEventListener.
                        // The previous reference is replaced.
                        mNative = new com.inmobi.ads.c(ctx, mPid, nativeAdEventListener);
                        mNative.a();
                    }
                });

                log("return true");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Only the flag changes here. mNative is kept, and its later success callback is ignored.
        mFinish = true;
    }

    @Override
    public void requestTimeOut() {
        // Late load callbacks are dropped from here on.
        log("requestTimeOut");
        // Unlike the banner and interstitial adapters, no finish() call is made here. Only the
        // flag is set.
        isTimeOut = true;
    }

    // 原生广告需要处理监听的对象
    private com.inmobi.ads.a.c nativeAdEventListener = new com.inmobi.ads.a.c() {
        @Override
        public void onAdLoadSucceeded(@NonNull com.inmobi.ads.c nativeAd) {
            // activity已销毁则忽略回调
            if (null == ctx || ((Activity) ctx).isFinishing()) {
                log("onAdLoadSucceeded mFinish true");
                return;
            }

            if (mFinish || isTimeOut) {
                log("onAdLoadSucceeded mFinish true");
                return;
            }

            // 图标、标题、描述、按钮文字缺一则不使用该广告
            if (nativeAd.g() == null || nativeAd.e() == null || nativeAd.f() == null || nativeAd.i() == null) {
                log("onAdLoadSucceeded is null ");
                notifyRequestAdFail("无填充");
                return;
            }

            NativeAdInfo nativeAdInfo = setNativeAdInfo(ctx, nativeAd);
            if (null == nativeAdInfo) {
                notifyRequestAdFail("无填充");
                return;
            }
            // The aggregator receives a list, but this adapter always puts exactly one item in it.
            List<NativeAdInfo> nativeAdInfos = new ArrayList<>();
            nativeAdInfos.add(nativeAdInfo);

            log("onAdLoadSucceeded  request success");
            notifyRequestAdSuccess(nativeAdInfos);
        }

        @Override
        public void onAdLoadFailed(@NonNull com.inmobi.ads.c nativeAd, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) return;

            log("onAdLoadFailed");
            // A fixed reason string is sent. The SDK status object is not passed on.
            notifyRequestAdFail("onAdLoadFailed");
        }

        @Override
        public void onAdImpressed(@NonNull com.inmobi.ads.c nativeAd) {
            log("onAdImpressed");
            // Impressions come from this SDK callback, not from the NativeAdInfo onShowNativeAd
            // hook, which only logs.
            notifyShowAd();
        }

        @Override
        public void onAdClicked(@NonNull com.inmobi.ads.c nativeAd) {
            log("onAdClicked");
            notifyClickAd();
        }

        @Override
        public void onAdStatusChanged(@NonNull com.inmobi.ads.c nativeAd) {
            log("onAdStatusChanged");
        }

        @Override
        public void onAdFullScreenWillDisplay(com.inmobi.ads.c nativeAd) {
            log("onAdFullScreenWillDisplay");
        }

        @Override
        public void onAdFullScreenDisplayed(com.inmobi.ads.c nativeAd) {
            log("onAdFullScreenDisplayed");
        }

        @Override
        public void onUserWillLeaveApplication(com.inmobi.ads.c nativeAd) {
            log("onUserWillLeaveApplication");
        }

        @Override
        public void onAdFullScreenDismissed(com.inmobi.ads.c nativeAd) {
            log("onAdFullScreenDismissed");
        }
    };

    private NativeAdInfo setNativeAdInfo(Context context, final com.inmobi.ads.c nativeAd) {
        // 承载广告view的parentView
        ViewGroup parentView = new RelativeLayout(context);

        // The gray background shows around the media view wherever the container is larger than
        // the view.
        parentView.setBackgroundColor(Color.parseColor("#BBBBBB"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 创建广告view，宽度为屏幕宽的0.68
        int displayMetricsWidth = InMobiSdkManager.getDeviceSceenWidth(context);
        // On a device whose real width is 1080 px, 0.68 * 1080 = 734.4, which is truncated to 734
        // px.
        int width = (int) (0.68 * displayMetricsWidth);
        View mediaView = nativeAd.a(context, parentView, parentView, width);

        // The media view is centered inside parentView, which is also returned in the map as
        // parent_view.
        parentView.addView(mediaView, params);
        // The label is added after the media view, so RelativeLayout draws it on top of the media.
        addAdText(context, parentView);

        // These keys are what the aggregator reads from the info content. "company" and "type" are
        // fixed values, and the rest are copied from nativeAd.
        final HashMap<String, Object> adInfo = new HashMap<>();
        adInfo.put("parent_view", parentView);
        adInfo.put("media_view", mediaView);
        adInfo.put("title", nativeAd.e());
        adInfo.put("sub_title", nativeAd.f());
        adInfo.put("icon_url", nativeAd.g());
        adInfo.put("click_button_txt", nativeAd.i());
        adInfo.put("rating", nativeAd.j());
        adInfo.put("click_url", nativeAd.h());
        adInfo.put("company", "Inmobi");
        adInfo.put("type", FeedAdsType.DATA_VIEW);
        // Of the three hooks, only the click one forwards to the SDK object. Show and remove only
        // log.
        NativeAdInfo info = new NativeAdInfo(new NativeAdInfo.NativeAdInfoListener() {
            @Override
            public void onShowNativeAd(View view) {
                log("  onShowNativeAd");
            }

            @Override
            public void onClickNativeAd(View view) {
                log("requestNativeAds setNativeInstallAdInfo  onClickNativeAd");
                // 点击时通知InMobi广告
                nativeAd.l();
            }

            @Override
            public void onRemoveNativeAd(View view) {
                log("requestNativeAds setNativeInstallAdInfo  onRemoveNativeAd");
            }
        });
        info.setContent(adInfo);
        return info;
    }

    /**
     * 添加广告标签
     */
    private void addAdText(Context context, ViewGroup parentView) {
        TextView adTxtView = new TextView(context);
        adTxtView.setText("Ad");
        // An alpha of 180 out of 255 makes the label background about 71% opaque dark gray.
        adTxtView.setBackgroundColor(Color.argb(180, 30, 30, 30));
        adTxtView.setTextColor(Color.rgb(180, 180, 180));
        adTxtView.setTextSize(9);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels: 2 px from the top and 2 px from the end edge.
        params.setMargins(0, 2, 2, 0);
        // Together with ALIGN_PARENT_TOP, this places the label in the top end corner, which is
        // the top right in left-to-right layouts.
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parentView.addView(adTxtView, params);
    }

    private void log(String msg){
        LogUtil.LogDByDebug(adPlatConfig.platId + "------Inmobi Native " + msg);
    }
}
