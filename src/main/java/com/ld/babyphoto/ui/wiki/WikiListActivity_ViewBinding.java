/*
 * Binds WikiListActivity's six view fields by required-id lookup under a source view and routes
 * clicks on barBack to the activity's back method. That clickable view is also kept in
 * view7f090134 so that unbind can remove its listener. unbind may run only once and clears every
 * reference it set.
 */
package com.ld.babyphoto.ui.wiki;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WikiListActivity_ViewBinding implements Unbinder {
  private WikiListActivity target;

  private View view7f090134;

  @UiThread
  public WikiListActivity_ViewBinding(WikiListActivity target) {
    // Lookups run against the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WikiListActivity_ViewBinding(final WikiListActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    view7f090134 = view;
    // The debounced listener captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // bar_go_to is only stored here and gets no click handler.
    target.bar_go_to = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WikiListActivity target = this.target;
    // Throws on a second call. target is cleared on the next line, so this check keeps holding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartRefreshLayout = null;
    target.viewStub = null;
    target.back = null;
    target.bar_go_to = null;
    target.barTitle = null;

    // The listener is removed before the reference is dropped, so the view stops reaching the
    // activity.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
  }
}
