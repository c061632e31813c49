/*
 * Binds PowerChangeActivity's title, right-bar and two check-image fields, and sends clicks on
 * barBack, addLinear and lookLinear to its onViewClicked. Only the three clickable views are kept
 * here, because their listeners have to be removed later; the four fields are plain lookups.
 * unbind works once and throws on a repeat call.
 */
package com.ld.babyphoto.ui.baby.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class PowerChangeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null on unbind, so a repeat call is detected.
   */
  private PowerChangeActivity target;

  private View view2131230800;

  private View view2131230773;

  private View view2131231103;

  @UiThread
  public PowerChangeActivity_ViewBinding(PowerChangeActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerChangeActivity_ViewBinding(final PowerChangeActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // barRight is bound only so the activity can hide it, and it gets no listener.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImage'", ImageView.class);
    target.lookImage = Utils.findRequiredViewAsType(source, R.id.lookImage, "field 'lookImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'onViewClicked'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addLinear and lookLinear are the rows that receive clicks, while addImage and lookImage only
    // show the selection.
    view = Utils.findRequiredView(source, R.id.addLinear, "method 'onViewClicked'");
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookLinear, "method 'onViewClicked'");
    view2131231103 = view;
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
    PowerChangeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.barRight = null;
    target.addImage = null;
    target.lookImage = null;

    // Detaching each listener stops these views from holding the activity after unbind.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
  }
}
