/*
 * Picks the date for a post, either today or a day chosen in a year-month-day wheel picker
 * covering the last 20 years. Both paths format the date with StringUtils.getYyyyMmDdFromDate,
 * post it as a type 61 MessageEvent and close the screen. Today's date is also shown on the
 * current-date row when the screen opens.
 */
package com.ld.babyphoto.ui.picCreate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ld.babyphoto.R;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TimeSelectActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.currentRel)
    RelativeLayout currentRel;
    @BindView(R.id.selfSelectTimeRel)
    RelativeLayout selfSelectTimeRel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_time_select);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // INVISIBLE hides the right bar button but keeps its space in the title bar.
        barRight.setVisibility(View.INVISIBLE);
        // Uses the same formatter as the posted value, so the label matches what a tap on this row
        // sends.
        currentTime.setText(StringUtils.getYyyyMmDdFromDate(new Date()));
    }

    @OnClick({R.id.barBack, R.id.currentRel,R.id.selfSelectTimeRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.currentRel://当前时间
                // The date is computed again at tap time, not read back from the label.
                EventBus.getDefault().post(new MessageEvent(61, null, StringUtils.getYyyyMmDdFromDate(new Date())));
                finish();
                break;
            case R.id.selfSelectTimeRel://自选时间
                //时间选择器
                //时间选择范围：近20年
                Calendar currentDate = Calendar.getInstance();
                // currentDate is both the picker's starting selection and the end of its allowed
                // range.
                currentDate.setTime(new Date());
                Calendar timeBegin = Calendar.getInstance();
                // Calendar.MONTH is zero-based in both get and set, so the month carries over
                // unchanged. For a current year Y, month M and day D, the range starts at Y-20, M,
                // D; the time of day stays at the time of creation.
                timeBegin.set((currentDate.get(Calendar.YEAR) - 20),currentDate.get(Calendar.MONTH) ,currentDate.get(Calendar.DAY_OF_MONTH) );//开始时间
                // timeEnd is the same object as currentDate, not a copy.
                Calendar timeEnd = currentDate;//结束时间

                // The picker shows only year, month and day, with hour, minute and second hidden,
                // and does not wrap around. It opens on today and is limited to the 20-year range;
                // title, confirm and cancel text are opaque white on the pink title bar. Choosing
                // a date formats it, posts it as type 61 and closes the screen; cancelling just
                // closes the picker.
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        EventBus.getDefault().post(new MessageEvent(61, null, StringUtils.getYyyyMmDdFromDate(date)));
                        finish();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)
                        .setTitleText("记录时间")//标题文字
                        .isCyclic(false)//是否循环滚动
                        .setDate(currentDate)
                        .setRangDate(timeBegin,timeEnd)//起始终止年月日设定
                        .setTitleColor(0xFFFFFFFF)//标题文字颜色
                        .setSubmitColor(0xFFFFFFFF)//确定按钮文字颜色
                        .setCancelColor(0xFFFFFFFF)//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                        .isDialog(false)//是否显示为对话框样式
                        .build()
                        .show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发帖时间选择页面");
        MobclickAgent.onResume(this);
    }

    // 在退出当前Activity 后调用
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发帖时间选择页面");
        MobclickAgent.onPause(this);
    }
}
