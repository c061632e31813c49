/*
 * Links VaccineAndPhysicalDetailActivity's @BindView fields and its onViewClicked handler to views
 * found under a root view, and undoes both in unbind. The constructor looks up each required id,
 * casts it to the field's type and stores it in the target. barBack, shareImage and closeImage
 * also get a debouncing click listener that forwards to onViewClicked. Those three views are kept
 * in fields so unbind can detach their listeners after it nulls every target field; unbind may run
 * only once.
 */
package com.ld.babyphoto.ui.home.vaccineAndPhysical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VaccineAndPhysicalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private VaccineAndPhysicalDetailActivity target;

  /**
   * These three are kept only so unbind can remove their click listeners.
   */
  private View barBackView;
  private View shareImageView;
  private View closeImageView;

  @UiThread
  public VaccineAndPhysicalDetailActivity_ViewBinding(VaccineAndPhysicalDetailActivity target) {
    // Uses the window's decor view as the root, so ids from the layout set by setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccineAndPhysicalDetailActivity_ViewBinding(final VaccineAndPhysicalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.completeLinear = Utils.findRequiredViewAsType(source, R.id.completeLinear, "field 'completeLinear'", LinearLayout.class);
    target.completeHintText = Utils.findRequiredViewAsType(source, R.id.completeHintText, "field 'completeHintText'", TextView.class);
    target.completeImage = Utils.findRequiredViewAsType(source, R.id.completeImage, "field 'completeImage'", ImageView.class);
    target.fitTimeText = Utils.findRequiredViewAsType(source, R.id.fitTimeText, "field 'fitTimeText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    shareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    closeImageView = view;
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
    VaccineAndPhysicalDetailActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.titleText = null;
    target.completeLinear = null;
    target.completeHintText = null;
    target.completeImage = null;
    target.fitTimeText = null;
    target.timeText = null;
    target.webview = null;
    target.recommendLinear = null;
    target.scrollView = null;
    target.adLinear = null;
    target.smartRefreshLayout = null;
    target.shareImage = null;
    target.closeImage = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    barBackView.setOnClickListener(null);
    barBackView = null;
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
