/*
 * Binds the views of a BabyInviteRelativeActivity layout into that activity's fields and sends
 * clicks on the back bar to its onViewClicked method. The constructor looks up each view by id
 * under a root view and assigns it. unbind later clears each of those fields and detaches the
 * click listener. Between these two calls the instance holds the activity and the back-bar view,
 * and unbind can succeed only once per binding.
 */
package com.ld.babyphoto.ui.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BabyInviteRelativeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BabyInviteRelativeActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's barBack
   * field has been cleared.
   */
  private View barBackView;

  @UiThread
  public BabyInviteRelativeActivity_ViewBinding(BabyInviteRelativeActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyInviteRelativeActivity_ViewBinding(final BabyInviteRelativeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is absent, so a
    // layout without barBack cannot bind silently.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup below both finds and type-checks the view. A missing id or a view of another
    // class throws instead of leaving a null field.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.inviteText = Utils.findRequiredViewAsType(source, R.id.inviteText, "field 'inviteText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.inviteText2 = Utils.findRequiredViewAsType(source, R.id.inviteText2, "field 'inviteText2'", TextView.class);
    target.timeText2 = Utils.findRequiredViewAsType(source, R.id.timeText2, "field 'timeText2'", TextView.class);
    target.allRelativeLinear = Utils.findRequiredViewAsType(source, R.id.allRelativeLinear, "field 'allRelativeLinear'", LinearLayout.class);
    target.hasInviteLinear = Utils.findRequiredViewAsType(source, R.id.hasInviteLinear, "field 'hasInviteLinear'", LinearLayout.class);
    target.inviteView = Utils.findRequiredViewAsType(source, R.id.inviteView, "field 'inviteView'", LinearLayout.class);
    target.inviteView2 = Utils.findRequiredViewAsType(source, R.id.inviteView2, "field 'inviteView2'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyInviteRelativeActivity target = this.target;
    // Because this.target is cleared before the fields, a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.image = null;
    target.inviteText = null;
    target.timeText = null;
    target.image2 = null;
    target.inviteText2 = null;
    target.timeText2 = null;
    target.allRelativeLinear = null;
    target.hasInviteLinear = null;
    target.inviteView = null;
    target.inviteView2 = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
