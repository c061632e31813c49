package com.zy.recordchart.inteface;

/**
 * RecordChartView reports the selected point: record date ("" when none), age text, value text
 * and the standard range.
 */
public interface RecordChartCallback {
    void data(String recordDate, String ageText, String valueText, String range);
}
