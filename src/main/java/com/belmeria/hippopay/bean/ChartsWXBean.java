/*
 * Holds three string lists, days, wx_nums and zfb_nums. Each list is stored and returned by
 * reference without copying, so a change made through any reference shows up in the bean.
 */
package com.belmeria.hippopay.bean;

import java.util.List;

public class ChartsWXBean {
    //日期
    private List<String> days;
    //微信订单总数
    private List<String> wx_nums;
    //阿里订单总数
    private List<String> zfb_nums;

    public List<String> getDays() {
        return days;
    }

    /**
     * The three list lengths are never compared, so index i of days lines up with index i of the
     * count lists only if the caller keeps them aligned.
     */
    public void setDays(List<String> days) {
        this.days = days;
    }

    public List<String> getWx_nums() {
        return wx_nums;
    }

    public void setWx_nums(List<String> wx_nums) {
        this.wx_nums = wx_nums;
    }

    public List<String> getZfb_nums() {
        return zfb_nums;
    }

    public void setZfb_nums(List<String> zfb_nums) {
        this.zfb_nums = zfb_nums;
    }
}
