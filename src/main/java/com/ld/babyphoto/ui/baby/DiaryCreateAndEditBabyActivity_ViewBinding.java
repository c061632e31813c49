/*
 * Binds DiaryCreateAndEditBabyActivity's views by id into its fields and sends clicks on ten of
 * them to the activity's single onViewClicked handler, which tells them apart by view id. The
 * constructor finds each view under source and casts it to the field's type. For each clickable
 * view it also keeps the view in a private field and attaches a DebouncingOnClickListener. unbind
 * undoes all of this: it nulls the activity's fields, detaches every listener and clears the kept
 * views. It may run only once, because a second call finds target already null and throws.
 */
package com.ld.babyphoto.ui.baby;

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

public class DiaryCreateAndEditBabyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private DiaryCreateAndEditBabyActivity target;

  /**
   * Each view that gets a click listener is kept in one of these fields so that unbind can remove
   * its listener. The names are used as they stand.
   */
  private View view2131230803;

  private View view2131230768;

  private View view2131230821;

  private View view2131231312;

  private View view2131231317;

  private View view2131231314;

  private View view2131230800;

  private View view2131230892;

  private View view2131230890;

  private View view2131230894;

  @UiThread
  public DiaryCreateAndEditBabyActivity_ViewBinding(DiaryCreateAndEditBabyActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content view, which means setContentView has to run first. Utils' required lookups throw if
    // an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryCreateAndEditBabyActivity_ViewBinding(final DiaryCreateAndEditBabyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A missing view or a wrong type makes
    // binding fail here, instead of leaving a null field to fail later.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    // For a view that is both a field and a click target, the view is looked up once. It is cast
    // for the field and kept uncast for the listener, and the description names both uses so a
    // failure message shows what required the view.
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230803 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap on barRight
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked view itself, so onViewClicked has to branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBabyImage, "field 'addBabyImage' and method 'onViewClicked'");
    target.addBabyImage = Utils.castView(view, R.id.addBabyImage, "field 'addBabyImage'", ImageView.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only assigned to the activity's field; no separate reference
    // is kept here.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthText, "field 'birthText' and method 'onViewClicked'");
    target.birthText = Utils.castView(view, R.id.birthText, "field 'birthText'", TextView.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nCalendarText = Utils.findRequiredViewAsType(source, R.id.nCalendarText, "field 'nCalendarText'", TextView.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.heightEdit, "field 'heightEdit'", EditText.class);
    target.weightEdit = Utils.findRequiredViewAsType(source, R.id.weightEdit, "field 'weightEdit'", EditText.class);
    // The three sex rows share the one handler, and the id of the view passed on is the only thing
    // that shows which row was picked.
    view = Utils.findRequiredView(source, R.id.sexManLinear, "field 'sexManLinear' and method 'onViewClicked'");
    target.sexManLinear = Utils.castView(view, R.id.sexManLinear, "field 'sexManLinear'", LinearLayout.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexWomanLinear, "field 'sexWomanLinear' and method 'onViewClicked'");
    target.sexWomanLinear = Utils.castView(view, R.id.sexWomanLinear, "field 'sexWomanLinear'", LinearLayout.class);
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexNoLinear, "field 'sexNoLinear' and method 'onViewClicked'");
    target.sexNoLinear = Utils.castView(view, R.id.sexNoLinear, "field 'sexNoLinear'", LinearLayout.class);
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", EditText.class);
    // The connect*Image and sex*Image views are fields only. Their rows, not these images, receive
    // the clicks.
    target.connectMotherImage = Utils.findRequiredViewAsType(source, R.id.connectMotherImage, "field 'connectMotherImage'", ImageView.class);
    target.connectFatherImage = Utils.findRequiredViewAsType(source, R.id.connectFatherImage, "field 'connectFatherImage'", ImageView.class);
    target.connectNoImage = Utils.findRequiredViewAsType(source, R.id.connectNoImage, "field 'connectNoImage'", ImageView.class);
    target.sexManImage = Utils.findRequiredViewAsType(source, R.id.sexManImage, "field 'sexManImage'", ImageView.class);
    target.sexWomanImage = Utils.findRequiredViewAsType(source, R.id.sexWomanImage, "field 'sexWomanImage'", ImageView.class);
    target.sexNoImage = Utils.findRequiredViewAsType(source, R.id.sexNoImage, "field 'sexNoImage'", ImageView.class);
    // barBack and the three connect*Linear rows have no field in the activity. Their views are
    // kept here only so their listeners can be detached.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'onViewClicked'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectMotherLinear, "method 'onViewClicked'");
    view2131230892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectFatherLinear, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectNoLinear, "method 'onViewClicked'");
    view2131230894 = view;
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
    DiaryCreateAndEditBabyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the binding counts as released before the fields and listeners are
    // cleared.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.addBabyImage = null;
    target.nameEdit = null;
    target.birthText = null;
    target.nCalendarText = null;
    target.constellationText = null;
    target.heightEdit = null;
    target.weightEdit = null;
    target.sexManLinear = null;
    target.sexWomanLinear = null;
    target.sexNoLinear = null;
    target.remarkEdit = null;
    target.connectMotherImage = null;
    target.connectFatherImage = null;
    target.connectNoImage = null;
    target.sexManImage = null;
    target.sexWomanImage = null;
    target.sexNoImage = null;

    // Each listener captures the activity as target. Removing them stops the views from holding
    // the activity, and stops late clicks from reaching it.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
