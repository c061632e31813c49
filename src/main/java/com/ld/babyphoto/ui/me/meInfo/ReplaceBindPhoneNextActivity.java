/*
 * Second step of replacing the bound phone number: it takes the new phone and its verification
 * code from the launching Intent, asks for a password twice, and sends a bind request.
 * registerButton checks both password fields and that they match, then calls loadNetPhoneBind,
 * which builds the request URL and sends it through VolleyUtils.putContent. On a zero result code
 * it stores the phone and password in SharedPreUtil and shows the server message. After 1.5
 * seconds it posts a type 13 MessageEvent on EventBus and closes. ReplacePhoneCheckPwActivity
 * listens for that event and closes too, so the whole replace flow unwinds.
 */
package com.ld.babyphoto.ui.me.meInfo;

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
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ReplaceBindPhoneNextActivity extends BaseActivity {

    /**
     * Both are filled once in initData from the extras "key0" and "key1". Either is null if the
     * launching Intent left it out, and each is passed unchanged into the bind URL.
     */
    private String phone, checkCode;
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_next);
        // Binding must follow setContentView so the ids resolve, and must precede initData, which
        // writes to barTitle and barRight.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("绑定新手机号");
        barRight.setVisibility(View.INVISIBLE);
        // The previous screen supplies the phone under key0 and the code under key1; these keys
        // must match what it puts into the Intent.
        phone = getIntent().getStringExtra("key0");
        checkCode = getIntent().getStringExtra("key1");
    }

    public void loadNetPhoneBind() {
        mSVProgressHUD.showWithStatus("绑定中");
        // The URL carries the user id, phone, code, both passwords, device MID and sign, and the
        // app token is appended as the userid parameter.
        String url = URLManager.getInstance().getURLPhoneBind(
                SharedPreUtil.getInstance().getUsid(),
                phone,
                checkCode,
                pwEdit.getText().toString(),
                pwRepeatEdit.getText().toString(),
                DeviceManager.getInstance().getMID(),
                URLManager.getInstance().getRegisterSign()) + "&userid=" + appContext.getToken();
        // No body is sent (null), so every value the server needs travels in the URL built above.
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void getStringData(String data) {
                mSVProgressHUD.dismiss();
                // A result code of 0 means the bind succeeded. Any other code shows the server's
                // own msg text and leaves the screen open for another try.
                StatusMain model = appContext.gson.fromJson(data, StatusMain.class);
                if (model.getCode() == 0) {
                    // Saving the new phone and the password just entered keeps the locally stored
                    // credentials in step with the account after the change.
                    SharedPreUtil.getInstance().setPhone(phone);
                    SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
                    mSVProgressHUD.showSuccessWithStatus(model.getMsg());
                    // The 1500 ms delay keeps the success message on screen before closing. The
                    // event is posted before finish so that earlier screens in the flow close as
                    // well.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent(13));
                            finish();
                        }
                    }, 1500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(model.getMsg());
                }

            }

            @Override
            public void errorMsg(String msg) {
                // On transport failure it shows only a generic network notice. Nothing is stored
                // and the screen stays open.
                mSVProgressHUD.showInfoWithStatus("网络异常");
            }
        });
    }

    @OnClick(R.id.registerButton)
    public void registerButton() {
        // Checks run in order (first field, repeat field, then equality), and only the first
        // failure is reported. isHavePw decides what counts as a valid password; the messages cite
        // a 6-12 character length.
        if (StringUtils.isHavePw(pwEdit.getText().toString())) {
            if (StringUtils.isHavePw(pwRepeatEdit.getText().toString())) {
                if (pwEdit.getText().toString().equals(pwRepeatEdit.getText().toString())) {
                    loadNetPhoneBind();
                } else {
                    mSVProgressHUD.showErrorWithStatus("密码不相同");
                }
            } else {
                mSVProgressHUD.showErrorWithStatus("请输入6-12位重复密码");
            }
        } else {
            mSVProgressHUD.showErrorWithStatus("请输入6-12位密码");
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause's onPageEnd so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageStart("绑定电话设置密码页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("绑定电话设置密码页");
        MobclickAgent.onPause(this);
    }
}
