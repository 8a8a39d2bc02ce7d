// Stand-in for the maker's framework (com.zsxf.framework): ad request parameters, also the data
// of the ad answer (RespPlatAdBean).
package com.zsxf.framework.ad;

public class ReqAdParamBean {

    private String adType;
    private String adPlatform;
    private String adAppId;
    private String adKey;
    private String adSetting;
    private String adCodeId;
    private String remark;
    private boolean downloadPopup;
    private boolean reqPermission;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setDownloadPopup(boolean downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }
}
