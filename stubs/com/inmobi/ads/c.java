package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the native ad class of InMobi's SDK under its short name: the same ad as
 * InMobiNative, heard through com.inmobi.ads.a.c, with getters for its fields.
 */
public class c extends InMobiNative {

    public c(Context context, long placementId, com.inmobi.ads.a.c listener) {
        super(context, placementId, listener);
    }

    /** Primary view of the given width. */
    public View a(Context context, View convertView, ViewGroup parent, int width) {
        return getPrimaryViewOfWidth(context, convertView, parent, width);
    }

    /** Title. */
    public String e() {
        return ad[0];
    }

    /** Description. */
    public String f() {
        return ad[1];
    }

    /** Icon url. */
    public String g() {
        return ad[2];
    }

    /** Landing url. */
    public String h() {
        return ad[5];
    }

    /** Button text. */
    public String i() {
        return ad[3];
    }

    /** Rating, or null when the ad has none. */
    public Float j() {
        return ad[4] == null ? null : Float.valueOf(ad[4]);
    }

    /** Reports a click that the host saw. */
    public void l() {
        reportClick();
    }
}
