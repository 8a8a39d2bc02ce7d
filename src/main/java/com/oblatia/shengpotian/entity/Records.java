/*
 * Holds one RECORDS row as nine mutable fields. RecordsDao.readEntity fills them either through
 * the all-arguments constructor or through the setters. RecordsDao.bindValues reads them back
 * through the getters when writing a row.
 */
package com.oblatia.shengpotian.entity;

import java.util.Date;

// greenDAO entity (hand-written, as greendao-gradle-plugin would leave it)
public class Records {
    /**
     * Stays null until the row is inserted, then RecordsDao.updateKeyAfterInsert sets it to the
     * new _id. RecordsDao.hasKey treats null as "not stored yet".
     */
    private Long id;
    private String title;
    private String content;
    /**
     * Written to the MODIFY column as epoch milliseconds via getTime. A null date is stored as
     * NULL and read back as null.
     */
    private Date modify;
    /**
     * A primitive, so it can never be null and starts at 0. This matches the NOT NULL TYPE column.
     */
    private int type;
    private String videoId;
    private String key;
    private String artifactType;
    private String localPath;

    public Records() {
    }

    /**
     * Parameter order must equal the column order in which RecordsDao.readEntity passes cursor
     * values. Swapping two adjacent String parameters would still compile but would put each value
     * into the wrong field.
     */
    public Records(Long id, String title, String content, Date modify, int type, String videoId,
                   String key, String artifactType, String localPath) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.modify = modify;
        this.type = type;
        this.videoId = videoId;
        this.key = key;
        this.artifactType = artifactType;
        this.localPath = localPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getModify() {
        return modify;
    }

    public void setModify(Date modify) {
        this.modify = modify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getArtifactType() {
        return artifactType;
    }

    public void setArtifactType(String artifactType) {
        this.artifactType = artifactType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
