// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean.resp;

public class RespLoginBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
