/*
 * Binds WikiActivity's views and click handlers for ButterKnife. It looks up each required view in
 * the given root, stores it in the activity's fields, and attaches debounced click listeners that
 * call back() and searchEdit(). It keeps the clicked views so that unbind can detach them.
 */
package com.ld.babyphoto.ui.wiki;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class WikiActivity_ViewBinding implements Unbinder {
  private WikiActivity target;

  private View view2131230800;

  private View view2131231288;

  @UiThread
  public WikiActivity_ViewBinding(WikiActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WikiActivity_ViewBinding(final WikiActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as the barBack field and as the click target for back(); ButterKnife
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The debouncing listener ignores taps that come too quickly after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.leftCateList = Utils.findRequiredViewAsType(source, R.id.leftCateList, "field 'leftCateList'", ListView.class);
    target.leftCateContentList = Utils.findRequiredViewAsType(source, R.id.leftCateContentList, "field 'leftCateContentList'", ListView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchEdit, "method 'searchEdit'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WikiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.leftCateList = null;
    target.leftCateContentList = null;
    target.rightRecyclerView = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // into the activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
  }
}
