/*
 * Withdrawal history request: the merchant id plus a start date and an end date, set through
 * setters before posting.
 */
package com.belmeria.hippopay.bean;

/**
 * 余粒宝提现记录请求, 日期为 yyyy-MM-dd
 */
public class YulibaoListPost {

    private String bm_id;
    private String start_time;
    private String end_time;

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
