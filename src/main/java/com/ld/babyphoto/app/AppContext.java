/*
 * Application object that sets up shared helpers and offers app-wide helpers for screen
 * navigation, transitions, the status bar, saved config, network checks and a 60-second resend
 * countdown. onCreate always initializes JUtils, SharedPreUtil and the image cache path. It
 * initializes networking, image loading and the database only when the stored open count is
 * non-empty; initBaseService does that step on its own. The countdown state lives in timering and
 * downTimer, and its progress reaches other code only through EventBus MessageEvent posts, not
 * through return values.
 */
package com.ld.babyphoto.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.google.gson.Gson;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.netConfig.Data;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.ui.login.LoginActivity;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.VolleyUtils;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends Application {

    /**
     * 当前登录用户的userid，""为未登录
     */
    public static String TOKEN = "";
    /**
     * Shared Gson instance, used both to serialize the photo-view list and to parse the saved
     * config.
     */
    public Gson gson = new Gson();
    /**
     * Filled in by onCreate as the cache directory path followed by /image/, so it always ends
     * with a slash; it is null before onCreate runs.
     */
    public String IMAGE_SAVE_PATH;
    public String OKHTTP_CACHE = "/babyphoto";
    /**
     * 验证码倒计时中
     */
    public boolean timering = false;
    public boolean isPicCreate = false;
    /**
     * The running countdown, kept so timeRestart can cancel it. Each successful getDownTime call
     * replaces it.
     */
    private CountDownTimer downTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        // JUtils and SharedPreUtil receive the application first, because the open-count check
        // below reads through SharedPreUtil.
        JUtils.initialize(this);
        SharedPreUtil.getInstance().setContext(this);
        // Built before the check, so the path is set even when the base services are deferred.
        IMAGE_SAVE_PATH = getCacheDir().getAbsolutePath() + "/image/";
        // 同意隐私政策后才初始化其他服务
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            initBaseService();
        }
    }

    /**
     * Gives the Volley, Glide image-loading, photo-view and database helpers this Application as
     * their context.
     */
    public void initBaseService() {
        VolleyUtils.createInstance(this);
        ImageLoadGlide.getInstance().setContext(this);
        PhotoViewImageLoadGlide.getInstance().setContext(this);
        DbUtil.getInstance().setContext(this);
    }

    /**
     * 地址回到保存的配置（没有配置时由启动页写入默认地址）
     */
    public void defaultUrl() {
        // All four static URLManager fields are reset together, so none of them keeps an earlier
        // override.
        URLManager.ApiChange = "";
        URLManager.QuanziApiChange = "";
        URLManager.API_FEED_BACK = "";
        URLManager.API_BABY_HEIGHT_WEIGHT = "";
    }

    public String getToken() {
        return TOKEN;
    }

    /**
     * Any TOKEN that StringUtils.isEmpty rejects counts as logged out; a non-empty token is not
     * otherwise validated here.
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(TOKEN);
    }

    /**
     * Goes through startActivity, so no extras are passed and a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void goToLogin(Context context) {
        startActivity(LoginActivity.class, context);
    }

    /**
     * 参数依次放入key0,key1...
     */
    public void startActivity(Class<?> cls, Context context, String... values) {
        // Example: startActivity(X.class, ctx, "t", "u") puts key0="t" and key1="u". jumpBc
        // depends on this positional order.
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < values.length; i++) {
            intent.putExtra("key" + i, values[i]);
        }
        // Starting an activity from a non-Activity context, such as this Application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * mode 2是淡入，其他是右侧进入
     */
    public void startActivity(Class<?> cls, Context context, int mode, String... values) {
        // The transition has to come after startActivity, because overridePendingTransition
        // applies to the launch just requested. A non-Activity context gets no animation.
        startActivity(cls, context, values);
        if (context instanceof Activity) {
            if (mode == 2) {
                ((Activity) context).overridePendingTransition(R.anim.bg_alpha_in, R.anim.bg_alpha_out);
            } else {
                activity_in((Activity) context);
            }
        }
    }

    /**
     * 大图查看，json是图片列表，position是当前位置
     */
    public void startActivityToPhotoView(Class<?> cls, Context context, String json, String position, boolean showOps, boolean allowDelete, View view) {
        // Extras go under the keys data, position, showOps and allowDelete. position stays a
        // String rather than an int.
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", json);
        intent.putExtra("position", position);
        intent.putExtra("showOps", showOps);
        intent.putExtra("allowDelete", allowDelete);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Uses the same fade pair as mode 2 of startActivity, applied only when the caller is an
        // Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.bg_alpha_in, R.anim.bg_alpha_out);
        }
    }

    /**
     * 只看图片地址列表
     */
    public void startActivityToPhotoView(Class<?> cls, Context context, ArrayList<String> urls, String position, View view) {
        // Wraps each URL, in order, in an ImageScaleData with only the image URL set, then
        // serializes the list. For example, two URLs give a two-element JSON array. Both the ops
        // flag and the delete flag are passed as false.
        List<ImageScaleData> list = new ArrayList<>();
        for (String url : urls) {
            ImageScaleData data = new ImageScaleData();
            data.setImageUrl(url);
            list.add(data);
        }
        startActivityToPhotoView(cls, context, gson.toJson(list), position, false, false, view);
    }

    public void setStatusBarColor(Activity activity, int color, boolean translucent) {
        // Window.setStatusBarColor exists from Lollipop (API 21) on, so on older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
            if (translucent) {
                // These flags let the layout extend under the status bar. setSystemUiVisibility
                // sets the whole flag value, so any flags set earlier are replaced.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Like the other transition helpers below, this must be called right after startActivity or
     * finish, since it only affects the transition just requested.
     */
    public void activity_in(Activity activity) {
        activity.overridePendingTransition(R.anim.frag_right_in, R.anim.frag_left_out);
    }

    public void activity_out(Activity activity) {
        activity.overridePendingTransition(R.anim.frag_left_in, R.anim.frag_right_out);
    }

    public void activity_out2(Activity activity) {
        activity.overridePendingTransition(R.anim.frag_left_in, R.anim.bg_alpha_out);
    }

    public void activity_out_alpha(Activity activity) {
        activity.overridePendingTransition(R.anim.bg_alpha_in, R.anim.bg_alpha_out);
    }

    /**
     * 启动页保存的配置
     */
    public Data getAppConfig() {
        // Any parse exception is swallowed and returned as null. Gson also returns null for a null
        // or empty stored string, so callers must handle null.
        try {
            return gson.fromJson(SharedPreUtil.getInstance().getAllConfigJson(), Data.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void jumpBc(Activity activity, String url, String title) {
        // The title goes into key0 and the URL into key1, the reverse of this method's parameter
        // order.
        startActivity(WebCommonActivity.class, activity, title, url);
    }

    public void toNotificationSetting(Activity activity) {
        // EXTRA_APP_PACKAGE selects this app's own notification page in the system settings.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        activity.startActivity(intent);
    }

    public static boolean isNotificationEnabled(Context context) {
        // Static, so it can be called with any Context and does not need the AppContext instance.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as
        // disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 开始60秒验证码倒计时，倒计时中返回false
     */
    public boolean getDownTime() {
        // While a countdown runs, this returns false without touching the running timer, so
        // repeated taps do not start a second countdown.
        if (timering) {
            return false;
        }
        timering = true;
        // The countdown runs 60000 ms with 1000 ms ticks. onTick posts the remaining whole seconds
        // using integer division; for example, 59999 ms gives 59.
        downTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DOWN_TIME, millisUntilFinished / 1000 + "秒后重发"));
            }

            @Override
            public void onFinish() {
                // timering is cleared before the completion event is posted, so listeners can
                // start a new countdown at once.
                timering = false;
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE));
            }
        }.start();
        return true;
    }

    /**
     * CountDownTimer.cancel suppresses onFinish, so this method clears the flag and posts the
     * completion event itself to reset listeners.
     */
    public void timeRestart() {
        if (downTimer != null) {
            downTimer.cancel();
        }
        timering = false;
        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE));
    }
}
