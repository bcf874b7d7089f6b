package com.lanrilia.voice2text2.bean;

/**
 * A backend answer with one data object, e.g. the newest release.
 */
public class BaseDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
