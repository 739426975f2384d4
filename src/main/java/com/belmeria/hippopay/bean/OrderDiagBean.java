/*
 * Gathers a total group and weixin, zfb and ysf groups as strings. Each group has a sum, an sxf, a
 * tk_sum and four counts (num, num_success, num_fail, num_tk), and an extra order_table string
 * sits alongside them. Each field is set and read on its own. The class never checks that channel
 * values add up to the totals, or that the success, fail and tk counts fit within num. Field
 * declarations are scattered among the accessors, which Java allows because member order in a
 * class body does not affect access.
 */
package com.belmeria.hippopay.bean;

public class OrderDiagBean {

    //总计 手续费
    private String total_sxf;
    //总计 结算金额
    private String total_sd;
    //微信 收款金额
    private String weixin_sum;
    //微信 手续费
    private String weixin_sxf;
    //微信 退款总金额
    private String weixin_tk_sum;
    //支付宝 收款金额
    private String zfb_sum;
    //支付宝 手续费
    private String zfb_sxf;
    //支付宝 退款总金额
    private String zfb_tk_sum;
    //云闪付 收款金额
    private String ysf_sum;
    //云闪付 手续费
    private String ysf_sxf;
    //云闪付 退款总金额
    private String ysf_tk_sum;
    /**
     * order_table has no link to any other field here; it is an opaque string reached only through
     * its own getter and setter.
     */
    private String order_table;

    /**
     * total_sd has no per-channel counterpart, because the weixin, zfb and ysf groups carry no sd
     * field.
     */
    public String getTotal_sd() {
        return total_sd;
    }

    public void setTotal_sd(String total_sd) {
        this.total_sd = total_sd;
    }

    /**
     * getTotal_sum reads total_sum, which is declared further down. Moving that declaration up or
     * down does not change behavior.
     */
    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum) {
        this.total_sum = total_sum;
    }
    //总计 订单总金额
    private String total_sum;

    public String getTotal_sxf() {
        return total_sxf;
    }

    public void setTotal_sxf(String total_sxf) {
        this.total_sxf = total_sxf;
    }

    public String getTotal_tk_sum() {
        return total_tk_sum;
    }

    /**
     * total_tk_sum is set independently of weixin_tk_sum, zfb_tk_sum and ysf_tk_sum; no code here
     * sums them.
     */
    public void setTotal_tk_sum(String total_tk_sum) {
        this.total_tk_sum = total_tk_sum;
    }
    //总计 退款总金额
    private String total_tk_sum;

    //订单总数
    private String total_num;
    //订单成功数量
    private String total_num_success;
    //订单失败数量
    private String total_num_fail;
    //订单退款数量
    private String total_num_tk;

    //微信订单总数
    private String weixin_num;
    //微信成功订单数量
    private String weixin_num_success;
    //微信失败订单数据
    private String weixin_num_fail;
    //微信退款订单数量
    private String weixin_num_tk;

    /**
     * Counts are strings, so comparing them as text gives the wrong order, e.g. "9" sorts after
     * "10". Parse them before comparing.
     */
    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_num_success() {
        return total_num_success;
    }

    public void setTotal_num_success(String total_num_success) {
        this.total_num_success = total_num_success;
    }

    public String getTotal_num_fail() {
        return total_num_fail;
    }

    public void setTotal_num_fail(String total_num_fail) {
        this.total_num_fail = total_num_fail;
    }

    public String getTotal_num_tk() {
        return total_num_tk;
    }

    public void setTotal_num_tk(String total_num_tk) {
        this.total_num_tk = total_num_tk;
    }

    /**
     * The weixin accessors mirror the total group's sum, sxf and tk_sum accessors one for one,
     * each a plain read or write of its own field.
     */
    public String getWeixin_sum() {
        return weixin_sum;
    }

    public void setWeixin_sum(String weixin_sum) {
        this.weixin_sum = weixin_sum;
    }

    public String getWeixin_sxf() {
        return weixin_sxf;
    }

    public void setWeixin_sxf(String weixin_sxf) {
        this.weixin_sxf = weixin_sxf;
    }

    public String getWeixin_tk_sum() {
        return weixin_tk_sum;
    }

    public void setWeixin_tk_sum(String weixin_tk_sum) {
        this.weixin_tk_sum = weixin_tk_sum;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    /**
     * weixin_num and its success, fail and tk siblings are separate strings, so success plus fail
     * plus tk is not forced to equal num.
     */
    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getWeixin_num_success() {
        return weixin_num_success;
    }

    public void setWeixin_num_success(String weixin_num_success) {
        this.weixin_num_success = weixin_num_success;
    }

    public String getWeixin_num_fail() {
        return weixin_num_fail;
    }

    public void setWeixin_num_fail(String weixin_num_fail) {
        this.weixin_num_fail = weixin_num_fail;
    }

    public String getWeixin_num_tk() {
        return weixin_num_tk;
    }

    public void setWeixin_num_tk(String weixin_num_tk) {
        this.weixin_num_tk = weixin_num_tk;
    }

    public String getZfb_sum() {
        return zfb_sum;
    }

    public void setZfb_sum(String zfb_sum) {
        this.zfb_sum = zfb_sum;
    }

    public String getZfb_sxf() {
        return zfb_sxf;
    }

    public void setZfb_sxf(String zfb_sxf) {
        this.zfb_sxf = zfb_sxf;
    }

    public String getZfb_tk_sum() {
        return zfb_tk_sum;
    }

    public void setZfb_tk_sum(String zfb_tk_sum) {
        this.zfb_tk_sum = zfb_tk_sum;
    }

    public String getZfb_num() {
        return zfb_num;
    }

    public void setZfb_num(String zfb_num) {
        this.zfb_num = zfb_num;
    }

    public String getZfb_num_success() {
        return zfb_num_success;
    }

    public void setZfb_num_success(String zfb_num_success) {
        this.zfb_num_success = zfb_num_success;
    }

    public String getZfb_num_fail() {
        return zfb_num_fail;
    }

    public void setZfb_num_fail(String zfb_num_fail) {
        this.zfb_num_fail = zfb_num_fail;
    }

    public String getZfb_num_tk() {
        return zfb_num_tk;
    }

    public void setZfb_num_tk(String zfb_num_tk) {
        this.zfb_num_tk = zfb_num_tk;
    }

    /**
     * These zfb count fields come after the accessors that use them; their position in the class
     * has no effect on those getters.
     */
    private String zfb_num;
    private String zfb_num_success;
    private String zfb_num_fail;
    private String zfb_num_tk;

    public String getYsf_sum() {
        return ysf_sum;
    }

    public void setYsf_sum(String ysf_sum) {
        this.ysf_sum = ysf_sum;
    }

    public String getYsf_sxf() {
        return ysf_sxf;
    }

    public void setYsf_sxf(String ysf_sxf) {
        this.ysf_sxf = ysf_sxf;
    }

    public String getYsf_tk_sum() {
        return ysf_tk_sum;
    }

    public void setYsf_tk_sum(String ysf_tk_sum) {
        this.ysf_tk_sum = ysf_tk_sum;
    }

    public String getYsf_num() {
        return ysf_num;
    }

    public void setYsf_num(String ysf_num) {
        this.ysf_num = ysf_num;
    }

    public String getYsf_num_success() {
        return ysf_num_success;
    }

    public void setYsf_num_success(String ysf_num_success) {
        this.ysf_num_success = ysf_num_success;
    }

    public String getYsf_num_fail() {
        return ysf_num_fail;
    }

    public void setYsf_num_fail(String ysf_num_fail) {
        this.ysf_num_fail = ysf_num_fail;
    }

    public String getYsf_num_tk() {
        return ysf_num_tk;
    }

    public void setYsf_num_tk(String ysf_num_tk) {
        this.ysf_num_tk = ysf_num_tk;
    }

    /**
     * The ysf count fields follow the same late-declaration layout as the zfb ones and hold
     * independent strings.
     */
    private String ysf_num;
    private String ysf_num_success;
    private String ysf_num_fail;
    private String ysf_num_tk;

    /**
     * The order_table getter returns the reference last stored, or null if setOrder_table was
     * never called.
     */
    public String getOrder_table() {
        return order_table;
    }

    public void setOrder_table(String order_table) {
        this.order_table = order_table;
    }
}
