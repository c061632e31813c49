/*
 * Binds DiscoveryActivity's six view fields from a source view by id and wires barBack's click to
 * target.back(). unbind reverses all of it.
 */
package com.ld.babyphoto.ui.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class DiscoveryActivity_ViewBinding implements Unbinder {
  private DiscoveryActivity target;

  private View barBackView;

  @UiThread
  public DiscoveryActivity_ViewBinding(DiscoveryActivity target) {
    // Looks views up under the window's decor view, so setContentView must run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryActivity_ViewBinding(final DiscoveryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if barBack is missing from the source. The description names both the field and the
    // click method, which depend on it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Kept so that unbind can detach the click listener later.
    barBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.courseLinear = Utils.findRequiredViewAsType(source, R.id.courseLinear, "field 'courseLinear'", LinearLayout.class);
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.courseLinear = null;
    target.toolLinear = null;
    target.adLinear = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
