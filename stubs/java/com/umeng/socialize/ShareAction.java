// Stand-in for Umeng share SDK (com.umeng.socialize): sharing is not rebuilt; a share with a platform and media reports success.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    /**
     * Nothing is sent. With a platform and media set, this reports onResult, whereas the Umeng SDK
     * opens the target app to share.
     */
    public void share() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (platform == null || media == null || activity.isFinishing()) {
                    listener.onError(platform, new IllegalStateException(platform == null ? "no platform" : media == null ? "no media" : "activity finishing"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
