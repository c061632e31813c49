/*
 * Runs the first step of password recovery. The user enters a phone number, requests a
 * verification code, types it in, and moves on to ForgetPwNextActivity with the phone and code.
 * The send button works with a countdown reported over EventBus, whose events update the button
 * text and unlock the phone field. While appContext.timering is true, the phone saved in shared
 * preferences is restored and locked when the page reopens.
 */
package com.ld.babyphoto.ui.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.checkCodeEdit)
    EditText checkCodeEdit;
    @BindView(R.id.phoneEditClear)
    ImageView phoneEditClear;
    @BindView(R.id.checkCodeEditClear)
    ImageView checkCodeEditClear;
    @BindView(R.id.getCheckCodeText)
    TextView getCheckCodeText;
    @BindView(R.id.nextText)
    TextView nextText;
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the register layout; initData sets this page's title and hides the right bar.
        setContentView(R.layout.register);
        ButterKnife.bind(this);
        // Registered without the isRegistered check that onDestroy uses. onCreate runs once per
        // instance, so only one registration is made.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    public void initData() {
        barTitle.setText("找回密码");
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        barRight.setVisibility(View.INVISIBLE);
        // Restores the state getCheckCodeText leaves behind: the number saved under "forgetPhone",
        // with the field locked. Event type 1 unlocks it again.
        if (appContext.timering) {
            phoneEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("forgetPhone"));
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }
    }

    //请求验证码
    public void loadGetCheckCode(String phone) {
        String operation_url = URLManager.getInstance().getURLForgetCheckCode(phone);
        VolleyUtils.getInstance().okGetRequestMethod(operation_url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                // The server's message is shown whatever status it carries. Only a failed request
                // shows the fixed network-error text.
                StatusMain statusMain = appContext.gson.fromJson(string, StatusMain.class);
                mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    //下一步
    @OnClick(R.id.nextText)
    public void nextText() {
        // Only an empty code blocks moving on. The phone and code strings are passed to
        // ForgetPwNextActivity in that order.
        if ("".equals(checkCodeEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请填写验证码");
            return;
        }
        appContext.startActivity(ForgetPwNextActivity.class, this, new String[]{phoneEdit.getText().toString(), checkCodeEdit.getText().toString()});
    }

    //发送验证码
    @OnClick(R.id.getCheckCodeText)
    public void getCheckCodeText() {
        // Sending needs StringUtils.isHave to accept the number and appContext.getDownTime() to
        // return true. If getDownTime() returns false, the click does nothing and shows no
        // message.
        if (StringUtils.isHave(phoneEdit.getText().toString())) {
            if (appContext.getDownTime()) {
                // The number is saved and the field locked before the request, so the phone the
                // code went to cannot be edited until event type 1 makes it focusable again.
                SharedPreUtil.getInstance().saveToSharedSmall("forgetPhone", phoneEdit.getText().toString());
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
                // Hides the keyboard, since the locked field can no longer take input.
                imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                loadGetCheckCode(phoneEdit.getText().toString());
            }
        } else {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
        }
    }

    // 13 closes the page, 0 carries the countdown text, 1 ends the countdown
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 13:
                close();
                break;
            case 0:
                getCheckCodeText.setText(event.getData().toString());
                break;
            case 1:
                getCheckCodeText.setText("获取验证码");
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard makes onDestroy tolerate a subscriber that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so MobclickAgent can pair start and end
        // into one page view.
        MobclickAgent.onPageStart("忘记密码页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码页");
        MobclickAgent.onPause(this);
    }
}
