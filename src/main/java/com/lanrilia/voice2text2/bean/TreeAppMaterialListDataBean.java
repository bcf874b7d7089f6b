/*
 * Groups a list of JsonAllBean items under one scenes id and name, forming one parent node with
 * its children.
 */
package com.lanrilia.voice2text2.bean;

import java.util.List;

public class TreeAppMaterialListDataBean {
    //变量
    private int scenesId;
    private String scenesName;
    /**
     * The list is stored and returned as the same reference, so edits made through getList change
     * this bean; it is null after the no-arg constructor until setList runs.
     */
    private List<JsonAllBean> list;

    //构造
    public TreeAppMaterialListDataBean() {
    }

    public TreeAppMaterialListDataBean(int scenesId, String scenesName, List<JsonAllBean> list) {
        this.scenesId = scenesId;
        this.scenesName = scenesName;
        this.list = list;
    }

    //方法
    public int getScenesId() {
        return scenesId;
    }

    public void setScenesId(int scenesId) {
        this.scenesId = scenesId;
    }

    public String getScenesName() {
        return scenesName;
    }

    public void setScenesName(String scenesName) {
        this.scenesName = scenesName;
    }

    public List<JsonAllBean> getList() {
        return list;
    }

    public void setList(List<JsonAllBean> list) {
        this.list = list;
    }
}
