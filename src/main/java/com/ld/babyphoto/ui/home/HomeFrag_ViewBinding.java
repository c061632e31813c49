/*
 * Binds HomeFrag's views with ButterKnife. Twenty-two views are found in the layout and stored in
 * the fragment's fields, and eight views, seven of those plus changeBabyLinear, get debouncing
 * click listeners that all forward to the fragment's onViewClicked. The binder keeps each
 * clickable view in its own field so unbind can detach the listeners after nulling the fragment's
 * fields. unbind runs once per binder; a second call throws.
 */
package com.ld.babyphoto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import pl.droidsonroids.gif.GifImageView;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding was already cleared.
   */
  private HomeFrag target;

  /**
   * Only a click target: changeBabyLinear has no fragment field, so this binder holds the sole
   * reference needed to remove its listener.
   */
  private View changeBabyLinearClick;
  private View cloudPicTextClick;
  private View floatImageClick;
  private View heightWeightTextClick;
  private View inviteTextClick;
  private View relativeCountTextClick;
  private View physicalTextClick;
  private View vaccineTextClick;

  /**
   * Must run on the UI thread with the root view of a layout that has every id used below; the
   * first missing or mistyped view throws, and the views after it stay unbound.
   */
  @UiThread
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast to TextView with the same description, so an error names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.cloudPicText, "field 'cloudPicText' and method 'onViewClicked'");
    target.cloudPicText = Utils.castView(view, R.id.cloudPicText, "field 'cloudPicText'", TextView.class);
    cloudPicTextClick = view;
    // Forwards the clicked view to onViewClicked; the debouncing base class drops a click that
    // comes in while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views the fragment only reads or updates are bound without listeners; unlike HomeFragNew,
    // headImage and dayText here get no click handling.
    target.headBgImage = Utils.findRequiredViewAsType(source, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
    target.headRel = Utils.findRequiredViewAsType(source, R.id.headRel, "field 'headRel'", RelativeLayout.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inviteText, "field 'inviteText' and method 'onViewClicked'");
    target.inviteText = Utils.castView(view, R.id.inviteText, "field 'inviteText'", TextView.class);
    inviteTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bbshImage = Utils.findRequiredViewAsType(source, R.id.bbshImage, "field 'bbshImage'", ImageView.class);
    target.bbshLinear = Utils.findRequiredViewAsType(source, R.id.bbshLinear, "field 'bbshLinear'", LinearLayout.class);
    // GifImageView and SmartRefreshLayout come from their libraries; the typed lookup checks that
    // the layout's view is that class.
    target.bbshGifImage = Utils.findRequiredViewAsType(source, R.id.bbshGifImage, "field 'bbshGifImage'", GifImageView.class);
    target.mmshImage = Utils.findRequiredViewAsType(source, R.id.mmshImage, "field 'mmshImage'", ImageView.class);
    target.mmshLinear = Utils.findRequiredViewAsType(source, R.id.mmshLinear, "field 'mmshLinear'", LinearLayout.class);
    target.mmshGifImage = Utils.findRequiredViewAsType(source, R.id.mmshGifImage, "field 'mmshGifImage'", GifImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    // relativeCountText, heightWeightText, vaccineText, physicalText and floatImage follow the
    // same find, cast, store and listen steps as cloudPicText.
    view = Utils.findRequiredView(source, R.id.relativeCountText, "field 'relativeCountText' and method 'onViewClicked'");
    target.relativeCountText = Utils.castView(view, R.id.relativeCountText, "field 'relativeCountText'", TextView.class);
    relativeCountTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heightWeightText, "field 'heightWeightText' and method 'onViewClicked'");
    target.heightWeightText = Utils.castView(view, R.id.heightWeightText, "field 'heightWeightText'", TextView.class);
    heightWeightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vaccineText, "field 'vaccineText' and method 'onViewClicked'");
    target.vaccineText = Utils.castView(view, R.id.vaccineText, "field 'vaccineText'", TextView.class);
    vaccineTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.physicalText, "field 'physicalText' and method 'onViewClicked'");
    target.physicalText = Utils.castView(view, R.id.physicalText, "field 'physicalText'", TextView.class);
    physicalTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored without listeners.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.floatImage, "field 'floatImage' and method 'onViewClicked'");
    target.floatImage = Utils.castView(view, R.id.floatImage, "field 'floatImage'", ImageView.class);
    floatImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: the description names just the method, and nothing is assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.changeBabyLinear, "method 'onViewClicked'");
    changeBabyLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set; the fragment's bound views read as null after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFrag target = this.target;
    // A second call finds target null and throws instead of running the null-outs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fragment fields are nulled so the fragment keeps no reference to views from
    // this layout.
    target.cloudPicText = null;
    target.headBgImage = null;
    target.headRel = null;
    target.constellationText = null;
    target.nameText = null;
    target.dayText = null;
    target.inviteText = null;
    target.bbshImage = null;
    target.bbshLinear = null;
    target.bbshGifImage = null;
    target.mmshImage = null;
    target.mmshLinear = null;
    target.mmshGifImage = null;
    target.headImage = null;
    target.relativeCountText = null;
    target.heightWeightText = null;
    target.vaccineText = null;
    target.physicalText = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.smartRefreshLayout = null;
    target.floatImage = null;

    // Order of listener removal does not matter; each of the eight stored views is non-null
    // because a completed constructor set them all.
    changeBabyLinearClick.setOnClickListener(null);
    changeBabyLinearClick = null;
    cloudPicTextClick.setOnClickListener(null);
    cloudPicTextClick = null;
    floatImageClick.setOnClickListener(null);
    floatImageClick = null;
    heightWeightTextClick.setOnClickListener(null);
    heightWeightTextClick = null;
    inviteTextClick.setOnClickListener(null);
    inviteTextClick = null;
    relativeCountTextClick.setOnClickListener(null);
    relativeCountTextClick = null;
    physicalTextClick.setOnClickListener(null);
    physicalTextClick = null;
    vaccineTextClick.setOnClickListener(null);
    vaccineTextClick = null;
  }
}
