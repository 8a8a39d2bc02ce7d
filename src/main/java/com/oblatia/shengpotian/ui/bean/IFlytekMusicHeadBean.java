/*
 * Mirrors a response whose data object holds a cols list of columns, each with a display name and
 * a targetid. All fields are read through getters only.
 */
package com.oblatia.shengpotian.ui.bean;

import java.util.List;

public class IFlytekMusicHeadBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MusicHeadCols> cols;

        public List<MusicHeadCols> getCols() {
            return cols;
        }
    }

    public static class MusicHeadCols {
        private String name;
        private String targetid;

        public String getName() {
            return name;
        }

        public String getTargetid() {
            return targetid;
        }
    }
}
