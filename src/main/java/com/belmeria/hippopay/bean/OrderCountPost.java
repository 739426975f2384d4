/*
 * Carries one bm_id string, which stays null until setBm_id is called.
 */
package com.belmeria.hippopay.bean;

public class OrderCountPost {
    //mch id
    private String bm_id;

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }
}
