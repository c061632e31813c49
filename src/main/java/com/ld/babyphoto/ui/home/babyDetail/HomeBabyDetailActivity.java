/*
 * Shows and edits the profile of the default baby: the avatar, cover picture, name, sex, birth
 * date and time, height and weight. onCreate binds the views and starts a network fetch, and
 * showBabyDetail fills the fields and the cached state from the decrypted response. Every edit,
 * whether from a picker, a name keystroke or a new avatar, goes through loadUpload, which may
 * upload the avatar first and then sends the whole profile in loadNetBabySaveSet. A new cover is
 * uploaded and then saved by headBgSave. The typeSelectPic field decides whether a picture that
 * comes back from the camera, the gallery broadcast or the crop screen is treated as the cover or
 * the avatar.
 */
package com.ld.babyphoto.ui.home.babyDetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.babyList.BabyData;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.control.uploadDao.UploadDao;
import com.ld.babyphoto.control.uploadDao.UploadImageItem;
import com.ld.babyphoto.control.uploadDao.UploadInterCallBack;
import com.ld.babyphoto.control.uploadDao.UploadInterHaveFlagCallBack;
import com.ld.babyphoto.ui.home.cloudPicture.CloudPicActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.LunarDateUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.util.XingzuoUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.crop.PictureCropMain;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 宝宝信息页面
 */

public class HomeBabyDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;


    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;
    @BindView(R.id.changeBgText)
    TextView changeBgText;
    @BindView(R.id.ageText)
    TextView ageText;


    @BindView(R.id.nickNameEdit)
    EditText nickNameEdit;
    @BindView(R.id.nickNameImage)
    ImageView nickNameImage;


    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.sexImage)
    ImageView sexImage;


    @BindView(R.id.birthLinear)
    LinearLayout birthLinear;
    @BindView(R.id.lunarText)
    TextView lunarText;
    @BindView(R.id.birthText)
    TextView birthText;
    @BindView(R.id.birthImage)
    ImageView birthImage;


    @BindView(R.id.timeImage)
    ImageView timeImage;
    @BindView(R.id.timeText)
    TextView timeText;


    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.heightText)
    TextView heightText;
    @BindView(R.id.heightLinear)
    LinearLayout heightLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.weightLinear)
    LinearLayout weightLinear;
    @BindView(R.id.weightImage)
    ImageView weightImage;

    /**
     * Starts true, so every click except back and every name edit is held off until showBabyDetail
     * has filled the fields. Only showBabyDetail clears it, and only after a response whose code
     * is 0.
     */
    private boolean isNoAllowUpdate = true;
    /**
     * loadNetBabySaveSet sets this before its request is answered. onDestroy reads it through
     * refreshBabyDetail to decide whether to post event 51.
     */
    private boolean isHaveUpdate = false;//判断有更新宝宝信息

    /**
     * Non-null while the picture-source popup is open. getPopWin uses it as a toggle, and both
     * dismiss paths reset it to null so the next call opens a fresh popup.
     */
    private PopupWindow popupWindow;
    //照片
    private String cameraPath;

    //选择器
    private ArrayList<String> sexPickList = new ArrayList<>();
    /**
     * Whole centimetres from 30 to 140, 111 entries. This is the first wheel of the height picker,
     * and decimalPickList is the second.
     */
    private ArrayList<Integer> heightPickList = new ArrayList<>();
    /**
     * Whole kilograms from 1 to 40. A tenth from decimalPickList is appended to the chosen value.
     */
    private ArrayList<Integer> weightPickList = new ArrayList<>();
    private ArrayList<String> decimalPickList = new ArrayList<>();
    /**
     * Hours 0 to 23 and minutes 0 to 59 for birthHourMin. They are joined without zero padding.
     */
    private ArrayList<Integer> hourPickList = new ArrayList<>();
    private ArrayList<Integer> minutePickList = new ArrayList<>();


    /**
     * Fetched in onCreate and used to hide the keyboard of nickNameEdit before any picker or popup
     * opens.
     */
    private InputMethodManager imm;

    //保存的值
    private String heightStr;
    /**
     * Held as text such as "50.5" and sent as is by loadNetBabySaveSet. A value loaded from the
     * server is sent back unchanged unless a picker replaces it.
     */
    private String weightStr;
    /**
     * Server sex code: 0 unknown, 1 boy, 2 girl, as mapped in showBabyDetail and sexSelect.
     */
    private int sex = 1;
    /**
     * Relation and brief have no editor on this screen. They are kept from the loaded detail only
     * so that each save request sends them back.
     */
    private int relation = 0;
    private String remarkStr = "";
    private String imageUrl;//网络url
    /**
     * When this is set, loadUpload uploads the file first and replaces imageUrl with the path the
     * server returns.
     */
    private String localUploadImageUrl; //本地路径

    private boolean isFollow;///判断从关注宝宝进来 不能改

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_baby_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.tran_lucency), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Binding must come before initData, which reads the bound views at once. imm is set
        // before any click can reach onViewClicked.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initData();
        initBroadcast();
    }

    public void initData() {
        barTitle.setText("宝宝信息");

        //背景图片
        headBgImage.getLayoutParams().width = JUtils.getScreenWidth();
        // The cover spans the screen width, and StringUtils.getHeightFromWidth derives its height
        // from that width and the 370 and 242 proportions.
        headBgImage.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), 370.0F, 242.0F);
        // A cached cover URL is shown at once, before the network detail arrives, and the
        // change-cover prompt is hidden.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getBabyBgPic())) {
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getBabyBgPic()), headBgImage);
            //更换背景隐藏
            changeBgText.setVisibility(View.GONE);
        }
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        // In follow mode every edit icon, the delete entry and the change-cover prompt are hidden,
        // and the name cannot take focus. onViewClicked also returns early for these views.
        if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
            isFollow = true;
            changeBgText.setVisibility(View.GONE);
            nickNameImage.setVisibility(View.GONE);
            sexImage.setVisibility(View.GONE);
            birthImage.setVisibility(View.GONE);
            timeImage.setVisibility(View.GONE);
            weightImage.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            nickNameEdit.setFocusable(false);
        }
        //性别
        sexPickList.add("男");
        sexPickList.add("女");
        //身高
        for (int i = 30; i <= 140; i++) {
            heightPickList.add(i);
        }
        //体重
        for (int i = 1; i <= 40; i++) {
            weightPickList.add(i);
        }
        // Tenths run .0 to .9, so a whole-number height or weight can be picked as well.
        for (int i = 0; i <= 9; i++) {
            decimalPickList.add("." + i);
        }
        //小时
        for (int i = 0; i <= 23; i++) {
            hourPickList.add(i);
        }
        //分钟
        for (int i = 0; i <= 59; i++) {
            minutePickList.add(i);
        }

        // Once loading has finished, each character change calls loadUpload and sends a full save.
        // Typing a four-letter name therefore sends four saves.
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isNoAllowUpdate) {
                    loadUpload();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fetched last, after the picker lists and the watcher are in place.
        loadNetBabyDetail();
    }

    /**
     * Back is always handled. Any other view first checks that the detail has loaded; if not, it
     * shows a wait message and fetches the detail again instead of acting. In follow mode the
     * other views do nothing.
     */
    @OnClick({R.id.barBack, R.id.sexText, R.id.heightLinear, R.id.weightLinear, R.id.birthLinear, R.id.timeText, R.id.changeBgText, R.id.headImage, R.id.headBgImage, R.id.deleteText})
    public void onViewClicked(View view) {
        if (R.id.barBack != view.getId()) {
            if (isNoAllowUpdate) {
                mSVProgressHUD.showInfoWithStatus("正在获取信息，请稍等");
                loadNetBabyDetail();
                return;
            }
            if (isFollow) {
                return;
            }
        }
        // The keyboard is closed so it does not cover the picker or popup that opens next.
        imm.hideSoftInputFromWindow(nickNameEdit.getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.birthLinear:
                birthSelect();
                break;
            case R.id.heightLinear:
                heightSelect();
                break;
            case R.id.weightLinear:
                weightSelect();
                break;
            case R.id.sexText:
                sexSelect();
                break;
            case R.id.timeText:
                birthHourMin();
                break;
            case R.id.changeBgText:
            case R.id.headBgImage:
                // typeSelectPic is set before the popup opens because LocalReceiver and
                // onActivityResult read it later to route the chosen picture.
                typeSelectPic = 0;
                getPopWin();
                break;
            case R.id.headImage:
                typeSelectPic = 1;
                getPopWin();
                break;
        }
    }

    /*
    选择头像
     */
    protected void getPopWin() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_baby_detail_select_pic, null);
        // The popup is full screen and focusable, so it takes touches and the back key until it is
        // dismissed.
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

        // Fires for touches that no child option consumes, so a tap on the dimmed area closes the
        // popup.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        // Clearing the field here also covers dismissal by the back key, so the next getPopWin
        // call builds a new popup instead of only closing one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        final LinearLayout linear = (LinearLayout) popView.findViewById(R.id.linear);
        TextView cloudText = (TextView) popView.findViewById(R.id.cloudText);
        TextView photoText = (TextView) popView.findViewById(R.id.photoText);
        TextView cameraText = (TextView) popView.findViewById(R.id.cameraText);

        // The option panel is revealed and slid up 150 ms after the popup appears, so its entrance
        // runs as a separate step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                linear.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_bottom_to_top);
                linear.startAnimation(animation);
            }
        }, 150);


        //云图片
        cloudText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called first to close the popup, because popupWindow is still set at this point.
                getPopWin();
                if (typeSelectPic == 1) {
                    // The cloud picker is opened with request code 1 and the argument "2" for the
                    // avatar or "1" for the cover.
                    appContext.startActivity(CloudPicActivity.class, HomeBabyDetailActivity.this, 1, new String[]{"2"});
                } else {
                    appContext.startActivity(CloudPicActivity.class, HomeBabyDetailActivity.this, 1, new String[]{"1"});
                }
            }
        });

        //相册
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopWin();
                // Avatar picks go through cropping and cover picks do not. Both allow one image
                // only, and the result arrives through the local broadcast.
                if (typeSelectPic == 1) {
                    //单张选取
                    PictureSelect.getInstance()
                            .setMoreSelect(false)
                            .setCrop(true)
                            .setFileType(1)
                            .setFileMaxCount(1)
                            .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                            .setFileGifType(0)
                            .start(HomeBabyDetailActivity.this);
                } else {
                    PictureSelect.getInstance()
                            .setMoreSelect(false)
                            .setCrop(false)
                            .setFileType(1)
                            .setFileMaxCount(1)
                            .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                            .setFileGifType(0)
                            .start(HomeBabyDetailActivity.this);
                }

            }
        });

        //相机
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopWin();
                // The camera starts only after the permission check; it may instead wait for
                // onRequestPermissionsResult.
                getCameraPermission();
            }
        });
    }

    /**
     * 加载网络宝宝详情
     */
    public void loadNetBabyDetail() {
        String url = URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                showBabyDetail(content);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }


    /**
     * 显示宝宝详情
     *
     * @param strJson
     */
    public void showBabyDetail(String strJson) {
        // A code other than 0 returns before the flag is touched. If the first load fails, the
        // screen therefore stays blocked, and each click fetches again.
        EncryptionMain encryptionMain = appContext.gson.fromJson(strJson, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        // Blocks the name watcher while the fields below are filled, also on a reload.
        isNoAllowUpdate = true;
        // The data field holds DES-encrypted JSON, which is decrypted and then parsed into
        // BabyData.
        String decrypt = DESUtil.decryptText(encryptionMain.getData());
        BabyData babyData = appContext.gson.fromJson(decrypt, BabyData.class);
        //头像图
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyData.getFpic()), headImage);
        //背景图
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(babyData.getBackground_pic()), headBgImage);
        ageText.setText(babyData.getFbirthday());
        nickNameEdit.setText(babyData.getName());
        // A sex code outside 0 to 2 leaves the text as it was.
        switch (babyData.getSex()) {
            case 0:
                sexText.setText("未知");
                break;
            case 1:
                sexText.setText("男宝");
                break;
            case 2:
                sexText.setText("女宝");
                break;
        }
        refreshLunAndXingzuo(babyData.getFbirthday());
        birthText.setText(babyData.getFbirthday());
        timeText.setText(babyData.getStrtime());
        heightText.setText(StringUtils.isEmpty(babyData.getHeight()) ? "未填写" : babyData.getHeight() + "cm");
        weightText.setText(StringUtils.isEmpty(babyData.getWeight()) ? "未填写" : babyData.getWeight() + "kg");

        // These copies feed the next loadNetBabySaveSet call, so fields with no editor here are
        // saved back unchanged.
        sex = babyData.getSex();
        relation = babyData.getRelation();
        remarkStr = babyData.getBrief();
        imageUrl = babyData.getFpic();
        heightStr = babyData.getHeight();
        weightStr = babyData.getWeight();

        // Caching the cover lets initData show it at once the next time the screen opens.
        SharedPreUtil.getInstance().setBabyBgPic(babyData.getBackground_pic());

        isNoAllowUpdate = false;
    }


    /**
     * 性别
     */
    public void sexSelect() {
        // The picker always opens on the first entry, because of setSelectOptions(0), whatever the
        // current sex is. The list holds only "男" and "女", so picking index 1 gives "女", sets sex
        // to 2 and then saves.
        OptionsPickerView sexSelectPicker = new OptionsPickerBuilder(HomeBabyDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = sexPickList.get(options1);
                sexText.setText(tx);
                if ("女".equals(tx)) {
                    sex = 2;
                } else if ("男".equals(tx)) {
                    sex = 1;
                } else {
                    sex = 0;
                }
                // Sex, height, weight, birth date and time are saved as soon as they are
                // confirmed; there is no separate save button.
                loadUpload();
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("性别")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .setLabels(null, null, null)
                .build();
        sexSelectPicker.setNPicker(sexPickList, null, null);
        sexSelectPicker.setSelectOptions(0);
        sexSelectPicker.show();
    }

    /**
     * 身高
     */
    public void heightSelect() {
        OptionsPickerView heightSelectPicker = new OptionsPickerBuilder(HomeBabyDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options1 20 and options2 5 give 50 + ".5" = "50.5", shown as
                // "50.5cm".
                heightStr = heightPickList.get(options1) + decimalPickList.get(options2);
                heightText.setText(heightStr + "cm");
                loadUpload();
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("身高")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .setLabels(null, "cm", null)
                .build();
        heightSelectPicker.setNPicker(heightPickList, decimalPickList, null);
        heightSelectPicker.setSelectOptions(0);
        heightSelectPicker.show();
    }

    /**
     * 体重
     */
    public void weightSelect() {
        OptionsPickerView weightSelectPicker = new OptionsPickerBuilder(HomeBabyDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options1 2 and options2 4 give 3 + ".4" = "3.4", shown as "3.4kg".
                weightStr = weightPickList.get(options1) + decimalPickList.get(options2);
                weightText.setText(weightStr + "kg");
                loadUpload();
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("体重")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .setLabels(null, "kg", null)
                .build();
        weightSelectPicker.setNPicker(weightPickList, decimalPickList, null);
        weightSelectPicker.setSelectOptions(0);
        weightSelectPicker.show();
    }

    /**
     * 出生选择器
     */
    public void birthSelect() {
        // The picker shows year, month and day only.
        TimePickerView birthSelectPicker = new TimePickerBuilder(HomeBabyDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is written first, because refreshLunAndXingzuo and the save both read
                // it from birthText.
                birthText.setText(StringUtils.getYyyyMmDdFromDate(date));
                refreshLunAndXingzuo(birthText.getText().toString());
                loadUpload();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("预产期")//标题文字
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        birthSelectPicker.show();
    }

    /**
     * 小时
     */
    public void birthHourMin() {
        OptionsPickerView sexSelectPicker = new OptionsPickerBuilder(HomeBabyDetailActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, options1 8 and options2 5 give "8:5" with no padding. This text is
                // sent as the time field by the save.
                String tx = hourPickList.get(options1) + ":" + minutePickList.get(options2);
                timeText.setText(tx);
                loadUpload();
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("出生时刻")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)
                .setLabels("时", "分", null)
                .build();
        sexSelectPicker.setNPicker(hourPickList, minutePickList, null);
        sexSelectPicker.setSelectOptions(0);
        sexSelectPicker.show();
    }

    /**
     * 刷新农历星座
     */
    public void refreshLunAndXingzuo(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(StringUtils.toDate2(date));
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String xingzuo = XingzuoUtil.getXingzuo(month, day);
        lunarText.setText(LunarDateUtil.getLunarDate(date) + "  " + xingzuo);
    }


    /**
     * 上传图片
     */
    public void loadUpload() {
        if (StringUtils.isEmpty(localUploadImageUrl)) {
            if (StringUtils.isEmpty(imageUrl)) {
                mSVProgressHUD.showInfoWithStatus("请选择宝宝头像");
                return;
            } else {
                loadNetBabySaveSet(imageUrl);
                return;
            }
        }
        mSVProgressHUD.showWithStatus("上传中");
        String url = URLManager.getInstance().getURLBabyUploadHeadImage(appContext.getToken());
        new UploadDao(url, new UploadInterCallBack() {
            @Override
            public void uploadSuccess(ArrayList<UploadImageItem> imageItems) {

                // The first returned path is URL-decoded and stored. localUploadImageUrl is not
                // cleared here, so each later edit uploads the same local file again before it
                // saves.
                imageUrl = StringUtils.getURLDecoder(imageItems.get(0).getPath());
                loadNetBabySaveSet(imageUrl);
            }

            @Override
            public void uploadFailure() {
                mSVProgressHUD.showErrorWithStatus("上传失败");
            }

            @Override
            public void uploadProgress(int progress) {
            }

            @Override
            public void uploadPosition(int position) {
            }
        }).upload(localUploadImageUrl);
    }

    /**
     * 加载网络宝宝设置
     */
    public void loadNetBabySaveSet(String url) {
        isHaveUpdate = true;//所有经过这操作
        String stringUrl = URLManager.getInstance().getURLBabyEdit();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", SharedPreUtil.getInstance().getBabyDefaultId());
        map.put("type", "2");
        map.put("userid", appContext.getToken());
        map.put("name", nickNameEdit.getText().toString());
        map.put("pic", url);
        map.put("birthday", birthText.getText().toString());
        map.put("sex", sex);
        map.put("time", timeText.getText().toString());
        map.put("relation", relation);
        map.put("height", heightStr);
        map.put("weight", weightStr);
        map.put("brief", remarkStr);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        // The JSON body is sent with VolleyUtils.putContent. A transport error shows its message
        // as info, not as an error.
        VolleyUtils.getInstance().putContent(stringUrl, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String content) {
                //判断是否成功
                StatusMain main = appContext.gson.fromJson(content, StatusMain.class);
                if (main.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(50));
                    mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }


    /**
     * 背景图上传
     *
     * @param url
     */
    public void headBgUpload(String url) {
        mSVProgressHUD.showWithStatus("上传中");
        String url2 = URLManager.getInstance().getURLDiaryBabyDetailBgUpload(SharedPreUtil.getInstance().getBabyDefaultId());
        new UploadDao(url2, url, new UploadInterHaveFlagCallBack() {
            @Override
            public void uploadSuccess(UploadImageItem imageItem, String localPath, int position) {
                headBgSave(imageItem.getPath());
            }

            @Override
            public void uploadFailure(String errorStr, String localPath, int position) {
                mSVProgressHUD.showErrorWithStatus(errorStr);
            }

            @Override
            public void uploadProgress(int progress, String localPath, int position) {
            }
        });
    }

    /**
     * 背景图上传保存
     *
     * @param url
     */
    public void headBgSave(String url) {
        // The token, baby id and uploaded path are all carried in the URL, so the request body is
        // null.
        String url2 = URLManager.getInstance().getURLDiaryBabyDetailBgSave(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), url);
        VolleyUtils.getInstance().putContent(url2, null, new StringCallBack() {
            @Override
            public void getStringData(String content) {
                // Dismissed before parsing, which closes the upload progress that headBgUpload
                // started.
                mSVProgressHUD.dismiss();
                StatusMain contentMain = appContext.gson.fromJson(content, StatusMain.class);
                if (contentMain.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(50));
                    // Reloads the detail so the cached cover and shown images follow the server.
                    // showBabyDetail blocks the name watcher while it fills the fields.
                    loadNetBabyDetail();
                } else {
                    mSVProgressHUD.showErrorWithStatus(contentMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }


    /*
    广播用作通知 回调数据
     */
    private LocalReceiver localReceiver;
    /**
     * Both fields are set in initBroadcast and released in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;
    private int typeSelectPic = 0;//0 封面  1 头像

    /**
     * Both actions go to one receiver. The receiver does not check which action arrived and
     * branches only on typeSelectPic.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.crop");
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this); //获取实例
        localBroadcastManager.registerReceiver(localReceiver, intentFilter); //注册本地广播监听器
    }


    @SuppressWarnings("unchecked")
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            switch (typeSelectPic) {
                case 0:
                    //得到某个数据
                    List<String> path = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    setHeadBgImage(path.get(0));
                    headBgUpload(path.get(0));

                    break;
                case 1:
                    ImageLoadGlide.loadImageDrawableCircle(dataStr, headImage);
                    localUploadImageUrl = dataStr;
                    loadUpload();
                    break;
            }
        }
    }

    /**
     * Shows the local file at once, so the new cover appears before its upload finishes.
     */
    public void setHeadBgImage(String path) {
        ImageLoadGlide.loadImage(path, headBgImage);
    }


    /**
     * 更新主页宝宝信息
     */
    public void refreshBabyDetail() {
        if (isHaveUpdate) {
            EventBus.getDefault().post(new MessageEvent<>(51));
        }
    }


    /**
     * Event type 100 carries a server picture path, which is saved as the cover through
     * headBgSave. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        switch (message.getType()) {
            case 100:
                headBgSave(message.getData().toString());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出刷新
        refreshBabyDetail();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver); //不要忘...
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页宝宝详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页宝宝详情页面");
        MobclickAgent.onPause(this);
    }


    /**
     * 相机权限
     */
    private void getCameraPermission() {
        //检测版本 大于23申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(CAMERA);
            }

            if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(WRITE_EXTERNAL_STORAGE);
            }

            //表示权限都允许了 可以做你想要的事了
            if (permissions.size() == 0) {
                camera();
            } else {
                //实现申请权限
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        } else {
            camera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or an empty result from a cancelled request, ends here.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        // A single denial stops the flow; the camera opens only when every requested permission
        // was granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        camera();
    }

    /**
     * 判断是否有存储卡
     */
    public static boolean hasSdcard() {
        // Storage counts as usable only in the mounted state; a read-only mount counts as missing.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 照片
     */
    public void camera() {
        //判断SD卡
        if (!hasSdcard()) {
            Toast.makeText(this, "没有检测到存储", Toast.LENGTH_LONG).show();
            return;
        }
        File myCaptureFile = getOutputMediaFile();
        Uri uri;
        //判断安卓版本处理图片认证问题
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI cannot be passed to another app, so a FileProvider content
            // URI with this authority is used. The read grant below lets the camera app open it.
            uri = FileProvider.getUriForFile(this, "com.ld.babyphoto.fileprovider", myCaptureFile);
        } else {
            uri = Uri.fromFile(myCaptureFile);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 2);
    }

    private File getOutputMediaFile() {
        // Builds the path of the Camera folder under DCIM on external storage.
        String sdPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        //判断SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder is created only when storage is mounted; otherwise the path is returned
            // as it is.
            File filePath = new File(sdPath);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
        }
        // 创建一个用时间命名的文件
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();//获得当前时间
        String timeStampName = timeStampFormat.format(date);
        File mediaFile = new File(sdPath + File.separator + "IMG_" + timeStampName + ".png");
        // Stored because the camera result intent does not return the path, and onActivityResult
        // needs it.
        cameraPath = sdPath + File.separator + "IMG_" + timeStampName + ".png";
        return mediaFile;
    }

    /**
     * 拍照
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful camera capture, request code 2, is handled. A cancelled capture leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {//有照片
            if (requestCode == 2) {
                switch (typeSelectPic) {
                    case 1:
                        // An avatar photo goes to the crop screen with its path and save folder.
                        // The receiver from initBroadcast listens for the crop action, and with
                        // typeSelectPic 1 it treats the extra as the avatar path.
                        Intent cropIntent = new Intent(this, PictureCropMain.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("imageUrl", cameraPath);
                        bundle.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                        cropIntent.putExtras(bundle);
                        startActivity(cropIntent);
                        appContext.activity_in(this);
                        break;
                    default:
                        // A cover photo is not cropped: it is shown and uploaded straight away.
                        setHeadBgImage(cameraPath);
                        headBgUpload(cameraPath);
                        break;
                }
            }
        }
    }


}
