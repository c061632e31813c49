/*
 * Base activity for screens. On creation it caches the application as AppContext, tints the status
 * bar, switches to dark status-bar icons and creates a progress HUD that subclasses can use.
 * finish and both close overloads end the activity and then ask AppContext for an exit transition.
 */
package com.ld.babyphoto.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;

public class BaseActivity extends AppCompatActivity {
    public AppContext appContext;
    public SVProgressHUD mSVProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be AppContext, or it throws
        // ClassCastException. appContext is null until this runs, so finish or close called
        // earlier would throw NullPointerException.
        appContext = (AppContext) getApplication();
        appContext.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color), false);
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags set
        // before this are cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mSVProgressHUD = new SVProgressHUD(this);
    }

    public void finish() {
        super.finish();
        appContext.activity_out(this);
    }

    /**
     * finish already calls activity_out, so this makes two exit requests in order: activity_out,
     * then activity_out2.
     */
    public void close() {
        finish();
        appContext.activity_out2(this);
    }

    /*1是淡出放大，0是放大，2是淡出*/
    public void close(int mode) {
        // finish runs first and already calls activity_out, and the switch then adds a second
        // call. For example, mode 2 gives activity_out then activity_out_alpha, while an unknown
        // mode such as 5 calls activity_out a second time.
        finish();
        switch (mode) {
            case 1:
                appContext.activity_out2(this);
                break;
            case 0:
                appContext.activity_out(this);
                break;
            case 2:
                appContext.activity_out_alpha(this);
                break;
            default:
                appContext.activity_out(this);
                break;
        }
    }
}
