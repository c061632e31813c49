package com.ld.babyphoto.ui.home.vaccineAndPhysical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the activity's annotated view fields from a source view and connects the share and close
 * images to onViewClicked. The one-argument constructor uses the window's decor view as its
 * source. unbind nulls every bound field and removes both click listeners, and it may run only
 * once.
 */
public class VaccineAndPhysicalActivity_ViewBinding implements Unbinder {
  private VaccineAndPhysicalActivity target;

  /**
   * Keeps the share view so unbind can remove its click listener.
   */
  private View view2131231318;

  /**
   * Keeps the close view so unbind can remove its click listener.
   */
  private View view2131230865;

  @UiThread
  public VaccineAndPhysicalActivity_ViewBinding(VaccineAndPhysicalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineAndPhysicalActivity_ViewBinding(final VaccineAndPhysicalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source or the view has the wrong type, and
    // the message names the field.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    view2131231318 = view;
    // The debouncing listener ignores a click that comes right after another, then passes the
    // clicked view on so one handler can tell the two images apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaccineAndPhysicalActivity target = this.target;
    // target is cleared next, so a second unbind is detected and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.shareImage = null;
    target.closeImage = null;
    target.smartRefreshLayout = null;
    target.recycleView = null;

    // Removing the listeners stops the views from holding the activity through the listeners'
    // reference to target.
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
