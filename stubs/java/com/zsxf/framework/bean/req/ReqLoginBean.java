// Stand-in for the maker's framework (com.zsxf.framework): request bean, posted as form params.
package com.zsxf.framework.bean.req;

public class ReqLoginBean {

    private String appId;
    private String phone;
    private String type;
    private String openId;
    private String nickname;
    private String avatar;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
