package com.adapter.config;

/**
 * Settings the aggregator hands to an adapter's base class. The adapters read none of them.
 */
public class NativeAdSetting {
}
