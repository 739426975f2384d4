package com.belmeria.hippopay.bean;

/**
 * 收款码: code 为二维码内容
 */
public class CodeBean {

    private String status;
    private String code;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
