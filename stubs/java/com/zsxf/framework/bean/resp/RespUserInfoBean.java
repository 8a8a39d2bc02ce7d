// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean.resp;

public class RespUserInfoBean {

    private String code;
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userName;
        private String userType;
        private String endDate;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
