/*
 * Holds one keyword string, read and written through its getter and setter.
 */
package com.oblatia.shengpotian.ui.bean;

public class SensitiveBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
