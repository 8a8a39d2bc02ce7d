/*
 * Mirrors a music list response: a total count plus a list of track items. Every track field,
 * duration included, is a string, so callers must parse any number they need.
 */
package com.oblatia.shengpotian.ui.bean;

import java.util.List;

public class MusicDataBean {
    /**
     * Kept as text rather than a number, so numeric comparisons need parsing first.
     */
    private String total;
    private List<MusicItemBean> data;

    public String getTotal() {
        return total;
    }

    public List<MusicItemBean> getData() {
        return data;
    }

    public static class MusicItemBean {
        private String id;
        private String title;
        private String audiourl;
        private String duration;
        private String aword;
        private String singer;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAudiourl() {
            return audiourl;
        }

        public String getDuration() {
            return duration;
        }

        public String getAword() {
            return aword;
        }

        public String getSinger() {
            return singer;
        }
    }
}
