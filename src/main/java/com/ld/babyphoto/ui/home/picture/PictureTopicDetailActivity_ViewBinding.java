/*
 * Links the views of PictureTopicDetailActivity's layout to the activity's fields and sends clicks
 * on five of them to target.onViewClicked. The constructor finds each required view by id under
 * the source root and casts it to the field's type. Each clickable view is also kept in a field of
 * its own so unbind can remove its listener. unbind clears every field and listener and may run
 * only once.
 */
package com.ld.babyphoto.ui.home.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private PictureTopicDetailActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can detach it.
   */
  private View view2131230800;

  private View view2131230803;

  private View view2131231259;

  private View view2131231261;

  private View view2131231257;

  @UiThread
  public PictureTopicDetailActivity_ViewBinding(PictureTopicDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureTopicDetailActivity_ViewBinding(final PictureTopicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, with no field kept for
    // unbinding.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.replyText, "field 'replyText' and method 'onViewClicked'");
    target.replyText = Utils.castView(view, R.id.replyText, "field 'replyText'", TextView.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replyZanLinear, "field 'replyZanLinear' and method 'onViewClicked'");
    target.replyZanLinear = Utils.castView(view, R.id.replyZanLinear, "field 'replyZanLinear'", LinearLayout.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyZan = Utils.findRequiredViewAsType(source, R.id.replyZan, "field 'replyZan'", ImageView.class);
    // The collect row and its image are only bound; no click is routed from them.
    target.replyCollectLinear = Utils.findRequiredViewAsType(source, R.id.replyCollectLinear, "field 'replyCollectLinear'", LinearLayout.class);
    target.replyCollectImage = Utils.findRequiredViewAsType(source, R.id.replyCollectImage, "field 'replyCollectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.replyShareLinear, "field 'replyShareLinear' and method 'onViewClicked'");
    target.replyShareLinear = Utils.castView(view, R.id.replyShareLinear, "field 'replyShareLinear'", LinearLayout.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureTopicDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later call fails on the check above.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.coverLinear = null;
    target.replyText = null;
    target.replyZanLinear = null;
    target.replyZan = null;
    target.replyCollectLinear = null;
    target.replyCollectImage = null;
    target.replyShareLinear = null;
    target.linear = null;
    target.smartRefreshLayout = null;
    target.scrollView = null;

    // The listeners capture the target, so removing them lets the views stop referencing the
    // activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
