package com.ld.babyphoto.util;

public class XingzuoUtil {

    /**
     * First day of the second sign in each month: January 20 starts Aquarius, and so on.
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * The star sign of a birthday, month 1-12.
     */
    public static String getXingzuo(int month, int day) {
        return day < START_DAYS[month - 1] ? NAMES[month - 1] : NAMES[month];
    }
}
