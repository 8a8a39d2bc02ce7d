// Stand-in for the maker's framework (com.zsxf.framework): request bean, posted as form params.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {

    private String useType;
    private String appId;
    private String appCode;
    private String channelNumber;
    private String productCode;
    private String token;

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
