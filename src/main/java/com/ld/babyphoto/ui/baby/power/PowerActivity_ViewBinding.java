/*
 * Binds PowerActivity's three view fields and sends clicks on four views to its onViewClicked.
 * powerLinear and deleteText are both fields and click targets. barBack and relationLinear are
 * kept here only so their listeners can be removed. unbind may run once: it nulls the fields,
 * detaches the four listeners, and throws on any later call.
 */
package com.ld.babyphoto.ui.baby.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class PowerActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null on unbind, so a second unbind is detected.
   */
  private PowerActivity target;

  private View view2131230800;

  private View view2131230925;

  private View view2131231208;

  private View view2131231242;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    // Searches from the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(final PowerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws on a missing id, so the first id that is absent, in this order,
    // decides which failure is reported.
    view = Utils.findRequiredView(source, R.id.powerLinear, "field 'powerLinear' and method 'onViewClicked'");
    target.powerLinear = Utils.castView(view, R.id.powerLinear, "field 'powerLinear'", LinearLayout.class);
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relationText = Utils.findRequiredViewAsType(source, R.id.relationText, "field 'relationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // barBack has no activity field; the reference kept here is the only one, and it is used to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'onViewClicked'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationLinear, "method 'onViewClicked'");
    view2131231242 = view;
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
    PowerActivity target = this.target;
    // Only one unbind is allowed; the next call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerLinear = null;
    target.relationText = null;
    target.deleteText = null;

    // Removing each listener drops the views' references back to the activity through target.
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
