/*
 * Binds the visibility screen to its layout: it finds six required views under the given root and
 * stores them in the activity. Four of them, the back and right bar buttons and the two choice
 * rows, get debouncing click listeners that all call onViewClicked. unbind nulls the fields,
 * removes the four listeners and may run only once.
 */
package com.ld.babyphoto.ui.picCreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class SeeRangeActivity_ViewBinding implements Unbinder {
  private SeeRangeActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener; the
   * number in the name is the view's resource id value.
   */
  private View view2131230800;

  private View view2131230803;

  private View view2131230783;

  private View view2131231308;

  @UiThread
  public SeeRangeActivity_ViewBinding(SeeRangeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeRangeActivity_ViewBinding(final SeeRangeActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used both as the field value and as the click target; the lookup fails at
    // bind time if the id is missing.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two image views are bound as fields only and get no click listener; taps land on the
    // surrounding rows.
    target.allPersonImage = Utils.findRequiredViewAsType(source, R.id.allPersonImage, "field 'allPersonImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.allPersonRel, "field 'allPersonRel' and method 'onViewClicked'");
    target.allPersonRel = Utils.castView(view, R.id.allPersonRel, "field 'allPersonRel'", RelativeLayout.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selfImage = Utils.findRequiredViewAsType(source, R.id.selfImage, "field 'selfImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selfRel, "field 'selfRel' and method 'onViewClicked'");
    target.selfRel = Utils.castView(view, R.id.selfRel, "field 'selfRel'", RelativeLayout.class);
    view2131231308 = view;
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
    SeeRangeActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.allPersonImage = null;
    target.allPersonRel = null;
    target.selfImage = null;
    target.selfRel = null;

    // Listeners are removed from the stored views, so the views stop calling into the closed
    // activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
  }
}
