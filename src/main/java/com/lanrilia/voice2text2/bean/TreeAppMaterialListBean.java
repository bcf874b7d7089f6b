package com.lanrilia.voice2text2.bean;

/**
 * A backend answer with the material tree; no screen reads the tree.
 */
public class TreeAppMaterialListBean extends BaseBean {
}
