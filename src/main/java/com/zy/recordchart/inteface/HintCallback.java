package com.zy.recordchart.inteface;

/**
 * ChartView reports the column under the marker: its age text, the index of the user's record in
 * that column (-1 = none) and the standard range "min-max".
 */
public interface HintCallback {
    void hint(String ageText, int editIndex, String range);
}
