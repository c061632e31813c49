/*
 * Second registration page, which collects and confirms the password and then submits the
 * registration. initData reads the phone number and code passed from RegisterActivity.
 * registerButton checks both password fields and calls loadNetRegister. loadNetRegister sends the
 * phone number, passwords, code, sign and device details as one JSON body. After the response
 * message has shown for 1500 ms, success posts event 13 so RegisterActivity closes too. Failure
 * calls appContext.timeRestart() and returns to the phone page.
 */
package com.ld.babyphoto.ui.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//注册下一步：填写密码
public class RegisterNextActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.pwRepeatEdit)
    EditText pwRepeatEdit;
    @BindView(R.id.pwEditClearImage)
    ImageView pwEditClearImage;
    @BindView(R.id.repeatPwEditClearImage)
    ImageView repeatPwEditClearImage;
    @BindView(R.id.registerButton)
    TextView registerButton;
    /**
     * Filled from the intent extras "key0" and "key1" in initData. Both are null if the starting
     * intent lacks them, and they are put into the request as they are.
     */
    private String phone;
    private String checkCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register_next);
        ButterKnife.bind(this);
        initData();
    }

    //    加入bar
    public void initData(){
        barTitle.setText("注册");
        barRight.setVisibility(View.INVISIBLE);
        phone = getIntent().getStringExtra("key0");
        checkCode = getIntent().getStringExtra("key1");
    }

    @OnClick(R.id.barBack)
    public void back()
    {
        finish();

    }
    
    /**
     * Puts the form and device fields into a map, turns the map into one JSON string with Gson and
     * sends it with VolleyUtils.putContent. The URL itself carries the client id and the app
     * version name.
     */
    public void loadNetRegister(){
         // The success callback dismisses this progress HUD before it shows the result.
         mSVProgressHUD.showWithStatus("注册中");
        
        String urlRegister = URLManager.getInstance().getURLRegister(DeviceManager.getInstance().getCilentID(),DeviceManager.getInstance().getAppVersionName());
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phone", phone);
        param.put("password", pwEdit.getText().toString());
        param.put("cnfpwd", pwRepeatEdit.getText().toString());
        param.put("code", checkCode);
        param.put("sign", URLManager.getInstance().getRegisterSign());

        param.put("device", DeviceManager.getInstance().getDeviceName());
        param.put("devicetoken", "");
        param.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        param.put("idfa", DeviceManager.getInstance().getLocalMac());
        param.put("mid", DeviceManager.getInstance().getMID());

        // The password and repeat text are read again from the fields here, at send time, not from
        // the values registerButton checked.
        String oriPram = appContext.gson.toJson(param);

        VolleyUtils.getInstance().putContent(urlRegister, oriPram, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                mSVProgressHUD.dismiss();
                StatusMain bean = appContext.gson.fromJson(response, StatusMain.class);
                // Code 0 counts as success. Both branches show the server's msg and finish this
                // page after 1500 ms.
                if(bean.getCode()==0){
                    mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
                    // The Handler uses the looper of the thread that runs this callback, so the
                    // delayed Runnable runs on that same thread.
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            // RegisterActivity.Event handles type 13 by closing itself, so after
                            // success both registration pages close.
                            EventBus.getDefault().post(new MessageEvent(13));
                            finish();
                        }
                    }, 1500);
                }else {
                    mSVProgressHUD.showErrorWithStatus(bean.getMsg());
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            // On failure this page finishes alone and RegisterActivity stays open,
                            // with appContext.timeRestart() called first.
                            appContext.timeRestart();
                            finish();
                        }
                    }, 1500);
                }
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


    @OnClick(R.id.registerButton)
    public void registerButton()
    {
        // The checks run in order and stop at the first failure: the password's format, then the
        // repeat's format, then whether the two are equal. For example, if both fields pass
        // isHavePw but differ, such as "abc123" and "abc124", the mismatch message appears and no
        // request is sent.
        if (!StringUtils.isHavePw(pwEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
            return;
        } else if (!StringUtils.isHavePw(pwRepeatEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位重复密码");
            return;
        } else if (!pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("密码不相同");
            return;
        }
        loadNetRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("注册填写密码页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("注册填写密码页");
        MobclickAgent.onPause(this);
    }
}
