package com.lanrilia.voice2text2.bean;

/**
 * A backend answer with a list of materials, e.g. membership plans; no screen reads the list.
 */
public class ListBaseBean extends BaseBean {
}
