// Stand-in for Android-PickerView (com.bigkoo.pickerview): up to three option columns; submit or returnData() reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final List<?>[] lists = new List<?>[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        lists[0] = options1Items;
        lists[1] = options2Items;
        lists[2] = options3Items;
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
    }

    @Override
    protected View createContent(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        String[] labels = {options.label1, options.label2, options.label3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null || lists[i].isEmpty()) continue;
            String[] shown = new String[lists[i].size()];
            for (int j = 0; j < shown.length; j++)
                shown[j] = lists[i].get(j) + (labels[i] == null ? "" : labels[i]);
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            picker.setMaxValue(shown.length - 1);
            picker.setDisplayedValues(shown);
            picker.setValue(Math.min(selected[i], shown.length - 1));
            picker.setWrapSelectorWheel(options.cyclic);
            final int column = i;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                }
            });
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null)
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
    }
}
