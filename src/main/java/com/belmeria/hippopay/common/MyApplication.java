/*
 * Keeps a static handle to the running Application and stores the logged-in merchant in the
 * private "config" preferences, so any screen can look up the login by key.
 */
package com.belmeria.hippopay.common;

import android.app.Application;
import android.content.SharedPreferences;

import com.belmeria.hippopay.bean.LoginBean;

/**
 * Keeps the logged-in merchant (bm_id, bm_name, b_id) in the "config" preferences.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity is created.
     */
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static MyApplication getApplication() {
        return application;
    }

    private SharedPreferences getConfig() {
        return getSharedPreferences("config", MODE_PRIVATE);
    }

    /**
     * 读取登录信息, 未登录时为 null
     */
    public String getConfigInfoString(String key) {
        return getConfig().getString(key, null);
    }

    public void saveUserInfo(LoginBean loginBean) {
        getConfig().edit()
                .putString("bm_id", loginBean.getBm_id())
                .putString("bm_name", loginBean.getBm_name())
                .putString("b_id", loginBean.getB_id())
                .apply();
    }

    public void clearUserInfo() {
        // Only the three login keys are removed, so other entries in "config", such as the
        // "order_voice" switch that SharedPreferenceUtil writes, survive.
        getConfig().edit().remove("bm_id").remove("bm_name").remove("b_id").apply();
    }
}
