// Stand-in for JUtils (com.jude.utils): app-wide helpers (toast, sizes, version) over the Application given to initialize().
package com.jude.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

public class JUtils {
    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void Toast(String text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * application.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return application.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightWithStatusBar() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = application.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? application.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
