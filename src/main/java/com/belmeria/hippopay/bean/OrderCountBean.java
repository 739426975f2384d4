/*
 * Groups a status string with five amount and count strings. Every value is text, so any sum or
 * comparison needs parsing by the caller. A value that was never set reads as null.
 */
package com.belmeria.hippopay.bean;

public class OrderCountBean {

    //昨天成功总订单金额
    private String yesterday;
    /**
     * status is unrelated to the five amount and count fields, and this class attaches no meaning
     * to its values.
     */
    private String status;
    //今天成功总订单金额
    private String today_price;
    //今天成功总订单数量
    private String today_count;
    //今天以前结算总金额
    private String history_price;
    //今天以前成功总订单
    private String history_count;

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToday_price() {
        return today_price;
    }

    /**
     * Amounts keep whatever formatting the source text had; for example, "12.50" stays "12.50"
     * rather than becoming a number.
     */
    public void setToday_price(String today_price) {
        this.today_price = today_price;
    }

    public String getToday_count() {
        return today_count;
    }

    public void setToday_count(String today_count) {
        this.today_count = today_count;
    }

    public String getHistory_price() {
        return history_price;
    }

    public void setHistory_price(String history_price) {
        this.history_price = history_price;
    }

    public String getHistory_count() {
        return history_count;
    }

    public void setHistory_count(String history_count) {
        this.history_count = history_count;
    }
}
