// Stand-in for Umeng analytics (com.umeng.analytics): logs page, session and custom events locally.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * These methods only write to the log; the Umeng SDK records the events and uploads them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = System.currentTimeMillis();
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName() + " after " + (System.currentTimeMillis() - resumedAt) + " ms");
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + ": " + label);
    }
}
