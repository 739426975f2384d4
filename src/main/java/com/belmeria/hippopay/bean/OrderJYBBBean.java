/*
 * Holds a reduced summary as strings: four totals (total_sum, total_sxf, total_tk_sum, total_sd)
 * plus a sum and a num for each of weixin, zfb and ysf. Unlike OrderDiagBean, it has no
 * per-channel sxf or tk_sum and no success, fail or tk counts. Values are stored and returned
 * unchanged, and no total is derived from the channel fields.
 */
package com.belmeria.hippopay.bean;

public class OrderJYBBBean {

    //总计 手续费
    private String total_sxf;
    //总计 结算金额
    private String total_sd;
    //微信 收款金额
    private String weixin_sum;
    //微信 订单数量
    private String weixin_num;
    //总计 退款总金额
    private String total_tk_sum;
    //支付宝 收款金额
    private String zfb_sum;
    //支付宝 订单数量
    private String zfb_num;
    //云闪付 收款金额
    private String ysf_sum;
    //云闪付 订单数量
    private String ysf_num;
    //总计 订单总金额
    private String total_sum;

    /**
     * total_sum is never computed from the channel sums. For example, setting weixin_sum "10",
     * zfb_sum "5" and ysf_sum "3" leaves total_sum null unless it is set too.
     */
    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum) {
        this.total_sum = total_sum;
    }

    public String getTotal_sxf() {
        return total_sxf;
    }

    public void setTotal_sxf(String total_sxf) {
        this.total_sxf = total_sxf;
    }

    public String getTotal_tk_sum() {
        return total_tk_sum;
    }

    public void setTotal_tk_sum(String total_tk_sum) {
        this.total_tk_sum = total_tk_sum;
    }

    /**
     * total_sd, total_sxf and total_tk_sum are likewise independent strings with no cross-check
     * against total_sum.
     */
    public String getTotal_sd() {
        return total_sd;
    }

    public void setTotal_sd(String total_sd) {
        this.total_sd = total_sd;
    }

    public String getWeixin_sum() {
        return weixin_sum;
    }

    public void setWeixin_sum(String weixin_sum) {
        this.weixin_sum = weixin_sum;
    }

    /**
     * weixin_num, zfb_num and ysf_num are counts held as text, each paired by prefix with the _sum
     * field of the same channel.
     */
    public String getWeixin_num() {
        return weixin_num;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getZfb_sum() {
        return zfb_sum;
    }

    public void setZfb_sum(String zfb_sum) {
        this.zfb_sum = zfb_sum;
    }

    public String getZfb_num() {
        return zfb_num;
    }

    public void setZfb_num(String zfb_num) {
        this.zfb_num = zfb_num;
    }

    public String getYsf_sum() {
        return ysf_sum;
    }

    public void setYsf_sum(String ysf_sum) {
        this.ysf_sum = ysf_sum;
    }

    public String getYsf_num() {
        return ysf_num;
    }

    public void setYsf_num(String ysf_num) {
        this.ysf_num = ysf_num;
    }

}
