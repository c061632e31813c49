/*
 * Drives the account screens end to end under Robolectric against server.store: phone login,
 * sign-in through the wxLogin button, and registration and password reset with an SMS code. Each
 * test reaches LoginActivity through openLogin, types into fields and clicks. It then checks the
 * next started activity, the toasts, the values SharedPreUtil and AppContext keep, and the records
 * in server.store. Local validation shows its toast at once and is read with lastToast. Toasts
 * that follow a server reply are awaited through toast().
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import apistub.Store;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.StartActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.login.ForgetPwActivity;
import com.ld.babyphoto.ui.login.ForgetPwNextActivity;
import com.ld.babyphoto.ui.login.LoginActivity;
import com.ld.babyphoto.ui.login.RegisterActivity;
import com.ld.babyphoto.ui.login.RegisterNextActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;



import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTestBase {

    /** ButterKnife's click debounce is a static flag; a test that ended right after a click leaves it off. */

    /** The way a first start reaches the login screen: consent, config, then LoginActivity (key0 "1"). */
    private LoginActivity openLogin() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Accepting the consent dialog that StartActivity showed during setup is what lets it go
        // on to start the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.userPowerPolicySubmit).performClick();
        return launch(LoginActivity.class, nextStarted());
    }

    /** ButterKnife ignores a click until the main looper has run after the last one. */
    private void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The intents here are explicit, so comparing target class names tells which screen was
     * opened.
     */
    private String started(Intent i) {
        return i.getComponent().getClassName();
    }

    private void toast(String text) {
        // Used for toasts that follow a server reply, which may not be showing yet when the click
        // returns.
        waitFor(() -> text.equals(lastToast()));
    }

    private Intent logIn(LoginActivity login, String phone, String pw) {
        type(login, R.id.unEdit, phone);
        type(login, R.id.pwEdit, pw);
        click(login, R.id.loginText);
        return nextStarted();
    }

    /** Asks for a code on a register/forgot screen and fills it in; answers the code the stand-in sent. */
    private String askCode(Activity a, String phone) {
        type(a, R.id.phoneEdit, phone);
        click(a, R.id.getCheckCodeText);
        // Waiting for the sent toast first means the server has recorded the code before it is
        // read back.
        toast("验证码已发送");
        String code = server.store.smsCode(phone);
        type(a, R.id.checkCodeEdit, code);
        return code;
    }

    private Intent next(Activity a, String pw, String repeat) {
        type(a, R.id.pwEdit, pw);
        type(a, R.id.pwRepeatEdit, repeat);
        click(a, R.id.registerButton);
        // Reads the started-activity queue directly, so it can give null; a rejected form can then
        // be checked with assertNull.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void phoneLoginKeepsTheTokenAndRoutesByDefaultBaby() {
        Store.User u = server.store.addUser("13800000011", "secret1", "mum");
        String id = String.valueOf(u.id);
        // With no baby yet, login routes to the baby list, saves the user's id as the token and
        // leaves the default baby at "0".
        assertEquals(DiaryBabyListActivity.class.getName(), started(logIn(openLogin(), "13800000011", "secret1")));
        assertEquals(id, SharedPreUtil.getInstance().getToken());
        assertEquals(id, AppContext.TOKEN);
        assertEquals("0", SharedPreUtil.getInstance().getBabyDefaultId());

        server.store.addBaby(u, "豆豆", "2020-01-02", 1, 1, "妈妈");
        // Relaunched with key0 "1", the screen pre-fills the last phone. Now that a baby exists,
        // the same login routes to MainActivity and saves that baby's birthday and id.
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("key0", "1"));
        assertEquals("13800000011", ((TextView) login.findViewById(R.id.unEdit)).getText().toString());
        assertEquals(MainActivity.class.getName(), started(logIn(login, "13800000011", "secret1")));
        assertEquals("2020-01-02", SharedPreUtil.getInstance().getBabyBirthDay());
        assertEquals(String.valueOf(u.babyid), SharedPreUtil.getInstance().getBabyDefaultId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void badPhoneShortPasswordAndWrongPasswordStayOnLogin() {
        server.store.addUser("13800000012", "secret1", "dad");
        LoginActivity login = openLogin();
        // Seven digits fail the phone check before the password is looked at.
        type(login, R.id.unEdit, "1380000");
        click(login, R.id.loginText);
        assertEquals("请正确填写电话号", lastToast());
        type(login, R.id.unEdit, "13800000012");
        // Five characters are below the six-character minimum.
        type(login, R.id.pwEdit, "12345");
        click(login, R.id.loginText);
        assertEquals("请输入6-16位密码", lastToast());
        type(login, R.id.pwEdit, "secret2");
        click(login, R.id.loginText);
        toast("密码错误");
        // A wrong password starts nothing, keeps the screen open and leaves the token empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreUtil.getInstance().getToken());
    }

    @Test
    public void weChatLoginCreatesThenFindsTheUserByUsid() {
        // the sign-in stand-in keeps one WeChat id per install; no stand-in user holds it yet
        server.store.users.values().forEach(u -> u.usid = "");
        // A baseline count, so the test can show that the first sign-in adds exactly one user and
        // the second adds none.
        int before = server.store.users.size();
        click(openLogin(), R.id.wxLogin);
        assertEquals(DiaryBabyListActivity.class.getName(), started(nextStarted()));
        String usid = SharedPreUtil.getInstance().getUsid(), token = SharedPreUtil.getInstance().getToken();
        assertFalse(usid.isEmpty());
        // The usid saved on the device matches the one stored on the new user.
        assertEquals(usid, server.store.user(token).usid);
        assertEquals(before + 1, server.store.users.size());

        click(launch(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("key0", "1")), R.id.wxLogin);
        nextStarted();
        // The second sign-in finds the same user by usid: the token is the same and no user is
        // added.
        assertEquals(token, SharedPreUtil.getInstance().getToken());
        assertEquals(before + 1, server.store.users.size());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = openLogin();
        click(login, R.id.registerLinear);
        RegisterActivity reg = launch(RegisterActivity.class, nextStarted());
        String code = askCode(reg, "13800000013");
        // During the countdown the app-wide timering flag is set, the button counts down and the
        // phone field is locked.
        assertTrue(app().timering);
        assertTrue(((TextView) reg.findViewById(R.id.getCheckCodeText)).getText().toString().endsWith("秒后重发"));
        assertFalse(reg.findViewById(R.id.phoneEdit).isFocusable());
        click(reg, R.id.nextText);
        Intent i = nextStarted();
        // The next screen gets the phone as key0 and the code as key1.
        assertEquals("13800000013", i.getStringExtra("key0"));
        assertEquals(code, i.getStringExtra("key1"));
        RegisterNextActivity regNext = launch(RegisterNextActivity.class, i);
        next(regNext, "newpass1", "newpass1");
        toast("注册成功");
        // Both register screens finish only after a delay, so the clock is moved past it.
        later(1600);
        assertTrue(regNext.isFinishing());
        assertTrue(reg.isFinishing());
        assertEquals("newpass1", server.store.byPhone("13800000013").password);
        assertEquals(DiaryBabyListActivity.class.getName(), started(logIn(login, "13800000013", "newpass1")));
    }

    @Test
    public void registerRefusesRegisteredPhoneBadPasswordsAndWrongCode() {
        server.store.addUser("13800000014", "secret1", "mum");
        click(openLogin(), R.id.registerLinear);
        RegisterActivity reg = launch(RegisterActivity.class, nextStarted());
        TextView codeButton = reg.findViewById(R.id.getCheckCodeText);
        click(reg, R.id.nextText);
        assertEquals("请填写验证码", lastToast());
        type(reg, R.id.phoneEdit, "13800000014");
        // The server refuses a registered phone instead of sending a code.
        click(reg, R.id.getCheckCodeText);
        toast("该手机号已注册");
        // After 61 seconds the button is back to its idle label and the phone field is editable
        // again.
        later(61000);
        assertFalse(app().timering);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(reg.findViewById(R.id.phoneEdit).isFocusable());

        askCode(reg, "13800000015");
        // The wrong code is not checked yet: the first screen still opens the second, and only the
        // final submit fails.
        type(reg, R.id.checkCodeEdit, "1234567");
        click(reg, R.id.nextText);
        RegisterNextActivity regNext = launch(RegisterNextActivity.class, nextStarted());
        // A password that is too short is refused locally and starts nothing. This screen's toast
        // gives 6-12, while the login toast gives 6-16.
        assertNull(next(regNext, "123", "123"));
        assertEquals("请输入6-12位密码", lastToast());
        next(regNext, "newpass1", "newpass2");
        assertEquals("密码不相同", lastToast());
        next(regNext, "newpass1", "newpass1");
        toast("验证码错误");
        // After the wrong-code reply, the second screen finishes but the first stays, with its
        // countdown reset and no user created.
        later(1600);
        assertTrue(regNext.isFinishing());
        assertFalse(reg.isFinishing());
        assertFalse(app().timering);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertNull(server.store.byPhone("13800000015"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        server.store.addUser("13800000016", "secret1", "mum");
        LoginActivity login = openLogin();
        click(login, R.id.forgetPasswordText);
        ForgetPwActivity forget = launch(ForgetPwActivity.class, nextStarted());
        String code = askCode(forget, "13800000016");
        // reopened during the countdown, the screen shows the same number
        ForgetPwActivity again = launch(ForgetPwActivity.class, new Intent(app(), ForgetPwActivity.class));
        assertEquals("13800000016", ((TextView) again.findViewById(R.id.phoneEdit)).getText().toString());
        click(forget, R.id.nextText);
        ForgetPwNextActivity forgetNext = launch(ForgetPwNextActivity.class, nextStarted());
        // The SMS code travels on to the next screen as key1.
        assertEquals(code, forgetNext.getIntent().getStringExtra("key1"));
        next(forgetNext, "sec&et9", "sec&et9");
        toast("密码修改成功");
        // Both reset screens finish after a delay, so the clock is moved past it.
        later(2100);
        assertTrue(forgetNext.isFinishing());
        assertTrue(forget.isFinishing());
        // only a digest of the new password is kept
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("sec&et9".getBytes(StandardCharsets.UTF_8))),
                SharedPreUtil.getInstance().getValByKeyFromShared("loginPw"));

        // The old password no longer works, and the new one logs in to the baby list.
        type(login, R.id.unEdit, "13800000016");
        type(login, R.id.pwEdit, "secret1");
        click(login, R.id.loginText);
        toast("密码错误");
        assertEquals(DiaryBabyListActivity.class.getName(), started(logIn(login, "13800000016", "sec&et9")));
    }
}
