/*
 * First step of replacing the bound phone: it shows the current phone from the Intent extra key0
 * and confirms the account password by sending a phone-login request. nextText checks the password
 * format, then checkPw sends a JSON map of phone, password, sign and device details through
 * VolleyUtils.putContent. A zero result code opens ReplaceBindPhoneActivity; any other code shows
 * a wrong-password error. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. In between, it finishes itself when a type 13 MessageEvent arrives, which
 * ReplaceBindPhoneNextActivity posts after a successful bind.
 */
package com.ld.babyphoto.ui.me.meInfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.login.LoginMain;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplacePhoneCheckPwActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.nextText)
    TextView nextText;
    /**
     * Set in onCreate from getApplication(), before any click can reach checkPw. It supplies the
     * gson used for the request and reply and starts the next screen.
     */
    private AppContext appContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.replace_phone_check_pw);
        appContext = ((AppContext) getApplication());
        ButterKnife.bind(this);
        // Registration stays active until onDestroy, so the Event handler can close this screen
        // while it sits paused behind the later steps of the flow.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("验证当前账号");
        barRight.setVisibility(View.INVISIBLE);
        // The field is only prefilled. The request sends whatever the field holds when the button
        // is tapped, so the user can edit it.
        phoneEdit.setText(getIntent().getStringExtra("key0"));
    }

    @OnClick(R.id.nextText)
    public void nextText() {
        if (StringUtils.isHavePw(pwEdit.getText().toString())) {
            checkPw();
        } else {
            // The password text must pass isHavePw before any request is sent; on failure only
            // this message is shown.
            mSVProgressHUD.showErrorWithStatus("请输入6-16位密码");
        }
    }

    public void checkPw() {
        mSVProgressHUD.showWithStatus("验证中");
        String url = URLManager.getInstance().getURLLoginPhone();
        // These values go in the JSON request body rather than in the URL, unlike the bind request
        // on the next screen.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneEdit.getText().toString());
        params.put("password", pwEdit.getText().toString());

        params.put("sign", URLManager.getInstance().getRegisterSign());
        params.put("device", DeviceManager.getInstance().getDeviceName());
        // The device token is always sent as an empty string from this screen.
        params.put("devicetoken", "");
        params.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        params.put("idfa", DeviceManager.getInstance().getLocalMac());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());

        VolleyUtils.getInstance().putContent(url,
                appContext.gson.toJson(params),
                new StringCallBack() {
                    @Override
                    public void getBimtapData(Bitmap data) {

                    }

                    @Override
                    public void getStringData(String data) {
                        mSVProgressHUD.dismiss();
                        LoginMain model = appContext.gson.fromJson(data, LoginMain.class);
                        // Only the code is checked. Any nonzero code is shown as a wrong password,
                        // whatever message the server returned.
                        if (model.getCode() == 0) {
                            // This screen is not finished here; it stays in the back stack until
                            // the type 13 event closes it.
                            appContext.startActivity(ReplaceBindPhoneActivity.class, ReplacePhoneCheckPwActivity.this);
                        } else {
                            mSVProgressHUD.showErrorWithStatus("密码不正确");
                        }
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // The loading indicator is dismissed before the error is shown, and the
                        // user can tap again to retry.
                        mSVProgressHUD.dismiss();
                        mSVProgressHUD.showErrorWithStatus("网络异常");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Type 13 comes from ReplaceBindPhoneNextActivity after a successful bind. Other event
        // types are ignored, and with ThreadMode.MAIN the handler runs on the main thread.
        if (event.getType() == 13) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregister when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the analytics timing pairs up.
        MobclickAgent.onPageStart("更换手机验证密码页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("更换手机验证密码页");
        MobclickAgent.onPause(this);
    }
}
