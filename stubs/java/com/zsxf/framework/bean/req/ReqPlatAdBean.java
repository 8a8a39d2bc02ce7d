// Stand-in for the maker's framework (com.zsxf.framework): request bean, posted as form params.
package com.zsxf.framework.bean.req;

public class ReqPlatAdBean {

    private String adType;
    private String appId;
    private String adPosition;
    private String channelNumber;
    private String appCode;
    private String adsenseCode;
    private String deviceNo;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
