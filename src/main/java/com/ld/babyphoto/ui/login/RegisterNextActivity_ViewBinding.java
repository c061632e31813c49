/*
 * Binds RegisterNextActivity's eight view fields and attaches click handlers to two of them.
 * barBack runs back, and registerButton runs the method of the same name. Each view is found by id
 * under a source view and cast to its field's type, and the lookup fails on a missing id or a
 * mismatched type. unbind clears the eight fields, then detaches the two listeners, and may be
 * called only once.
 */
package com.ld.babyphoto.ui.login;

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

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  /**
   * Held only so that unbind can remove the listeners on these two views.
   */
  private View barBackClick;
  private View registerButtonClick;

  @UiThread
  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    // The decor view is the search root, so each of the eight ids must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClick = view;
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
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    registerButtonClick = view;
    // The debouncing listener filters rapid repeat taps, so registerButton, the only path to the
    // network request, is not run twice by a single quick double tap.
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
    RegisterNextActivity target = this.target;
    // After the first call target is null, so a repeat call throws here before touching any field.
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

    // Each listener captures target, so it is detached here to keep the views from holding onto
    // the activity.
    barBackClick.setOnClickListener(null);
    barBackClick = null;
    registerButtonClick.setOnClickListener(null);
    registerButtonClick = null;
  }
}
