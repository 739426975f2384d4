/*
 * Holds bm_name, bm_pass and bm_app_dev as strings stored exactly as given; this class applies no
 * trimming, validation or encoding.
 */
package com.belmeria.hippopay.bean;

/*
*   请求登录接口封装
 */
public class LoginPost {

    //用户名
    private String bm_name;
    //密码
    private String bm_pass;
    //设备id
    private String bm_app_dev;

    public String getBm_name() {
        return bm_name;
    }

    public void setBm_name(String bm_name) {
        this.bm_name = bm_name;
    }

    public String getBm_pass() {
        return bm_pass;
    }

    /**
     * The value is kept in a plain String field and returned unchanged by getBm_pass.
     */
    public void setBm_pass(String bm_pass) {
        this.bm_pass = bm_pass;
    }

    public String getBm_app_dev() {
        return bm_app_dev;
    }

    public void setBm_app_dev(String bm_app_dev) {
        this.bm_app_dev = bm_app_dev;
    }
}
