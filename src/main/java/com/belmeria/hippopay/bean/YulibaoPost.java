/*
 * Carries a single bm_id string through one getter and one setter.
 */
package com.belmeria.hippopay.bean;

public class YulibaoPost {

    private String bm_id;

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }
}
