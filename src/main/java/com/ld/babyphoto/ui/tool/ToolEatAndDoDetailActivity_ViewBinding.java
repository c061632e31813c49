/*
 * Looks up every view the detail screen's activity needs inside a source view, checks each one's
 * class, and stores it in the activity's package-visible fields. Four of those views also get a
 * debounced click listener that forwards to the activity's single onViewClicked handler, which
 * tells them apart by view id. The binding keeps the target and those four views so that unbind
 * can later null every field and detach the listeners, and unbind works only once per binding.
 */
package com.ld.babyphoto.ui.tool;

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

/**
 * Holds its target from construction until unbind, and that reference is also the marker of
 * whether the bindings are still live.
 */
public class ToolEatAndDoDetailActivity_ViewBinding implements Unbinder {
  private ToolEatAndDoDetailActivity target;

  /**
   * Kept only so unbind can remove the back bar's click listener; the next three view fields do
   * the same for the share image, close image and submit text.
   */
  private View view2131230800;

  private View view2131231318;

  private View view2131230865;

  private View view2131231354;

  @UiThread
  public ToolEatAndDoDetailActivity_ViewBinding(ToolEatAndDoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolEatAndDoDetailActivity_ViewBinding(final ToolEatAndDoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back bar is both a field and a click source, hence a plain lookup followed by a separate
    // cast, with the raw view kept for unbind.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onViewClicked
    // once, with the clicked view passed on for its id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call, and the binding keeps no
    // reference of its own to them.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchEdit gets no listener here, so any keyboard-action handling for it has to be set up by
    // the activity.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    // The preg, confinement, suckle and infant groups each bind the same four views: title text,
    // status image, status text and description text. Adding a group means four lookups here and
    // four matching nulls in unbind.
    target.pregStatusTitleText = Utils.findRequiredViewAsType(source, R.id.pregStatusTitleText, "field 'pregStatusTitleText'", TextView.class);
    target.pregStatusImage = Utils.findRequiredViewAsType(source, R.id.pregStatusImage, "field 'pregStatusImage'", ImageView.class);
    target.pregStatusText = Utils.findRequiredViewAsType(source, R.id.pregStatusText, "field 'pregStatusText'", TextView.class);
    target.pregDescText = Utils.findRequiredViewAsType(source, R.id.pregDescText, "field 'pregDescText'", TextView.class);
    target.confinementStatusTitleText = Utils.findRequiredViewAsType(source, R.id.confinementStatusTitleText, "field 'confinementStatusTitleText'", TextView.class);
    target.confinementStatusImage = Utils.findRequiredViewAsType(source, R.id.confinementStatusImage, "field 'confinementStatusImage'", ImageView.class);
    target.confinementStatusText = Utils.findRequiredViewAsType(source, R.id.confinementStatusText, "field 'confinementStatusText'", TextView.class);
    target.confinementDescText = Utils.findRequiredViewAsType(source, R.id.confinementDescText, "field 'confinementDescText'", TextView.class);
    target.suckleStatusTitleText = Utils.findRequiredViewAsType(source, R.id.suckleStatusTitleText, "field 'suckleStatusTitleText'", TextView.class);
    target.suckleStatusImage = Utils.findRequiredViewAsType(source, R.id.suckleStatusImage, "field 'suckleStatusImage'", ImageView.class);
    target.suckleStatusText = Utils.findRequiredViewAsType(source, R.id.suckleStatusText, "field 'suckleStatusText'", TextView.class);
    target.suckleDescText = Utils.findRequiredViewAsType(source, R.id.suckleDescText, "field 'suckleDescText'", TextView.class);
    target.infantStatusTitleText = Utils.findRequiredViewAsType(source, R.id.infantStatusTitleText, "field 'infantStatusTitleText'", TextView.class);
    target.infantStatusImage = Utils.findRequiredViewAsType(source, R.id.infantStatusImage, "field 'infantStatusImage'", ImageView.class);
    target.infantStatusText = Utils.findRequiredViewAsType(source, R.id.infantStatusText, "field 'infantStatusText'", TextView.class);
    target.infantDescText = Utils.findRequiredViewAsType(source, R.id.infantDescText, "field 'infantDescText'", TextView.class);
    target.nutritionText = Utils.findRequiredViewAsType(source, R.id.nutritionText, "field 'nutritionText'", TextView.class);
    target.nutritionLinear = Utils.findRequiredViewAsType(source, R.id.nutritionLinear, "field 'nutritionLinear'", LinearLayout.class);
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    target.confinementStatusLinear = Utils.findRequiredViewAsType(source, R.id.confinementStatusLinear, "field 'confinementStatusLinear'", LinearLayout.class);
    target.suckleStatusLinear = Utils.findRequiredViewAsType(source, R.id.suckleStatusLinear, "field 'suckleStatusLinear'", LinearLayout.class);
    target.infantStatusLinear = Utils.findRequiredViewAsType(source, R.id.infantStatusLinear, "field 'infantStatusLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before nulling the field means a second unbind sees null and
    // throws instead of clearing an already released activity.
    ToolEatAndDoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so activity code that reads one after
    // unbind gets null.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.shareImage = null;
    target.closeImage = null;
    target.searchEdit = null;
    target.submitText = null;
    target.scrollLinear = null;
    target.titleText = null;
    target.image = null;
    target.descText = null;
    target.pregStatusTitleText = null;
    target.pregStatusImage = null;
    target.pregStatusText = null;
    target.pregDescText = null;
    target.confinementStatusTitleText = null;
    target.confinementStatusImage = null;
    target.confinementStatusText = null;
    target.confinementDescText = null;
    target.suckleStatusTitleText = null;
    target.suckleStatusImage = null;
    target.suckleStatusText = null;
    target.suckleDescText = null;
    target.infantStatusTitleText = null;
    target.infantStatusImage = null;
    target.infantStatusText = null;
    target.infantDescText = null;
    target.nutritionText = null;
    target.nutritionLinear = null;
    target.coverLinear = null;
    target.confinementStatusLinear = null;
    target.suckleStatusLinear = null;
    target.infantStatusLinear = null;

    // Removing the listeners from the stored views drops the anonymous listeners, which capture
    // the target, and with them their reference to the activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
