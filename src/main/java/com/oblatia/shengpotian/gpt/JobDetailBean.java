/*
 * Holds code and data.result, a list of title and content pairs. getData and getResult return null
 * when nothing has set those fields.
 */
package com.oblatia.shengpotian.gpt;

import java.util.List;

public class JobDetailBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }
    }

    public static class ResultBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
