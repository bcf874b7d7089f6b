package com.lanrilia.voice2text2.bean;

/**
 * A backend answer with one data object, e.g. the newest release.
 */
public class BaseDataBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
}
