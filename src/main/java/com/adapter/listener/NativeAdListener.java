/*
 * Callbacks for native ads; success carries all the loaded ads as one list, and there is no close.
 */
package com.adapter.listener;

import com.adapter.inmobi.NativeAdInfo;

import java.util.List;

/**
 * Implemented by the aggregator: hears what a native adapter reports.
 */
public interface NativeAdListener {

    void onRequestAdSuccess(List<NativeAdInfo> nativeAdInfos);

    void onRequestAdFail(String error);

    void onShowAd();

    void onClickAd();
}
