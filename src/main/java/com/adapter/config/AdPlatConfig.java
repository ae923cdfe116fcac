/*
 * Plain mutable holder; tests and the example set both fields directly before building an adapter.
 */
package com.adapter.config;

/**
 * One ad platform's entry in the aggregator's config: its platform id and its comma-separated ad
 * id values, such as "appId,placementId".
 */
public class AdPlatConfig {

    public int platId;

    public String adIdVals;
}
