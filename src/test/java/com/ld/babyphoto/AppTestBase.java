package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;
import apistub.Store;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.SharedPreUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the API stand-in once, points the app at it and clears the app's static state between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void resetApp() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        URLManager.ConfigApi = server.baseUrl();
        URLManager.ApiChange = "";
        URLManager.QuanziApiChange = "";
        URLManager.API_FEED_BACK = "";
        URLManager.API_BABY_HEIGHT_WEIGHT = "";
        AppContext.TOKEN = "";
        for (Field f : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance"), Share.class.getDeclaredField("share")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife drops clicks until the looper runs after the last one; a test may end in between
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** A logged-in session for the stand-in's user, with the default baby's values that login keeps. */
    protected void signIn(Store.User u) {
        String id = String.valueOf(u.id);
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setAppOpenCount("1");
        sp.setToken(id);
        AppContext.TOKEN = id;
        URLManager.ApiChange = URLManager.QuanziApiChange = URLManager.API_BABY_HEIGHT_WEIGHT = server.baseUrl();
        app().initBaseService();
        Store.Baby b = server.store.babies.get(u.babyid);
        sp.setBabyDefaultId(String.valueOf(u.babyid));
        sp.setBabyAttention(b != null && !server.store.member(b, u).owner ? "1" : "0");
        sp.setBabyBirthDay(b == null ? "" : b.birthday);
        sp.setBabySex(b == null ? "0" : String.valueOf(b.sex));
    }

    /** A tap, then the main looper's due work. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; the stand-in answers on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, waiting for the stand-in's answers first. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen the app started next, checked to be cls with extras key0.. as given, then set up. */
    protected <T extends Activity> T started(Class<T> cls, String... keys) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        for (int k = 0; k < keys.length; k++) assertEquals(keys[k], i.getStringExtra("key" + k));
        return launch(cls, i);
    }

    /** The screen started as the app starts it, with extras key0.. */
    protected <T extends Activity> T open(Class<T> cls, String... keys) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < keys.length; k++) i.putExtra("key" + k, keys[k]);
        return launch(cls, i);
    }

    /** Runs the main looper's work of the next ms (delayed finishes). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of rows the adapter reports as inserted from now on, read from [0]. */
    protected static int[] inserted(RecyclerView.Adapter<?> adapter) {
        int[] count = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int n) {
                count[0] += n;
            }
        });
        return count;
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
