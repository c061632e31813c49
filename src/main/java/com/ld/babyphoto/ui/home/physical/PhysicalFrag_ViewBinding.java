/*
 * Binds PhysicalFrag's single recycleView field to the RecyclerView with that id in the source
 * view, with no click listeners; unbind nulls the field once and throws on a second call.
 */
package com.ld.babyphoto.ui.home.physical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class PhysicalFrag_ViewBinding implements Unbinder {
  private PhysicalFrag target;

  @UiThread
  public PhysicalFrag_ViewBinding(final PhysicalFrag target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalFrag target = this.target;
    // A cleared binder throws rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
