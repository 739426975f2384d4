/*
 * Bundles bm_id, price and v_code strings, each stored and returned unchanged.
 */
package com.belmeria.hippopay.bean;

public class YulibaoWithdrawPost {

    private String bm_id;
    private String price;
    private String v_code;

    public String getBm_id() {
        return bm_id;
    }

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public String getPrice() {
        return price;
    }

    /**
     * price stays text, so a value like "100.00" is neither parsed nor range-checked here.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getV_code() {
        return v_code;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }
}
