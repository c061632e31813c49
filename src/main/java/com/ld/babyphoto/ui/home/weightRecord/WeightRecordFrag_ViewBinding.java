/*
 * Connects WeightRecordFrag's annotated fields to views found under a given root and sends clicks
 * on its two buttons to onViewClicked. unbind reverses both steps, and calling it a second time
 * throws.
 */
package com.ld.babyphoto.ui.home.weightRecord;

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

public class WeightRecordFrag_ViewBinding implements Unbinder {
  private WeightRecordFrag target;

  private View view2131230917;

  /**
   * Holds addDataText, which has no field on the fragment. This is the only reference unbind can
   * use to detach its listener.
   */
  private View view2131230769;

  @UiThread
  public WeightRecordFrag_ViewBinding(final WeightRecordFrag target, View source) {
    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recordChartView = Utils.findRequiredViewAsType(source, R.id.recordChartView, "field 'recordChartView'", RecordChartView.class);
    target.timeAgeText = Utils.findRequiredViewAsType(source, R.id.timeAgeText, "field 'timeAgeText'", TextView.class);
    target.editDataText = Utils.findRequiredViewAsType(source, R.id.editDataText, "field 'editDataText'", TextView.class);
    target.minMaxText = Utils.findRequiredViewAsType(source, R.id.minMaxText, "field 'minMaxText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dataDetailText, "field 'dataDetailText' and method 'onViewClicked'");
    target.dataDetailText = Utils.castView(view, R.id.dataDetailText, "field 'dataDetailText'", TextView.class);
    view2131230917 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both listeners pass the clicked
    // view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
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
    WeightRecordFrag target = this.target;
    // target is cleared first, so any later unbind throws and the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.recordChartView = null;
    target.timeAgeText = null;
    target.editDataText = null;
    target.minMaxText = null;
    target.dataDetailText = null;
    target.scrollLinear = null;

    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
