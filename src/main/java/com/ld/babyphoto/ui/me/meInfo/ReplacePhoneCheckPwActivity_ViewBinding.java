/*
 * Connects ReplacePhoneCheckPwActivity's annotated fields to views looked up by id under a root
 * view, and wires the back bar and next button clicks to back() and nextText(). Without a root
 * argument, the activity window's decor view is used. unbind clears the bound fields, detaches
 * both listeners and throws if called twice.
 */
package com.ld.babyphoto.ui.me.meInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class ReplacePhoneCheckPwActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ReplacePhoneCheckPwActivity target;

  /**
   * Kept so unbind can detach the barBack listener after the target's field is nulled.
   */
  private View view2131230800;

  /**
   * Same role for the next button view.
   */
  private View view2131231156;

  @UiThread
  public ReplacePhoneCheckPwActivity_ViewBinding(ReplacePhoneCheckPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneCheckPwActivity_ViewBinding(final ReplacePhoneCheckPwActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description naming the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The debouncing listener drops rapid repeat taps, so back() runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    // The next button is bound both as a field and as the click source for nextText.
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    view2131231156 = view;
    // Debouncing keeps a double tap from running nextText twice and sending two password checks.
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
    ReplacePhoneCheckPwActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.pwEdit = null;
    target.nextText = null;

    // Listeners are removed through the stored views, since the target's fields were just cleared.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231156.setOnClickListener(null);
    view2131231156 = null;
  }
}
