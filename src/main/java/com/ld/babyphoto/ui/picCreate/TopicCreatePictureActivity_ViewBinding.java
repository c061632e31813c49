/*
 * Binds the views of TopicCreatePictureActivity. The constructor finds each required view under
 * the source root, casts it and stores it in the activity's field. It wires barBack, barRight,
 * timeRel and seeRel to the activity's onViewClicked through debouncing click listeners. Those
 * four clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind may run once after construction: it nulls the activity's fields and the
 * listeners, and a second call throws.
 */
package com.ld.babyphoto.ui.picCreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicCreatePictureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private TopicCreatePictureActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the next three fields serve
   * the same purpose for the other clickable views.
   */
  private View view2131230800;

  private View view2131230803;

  private View view2131231396;

  private View view2131231301;

  @UiThread
  public TopicCreatePictureActivity_ViewBinding(TopicCreatePictureActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCreatePictureActivity_ViewBinding(final TopicCreatePictureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230800 = view;
    // Each listener forwards to the same onViewClicked, so the activity tells the four views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups with no click handling; a view of the wrong class fails here instead of at
    // first use.
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.countLimitText = Utils.findRequiredViewAsType(source, R.id.countLimitText, "field 'countLimitText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeRel, "field 'timeRel' and method 'onViewClicked'");
    target.timeRel = Utils.castView(view, R.id.timeRel, "field 'timeRel'", RelativeLayout.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seeText = Utils.findRequiredViewAsType(source, R.id.seeText, "field 'seeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seeRel, "field 'seeRel' and method 'onViewClicked'");
    target.seeRel = Utils.castView(view, R.id.seeRel, "field 'seeRel'", RelativeLayout.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCreatePictureActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call reaches the exception above.
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.countLimitText = null;
    target.timeText = null;
    target.timeRel = null;
    target.seeText = null;
    target.seeRel = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // stop holding it reachable.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
  }
}
