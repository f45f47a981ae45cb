/*
 * Ad kinds, each holding the simple class name that ECAd appends to the platform's package.
 */
package com.ec.union.ad.sdk.api;

/**
 * Each type names the class that implements it in a platform's adapter package.
 */
public enum ECAdType {
    REWARDVIDEO("RewardVideo"),
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    FULLVIDEO("FullVideo");

    public final String clsNm;

    ECAdType(String clsNm) {
        this.clsNm = clsNm;
    }
}
