/*
 * Binds the date selection screen to its layout: it finds seven required views under the given
 * root and stores them in the activity's fields. Only barBack, currentRel and selfSelectTimeRel
 * get debouncing click listeners, all routed to onViewClicked. unbind nulls every field, removes
 * those three listeners and may run only once.
 */
package com.ld.babyphoto.ui.picCreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  private View view2131230800;

  /**
   * Kept, like the back button's view, so unbind can remove the listener.
   */
  private View view2131230913;

  private View view2131231309;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is absent, naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only; no click listener is attached, so barRight
    // receives no clicks through this binding.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.currentRel, "field 'currentRel' and method 'onViewClicked'");
    target.currentRel = Utils.castView(view, R.id.currentRel, "field 'currentRel'", RelativeLayout.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selfSelectTimeRel, "field 'selfSelectTimeRel' and method 'onViewClicked'");
    target.selfSelectTimeRel = Utils.castView(view, R.id.selfSelectTimeRel, "field 'selfSelectTimeRel'", RelativeLayout.class);
    view2131231309 = view;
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
    TimeSelectActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.currentTime = null;
    target.currentRel = null;
    target.selfSelectTimeRel = null;

    // Only the three views that got listeners are detached here.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
  }
}
