/*
 * Wires MeUserInfoActivity's view fields to views looked up by id under a source view, and sends
 * clicks on the back bar to the activity's back method. The constructor finds each view, casts it
 * to the field's type and keeps the back-bar view so its listener can be removed later. unbind
 * must run once, after binding. It nulls every bound field and the click listener so the activity
 * no longer holds the views.
 */
package com.ld.babyphoto.ui.me.meInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class MeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private MeUserInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View barBackView;

  @UiThread
  public MeUserInfoActivity_ViewBinding(MeUserInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeUserInfoActivity_ViewBinding(final MeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup both fills the back field and hosts the click listener; it fails with the
    // quoted description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one, so a
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.userUiLinear = Utils.findRequiredViewAsType(source, R.id.userUiLinear, "field 'userUiLinear'", LinearLayout.class);
    target.exitText = Utils.findRequiredViewAsType(source, R.id.exitText, "field 'exitText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.barRight = null;
    target.barTitle = null;
    target.userUiLinear = null;
    target.exitText = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
