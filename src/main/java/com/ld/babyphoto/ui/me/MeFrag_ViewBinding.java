/*
 * Binds MeFrag's views with ButterKnife. Nineteen views are stored in the fragment's fields, and
 * nineteen views get a debouncing click listener that forwards to the fragment's one
 * onViewClicked. Three views, headImageLinear, bindPhoneRel and bindPhoneCloseImage, are in both
 * groups; the other sixteen listeners sit on views with no fragment field. Each clicked view is
 * also held by this binder so unbind, which must follow a completed constructor and run once, can
 * remove every listener after nulling the fragment's fields.
 */
package com.ld.babyphoto.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.swip.zyswitch.ZySwitch2;

public class MeFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private MeFrag target;

  /**
   * Each of these nineteen fields holds one view with a listener; sixteen of them are click-only
   * and are kept here solely so unbind can reach them.
   */
  private View meBabyViewClick;
  private View meHelpViewClick;
  private View meStarClick;
  private View meRecommendViewClick;
  private View meCouponsViewClick;
  private View meInviteCodeLinearClick;
  private View mePolicyViewClick;
  private View meShopViewClick;
  private View meAddBabyLinearClick;
  private View meFeedBackViewClick;
  private View meClearBufferViewClick;
  private View messageLinearClick;
  private View meWikiViewClick;
  private View meZhuxiaoViewClick;
  private View goToStoreViewClick;
  private View headImageLinearClick;
  private View shareVipLinearClick;
  private View bindPhoneCloseImageClick;
  private View bindPhoneRelClick;

  /**
   * Called on the UI thread with the root of MeFrag's layout; every id below is required, so a
   * layout lacking any of them fails here with an IllegalStateException whose message names the
   * field or method.
   */
  @UiThread
  public MeFrag_ViewBinding(final MeFrag target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, or a listener
    // only.
    View view;
    // The two ZySwitch2 switches, autoPlaySwitch and notificationSwitch, are bound without
    // listeners, so this binder handles none of their toggles.
    target.autoPlaySwitch = Utils.findRequiredViewAsType(source, R.id.autoPlaySwitch, "field 'autoPlaySwitch'", ZySwitch2.class);
    target.meSetView = Utils.findRequiredViewAsType(source, R.id.meSetView, "field 'meSetView'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    // Found once and cast to LinearLayout, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.headImageLinear, "field 'headImageLinear' and method 'onViewClicked'");
    target.headImageLinear = Utils.castView(view, R.id.headImageLinear, "field 'headImageLinear'", LinearLayout.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    headImageLinearClick = view;
    // Every listener calls the same onViewClicked, so the fragment must tell clicks apart by the
    // view passed in; the debouncing base class ignores a click that arrives while an earlier one
    // is still being handled, so a rapid double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text and layout views are bound with a single typed lookup and no listener.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.userHintText = Utils.findRequiredViewAsType(source, R.id.userHintText, "field 'userHintText'", TextView.class);
    target.userInfoLinear = Utils.findRequiredViewAsType(source, R.id.userInfoLinear, "field 'userInfoLinear'", LinearLayout.class);
    target.spaceText = Utils.findRequiredViewAsType(source, R.id.spaceText, "field 'spaceText'", TextView.class);
    target.msgCountText = Utils.findRequiredViewAsType(source, R.id.msgCountText, "field 'msgCountText'", TextView.class);
    target.appDescText = Utils.findRequiredViewAsType(source, R.id.appDescText, "field 'appDescText'", TextView.class);
    target.meAppVersionText = Utils.findRequiredViewAsType(source, R.id.meAppVersionText, "field 'meAppVersionText'", TextView.class);
    // bindPhoneRel and bindPhoneCloseImage are clickable and also stored, so the fragment gets the
    // views as well as their clicks.
    view = Utils.findRequiredView(source, R.id.bindPhoneRel, "field 'bindPhoneRel' and method 'onViewClicked'");
    target.bindPhoneRel = Utils.castView(view, R.id.bindPhoneRel, "field 'bindPhoneRel'", RelativeLayout.class);
    bindPhoneRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // meBabyLinear, meToolLinear and coverLinear are only stored; no listener is attached to them.
    target.meBabyLinear = Utils.findRequiredViewAsType(source, R.id.meBabyLinear, "field 'meBabyLinear'", LinearLayout.class);
    target.meToolLinear = Utils.findRequiredViewAsType(source, R.id.meToolLinear, "field 'meToolLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bindPhoneCloseImage, "field 'bindPhoneCloseImage' and method 'onViewClicked'");
    target.bindPhoneCloseImage = Utils.castView(view, R.id.bindPhoneCloseImage, "field 'bindPhoneCloseImage'", ImageView.class);
    bindPhoneCloseImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", ZySwitch2.class);
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    // smartRefreshLayout is typed to the library class; a plain view under that id would fail the
    // cast.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // From here on each view is click-only: the description names just the method and no fragment
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.meBabyView, "method 'onViewClicked'");
    meBabyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meHelpView, "method 'onViewClicked'");
    meHelpViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // meStar is bound the same way as the views around it, even though its id lacks the View
    // suffix.
    view = Utils.findRequiredView(source, R.id.meStar, "method 'onViewClicked'");
    meStarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meRecommendView, "method 'onViewClicked'");
    meRecommendViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meCouponsView, "method 'onViewClicked'");
    meCouponsViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meInviteCodeLinear, "method 'onViewClicked'");
    meInviteCodeLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mePolicyView, "method 'onViewClicked'");
    mePolicyViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meShopView, "method 'onViewClicked'");
    meShopViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meAddBabyLinear, "method 'onViewClicked'");
    meAddBabyLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meFeedBackView, "method 'onViewClicked'");
    meFeedBackViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meClearBufferView, "method 'onViewClicked'");
    meClearBufferViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLinear, "method 'onViewClicked'");
    messageLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meWikiView, "method 'onViewClicked'");
    meWikiViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meZhuxiaoView, "method 'onViewClicked'");
    meZhuxiaoViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToStoreView, "method 'onViewClicked'");
    goToStoreViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener bound; if any earlier lookup threw, this and the rest are never reached and
    // the fragment is left partly bound.
    view = Utils.findRequiredView(source, R.id.shareVipLinear, "method 'onViewClicked'");
    shareVipLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in two steps: fragment fields first, then listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFrag target = this.target;
    // On a second call target is already null, so this throws instead of nulling fields and
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields so a repeat call is caught by the check above.
    this.target = null;

    // All nineteen fragment fields are set to null so the fragment keeps no reference to these
    // views.
    target.autoPlaySwitch = null;
    target.meSetView = null;
    target.headImage = null;
    target.headImageLinear = null;
    target.nameText = null;
    target.statusText = null;
    target.userHintText = null;
    target.userInfoLinear = null;
    target.spaceText = null;
    target.msgCountText = null;
    target.appDescText = null;
    target.meAppVersionText = null;
    target.bindPhoneRel = null;
    target.meBabyLinear = null;
    target.meToolLinear = null;
    target.bindPhoneCloseImage = null;
    target.notificationSwitch = null;
    target.coverLinear = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the anonymous listener's hold on the fragment; none of these
    // views can be null here, since the constructor either stored all nineteen or threw.
    meBabyViewClick.setOnClickListener(null);
    meBabyViewClick = null;
    meHelpViewClick.setOnClickListener(null);
    meHelpViewClick = null;
    meStarClick.setOnClickListener(null);
    meStarClick = null;
    meRecommendViewClick.setOnClickListener(null);
    meRecommendViewClick = null;
    meCouponsViewClick.setOnClickListener(null);
    meCouponsViewClick = null;
    meInviteCodeLinearClick.setOnClickListener(null);
    meInviteCodeLinearClick = null;
    mePolicyViewClick.setOnClickListener(null);
    mePolicyViewClick = null;
    meShopViewClick.setOnClickListener(null);
    meShopViewClick = null;
    meAddBabyLinearClick.setOnClickListener(null);
    meAddBabyLinearClick = null;
    meFeedBackViewClick.setOnClickListener(null);
    meFeedBackViewClick = null;
    meClearBufferViewClick.setOnClickListener(null);
    meClearBufferViewClick = null;
    messageLinearClick.setOnClickListener(null);
    messageLinearClick = null;
    meWikiViewClick.setOnClickListener(null);
    meWikiViewClick = null;
    meZhuxiaoViewClick.setOnClickListener(null);
    meZhuxiaoViewClick = null;
    goToStoreViewClick.setOnClickListener(null);
    goToStoreViewClick = null;
    headImageLinearClick.setOnClickListener(null);
    headImageLinearClick = null;
    shareVipLinearClick.setOnClickListener(null);
    shareVipLinearClick = null;
    bindPhoneCloseImageClick.setOnClickListener(null);
    bindPhoneCloseImageClick = null;
    bindPhoneRelClick.setOnClickListener(null);
    // After this both the target and every click field are null; binding again needs a new binder
    // instance.
    bindPhoneRelClick = null;
  }
}
