/*
 * Connects HeightWeightDetailListActivity's annotated views and click handler to its layout. The
 * back button and the right-hand bar button both get debounced listeners that forward to
 * onViewClicked. The refresh layout, recycler view and title are only looked up and assigned.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.ld.babyphoto.ui.home.heightWeightRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeightWeightDetailListActivity_ViewBinding implements Unbinder {
  private HeightWeightDetailListActivity target;

  /**
   * These fields keep the two clickable views so unbind can remove their listeners later.
   */
  private View view2131230800;

  private View view2131230803;

  @UiThread
  public HeightWeightDetailListActivity_ViewBinding(HeightWeightDetailListActivity target) {
    // The lookup starts from the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightWeightDetailListActivity_ViewBinding(final HeightWeightDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // The right-hand bar button has no field in the activity. It is only found so a click can
    // reach onViewClicked and open the add screen.
    view = Utils.findRequiredView(source, R.id.barRight, "method 'onViewClicked'");
    view2131230803 = view;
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
    HeightWeightDetailListActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of touching the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.smartRefreshLayout = null;
    target.recycleView = null;
    target.barTitle = null;

    // Detaching the listeners drops their references to the activity after the bindings are
    // cleared.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
