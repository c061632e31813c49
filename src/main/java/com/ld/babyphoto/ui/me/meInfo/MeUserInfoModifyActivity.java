/*
 * Lets the user change the account password by filling old, new and confirm fields. submitButton
 * checks them locally, then loadNetModifyPw sends them to the server and reports the answer in the
 * progress HUD. Views are bound in onCreate, so initData and the click handlers rely on binding
 * having run first. On a zero response code the new password is saved to shared preferences and
 * the screen closes after a short delay. Any other code, or a network error, leaves the screen
 * open with a message. onResume and onPause bracket the page for the analytics agent.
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
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

public class MeUserInfoModifyActivity extends BaseActivity {

  @BindView(R.id.barTitle)
  TextView barTitle;
  @BindView(R.id.barRight)
  LinearLayout barRight;

  @BindView(R.id.oldEdit)
  EditText oldEdit;
  @BindView(R.id.oldEditClearImage)
  ImageView oldEditClearImage;
  @BindView(R.id.newEdit)
  EditText newEdit;
  @BindView(R.id.newEditClearImage)
  ImageView newEditClearImage;
  @BindView(R.id.okEdit)
  EditText okEdit;
  @BindView(R.id.okEditClearImage)
  ImageView okEditClearImage;
  @BindView(R.id.submitButton)
  TextView submitButton;
  @BindView(R.id.barBack)
  LinearLayout barBack;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.modify_pw);
    // Must come before initData, which writes to the bound title and right-bar views.
    ButterKnife.bind(this);

    initData();
  }

  public void initData(){
    barTitle.setText("修改密码");
    // INVISIBLE rather than GONE keeps the right-bar slot's space, so the title keeps its place in
    // the layout.
    barRight.setVisibility(View.INVISIBLE);
  }

  //修改密码
  public void loadNetModifyPw(){
    // The HUD stays up until the callback dismisses it or replaces its message.
    mSVProgressHUD.showWithStatus("修改中");
    // The URL carries the session token, all three typed fields, the device id and a signature;
    // the request itself is sent with a null body.
    String url = URLManager.getInstance().getURLPwModify(AppContext.TOKEN,oldEdit.getText().toString(),newEdit.getText().toString(),okEdit.getText().toString(),
            DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
    VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
      @Override
      public void getBimtapData(Bitmap bitmap) {}
      @Override
      public void getStringData(String result) {
        mSVProgressHUD.dismiss();
        // The reply is parsed as a status object: code 0 means success, and msg is the text shown
        // in either case.
        StatusMain bean = appContext.gson.fromJson(result,StatusMain.class);
        if(bean.getCode() == 0){
          // The value is read from newEdit when the response arrives, so it matches what was sent
          // only if the field was not edited while the request was pending.
          SharedPreUtil.getInstance().setPw(newEdit.getText().toString());
          mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
          // The 1500 ms delay lets the success message stay visible before the activity finishes.
          new Handler().postDelayed(new Runnable() {
            public void run() {
              finish();
            }
          }, 1500);
        } else {
          mSVProgressHUD.showErrorWithStatus(bean.getMsg());
        }
      }
      @Override
      public void errorMsg(String msg) {
        // Shows a fixed network-error text; the msg passed to the callback is not displayed.
        mSVProgressHUD.showInfoWithStatus("网络异常");
      }
    });
  }

  /**
   * Checks run in order and stop at the first failure. Each of the three fields must pass
   * StringUtils.isHavePw, whose messages speak of 6 to 12 characters, and then new and confirm
   * must be equal. If all three pass, a new value of "abcdef1" against a confirm value of
   * "abcdef2" stops at the mismatch message and sends no request.
   */
  @OnClick(R.id.submitButton) public void submitButton(){
    if(!StringUtils.isHavePw(oldEdit.getText().toString())){
      mSVProgressHUD.showErrorWithStatus("请输入6-12位旧密码");
    } else if(!StringUtils.isHavePw(newEdit.getText().toString())){
      mSVProgressHUD.showErrorWithStatus("请输入6-12位新密码");
    } else if(!StringUtils.isHavePw(okEdit.getText().toString())){
      mSVProgressHUD.showErrorWithStatus("请输入6-12位确认密码");
    } else if(!newEdit.getText().toString().equals(okEdit.getText().toString())) {
      mSVProgressHUD.showErrorWithStatus("新密码和确认密码不相同");
    } else {
      loadNetModifyPw();
    }
  }

  @OnClick(R.id.barBack) public void back(){
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The page name given to onPageStart must match the one given to onPageEnd in onPause for the
    // analytics agent to pair them.
    MobclickAgent.onPageStart("我的修改密码页");
    MobclickAgent.onResume(this);
  }
  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("我的修改密码页");
    MobclickAgent.onPause(this);
  }
}
