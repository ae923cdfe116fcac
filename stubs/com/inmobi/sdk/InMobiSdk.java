package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for InMobi's SDK entry point: the ad service is not rebuilt. Initialising only logs the
 * account id.
 */
public class InMobiSdk {

    /**
     * Context and consent go unused, where InMobi's SDK uses them to start itself.
     */
    public static void a(Context context, String accountId, JSONObject consent) {
        Log.d("InMobiSdk", "init " + accountId);
    }
}
