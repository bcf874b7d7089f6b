/*
 * Carries one record of several JSON shapes in a single flat type: a sort number and preview,
 * content with a parent id and title, and material, scenes and plan fields. Every field is private
 * with a plain getter and setter, and nothing is checked or derived. Each constructor fills
 * exactly one field and leaves the rest at Java defaults (null for String, 0 for int and long), so
 * callers fill the remainder through setters. It implements Serializable, so an instance and its
 * String and number fields can go through Java serialization whole.
 */
package com.lanrilia.voice2text2.bean;

import java.io.Serializable;

/**
 * 所有类型的Json
 */
public class JsonAllBean implements Serializable {
    private int sortNum;//排序码
    private String materialPreview;//图片

    private String content;
    private int parentId;
    private String title;
    private int materialId;
    /**
     * These five Strings start null with either constructor and are filled only by their setters.
     */
    private String materialName,scenesName,scenesAbbreviation,appCode,materialType;
    /**
     * Kept as a long, so sizes above Integer.MAX_VALUE (2147483647) still fit.
     */
    private long materialSize;
    /**
     * materialClickVolume is a String, not a number, so counting or sorting on it needs parsing
     * first; as text, "10" sorts before "9".
     */
    private String materialMd5,materialDescription,materialContent,materialCover,materialClickVolume;
    /**
     * The prices are Strings, so no rounding or arithmetic happens here; a caller comparing
     * proposedPrice with actualPrice has to parse them.
     */
    private String payBody,proposedPrice,actualPrice,planDescription;
    /**
     * Both stay 0 when never set, so an id of 0 cannot be told apart from a missing one.
     */
    private int planId,scenesId;

    /**
     * The two overloads differ only by argument type: new JsonAllBean(3) sets sortNum to 3 and
     * leaves materialPreview null.
     */
    public JsonAllBean(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * new JsonAllBean("a.png") sets only materialPreview, leaving sortNum at 0.
     */
    public JsonAllBean(String materialPreview) {
        this.materialPreview = materialPreview;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getMaterialPreview() {
        return materialPreview;
    }

    public void setMaterialPreview(String materialPreview) {
        this.materialPreview = materialPreview;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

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

    public String getScenesAbbreviation() {
        return scenesAbbreviation;
    }

    public void setScenesAbbreviation(String scenesAbbreviation) {
        this.scenesAbbreviation = scenesAbbreviation;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public long getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.materialDescription = materialDescription;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public void setMaterialContent(String materialContent) {
        this.materialContent = materialContent;
    }

    public String getMaterialCover() {
        return materialCover;
    }

    public void setMaterialCover(String materialCover) {
        this.materialCover = materialCover;
    }

    public String getMaterialClickVolume() {
        return materialClickVolume;
    }

    public void setMaterialClickVolume(String materialClickVolume) {
        this.materialClickVolume = materialClickVolume;
    }

    public String getPayBody() {
        return payBody;
    }

    public void setPayBody(String payBody) {
        this.payBody = payBody;
    }

    public String getProposedPrice() {
        return proposedPrice;
    }

    public void setProposedPrice(String proposedPrice) {
        this.proposedPrice = proposedPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }
}
