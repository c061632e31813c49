// Stand-in for Android-PickerView (com.bigkoo.pickerview): a date picker within the range; submit or returnData() reports the date held.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        setDate(options.date);
    }

    /** Sets the shown date, kept inside the range. */
    public void setDate(Calendar c) {
        if (c != null) date.setTimeInMillis(c.getTimeInMillis());
        if (options.startDate != null && date.before(options.startDate)) date.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && date.after(options.endDate)) date.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    @Override
    protected View createContent(Context context) {
        // Picks only a day here, while the library can also offer hour, minute and second.
        DatePicker picker = new DatePicker(context);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                date.set(year, month, day);
            }
        });
        return picker;
    }

    @Override
    public void returnData() {
        // The view argument is null here, unlike the library, which passes the clicked view.
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
