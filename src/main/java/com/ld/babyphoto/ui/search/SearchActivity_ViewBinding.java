/*
 * Wires the search screen's views into a SearchActivity and removes that wiring again. The
 * constructor looks up each required view under the given root by id and stores it in the matching
 * field of the target. It also attaches debounced click listeners to three views, and all three
 * call the single target.onViewClicked, which gets the clicked view and must tell them apart by
 * it. The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after nulling the target's fields. Unbind may run only once per binding.
 */
package com.ld.babyphoto.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.babyphoto.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * These three fields hold the clickable views (clear image, cancel text, history clear image, in
   * that order) only so unbind can remove their listeners.
   */
  private View view2131230862;

  private View view2131230839;

  private View view2131230993;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or, for typed lookups, if the view has another class.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImage, "field 'clearImage' and method 'onViewClicked'");
    target.clearImage = Utils.castView(view, R.id.clearImage, "field 'clearImage'", ImageView.class);
    view2131230862 = view;
    // Debounced listener: rapid repeat taps are dropped rather than each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    target.hintLinear = Utils.findRequiredViewAsType(source, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
    target.historyFlowGroup = Utils.findRequiredViewAsType(source, R.id.historyFlowGroup, "field 'historyFlowGroup'", FlexboxLayout.class);
    target.hotFlowGroup = Utils.findRequiredViewAsType(source, R.id.hotFlowGroup, "field 'hotFlowGroup'", FlexboxLayout.class);
    target.historyRel = Utils.findRequiredViewAsType(source, R.id.historyRel, "field 'historyRel'", RelativeLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.wikiLinear = Utils.findRequiredViewAsType(source, R.id.wikiLinear, "field 'wikiLinear'", LinearLayout.class);
    target.questionLinear = Utils.findRequiredViewAsType(source, R.id.questionLinear, "field 'questionLinear'", LinearLayout.class);
    target.topicLinear = Utils.findRequiredViewAsType(source, R.id.topicLinear, "field 'topicLinear'", LinearLayout.class);
    target.userLinear = Utils.findRequiredViewAsType(source, R.id.userLinear, "field 'userLinear'", LinearLayout.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
    // The history clear image gets a click listener but no field on the target; onViewClicked
    // reaches it only as the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.historyClearImage, "method 'onViewClicked'");
    view2131230993 = view;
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
    // Reads and clears the target first, so a second call finds null and throws instead of
    // touching a released activity.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.clearImage = null;
    target.cancelText = null;
    target.historyTitle = null;
    target.hintLinear = null;
    target.historyFlowGroup = null;
    target.hotFlowGroup = null;
    target.historyRel = null;
    target.scrollLinear = null;
    target.swipeTarget = null;
    target.swiperefreshlayout = null;
    target.wikiLinear = null;
    target.questionLinear = null;
    target.topicLinear = null;
    target.userLinear = null;
    target.noDataLinear = null;

    // Each anonymous listener captures the activity, so the listeners are removed to stop these
    // views from keeping it reachable.
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
