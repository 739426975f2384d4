/*
 * Password-change reply holding the request status and a message.
 */
package com.belmeria.hippopay.bean;

public class PasswordBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
