/*
 * Static helpers for strings, the current time, date parsing, simple layout numbers and whether
 * the soft keyboard is open. Time strings use Locale.CHINA patterns and the device's default time
 * zone.
 */
package com.ld.babyphoto.util;

import android.app.Activity;
import android.graphics.Rect;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal text "null" both count as empty.
        return str == null || str.trim().length() == 0 || str.equals("null");
    }

    /**
     * Returns "" for null and the input unchanged when decoding throws, for example on a malformed
     * % escape.
     */
    public static String getURLDecoder(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * 是否是合法手机号
     */
    public static boolean isHave(String phone) {
        // Accepts exactly eleven digits, the first being 1.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 密码6-16位
     */
    public static boolean isHavePw(String pw) {
        return pw != null && pw.length() >= 6 && pw.length() <= 16;
    }

    /**
     * 0:签名用的日期 1:日志时间 10:按小时变化的缓存参数
     */
    public static String getCurrentTimeType(int type) {
        // Type 0 gives "yyyyMMdd" and type 10 gives "yyyyMMddHH". Every other value falls through
        // to the full "yyyy-MM-dd HH:mm:ss" stamp.
        String format;
        switch (type) {
            case 0:
                format = "yyyyMMdd";
                break;
            case 10:
                format = "yyyyMMddHH";
                break;
            default:
                format = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    public static long getCurrentTimeLong() {
        return System.currentTimeMillis();
    }

    public static String getYyyyMmDdFromDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A date-only string fails this pattern and is retried in toDate2.
     */
    public static Date toDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return toDate2(str);
        }
    }

    public static Date toDate2(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str);
        } catch (Exception e) {
            // Any failure, including null input, yields the current time rather than null.
            return new Date();
        }
    }

    /**
     * 按宽高比算出高度
     */
    public static int getHeightFromWidth(int width, float w, float h) {
        // A ratio width of zero or less would divide by zero, so the width is returned unchanged.
        if (w <= 0) {
            return width;
        }
        // The result is truncated; width 300 with ratio 4:3 gives 300 * 3 / 4 = 225.
        return (int) (width * h / w);
    }

    public static int getHeightFromRate(int width, double rate) {
        return (int) (width * rate);
    }

    /**
     * 消息数超过99显示99+
     */
    public static String getMaxInt(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * 共total个，每行lineCount个，共lines行，第index行有几个
     */
    public static int getCurHNum(int total, int lineCount, int lines, int index) {
        if (index < lines - 1) {
            return lineCount;
        }
        return total - lineCount * (lines - 1);
    }

    public static int getIntFromString(String str) {
        try {
            // Null input or text that is not a number gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 软键盘是否弹出
     */
    public static boolean isSoftShowing(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when more than a quarter of the decor view lies below the
        // visible frame. For height 2000 and frame bottom 1200, 800 > 500.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    public static String getSystemPhotoDir() {
        return "/DCIM/Camera";
    }

    public static String getSystemPhotoName() {
        // Names come from the current second, so two calls in the same second give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    public static String getSystemVideoName() {
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
    }
}
