// Stand-in for the maker's framework (com.zsxf.framework): request bean, posted as form params.
package com.zsxf.framework.bean.req;

public class ReqUserFuction {

    private String appId;
    private String token;
    private String productCode;
    private String appCode;
    private int useNum;
    private long funcId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setFuncId(long funcId) {
        this.funcId = funcId;
    }
}
