/*
 * Native ad display kinds; the native adapter's content map carries one under "type".
 */
package com.pdragon.ad;

/**
 * How the host shows a native ad: DATA_VIEW means the ad comes as data plus a ready view.
 */
public enum FeedAdsType {
    DATA_VIEW
}
