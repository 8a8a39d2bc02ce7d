// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean.resp;

public class RespUploadBean {

    private String code;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        private String requestNo;

        public String getUrl() {
            return url;
        }

        public String getRequestNo() {
            return requestNo;
        }
    }
}
