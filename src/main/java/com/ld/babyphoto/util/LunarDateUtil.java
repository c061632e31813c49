/*
 * Converts a "yyyy-MM-dd" solar date into a Chinese lunar date string. It counts whole days from
 * 1900-01-31, the first day of the table. It then subtracts whole lunar years, then months (with
 * each year's leap month placed after the regular month of the same number), and what remains is
 * the day. Each year's entry packs its month lengths and leap month as bits. The three private
 * helpers read those bits to give day counts for a year, a regular month and a leap month. Output
 * is built from the stem, branch, month and day character tables.
 */
package com.ld.babyphoto.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Solar (Gregorian) date to Chinese lunar date, 1900-01-31 .. 2100-12-31.
 */
public class LunarDateUtil {

    /**
     * One entry per lunar year from 1900: bits 4-15 say whether months 1..12 have 30 days (else
     * 29), bits 0-3 give the leap month (0 = none) and bit 16 whether that leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};
    /**
     * GAN and ZHI are indexed by (year - 4) modulo 10 and 12 to name the stem-branch year.
     */
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * "yyyy-MM-dd" to e.g. "农历庚子年正月初一" (a leap month reads "闰四月"); "" when the text is no
     * such date or lies outside the table.
     */
    public static String getLunarDate(String date) {
        // Only the first three "-" pieces are used, so text after the day is cut off below.
        String[] parts = date == null ? new String[0] : date.trim().split("-");
        if (parts.length < 3) {
            return "";
        }
        // Both calendars use UTC so their difference is an exact multiple of a day, with no
        // daylight-saving hour to spoil the division.
        Calendar solar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        try {
            solar.clear();
            // Only the first two characters of the day piece are read, so "2020-01-25 10:00" reads
            // day 25. The Calendar is lenient by default, so an out-of-range month or day rolls
            // into the next month or year rather than failing.
            solar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length()))));
        } catch (NumberFormatException e) {
            return "";
        }
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        // Days since the table's first lunar new year; for example 1900-02-01 gives 1, which ends
        // up as the second day of the first month.
        int offset = (int) ((solar.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        if (offset < 0) {
            return "";
        }
        int year = 1900;
        // Takes off whole lunar years while the remaining offset covers at least one full year.
        // The year bound keeps LUNAR_INFO from being read past its end.
        while (year < 1900 + LUNAR_INFO.length && offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        // Running off the table means the date is after the last covered year.
        if (year >= 1900 + LUNAR_INFO.length) {
            return "";
        }
        // The low four bits give the leap month number; 0 means none, and 0 can never equal month,
        // so the leap step below is skipped.
        int leap = LUNAR_INFO[year - 1900] & 0xf;
        boolean isLeap = false;
        int month = 1;
        while (true) {
            int days = monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            // The leap month comes right after the regular month with the same number. It is tried
            // only once that regular month has been passed, and isLeap marks a landing inside it.
            if (month == leap) {
                days = leapDays(year);
                if (offset < days) {
                    isLeap = true;
                    break;
                }
                offset -= days;
            }
            month++;
        }
        // The offset is zero-based, so 0 is day 1.
        int day = offset + 1;
        // Days 10, 20 and 30 have fixed names. Any other day uses its tens and units digits: 5
        // gives "初五", 15 gives "十五" and 21 gives "廿一".
        String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : TENS[day / 10] + UNITS[day % 10 - 1];
        // For 1900, 1896 % 10 = 6 gives 庚 and 1896 % 12 = 0 gives 子, so that year reads 庚子.
        return "农历" + GAN.charAt((year - 4) % 10) + ZHI.charAt((year - 4) % 12) + "年"
                + (isLeap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }

    private static int yearDays(int year) {
        // Starts from twelve 29-day months (348) and adds one for each of the twelve month bits,
        // 0x8000 down to 0x10, that is set. An entry with seven such bits and a 29-day leap month
        // gives 348 + 7 + 29 = 384 days.
        int sum = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((LUNAR_INFO[year - 1900] & bit) != 0) {
                sum++;
            }
        }
        return sum + leapDays(year);
    }

    private static int leapDays(int year) {
        // A year without a leap month adds 0 days.
        if ((LUNAR_INFO[year - 1900] & 0xf) == 0) {
            return 0;
        }
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 tests bit 0x10, the same bits that yearDays
        // counts.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }
}
