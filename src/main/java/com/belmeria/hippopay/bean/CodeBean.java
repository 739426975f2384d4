/*
 * Payment-code reply holding the request status, the QR content in code, and msg explaining a
 * failure.
 */
package com.belmeria.hippopay.bean;

/**
 * 收款码: code 为二维码内容, msg 为失败原因
 */
public class CodeBean {

    private String status;
    private String code;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
