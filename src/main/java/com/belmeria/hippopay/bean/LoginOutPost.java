/*
 * Wraps a single bm_app_dev string, which stays null until setBm_app_dev stores a value.
 */
package com.belmeria.hippopay.bean;

public class LoginOutPost {
    private String bm_app_dev;

    public String getBm_app_dev() {
        return bm_app_dev;
    }

    public void setBm_app_dev(String bm_app_dev) {
        this.bm_app_dev = bm_app_dev;
    }
}
