/*
 * Screen for creating a baby profile, editing one, or loading one by id, with the mode taken from
 * the launching intent. In edit and load modes the form is filled from the server's encrypted baby
 * detail. Picking an avatar goes through PictureSelect with cropping, and the cropped path comes
 * back by local broadcast. Saving first checks the name and birthday, uploads a newly picked
 * avatar if there is one, and only then posts a create request or puts an edit request with the
 * form values. changeSex and changeConnect keep the selected sex and relation in fields and update
 * the tick images to match.
 */
package com.ld.babyphoto.ui.baby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.LunarDateUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.util.XingzuoUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiaryCreateAndEditBabyActivity extends BaseActivity {

    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.addBabyImage)
    ImageView addBabyImage;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.nCalendarText)
    TextView nCalendarText;
    @BindView(R.id.birthText)
    TextView birthText;
    @BindView(R.id.constellationText)
    TextView constellationText;
    @BindView(R.id.heightEdit)
    EditText heightEdit;
    @BindView(R.id.weightEdit)
    EditText weightEdit;
    @BindView(R.id.sexManImage)
    ImageView sexManImage;
    @BindView(R.id.sexManLinear)
    LinearLayout sexManLinear;
    @BindView(R.id.sexWomanImage)
    ImageView sexWomanImage;
    @BindView(R.id.sexWomanLinear)
    LinearLayout sexWomanLinear;
    @BindView(R.id.sexNoImage)
    ImageView sexNoImage;
    @BindView(R.id.sexNoLinear)
    LinearLayout sexNoLinear;
    @BindView(R.id.remarkEdit)
    EditText remarkEdit;
    @BindView(R.id.connectMotherImage)
    ImageView connectMotherImage;
    @BindView(R.id.connectFatherImage)
    ImageView connectFatherImage;
    @BindView(R.id.connectNoImage)
    ImageView connectNoImage;

    private String flag = "0";//0-创建宝宝，1-编辑宝宝，其他-按id加载宝宝详情
    private InputMethodManager imm;
    /**
     * Id sent with edit requests and used to fetch details; it stays "0" in create mode, where the
     * create request never sends it.
     */
    private String babyId = "0";
    private int con = 0;
    private String localUploadImageUrl;//本地上传地址
    /**
     * Server path of the avatar already on record. Saving reuses it when no new picture was
     * picked, and a successful upload replaces it with the decoded uploaded path.
     */
    private String imageUrl;

    /**
     * Both default to 1 until the user or the loaded data picks otherwise; create and edit
     * requests send them as integers.
     */
    private int sex = 1;
    private int relation = 1;

    /**
     * Kept as fields so onDestroy can unregister the same receiver instance.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.diary_baby_create);
        // The white status bar uses the light-status-bar flag so the status icons are drawn dark
        // on it, and the fullscreen layout flag lets content draw under the bar.
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run before initData, which writes into the bound views.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        initBroadcast();
    }

    public void initData() {
        // The mode comes from extra "key0". In edit mode the other extras carry the id and the
        // current values, so the form shows them before the server reply arrives.
        flag = getIntent().getStringExtra("key0");
        barRightText.setText("保存");
        if ("0".equals(flag)) {
            barTitle.setText("添加宝宝");
        } else {
            if ("1".equals(flag)) {
                barTitle.setText("编辑宝宝信息");
                imageUrl = getIntent().getStringExtra("key2");
                babyId = getIntent().getStringExtra("key1");
                // The avatar extra is URL-decoded for display but stored raw in imageUrl; the
                // server reply later overwrites both.
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(getIntent().getStringExtra("key2")), addBabyImage);
                nameEdit.setText(getIntent().getStringExtra("key3"));
                birthText.setText(getIntent().getStringExtra("key4"));
                constellationText.setText(getIntent().getStringExtra("key5"));
                // Integer.parseInt throws if "key8" is missing or not a number, so edit mode
                // depends on that extra.
                changeSex(Integer.parseInt(getIntent().getStringExtra("key8")));
                remarkEdit.setText(getIntent().getStringExtra("key9"));
                // The lunar date stays blank until showBabyDetail recomputes it from the server
                // birthday.
                nCalendarText.setText("");
                loadNetBabyDetail();
            } else {
                // Any other mode has only an id, so every field is filled from the server reply.
                babyId = getIntent().getStringExtra("key1");
                loadNetBabyDetail();
            }
        }
    }


    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // The picture picker sends this action once cropping is done; LocalReceiver handles it.
        intentFilter.addAction("com.melvozo.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter); //动态注册广播接收者
    }

    /**
     * Receives the "com.melvozo.crop" local broadcast with the cropped file path in "dataStr". The
     * picture is shown at once but only uploaded when the user saves.
     */
    private class LocalReceiver extends BroadcastReceiver {
        /**
         * Only the local path is kept here. loadUpload treats a non-empty value as a new avatar
         * that must be uploaded before saving.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            ImageLoadGlide.loadImageDrawableCircle(intent.getStringExtra("dataStr"), addBabyImage);
            localUploadImageUrl = intent.getStringExtra("dataStr");
        }
    }

    public void loadNetBabyDetail() {
        // The URL is built from the user token and babyId, and the GET reply is passed to
        // showBabyDetail unchanged.
        String babyHttp = URLManager.getInstance().getURLDiaryBabyInfo(appContext.getToken(), babyId);

        VolleyUtils.getInstance().okGetRequestMethod(babyHttp, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                showBabyDetail(response);
            }

            @Override
            public void errorMsg(String errorMsg) {
                // Request errors only show the message; the form keeps whatever the intent extras
                // put there.
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getBimtapData(Bitmap response) {
            }
        });
    }


    //显示宝宝信息
    public void showBabyDetail(String mes) {

        // The reply is an envelope holding a code and DES-encrypted data, and that data holds the
        // BabyData JSON.
        EncryptionMain encryptionMain = appContext.gson.fromJson(mes, EncryptionMain.class);

        // A non-zero code returns silently, so the form stays as it was and no message is shown.
        if (encryptionMain.getCode() != 0) {
            return;
        }

        String backMes = DESUtil.decryptText(encryptionMain.getData());

        BabyData babyData = appContext.gson.fromJson(backMes, BabyData.class);

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyData.getFpic()), addBabyImage);
        nameEdit.setText(babyData.getName());
        birthText.setText(babyData.getFbirthday());
        // changeConnect also stores the relation, then ticks the matching relation image.
        relation = babyData.getRelation();
        changeConnect(babyData.getRelation());
        // The numbers are appended to an empty string to get their text form for the edit boxes.
        heightEdit.setText(babyData.getHeight() + "");
        weightEdit.setText(babyData.getWeight() + "");
        changeSex(babyData.getSex());
        remarkEdit.setText(babyData.getBrief());
        // The lunar date and star sign are worked out from the birthday, not read from the reply.
        refreshLunAndXingzuo(babyData.getFbirthday());
        // Stored raw, not URL-decoded, so saving without a new picture sends the path exactly as
        // the server gave it.
        imageUrl = babyData.getFpic();
    }

    //刷新农历和星座
    public void refreshLunAndXingzuo(String date) {
        // The same date string that fills birthText goes both to the lunar conversion and to
        // toDate2 for the calendar.
        nCalendarText.setText(LunarDateUtil.getLunarDate(date));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(StringUtils.toDate2(date));
        // Calendar.MONTH counts from 0, hence the +1. A birthday on 15 March gives MONTH 2, so
        // getXingzuo receives 3 and 15.
        constellationText.setText(XingzuoUtil.getXingzuo((calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH)));
    }


    //先上传图片
    public void loadUpload() {
        // There are three paths. With no new picture and no saved avatar, it stops with a prompt.
        // With no new picture but a saved avatar, it goes straight to loadNetBabySaveSet. With a
        // new picture, it uploads first.
        if (StringUtils.isEmpty(localUploadImageUrl)) {
            if (StringUtils.isEmpty(imageUrl)) {
                mSVProgressHUD.showInfoWithStatus("请选择宝宝头像");
            } else {
                loadNetBabySaveSet(imageUrl);
            }
        } else {
            // This status stays up through the request that follows, because the create and edit
            // methods show their own status only when none is showing.
            mSVProgressHUD.showWithStatus("上传中");
            String uploadHttp = URLManager.getInstance().getURLBabyUploadHeadImage(appContext.getToken());
            UploadDao uploadDao = new UploadDao(uploadHttp, new UploadInterCallBack() {
                @Override
                public void uploadSuccess(ArrayList<UploadImageItem> list) {
                    // Only the first uploaded item is used, and its path is URL-decoded before it
                    // is stored and sent.
                    imageUrl = StringUtils.getURLDecoder(list.get(0).getPath());
                    // Create mode adds a new baby; every other mode edits babyId.
                    if ("0".equals(flag)) {
                        loadNetBabyCreate(imageUrl);
                    } else {
                        loadNetBabySaveSet(imageUrl);
                    }
                }

                @Override
                public void uploadFailure() {
                    // Dismissed first so the error replaces the uploading status; no request is
                    // sent.
                    mSVProgressHUD.dismiss();
                    mSVProgressHUD.showErrorWithStatus("上传失败");
                }

                @Override
                public void uploadProgress(int progress) {

                }

                @Override
                public void uploadPosition(int position) {

                }
            });

            // The upload runs on the cropped file, and the callbacks above carry the save forward.
            uploadDao.upload(localUploadImageUrl);
        }
    }


    public void loadNetBabyCreate(String url) {
        // Skips its own status when the upload status is already up, so only one spinner shows.
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.showWithStatus("提交中");
        }
        String babyHttp = URLManager.getInstance().getURLBabyAdd();

        // Form text is sent as typed: height and weight go as strings, sex and relation as
        // integers.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "2");
        params.put("userid", appContext.getToken());
        params.put("name", nameEdit.getText().toString());
        params.put("pic", url);
        params.put("birthday", birthText.getText().toString());
        params.put("sex", sex);
        params.put("relation", relation);
        params.put("height", heightEdit.getText().toString());
        params.put("weight", weightEdit.getText().toString());
        params.put("brief", remarkEdit.getText().toString());
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());

        // The params are serialized to a JSON body and POSTed.
        VolleyUtils.getInstance().postContent(babyHttp, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String response) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(response, StatusMain.class);

                if (statusMain.getCode() == 0) {
                    // Posts MessageEvent(50) on the default EventBus so other subscribers can
                    // react to the saved baby.
                    EventBus.getDefault().post(new MessageEvent(50));
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "编辑宝宝信息页面-创建宝宝信息");
                    // Closes the screen 500 ms later, leaving time for the success status to
                    // appear first.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    // When the server refuses, the screen stays open with the server's message, so
                    // the user can correct the form and save again.
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getBimtapData(Bitmap response) {
            }
        });
    }

    /**
     * Sends the same body as loadNetBabyCreate plus "id", using putContent instead of postContent;
     * the reply handling is the same.
     */
    public void loadNetBabySaveSet(String url) {
        if (!mSVProgressHUD.isShowing()) {
            mSVProgressHUD.showWithStatus("保存中");
        }
        String babyHttp = URLManager.getInstance().getURLBabyEdit();

        Map<String, Object> params = new HashMap<>();
        params.put("id", babyId);
        params.put("type", "2");
        params.put("userid", appContext.getToken());
        params.put("name", nameEdit.getText().toString());
        params.put("pic", url);
        params.put("birthday", birthText.getText().toString());
        params.put("sex", sex);
        params.put("relation", relation);
        params.put("height", heightEdit.getText().toString());
        params.put("weight", weightEdit.getText().toString());
        params.put("brief", remarkEdit.getText().toString());
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());

        VolleyUtils.getInstance().putContent(babyHttp, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String response) {
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(response, StatusMain.class);

                if (statusMain.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent(50));
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "编辑宝宝信息页面-编辑后保存");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                // Dismisses the saving status before showing the error, so the two do not overlap.
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }

            @Override
            public void getBimtapData(Bitmap response) {
            }
        });
    }


    /**
     * Stores i as the relation even if it is not 1, 2 or 3. Only those three values change the
     * tick images, so any other value leaves the previous ticks as they were.
     */
    public void changeConnect(int i) {
        relation = i;
        switch (i) {
            case 1:
                connectMotherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                connectFatherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                connectNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                break;
            case 2:
                connectMotherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                connectFatherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                connectNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                break;
            case 3:
                connectMotherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                connectFatherImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                connectNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                break;
        }
    }

    /**
     * Same pattern as changeConnect: 1 and 2 tick the first two options, 0 ticks the third, and
     * any other value is stored without changing an image.
     */
    public void changeSex(int i) {
        sex = i;
        switch (i) {
            case 0:
                sexManImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                sexWomanImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                sexNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                break;
            case 1:
                sexManImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                sexWomanImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                sexNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                break;
            case 2:
                sexManImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                sexWomanImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                sexNoImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                break;
        }
    }


    /**
     * All the listed views share this handler and are told apart by id.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.addBabyImage, R.id.birthText, R.id.connectMotherLinear, R.id.connectFatherLinear, R.id.connectNoLinear, R.id.sexManLinear, R.id.sexWomanLinear, R.id.sexNoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.addBabyImage:
                // Single selection with crop enabled. The result comes back through the
                // "com.melvozo.crop" broadcast handled by LocalReceiver, not through
                // onActivityResult.
                PictureSelect.getInstance().setMoreSelect(false).setCrop(true).setFileType(1)
                        .setFileMaxCount(1).setSaveLocalPath(appContext.IMAGE_SAVE_PATH).setFileGifType(
                        0).start(this);
                break;
            case R.id.barRight:
                // Name and birthday are the only required fields. If either is blank, a prompt
                // appears and nothing is uploaded or sent.
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请输入名字");
                    return;
                }
                if (StringUtils.isEmpty(birthText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请输入宝宝生日");
                    return;
                }


                // loadUpload does the avatar check and the upload, then sends the request.
                loadUpload();

                break;
            case R.id.birthText:
                // Hides the keyboard opened by the name field so it does not cover the picker.
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);

                // The picker shows only year, month and day. A choice rewrites birthText, then the
                // lunar date and star sign are refreshed from that text.
                TimePickerView pvLunarTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        birthText.setText(StringUtils.getYyyyMmDdFromDate(date));
                        refreshLunAndXingzuo(birthText.getText().toString());
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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

                pvLunarTime.show();


                break;
            // Mother, father and none set relation to 1, 2 and 3; man, woman and none below set
            // sex to 1, 2 and 0.
            case R.id.connectMotherLinear:
                changeConnect(1);
                break;
            case R.id.connectFatherLinear:
                changeConnect(2);
                break;
            case R.id.connectNoLinear:
                changeConnect(3);
                break;
            case R.id.sexManLinear:
                changeSex(1);
                break;
            case R.id.sexWomanLinear:
                changeSex(2);
                break;
            case R.id.sexNoLinear:
                changeSex(0);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause, so the tracked time covers only
        // the time the screen is in the foreground.
        MobclickAgent.onPageStart("宝宝创建和编辑页面");  //统计页面
        MobclickAgent.onResume(this); //统计时长
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝宝创建和编辑页面"); //结束统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initBroadcast, so crop broadcasts stop reaching this
        // screen after it is destroyed.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }
}
