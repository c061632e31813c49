/*
 * Wires HeightWeightChartActivity's tab bar, pager and back button into its fields and routes
 * back-button clicks to back(). unbind clears the fields and the listener.
 */
package com.ld.babyphoto.ui.home.heightWeightChart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.babyphoto.R;

public class HeightWeightChartActivity_ViewBinding implements Unbinder {
    private HeightWeightChartActivity target;

    /**
     * Holds the barBack view so unbind can detach its click listener.
     */
    private View view2131230800;

    @UiThread
    public HeightWeightChartActivity_ViewBinding(HeightWeightChartActivity target) {
        // Searches the whole window from its decor view, so every bound id must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeightWeightChartActivity_ViewBinding(final HeightWeightChartActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // barBack is both a field and a click target, so it is found once and reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        view2131230800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeightWeightChartActivity target = this.target;
        // A second unbind throws, since the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.barBack = null;
        target.viewPage = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back().
        view2131230800.setOnClickListener(null);
        view2131230800 = null;
    }
}
