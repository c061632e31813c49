/*
 * Shows and edits the signed-in user's profile as a list of rows whose names, ids and lock flags
 * come from the server. Loading happens in two chained steps: loadNetUserInfo decrypts the user
 * record into userInfo, and only after that succeeds does loadNetUserMessageUi fetch the row list,
 * so showUi can read userInfo while inflating each row. Tapping a row copies its id and lock flag
 * into uiId and isLock, which save later sends with the new value. New avatars arrive by local
 * broadcast and phone changes by an EventBus event. A phone-change event or a successful binding
 * rebuilds the list through refresh.
 */
package com.ld.babyphoto.ui.me.meInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.user.meUserUi.MeUserDatum;
import com.ld.babyphoto.been.user.userInfo.Data;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的个人信息界面
 */

public class MeUserInfoActivity extends BaseActivity {

    /**
     * Set first in onCreate. It supplies the TOKEN used by every request here except the binding
     * request, the shared gson and the startActivity helper.
     */
    private AppContext appContext;
    /**
     * Holds one inflated row per server entry. Other methods find a row with findViewWithTag on
     * its display name, then search inside that view for userEdit or userImage.
     */
    @BindView(R.id.userUiLinear)
    LinearLayout userUiLinear;
    @BindView(R.id.exitText)
    TextView exitText;
    /**
     * Used only to toggle the soft keyboard when the nickname row is tapped.
     */
    private InputMethodManager imm;
    /**
     * Null whenever no popup is showing. Both getPopGoTo and the popup's touch listener reset it
     * to null on dismiss, so getPopGoTo uses its showing state to decide whether to open or close.
     */
    private PopupWindow popWinPay;   //绑定手机号PopupWindow
    @BindView(R.id.barBack)
    LinearLayout back;                              //返回键
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;              //标题

    /**
     * uiId and isLock are written by clickRel from the tapped row's tags. save reads them, so they
     * always describe the row tapped most recently.
     */
    private String uiId;
    private String isLock;
    private List<String> photoList;
    /**
     * Set only when showUi finds a non-empty phone. It is passed to the change-phone screen.
     */
    private String phone;
    /**
     * Null until show parses a successful response. showUi and umAuthListener both read it.
     */
    private Data userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_user_info);
        appContext = (AppContext) getApplication();
        // Binding must precede initEvent and initData, because they touch exitText, barTitle and
        // barRight.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initEvent();
        initData();
        initBroadcast();
        // Registered here and removed in onDestroy, so Event can receive phone-change notices
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 点击事件
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Blanks the token in memory and in shared preferences, along with the saved login
            // password. It then leaves through back, so the type-10 event is still posted.
            if (v.getId() == R.id.exitText) {
                appContext.TOKEN = "";
                SharedPreUtil.getInstance().saveToSharedSmall("token", "");
                SharedPreUtil.getInstance().saveToSharedSmall("loginPw", "");
                back();
            }
        }
    };

    /**
     * 信息条目的点击事件
     */
    private View.OnClickListener clickRel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // showUi puts the same tags on both the row layout and its EditText, so either view
            // can be the click source.
            uiId = v.getTag(R.id.id_temp).toString();
            isLock = v.getTag(R.id.id_temp2).toString();
            // The default tag is the row's display name, and the ifs below dispatch on it. A row
            // with no branch, such as "ID", only updates uiId and isLock.
            String tag = v.getTag().toString();

            if ("头像".equals(tag)) {
                photo();
            }

            if ("昵称".equals(tag)) {
                // Makes the nickname field editable on demand, focuses it and toggles the
                // keyboard.
                EditText userEdit = (EditText) userUiLinear.findViewWithTag("昵称").findViewById(R.id.userEdit);
                userEdit.setFocusable(true);
                userEdit.setFocusableInTouchMode(true);
                userEdit.requestFocus();
                userEdit.findFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Removing the watcher before adding it keeps repeated taps from stacking
                // watchers, which would send duplicate saves for each change.
                userEdit.removeTextChangedListener(textWatcher);
                userEdit.addTextChangedListener(textWatcher);
            }

            if ("性别".equals(tag)) {
                sexSelect();
            }

            if ("手机号".equals(tag)) {
                // "0" was stored by showUi when the phone is empty. The chosen title later decides
                // which screen the popup opens.
                String popTitle = v.getTag(R.id.id_temp3).toString().equals("0") ? "绑定手机号" : "更换手机号";
                getPopGoTo(popTitle);
            }

            if ("微信".equals(tag)) {
                bindWx();
            }

            if ("修改密码".equals(tag)) {
                appContext.startActivity(MeUserInfoModifyActivity.class, MeUserInfoActivity.this);
            }

        }
    };

    /**
     * 输入框输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int b, int before, int count) {
            // Every text change sends the whole current text. Typing "ab" therefore calls
            // save("a") and then save("ab"), while an emptied field is dropped by save's empty
            // check.
            save(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 页面数据初始化
     */
    public void initData() {
        barTitle.setText("个人信息");
        barRight.setVisibility(View.INVISIBLE);

        // Index 0 is 男 and index 1 is 女. sexSelect maps the picked text, not the index, to the
        // codes 1 and 2.
        sexPickList.add("男");
        sexPickList.add("女");

        // Starts the two-step load. The rows appear only if both requests succeed.
        loadNetUserInfo();
    }

    public void initEvent() {
        exitText.setOnClickListener(click);
    }


    /**
     * First step of the load. Network errors are ignored, so on failure the list simply stays
     * empty.
     */
    public void loadNetUserInfo() {
        String url = URLManager.getInstance().getURLUserInfo(appContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseInfo) {
                show(responseInfo);
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {}
            @Override
            public void errorMsg(String errorVolley) {}
        });
    }


    /**
     * Parses the envelope and stops on any non-zero code, in which case the row list is never
     * requested. Otherwise the data field is decrypted with DESUtil and parsed as Data.
     */
    public void show(String result) {
        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        if (main.getCode() != 0) return;
        String decryption = DESUtil.decryptText(main.getData());
        userInfo = appContext.gson.fromJson(decryption, Data.class);
        // Requested only now, so userInfo is already set when showUi reads it.
        loadNetUserMessageUi();
    }

    public void loadNetUserMessageUi() {
        String url = URLManager.getInstance().getURLUserMessageUi(appContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String responseInfo) {
                showUi(responseInfo);
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {}
            @Override
            public void errorMsg(String errorVolley) {}
        });
    }

    /**
     * Appends one row per entry without clearing first, which is why refresh empties the container
     * before reloading.
     */
    public void showUi(String result) {

        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        if (main.getCode() != 0) return;

        String decryption = DESUtil.decryptText(main.getData());
        // The anonymous TypeToken subclass keeps the generic element type, which gson needs to
        // build MeUserDatum items instead of plain maps.
        Type type = new TypeToken<ArrayList<MeUserDatum>>() {
        }.getType();
        ArrayList<MeUserDatum> datas = appContext.gson.fromJson(decryption, type);

        for (int i = 0; i < datas.size(); i++) {
            // Rows are added in the server's order. The name picks which widgets show and what
            // they display.
            View view = View.inflate(this, R.layout.user_message_ui_item, null);
            userUiLinear.addView(view);
            RelativeLayout profileRel = (RelativeLayout) view.findViewById(R.id.userRel);
            TextView leftText = (TextView) view.findViewById(R.id.userLeftText);
            ImageView headImage = (ImageView) view.findViewById(R.id.userImage);
            EditText userEdit = (EditText) view.findViewById(R.id.userEdit);
            ImageView userArrow = (ImageView) view.findViewById(R.id.userArrow);

            leftText.setText(datas.get(i).getName());
            // The name tag is what findViewWithTag matches elsewhere. id_temp and id_temp2 feed
            // uiId and isLock on click.
            profileRel.setTag(datas.get(i).getName());
            profileRel.setTag(R.id.id_temp, datas.get(i).getId());
            profileRel.setTag(R.id.id_temp2, datas.get(i).getIslock());
            userEdit.setTag(datas.get(i).getName());
            userEdit.setTag(R.id.id_temp, datas.get(i).getId());
            userEdit.setTag(R.id.id_temp2, datas.get(i).getIslock());

            if ("头像".equals(datas.get(i).getName())) {
                headImage.setVisibility(View.VISIBLE);
                try {
                    // The stored logo is URL-decoded before loading. If decoding or the load call
                    // throws, the circular placeholder is shown instead.
                    ImageLoadGlide.loadCircleImage2(URLDecoder.decode(userInfo.getLogo()), headImage);
                } catch (Exception e) {
                    headImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_place_circle));
                }
            }

            if ("ID".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // The numeric id is appended to "" to produce text. The lock check below may
                // disable the field.
                userEdit.setText(userInfo.getId()+"");
            }

            if ("昵称".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                userEdit.setText(userInfo.getNickname());
            }

            if ("性别".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // Non-focusable, so a tap does not open the keyboard and the row is edited only
                // through the picker.
                userEdit.setFocusable(false);
                userEdit.setFocusableInTouchMode(false);
                // Codes match those save sends from sexSelect: 0 保密, 1 男, 2 女. Any other value
                // leaves the field blank.
                switch (userInfo.getSex()) {
                    case 0:
                        userEdit.setText("保密");
                        break;
                    case 1:
                        userEdit.setText("男");
                        break;
                    case 2:
                        userEdit.setText("女");
                        break;
                }
            }

            if ("微信".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // For this row, a lock value of 0 means unbound, which shows a pink prompt.
                // Otherwise the bound account's open name is shown.
                if (datas.get(i).getIslock() == 0) {
                    userEdit.setText("绑定微信");
                    userEdit.setTextColor(getResources().getColor(R.color.text_pink));
                } else {
                    userEdit.setText(userInfo.getOpenname());
                }
            }

            if ("手机号".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // Only an exactly empty string counts as unbound. Any other value, null included,
                // takes the else branch. The "0"/"1" tag chooses the popup title in clickRel.
                if ("".equals(userInfo.getPhone())) {
                    userEdit.setText("绑定手机号");
                    userEdit.setTextColor(getResources().getColor(R.color.text_pink));
                    profileRel.setTag(R.id.id_temp3, "0");
                    userEdit.setTag(R.id.id_temp3, "0");
                } else {
                    phone = userInfo.getPhone();
                    userEdit.setText(userInfo.getPhone());
                    profileRel.setTag(R.id.id_temp3, "1");
                    userEdit.setTag(R.id.id_temp3, "1");
                }
            }
            if ("修改密码".equals(datas.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
            }

            // Both views get the same listener, since either may receive the tap.
            profileRel.setOnClickListener(clickRel);
            userEdit.setOnClickListener(clickRel);

            // A lock value of 0 shows the arrow and leaves the row clickable. Any other value
            // disables both views, so clickRel never fires for that row.
            if (datas.get(i).getIslock() == 0) {
                userArrow.setVisibility(View.VISIBLE);
            } else {
                profileRel.setEnabled(false);
                userEdit.setEnabled(false);
            }

            // The password row overrides the lock rule: it is always enabled with an arrow. It is
            // given full width, wrapped height and a 10dp top margin.
            if ("修改密码".equals(datas.get(i).getName())) {
                userArrow.setVisibility(View.VISIBLE);
                profileRel.setEnabled(true);
                userEdit.setEnabled(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = JUtils.dip2px(10);
                view.setLayoutParams(params);
            }

        }
    }

    /**
     * 上传头像
     *
     * @param path
     */
    public void uploadUserImage(String path) {
        // Uploads the chosen file with the token and toasts the server's message. Network errors
        // produce no feedback.
        String url = URLManager.getInstance().getURLUploadUserHeadImage(appContext.TOKEN);
        VolleyUtils.getInstance().uploadImage(url, new File(path), new StringCallBack() {
            @Override
            public void getStringData(String responseInfo) {
                StatusMain statusMain = appContext.gson.fromJson(responseInfo, StatusMain.class);
                Toast.makeText(MeUserInfoActivity.this, statusMain.getMsg(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {}
            @Override
            public void errorMsg(String errorVolley) {}
        });
    }

    /**
     * 照片选取
     */
    public void photo() {
        // Single selection with cropping, at most one file, saved under IMAGE_SAVE_PATH. This
        // screen handles the cropped path in LocalReceiver when the com.melvozo.crop action
        // arrives.
        PictureSelect.getInstance()
                .setMoreSelect(false)
                .setCrop(true)
                .setFileType(1)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    //本地广播
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    //初始化本地广播
    public void initBroadcast() {
        // Registered once in onCreate and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvozo.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this); //获取实例
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    //本地广播接收器
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs the avatar row to exist. This holds because photo is reached only by tapping
            // that row. The new image is shown locally first, then uploaded.
            String dataStr = intent.getStringExtra("dataStr");
            ImageView headImage = (ImageView) userUiLinear.findViewWithTag("头像").findViewById(R.id.userImage);
            ImageLoadGlide.loadImageDrawableCircle(dataStr,headImage);
            uploadUserImage(dataStr);
        }
    }

    /**
     * Filled with 男 and 女 in initData, which runs once per onCreate.
     */
    private ArrayList<String> sexPickList = new ArrayList<>();

    /**
     * 性别选择
     */
    public void sexSelect() {
        // options1 indexes sexPickList. Picking index 1 gives "女", sets the field text and calls
        // save("2"), using the uiId and isLock stored when the sex row was tapped.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexPickList.get(options1);
                final EditText userEdit = (EditText) userUiLinear.findViewWithTag("性别").findViewById(R.id.userEdit);
                userEdit.setText(tx);
                if ("女".equals(tx)) {
                    save("2");
                } else if ("男".equals(tx)) {
                    save("1");
                } else {
                    save("0");
                }
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("性别")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleColor(0xffffffff)//标题文字颜色
                .setSubmitColor(0xffffffff)//确定按钮文字颜色
                .setCancelColor(0xffffffff)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                .isDialog(false)
                .setLabels(null, null, null)//设置选择的三级单位
                .build();
        // A single column with no second or third levels. The picker opens on 男 each time,
        // whatever the current value.
        pvOptions.setNPicker(sexPickList, null, null);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    /**
     * 保存用户信息
     *
     * @param data
     */
    public void save(String data) {

        // Empty values send nothing, so a cleared nickname is never submitted.
        if (StringUtils.isEmpty(data)) return;
        // The token, the last tapped row's id and lock flag, and the value all go into the URL.
        // The body passed is null.
        String url = URLManager.getInstance().getURLSaveUserInfo2(appContext.TOKEN, uiId, isLock, data);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String responseInfo) {
                StatusMain statusMain = appContext.gson.fromJson(responseInfo, StatusMain.class);
                // Only failures are shown. A successful save is silent and does not reload the
                // list.
                if (statusMain.getCode() != 0) {
                    Toast.makeText(getApplicationContext(), statusMain.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorVolley) {
                Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Builds the binding request from the authorization result plus device details. It reads
        // userInfo for the id and phone, so the profile must have loaded. The toast reports
        // authorization; the server's outcome is shown later by loadNetWXBind.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(getApplicationContext(), "微信绑定成功", Toast.LENGTH_SHORT).show();
            HashMap<String, String> parames = new HashMap<>();

            String uid = map.get("uid");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            // usid carries the same uid value. Binding type is fixed to "1" and devicetoken is
            // sent empty.
            String usid = map.get("uid");
            String name = map.get("name");
            String gender = map.get("gender");
            int sex = 0;
            // Gender text maps to the same codes as the sex row: 男 → 1, 女 → 2, anything else → 0.
            if ("男".equals(gender)) sex = 1;
            else if ("女".equals(gender)) sex = 2;
            String iconurl = map.get("iconurl");
            String userid = userInfo.getId() + "";
            String mid = DeviceManager.getInstance().getMID();
            String clientid = DeviceManager.getInstance().getCilentID();
            String device = DeviceManager.getInstance().getDeviceName();
            String iosversion = DeviceManager.getInstance().getDeviceVersion();
            // The idfa key carries the value returned by getLocalMac.
            String idfa = DeviceManager.getInstance().getLocalMac();
            String version = DeviceManager.getInstance().getAppVersionName();

            parames.put("uid", uid);
            parames.put("openid", openid);
            parames.put("unionid", unionid);
            parames.put("usid", usid);
            parames.put("name", name);
            parames.put("gender", gender);
            parames.put("sex", sex + "");
            parames.put("iconurl", iconurl);
            parames.put("type", "1");
            parames.put("userid", userid);
            parames.put("mid", mid);
            parames.put("clientid", clientid);
            parames.put("device", device);
            parames.put("devicetoken", "");
            parames.put("iosversion", iosversion);
            parames.put("idfa", idfa);
            parames.put("version", version);
            parames.put("phone", userInfo.getPhone());
            loadNetWXBind(parames);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Requests the SHARE_MEDIA.WEIXIN profile. Results arrive in umAuthListener.
     */
    public void bindWx() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    //微信绑定请求
    public void loadNetWXBind(HashMap<String, String> params) {

        // Signed with getRegisterSign rather than the token. The parameter map is sent as JSON.
        String url = URLManager.getInstance().getURLWXBind(URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String responseInfo) {
                StatusMain statusMain = appContext.gson.fromJson(responseInfo, StatusMain.class);
                // The server message is shown whatever the code. Only code 0 rebuilds the list so
                // the bound name appears.
                mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    refresh();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorVolley) {

            }
        });
    }

    /**
     * Clearing first is required because showUi only appends. Without it, every refresh would
     * duplicate all rows.
     */
    public void refresh() {
        userUiLinear.removeAllViews();
        loadNetUserInfo();
    }

    /**
     * PopWindow选择
     */
    public PopupWindow getPopGoTo(String title) {
        // Works as a toggle. If the popup is showing, it is dismissed and null is returned;
        // otherwise a new popup is built, shown and returned. The buttons pass an empty title only
        // to close it, relying on the first branch.
        if (popWinPay != null && popWinPay.isShowing()) {
            popWinPay.dismiss();
            popWinPay = null;
        } else {
            initPopWinApproval(title);
            int[] location = new int[2];
            back.getLocationOnScreen(location);
            // Positioned relative to the back button's screen coordinates.
            popWinPay.showAtLocation(back, Gravity.NO_GRAVITY, location[0], location[1] - popWinPay.getHeight());   //以某个控件的x和y的坐标来显示popupwindow
            return popWinPay;
        }
        return null;
    }

    /**
     * PopWindow初始化
     */
    protected void initPopWinApproval(String title) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_bind_phone, null);
        // A full-screen, focusable popup, rebuilt on every open with the current title.
        popWinPay = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinPay.setAnimationStyle(R.style.AnimationPop2);                              //设置进出动画
        // Any touch on the popup's root closes it. Returning false lets the event continue to
        // other handlers.
        popView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });

        TextView bindPhone = (TextView) popView.findViewById(R.id.bindPhone);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        bindPhone.setText(title);
        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo("");
                // A title containing 更换 means a phone is bound. That opens the password check with
                // the current phone; otherwise the bind screen opens.
                if (title.contains("更换")) {
                    appContext.startActivity(ReplacePhoneCheckPwActivity.class, MeUserInfoActivity.this,
                            new String[]{phone});
                } else {
                    appContext.startActivity(ReplaceBindPhoneActivity.class, MeUserInfoActivity.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo("");
            }
        });
    }

    /**
     * 返回键
     */
    @OnClick(R.id.barBack)
    public void back() {
        // Posts a type-10 event before finishing. The bar button, the back key and the exit button
        // all come through here.
        EventBus.getDefault().post(new MessageEvent<String>(10));
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through back so the event is posted before the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) back();
        return false;
    }

    //手机号绑定或更换成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Only type 13 rebuilds the list; all other message types are ignored.
        if (messageEvent.getType() == 13) {
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregistering never runs for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both fields are set together in initBroadcast. The check skips unregistering if that
        // never ran.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause under the same page name, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("我的个人信息页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的个人信息页");
        MobclickAgent.onPause(this);
    }
}
