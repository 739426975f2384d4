/*
 * Yulibao account reply. YulibaoActivity shows the name and the three money fields only when
 * status is "success", and it puts the string amounts straight into text views.
 */
package com.belmeria.hippopay.bean;

/**
 * 余粒宝账户
 */
public class YulibaoBean {

    private String status;
    private String name;
    //今日收益
    private String today_money;
    //累计收益
    private String all_money;
    //可提现金额
    private String withdraw_money;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getToday_money() {
        return today_money;
    }

    public String getAll_money() {
        return all_money;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }
}
