/*
 * Password-change request carrying the merchant id, the old password and the new password, each
 * set through its own setter.
 */
package com.belmeria.hippopay.bean;

/*
 *   修改密码请求
 */
public class PasswordPost {

    private String bm_id;
    private String old_pass;
    private String new_pass;

    public void setBm_id(String bm_id) {
        this.bm_id = bm_id;
    }

    public void setOld_pass(String old_pass) {
        this.old_pass = old_pass;
    }

    public void setNew_pass(String new_pass) {
        this.new_pass = new_pass;
    }
}
