/*
 * Holds the process-wide InMobi SDK setup and two screen-size helpers. The adapters call
 * getInstance(ctx, appId).isInit() before each request. The first such call runs the SDK
 * initialization with the app id and a consent JSON, then marks the manager as initialized. The
 * width helper is used by the native adapter to size its media view.
 */
package com.adapter.inmobi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class InMobiSdkManager {

    /**
     * Built on the first getInstance call and kept for the life of the process. Later calls return
     * it whatever appId they pass.
     */
    private static InMobiSdkManager instance;
    private boolean init = false;

    private InMobiSdkManager(Context context, String appId) {
        inmobiSDKInit(context, appId);
        // The flag is set only after the SDK call returns. If that call throws, instance stays
        // null and the next getInstance call tries again.
        init = true;
    }

    public static InMobiSdkManager getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new InMobiSdkManager(context, appId);
        }
        return instance;
    }

    private void inmobiSDKInit(Context context, String appId) {
        // GDPR 同意信息随初始化一起传入
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiSdk.a(
                context,
                appId,
                consentObject);
    }

    public boolean isInit() {
        return init;
    }

    // 获取屏幕宽
    public static int getDeviceSceenWidth(Context cxt) {
        WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // A fresh DisplayMetrics has widthPixels of 0, so this method returns 0 if the reflective
        // call below fails.
        int screenWidth = dm.widthPixels;
        try {
            // getRealMetrics is looked up by reflection. It fills dm with the full display size,
            // including areas taken by system bars.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }

    // 获取屏幕高
    public static int getDeviceSceenHeight(Context cxt) {
        WindowManager wm = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // The same fallback applies: the height stays 0 unless getRealMetrics fills dm.
        int screenHeight = dm.heightPixels;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }
}
