/*
 * Holds one process-wide set of share content and sends it through a full-screen popup or through
 * direct calls into the Umeng share SDK, to WeChat friends, WeChat Moments, QQ or QQ Zone. Callers
 * first load content with a setAllData overload, setWxMin or setDefaultData. These store the
 * Activity context and either a web page (web) or an image (shareJoyImage). Callers then call
 * getPopupWindow or a share method. Each share method sends web when it is non-null and the image
 * otherwise, and all of them report through one listener that shows a toast with the outcome and
 * posts a success record to the server. Because the instance is shared, each load overwrites the
 * previous caller's content.
 */
package com.ld.babyphoto.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.netConfig.ContentConfig;
import com.ld.babyphoto.been.netConfig.Data;
import com.ld.babyphoto.ui.web.WebFeedBackActivity;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class Share {

    /**
     * Must be an Activity, because the popup and every share method cast it; the share listener
     * also shows its toasts with whichever context was stored last.
     */
    private Context context;
    private AppContext appContext;
    private PopupWindow popupWindow;
    private LinearLayout wxFriend;
    private LinearLayout wxCircle;
    private LinearLayout qq;
    private LinearLayout qqZone;
    private LinearLayout jubao;
    /**
     * These flags persist on the singleton. Once hidden, Jubao stays hidden for later callers
     * until setVisibilityJubao is called; a hidden QQ applies to the next popup only.
     */
    private boolean isShowJubao = true;
    private boolean isShowQq = true;
    /**
     * Read only by getShareCate, where the values 0 to 4 map to category labels.
     */
    private int shareFlag = 0;

    private String title;
    private String desc;
    private String url;
    private String imageUrl;
    /**
     * Id used for the report link and the success record; only the seven-argument setAllData and
     * setId change it, so other setters keep the last id set.
     */
    private String tid;
    /**
     * Read when the popup is built, to decide whether the WeChat friend button sends a mini
     * program or the plain web page.
     */
    private boolean isWxMin = false;
    private String minPath;
    private String minUserName;

    /**
     * Web page payload; when it is null, every share method sends shareJoyImage instead, as the
     * bitmap and fast image paths arrange.
     */
    private UMWeb web;


    public void setHiddenJubao() {
        isShowJubao = false;
    }

    public void setVisibilityJubao() {
        isShowJubao = true;
    }

    public void setHiddenQq() {
        isShowQq = false;
    }

    public void setVisibilityQq() {
        isShowQq = true;
    }

    public void setShareFlag(int flag) {
        this.shareFlag = flag;
    }

    public void setId(String id) {
        this.tid = id;
    }

    private static Share share = null;

    /**
     * Creates the single instance lazily, under a class lock with a second null check, so two
     * first callers do not each build one.
     */
    public static Share getInstance() {
        if (share == null) {
            synchronized (Share.class) {
                if (share == null) {
                    share = new Share();
                }
            }
            return share;
        } else {
            return share;
        }
    }

    /**
     * Replaces the content with a web page and turns off mini program mode. Title, thumbnail and
     * description are set on the UMWeb only when non-null and non-empty, so for example an empty
     * imageUrl gives a page with no thumbnail.
     */
    public void setAllData(Context context, AppContext appContext, String title, String desc, String url, String imageUrl) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        isWxMin = false;
        web = new UMWeb(url);
        if (title != null && title.length() > 0)
            web.setTitle(title);
        if (imageUrl != null && imageUrl.length() > 0)
            web.setThumb(new UMImage(context, imageUrl));
        if (desc != null && desc.length() > 0)
            web.setDescription(desc);
    }

    /**
     * Same as the six-argument overload, but also records tid for the report link and the success
     * record.
     */
    public void setAllData(Context context, AppContext appContext, String title, String desc, String url, String imageUrl, String tid) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.tid = tid;
        isWxMin = false;
        web = new UMWeb(url);

        if (title != null && title.length() > 0)
            web.setTitle(title);
        if (imageUrl != null && imageUrl.length() > 0)
            web.setThumb(new UMImage(context, imageUrl));
        if (desc != null && desc.length() > 0)
            web.setDescription(desc);
    }

    /**
     * Loads web page content and turns on mini program mode, so the next popup's WeChat friend
     * button calls shareWxMin with minPath and minUserName.
     */
    public void setWxMin(Context context, AppContext appContext, String title, String desc, String url, String imageUrl,String minPath,String minUserName) {
        this.context = context;
        this.appContext = appContext;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imageUrl = imageUrl;
        this.minPath = minPath;
        this.minUserName = minUserName;
        isWxMin = true;
        web = new UMWeb(url);
        if (title != null && title.length() > 0)
            web.setTitle(title);
        if (imageUrl != null && imageUrl.length() > 0)
            web.setThumb(new UMImage(context, imageUrl));
        if (desc != null && desc.length() > 0)
            web.setDescription(desc);

    }

    private UMImage shareJoyImage;

    /**
     * Switches to image mode by clearing web; the bitmap also serves as its own thumbnail.
     */
    public void setAllData(Context context, AppContext appContext, Bitmap bitmap) {
        web = null;
        this.context = context;
        this.appContext = appContext;
        this.shareJoyImage = new UMImage(context, bitmap);
        this.shareJoyImage.setThumb(shareJoyImage);
        isWxMin = false;
    }

    /**
     * Loads an image from url and shares it to WeChat friends at once, without showing the popup.
     */
    public void fastShareImageToWx(Context context, AppContext appContext, String url) {
        web = null;
        this.context = context;
        this.appContext = appContext;
        this.shareJoyImage = new UMImage(context, url);
        this.shareJoyImage.setThumb(shareJoyImage);
        isWxMin = false;
        shareWxFriend();
    }

    /**
     * Like fastShareImageToWx, but sends the image to WeChat Moments.
     */
    public void fastShareImageToWxCircle(Context context, AppContext appContext, String url) {
        web = null;
        this.context = context;
        this.appContext = appContext;
        this.shareJoyImage = new UMImage(context, url);
        this.shareJoyImage.setThumb(shareJoyImage);
        isWxMin = false;
        shareWxCircle();
    }


    /**
     * Works as a toggle: if a popup from the same, still-alive Activity exists, the call only
     * dismisses it, and the next call shows a fresh popup built from the current flags and
     * content.
     */
    public void getPopupWindow(View v) {
        if (isNull(context)) {
            return;
        }

        if (popupWindow != null && popupWindow.getContentView().getContext() == context && !((Activity) context).isDestroyed()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            // A popup left over from another Activity is dismissed only if that Activity is still
            // alive, and is then replaced.
            if (popupWindow != null && !((Activity) popupWindow.getContentView().getContext()).isDestroyed()) {
                popupWindow.dismiss();
            }
            View popView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
            // The popup is full-screen and focusable, so its root view covers the screen and
            // receives taps outside the buttons.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.popAnimationTranslate);
            // v only supplies the window token; gravity 0 with zero offsets puts the popup at the
            // window origin.
            popupWindow.showAtLocation(v, 0, 0, 0);

            // Touches that reach the root view dismiss the popup; returning false leaves the event
            // unconsumed.
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (isNull(context)) {
                        return false;
                    }

                    if (popupWindow != null && popupWindow.isShowing() && !((Activity) context).isDestroyed()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
            // Clears the field when the popup closes some other way, such as Back, so the next
            // getPopupWindow call rebuilds the popup instead of toggling it.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
            // 设置PopupWindow的View点击事件

            wxFriend = (LinearLayout) popView.findViewById(R.id.them_detail_share_wxfriend);
            wxCircle = (LinearLayout) popView.findViewById(R.id.them_detail_share_wxcircle);
            qq = (LinearLayout) popView.findViewById(R.id.share_qq);
            qqZone = (LinearLayout) popView.findViewById(R.id.share_qq_zone);
            jubao = (LinearLayout) popView.findViewById(R.id.jubao);
            if (isWxMin) {
                //微信小程序
                wxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWxMin();
                        MobclickAgent.onEvent(context, "shareWx", "小程序");
                    }
                });
            } else {
                //微信好友
                wxFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWxFriend();
                        MobclickAgent.onEvent(context, "shareWx");
                    }
                });
            }

            if (!isShowJubao) {
                // GONE removes the report entry from the layout, while QQ below uses INVISIBLE, so
                // the other buttons keep their positions.
                jubao.setVisibility(View.GONE);
            }

            if (!isShowQq) {
                qq.setVisibility(View.INVISIBLE);
                qqZone.setVisibility(View.INVISIBLE);
                isShowQq = true;
            }

            //微信朋友圈
            wxCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWxCircle();
                    MobclickAgent.onEvent(context, "shareWxFriend");
                }
            });

            //qq好友
            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQ();
                    MobclickAgent.onEvent(context, "shareQq");
                }
            });

            //qq空间
            qqZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQZone();
                    MobclickAgent.onEvent(context, "shareQqZone");
                }
            });

            //举报
            jubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report page for the current tid in WebFeedBackActivity, passing
                    // the title under key0 and the URL under key1.
                    String reportUrl = URLManager.getInstance().getURLReport(tid, "0");
                    Intent intent = new Intent(context, WebFeedBackActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key0", "举报");
                    bundle.putString("key1", reportUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // tid is read when the callback fires, so if a later setter changes the id before the
            // result arrives, the new id is the one recorded.
            Toast.makeText(context, " 分享成功", Toast.LENGTH_SHORT).show();
            loadNetShareSuccess(4, tid, 0);

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 微信好友
     */
    public void shareWxFriend() {
        // Each share method returns silently unless a setter has already stored both context and
        // appContext.
        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }

        // A stored web page takes priority; otherwise the last loaded image is sent.
        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * 微信朋友圈
     */
    public void shareWxCircle() {
        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }

        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * QQ好友
     */
    public void shareQQ() {
        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }

        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * QQ空间
     */
    public void shareQQZone() {
        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }

        if (web != null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).withMedia(web)
                    .share();
        } else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).withMedia(shareJoyImage)
                    .share();
        }
    }

    /**
     * 微信小程序
     */
    public void shareWxMin() {
        if (isNull(context)) {
            return;
        }

        if (isNull(appContext)) {
            return;
        }

        // Builds the mini program card straight from the stored fields, so unlike setAllData it
        // sets the thumbnail, title and description even when they are empty.
        UMMin umMin = new UMMin(url);
        umMin.setThumb(new UMImage(context, imageUrl));
        umMin.setTitle(title);
        umMin.setDescription(desc);
        umMin.setPath(minPath);
        umMin.setUserName(minUserName);
        new ShareAction((Activity) context).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener).share();
    }


    /**
     * Maps shareFlag to a category label; any value outside 0 to 4, for example 7, falls back to
     * the app label.
     */
    public String getShareCate() {
        switch (shareFlag) {
            case 0:
                return "分享-app";
            case 1:
                return "分享-帖子";
            case 2:
                return "分享-视频";
            case 3:
                return "分享-商品";
            case 4:
                return "分享-百科";
        }

        return "分享-app";
    }

    /**
     * 设置默认的分享内容 app
     *
     * @param context    上下文
     */
    public void setDefaultData(Context context, AppContext appContext) {
        // If the app config or its content section is missing, returns and leaves the previous
        // content and shareFlag unchanged.
        Data testDataData = appContext.getAppConfig();
        if (testDataData == null || testDataData.getContentConfig() == null) {
            return;
        }
        ContentConfig config = testDataData.getContentConfig();
        shareFlag = 0;
        // The empty image URL fails setAllData's length check, so the default share has no
        // thumbnail.
        setAllData(context, appContext, config.getShareTitle(), config.getShareWord(), config.getShareUrl(), "");
    }

    /**
     * Posts the device id, client id and app version to the URL built from type, id and shareType;
     * the response and any error are ignored.
     */
    public void loadNetShareSuccess(int type, String id, int shareType) {
        String url = URLManager.getInstance().getURLCircleCollectZan(type, id, shareType);

        HashMap<String, String> map = new HashMap<>();
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", "");
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());

        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void getStringData(String data) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * Plain null test, used as the guard at the top of the popup and share methods.
     */
    public boolean isNull(Context context) {
        return context == null;
    }
}
