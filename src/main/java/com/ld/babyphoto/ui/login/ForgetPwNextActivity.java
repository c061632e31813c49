/*
 * Handles the second step of password recovery. It takes the phone number and check code passed in
 * by the previous screen and checks that the new password and its repeat are valid and equal. It
 * then sends all four values, plus a sign, to the server in one PUT request. On a zero result code
 * it stores the new password and shows the server's message. After two seconds it posts an event
 * and closes the screen.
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

/****  忘记密码重新填写密码页 ****/
public class ForgetPwNextActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.pwEditClearImage)
    ImageView pwEditClearImage;
    @BindView(R.id.pwRepeatEdit)
    EditText pwRepeatEdit;
    @BindView(R.id.repeatPwEditClearImage)
    ImageView repeatPwEditClearImage;
    @BindView(R.id.registerButton)
    TextView registerButton;

    /**
     * Filled once in initData from the launching intent's "key0" and "key1" extras; they are null
     * if the extras are absent and are passed unchanged into the request URL.
     */
    private String phone;
    private String checkCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with registration, so initData replaces the title and button text
        // to fit password recovery.
        setContentView(R.layout.register_next);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("找回密码");
        // INVISIBLE rather than GONE keeps the right slot's space, so the title stays where the
        // layout puts it.
        barRight.setVisibility(View.INVISIBLE);
        registerButton.setText("确定");
        phone = getIntent().getStringExtra("key0");
        checkCode = getIntent().getStringExtra("key1");
    }

    // 忘记密码
    public void loadNetForgetPwBack() {
        mSVProgressHUD.showWithStatus("修改中");
        // Every value goes into the URL built by URLManager, so putContent gets a null body.
        String api = URLManager.getInstance().getURLForgetPwBack(phone,checkCode,pwEdit.getText().toString(),pwRepeatEdit.getText().toString(),URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(api, null, new StringCallBack() {

            @Override
            public void getStringData(String result) {
                // A code of 0 is treated as success; any other code shows the server's msg as an
                // error and leaves the screen open.
                StatusMain statusMain = appContext.gson.fromJson(result,StatusMain.class);
                if (statusMain.getCode() == 0){
                    // The password is read from the field again when the response arrives, not
                    // from the value that was checked before sending.
                    SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    Handler handler = new Handler();
                    // The 2000 ms delay keeps the success status visible before the event is
                    // posted and the screen finishes; Handler() binds to the looper of the thread
                    // running this callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent<Integer>(13));
                            finish();
                        }
                    },2000);
                }else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMs) {
                // Every transport failure shows the same fixed text, and errorMs is not used.
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    @OnClick(R.id.registerButton)
    public void registerButton() {
        // The checks run in order: first field, repeat field, then equality; the first failure
        // shows its message and returns, so no request is sent. StringUtils.isHavePw decides
        // validity.
        if (!StringUtils.isHavePw(pwEdit.getText().toString())){
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
            return;
        }
        if (!StringUtils.isHavePw(pwRepeatEdit.getText().toString())){
            mSVProgressHUD.showErrorWithStatus("请输入6-12位重复密码");
            return;
        }
        if (!pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())){
            mSVProgressHUD.showErrorWithStatus("密码不相同");
            return;
        }
        loadNetForgetPwBack();
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the analytics can pair start and
        // end.
        MobclickAgent.onPageStart("忘记密码重新填写密码页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("忘记密码重新填写密码页"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
