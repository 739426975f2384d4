/*
 * Request body for charging a customer's payment code, filled through setters with the merchant
 * id, the amount and the customer's code.
 */
package com.belmeria.hippopay.bean;

/*
 *   付款码支付请求
 */
public class MicroPayPost {

    private String bm_id;
    //金额
    private String price;
    //顾客的付款码
    private String auth_code;

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
