/*
 * Custom View that draws a growth chart. It fills a band between per-column max and min values,
 * draws grid lines, and adds month labels under the bottom line. It then overlays a series parsed
 * from a JSON string: a translucent filled area, a thick line and a dot at each point. setData
 * must run before the first draw because onDraw reads every field it sets. caleX maps a touch x
 * back to months and days, interpolates the band's range there, and reports it through
 * HintCallback, once for the band and again for each drawn point within 7 px. Before Android P,
 * the filled shapes are split into two paths at a fixed index.
 */
package com.zy.recordchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.recordchart.chartBean.DrawEditData;
import com.zy.recordchart.chartBean.HeightWeightData;
import com.zy.recordchart.inteface.HintCallback;

import java.util.ArrayList;

public class ChartView extends View {

    /**
     * One entry per grid column; a month of -1 suppresses that column's label, and getMax/getMin
     * give the band's bounds.
     */
    private ArrayList<HeightWeightData> list;
    private int stepX;
    private int countX;
    private ArrayList<Integer> yPositionList;
    private int stepY;
    private int heightY;
    private int countY;
    /**
     * Subtracted after values are scaled by floatStep, so it is in the same scaled units as stepY.
     */
    private int minBaseY;
    //绘制多边形的颜色
    private int polygonColor;
    private String jsonEditStr;
    private int bottomYLine;
    /**
     * X pixel positions of the drawn overlay points, filled during onDraw and searched by caleX.
     */
    private ArrayList<Integer> editList = new ArrayList<>();
    private HintCallback hintCallback;
    private int minCutX;
    private int minCutY;
    private int editLineColor;
    private int floatStep;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(HintCallback hintCallback, ArrayList<HeightWeightData> list, int stepX, ArrayList<Integer> yPositionList, int stepY, int countY, int heightY, int minBaseY, int polygonColor, String jsonEditStr, int editLineColor, int floatStep) {
        // drawLineEdit only ever appends, so the list must be emptied here or stale positions from
        // earlier data would match in caleX.
        editList.clear();
        this.hintCallback=hintCallback;
        this.list = list;
        this.stepX = stepX;
        this.countX = list.size();
        this.yPositionList = yPositionList;
        this.stepY = stepY;
        this.countY = countY;
        this.heightY = heightY;
        this.minBaseY = minBaseY;
        this.polygonColor = polygonColor;
        this.jsonEditStr = jsonEditStr;
        this.editLineColor = editLineColor;
        this.floatStep = floatStep;
        // Pixels per day, with one column of stepX pixels spanning 30 days; stepX must be at least
        // 30, because caleX divides by this value.
        this.minCutX = stepX / 30;
        // Pixels per whole unit of value: heightY pixels cover countY steps of stepY scaled units,
        // and floatStep turns scaled units back into whole units. For example, heightY 1000,
        // floatStep 10, stepY 5 and countY 20 give 1000*10/100 = 100, truncated by integer
        // division.
        this.minCutY = heightY * floatStep / (stepY * countY);
        // The last horizontal grid position is treated as the chart floor; vertical lines, labels
        // and the overlay area all extend down to it.
        this.bottomYLine = yPositionList.get(yPositionList.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制多边形
        drawPolygon(canvas);

        //绘制横线
        for (int i = 0; i < yPositionList.size(); i++) {
            // Lines run to countX*stepX, one step past the last vertical line at (countX-1)*stepX.
            drawLine(canvas, 0, yPositionList.get(i), countX * stepX, yPositionList.get(i));
        }

        //绘制竖线
        for (int i = 0; i < countX; i++) {
            // The vertical line is drawn for every column, including month -1; only the label is
            // skipped.
            drawLine(canvas, i * stepX, 0, i * stepX, bottomYLine);
            if (list.get(i).getMonth() == -1) {//-1不用绘制
                continue;
            }
            // Month 0 gets the birth label instead of a month count.
            String bottomText = list.get(i).getMonth() == 0 ? "出生" : list.get(i).getMonth() + "个月";
            drawBottomText(canvas, i * stepX, bottomYLine, bottomText);
        }

        // Parsed again on every draw; a null or empty JSON string gives null, so drawing stops
        // after the grid.
        ArrayList<DrawEditData> drawEditData = new Gson().fromJson(jsonEditStr, new TypeToken<ArrayList<DrawEditData>>() {
        }.getType());
        if (drawEditData == null || drawEditData.size() == 0) {
            return;
        }
        //绘制不规则多边形
        drawPolygonEdit(canvas, drawEditData);
        //绘制不规则线段
        for (int i = -1; i < drawEditData.size() - 1; i++) {
            // The i == -1 pass draws a zero-length line at the first point only so that its x
            // lands in editList first; editList then holds each point's x in drawing order, with
            // repeats dropped.
            if (i == -1) {
                int startX = getPositionXEdit(drawEditData, 0);
                int startY = getPositionY(drawEditData.get(0).getY());
                drawLineEdit(canvas, startX, startY, startX, startY);
            } else {
                int startX = getPositionXEdit(drawEditData, i);
                int startY = getPositionY(drawEditData.get(i).getY());
                int stopX = getPositionXEdit(drawEditData, i + 1);
                int stopY = getPositionY(drawEditData.get(i + 1).getY());
                drawLineEdit(canvas, startX, startY, stopX, stopY);
            }
        }
        //绘制不规则线段的点
        for (int i = -1; i < drawEditData.size() - 1; i++) {
            // Dots are drawn at the stop point only, so the -1 pass is what gives the first point
            // its dot.
            if (i == -1) {
                int startX = getPositionXEdit(drawEditData, 0);
                int startY = getPositionY(drawEditData.get(0).getY());
                drawCircle(canvas, startX, startY, startX, startY);
            } else {
                int startX = getPositionXEdit(drawEditData, i);
                int startY = getPositionY(drawEditData.get(i).getY());
                int stopX = getPositionXEdit(drawEditData, i + 1);
                int stopY = getPositionY(drawEditData.get(i + 1).getY());
                drawCircle(canvas, startX, startY, stopX, stopY);
            }
        }
    }

    /*
     * 描绘网格线
     * */
    public void drawLine(Canvas canvas, int startx, int starty, int stopx, int stopy) {
        Paint p = new Paint();
        p.setColor(Color.GRAY);
        p.setAntiAlias(true);//设置画笔的锯齿效果
        canvas.drawLine(startx, starty, stopx, stopy, p);
    }

    /*
     * 描绘不规则线段
     * */
    public void drawLineEdit(Canvas canvas, int startx, int starty, int stopx, int stopy) {
        Paint p = new Paint();
        p.setColor(editLineColor);
        p.setAntiAlias(true);//设置画笔的锯齿效果
        p.setStrokeWidth(4f);
        canvas.drawLine(startx, starty, stopx, stopy, p);
        // Keeps only distinct x values, so indices match drawEditData positions only while point x
        // values differ.
        if (!editList.contains(stopx)) {
            editList.add(stopx);
        }
    }

    /*
     * 描绘不规则线段的点
     * */
    public void drawCircle(Canvas canvas, int startx, int starty, int stopx, int stopy) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(editLineColor);
        // Only the stop coordinates are used; the start arguments are ignored.
        canvas.drawCircle(stopx, stopy, 8f, p);
    }

    /*
     * 描绘底部文字
     * */
    public void drawBottomText(Canvas canvas, int posiX, int posiY, String str) {
        Paint paint1 = new Paint();
        Rect bounds = new Rect();
        paint1.setAntiAlias(true);//设置画笔的锯齿效果
        paint1.setTextSize(30);  //设置文本大小
        paint1.getTextBounds(str, 0, str.length(), bounds);
        paint1.setColor(Color.BLACK);
        // Centers the text horizontally on the column and places its baseline two text heights
        // below the floor line.
        canvas.drawText(str, posiX - bounds.width() / 2, posiY + bounds.height() * 2, paint1);
    }

    /*
    * 描绘标准定义的标准曲线
    * */
    public void drawPolygon(Canvas canvas) {
        // From Android P on, the band is one path; earlier versions draw it in two pieces joined
        // at column 39.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            normalModel(canvas);
        } else {
            compatibleModel(canvas);
        }
    }

    /*
     * 描绘编辑数据的曲线
     * */
    public void drawPolygonEdit(Canvas canvas, ArrayList<DrawEditData> drawEditData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            normalModelEdit(canvas, drawEditData);
        } else {
            compatibleModelEdit(canvas, drawEditData);
        }
    }

    //描绘正常标准的标准曲线
    public void normalModel(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setColor(polygonColor);
        paint.setStyle(Style.FILL);
        // The band begins at column 2, leaving columns 0 and 1 unfilled. The path runs along max
        // from left to right, then back along min, and close() seals the polygon, so list needs at
        // least 3 entries.
        int startX = stepX * 2;
        int startY = getPositionY(list.get(2).getMax());
        Path path = new Path();
        path.moveTo(startX, startY);
        //绘制最大值曲线
        for (int i = 3; i < list.size(); i++) {
            path.lineTo(stepX * i, getPositionY(list.get(i).getMax()));
        }
        //绘制最小值曲线
        for (int i = list.size() - 1; i > 1; i--) {
            path.lineTo(stepX * i, getPositionY(list.get(i).getMin()));
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    //描绘兼容模式的标准曲线
    public void compatibleModel(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setColor(polygonColor);
        paint.setStyle(Style.FILL);
        int startX = stepX * 2;
        int startY = getPositionY(list.get(2).getMax());
        Path path = new Path();
        path.moveTo(startX, startY);
        //绘制最大值曲线
        for (int i = 3; i < 40; i++) {
            path.lineTo(stepX * i, getPositionY(list.get(i).getMax()));
        }
        //绘制最小值曲线
        for (int i = 39; i > 1; i--) {
            path.lineTo(stepX * i, getPositionY(list.get(i).getMin()));
        }
        path.close();
        canvas.drawPath(path, paint);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);//设置画笔的锯齿效果
        paint2.setColor(polygonColor);
        paint2.setStyle(Style.FILL);
        startX = stepX * 39;
        startY = getPositionY(list.get(39).getMax());
        Path path2 = new Path();
        path2.moveTo(startX, startY);
        //绘制最大值曲线
        for (int i = 40; i < list.size(); i++) {
            path2.lineTo(stepX * i, getPositionY(list.get(i).getMax()));
        }
        //绘制最小值曲线
        for (int i = list.size() - 1; i >= 39; i--) {
            path2.lineTo(stepX * i, getPositionY(list.get(i).getMin()));
        }
        path2.close();
        canvas.drawPath(path2, paint2);
    }

    //描绘正常标准的不规则曲线
    public void normalModelEdit(Canvas canvas, ArrayList<DrawEditData> drawEditData) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setColor(polygonColor);
        // An alpha of 100 out of 255 keeps the band and grid visible under the overlay area.
        paint.setAlpha(100);
        paint.setStyle(Style.FILL);
        int startX = getPositionXEdit(drawEditData, 0);
        int startY = getPositionY(drawEditData.get(0).getY());
        Path path = new Path();
        path.moveTo(startX, startY);
        //绘制数据曲线
        for (int i = 1; i < drawEditData.size(); i++) {
            path.lineTo(getPositionXEdit(drawEditData, i), getPositionY(drawEditData.get(i).getY()));
        }
        //绘制底部
        path.lineTo(getPositionXEdit(drawEditData, drawEditData.size() - 1), bottomYLine);
        path.lineTo(getPositionXEdit(drawEditData, 0), bottomYLine);
        path.close();
        canvas.drawPath(path, paint);
    }

    //描绘兼容模式的不规则曲线
    public void compatibleModelEdit(Canvas canvas, ArrayList<DrawEditData> drawEditData) {
        // With 37 points or fewer, one path is used. Otherwise the first piece covers indices 0–37
        // and the second starts again at 37, so the two share an edge.
        if (drawEditData.size() <= 37) {
            normalModelEdit(canvas, drawEditData);
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        paint.setColor(polygonColor);
        paint.setAlpha(100);
        paint.setStyle(Style.FILL);
        int startX = getPositionXEdit(drawEditData, 0);
        int startY = getPositionY(drawEditData.get(0).getY());
        Path path = new Path();
        path.moveTo(startX, startY);
        //绘制数据曲线
        for (int i = 1; i < 38; i++) {
            path.lineTo(getPositionXEdit(drawEditData, i), getPositionY(drawEditData.get(i).getY()));
        }
        //绘制底部
        path.lineTo(getPositionXEdit(drawEditData, 37), bottomYLine);
        path.lineTo(getPositionXEdit(drawEditData, 0), bottomYLine);
        path.close();
        canvas.drawPath(path, paint);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);//设置画笔的锯齿效果
        paint2.setColor(polygonColor);
        paint2.setAlpha(100);
        paint2.setStyle(Style.FILL);
        startX = getPositionXEdit(drawEditData, 37);
        startY = getPositionY(drawEditData.get(37).getY());
        Path path2 = new Path();
        path2.moveTo(startX, startY);
        //绘制数据曲线
        for (int i = 38; i < drawEditData.size(); i++) {
            path2.lineTo(getPositionXEdit(drawEditData, i), getPositionY(drawEditData.get(i).getY()));
        }
        //绘制底部
        path2.lineTo(getPositionXEdit(drawEditData, drawEditData.size() - 1), bottomYLine);
        path2.lineTo(getPositionXEdit(drawEditData, 37), bottomYLine);
        path2.close();
        canvas.drawPath(path2, paint2);
    }

    public int getPositionY(float number) {
        // Scales the value by floatStep, removes minBaseY, raises it one stepY, converts to pixels
        // and measures from heightY downward. For example, with minCutY 100, floatStep 10, stepY
        // 5, minBaseY 0 and value 3.0: (30-0+5)*100/10 = 350, giving y = 1000-350 = 650.
        return heightY - (Math.round(number * floatStep) - minBaseY + stepY) * minCutY / floatStep;
    }

    public int getPositionXEdit(ArrayList<DrawEditData> drawEditData, int position) {
        int x = drawEditData.get(position).getX();
        // x counts days from column 2. With stepX 90, minCutX is 3, so x = 45 maps to 45*3+180 =
        // 315, halfway between columns 3 and 4.
        return x * minCutX + stepX * 2;
    }

    /*
     * 将X坐标换算为月、天，并回调对应的范围提示
     *
     * */
    public void caleX(int positionX) {
        //算出X轴坐标对应的天数
        int xavg = positionX / minCutX;
        //算出每月中的天数有多少天
        int day = xavg % 30;
        // positionX is measured from column 2. With minCutX 3 and positionX 100: xavg = 33, day =
        // 3, month = 1, so the label is months plus days.
        String str;
        //算出月,天
        int tempDay = day;
        int month = 0;
        // A whole number of months shows months only; the origin itself shows zero days.
        if (day == 0) {
            tempDay = 0;
            month = xavg / 30;
            if (month == 0) {
                str = month + "天";
            } else {
                str = month + "个月";
            }
        } else {
            month = xavg / 30;
            if (month == 0) {
                str = tempDay + "天";
            } else {
                str = month + "个月" + tempDay + "天";
            }
        }

        float k0 = 0;
        float b0 = 0;
        float k1 = 0;
        float b1 = 0;
        //获取分割点x1-x2的斜率
        for (int i = 0; i < list.size(); i++) {
            // If no entry before the last one has the computed month, the method returns without
            // any callback, including the band hint.
            if (i == list.size() - 1) {
                return;
            }
            if (list.get(i).getMonth() == month) {
                // Slopes are per pixel of column width, measured toward the next column, so moving
                // tempDay*minCutX pixels from b0/b1 interpolates linearly inside the column.
                k0 = ((list.get(i + 1).getMax() - list.get(i).getMax()) / stepX);
                b0 = list.get(i).getMax();
                k1 = ((list.get(i + 1).getMin() - list.get(i).getMin()) / stepX);
                b1 = list.get(i).getMin();
                break;
            }
        }

        float max = k0 * tempDay * minCutX + b0;//应该显示的Y坐标的高度
        float min = k1 * tempDay * minCutX + b1;//应该显示的Y坐标的高度
        // Rounds to one decimal: 5.0999 becomes 51 and then 5.1.
        max = Math.round(10 * max) / (float) 10;//保留一位小数
        min = Math.round(10 * min) / (float) 10;//保留一位小数
        // The band range is always reported first with index -1, before any matching overlay
        // point.
        hintCallback.hint(str,-1,min + "-" + max);
        for (int integer : editList) {
            // stepX*2 turns positionX back into an absolute x, and a point matches when it lies
            // strictly within 7 px on either side; its reported index comes from indexOf in
            // editList.
            if (stepX * 2 + positionX+7 > integer && stepX * 2 + positionX-7 < integer) {
                hintCallback.hint(str,editList.indexOf(integer),min + "-" + max);
            }
        }
    }
}
