/*
 * Holds one row of a height and weight list: time text, a category description, a title, and
 * height and weight as floats. Unlike BabyData, which keeps height and weight as strings, these
 * are numeric and default to 0.0 when absent.
 */
package com.ld.babyphoto.been.heightWeight.list;

public class HwListData {
    private String strTime;
    private String categoryDesc;
    private String title;
    private float height;
    private float weight;

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
