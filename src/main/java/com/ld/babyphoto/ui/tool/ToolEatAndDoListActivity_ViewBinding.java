/*
 * Binds the list activity's eight views from a source view and attaches debounced click listeners
 * to the back bar, share image, close image and submit text, all forwarding to onViewClicked.
 * unbind nulls each bound field, detaches those listeners, and throws if called a second time.
 */
package com.ld.babyphoto.ui.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * The target stays set until unbind and marks whether the bindings are still live.
 */
public class ToolEatAndDoListActivity_ViewBinding implements Unbinder {
  private ToolEatAndDoListActivity target;

  /**
   * Held only so unbind can clear the back bar's click listener; the next three fields do the same
   * for the share, close and submit views.
   */
  private View view2131230800;

  private View view2131231318;

  private View view2131230865;

  private View view2131231354;

  @UiThread
  public ToolEatAndDoListActivity_ViewBinding(ToolEatAndDoListActivity target) {
    // Uses the window's decor view, so the content view must already be set; the list activity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolEatAndDoListActivity_ViewBinding(final ToolEatAndDoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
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
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131231354 = view;
    // This listener, like the editor listener that the activity sets on searchEdit, leads to
    // starting a new search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Once unbind has run, smartRefreshLayout is null, which is why the activity's closeRefresh
    // checks it before use.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolEatAndDoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeated unbind throw rather than touch a released
    // activity.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.shareImage = null;
    target.closeImage = null;
    target.searchEdit = null;
    target.submitText = null;
    target.smartRefreshLayout = null;
    target.recycleView = null;

    // Detaching the listeners drops the activity references held by their anonymous classes.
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
