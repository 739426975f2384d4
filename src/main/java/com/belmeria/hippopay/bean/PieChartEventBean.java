/*
 * Holds four price strings (price_zje, price_sfje, price_sxf and price_dzje) with plain accessors.
 * No field depends on another, and each stays null until set.
 */
package com.belmeria.hippopay.bean;

public class PieChartEventBean {

    private String price_zje;
    private String price_sfje;
    private String price_sxf;
    private String price_dzje;

    public String getPrice_zje() {
        return price_zje;
    }

    public void setPrice_zje(String price_zje) {
        this.price_zje = price_zje;
    }

    public String getPrice_sfje() {
        return price_sfje;
    }

    public void setPrice_sfje(String price_sfje) {
        this.price_sfje = price_sfje;
    }

    public String getPrice_sxf() {
        return price_sxf;
    }

    public void setPrice_sxf(String price_sxf) {
        this.price_sxf = price_sxf;
    }

    public String getPrice_dzje() {
        return price_dzje;
    }

    /**
     * No arithmetic links price_dzje to the other three prices, so a caller that wants a derived
     * value must compute it and set it.
     */
    public void setPrice_dzje(String price_dzje) {
        this.price_dzje = price_dzje;
    }
}
