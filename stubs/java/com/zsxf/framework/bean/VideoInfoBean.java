// Stand-in for the maker's framework (com.zsxf.framework): answer bean (Gson).
package com.zsxf.framework.bean;

public class VideoInfoBean {

    private String videoId;
    private String coverImage;
    private String title;
    private String upVote;
    private String duration;
    private String link;
    private String keywords;
    private String description;

    public String getVideoId() {
        return videoId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getDuration() {
        return duration;
    }

    public String getLink() {
        return link;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDescription() {
        return description;
    }
}
