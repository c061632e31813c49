/*
 * Looks up the RecyclerView with id recycleView in the source and stores it in PictureTopicFrag's
 * field; unbind clears that field and can run only once per binder.
 */
package com.ld.babyphoto.ui.home.picture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class PictureTopicFrag_ViewBinding implements Unbinder {
  private PictureTopicFrag target;

  @UiThread
  public PictureTopicFrag_ViewBinding(final PictureTopicFrag target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureTopicFrag target = this.target;
    // Reached on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
