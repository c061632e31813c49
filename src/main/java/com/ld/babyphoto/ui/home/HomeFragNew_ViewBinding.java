/*
 * Binds HomeFragNew's views with ButterKnife. The constructor finds each view in the inflated
 * layout by id and stores fourteen of them in the fragment's fields. Ten views get a debouncing
 * click listener that forwards to the fragment's single onViewClicked, and this binder keeps each
 * of those ten so unbind can later remove its listener. unbind may run once after a completed
 * constructor; it nulls the fragment's view fields, then the listeners, and a second call throws.
 */
package com.ld.babyphoto.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class HomeFragNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private HomeFragNew target;

  /**
   * Holds the view found by the numeric id literal in the constructor; it has no fragment field
   * and is kept only so unbind can detach its listener.
   */
  private View view2131231222;
  private View spaceTextClick;
  private View headImageClick;
  private View inviteTextClick;
  private View cloudPicTextClick;
  private View vaccineTextClick;
  private View physicalTextClick;
  private View heightWeightTextClick;
  private View personCountTextClick;
  private View dayTextClick;

  /**
   * Runs on the UI thread with the fragment's root view as source; a required id missing from that
   * layout, or a view of the wrong class, makes the lookup throw and leaves later views unbound.
   */
  @UiThread
  public HomeFragNew_ViewBinding(final HomeFragNew target, View source) {
    this.target = target;

    // One scratch variable reused for every view that needs both a field and a listener.
    View view;
    // The description names both the field and the method, so the exception for a missing view
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    // Kept so unbind can call setOnClickListener(null) on exactly this view.
    headImageClick = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once; all bound views call the same
    // method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personCountText, "field 'personCountText' and method 'onViewClicked'");
    target.personCountText = Utils.castView(view, R.id.personCountText, "field 'personCountText'", TextView.class);
    personCountTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dayText, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.dayText, "field 'dayText'", TextView.class);
    dayTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spaceText, "field 'spaceText' and method 'onViewClicked'");
    target.spaceText = Utils.castView(view, R.id.spaceText, "field 'spaceText'", TextView.class);
    spaceTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    target.protectText = Utils.findRequiredViewAsType(source, R.id.protectText, "field 'protectText'", TextView.class);
    target.protectText2 = Utils.findRequiredViewAsType(source, R.id.protectText2, "field 'protectText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.inviteText, "field 'inviteText' and method 'onViewClicked'");
    target.inviteText = Utils.castView(view, R.id.inviteText, "field 'inviteText'", TextView.class);
    inviteTextClick = view;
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
    view = Utils.findRequiredView(source, R.id.cloudPicText, "field 'cloudPicText' and method 'onViewClicked'");
    target.cloudPicText = Utils.castView(view, R.id.cloudPicText, "field 'cloudPicText'", TextView.class);
    cloudPicTextClick = view;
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
    view = Utils.findRequiredView(source, R.id.vaccineText, "field 'vaccineText' and method 'onViewClicked'");
    target.vaccineText = Utils.castView(view, R.id.vaccineText, "field 'vaccineText'", TextView.class);
    vaccineTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, by a raw numeric id rather than an R.id constant; nothing is assigned
    // to the fragment for it.
    view = Utils.findRequiredView(source, 2131231222, "method 'onViewClicked'");
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor; calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to these views.
    target.headImage = null;
    target.personCountText = null;
    target.constellationText = null;
    target.nameText = null;
    target.dayText = null;
    target.spaceText = null;
    target.lineText = null;
    target.protectText = null;
    target.protectText2 = null;
    target.inviteText = null;
    target.heightWeightText = null;
    target.cloudPicText = null;
    target.physicalText = null;
    target.vaccineText = null;

    // None of the stored views can be null here, since the constructor throws before finishing if
    // any lookup fails; removing each listener also drops its captured reference to the fragment.
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    spaceTextClick.setOnClickListener(null);
    spaceTextClick = null;
    headImageClick.setOnClickListener(null);
    headImageClick = null;
    inviteTextClick.setOnClickListener(null);
    inviteTextClick = null;
    cloudPicTextClick.setOnClickListener(null);
    cloudPicTextClick = null;
    vaccineTextClick.setOnClickListener(null);
    vaccineTextClick = null;
    physicalTextClick.setOnClickListener(null);
    physicalTextClick = null;
    heightWeightTextClick.setOnClickListener(null);
    heightWeightTextClick = null;
    personCountTextClick.setOnClickListener(null);
    personCountTextClick = null;
    dayTextClick.setOnClickListener(null);
    dayTextClick = null;
  }
}
