/*
 * Holds a response's int code and message text, read through getters only.
 */
package com.oblatia.shengpotian.ui.bean;

public class SensitiveDataBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
