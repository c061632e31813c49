/*
 * Binds the encyclopedia search screen's title, right-hand bar area, refresh layout and list into
 * a SearchWikiActivity, and routes taps on the back view to its back method. The constructor needs
 * a view tree that already holds these ids. Unbind nulls the fields, removes the back listener and
 * throws if called a second time.
 */
package com.ld.babyphoto.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchWikiActivity_ViewBinding implements Unbinder {
  private SearchWikiActivity target;

  /**
   * Back view, kept only so unbind can remove its click listener, which captures the activity.
   */
  private View view2131230800;

  @UiThread
  public SearchWikiActivity_ViewBinding(SearchWikiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWikiActivity_ViewBinding(final SearchWikiActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The back view gets no field on the target; its debounced listener calls back, which finishes
    // the activity.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWikiActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.barRight = null;
    target.smartRefreshLayout = null;
    target.recycleView = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
