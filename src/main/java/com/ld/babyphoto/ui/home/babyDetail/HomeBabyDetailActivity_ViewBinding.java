/*
 * Connects the baby detail activity to its layout. The constructor finds each required view under
 * a root view, casts it to the activity field's type and assigns it to that field. Ten of those
 * views also get a debouncing click listener that forwards to target.onViewClicked, and each of
 * these views is kept in a private field. unbind reverses the work: it nulls every activity field,
 * removes the ten listeners and drops the stored views. A binding is released once; a second
 * unbind throws.
 */
package com.ld.babyphoto.ui.home.babyDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBabyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is set in the constructor, and unbind sets it
   * back to null, which marks the binding as already released.
   */
  private HomeBabyDetailActivity target;

  /**
   * Each view field of this kind holds one view that received a click listener, so unbind can
   * detach that listener later. Only the ten clickable views are stored; display-only views are
   * not kept here.
   */
  private View view2131230800;

  private View view2131230982;

  private View view2131230850;

  private View view2131231315;

  private View view2131230820;

  private View view2131231397;

  private View view2131230986;

  private View view2131231479;

  private View view2131230925;

  private View view2131230981;

  /**
   * Uses the window's decor view as the root, so every id lookup searches the whole window
   * content. Call this only after the activity has set its content view, or the first required
   * lookup fails.
   */
  @UiThread
  public HomeBabyDetailActivity_ViewBinding(HomeBabyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source in a fixed order. findRequiredView and findRequiredViewAsType
   * throw IllegalStateException when an id is absent, and castView and the typed lookup throw when
   * the view has another class. The quoted description names the field in that message. Because
   * the steps run in order, one failure leaves every field after it unset.
   */
  @UiThread
  public HomeBabyDetailActivity_ViewBinding(final HomeBabyDetailActivity target, View source) {
    this.target = target;

    View view;
    // barBack both fills a field and takes clicks, so the view is fetched untyped first, cast for
    // the field and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The listener calls the final target parameter it captured, not this.target, so clearing that
    // field does not change where clicks go. Debouncing drops a click that follows another very
    // quickly, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only view uses the typed lookup in one step and gets no listener and no stored
    // reference.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ageText = Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeBgText, "field 'changeBgText' and method 'onViewClicked'");
    target.changeBgText = Utils.castView(view, R.id.changeBgText, "field 'changeBgText'", TextView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nickNameEdit, "field 'nickNameEdit'", EditText.class);
    target.nickNameImage = Utils.findRequiredViewAsType(source, R.id.nickNameImage, "field 'nickNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sexText, "field 'sexText' and method 'onViewClicked'");
    target.sexText = Utils.castView(view, R.id.sexText, "field 'sexText'", TextView.class);
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.lunarText = Utils.findRequiredViewAsType(source, R.id.lunarText, "field 'lunarText'", TextView.class);
    target.birthText = Utils.findRequiredViewAsType(source, R.id.birthText, "field 'birthText'", TextView.class);
    target.birthImage = Utils.findRequiredViewAsType(source, R.id.birthImage, "field 'birthImage'", ImageView.class);
    // Whole rows such as birthLinear, heightLinear and weightLinear take clicks, while their inner
    // text and image views are bound only as fields. Every listener passes the clicked view to the
    // same onViewClicked as p0.
    view = Utils.findRequiredView(source, R.id.birthLinear, "field 'birthLinear' and method 'onViewClicked'");
    target.birthLinear = Utils.castView(view, R.id.birthLinear, "field 'birthLinear'", LinearLayout.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'onViewClicked'");
    target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
    target.heightText = Utils.findRequiredViewAsType(source, R.id.heightText, "field 'heightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heightLinear, "field 'heightLinear' and method 'onViewClicked'");
    target.heightLinear = Utils.castView(view, R.id.heightLinear, "field 'heightLinear'", LinearLayout.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weightText = Utils.findRequiredViewAsType(source, R.id.weightText, "field 'weightText'", TextView.class);
    target.weightImage = Utils.findRequiredViewAsType(source, R.id.weightImage, "field 'weightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weightLinear, "field 'weightLinear' and method 'onViewClicked'");
    target.weightLinear = Utils.castView(view, R.id.weightLinear, "field 'weightLinear'", LinearLayout.class);
    view2131231479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    view2131230925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // barRight is bound without a listener, so taps on it do not reach onViewClicked through this
    // binding.
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headBgImage, "field 'headBgImage' and method 'onViewClicked'");
    target.headBgImage = Utils.castView(view, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding once. target is read and this.target is cleared before any other work, so
   * a second call throws IllegalStateException instead of running the release again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeBabyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the views can no longer be reached
    // through the activity after unbind.
    target.barBack = null;
    target.barTitle = null;
    target.smartRefreshLayout = null;
    target.headImage = null;
    target.ageText = null;
    target.changeBgText = null;
    target.nickNameEdit = null;
    target.nickNameImage = null;
    target.sexText = null;
    target.sexImage = null;
    target.lunarText = null;
    target.birthText = null;
    target.birthImage = null;
    target.birthLinear = null;
    target.timeText = null;
    target.timeImage = null;
    target.heightText = null;
    target.heightLinear = null;
    target.weightText = null;
    target.weightImage = null;
    target.weightLinear = null;
    target.deleteText = null;
    target.barRightText = null;
    target.barRight = null;
    target.headBgImage = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and the
    // stored view is then cleared too. The constructor sets each stored view, so it is non-null
    // here whenever construction finished.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231479.setOnClickListener(null);
    view2131231479 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
