package com.lanrilia.voice2text2.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class HistoryBean {

    private String Date;
    private Integer type;
    private String Title;
    private String Text;
    private String filePath;
    private String voice;

    public HistoryBean(String date, Integer type, String title, String text, String filePath,String voice) {
        Date = date;
        this.type = type;
        Title = title;
        Text = text;
        this.filePath = filePath;
        this.voice = voice;
    }

    @Generated(hash = 937800157)
    public HistoryBean() {
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getText() {
        return this.Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public static class HistoryType {
        public static final Integer Voice2Text = 0;
        public static final Integer Text2Voice = 1;
        public static final Integer Audio2Text = 2;
        public static final Integer Pic2Text = 3;
    }

}
