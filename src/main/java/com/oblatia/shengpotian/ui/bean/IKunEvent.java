/*
 * An immutable event that carries an int message code together with a name and an audio URL, all
 * three fixed at construction.
 */
package com.oblatia.shengpotian.ui.bean;

public class IKunEvent {
    private int message;
    private String name;
    private String audioUrl;

    public IKunEvent(int message, String name, String audioUrl) {
        this.message = message;
        this.name = name;
        this.audioUrl = audioUrl;
    }

    public int getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
