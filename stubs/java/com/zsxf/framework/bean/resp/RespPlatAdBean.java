// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.ad.ReqAdParamBean;

public class RespPlatAdBean {

    private String code;
    private ReqAdParamBean data;

    public String getCode() {
        return code;
    }

    public ReqAdParamBean getData() {
        return data;
    }
}
