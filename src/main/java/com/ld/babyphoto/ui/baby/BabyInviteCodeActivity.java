/*
 * Lets the user type an invite code and submit it to the server for the default baby. The back
 * view closes the screen, and the submit view runs loadNet. loadNet rejects empty input on the
 * device. Otherwise it puts the token and the code into a URL and sends it through
 * VolleyUtils.putContent. It then reads the reply as a StatusMain. On code 0 it posts an EventBus
 * event and closes the screen half a second later; on any other code it shows the server's
 * message.
 */
package com.ld.babyphoto.ui.baby;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BabyInviteCodeActivity extends BaseActivity {

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.editText)
    EditText editText;
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_invite_code_activity);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
    }

    public void initData() {
        barTitle.setText("输入邀请码");
        // INVISIBLE rather than GONE keeps the right button's space in the bar, so the title stays
        // where the layout puts it.
        barRight.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler serves both bound views and tells them apart by view id.
     */
    @OnClick({R.id.barBack,R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.submitText:
                loadNet();
                break;
        }
    }

    /**
     * 网络请求
     */
    public void loadNet() {
        // The empty check runs before the progress HUD is shown, so empty input sends no request
        // and only shows an info message.
        if (StringUtils.isEmpty(editText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请输入邀请码");
            return;
        }
        mSVProgressHUD.showWithStatus("验证中");
        // The code and the token travel inside the URL, and the request body passed below is null.
        String url = URLManager.getInstance().getURLDiaryBabyInviteCode(AppContext.TOKEN,editText.getText().toString());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(final String data) {
                // The reply is read directly as StatusMain, with no decryption step. Code 0 means
                // success, and the message text comes from the server in both cases.
                StatusMain statusMain = appContext.gson.fromJson(data,StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // Posts a MessageEvent of type 50 so that EventBus subscribers elsewhere can
                    // react to the accepted code.
                    EventBus.getDefault().post(new MessageEvent<String>(50));
                    //延迟关闭
                    Handler handler = new Handler();
                    // Waiting 500 ms before finish() leaves the success message on screen briefly
                    // instead of closing at once.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
            @Override
            public void errorMsg(String error) {
                // Transport failures show the error text passed in by VolleyUtils.
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with onPageEnd in onPause, so the analytics time for this page
        // covers only the time it is in the foreground.
        MobclickAgent.onPageStart("宝宝邀请码页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝宝邀请码页面");
        MobclickAgent.onPause(this);
    }
}
