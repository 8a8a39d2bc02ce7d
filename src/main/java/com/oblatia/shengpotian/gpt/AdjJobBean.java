/*
 * Holds a code string and data.taskId. The task id is the value ChatGPTUtils.inGiisoJobDetail
 * takes as its taskId parameter.
 */
package com.oblatia.shengpotian.gpt;

public class AdjJobBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String taskId;

        public String getTaskId() {
            return taskId;
        }
    }
}
