/*
 * Wires ForgetPwNextActivity to its layout. It looks up each annotated view by id in the
 * activity's decor view and stores it in the matching field. Clicks on the back bar and the
 * confirm button are routed to back() and registerButton() through debounced listeners. unbind
 * must be called at most once. It nulls the fields and detaches both listeners so the views no
 * longer reach the activity.
 */
package com.ld.babyphoto.ui.login;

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

public class ForgetPwNextActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ForgetPwNextActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners; other views need
     * no reference here.
     */
    private View barBackClickView;
    private View registerButtonClickView;

    @UiThread
    public ForgetPwNextActivity_ViewBinding(ForgetPwNextActivity target) {
        // Uses the window's decor view as the root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwNextActivity_ViewBinding(final ForgetPwNextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is missing, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackClickView = view;
        // The debouncing listener ignores a second tap that arrives in quick succession, so back()
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // findRequiredViewAsType looks up and casts in one step; it is used for views that have no
        // click handler to attach.
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
        target.pwEditClearImage = Utils.findRequiredViewAsType(source, R.id.pwEditClearImage, "field 'pwEditClearImage'", ImageView.class);
        target.pwRepeatEdit = Utils.findRequiredViewAsType(source, R.id.pwRepeatEdit, "field 'pwRepeatEdit'", EditText.class);
        target.repeatPwEditClearImage = Utils.findRequiredViewAsType(source, R.id.repeatPwEditClearImage, "field 'repeatPwEditClearImage'", ImageView.class);
        // The confirm button is both a bound field and a click target, so it is looked up with
        // findRequiredView and then cast separately.
        view  = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
        target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
        registerButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwNextActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes this the point after which any later unbind call fails.
        this.target = null;

        target.barBack = null;
        target.barRight = null;
        target.barTitle = null;
        target.pwEdit = null;
        target.pwEditClearImage = null;
        target.pwRepeatEdit = null;
        target.repeatPwEditClearImage = null;
        target.registerButton = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        barBackClickView.setOnClickListener(null);
        barBackClickView = null;
        registerButtonClickView.setOnClickListener(null);
        registerButtonClickView = null;
    }
}
