/*
 * Connects ToolEatAndDoActivity's annotated fields and its onViewClicked handler to the views
 * under a given root. The constructor looks up each id, checks its type, stores it in the target
 * and wraps the three clickable views in listeners that forward to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and detaches the
 * listeners, and may run only once.
 */
package com.ld.babyphoto.ui.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class ToolEatAndDoActivity_ViewBinding implements Unbinder {
  private ToolEatAndDoActivity target;

  /**
   * Holds the shareImage view so unbind can remove its click listener after the target field is
   * cleared.
   */
  private View view2131231318;

  private View view2131230865;

  private View view2131231354;

  @UiThread
  public ToolEatAndDoActivity_ViewBinding(ToolEatAndDoActivity target) {
    // The decor view is the window's root, so every id in the activity's content is reachable from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolEatAndDoActivity_ViewBinding(final ToolEatAndDoActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    view2131231318 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the clicked
    // view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolEatAndDoActivity target = this.target;
    // The target is nulled below, so a second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.barRight = null;
    target.shareImage = null;
    target.closeImage = null;
    target.searchEdit = null;
    target.submitText = null;
    target.scrollLinear = null;

    // Listeners are detached so the views no longer reference the anonymous classes that point at
    // the target.
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
