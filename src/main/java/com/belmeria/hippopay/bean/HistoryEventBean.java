/*
 * Immutable history filter holding start time, end time and pay type. Because the fields are
 * final, every page given the same instance reads the same criteria.
 */
package com.belmeria.hippopay.bean;

/**
 * 历史订单筛选条件, 通知各页面刷新
 */
public class HistoryEventBean {

    private final String startTime;
    private final String endTime;
    private final String payType;

    public HistoryEventBean(String startTime, String endTime, String payType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.payType = payType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayType() {
        return payType;
    }
}
