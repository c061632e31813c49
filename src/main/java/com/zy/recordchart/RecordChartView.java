/*
 * Shows a growth chart: a fixed column of scale labels on the left beside a horizontally scrolling
 * ChartView, plus a hint box and a vertical stroke that report the point the user picks. setData
 * parses the two JSON lists, builds 13 scale values and draws the left labels. It then posts two
 * deferred steps, so the labels are laid out before their padding is set and before showChartRight
 * reads their positions. showChartRight sizes the scroll area and the ChartView and hands them the
 * measured Y positions. ChartView reports picks through hintCallback, which fills the hint texts
 * and forwards the values to the RecordChartCallback given to setData.
 */
package com.zy.recordchart;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.recordchart.chartBean.DrawEditData;
import com.zy.recordchart.chartBean.HeightWeightData;
import com.zy.recordchart.inteface.HintCallback;
import com.zy.recordchart.inteface.RecordChartCallback;
import com.zy.recordchart.util.ScreenDensityTransitionUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @程序功能：成长记录图表
 */

public class RecordChartView extends RelativeLayout {

    /**
     * 描述：图表左边刻度值的线性布局
     */
    private LinearLayout leftLinear;
    /**
     * 描述：左边刻度值上面的单位说明，例如cm或者kg
     */
    private TextView topText;
    /**
     * 描述：图表滑动的ScrollView
     */
    private ZyHorizontalScrollView scrollView;

    /**
     * 描述：图表的ChartView
     */
    private ChartView chartView;

    /**
     * 描述：弹出用户选择数据的温馨提示的线性布局
     */
    private LinearLayout hintLinear;

    /**
     * 描述：弹出用户选择数据的温馨提示的TextView
     */
    private TextView hintText;
    /**
     * 描述：弹出用户选择月份的温馨提示的TextView
     */
    private TextView ageText;
    /**
     * 描述：竖向的水平线
     */
    private TextView verStrokeText;
    /**
     * 描述：每个刻度之间的值
     */
    private int stepY = 10;
    /**
     * 描述：每个刻度的较小单位变为整数显示的一个基数
     * 如果竖向数值是体重，数值显示除以10，因为体重集合里面的体重levelValue都是乘以了10了
     */
    private int floatStep = 1;
    /**
     * 描述：图表左边刻度值绘制的Y坐标
     */
    private ArrayList<Integer> yPositionList = new ArrayList<>();

    /**
     * 描述：图表左边刻度值
     */
    private ArrayList<Integer> verBarList = new ArrayList<>();

    /**
     * 描述：当前绘制的记录数据（身高，体重）的单位（厘米或者千克）
     */
    private String unit;
    /**
     * 描述：记录数据的集合
     */
    private ArrayList<HeightWeightData> list;

    /**
     * 描述：数据绘制集合Json
     */
    private String jsonEditStr;

    /**
     * Label prefix for the hint text, set by setData to "身高" for cm and "体重" for any other unit.
     */
    private String typeStr;

    /**
     * 描述：绘制折线图的颜色
     */
    private int editLineColor;
    /**
     * 描述：顶部多边形的颜色
     */
    private int polygonColor;

    /**
     * Every constructor inflates the same layout through setupView, so the child fields are set
     * whichever way the view is created.
     */
    public RecordChartView(Context context) {
        super(context);
        setupView(context);
    }

    public RecordChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public RecordChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }


    /**
     * 描述：设置相关控件，添加监听等
     */
    private void setupView(Context context) {
        // Attaching to this layout makes the inflated children part of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.record_chart, this, true);
        leftLinear = (LinearLayout) findViewById(R.id.leftLinear);
        topText = (TextView) findViewById(R.id.topText);
        scrollView = (ZyHorizontalScrollView) findViewById(R.id.scrollView);
        chartView = (ChartView) findViewById(R.id.chartView);
        hintLinear = (LinearLayout) findViewById(R.id.hintLinear);
        hintText = (TextView) findViewById(R.id.hintText);
        verStrokeText = (TextView) findViewById(R.id.verStrokeText);
        ageText = (TextView) findViewById(R.id.ageText);
        // The scroll listener is only registered on API 23 and up; below that, scrolling does not
        // drive chartView.caleX.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Passes the horizontal scroll offset to the chart on every scroll change.
                    chartView.caleX(scrollX);
                }
            });
        }

    }

    /**
     * 描述：绘制数据
     *
     * @param callback       数据提交接口
     * @param unit           当前绘制的记录数据（身高，体重）的单位（厘米或者千克）
     * @param jsonStr        体重身高实体类的集合Json数据。
     * @param screenWidth    屏幕的宽度
     * @param polygonColor   绘制多边形的颜色
     * @param jsonEditStr    编辑过的数据集合Json
     * @param editLineColor  绘制折线图的颜色
     */
    public void setData(RecordChartCallback callback, String unit,
                        String jsonStr, int screenWidth, int polygonColor, String jsonEditStr,
                        int editLineColor) {
        final int screenWidth1 = screenWidth;
        // Gson returns null for a null jsonStr, which the null check below turns into an early
        // return.
        list = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<HeightWeightData>>() {}.getType());
        // drawEditList is replaced before the null check, so it changes even when setData returns
        // early.
        drawEditList = new Gson().fromJson(jsonEditStr, new TypeToken<ArrayList<DrawEditData>>() {}
        .getType());
        // 如果数据为空，则直接return
        if (null == list) {
            return;
        }
        // Cleared so that calling setData again does not append a second set of 13 values.
        verBarList.clear();
        this.recordChartCallback = callback;
        this.polygonColor = polygonColor;
        this.jsonEditStr = jsonEditStr;
        this.editLineColor = editLineColor;
        this.unit = unit;
        // 设置单位厘米或者kg
        topText.setText(unit);
        // 如果厘米，相关数据处理
        if (unit.equals("cm")) {
            typeStr = "身高";
            floatStep = 1;
            stepY = 10;
            // Starting at 30 and adding 10 thirteen times gives 40, 50, … 160 cm.
            int a = 30;
            for (int i = 0; i < 13; i++) {
                a += stepY;
                verBarList.add(a);
            }
            // 如果kg，相关数据处理
        } else {
            // Weight values are stored times 10, so stepY 40 gives 40 … 520, which showBarLeft
            // divides by 10 to show 4 … 52 kg.
            floatStep = 10;
            typeStr = "体重";
            stepY = 4 * floatStep;
            int a = 0;
            for (int i = 0; i < 13; i++) {
                a += stepY;
                verBarList.add(a);
            }
            hintLinear.setBackground(getContext().getResources().getDrawable(R.drawable
                    .char_bg_stroke_radius_100_solid_blue_blue_s));
            hintText.setTextColor(editLineColor);
            ageText.setTextColor(editLineColor);
            verStrokeText.setBackground(getContext().getResources().getDrawable(R.drawable
                    .char_ver_stroke_line_blue_s));
        }
        // 倒序列表
        Collections.reverse(verBarList);
        // 绘制图表左边的刻度
        showBarLeft();
        // 延时执行，保证图表左边的刻度已经显示，再使用命令来给绘制左边刻度值的线性布局的顶部和底部添加一个
        // 高度为绘制刻度值的TextView的高度的一半的空白填充。主要是为了保证下面绘制刻度值的单位高度不足
        // 将第一个刻度和最后一个刻度置于这个线性布局的顶部与底部，这样不好看
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Half the height of one label row, used as top and bottom padding so the first
                // and last labels are not flush with the edges.
                int h = leftLinear.getChildAt(0).getHeight() / 2;
                leftLinear.setPadding(0, h, 0, h);

                // Queues showChartRight as a later message, behind the padding change, so that it
                // measures the padded column.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChartRight(screenWidth1);
                    }
                }, 0);
            }
        }, 0);
    }

    /**
     * 描述：绘制图表左边的刻度
     */
    public void showBarLeft() {
        // 当leftLinear没有子控件时才绘制
        if (leftLinear.getChildCount() != 0) {
            // On a repeated call only the texts are rewritten; the hidden top three labels and the
            // trailing spacer stay as first built, and index i lines up because the 13 label rows
            // come before the spacer.
            for (int i = 0; i < verBarList.size(); i++) {
                TextView old = leftLinear.getChildAt(i).findViewById(R.id.text);
                old.setText(verBarList.get(i) / floatStep + "");
            }
            return;
        }
        for (int i = 0; i < verBarList.size(); i++) {
            View barView = View.inflate(getContext(), R.layout.chart_bar_left, null);
            leftLinear.addView(barView);
            TextView t = barView.findViewById(R.id.text);
            // 如果是体重，数据除以角标单位floatStep值
            t.setText(verBarList.get(i) / floatStep + "");
            // 前三个不显示数字
            if (i < 3) {
                // INVISIBLE rather than GONE keeps these rows' space, so the spacing stays even;
                // for cm the hidden values are 160, 150 and 140.
                t.setVisibility(View.INVISIBLE);
            }
        }
        // 布局底部添加一个隐藏的和其他刻度大小一致的View
        View view = View.inflate(getContext(), R.layout.chart_bar_left, null);
        // The spacer makes 14 children in leftLinear, which gives the lowest label a row below it.
        leftLinear.addView(view);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 描述：绘制图表
     *
     * @param screenWidth 屏幕的宽度
     */
    public void showChartRight(int screenWidth) {
        // 获取左边刻度值绘制完毕之后，高度
        int h = leftLinear.getMeasuredHeight();
        // The scroll area is given the same height as the label column, so chart rows line up with
        // the labels.
        scrollView.getLayoutParams().height = h;
        scrollView.setBackgroundColor(Color.WHITE);
        // 在这里就是Y坐标值
        // 如果已经获取获取到，不再获取
        if (yPositionList.size() == 0) {
            // Each Y is the row's top plus half its height minus 10; a row at y 20 with height 40
            // gives 30. They are computed only once, and later calls reuse them.
            for (int i = 0; i < leftLinear.getChildCount(); i++) {
                // 计算出每个刻度的Y坐标值
                int y = (int) leftLinear.getChildAt(i).getY() + leftLinear.getChildAt(i).getHeight() / 2 -
                        10;
                yPositionList.add(y);
            }
            // A leading 0 makes 15 entries: 0, then one per child of leftLinear.
            yPositionList.add(0, 0);
        }
        // 每一个刻度的大小
        int scon = (screenWidth / 2 - ScreenDensityTransitionUtil.dipToPx(getContext(), 40)) / 2;
        // 添加两个空数据到list里面，来填充到ChartView的顶部，不然顶部的布局不能添加文字，如果添加
        // 到ChartView的顶部的话，有可能添加到下面。设置一个month=-1，用来判断是否绘制多边形
        for (int i = 0; i < 2; i++) {
            // Two month −1 entries go at the front of the list, and the chart width that follows
            // is list.size() times scon, so they add two empty columns.
            HeightWeightData heightWeightData = new HeightWeightData();
            heightWeightData.setMonth(-1);
            list.add(0, heightWeightData);
        }
        // chartView的宽度为刻度大小乘以个数
        chartView.setLayoutParams(new LinearLayout.LayoutParams(list.size() * scon, ViewGroup.LayoutParams
                .MATCH_PARENT));
        // 最底部刻度值再减去一个刻度间隔
        int max = verBarList.get(verBarList.size() - 1) - stepY;
        // 将所需参数传递到chartView里面完成绘制
        chartView.setData(hintCallback, list, scon, yPositionList, stepY, leftLinear.getChildCount(), leftLinear
                .getMeasuredHeight(), max, polygonColor, jsonEditStr, editLineColor, floatStep);
        // The gap between the last two Y positions (spacer row and last label) is one row spacing.
        // It sizes the hint box (two spacings tall, one spacing minus 10 from the top) and the
        // vertical stroke (column height minus four spacings). max passed above is the bottom
        // scale value minus one step: 30 for cm, 0 for weight.
        int verStrokeMargin = yPositionList.get(yPositionList.size() - 1) - yPositionList.get
                (yPositionList.size() - 2);
        LayoutParams layoutParams = (LayoutParams) hintLinear.getLayoutParams();
        layoutParams.height = verStrokeMargin * 2;
        layoutParams.topMargin = verStrokeMargin - 10;
        hintLinear.setLayoutParams(layoutParams);
        verStrokeText.getLayoutParams().height = leftLinear.getMeasuredHeight() - (verStrokeMargin * 4);
    }

    /**
     * 描述：绘制数据提交接口
     */
    private RecordChartCallback recordChartCallback;
    /**
     * 描述：绘制的数据集合
     */
    private ArrayList<DrawEditData> drawEditList;


    /**
     * 描述：弹出用户选择数据的温馨提示接口的实现
     */
    HintCallback hintCallback = new HintCallback() {
        @Override
        public void hint(String time, int XId, String position) {
            // XId −1 means no data at the picked point; any other value indexes drawEditList for
            // the value and its time.
            String t;
            // 未添加数据推荐语句
            if (XId == -1) {
                t = "未添加数据";
                String hint = typeStr + " : 未添加数据";
                hintText.setText(hint);
            } else {
                t = drawEditList.get(XId).getY() + unit;
                String hint = typeStr + " : " + drawEditList.get(XId).getY() + unit;
                hintText.setText(hint);
            }

            String age, time2;
            // An empty time shows "未知" for both age and time and sends an empty time2.
            if (TextUtils.isEmpty(time)) {
                age = "未知";
                time = "未知";
                time2 = "";
            } else if (XId == -1) {
                // With no data, only the given time is shown as the age, and time2 stays empty.
                age = time;
                time2 = "";
            } else {
                age = drawEditList.get(XId).getTime() + " " + time;
                time2 = drawEditList.get(XId).getTime();
            }
            // After the texts are set, the text value t, time2, time and the position string are
            // forwarded to the callback stored by setData.
            ageText.setText(age);
            // 提交数据
            recordChartCallback.data(time2, time, t, position);
        }
    };
}
