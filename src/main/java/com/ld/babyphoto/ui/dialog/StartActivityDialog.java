/*
 * Modal dialog that shows an HTML notice about updated service and privacy agreements, with agree
 * and decline buttons reported through DialogInter. onCreate inflates the layout, blocks dismissal
 * by touching outside, finds the views, attaches click handlers and loads the HTML, in that order
 * because each step uses views found earlier. Links tapped in the notice open in WebCommonActivity
 * rather than in the dialog's own WebView.
 */
package com.ld.babyphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.util.StringUtils;

/**
 * StartActivityDialog  定制的消息提示
 */
public class StartActivityDialog extends Dialog {

    private AppContext appContext;
    private Context context;



    public StartActivityDialog(@NonNull Context context) {
        super(context);
    }

    public StartActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface DialogInter{
        public void dialogSuccess();
        public void dialogCancel();
    }



    private LinearLayout contentLinear;
    private TextView userPowerPolicySubmit;
    private TextView cancelText;
    private WebView webView;

    private DialogInter dialogInter;

    /**
     * Only this constructor sets context and dialogInter and applies R.style.MyDialog. With the
     * other two constructors both fields stay null, so the buttons just dismiss the dialog because
     * of the null checks.
     */
    public StartActivityDialog(@NonNull Context context,DialogInter dialogInter) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogInter = dialogInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_dialog);
        appContext = (AppContext) getContext().getApplicationContext();
        setCanceledOnTouchOutside(false);//设置点击外围无效，无法取消
        initView();
        initEvent();
        initData();
    }

    public void initView(){
        userPowerPolicySubmit = (TextView) findViewById(R.id.userPowerPolicySubmit);
        cancelText = (TextView) findViewById(R.id.cancelText);
        webView = (WebView) findViewById(R.id.webView);
        contentLinear = (LinearLayout) findViewById(R.id.contentLinear);
    }

    public void initEvent(){
        userPowerPolicySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the callback is skipped
                // when no DialogInter was given.
                dismiss();
                if (dialogInter != null){
                    dialogInter.dialogSuccess();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogInter != null){
                    dialogInter.dialogCancel();
                }
            }
        });
    }

    public void initData(){
         loadNet();
    }


    private WebViewClient webViewClient = new WebViewClient()
    {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {


        }

        // A non-empty URL is handed to WebCommonActivity as the second element of its string
        // array, with an empty first element. Returning true keeps the WebView from loading it
        // itself, while an empty URL falls through to the default handling.
        @Override//给a 标签设置一个点击事件
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!StringUtils.isEmpty(url)){
                appContext.startActivity(WebCommonActivity.class,context,new String[]{"",url});
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    public void loadNet() {
        // Hides the content layout and shows the WebView, so only the HTML notice is visible
        // between the buttons.
        contentLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        String data =StringUtils.getURLDecoder("尊敬的宝宝家庭相册用户:<br>《中华人民共和国电子商务法》于2019年1月1日起生效，为了给您提供更加优质、高效服务，宝宝家庭相册于2021年03月03日更新了<a href=\"http://app.example/xieyi/privacy.html\" target=\"_blank\">《宝宝家庭相册平台服务协议》</a>及<a href=\"http://app.example/xieyi/privacy_t.html\" target=\"_blank\">《宝宝家庭相册隐私权政策》</a>(可通过PC端及APP端直接点击查看。)<br>更新后的《宝宝家庭相册平台服务协议》及《宝宝家庭相册隐私权政策》将于2021年3月3日起正式生效，如您点击“同意”，即意味着您同意更新后的《宝宝家庭相册平台服务协议》及《宝宝家庭相册隐私权政策》的內容，并且同意我们按照更新后的內容为您提供服务。如您点击“不同意”，即意味着您不同意更新后的《宝宝家庭相册平台服务协议》及《宝宝家庭相册隐私权政策》的内容，并将暂停使用宝宝家庭相册的服务。<br>如您对更新后的《宝宝家庭相册平台服务协议》及《宝宝家庭相册隐私权政策》或相关事宜有任何问题，请联系我们的客服或发邮件至<br>support@app.example");
        // loadDataWithBaseURL with a null base URL takes the UTF-8 markup as it is, so the Chinese
        // text needs no percent-encoding as it would with loadData.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        // Loading is asynchronous, so the client attached here is already in place when a link in
        // the rendered notice is tapped.
        webView.setWebViewClient(webViewClient);
    }
}
