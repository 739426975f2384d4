package com.belmeria.hippopay.bean;

/**
 * 订单列表/统计请求: is_pay 与 order_type 为空时不筛选
 */
public class OrderListPost {
    //mch id
    private String bm_id;
    //支付状态 0 未支付 1 已支付 2 已退款
    private String is_pay;
    //支付类型 1 微信 2 支付宝 3 云闪付
    private String order_type;
    private String start_time;
    private String end_time;
    //页码, 从1开始
    private String p;

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setP(String p) {
        this.p = p;
    }
}
