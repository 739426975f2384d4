/*
 * Immutable message carrying the newly chosen pay type to today's order pages.
 */
package com.belmeria.hippopay.bean;

/**
 * 支付类型变化, 通知今日订单各页面刷新
 */
public class PayTypeEvent {

    private final String payType;

    public PayTypeEvent(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }
}
