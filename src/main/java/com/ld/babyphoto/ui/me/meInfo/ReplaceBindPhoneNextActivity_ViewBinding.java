/*
 * Connects ReplaceBindPhoneNextActivity's annotated fields to views looked up by id under a root
 * view, and wires the back bar and register button clicks to back() and registerButton(). The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears every
 * bound field, detaches both click listeners and may run only once.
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

public class ReplaceBindPhoneNextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ReplaceBindPhoneNextActivity target;

  /**
   * Keeps the barBack view so unbind can still remove its listener after the target's field has
   * been nulled.
   */
  private View view2131230800;

  /**
   * Same role as above, for the register button view.
   */
  private View view2131231236;

  @UiThread
  public ReplaceBindPhoneNextActivity_ViewBinding(ReplaceBindPhoneNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceBindPhoneNextActivity_ViewBinding(final ReplaceBindPhoneNextActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    target.pwEditClearImage = Utils.findRequiredViewAsType(source, R.id.pwEditClearImage, "field 'pwEditClearImage'", ImageView.class);
    target.pwRepeatEdit = Utils.findRequiredViewAsType(source, R.id.pwRepeatEdit, "field 'pwRepeatEdit'", EditText.class);
    target.repeatPwEditClearImage = Utils.findRequiredViewAsType(source, R.id.repeatPwEditClearImage, "field 'repeatPwEditClearImage'", ImageView.class);
    // Debouncing here keeps a double tap from calling registerButton twice, which would otherwise
    // send two bind requests.
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceBindPhoneNextActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.pwEdit = null;
    target.pwEditClearImage = null;
    target.pwRepeatEdit = null;
    target.repeatPwEditClearImage = null;
    target.registerButton = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
  }
}
