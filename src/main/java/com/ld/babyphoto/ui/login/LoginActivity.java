/*
 * Logs the user in either with phone and password or through WeChat authorization via Umeng. Both
 * paths send a JSON body with PUT and pass the response to loginComplete. On a zero code,
 * loginComplete stores the token, phone and password, then requests the user's short profile. That
 * profile arrives as DES-encrypted data; it is decrypted, parsed, and its baby fields are saved to
 * shared preferences. The baby id then picks the next step: the baby list screen, events for
 * listeners, or MainActivity. The progress HUD shown at the start of a login stays up until that
 * profile response or an error replaces it.
 */
package com.ld.babyphoto.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.login.LoginMain;
import com.ld.babyphoto.been.userInfoSimple.SimpleData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**  登陆界面****/
public class LoginActivity extends BaseActivity {

    @BindView(R.id.unEdit)
    EditText unEdit;
    @BindView(R.id.pwEdit)
    EditText pwEdit;

    @BindView(R.id.forgetPasswordText)
    TextView forgetPasswordText;
    @BindView(R.id.registerLinear)
    LinearLayout registerLinear;
    @BindView(R.id.loginText)
    TextView loginText;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;
    @BindView(R.id.unEditClearImage)
    ImageView unEditClearImage;
    @BindView(R.id.closeLinear)
    LinearLayout closeLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // The stored "loginPhone" value prefills the phone field only when it is non-empty;
        // otherwise the field keeps its layout default.
        if (SharedPreUtil.getInstance().getValByKeyFromShared("loginPhone").length() != 0) {
            unEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("loginPhone"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the Umeng SDK finish the WeChat authorization
        // and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the result of getPlatformInfo; on success the map carries the WeChat profile
     * fields, which are repacked into the server's login parameters.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // The success toast refers to the WeChat authorization; the server login has not
            // happened yet.
            Toast.makeText(getApplicationContext(), "微信登录成功", Toast.LENGTH_SHORT).show();
            HashMap<String,String> params = new HashMap<>();
            String uid = map.get("uid");
            String opendId = map.get("openid");
            String unionid = map.get("unionid");
            // usid is read from the same "uid" key as uid, so both parameters carry the same
            // value.
            String usid = map.get("uid");
            String name = map.get("name");
            String gender = map.get("gender");
            // Gender text is mapped to a number: "男" gives 1, "女" gives 2, and anything else,
            // including null, stays 0. The raw text is also sent as "gender".
            int sex = 0;
            if ("男".equals(gender)){
                sex = 1;
            }else if ("女".equals(gender)){
                sex = 2;
            }
            String iconUrl = map.get("iconurl");
            String mid = DeviceManager.getInstance().getMID();
            String clientId = DeviceManager.getInstance().getCilentID();
            String device = DeviceManager.getInstance().getDeviceName();
            // No device token is taken here, so "devicetoken" is sent as an empty string; the MAC
            // address from getLocalMac is sent under "idfa".
            String deviceToken = "";
            String iosVersion = DeviceManager.getInstance().getDeviceVersion();
            String idfa = DeviceManager.getInstance().getLocalMac();
            String version = DeviceManager.getInstance().getAppVersionName();

            params.put("uid",uid);
            params.put("openid",opendId);
            params.put("unionid",unionid);
            params.put("usid",usid);
            params.put("name",name);
            params.put("gender",gender);
            params.put("sex",sex + "");
            params.put("iconurl",iconUrl);
            // "type" is fixed at "1" and "userid" is sent empty for this path.
            params.put("type","1");
            params.put("userid","");
            params.put("mid",mid);
            params.put("clientid",clientId);
            params.put("device",device);
            params.put("devicetoken",deviceToken);
            params.put("iosversion",iosVersion);
            params.put("idfa",idfa);
            params.put("version",version);


            // 保存 开放平台下的唯一ID;
            SharedPreUtil.getInstance().setUsid(usid);
            // 网络请求
            loadLogin(params);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    // 微信登录
    public void loadLogin(HashMap<String,String> params) {
        String api = URLManager.getInstance().getURLLoginWx();
        // The parameter map is turned into a JSON string with gson and sent as the request body.
        VolleyUtils.getInstance().putContent(api, appContext.gson.toJson(params), new StringCallBack() {

            @Override
            public void getStringData(String result) {
                // The HUD is dismissed before loginComplete runs; loginComplete may show an error
                // status again.
                mSVProgressHUD.dismiss();
                loginComplete(result);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMs) {
                // The network layer's error text is shown as-is.
                mSVProgressHUD.showErrorWithStatus(errorMs);
            }
        });
    }

    // 手机号登录
    public void loadLoginPhone() {
        // The HUD is not dismissed on success here; it stays up until loadNetBabyIdDefault
        // dismisses it.
        mSVProgressHUD.showWithStatus("登录中");
        String api = URLManager.getInstance().getURLLoginPhone();
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",unEdit.getText().toString());
        params.put("password",pwEdit.getText().toString());
        // The same sign source is used as on the password reset screen.
        params.put("sign",URLManager.getInstance().getRegisterSign());
        params.put("device",DeviceManager.getInstance().getDeviceName());
        params.put("devicetoken","");
        params.put("iosversion",DeviceManager.getInstance().getDeviceVersion());
        params.put("idfa",DeviceManager.getInstance().getLocalMac());
        params.put("mid",DeviceManager.getInstance().getMID());
        params.put("clientid",DeviceManager.getInstance().getCilentID());
        params.put("version",DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().putContent(api, appContext.gson.toJson(params), new StringCallBack() {

            @Override
            public void getStringData(String result) {
                loginComplete(result);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMs) {
                mSVProgressHUD.showErrorWithStatus(errorMs);
            }
        });
    }

    public void loginComplete(String result) {
        LoginMain loginMain = appContext.gson.fromJson(result,LoginMain.class);
        // On code 0 the data field is the token; it is kept in AppContext.TOKEN and in shared
        // preferences.
        if (loginMain.getCode() == 0){
            AppContext.TOKEN = loginMain.getData();
            // The default id is only rewritten when it differs from the new token.
            if (!SharedPreUtil.getInstance().getDefaultId().equals(loginMain.getData())){
                SharedPreUtil.getInstance().setDefaultId(loginMain.getData());
            }
            SharedPreUtil.getInstance().setToken(loginMain.getData());
            // Both login paths store the current text of the phone and password fields.
            SharedPreUtil.getInstance().setPhone(unEdit.getText().toString());
            SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
            // The profile request is only made after a zero code; its URL is built from
            // appContext.getToken().
            loadNetBabyIdDefault();
        }else {
            mSVProgressHUD.showErrorWithStatus(loginMain.getMsg());
        }
    }

    // 获取宝宝id babyid
    public void loadNetBabyIdDefault() {
        String api = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(api, new StringCallBack() {

            @Override
            public void getStringData(String result) {
                mSVProgressHUD.dismiss();
                EncryptionMain encryptionMain = appContext.gson.fromJson(result,EncryptionMain.class);
                // On a non-zero code only the baby id "0" is stored and no navigation happens, so
                // the user stays on this screen.
                if (encryptionMain.getCode() != 0){
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                    return;
                }
                // The data field holds DES-encrypted text; once decrypted it is JSON, which is
                // then parsed as SimpleData.
                String resultFinal = DESUtil.decryptText(encryptionMain.getData());
                SimpleData simpleData = appContext.gson.fromJson(resultFinal,SimpleData.class);
                // Numbers are stored as strings by concatenation, so a babyid of 25 is saved as
                // "25".
                SharedPreUtil.getInstance().setBabyDefaultId(simpleData.getBabyid() + "");
                SharedPreUtil.getInstance().setBabyAttention(simpleData.getIsfollow() + "");
                SharedPreUtil.getInstance().setBabyBirthDay(simpleData.getStr_childbirth());
                SharedPreUtil.getInstance().setBabySex(simpleData.getSex() + "");
                SharedPreUtil.getInstance().setUserHeadImage(simpleData.getLogo());
                // A babyid of 0 sends the user to the baby list screen instead of the main flow.
                if ( simpleData.getBabyid() == 0){
                    appContext.startActivity(DiaryBabyListActivity.class ,LoginActivity.this);
                    close();
                }else {
                    // When the "key0" extra is empty or absent, events 10 and 50 go to existing
                    // subscribers and no screen is started; otherwise MainActivity is started.
                    if (StringUtils.isEmpty(getIntent().getStringExtra("key0"))){
                        EventBus.getDefault().post(new MessageEvent<Integer>(10));
                        EventBus.getDefault().post(new MessageEvent<Integer>(50));
                    }else {
                        appContext.startActivity(MainActivity.class ,LoginActivity.this);
                    }

                    // close() runs in both branches once the user has a baby id.
                    close();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMs) {
                mSVProgressHUD.dismiss();
                // On a network failure the baby id is stored as "0", but nothing else is saved and
                // no navigation happens.
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }
        });
    }

    @OnClick({R.id.forgetPasswordText, R.id.closeLinear, R.id.registerLinear, R.id.loginText, R.id.wxLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeLinear:
                close();
                break;
            case R.id.forgetPasswordText:
                appContext.startActivity(ForgetPwActivity.class,LoginActivity.this);
                break;
            case R.id.registerLinear:
                appContext.startActivity(RegisterActivity.class,LoginActivity.this);
                break;
            case R.id.loginText:
                // Phone login runs only after both checks pass; the phone is checked with isHave
                // and the password with the same isHavePw rule as the reset screen.
                if (!StringUtils.isHave(unEdit.getText().toString())){
                    mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
                    return;
                }
                if (!StringUtils.isHavePw(pwEdit.getText().toString())){
                    mSVProgressHUD.showInfoWithStatus("请输入6-16位密码");
                    return;
                }
                loadLoginPhone();
                break;
            case R.id.wxLogin:
                // 授权登录
                mSVProgressHUD.showWithStatus("登录中");
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key routes to close(); other keys do nothing here, and the method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so the analytics can pair start and
        // end.
        MobclickAgent.onPageStart("登陆页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆页"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
