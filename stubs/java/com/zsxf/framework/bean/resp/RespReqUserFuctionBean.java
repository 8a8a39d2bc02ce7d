// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean.resp;

public class RespReqUserFuctionBean {

    private String code;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private long id;
        private long maxNum;
        private long useNum;

        public long getId() {
            return id;
        }

        public long getMaxNum() {
            return maxNum;
        }

        public long getUseNum() {
            return useNum;
        }
    }
}
