package com.ironsource.mediationsdk.c;

import android.app.Activity;

/**
 * Stand-in for IronSource's integration check: there is no integration to check.
 */
public class a {

    public static void a(Activity activity) {
    }
}
