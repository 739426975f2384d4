/*
 * Read-only order totals: the overall amount and count, plus the refunded amount and count, all
 * kept as strings.
 */
package com.belmeria.hippopay.bean;

/**
 * 订单统计: 金额与笔数, 以及退款金额与笔数
 */
public class OrderInfoBean {

    private String total_price;
    private String total_num;
    private String tk_price;
    private String tk_num;

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTk_price() {
        return tk_price;
    }

    public String getTk_num() {
        return tk_num;
    }
}
