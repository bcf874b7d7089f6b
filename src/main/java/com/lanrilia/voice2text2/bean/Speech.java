/*
 * Holds one speech result segment as four strings, bg, onebest, speaker and ed, set through the
 * full constructor or the setters. Every value is kept as text, so any numeric use of bg or ed
 * needs parsing by the caller.
 */
package com.lanrilia.voice2text2.bean;

public class Speech {

    private String bg;
    private String onebest;
    private String speaker;
    private String ed;

    public Speech() {
    }

    public Speech(String bg, String onebest, String speaker, String ed) {
        this.bg = bg;
        this.onebest = onebest;
        this.speaker = speaker;
        this.ed = ed;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getOnebest() {
        return onebest;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }
}
