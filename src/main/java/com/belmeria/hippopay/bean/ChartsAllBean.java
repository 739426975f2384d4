package com.belmeria.hippopay.bean;

import java.util.List;

/**
 * 近七日订单总数: days 与 nums 一一对应
 */
public class ChartsAllBean {
    //日期
    private List<String> days;
    //订单总数
    private List<String> nums;

    public List<String> getDays() {
        return days;
    }

    public List<String> getNums() {
        return nums;
    }
}
