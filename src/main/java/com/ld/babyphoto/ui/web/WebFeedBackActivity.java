/*
 * Shows a feedback web page in a WebView under the same title-bar layout, taking the title and
 * address from the intent extras "key0" and "key1". onCreate binds views, then initView hides the
 * top-right button, and initData sets up JavaScript, zoom, alert handling and a client that keeps
 * every navigation inside this WebView. The popup menu works as a toggle through the popWinPay
 * field. Here the share item only closes the menu, and the open and copy items use the stored
 * address as received, without decoding it. onResume and onPause report the page to Umeng
 * analytics.
 */
package com.ld.babyphoto.ui.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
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
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class WebFeedBackActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Address as received; page loads decode it, but the open and copy items do not.
     */
    private String url;
    private AppContext appContext;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super .onCreate (savedInstanceState);
        setContentView (R.layout.home_tool_web);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * 设置控件
     */
    public void initView() {
        // INVISIBLE hides the top-right button while keeping its space in the shared layout.
        barRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        String title=getIntent().getStringExtra("key0");
         url=getIntent().getStringExtra("key1");
        barTitle.setText(title);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alert text goes to the inherited progress HUD; confirm() lets the page's script
                // continue, and true suppresses the default dialog.
                mSVProgressHUD.showInfoWithStatus(message);
                result.confirm();
                return true;
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL starting with this exact literal prefix is ignored. Every other URL, of
                // any scheme, is loaded into this same WebView, so navigation never leaves the
                // activity.
                if(url.startsWith("javscript:void(0)")){
                    return true;
                }else{
                    view.loadUrl(url);
                    return true;
                }
            }

        });
        // Decoded before the first load, as the refresh item does too.
        String strUrl = StringUtils.getURLDecoder(url);
        webview.loadUrl(strUrl);
    }

    /**
     * 获取右上角功能键
     */
    private PopupWindow popWinPay;
    /**
     * Toggle: an existing popup is dismissed and null returned; otherwise a new one is built and
     * shown above the back button, offset up by its height.
     */
    public PopupWindow getPopGoTo(){
        if (popWinPay != null) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }
        this.initPopWinApproval();
        int[] location = new int[2];
        back.getLocationOnScreen(location);
        popWinPay.showAtLocation(back, Gravity.NO_GRAVITY,  location[0], location[1]-popWinPay.getHeight());
        return popWinPay;
    }
    //获取右上角功能键内容
    protected void initPopWinApproval() {
        View view = LayoutInflater. from(this ).inflate(R.layout.pop_home_tool_web, null);
        popWinPay = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        // Touches that no menu item consumes close the popup and clear the field; false leaves the
        // event unconsumed.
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
                // Hands the stored address to an external app through ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        barFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制链接
                getPopGoTo();
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                Toast.makeText(WebFeedBackActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
        barShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share here only closes the popup; no share data is set up in this activity.
                getPopGoTo();
            }
        });
        barRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the original address, not the page currently shown.
                getPopGoTo();
                //刷新
                webview.loadUrl(StringUtils.getURLDecoder(url));
            }
        });
        barCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopGoTo();
                //取消
            }
        });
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
    public void barRight() {
        getPopGoTo();
    }

    /**
     * 统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The session resumes before the page starts; onPause ends them in reverse order.
        MobclickAgent.onPageStart("反馈页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈页");
        MobclickAgent.onPause(this);
    }

}
