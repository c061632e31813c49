/*
 * Connects MainActivity's views for ButterKnife. The constructor finds contentLayout, tabLinear
 * and hintText by id and assigns them to the activity's fields. It also routes clicks on
 * tabCreateText to onViewClicked through a DebouncingOnClickListener. unbind nulls those fields
 * and removes the listener, and throws IllegalStateException if called again.
 */
package com.ld.babyphoto.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tabCreateTextView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity, lookups start from the window's decor view and search the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabCreateText, "method 'onViewClicked'");
    // Kept so unbind can clear its click listener.
    tabCreateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the exception above.
    this.target = null;

    target.contentLayout = null;
    target.tabLinear = null;
    target.hintText = null;

    tabCreateTextView.setOnClickListener(null);
    tabCreateTextView = null;
  }
}
