/*
 * Robolectric tests for the me tab and the screens it leads to: tools, settings, sharing, log-out,
 * profile edits, password and phone changes, messages and web pages. meTab boots the app through
 * StartActivity's dialog into MainActivity, opens the tab and drains pending started intents.
 * Tests then click, take the intent the app started, launch that activity with it and assert on
 * text, toasts, the store's user and message fields, and the stored token. The main field keeps
 * MainActivity's controller so a test can pause and resume it.
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apistub.Store;
import com.ld.babyphoto.adapter.MsgRecycleListAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.StartActivity;
import com.ld.babyphoto.ui.discovery.DiscoveryActivity;
import com.ld.babyphoto.ui.home.picture.PictureTopicDetailActivity;
import com.ld.babyphoto.ui.login.LoginActivity;
import com.ld.babyphoto.ui.me.meInfo.MeUserInfoActivity;
import com.ld.babyphoto.ui.me.meInfo.MeUserInfoModifyActivity;
import com.ld.babyphoto.ui.me.meInfo.ReplaceBindPhoneActivity;
import com.ld.babyphoto.ui.me.meInfo.ReplaceBindPhoneNextActivity;
import com.ld.babyphoto.ui.me.meInfo.ReplacePhoneCheckPwActivity;
import com.ld.babyphoto.ui.message.MsgListActivity;
import com.ld.babyphoto.ui.tool.ToolEatAndDoActivity;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.ui.web.WebFeedBackActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.melvozo.select.crop.PictureCropMain;
import com.melvozo.select.ui.PictureSelectMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.swip.zyswitch.ZySwitch2;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MeTest extends AppTestBase {
    /**
     * Set by meTab in each test, so it is only usable after meTab has run.
     */
    private ActivityController<MainActivity> main;

    /** A signed-in user's start (consent, config, main screen), then the me tab (the tab bar's third item); answers its view. */
    private View meTab(Store.User u) {
        // setAppOpenCount("") runs before StartActivity is built; the test then expects a dialog
        // with the policy submit button and clicks it.
        signIn(u);
        SharedPreUtil.getInstance().setAppOpenCount("");
        Robolectric.buildActivity(StartActivity.class).setup();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.userPowerPolicySubmit));
        // MainActivity is built from the intent that StartActivity started, so it gets the same
        // extras.
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        click(((ViewGroup) main.get().findViewById(R.id.tabLinear)).getChildAt(2));
        // The fragment at index 1 is taken as the me tab's fragment.
        View me = main.get().getSupportFragmentManager().getFragments().get(1).getView();
        // The nickname appearing shows that the user's data has loaded.
        waitFor(() -> text(me, R.id.nameText).equals(u.nickname));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The started-activity queue is empty at this point, so nextStarted in a test sees only
        // what that test's own clicks start.
        return me;
    }

    private Store.User mum() {
        // Every user from mum has one baby with sex 2 and the password secret1.
        Store.User u = server.store.addUser(phone(), "secret1", "小米妈妈");
        server.store.addBaby(u, "小米", "2023-05-01", 2, 1, "妈妈");
        return u;
    }

    /** a phone number no user of the shared stand-in has yet */
    private static String phone() {
        // Pads the store's nextId to 8 digits after 139; for example, nextId 42 gives 13900000042.
        return String.format("139%08d", server.store.nextId);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks the view, then answers the next screen the app starts. */
    private Intent open(View v, Class<?> expected) {
        // Asserts the started class and returns the intent so the caller can pass it to launch.
        click(v);
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A click, then the main looper idles (ButterKnife's click debounce is lifted by a posted task). */
    private void toast(String s) {
        // On timeout the assertion is rethrown with the toast actually shown, so a failure names
        // it.
        try {
            waitFor(() -> s.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + lastToast());
        }
    }

    private View popup() {
        // Returns the content of the most recently shown popup, so it must be read after the click
        // that opens one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The profile row (MeUserInfoActivity) with the given name, once the rows are listed. */
    private View row(MeUserInfoActivity a, String name) {
        // Rows are found by tag and appear only after loading, hence the wait before the lookup.
        waitFor(() -> a.findViewById(R.id.userUiLinear).findViewWithTag(name) != null);
        return a.findViewById(R.id.userUiLinear).findViewWithTag(name);
    }

    private MeUserInfoActivity profile(View me) {
        return launch(MeUserInfoActivity.class, open(me.findViewById(R.id.headImageLinear), MeUserInfoActivity.class));
    }

    /** Logging in on the login screen (as the start opens it) with the phone and password reaches the main screen. */
    private void logsIn(String phone, String pw) {
        // key0 "1" is the extra this login is launched with; success is confirmed by MainActivity
        // being started.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("key0", "1"));
        type(login, R.id.unEdit, phone);
        type(login, R.id.pwEdit, pw);
        open(login.findViewById(R.id.loginText), MainActivity.class);
    }

    @Test
    public void meTabShowsCardBabiesToolsAndBadge() {
        Store.User u = mum();
        // An empty phone makes the bind-phone row visible. A second baby gives two baby entries,
        // and one message from another user gives a badge of 1.
        u.phone = "";
        server.store.addBaby(u, "小豆", "2021-01-01", 1, 1, "妈妈");
        server.store.addMessage(u.id, server.store.addUser(phone(), "secret2", "奶奶"), 1, u.babyid, "赞了");
        View me = meTab(u);
        assertEquals(View.VISIBLE, me.findViewById(R.id.bindPhoneRel).getVisibility());
        waitFor(() -> ((ViewGroup) me.findViewById(R.id.meBabyLinear)).getChildCount() == 2);
        assertEquals("小米", text(((ViewGroup) me.findViewById(R.id.meBabyLinear)).getChildAt(0), R.id.nameText));
        waitFor(() -> me.findViewById(R.id.msgCountText).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me, R.id.msgCountText));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.hintText).getVisibility());

        ViewGroup tools = me.findViewById(R.id.meToolLinear);
        waitFor(() -> tools.getChildCount() == 2);
        ViewGroup first = (ViewGroup) tools.getChildAt(0);
        // The tool entries are addressed by child index in the first row of tools; the first
        // passes key0 "1".
        assertEquals("1", open(first.getChildAt(0), ToolEatAndDoActivity.class).getStringExtra("key0"));
        Intent web = open(first.getChildAt(2), WebCommonActivity.class);
        assertEquals("育儿小贴士", web.getStringExtra("key0"));
        assertEquals(server.baseUrl() + "/page/tips.html", web.getStringExtra("key1"));
        click(first.getChildAt(3));
        // The shop entry starts an intent carrying the page URL as its data, not
        // WebCommonActivity.
        assertEquals(server.baseUrl() + "/page/shop.html", nextStarted().getDataString());
        click(first.getChildAt(4));
        // This entry only toasts, starting no screen.
        assertEquals("功能开发中，敬请期待", lastToast());
        open(((ViewGroup) tools.getChildAt(1)).getChildAt(0), DiscoveryActivity.class);
        open(me.findViewById(R.id.bindPhoneRel), ReplaceBindPhoneActivity.class);
    }

    @Test
    public void meTabSwitchesCacheHelpShareAndLogOut() {
        View me = meTab(mum());
        click(me.findViewById(R.id.autoPlaySwitch));
        // Switching auto-play off stores "0".
        assertEquals("0", SharedPreUtil.getInstance().getAutoPlayVideo());
        click(me.findViewById(R.id.notificationSwitch));
        // The notification switch opens a dialog; after its negative button the switch is expected
        // to end up selected.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor(() -> ((ZySwitch2) me.findViewById(R.id.notificationSwitch)).getIsSelect());
        click(me.findViewById(R.id.meClearBufferView));
        assertEquals("清除缓存完成", lastToast());
        click(me.findViewById(R.id.meStar));
        // Rating opens a market URI for the app's package.
        assertEquals("market://details?id=com.ld.babyphoto", nextStarted().getDataString());

        click(me.findViewById(R.id.meHelpView));
        assertEquals(server.area("config").get("HelpWord").getAsString(), text(popup(), R.id.helpText));
        click(popup().findViewById(R.id.btnOK));

        click(me.findViewById(R.id.meRecommendView));
        assertEquals(View.GONE, popup().findViewById(R.id.jubao).getVisibility());
        // Sums the share counts before sharing, so the wait below can require exactly one more.
        int shares = server.store.shares.values().stream().mapToInt(i -> i).sum();
        click(popup().findViewById(R.id.them_detail_share_wxfriend));
        toast(" 分享成功");
        waitFor(() -> server.store.shares.values().stream().mapToInt(i -> i).sum() == shares + 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        click(me.findViewById(R.id.meZhuxiaoView));
        // Confirming log-out starts LoginActivity and clears the token both in memory and in
        // shared preferences.
        open(popup().findViewById(R.id.btnzhuxiaoOK), LoginActivity.class);
        assertEquals("", AppContext.TOKEN);
        assertEquals("", SharedPreUtil.getInstance().getValByKeyFromShared("token"));
    }

    @Test
    public void profileSavesNicknameSexAvatarBindsWeChatAndLogsOut() throws Exception {
        Store.User u = mum();
        MeUserInfoActivity a = profile(meTab(u));
        // The ID row shows the user id and is disabled.
        assertEquals(String.valueOf(u.id), text(row(a, "ID"), R.id.userEdit));
        assertFalse(row(a, "ID").isEnabled());

        click(row(a, "昵称"));
        ((EditText) row(a, "昵称").findViewById(R.id.userEdit)).setText("米妈&米爸");
        // Setting the text alone saves the nickname; the value contains & and must reach the store
        // unchanged.
        waitFor(() -> u.nickname.equals("米妈&米爸"));
        click(row(a, "性别"));
        // Confirming the sex dialog without changing it is expected to set the user's sex to 1.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> u.sex == 1);

        // Only checks that the selector opens. The crop screen is then launched directly on a
        // 40x30 PNG written to the cache dir, with its folder as the save path.
        open(row(a, "头像"), PictureSelectMain.class);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureCropMain crop = launch(PictureCropMain.class, new Intent().putExtra("imageUrl", png.getPath())
                .putExtra("saveLocalPath", png.getParent()));
        // Clicks the sure button again on each poll until the crop screen finishes, so a click
        // that has no effect is retried.
        waitFor(() -> {
            click(crop.findViewById(R.id.cropSureText));
            return crop.isFinishing();
        });
        toast("头像上传成功");
        assertTrue(u.logo.startsWith(server.baseUrl() + "/files/"));

        click(row(a, "微信"));
        toast("微信绑定成功");
        // Binding sets the user's usid and shows their openname in the WeChat row.
        waitFor(() -> !u.usid.isEmpty() && text(row(a, "微信"), R.id.userEdit).equals(u.openname));

        click(a.findViewById(R.id.exitText));
        assertEquals("", AppContext.TOKEN);
        assertTrue(a.isFinishing());
    }

    private static void clickText(View root, String s) {
        // Clicks the first view with matching text; get(0) throws if none is found.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    @Test
    public void changePasswordChecksThenTheNewOneLogsIn() {
        Store.User u = mum();
        MeUserInfoModifyActivity a = launch(MeUserInfoModifyActivity.class,
                open(row(profile(meTab(u)), "修改密码"), MeUserInfoModifyActivity.class));
        type(a, R.id.oldEdit, "secret1");
        type(a, R.id.newEdit, "newpass1");
        type(a, R.id.okEdit, "newpass2");
        click(a.findViewById(R.id.submitButton));
        // A mismatched confirmation is rejected on the device, so the toast is there at once
        // without waiting.
        assertEquals("新密码和确认密码不相同", lastToast());
        type(a, R.id.okEdit, "newpass1");
        type(a, R.id.oldEdit, "wrong11");
        click(a.findViewById(R.id.submitButton));
        // The wrong old password is rejected by the server, so the toast needs the waiting helper.
        toast("旧密码不正确");
        type(a, R.id.oldEdit, "secret1");
        click(a.findViewById(R.id.submitButton));
        toast("密码修改成功");
        // The store holds the new password, and logging in with it must reach the main screen.
        assertEquals("newpass1", u.password);
        logsIn(u.phone, "newpass1");
    }

    @Test
    public void phoneLoginUserChangesPhoneThenLogsInWithIt() {
        Store.User u = mum();
        MeUserInfoActivity info = profile(meTab(u));
        click(row(info, "手机号"));
        assertEquals("更换手机号", text(popup(), R.id.bindPhone));
        Intent check = open(popup().findViewById(R.id.bindPhone), ReplacePhoneCheckPwActivity.class);
        // The current phone is passed on as key0.
        assertEquals(u.phone, check.getStringExtra("key0"));
        ReplacePhoneCheckPwActivity c = launch(ReplacePhoneCheckPwActivity.class, check);
        type(c, R.id.pwEdit, "wrong11");
        click(c.findViewById(R.id.nextText));
        toast("密码不正确");
        type(c, R.id.pwEdit, "secret1");

        // The correct password leads to the bind screen, which is launched with the intent that
        // click started.
        ReplaceBindPhoneActivity b = launch(ReplaceBindPhoneActivity.class, open(c.findViewById(R.id.nextText), ReplaceBindPhoneActivity.class));
        String newPhone = phone();
        type(b, R.id.phoneEdit, newPhone);
        click(b.findViewById(R.id.nextText));
        // Next without a code is refused before any request.
        assertEquals("请填写验证码", lastToast());
        click(b.findViewById(R.id.getCheckCodeText));
        toast("验证码已发送");
        // The code is read from the store for the new number.
        type(b, R.id.checkCodeEdit, server.store.smsCode(newPhone));

        ReplaceBindPhoneNextActivity n = launch(ReplaceBindPhoneNextActivity.class, open(b.findViewById(R.id.nextText), ReplaceBindPhoneNextActivity.class));
        type(n, R.id.pwEdit, "phone22");
        type(n, R.id.pwRepeatEdit, "phone22");
        click(n.findViewById(R.id.registerButton));
        toast("绑定成功");
        assertEquals(newPhone, u.phone);
        // Idling 1500 ms lets the three screens' delayed finishes run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(c.isFinishing() && b.isFinishing() && n.isFinishing());
        // the profile shows the new number and a second change starts from it
        click(row(info, "手机号"));
        // A second change starts from the new number.
        assertEquals(newPhone, open(popup().findViewById(R.id.bindPhone), ReplacePhoneCheckPwActivity.class).getStringExtra("key0"));
        logsIn(newPhone, "phone22");
    }

    @Test
    public void messagesPageOpenMarkReadAndTheBadgeFollows() {
        Store.User u = mum(), gran = server.store.addUser(phone(), "secret2", "奶奶");
        List<Store.Message> sent = new ArrayList<>();
        // The third argument is what the detail receives as key0; the newest message, i=24, gives
        // "524".
        for (int i = 0; i < 25; i++) sent.add(server.store.addMessage(u.id, gran, 500 + i, u.babyid, "评论" + i));
        View me = meTab(u);
        waitFor(() -> text(me, R.id.msgCountText).equals("25"));
        MsgListActivity a = launch(MsgListActivity.class, open(me.findViewById(R.id.messageLinear), MsgListActivity.class));
        RecyclerView list = a.findViewById(R.id.recycleView);
        MsgRecycleListAdapter adapter = (MsgRecycleListAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 20);
        // Messages are listed newest first, 20 per page.
        assertEquals("评论24", adapter.getData().get(0).getContent());
        int[] added = inserted(adapter);
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitFor(() -> adapter.getData().size() == 25);
        assertEquals(5, added[0]);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Intent detail = open(list.getChildAt(0).findViewById(R.id.rel), PictureTopicDetailActivity.class);
        assertEquals("524", detail.getStringExtra("key0"));
        assertEquals(String.valueOf(u.babyid), detail.getStringExtra("key1"));
        // Opening a message marks only that one read; its neighbour stays unread.
        waitFor(() -> sent.get(24).state == 1);
        assertEquals(0, sent.get(23).state);
        // scrolled away and back, the opened message keeps no unread badge
        for (int p : new int[]{24, 0}) {
            // Scrolling to the far end and back rebinds row 0, so its badge must come from the
            // data and not from a stale view.
            list.scrollToPosition(p);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.countText).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.countText).getVisibility());

        // The bar button marks every message read on the server.
        click(a.findViewById(R.id.barRight));
        toast("已全部标为已读");
        assertTrue(sent.stream().allMatch(m -> m.state == 1));
        // Pausing and resuming main makes the me tab reload its count, after which the badge and
        // the tab hint hide.
        main.pause().resume();
        waitFor(() -> me.findViewById(R.id.msgCountText).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.get().findViewById(R.id.hintText).getVisibility());
    }

    @Test
    public void webPagesLoadWhatTheStandInServesAndTheMenuWorks() throws Exception {
        View me = meTab(mum());
        Intent feedback = open(me.findViewById(R.id.meFeedBackView), WebFeedBackActivity.class);
        assertEquals("意见反馈", feedback.getStringExtra("key0"));
        WebFeedBackActivity f = launch(WebFeedBackActivity.class, feedback);
        String url = shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url.startsWith(server.baseUrl() + "/page/feedback.html?") && url.endsWith("&userid=" + AppContext.TOKEN));
        assertTrue(page(url).contains("<textarea>"));
        Intent policy = open(me.findViewById(R.id.mePolicyView), WebFeedBackActivity.class);
        WebFeedBackActivity p = launch(WebFeedBackActivity.class, policy);
        assertEquals("隐私政策", ((TextView) p.findViewById(R.id.barTitle)).getText().toString());
        assertTrue(page(shadowOf((WebView) p.findViewById(R.id.webview)).getLastLoadedUrl()).contains("隐私政策"));

        String tips = server.baseUrl() + "/page/tips.html";
        WebCommonActivity w = launch(WebCommonActivity.class, new Intent().putExtra("key0", "育儿小贴士").putExtra("key1", tips));
        assertEquals(tips, shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(tips).contains("育儿小贴士"));
        // Each menu action needs the bar button clicked again, since the menu popup closes after
        // use.
        click(w.findViewById(R.id.barRight));
        click(popup().findViewById(R.id.toolFz));
        assertEquals("网址已复制到剪贴板", lastToast());
        ClipboardManager clip = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(tips, clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(w.findViewById(R.id.barRight));
        click(popup().findViewById(R.id.toolOpen));
        assertEquals(tips, nextStarted().getDataString());
        click(w.findViewById(R.id.barRight));
        click(popup().findViewById(R.id.toolShare));
        click(popup().findViewById(R.id.them_detail_share_wxcircle));
        toast(" 分享成功");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
    }

    /**
     * Reads the whole response body and decodes it as UTF-8.
     */
    private static String page(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
