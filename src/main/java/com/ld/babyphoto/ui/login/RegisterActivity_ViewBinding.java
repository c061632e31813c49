/*
 * Binds RegisterActivity's nine view fields from its layout and attaches click handlers to three
 * of them. barBack calls back, the getCheckCodeText view calls the method of the same name, and
 * nextText calls nextText. A lookup fails on a missing id or a wrong view type. The three
 * clickable views are held here so that unbind can detach their listeners after clearing the
 * activity's fields.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only for unbind, which needs these views to remove the listeners set on them.
   */
  private View barBackClick;
  private View getCheckCodeTextClick;
  private View nextTextClick;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so all nine ids must be present in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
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
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    target.phoneEditClear = Utils.findRequiredViewAsType(source, R.id.phoneEditClear, "field 'phoneEditClear'", ImageView.class);
    target.checkCodeEditClear = Utils.findRequiredViewAsType(source, R.id.checkCodeEditClear, "field 'checkCodeEditClear'", ImageView.class);
    // The field and the handler share the name getCheckCodeText. The field receives the TextView,
    // and the listener below calls the method.
    view = Utils.findRequiredView(source, R.id.getCheckCodeText, "field 'getCheckCodeText' and method 'getCheckCodeText'");
    target.getCheckCodeText = Utils.castView(view, R.id.getCheckCodeText, "field 'getCheckCodeText'", TextView.class);
    getCheckCodeTextClick = view;
    // The debouncing listener drops quick repeat clicks, which keeps a double tap from sending two
    // code requests in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    nextTextClick = view;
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
    RegisterActivity target = this.target;
    // Clearing target first turns any second unbind into an exception instead of a repeated clear.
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

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    barBackClick.setOnClickListener(null);
    barBackClick = null;
    getCheckCodeTextClick.setOnClickListener(null);
    getCheckCodeTextClick = null;
    nextTextClick.setOnClickListener(null);
    nextTextClick = null;
  }
}
