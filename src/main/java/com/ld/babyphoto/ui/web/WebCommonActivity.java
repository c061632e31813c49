/*
 * Shows a web page in a WebView under a custom title bar, taking the title and the possibly
 * URL-encoded address from the launching intent extras "key0" and "key1". onCreate binds the views
 * through ButterKnife, then initData sets up the WebView, sends payment and non-web links to
 * external apps, and registers the page with the Share singleton. The top-right button toggles a
 * popup menu built by initPopWinApproval, whose items open, copy, share or reload the page. The
 * popWinPay field is the only state shared between the toggle, the menu items and the popup's
 * touch handler. onResume and onPause report the page to the Umeng analytics agent.
 */
package com.ld.babyphoto.ui.web;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class WebCommonActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;//左上角返回键
    @BindView(R.id.barRight)
    LinearLayout barRight;//右上角功能键按钮
    @BindView(R.id.barTitle)
    TextView barTitle;//标题
    @BindView(R.id.webview)
    WebView webview;//网页控件
    /**
     * Address as received in the intent, still encoded; each load, copy and open decodes it again
     * through StringUtils.getURLDecoder.
     */
    private String url;

    /**
     * Binding must come before initData, since initData reads barTitle and webview, which stay
     * null until ButterKnife has filled them.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super .onCreate (savedInstanceState);
        setContentView (R.layout.home_tool_web);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        //获取标题
        barTitle.setText(getIntent().getStringExtra("key0"));
        //获取链接
        url=getIntent().getStringExtra("key1");

        webview.setInitialScale(25);// 初始缩放为25%

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setDomStorageEnabled(true);  //支持HTML5 localStorage

        // Together with the 25% initial scale, wide viewport and overview mode, the page first
        // appears zoomed out to fit the screen, and built-in zoom lets the user enlarge it.
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);  //(分辨率适配)
        webview.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕大小

        // The extra may arrive URL-encoded, so it is decoded before loading; the data given to
        // Share below is decoded the same way.
        String strUrl = StringUtils.getURLDecoder(url);
        webview.loadUrl(strUrl);

       // 处理按返回键时的操作
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a back press is consumed, and only while the WebView
                // has history; otherwise false lets the activity handle back as usual and close.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                        webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // Decides per navigation: returning true means this code handled the URL and the WebView
        // does not load it.
        webview.setWebViewClient(new WebViewClient(){

            //支付宝支付,微信支付
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this prefix go to whatever app handles the scheme; if none can take
                // the intent, startActivity throws and a dialog offers to open the install page in
                // a browser. Either way true is returned, so the WebView never tries to load the
                // custom scheme.
                if (url.startsWith("weixin://wap/pay?")) {
                    MobclickAgent.onEvent(getApplicationContext(), "createName", "微信");
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebCommonActivity.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // 未安装微信客户端
                        new AlertDialog.Builder(WebCommonActivity.this).setMessage("未检测到微信客户端，请安装后重试")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse("https://weixin.qq.com");
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        WebCommonActivity.this.startActivity(intent);
                                    }
                                }).show();
                        return true;
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay:")) {
                    // The alipays: and alipay: schemes take the same path, with a single return
                    // true after the try/catch covering both outcomes.
                    MobclickAgent.onEvent(getApplicationContext(), "createName", "支付宝");
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebCommonActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        // 未安装支付宝客户端
                        new AlertDialog.Builder(WebCommonActivity.this).setMessage("未检测到支付宝客户端，请安装后重试")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse("http://d.alipay.com");
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        WebCommonActivity.this.startActivity(intent);
                                    }
                                }).show();
                    }
                    return true;
                }else if (url.startsWith("http://")||url.startsWith("https://")) {
                    // Plain web links return the default false, so the WebView loads them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }else{
                    // Any other scheme, for example tel: or mailto:, is tried as an external
                    // intent; if nothing handles it, the exception makes this return false and the
                    // WebView attempts the load itself.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        WebCommonActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        return false;
                    }
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling instead of proceeding leaves a page with a certificate error
                // unloaded, without asking the user.
                handler.cancel();  //证书错误时取消加载
            }
        });

        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here; the URL goes to whichever app handles ACTION_VIEW
                // for it, and the exception is swallowed when none does.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // 没有可处理该下载链接的应用
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the page's alert text through the inherited progress HUD instead of the
                // default dialog; confirm() releases the waiting script, and returning true tells
                // the WebView the alert was handled.
                mSVProgressHUD.showInfoWithStatus(message);
                result.confirm();
                return true;
            }
        });

        //分享组件
        Share.getInstance().setAllData(this,
                appContext,
                barTitle.getText().toString(),
                barTitle.getText().toString(),
                StringUtils.getURLDecoder(url),
                "");
    }

    /**
     * 左上角返回键
     */
    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    /**
     * 右上角功能键事件
     */
    @OnClick(R.id.barRight)
    public void goTo() {
        getPopGoTo();
    }
    /**
     * 获取功能键
     */
    private PopupWindow popWinPay;
    /**
     * Acts as a toggle: when popWinPay is set, the popup is dismissed, the field cleared and null
     * returned; otherwise a new popup is built and shown. Each menu item calls this first, which
     * closes the open popup before the item's action runs.
     */
    public PopupWindow getPopGoTo(){
        if (popWinPay != null) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }
        this.initPopWinApproval();
        int[] location = new int[2];
        barBack.getLocationOnScreen(location);
        // Placed in screen coordinates with no gravity: x is barBack's left edge, y is barBack's
        // top minus the popup's height.
        popWinPay.showAtLocation(barBack, Gravity.NO_GRAVITY,  location[0], location[1]-popWinPay.getHeight());
        return popWinPay;
    }
    //初始化功能键
    protected void initPopWinApproval() {
        // A fresh popup is inflated on every open. The PopupWindow constructor makes it full width
        // and height and focusable (the final true).
        View view = LayoutInflater. from(this ).inflate(R.layout.pop_home_tool_web, null);
        popWinPay = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        // A touch that reaches the root, meaning no menu item consumed it, closes the popup and
        // clears the field so the next toggle builds a new one; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });
        TextView barOpen=(TextView)view.findViewById(R.id.toolOpen);
        TextView barFz=(TextView)view.findViewById(R.id.toolFz);
        TextView barShare=(TextView)view.findViewById(R.id.toolShare);
        TextView barRefresh=(TextView)view.findViewById(R.id.toolRefresh);
        TextView barCancel=(TextView)view.findViewById(R.id.toolCancel);

        barOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
                // Opens the decoded address in an external app through ACTION_VIEW.
                String strUrl = StringUtils.getURLDecoder(url);
                Uri uri = Uri.parse(strUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        barFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制链接
                getPopGoTo();
                // Copies the decoded address as plain text, then confirms with a short toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String strUrl = StringUtils.getURLDecoder(url);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", strUrl));
                Toast.makeText(WebCommonActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        barShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share popup uses the data registered with Share at the end of initData and
                // is anchored to barBack.
                getPopGoTo();
                //分享
                Share.getInstance().getPopupWindow(barBack);
            }
        });
        barRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
                // Loads the original address again instead of calling reload, so the WebView
                // returns to the starting page even after the user has navigated elsewhere.
                webview.loadUrl(StringUtils.getURLDecoder(url));
            }
        });
        barCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();//取消
            }
        });

    }

    /**
     * 友盟页面统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of onResume, which resumes
        // the session and then starts the page.
        MobclickAgent.onPageEnd("web页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("web页");
        MobclickAgent.onResume(this);
    }
}
