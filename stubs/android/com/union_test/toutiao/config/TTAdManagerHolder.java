package com.union_test.toutiao.config;

/**
 * Stand-in for the ad SDK's setup (an ad service is not rebuilt): only the banner slot id.
 */
public class TTAdManagerHolder {
    public static final String CODEID_BANNER = "banner";
}
