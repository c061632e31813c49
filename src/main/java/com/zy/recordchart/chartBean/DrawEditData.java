package com.zy.recordchart.chartBean;

/**
 * One recorded point: x is the age in days, y the height (cm) or weight (kg).
 */
public class DrawEditData {
    private int x;
    private float y;
    private String time;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
