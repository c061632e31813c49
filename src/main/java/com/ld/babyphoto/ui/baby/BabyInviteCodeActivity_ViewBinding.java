/*
 * Connects BabyInviteCodeActivity to its layout. It looks up the title, right-bar and input views
 * into the activity's fields. It also attaches click listeners to the back and submit views, and
 * both listeners forward to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ld.babyphoto.ui.baby;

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

public class BabyInviteCodeActivity_ViewBinding implements Unbinder {
  private BabyInviteCodeActivity target;

  /**
   * Kept so unbind can remove the back view's listener; the next field does the same for the
   * submit view.
   */
  private View view2131230800;

  private View view2131231354;

  @UiThread
  public BabyInviteCodeActivity_ViewBinding(BabyInviteCodeActivity target) {
    // With only the activity given, the window's decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyInviteCodeActivity_ViewBinding(final BabyInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // The "field ..." string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'onViewClicked'");
    view2131230800 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
    // dispatched, so a double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "method 'onViewClicked'");
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInviteCodeActivity target = this.target;
    // The target is nulled before anything else is cleared, so a second call finds null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.barRight = null;
    target.editText = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
