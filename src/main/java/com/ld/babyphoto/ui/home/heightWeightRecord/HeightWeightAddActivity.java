/*
 * Shows a form for adding one height/weight record and submits it as JSON to the server. Intent
 * extras can prefill the three text views. Otherwise height and weight stay blank and the date
 * defaults to today. Tapping a field opens a wheel picker built from the lists that initData
 * fills, and the picked value is written back into that view's text. Submit reads the texts again,
 * sends them, and on success posts event type 70 before closing. HeightWeightDetailListActivity
 * listens for that event and reloads its list.
 */
package com.ld.babyphoto.ui.home.heightWeightRecord;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HeightWeightAddActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.heightText)
    TextView heightText;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * Picker columns: whole centimetres 30 to 140 and whole kilograms 1 to 40, plus a shared
     * decimal column ".0" to ".9". initData fills them, so it must run before any picker opens.
     * Each call appends again, so calling initData twice would duplicate entries.
     */
    private ArrayList<Integer> heightPickList = new ArrayList<>();
    private ArrayList<Integer> weightPickList = new ArrayList<>();
    private ArrayList<String> decimalPickList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height_weight_add);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barRight.setVisibility(View.INVISIBLE);
        barTitle.setText("添加身高体重记录");

        // The extras are optional. When the screen is opened with no extras, as the list screen's
        // add button does, all three are null.
        String height = getIntent().getStringExtra("key0");
        String weight = getIntent().getStringExtra("key1");
        String time = getIntent().getStringExtra("key2");

        // A blank or zero height leaves the view empty. Otherwise the string is parsed and printed
        // back, so "80" shows as "80.0".
        if (StringUtils.isEmpty(height) || Float.parseFloat(height) == 0) {
        } else {
            heightText.setText(Float.parseFloat(height) + "");
        }
        if (StringUtils.isEmpty(weight) || Float.parseFloat(weight) == 0) {

        } else {
            weightText.setText(Float.parseFloat(weight) + "");
        }
        // The date is never left empty here. It falls back to today in the same format the date
        // picker writes.
        if (!StringUtils.isEmpty(time)) {
            timeText.setText(time);
        } else {
            timeText.setText(StringUtils.getYyyyMmDdFromDate(new Date()));
        }

        // 111 entries, so picker index i stands for i + 30 cm. For example, index 70 is 100 cm.
        for (int i = 30; i <= 140; i++) {
            heightPickList.add(i);
        }
        for (int j = 1; j <= 40; j++) {
            weightPickList.add(j);
        }
        for (int k = 0; k <= 9; k++) {
            decimalPickList.add("." + k);
        }
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id. The back button
     * just closes the screen without saving.
     */
    @OnClick({R.id.barBack, R.id.heightText, R.id.weightText, R.id.timeText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.heightText:
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(HeightWeightAddActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        heightText.setText(heightPickList.get(options1) + decimalPickList.get(options2));
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("身高")//标题
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)//确定和取消文字大小
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                        .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色 Night mode
                        .isDialog(false)//是否显示为对话框样式
                        .setLabels(null, "cm", null)
                        .build();

                // The whole-number list and the decimal list fill the first two columns, and
                // passing null leaves out the third. The wheel opens on the first entry (30 cm),
                // not on the value already shown.
                pvCustomOptions.setNPicker(heightPickList, decimalPickList, null);
                pvCustomOptions.setSelectOptions(0);
                pvCustomOptions.show();
                break;
            case R.id.weightText:
                OptionsPickerView pvCustomOptions2 = new OptionsPickerBuilder(HeightWeightAddActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        weightText.setText(weightPickList.get(options1) + decimalPickList.get(options2));
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("体重")//标题
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)//确定和取消文字大小
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                        .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色 Night mode
                        .isDialog(false)//是否显示为对话框样式
                        .setLabels(null, "kg", null)
                        .build();

                pvCustomOptions2.setNPicker(weightPickList, decimalPickList, null);
                pvCustomOptions2.setSelectOptions(0);
                pvCustomOptions2.show();
                break;
            case R.id.timeText:
                // The selectable range runs from the same day ten years ago up to now. The wheel
                // opens on today, so future dates cannot be picked.
                Calendar startDate = Calendar.getInstance();
                startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 10);

                Calendar endDate = Calendar.getInstance();
                endDate.setTime(new Date());

                TimePickerView pvTime = new TimePickerBuilder(HeightWeightAddActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        timeText.setText(StringUtils.getYyyyMmDdFromDate(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("日期")//标题文字
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)//确定和取消文字大小
                        .isCyclic(false)//是否循环滚动
                        .setDate(endDate)
                        .setRangDate(startDate, endDate)//起始终止年月日设定
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色 Night mode
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.submitText:
                loadNetSubmit();
                break;
        }
    }

    public void loadNetSubmit() {
        // Height and weight are each optional, but at least one must be set.
        if (StringUtils.isEmpty(heightText.getText().toString()) && StringUtils.isEmpty(weightText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请添加身高或体重数据");
            return;
        }
        if (StringUtils.isEmpty(timeText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请选择时间");
            return;
        }
        String url = URLManager.getInstance().getURLDiaryBabyHeightWeightSave();
        HashMap<String, Object> map = new HashMap<>();

        // Keys are added only for fields that have text, so a weight-only record sends no "height"
        // key at all.
        if (!StringUtils.isEmpty(heightText.getText().toString())) {
            map.put("height", Float.parseFloat(heightText.getText().toString()));//身高
        }
        if (!StringUtils.isEmpty(weightText.getText().toString())) {
            map.put("weight", Float.parseFloat(weightText.getText().toString()));//体重
        }
        map.put("time", timeText.getText().toString());//时间
        map.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());//宝宝id
        // The "userid" key carries the value from appContext.getToken().
        map.put("userid", appContext.getToken());

        // The map is serialized with Gson and sent as the request body through putContent.
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String string) {
                StatusMain statusMain = appContext.gson.fromJson(string, StatusMain.class);
                // Code 0 means the save succeeded. Any other code shows the server's message and
                // keeps the form open.
                if (statusMain.getCode() == 0) {
                    // 代表成功;
                    EventBus.getDefault().post(new MessageEvent<>(70));
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());

                    // The 500 ms delay keeps the success message on screen briefly before the
                    // activity closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HeightWeightAddActivity.this.finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void getBimtapData(Bitmap bimtapData) {

            }

            @Override
            public void errorMsg(String error) {
                // On a request failure the screen stays open with its values intact, so the user
                // can submit again.
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to MobclickAgent must match the one given to onPageEnd in onPause
        // for the page time to be counted.
        MobclickAgent.onPageStart("添加身高和体重页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加身高和体重页面");
        MobclickAgent.onPause(this);
    }
}
