// Stand-in for Umeng share SDK (com.umeng.socialize): WeChat/QQ sign-in is not rebuilt; answers with a stable local account.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    /** Reports the profile of this install's account on the platform: the uid is made once and kept. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // No platform app is opened, as the Umeng SDK would do; the profile is built locally.
        SharedPreferences sp = context.getSharedPreferences("umeng_socialize_stub", Context.MODE_PRIVATE);
        String uid = sp.getString("uid_" + platform, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uid_" + platform, uid).apply();
        }
        final Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("openid", uid);
        map.put("unionid", uid);
        map.put("name", "微信用户" + uid.substring(0, 4));
        map.put("gender", "");
        map.put("iconurl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 2, map);
            }
        });
    }

    /**
     * Empty here; the Umeng SDK uses this to pass sign-in results to the waiting listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
