package com.lanrilia.voice2text2.bean;

/**
 * A backend answer with a list of data objects; no screen reads the list.
 */
public class BaseDataListBean extends BaseBean {
}
