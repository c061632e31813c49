/*
 * Connects LoginActivity's eight view fields to the views in its layout and sends clicks on five
 * of them to the activity's single onViewClicked method. The constructor finds each view by id
 * under a source view, casts it to the field's type and stores it on the target. The five
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * clears the activity's fields first and then the listeners, and it may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These views are held only so that unbind can remove the click listeners set on them. The
   * activity's own fields are cleared separately.
   */
  private View closeLinearClick;
  private View forgetPasswordTextClick;
  private View loginTextClick;
  private View wxLoginClick;
  private View registerLinearClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's current window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, so a layout without
    // closeLinear stops binding at this point. castView then fails if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.closeLinear, "field 'closeLinear' and method 'onViewClicked'");
    target.closeLinear = Utils.castView(view, R.id.closeLinear, "field 'closeLinear'", LinearLayout.class);
    closeLinearClick = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs. All five
    // clickable views call onViewClicked with the clicked view, so the activity has to tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and this object does not keep
    // a reference to them.
    target.unEdit = Utils.findRequiredViewAsType(source, R.id.unEdit, "field 'unEdit'", EditText.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    target.unEditClearImage = Utils.findRequiredViewAsType(source, R.id.unEditClearImage, "field 'unEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgetPasswordText, "field 'forgetPasswordText' and method 'onViewClicked'");
    target.forgetPasswordText = Utils.castView(view, R.id.forgetPasswordText, "field 'forgetPasswordText'", TextView.class);
    forgetPasswordTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginText, "field 'loginText' and method 'onViewClicked'");
    target.loginText = Utils.castView(view, R.id.loginText, "field 'loginText'", TextView.class);
    loginTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = Utils.castView(view, R.id.wxLogin, "field 'wxLogin'", ImageView.class);
    wxLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerLinear, "field 'registerLinear' and method 'onViewClicked'");
    target.registerLinear = Utils.castView(view, R.id.registerLinear, "field 'registerLinear'", LinearLayout.class);
    registerLinearClick = view;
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
    LoginActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references into the view hierarchy
    // after unbinding.
    target.closeLinear = null;
    target.unEdit = null;
    target.pwEdit = null;
    target.unEditClearImage = null;
    target.forgetPasswordText = null;
    target.loginText = null;
    target.wxLogin = null;
    target.registerLinear = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity.
    closeLinearClick.setOnClickListener(null);
    closeLinearClick = null;
    forgetPasswordTextClick.setOnClickListener(null);
    forgetPasswordTextClick = null;
    loginTextClick.setOnClickListener(null);
    loginTextClick = null;
    wxLoginClick.setOnClickListener(null);
    wxLoginClick = null;
    registerLinearClick.setOnClickListener(null);
    registerLinearClick = null;
  }
}
