/*
 * Four independent string fields with matching getters and setters. No field is derived from
 * another, and each reads null until set.
 */
package com.belmeria.hippopay.bean;

public class LoginBean {

    /**
     * status is kept as raw text; this class never compares it against expected values, so callers
     * decide what it means.
     */
    private String status;
    private String bm_name;
    private String bm_id;
    private String b_id;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBm_name() {
        return bm_name;
    }

    public void setBm_name(String bm_name) {
        this.bm_name = bm_name;
    }

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }
}
