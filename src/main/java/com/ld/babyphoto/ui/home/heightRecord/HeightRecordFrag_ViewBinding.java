/*
 * Wires HeightRecordFrag's layout into its fields and routes clicks on dataDetailText and
 * addDataText to onViewClicked. The constructor does the lookups, and unbind clears the fields and
 * listeners and marks the binding used.
 */
package com.ld.babyphoto.ui.home.heightRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.zy.recordchart.RecordChartView;

public class HeightRecordFrag_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also serves as the flag that rejects a second unbind.
     */
    private HeightRecordFrag target;

    /**
     * Kept only so unbind can detach the click listeners. view2131230769 holds addDataText and
     * view2131230917 holds dataDetailText.
     */
    private View view2131230769;
    private View view2131230917;

    @UiThread
    public HeightRecordFrag_ViewBinding(final HeightRecordFrag target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.recordChartView = Utils.findRequiredViewAsType(source, R.id.recordChartView, "field 'recordChartView'", RecordChartView.class);
        target.timeAgeText = Utils.findRequiredViewAsType(source, R.id.timeAgeText, "field 'timeAgeText'", TextView.class);
        target.editDataText = Utils.findRequiredViewAsType(source, R.id.editDataText, "field 'editDataText'", TextView.class);
        target.minMaxText = Utils.findRequiredViewAsType(source, R.id.minMaxText, "field 'minMaxText'", TextView.class);
        // dataDetailText is both a field and a click target, so it is found once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.dataDetailText, "field 'dataDetailText' and method 'onViewClicked'");
        target.dataDetailText = Utils.castView(view, R.id.dataDetailText, "field 'dataDetailText'", TextView.class);
        view2131230917 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // released, so a quick double tap does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
        // addDataText has no field in the fragment, so only its listener is kept.
        view = Utils.findRequiredView(source, R.id.addDataText, "method 'onViewClicked'");
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HeightRecordFrag target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nestedScrollView = null;
        target.recordChartView = null;
        target.timeAgeText = null;
        target.editDataText = null;
        target.minMaxText = null;
        target.dataDetailText = null;
        target.scrollLinear = null;

        // Listeners are removed before the references are dropped, so the old views stop calling
        // into the fragment.
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
    }
}
