/*
 * Robolectric tests for the baby screens: the baby list, creating and editing a baby, following by
 * invitation code, relatives and their permissions, and the baby detail page. Each test seeds
 * users and babies straight into the test server's store and signs one user in. It then drives the
 * activities with clicks and picker submits, and uses waitFor to let the server's answers arrive
 * on other threads. Finally it checks both the views and the store records that the requests
 * changed. The store field is set by user(), so every test creates its users before touching
 * store.
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import apistub.Store;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.baby.BabyInviteCodeActivity;
import com.ld.babyphoto.ui.baby.BabyInviteRelativeActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.baby.DiaryCreateAndEditBabyActivity;
import com.ld.babyphoto.ui.baby.power.PowerActivity;
import com.ld.babyphoto.ui.baby.power.PowerChangeActivity;
import com.ld.babyphoto.ui.baby.power.RelationActivity;
import com.ld.babyphoto.ui.home.babyDetail.HomeBabyDetailActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.melvozo.select.crop.PictureCropMain;
import com.melvozo.select.ui.PictureSelectMain;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BabyTest extends AppTestBase {
    /**
     * Static and only ever incremented, so every user across all tests in the run gets a distinct
     * phone number (the first is 13900000001); this matters because the server and its store
     * outlive a single test.
     */
    private static long phone = 13900000000L;
    /**
     * Null until the first user() call of a test, then the shared server's store.
     */
    private Store store;

    private Store.User user(String nick) {
        store = server.store;
        // Every seeded user has the password "pw"; the pre-increment means the starting value
        // itself is never used.
        return store.addUser(String.valueOf(++phone), "pw", nick);
    }

    /**
     * Descends by child index in the given order, so child(root, 0, 2) is the third child of the
     * first child; every step but the last must be a ViewGroup or the cast throws.
     */
    private static View child(View v, int... path) {
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    /** The submit button of the picker dialog on screen (its date picker set first when given). */
    private void pick(int... ymd) {
        // A picker dialog must be showing when this is called: if no dialog matches, root stays
        // null and the lookups below fail.
        View root = null;
        // the newest picker on screen: a progress box that a save answer opens may stand above it
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a root whose first child is itself a ViewGroup counts as a picker; because
            // later dialogs in the list overwrite earlier matches, the last showing match wins.
            View r = child(d.findViewById(android.R.id.content), 0);
            if (d.isShowing() && r instanceof ViewGroup && ((ViewGroup) r).getChildAt(0) instanceof ViewGroup) root = r;
        }
        // Callers give a 1-based month and DatePicker wants a 0-based one, so pick(2020, 1, 25)
        // sets month index 0; with no arguments the picker's current values are submitted
        // unchanged.
        if (ymd.length == 3) ((DatePicker) child(root, 1)).updateDate(ymd[0], ymd[1] - 1, ymd[2]);
        // The third child of the root's first child is clicked as the picker's submit button.
        child(root, 0, 2).performClick();
    }

    /** Picks the phone's picture in PictureSelectMain (and crops it when the caller asked for that). */
    private void pickPicture(boolean crop) throws Exception {
        // Granted up front so the selector can read the gallery without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // Puts one real PNG into DCIM so the selector's grid has exactly this picture to show;
        // REPLACE_EXISTING lets a test call this twice, as the detail-page test does.
        Files.copy(Paths.get("src/main/res/drawable/baby_sex_man.png"), new File(dcim, "baby.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        PictureSelectMain select = started(PictureSelectMain.class);
        GridView grid = select.findViewById(R.id.pictureSelectGrid);
        // The grid is filled off the main thread, so its adapter starts empty.
        waitFor(() -> grid.getAdapter().getCount() > 0);
        // A fresh item view for position 0 is built from the adapter and its image tapped, which
        // selects the picture.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_image).performClick();
        click(select.findViewById(R.id.pictureSelectSureText));
        if (crop) {
            PictureCropMain cropper = started(PictureCropMain.class);
            // Confirm is tapped again on each pass until the cropper finishes, since a tap made
            // before the cropper is ready does not close it.
            waitFor(() -> {
                click(cropper.findViewById(R.id.cropSureText));
                return cropper.isFinishing();
            });
        }
        // Delivers the picked or cropped result back to the screen that asked for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row carries the name, which tests use to wait for a row both to appear
     * and to vanish.
     */
    private View babyRow(DiaryBabyListActivity a, String name) {
        LinearLayout list = a.findViewById(R.id.scrollLinear);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.nameText);
            if (t != null && name.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The user owns two babies and follows a third, so the list shows a default row, an owned row
     * and a followed row, each with its own refusal or label.
     */
    @Test
    public void babyListChoosesDefaultRefusesDefaultDeleteAndDeletesAnother() {
        Store.User mum = user("mum"), dad = user("dad");
        Store.Baby first = store.addBaby(mum, "大宝", "2019-05-01", 1, 1, "妈妈");
        store.addBaby(mum, "二宝", "2021-06-01", 2, 1, "妈妈");
        Store.Baby followed = store.addBaby(dad, "表妹", "2020-03-21", 2, 2, "爸爸");
        // Joining as a non-owner is what makes this row read 取消关注 and refuse editing.
        store.join(followed, mum, 3, "亲友");
        signIn(mum);
        DiaryBabyListActivity list = launch(DiaryBabyListActivity.class, new Intent());
        waitFor(() -> babyRow(list, "表妹") != null);
        View row = babyRow(list, "大宝");
        assertEquals("默认宝宝", ((TextView) row.findViewById(R.id.defaultBabyText)).getText().toString());
        assertEquals("白羊座", ((TextView) babyRow(list, "表妹").findViewById(R.id.constellationText)).getText().toString());
        assertEquals("取消关注", ((TextView) babyRow(list, "表妹").findViewById(R.id.deleteText)).getText().toString());
        click(row.findViewById(R.id.deleteText));
        assertEquals("默认宝宝不可删除", lastToast());
        babyRow(list, "表妹").findViewById(R.id.editText).performClick();
        assertEquals("关注的宝宝不可编辑", lastToast());

        babyRow(list, "二宝").findViewById(R.id.deleteText).performClick();
        // Deleting an owned, non-default baby goes through a confirm dialog; the positive button
        // sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> babyRow(list, "二宝") == null && babyRow(list, "大宝") != null);
        // Two remain: the default owned baby and the followed one.
        assertEquals(2, store.babiesOf(mum).size());
        later(1000); // the delete's own reload of the default, which the choice below must not lean on

        // Choosing a new default must update both the local preference and the user's record on
        // the server, then open the main screen.
        babyRow(list, "表妹").findViewById(R.id.defaultBabyLinear).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(String.valueOf(followed.id), SharedPreUtil.getInstance().getBabyDefaultId());
        assertEquals(followed.id, mum.babyid);
        // The server's summary for this user now reports the default baby as followed.
        assertEquals(1, store.simple(mum).get("isfollow").getAsInt());
        launch(MainActivity.class, main);
        later(600);
        // The list closes itself on a delay after opening the main screen, hence the idle time
        // first.
        assertTrue(list.isFinishing());
        later(400);
        // the new main screen keeps the chosen baby's followed flag, birthday and sex
        waitFor(() -> "1".equals(SharedPreUtil.getInstance().getBabyAttention()));
        assertEquals("2020-03-21", SharedPreUtil.getInstance().getBabyBirthDay());
        assertEquals("2", SharedPreUtil.getInstance().getBabySex());
    }

    /**
     * Submit checks the fields in a fixed order, one toast per missing item: name, then birthday,
     * then avatar.
     */
    @Test
    public void addBabyWithPickedAvatarThenEditIt() throws Exception {
        Store.User mum = user("mum");
        store.addBaby(mum, "大宝", "2019-05-01", 1, 1, "妈妈");
        signIn(mum);
        DiaryBabyListActivity list = launch(DiaryBabyListActivity.class, new Intent());
        waitFor(() -> babyRow(list, "大宝") != null);
        click(list.findViewById(R.id.babyAddText));
        DiaryCreateAndEditBabyActivity add = started(DiaryCreateAndEditBabyActivity.class);
        click(add.findViewById(R.id.barRight));
        assertEquals("请输入名字", lastToast());
        ((TextView) add.findViewById(R.id.nameEdit)).setText("二宝");
        click(add.findViewById(R.id.barRight));
        assertEquals("请输入宝宝生日", lastToast());
        click(add.findViewById(R.id.birthText));
        // Picking the birthday also fills in the lunar date and star sign shown below it.
        pick(2020, 1, 25);
        assertEquals("2020-01-25", ((TextView) add.findViewById(R.id.birthText)).getText().toString());
        assertEquals("农历庚子年正月初一", ((TextView) add.findViewById(R.id.nCalendarText)).getText().toString());
        assertEquals("水瓶座", ((TextView) add.findViewById(R.id.constellationText)).getText().toString());
        click(add.findViewById(R.id.barRight));
        assertEquals("请选择宝宝头像", lastToast());
        click(add.findViewById(R.id.sexWomanLinear));
        // Choosing the father link stores 爸爸 as the user's relation to the new baby.
        click(add.findViewById(R.id.connectFatherLinear));
        click(add.findViewById(R.id.addBabyImage));
        pickPicture(true);
        click(add.findViewById(R.id.barRight));
        waitFor(() -> babyRow(list, "二宝") != null);
        later(600);
        assertTrue(add.isFinishing());
        // Index 1 is the baby added after 大宝.
        Store.Baby made = store.babiesOf(mum).get(1);
        assertEquals(2, made.sex);
        assertEquals("2020-01-25", made.birthday);
        // The avatar was uploaded, so the stored picture is a URL under the server's /files/ path.
        assertTrue(made.pic.startsWith(server.baseUrl() + "/files/"));
        assertEquals("爸爸", store.member(made, mum).rname);

        babyRow(list, "二宝").findViewById(R.id.editText).performClick();
        DiaryCreateAndEditBabyActivity edit = started(DiaryCreateAndEditBabyActivity.class);
        TextView name = edit.findViewById(R.id.nameEdit);
        waitFor(() -> "农历庚子年正月初一".equals(((TextView) edit.findViewById(R.id.nCalendarText)).getText().toString()));
        // No height was given at creation, so the edit form shows the height as empty.
        assertEquals("", ((TextView) edit.findViewById(R.id.heightEdit)).getText().toString());
        name.setText("二丫");
        click(edit.findViewById(R.id.barRight));
        waitFor(() -> babyRow(list, "二丫") != null);
        // Saving an edit of the name alone leaves the sex unchanged.
        assertEquals(2, made.sex);
    }

    /**
     * An empty code is refused locally, an unknown code by the server (hence the wait), and a real
     * code makes the user a follower without ownership.
     */
    @Test
    public void followBabyByInvitationCode() {
        Store.User mum = user("mum"), aunt = user("aunt");
        Store.Baby baby = store.addBaby(mum, "大宝", "2019-05-01", 1, 1, "妈妈");
        store.addBaby(aunt, "表哥", "2016-05-01", 1, 1, "妈妈");
        signIn(aunt);
        DiaryBabyListActivity list = launch(DiaryBabyListActivity.class, new Intent());
        waitFor(() -> babyRow(list, "表哥") != null);
        click(list.findViewById(R.id.babyInviteText));
        BabyInviteCodeActivity code = started(BabyInviteCodeActivity.class);
        TextView field = code.findViewById(R.id.editText);
        click(code.findViewById(R.id.submitText));
        assertEquals("请输入邀请码", lastToast());
        field.setText("nosuchcode");
        click(code.findViewById(R.id.submitText));
        waitFor(() -> "邀请码不存在".equals(lastToast()));
        field.setText(baby.invitecode);
        click(code.findViewById(R.id.submitText));
        waitFor(() -> babyRow(list, "大宝") != null);
        later(600);
        assertTrue(code.isFinishing());
        assertFalse(store.member(baby, aunt).owner);
        assertEquals("取消关注", ((TextView) babyRow(list, "大宝").findViewById(R.id.deleteText)).getText().toString());
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void relativesShowSlotsAndInviteGoesToShare() throws Exception {
        Store.User mum = user("mum"), gran = user("gran");
        Store.Baby baby = store.addBaby(mum, "大宝", "2019-05-01", 1, 1, "妈妈");
        store.join(baby, gran, 5, "奶奶");
        signIn(mum);
        BabyInviteRelativeActivity rel = launch(BabyInviteRelativeActivity.class, new Intent());
        LinearLayout rows = rel.findViewById(R.id.hasInviteLinear), all = rel.findViewById(R.id.allRelativeLinear);
        // Two joined rows (the user and the grandmother) and seven relation slots are expected.
        waitFor(() -> rows.getChildCount() == 2 && all.getChildCount() == 7);
        assertEquals("妈妈", ((TextView) rel.findViewById(R.id.inviteText)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.meFlagText).getVisibility());
        assertEquals("奶奶", ((TextView) rows.getChildAt(1).findViewById(R.id.nameText)).getText().toString());
        // The grandmother's row shows her last activity, checked only down to a four-digit year
        // beginning with 20.
        assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.descText)).getText().toString().startsWith("最近: 20"));

        click(rel.findViewById(R.id.inviteView2));
        // The invite popup hides the QQ entry.
        assertEquals(View.INVISIBLE, popup().getContentView().findViewById(R.id.share_qq).getVisibility());
        Field url = Share.class.getDeclaredField("url");
        url.setAccessible(true);
        // The invite link carries the user, the baby, the invitation code and rid=2; any clientid
        // value is accepted.
        assertTrue(((String) url.get(Share.getInstance())).matches(server.baseUrl() + "/page/invite.html\\?userid=" + mum.id + "&babyid="
                + baby.id + "&clientid=[^&]*&invitationCode=" + baby.invitecode + "&rid=2"));
        click(popup().getContentView().findViewById(R.id.them_detail_share_wxfriend));
        // The leading space is part of the expected toast text.
        waitFor(() -> " 分享成功".equals(lastToast()));
        popup().dismiss();
        // A popup built straight from Share shows QQ again, so the hiding belongs to the invite
        // path alone.
        Share.getInstance().getPopupWindow(rel.findViewById(R.id.barBack));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.share_qq).getVisibility());

        // A millisecond time the test expects the grandmother's screen to render as 2020-01-02.
        mum.seen = 1577934000000L;
        signIn(gran);
        BabyInviteRelativeActivity granView = launch(BabyInviteRelativeActivity.class, new Intent());
        TextView time = granView.findViewById(R.id.timeText);
        waitFor(() -> time.getVisibility() == View.VISIBLE);
        assertTrue(time.getText().toString().startsWith("时间:2020-01-02"));
        click(granView.findViewById(R.id.inviteView2));
        // A follower of the baby is refused when inviting others.
        assertEquals("关注的宝宝不能邀请其他人", lastToast());
    }

    @Test
    public void relativeRelationPermissionAndRemoval() {
        Store.User mum = user("mum"), gran = user("gran");
        Store.Baby baby = store.addBaby(mum, "大宝", "2019-05-01", 1, 1, "妈妈");
        Store.Member m = store.join(baby, gran, 5, "奶奶");
        signIn(mum);
        BabyInviteRelativeActivity rel = launch(BabyInviteRelativeActivity.class, new Intent());
        LinearLayout rows = rel.findViewById(R.id.hasInviteLinear);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        PowerActivity power = started(PowerActivity.class);

        click(power.findViewById(R.id.relationLinear));
        RelationActivity relation = started(RelationActivity.class);
        LinearLayout names = relation.findViewById(R.id.scrollLinear);
        waitFor(() -> names.getChildCount() == 7);
        // Slot 5 saves 外婆, stored with relation id 7.
        names.getChildAt(5).performClick();
        waitFor(() -> "外婆".equals(m.rname));
        assertEquals(7, m.rid);
        assertEquals("外婆", ((TextView) power.findViewById(R.id.relationText)).getText().toString());

        click(power.findViewById(R.id.relationLinear));
        RelationActivity other = started(RelationActivity.class);
        LinearLayout names2 = other.findViewById(R.id.scrollLinear);
        waitFor(() -> names2.getChildCount() == 7);
        // Slot 6 takes free text: empty text is refused, and entered text is saved with relation
        // id 3.
        names2.getChildAt(6).performClick();
        click(other.findViewById(R.id.saveText));
        assertEquals("请输入您的关系", lastToast());
        ((TextView) names2.getChildAt(6).findViewById(R.id.editText)).setText("干妈&干爹");
        click(other.findViewById(R.id.saveText));
        waitFor(() -> "干妈&干爹".equals(m.rname));
        assertEquals(3, m.rid);

        click(power.findViewById(R.id.powerLinear));
        PowerChangeActivity change = started(PowerChangeActivity.class);
        // The look-only choice sets the member's authority to 1.
        click(change.findViewById(R.id.lookLinear));
        waitFor(() -> m.authority == 1);

        // Removing the relative sends the user back to the baby list with key0 "1", deletes the
        // membership and resets the grandmother's default baby to 0.
        click(power.findViewById(R.id.deleteText));
        Intent next = nextStarted();
        assertEquals(DiaryBabyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key0"));
        assertNull(store.member(baby, gran));
        assertEquals(0, gran.babyid);
        later(600);
        assertTrue(power.isFinishing() && rel.isFinishing());
    }

    @Test
    public void babyInfoInlineEditsHeadPictureAndCover() throws Exception {
        Store.User mum = user("mum");
        Store.Baby baby = store.addBaby(mum, "大宝", "2019-05-01", 2, 1, "妈妈");
        // A one-byte file gives the baby a head picture URL on the server before the page opens.
        baby.pic = server.save("head.png", new byte[1]);
        signIn(mum);
        HomeBabyDetailActivity info = launch(HomeBabyDetailActivity.class, new Intent());
        TextView height = info.findViewById(R.id.heightText);
        waitFor(() -> "未填写".equals(height.getText().toString()));
        assertEquals("女宝", ((TextView) info.findViewById(R.id.sexText)).getText().toString());
        click(info.findViewById(R.id.sexText));
        // Each picker is submitted at its starting values: sex becomes 1, height 30.0, weight 1.0
        // and time 0:0.
        pick();
        waitFor(() -> baby.sex == 1);
        click(info.findViewById(R.id.heightLinear));
        pick();
        waitFor(() -> "30.0".equals(baby.height));
        click(info.findViewById(R.id.weightLinear));
        pick();
        waitFor(() -> "1.0".equals(baby.weight));
        click(info.findViewById(R.id.timeText));
        pick();
        waitFor(() -> "0:0".equals(baby.strtime));
        click(info.findViewById(R.id.birthLinear));
        pick(2019, 2, 4);
        waitFor(() -> "2019-02-04".equals(baby.birthday));
        assertEquals("农历戊戌年腊月三十  水瓶座", ((TextView) info.findViewById(R.id.lunarText)).getText().toString());
        ((TextView) info.findViewById(R.id.nickNameEdit)).setText("小公主");
        waitFor(() -> "小公主".equals(baby.name));

        click(info.findViewById(R.id.headImage));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.photoText).performClick();
        pickPicture(true);
        // A cropped head picture is uploaded under a name carrying crop_.
        waitFor(() -> baby.pic.matches(".*/files/\\d+-crop_.*"));

        click(info.findViewById(R.id.headBgImage));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photoText).performClick();
        // The cover is not cropped, so its uploaded name keeps the picked file's name and is also
        // stored in the preferences.
        pickPicture(false);
        waitFor(() -> baby.background_pic.endsWith("baby.png") && !SharedPreUtil.getInstance().getBabyBgPic().isEmpty());
        assertEquals(baby.background_pic, SharedPreUtil.getInstance().getBabyBgPic());
    }
}
