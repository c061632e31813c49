/*
 * Holds one height and weight entry as floats, together with a day count and a time string. Unset
 * numbers read 0, so a zero height cannot be told apart from one that was never given.
 */
package com.ld.babyphoto.been.heightWeight;

public class HeightWeightEditData {
    private float height;
    private float weight;
    private int days;
    private String str_time;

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

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }
}
