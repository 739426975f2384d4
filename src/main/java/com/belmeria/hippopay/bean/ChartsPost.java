/*
 * Mutable holder pairing a bm_id string with a type string; both read null until their setters
 * store a value.
 */
package com.belmeria.hippopay.bean;

public class ChartsPost {
    //mch id
    private String bm_id;
    //type
    private String type;

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
