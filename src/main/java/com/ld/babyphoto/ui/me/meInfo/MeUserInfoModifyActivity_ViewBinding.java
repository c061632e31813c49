/*
 * Connects MeUserInfoModifyActivity's bound fields to views found by id under a source view.
 * Clicks on the back bar go to back, and clicks on the submit button go to submitButton. The two
 * clickable views are kept in fields so unbind can strip their listeners; every other view is only
 * assigned to the activity. unbind clears all ten activity fields and both listeners, and it may
 * run only once.
 */
package com.ld.babyphoto.ui.me.meInfo;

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

public class MeUserInfoModifyActivity_ViewBinding implements Unbinder {
  private MeUserInfoModifyActivity target;

  /**
   * The two clickable views are held so their listeners can be removed in unbind; no other view
   * needs keeping.
   */
  private View barBackView;
  private View submitButtonView;

  @UiThread
  public MeUserInfoModifyActivity_ViewBinding(MeUserInfoModifyActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeUserInfoModifyActivity_ViewBinding(final MeUserInfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the barBack field and hosts the back listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debounced listener ignores clicks that come too soon after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
    target.newEditClearImage = Utils.findRequiredViewAsType(source, R.id.newEditClearImage, "field 'newEditClearImage'", ImageView.class);
    target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
    target.oldEditClearImage = Utils.findRequiredViewAsType(source, R.id.oldEditClearImage, "field 'oldEditClearImage'", ImageView.class);
    target.okEdit = Utils.findRequiredViewAsType(source, R.id.okEdit, "field 'okEdit'", EditText.class);
    target.okEditClearImage = Utils.findRequiredViewAsType(source, R.id.okEditClearImage, "field 'okEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'submitButton'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    // Also debounced, so a quick double tap on submit runs validation and the request once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeUserInfoModifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.newEdit = null;
    target.newEditClearImage = null;
    target.oldEdit = null;
    target.oldEditClearImage = null;
    target.okEdit = null;
    target.okEditClearImage = null;
    target.submitButton = null;

    // The anonymous listeners capture target, so leaving them attached would keep the activity
    // reachable from its views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
