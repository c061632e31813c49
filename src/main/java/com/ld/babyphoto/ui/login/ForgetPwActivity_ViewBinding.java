/*
 * Links ForgetPwActivity's nine annotated fields to views in its window and sends clicks on three
 * views to back, getCheckCodeText and nextText: the back bar, the send-code button and the next
 * button. unbind clears the fields and those three listeners, and may run only once.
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

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View view2131230800;

  private View view2131230972;

  private View view2131231156;

  @UiThread
  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has put the
    // layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    // The two clear icons are bound as fields only. No listener is attached to them, so unbind has
    // nothing to detach for them.
    target.phoneEditClear = Utils.findRequiredViewAsType(source, R.id.phoneEditClear, "field 'phoneEditClear'", ImageView.class);
    target.checkCodeEditClear = Utils.findRequiredViewAsType(source, R.id.checkCodeEditClear, "field 'checkCodeEditClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getCheckCodeText, "field 'getCheckCodeText' and method 'getCheckCodeText'");
    target.getCheckCodeText = Utils.castView(view, R.id.getCheckCodeText, "field 'getCheckCodeText'", TextView.class);
    view2131230972 = view;
    // Each listener calls a method that takes no arguments, so the clicked view is not passed on.
    // Debouncing suppresses rapid repeat taps on the send-code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    view2131231156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // reaching the listener views, which by then are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.checkCodeEdit = null;
    target.phoneEditClear = null;
    target.checkCodeEditClear = null;
    target.getCheckCodeText = null;
    target.nextText = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
  }
}
