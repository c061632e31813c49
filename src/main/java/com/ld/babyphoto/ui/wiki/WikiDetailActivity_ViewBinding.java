/*
 * Binds WikiDetailActivity's views. For each id it looks up a required view under a source view,
 * casts it and stores it in an activity field. Eight of these views also get click handlers that
 * call activity methods. Each clickable view is also kept in its own view7f field so that unbind
 * can detach its listener later. Every lookup is required, so the layout must already hold all
 * these ids when the constructor runs. unbind reverses the work once and refuses a second call.
 */
package com.ld.babyphoto.ui.wiki;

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

/**
 * 百科正文
 */
public class WikiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; after that it is null, which marks the binding as cleared.
   */
  private WikiDetailActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, because unbind nulls the
   * activity fields first and still needs these views to remove their listeners.
   */
  private View view7f090134;

  private View view7f09013a;

  private View view7f0901df;

  private View view7f0901e0;

  private View view7f0901b2;

  private View view7f0901b1;

  private View view7f0901af;

  private View view7f0901b0;

  @UiThread
  public WikiDetailActivity_ViewBinding(WikiDetailActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WikiDetailActivity_ViewBinding(final WikiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f090134 = view;
    // DebouncingOnClickListener forwards to doClick and drops further clicks until the main thread
    // has reset it, so a quick double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The id is barRight but the activity field is bar_go_to. The description strings carry the
    // field name, not the id.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'bar_go_to' and method 'goTo'");
    target.bar_go_to = Utils.castView(view, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo();
      }
    });
    // Views without handlers use findRequiredViewAsType, which looks up and casts in one step.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.knowTitle = Utils.findRequiredViewAsType(source, R.id.knowTitle, "field 'knowTitle'", TextView.class);
    target.knowStatus = Utils.findRequiredViewAsType(source, R.id.knowStatus, "field 'knowStatus'", TextView.class);
    target.knowLookedNum = Utils.findRequiredViewAsType(source, R.id.knowLookedNum, "field 'knowLookedNum'", TextView.class);
    // knowDesc must be a WebView in the layout, or the cast check throws.
    target.knowDesc = Utils.findRequiredViewAsType(source, R.id.knowDesc, "field 'knowDesc'", WebView.class);
    // The previous and next views follow the same pattern, each calling the activity method that
    // shares its name.
    view = Utils.findRequiredView(source, R.id.previousText, "field 'previousText' and method 'previousText'");
    target.previousText = Utils.castView(view, R.id.previousText, "field 'previousText'", TextView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousText();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextText();
      }
    });
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
    // The four rows from here on also bind a field and a same-named activity method each, and each
    // is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.wxLiner, "field 'wxLiner' and method 'wxLiner'");
    target.wxLiner = Utils.castView(view, R.id.wxLiner, "field 'wxLiner'", LinearLayout.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLiner();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxFriendLiner, "field 'wxFriendLiner' and method 'wxFriendLiner'");
    target.wxFriendLiner = Utils.castView(view, R.id.wxFriendLiner, "field 'wxFriendLiner'", LinearLayout.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxFriendLiner();
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLiner, "field 'qqLiner' and method 'qqLiner'");
    target.qqLiner = Utils.castView(view, R.id.qqLiner, "field 'qqLiner'", LinearLayout.class);
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLiner();
      }
    });
    view = Utils.findRequiredView(source, R.id.qqZoneLiner, "field 'qqZoneLiner' and method 'qqZoneLiner'");
    target.qqZoneLiner = Utils.castView(view, R.id.qqZoneLiner, "field 'qqZoneLiner'", LinearLayout.class);
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqZoneLiner();
      }
    });
    // The last five views take no handlers and are only stored.
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
    target.adText = Utils.findRequiredViewAsType(source, R.id.adText, "field 'adText'", TextView.class);
    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    target.adLinear2 = Utils.findRequiredViewAsType(source, R.id.adLinear2, "field 'adLinear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WikiDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.barBack = null;
    target.bar_go_to = null;
    target.barTitle = null;
    target.scrollView = null;
    target.knowTitle = null;
    target.knowStatus = null;
    target.knowLookedNum = null;
    target.knowDesc = null;
    target.previousText = null;
    target.nextText = null;
    target.recommendLinear = null;
    target.wxLiner = null;
    target.wxFriendLiner = null;
    target.qqLiner = null;
    target.qqZoneLiner = null;
    target.coverLinear = null;
    target.adLinear = null;
    target.adText = null;
    target.adImage = null;
    target.adLinear2 = null;

    // Each anonymous listener captures target, so it is removed before its view reference is
    // dropped and the view no longer reaches the activity.
    view7f090134.setOnClickListener(null);
    view7f090134 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
