package com.union_test.toutiao.utils;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner loader (an ad service is not rebuilt): it serves no ad, so
 * every load ends with the container emptied and the caller told to clear it.
 */
public class BannerExpressHelper {

    public interface BannerAdCallback {
        void onClearAd();
    }

    public void loadBannerAd(float widthDp, String codeId, Activity activity, BannerAdCallback callback, ViewGroup container) {
        container.removeAllViews();
        callback.onClearAd();
    }
}
