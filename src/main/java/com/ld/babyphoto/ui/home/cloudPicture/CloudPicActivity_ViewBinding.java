/*
 * Connects CloudPicActivity's six bound fields to views under a root view and routes clicks on
 * barBack and barTitle to onViewClicked through debouncing listeners. The two clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind nulls all six activity
 * fields and may run only once.
 */
package com.ld.babyphoto.ui.home.cloudPicture;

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

public class CloudPicActivity_ViewBinding implements Unbinder {
  private CloudPicActivity target;

  private View view2131230800;

  private View view2131230805;

  /**
   * Uses the window's decor view as the root, so this works only after setContentView has put the
   * layout in the window.
   */
  @UiThread
  public CloudPicActivity_ViewBinding(CloudPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPicActivity_ViewBinding(final CloudPicActivity target, View source) {
    this.target = target;

    View view;
    // barBack and barTitle need both a field and a listener, so each is fetched untyped, cast for
    // its field and then stored for unbind.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barTitle, "field 'barTitle' and method 'onViewClicked'");
    target.barTitle = Utils.castView(view, R.id.barTitle, "field 'barTitle'", TextView.class);
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other four views only fill fields, so a single typed lookup is enough. A missing id or a
    // wrong class throws IllegalStateException naming the field.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  /**
   * Clears this.target first, so a second call throws instead of repeating the release. It then
   * nulls the fields and removes both listeners, which dropping the listeners' captured reference
   * to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CloudPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.viewStub = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
  }
}
