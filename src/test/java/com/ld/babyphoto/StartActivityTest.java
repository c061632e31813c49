/*
 * Robolectric tests of the launch screen against the test server from AppTestBase. They cover the
 * consent dialog on first open, and the choice between the login, baby list and main screens based
 * on a saved token. They also cover the fallback when the config download fails, and DESUtil
 * decrypting text encrypted by the apistub Des helper.
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import java.lang.reflect.Field;

import apistub.Des;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.StartActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.login.LoginActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppTestBase {

    /**
     * setup() runs create, start and resume. Each call builds a new instance, so one test can go
     * through the launch flow several times.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void firstOpenShowsConsentThenLoadsConfigAndOpensLogin() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.userPowerPolicySubmit).performClick();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key0"));
        assertEquals(server.baseUrl(), SharedPreUtil.getInstance().getApiChange());
        // Waits until a non-empty deviceDefault value has been stored, then opens the login screen
        // with the intent StartActivity sent.
        waitFor(() -> !SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault").isEmpty());
        launch(LoginActivity.class, next);
    }

    @Test
    public void refusingConsentClosesTheApp() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelText).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLoginOpensBabyListWithoutBabyMainWithBabyAndLoginForUnknownUser() {
        // The saved open count and token stay in place across the three starts, and only the store
        // or the token changes between them. A user with no baby gets the baby list, the same user
        // with babyid 7 gets the main screen, and token "999", which names no stored user, gets
        // the login screen.
        String userid = String.valueOf(server.store.addUser("13800000001", "secret1", "mum").id);
        SharedPreUtil.getInstance().setAppOpenCount("1");
        SharedPreUtil.getInstance().setToken(userid);
        app().initBaseService();
        start();
        assertEquals(DiaryBabyListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(server.baseUrl(), SharedPreUtil.getInstance().getApiChange());

        server.store.user(userid).babyid = 7;
        start();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        SharedPreUtil.getInstance().setToken("999");
        start();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void configFailureRetriesThenFallsBackToDefaults() throws Exception {
        URLManager.ConfigApi = server.baseUrl() + "/broken";
        // ConfigApiQiNiu is set through reflection, unlike ConfigApi, so that both config sources
        // point under /broken.
        Field qiNiu = URLManager.class.getDeclaredField("ConfigApiQiNiu");
        qiNiu.setAccessible(true);
        qiNiu.set(null, server.baseUrl() + "/broken/hosts.json");
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.userPowerPolicySubmit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the failed downloads, the saved API base must be a non-empty default value rather
        // than the test server's URL.
        assertFalse(SharedPreUtil.getInstance().getApiChange().startsWith(server.baseUrl()));
        assertFalse(SharedPreUtil.getInstance().getApiChange().isEmpty());
    }

    @Test
    public void desUtilReadsWhatTheStandInEncrypts() {
        assertEquals("{\"a\":\"宝宝\"}", DESUtil.decryptText(Des.encrypt("{\"a\":\"宝宝\"}")));
        // Input that is not DES output gives an empty string rather than an exception.
        assertEquals("", DESUtil.decryptText("not des"));
    }
}
