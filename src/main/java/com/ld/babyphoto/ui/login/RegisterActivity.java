/*
 * First registration page, where the user enters a phone number, requests a verification code and
 * types the code. getCheckCodeText validates and saves the number, locks the field and sends the
 * code request. nextText passes the phone number and code to RegisterNextActivity. EventBus
 * messages handled in Event update the code button's text, unlock the phone field or close the
 * page. Type 13 is posted by RegisterNextActivity after a successful registration.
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

//注册页
public class RegisterActivity extends BaseActivity {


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
    /**
     * Used to hide the keyboard after a code request, because the phone field becomes unfocusable
     * at that point.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so Event receives messages for as long as
        // the activity exists.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) this.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        initData();
    }

    /**
     * 周期-被销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //    加入bar
    public void initData(){
        barTitle.setText("注册");
        barRight.setVisibility(View.INVISIBLE);
        // When appContext.timering is true, the number that getCheckCodeText last saved under
        // "registerPhone" is restored and the field is locked. This is the same state
        // getCheckCodeText leaves it in. Event type 1 unlocks the field again.
        if(appContext.timering){
            phoneEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("registerPhone"));
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }
    }

    /**
     * Sends a GET request for a code to phoneStr. On a response it shows the msg field of the
     * parsed StatusMain whatever its code is. On a network failure it shows a generic
     * network-error notice.
     */
    public void loadGetCheckCode(String phoneStr){
        //获取验证码
        String url = URLManager.getInstance().getURLRegisterCheckCode(phoneStr);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                StatusMain bean = appContext.gson.fromJson(response, StatusMain.class);
                mSVProgressHUD.showInfoWithStatus(bean.getMsg());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    @OnClick(R.id.barBack)
    public void back()
    {
        finish();
    }

    @OnClick(R.id.nextText)
    public void nextText()
    {
        // Only the code field is checked here, and only for emptiness. The phone text is passed as
        // it stands, phone first and code second, and RegisterNextActivity reads the two values
        // back as "key0" and "key1".
        if(("").equals(checkCodeEdit.getText().toString())){
            mSVProgressHUD.showErrorWithStatus("请填写验证码");
            return;
        }else {
            appContext.startActivity(RegisterNextActivity.class,this,new String[]{phoneEdit.getText().toString(),checkCodeEdit.getText().toString()});
        }

    }
    @OnClick(R.id.getCheckCodeText)
    public void getCheckCodeText()
    {
        // StringUtils.isHave decides whether the text counts as a valid phone number. If
        // appContext.getDownTime() returns false, nothing happens and no message is shown.
        if(StringUtils.isHave(phoneEdit.getText().toString())){//合法手机号
            if(appContext.getDownTime()){
                // The number is saved and the field is locked before the request is sent. This
                // lets initData restore the same locked number if the page is opened again while
                // appContext.timering is true.
                SharedPreUtil.getInstance().saveToSharedSmall("registerPhone",phoneEdit.getText().toString());
                phoneEdit.setFocusable(false);
                phoneEdit.setFocusableInTouchMode(false);
                imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                loadGetCheckCode(phoneEdit.getText().toString());
            }
        }else {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
        }
    }

    /**
     * Runs on the main thread because it changes views. Type 0 shows the event's data as the code
     * button's text. Type 1 restores the button label and makes the phone field editable again.
     * Type 13 calls close(). Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 0:
                getCheckCodeText.setText(event.getData().toString());
                break;
            case 1:
                getCheckCodeText.setText("获取验证码");
                phoneEdit.setFocusable(true);
                phoneEdit.setFocusableInTouchMode(true);
                break;
            case 13:
                close();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("注册页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("注册页");
        MobclickAgent.onPause(this);
    }
}
