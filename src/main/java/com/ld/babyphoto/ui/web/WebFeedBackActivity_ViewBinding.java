/*
 * Binds WebFeedBackActivity's fields and click methods to its layout. The constructor finds each
 * required view by id under a root, casts it, and connects barBack to back() and barRight to
 * barRight(); unbind clears the fields and removes both listeners. The two View fields exist only
 * so unbind can reach the views it attached listeners to.
 */
package com.ld.babyphoto.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class WebFeedBackActivity_ViewBinding implements Unbinder {
  private WebFeedBackActivity target;

  private View view2131230800;

  private View view2131230803;

  @UiThread
  public WebFeedBackActivity_ViewBinding(WebFeedBackActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFeedBackActivity_ViewBinding(final WebFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230803 = view;
    // The debouncing listener collapses rapid repeated taps into a single call to barRight().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barRight();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFeedBackActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.barRight = null;
    target.barTitle = null;
    target.webview = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
