/*
 * Connects HeightWeightAddActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id and casts it into the activity's field. It attaches a
 * debounced click listener to each of the five clickable views, and every listener forwards to
 * onViewClicked. unbind reverses this once: it clears the fields and detaches the listeners.
 */
package com.ld.babyphoto.ui.home.heightWeightRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class HeightWeightAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind then fails.
   */
  private HeightWeightAddActivity target;

  /**
   * These fields keep the views that received click listeners, so unbind can detach exactly those
   * listeners.
   */
  private View view2131230800;

  private View view2131230987;

  private View view2131231480;

  private View view2131231397;

  private View view2131231354;

  @UiThread
  public HeightWeightAddActivity_ViewBinding(HeightWeightAddActivity target) {
    // With only the activity, the lookup starts from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightWeightAddActivity_ViewBinding(final HeightWeightAddActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap does
    // not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.heightText, "field 'heightText' and method 'onViewClicked'");
    target.heightText = Utils.castView(view, R.id.heightText, "field 'heightText'", TextView.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weightText, "field 'weightText' and method 'onViewClicked'");
    target.weightText = Utils.castView(view, R.id.weightText, "field 'weightText'", TextView.class);
    view2131231480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'onViewClicked'");
    target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231354 = view;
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
    HeightWeightAddActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.heightText = null;
    target.weightText = null;
    target.timeText = null;
    target.submitText = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231480.setOnClickListener(null);
    view2131231480 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
