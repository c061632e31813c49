/*
 * Binds the baby list screen's views to the fields of a DiaryBabyListActivity and wires the back
 * bar to its back() method. The constructor finds each required view under a root view and stores
 * it on the target. It keeps the back bar view so its listener can be removed later. unbind() then
 * clears every field and that listener, and may run only once per binding.
 */
package com.ld.babyphoto.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiaryBabyListActivity_ViewBinding implements Unbinder {
  private DiaryBabyListActivity target;

  private View barBackView;

  @UiThread
  public DiaryBabyListActivity_ViewBinding(DiaryBabyListActivity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryBabyListActivity_ViewBinding(final DiaryBabyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener filters out rapid repeat taps, so one quick double tap does not
    // trigger back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBabyListActivity target = this.target;
    // A second unbind() fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.scrollLinear = null;
    target.viewStub = null;
    target.smartRefreshLayout = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
