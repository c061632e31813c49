package com.zy.recordchart.chartBean;

/**
 * Growth standard band for one month; month -1 marks a padding column that is not drawn.
 */
public class HeightWeightData {
    private int month;
    private float min;
    private float max;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }
}
