package com.lanrilia.voice2text2.bean;

/**
 * A backend answer that carries only its code and message, e.g. code "200".
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
