/*
 * Runs the first step of binding a new phone number. The user enters a phone, requests a
 * verification code, types the code and moves on to ReplaceBindPhoneNextActivity with both values.
 * appContext.getDownTime gates each code request. EventBus messages handled by Event update the
 * code button's text, restore the phone field or close the screen. Registration with EventBus
 * happens in onCreate and is undone in onDestroy. While appContext.timering is true, initData
 * restores the saved phone and locks the field.
 */
package com.ld.babyphoto.ui.me.meInfo;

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

public class ReplaceBindPhoneActivity extends BaseActivity {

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
  @BindView(R.id.barBack)
  LinearLayout barBack;

  /**
   * Used only to toggle the soft keyboard after a code request is made.
   */
  private InputMethodManager imm;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register);
    ButterKnife.bind(this);
    // Registered after binding because Event writes to bound views as soon as a message arrives.
    EventBus.getDefault().register(this);//订阅事件
    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    initData();
  }

  public void initData(){
    barTitle.setText("绑定新手机号");
    barRight.setVisibility(View.INVISIBLE);

    // When a timer from an earlier request is still running, the number it was sent to is put back
    // from shared preferences and locked, so the code and number stay paired.
    if(appContext.timering){
      phoneEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("registerPhone"));
      phoneEdit.setFocusable(false);
      phoneEdit.setFocusableInTouchMode(false);
    }
  }

  //获得验证码
  public void loadGetCheckCode(String phoneString){
    // Sends a GET request to the code URL for the given phone. Code 0 shows the server's success
    // text; anything else shows its error text.
    String url = URLManager.getInstance().getURLRegisterCheckCode(phoneString);
    VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
      @Override
      public void getBimtapData(Bitmap bitmap) {}
      @Override
      public void getStringData(String result) {
        StatusMain bean = appContext.gson.fromJson(result,StatusMain.class);
        if(bean.getCode() == 0){
          mSVProgressHUD.showSuccessWithStatus(bean.getMsg());
        } else {
          mSVProgressHUD.showErrorWithStatus(bean.getMsg());
        }
      }
      @Override
      public void errorMsg(String msg) {
        mSVProgressHUD.showInfoWithStatus("网络异常");
      }
    });
  }

  @OnClick(R.id.barBack) public void back(){
    finish();
  }

  @OnClick(R.id.nextText) public void nextText(){
    // Checks stop at the first failure: the phone must pass StringUtils.isHave, then the code must
    // be non-empty. The code itself is not verified here; it is passed with the phone as a
    // two-element string array to the next screen.
    if(!StringUtils.isHave(phoneEdit.getText().toString())){
      mSVProgressHUD.showErrorWithStatus("请正确填写手机号");
    } else if("".equals(checkCodeEdit.getText().toString())){
      mSVProgressHUD.showErrorWithStatus("请填写验证码");
    } else {
      appContext.startActivity(ReplaceBindPhoneNextActivity.class,ReplaceBindPhoneActivity.this,new String[]{phoneEdit.getText().toString(),checkCodeEdit.getText().toString()});
    }
  }

  @OnClick(R.id.getCheckCodeText) public void getCheckCodeText(){
    if(StringUtils.isHave(phoneEdit.getText().toString())){
      // When getDownTime returns false, nothing is saved, sent or shown here, so taps while it
      // refuses are ignored silently.
      if(appContext.getDownTime()){
        // Saved under "registerPhone" before the request so initData can restore it if the screen
        // is reopened while the timer runs.
        SharedPreUtil.getInstance().saveToSharedSmall("registerPhone",phoneEdit.getText().toString());
        // Locking the field keeps the number fixed to the one the code was requested for until an
        // event of type 1 unlocks it.
        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        loadGetCheckCode(phoneEdit.getText().toString());
      }
    } else {
      mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
    }
  }

  //订阅事件
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent event){
    // Type 13 closes this screen. Type 0 shows the event's data as the button text. Type 1
    // restores the button's label and unlocks the phone field. Any other type is ignored. It is
    // delivered on the main thread because every branch touches views or the activity.
    switch (event.getType()){
      case 13:
        finish();
        break;
      case 0:
        getCheckCodeText.setText(event.getData().toString());
        break;
      case 1:
        getCheckCodeText.setText(R.string.register_check_code_get);
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters only if still registered, which avoids unregistering a subscriber that is not
    // registered.
    if (EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  //友盟统计
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("绑定电话页");
    MobclickAgent.onResume(this);
  }
  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("绑定电话页");
    MobclickAgent.onPause(this);
  }
}
