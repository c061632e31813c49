/*
 * Exercises the album screens end to end under Robolectric against records put straight into
 * server.store. It covers the main feed and its header, publishing pictures and a video, post
 * detail with comments, likes, replies and reports, the cloud album and the picture viewer.
 * Helpers build users, babies, posts and comments in the store, PNG files on the JVM side and the
 * picker's broadcast. home() signs a user in and opens MainActivity with its feed loaded and laid
 * out. launch is overridden to keep every controller, so destroyFinished can destroy finished
 * screens before the same screen is opened again.
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import apistub.Store;
import com.google.gson.Gson;
import com.ld.babyphoto.adapter.PicTopicCommonRecycleListAdapter;
import com.ld.babyphoto.adapter.RecyclePullAdapter;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.babyphoto.been.recycleViewPull.RecyclePull;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.ui.StartActivity;
import com.ld.babyphoto.ui.baby.BabyInviteRelativeActivity;
import com.ld.babyphoto.ui.home.babyDetail.HomeBabyDetailActivity;
import com.ld.babyphoto.ui.home.cloudPicture.CloudPicActivity;
import com.ld.babyphoto.ui.home.cloudPicture.CloudPicListActivity;
import com.ld.babyphoto.ui.home.heightWeightChart.HeightWeightChartActivity;
import com.ld.babyphoto.ui.home.picture.PictureTopicDetailActivity;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalActivity;
import com.ld.babyphoto.ui.picCreate.SeeRangeActivity;
import com.ld.babyphoto.ui.picCreate.TimeSelectActivity;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;
import com.ld.babyphoto.ui.web.WebFeedBackActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.melvozo.select.ui.PictureSelectMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zy.photoview.PictureScaleActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AlbumTest extends AppTestBase {
    /**
     * Static, so it keeps counting across tests and each user gets a phone number not used before
     * in the run.
     */
    private static long phone = 13700000000L;
    private Store store;
    /**
     * Every controller launch builds, kept so destroyFinished can take finished activities through
     * their lifecycle.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void fresh() throws Exception {
        store = server.store;
    }

    /** A user with a default baby (as mother) or, given a baby, a grandparent of it. */
    private Store.User user(String nick, Store.Baby... of) {
        Store.User u = store.addUser(String.valueOf(++phone), "pw", nick);
        // Without a baby argument the user gets a new baby born 2023-01-15; the age texts checked
        // below count from that date.
        if (of.length == 0) store.addBaby(u, "小宝", "2023-01-15", 1, 1, "妈妈");
        else store.join(of[0], u, 5, nick);
        return u;
    }

    private Store.Baby baby(Store.User u) {
        // Resolves the user's babyid to the stored baby.
        return store.babies.get(u.babyid);
    }

    /** A post of u's default baby recorded on day, with n pictures. */
    private Store.Post post(Store.User u, String title, String day, int n) throws Exception {
        Store.Post p = new Store.Post();
        p.id = store.id();
        p.babyId = u.babyid;
        p.userId = u.id;
        p.title = title;
        p.recordTime = day;
        p.publishTime = day + " 10:00";
        for (int i = 0; i < n; i++) {
            Store.Pic x = new Store.Pic();
            x.id = store.id();
            // Each picture is a 100x100 PNG saved on the server. The returned url later turns up
            // as a view tag in the cloud grid.
            x.url = server.save("p.png", Files.readAllBytes(png("p.png", 100, 100).toPath()));
            x.width = x.height = 100;
            p.pics.add(x);
        }
        // Stored directly, so the app sees the post only on its next feed load.
        store.posts.put(p.id, p);
        return p;
    }

    private List<Store.Post> posts(Store.User u) {
        List<Store.Post> list = new ArrayList<>();
        // Posts are matched by the author's default baby, the one each post was filed under.
        for (Store.Post p : store.posts.values()) if (p.babyId == u.babyid) list.add(p);
        return list;
    }

    private Store.Comment comment(Store.Post p, Store.User u, String text) {
        Store.Comment c = new Store.Comment();
        c.id = store.id();
        c.userId = u.id;
        c.content = text;
        // Leaves cid unset, unlike the reply checked later, whose cid is the answered comment's
        // id.
        p.comments.add(c);
        return c;
    }

    private File png(String name, int w, int h) throws Exception {
        File f = new File(app().getCacheDir(), name);
        // ImageIO writes a real PNG on the JVM side; a blank image of the asked size is enough for
        // decoding and size checks.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Hands paths back the way the picker does. */
    private void picked(String... paths) {
        Intent i = new Intent("com.melvozo.select");
        // The paths go out as a JSON array under "dataStr"; later(0) then lets the main looper
        // deliver the broadcast to the screen waiting for a pick.
        i.putExtra("dataStr", new Gson().toJson(paths));
        LocalBroadcastManager.getInstance(app()).sendBroadcast(i);
        later(0);
    }

    @Override
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Same as a normal build-and-setup, but remembers the controller.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys the activities that finished, as Android does. */
    private void destroyFinished() {
        // Goes through pause, stop and destroy in lifecycle order, and only for activities that
        // finished but are not yet destroyed.
        for (ActivityController<?> c : opened) if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
    }

    private String next() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Empties the started-activity queue, so the next check sees only activities started after
     * this point.
     */
    private void drainStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static RecyclerView laidOut(RecyclerView r) {
        // Measuring at 1080x5000 and laying out makes the RecyclerView create and bind its child
        // rows, which row() and getChildAt lookups need.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 5000);
        return r;
    }

    /** The main screen the start screen opens for the signed-in user, once the feed has rows (or is known empty). */
    private MainActivity home(Store.User u) {
        signIn(u);
        launch(StartActivity.class, new Intent());
        MainActivity main = started(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycleView);
        // Waits for the baby name as well as the first page, whether that page brought rows or
        // only a footer.
        waitFor(() -> !text(main, R.id.nameText).isEmpty() && (feed(main).getData().size() > 0 || feed(main).getFooterLayoutCount() > 0));
        // Startup may have started other screens too; clearing them leaves next() for what the
        // test itself starts.
        drainStarted();
        laidOut(list);
        return main;
    }

    private static PicTopicCommonRecycleListAdapter feed(Activity main) {
        return (PicTopicCommonRecycleListAdapter) ((RecyclerView) main.findViewById(R.id.recycleView)).getAdapter();
    }

    /** The feed row of the post (its circleDetailRel). */
    private static View row(Activity main, Store.Post p) {
        RecyclerView list = laidOut(main.findViewById(R.id.recycleView));
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(R.id.circleDetailRel);
            // Each row's circleDetailRel carries the post id as its tag; comparing both as strings
            // works whatever type the tag holds.
            if (v != null && String.valueOf(p.id).equals(String.valueOf(v.getTag()))) return v;
        }
        throw new AssertionError("no row for post " + p.id);
    }

    @Test
    public void mainTabsCreateButtonAndBadge() {
        Store.User mum = user("mum");
        MainActivity main = home(mum);
        ViewGroup tabs = main.findViewById(R.id.tabLinear);
        // Child 2 of the tab bar hides the home fragment and child 0 shows it again; later(500)
        // lets each switch settle.
        tabs.getChildAt(2).performClick();
        later(500);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        tabs.getChildAt(0).performClick();
        later(500);
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
        laidOut(main.findViewById(R.id.recycleView));
        click(main.findViewById(R.id.homeCreatePicText));
        assertEquals(PictureSelectMain.class.getName(), next());

        click(main.findViewById(R.id.tabCreateText));
        Intent pick = nextStarted();
        assertEquals(PictureSelectMain.class.getName(), pick.getComponent().getClassName());
        // The "+" tab opens the picker with fileType 0 and at most 9 items.
        assertEquals(0, pick.getIntExtra("fileType", -1));
        assertEquals(9, pick.getIntExtra("maxCount", 0));
        // Once picIsUpload is "1", the "+" tab goes straight to the creator instead of the picker.
        SharedPreUtil.getInstance().setPicIsUpload("1");
        click(main.findViewById(R.id.tabCreateText));
        assertEquals(TopicCreatePictureActivity.class.getName(), next());

        // An event with code 12 and value 3 shows the hintText badge; the same event with 0 hides
        // it again.
        EventBus.getDefault().post(new MessageEvent<>(12, null, 3));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hintText).getVisibility());
        EventBus.getDefault().post(new MessageEvent<>(12, null, 0));
        assertEquals(View.GONE, main.findViewById(R.id.hintText).getVisibility());

        Store.User gran = user("奶奶", baby(mum));
        // A member whose authority is set to 1 gets a refusal toast from the "+" tab instead of a
        // new screen.
        store.member(baby(mum), gran).authority = 1;
        MainActivity viewer = home(gran);
        click(viewer.findViewById(R.id.tabCreateText));
        assertEquals("您没有发相片的权限哦", lastToast());
    }

    @Test
    public void homeFeedHeaderPagingAndLinks() throws Exception {
        Store.User mum = user("mum");
        user("奶奶", baby(mum));
        // 25 posts on days 10 to 18 of March, one picture each: enough for a full first page of 20
        // and a second page of 5.
        for (int i = 1; i <= 25; i++) post(mum, "第" + i + "篇", "2024-03-" + (10 + i % 9), 1);
        MainActivity main = home(mum);
        assertEquals("小宝", text(main, R.id.nameText));
        assertEquals("2位亲友", text(main, R.id.personCountText));
        assertEquals("妈妈已守护", text(main, R.id.protectText2));
        List<PictureTopicItem> rows = feed(main).getData();
        assertEquals(20, rows.size());
        assertEquals("第25篇", rows.get(0).getTitle());
        // Worked age: the newest post is dated 2024-03-17 (25 mod 9 is 7). For a baby born
        // 2023-01-15 that is 1 year, 2 months and 2 days.
        assertEquals("宝宝1岁2个月2天", text(row(main, store.posts.get(rows.get(0).getId())), R.id.dayText));
        SmartRefreshLayout refresh = main.findViewById(R.id.smartRefreshLayout);
        // added[0] counts the rows the adapter inserts from here on; the second page brings 5.
        int[] added = inserted(feed(main));
        refresh.autoLoadMore();
        waitFor(() -> rows.size() == 25);
        assertEquals(5, added[0]);
        refresh.autoLoadMore();
        // A third load finds nothing left and shows the no-data toast; a refresh then drops back
        // to the first 20 rows.
        waitFor(() -> main.getString(R.string.no_data_hint).equals(lastToast()));
        refresh.autoRefresh();
        waitFor(() -> rows.size() == 20);

        // Each header view paired with the screen its click opens.
        Object[][] links = {{R.id.headImage, HomeBabyDetailActivity.class}, {R.id.personCountText, BabyInviteRelativeActivity.class},
                {R.id.inviteText, BabyInviteRelativeActivity.class}, {R.id.heightWeightText, HeightWeightChartActivity.class},
                {R.id.cloudPicText, CloudPicActivity.class}, {R.id.vaccineText, VaccineAndPhysicalActivity.class}};
        for (Object[] l : links) {
            click(main.findViewById((Integer) l[0]));
            assertEquals(((Class<?>) l[1]).getName(), next());
        }
        click(main.findViewById(R.id.physicalText));
        assertEquals("1", nextStarted().getStringExtra("key0"));
        click(main.findViewById(R.id.protectText));
        // For mum, tapping protectText shows a popup, which is dismissed before the next check.
        assertTrue(pop().isShowing());
        pop().dismiss();

        // neither parent has joined: each label invites its own parent (1 mother, 2 father)
        Store.User gran = store.addUser(String.valueOf(++phone), "pw", "奶奶");
        store.addBaby(gran, "二宝", "2023-01-15", 1, 5, "奶奶");
        MainActivity granMain = home(gran);
        // Share keeps the invite link in a private field, so it is read by reflection to see which
        // parent each label invites.
        Field url = Share.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("爸爸未守护", text(granMain, R.id.protectText));
        click(granMain.findViewById(R.id.protectText));
        assertTrue(((String) url.get(Share.getInstance())).endsWith("&rid=2"));
        assertEquals("妈妈未守护", text(granMain, R.id.protectText2));
        click(granMain.findViewById(R.id.protectText2));
        assertTrue(((String) url.get(Share.getInstance())).endsWith("&rid=1"));
    }

    @Test
    public void likeUnlikeAndCommentFromTheFeed() throws Exception {
        Store.User mum = user("mum"), gran = user("奶奶", baby(mum));
        Store.Post p = post(mum, "公园", "2024-05-01", 2);
        MainActivity main = home(gran);
        // zanCountText likes the post and zanImage on the same row unlikes it; the row's like text
        // follows the store.
        click(row(main, p).findViewById(R.id.zanCountText));
        waitFor(() -> p.likes.contains(gran.id));
        assertEquals("1赞", text(row(main, p), R.id.zanText));
        click(row(main, p).findViewById(R.id.zanImage));
        waitFor(() -> p.likes.isEmpty());
        assertEquals("0赞", text(row(main, p), R.id.zanText));
        // The unlike also empties the row's list of liking users.
        assertTrue(feed(main).getData().get(0).getListUpUser().isEmpty());

        EditText edit = row(main, p).findViewById(R.id.editText);
        // An empty comment sent from the keyboard changes nothing: the count stays 0 and no reply
        // line is added.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(0, feed(main).getData().get(0).getCommentcount());
        assertEquals(0, ((ViewGroup) row(main, p).findViewById(R.id.replyLinear)).getChildCount());
        edit.setText("真可爱");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> p.comments.size() == 1);
        assertEquals("真可爱", p.comments.get(0).content);
        // The store now holds two messages whose userId is mum's.
        assertEquals(2, store.messages.stream().filter(m -> m.userId == mum.id).count());
        // The new comment shows in the feed row as nick, colon and text.
        assertEquals("奶奶: 真可爱", text(((ViewGroup) row(main, p).findViewById(R.id.replyLinear)).getChildAt(0), R.id.replyItemText));
    }

    /** Picks the phone's pictures with the picker MainActivity's "+" opens; the creator then opens. */
    private TopicCreatePictureActivity pickAndCreate(MainActivity main, int count) {
        click(main.findViewById(R.id.tabCreateText));
        PictureSelectMain select = started(PictureSelectMain.class);
        GridView grid = select.findViewById(R.id.pictureSelectGrid);
        // The picker must list exactly the two DCIM files before any is tapped; items are tapped
        // in grid order.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // getView with no convert view builds a fresh cell for each index, and clicking its image
        // selects that item.
        for (int i = 0; i < count; i++) grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
        select.findViewById(R.id.pictureSelectSureText).performClick();
        // later(200) leaves time for the creator to be started after confirming.
        later(200);
        return started(TopicCreatePictureActivity.class);
    }

    @Test
    public void publishPickedPhotosFromASavedDraft() throws Exception {
        Store.User mum = user("mum");
        MainActivity main = home(mum);
        // Read permission lets the picker scan shared storage. a.png is 120x80 and b.png is 60x90,
        // which the post's sizes are checked against.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Files.copy(png("a.png", 120, 80).toPath(), new File(dcim, "a.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(png("b.png", 60, 90).toPath(), new File(dcim, "b.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        TopicCreatePictureActivity create = pickAndCreate(main, 2);
        ((TextView) create.findViewById(R.id.titleEdit)).setText("第一次游泳");
        ((TextView) create.findViewById(R.id.contentEdit)).setText("不怕水");
        click(create.findViewById(R.id.seeRel));
        SeeRangeActivity range = started(SeeRangeActivity.class);
        click(range.findViewById(R.id.selfRel));
        click(range.findViewById(R.id.barRight));
        assertEquals("仅自己", text(create, R.id.seeText));
        click(create.findViewById(R.id.timeRel));
        click(started(TimeSelectActivity.class).findViewById(R.id.selfSelectTimeRel));
        // The date dialog's content has a first child whose third child confirms, and a DatePicker
        // as its second child. Month 5 is June because DatePicker months start at 0, which gives
        // 2024-06-01.
        View picker = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) ((ViewGroup) picker).getChildAt(1)).updateDate(2024, 5, 1);
        ((ViewGroup) ((ViewGroup) picker).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("2024-06-01", text(create, R.id.timeText));
        click(create.findViewById(R.id.barBack));
        // Leaving with back and accepting the dialog keeps the draft, and the creator finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
        assertTrue(create.isFinishing());

        // The "+" tab now opens the creator directly, with the draft's title restored.
        click(main.findViewById(R.id.tabCreateText));
        create = started(TopicCreatePictureActivity.class);
        assertEquals("第一次游泳", text(create, R.id.titleEdit));
        click(create.findViewById(R.id.barRight));
        waitFor(() -> posts(mum).size() == 1 && feed(main).getData().size() == 1);
        Store.Post p = posts(mum).get(0);
        assertEquals("不怕水", p.content);
        // The self-only range reaches the server as open 1, and the chosen date as recordTime.
        assertEquals(1, p.open);
        assertEquals("2024-06-01", p.recordTime);
        // Widths are summed so the check holds in either picture order: 120 + 60.
        assertEquals(120 + 60, p.pics.get(0).width + p.pics.get(1).width);
        later(600);
        assertTrue(create.isFinishing());
        // Destroying the finished creator first keeps it from being mistaken for the new one. The
        // new creator's empty title shows that publishing cleared the draft.
        destroyFinished();
        assertEquals("", text(pickAndCreate(main, 1), R.id.titleEdit));

        click(main.findViewById(R.id.cloudPicText));
        CloudPicActivity cloud = started(CloudPicActivity.class);
        waitFor(() -> cloud.findViewById(R.id.totalCountText) != null && text(cloud, R.id.totalCountText).equals("共2张照片/视频"));
    }

    @Test
    public void publishRefusesNoPictureAndRecoversFromARejectedUpload() throws Exception {
        Store.User mum = user("mum");
        signIn(mum);
        // Opened with no picked media, so publishing is refused before anything is uploaded.
        TopicCreatePictureActivity create = launch(TopicCreatePictureActivity.class, new Intent());
        click(create.findViewById(R.id.barRight));
        assertEquals("请添加图片", lastToast());
        RecyclerView tiles = create.findViewById(R.id.recyclerView);
        click(laidOut(tiles).findViewById(R.id.addImageRel));
        popup().findViewById(R.id.uploadImageView).performClick();
        assertEquals(1, nextStarted().getIntExtra("fileType", -1));
        File bad = new File(create.getCacheDir(), "bad.png");
        // A file whose bytes are text, not an image.
        Files.write(bad.toPath(), "not a picture".getBytes());
        picked(png("good.png", 40, 40).getPath(), bad.getPath());
        laidOut(tiles);
        click(create.findViewById(R.id.barRight));
        List<RecyclePull> data = ((RecyclePullAdapter) tiles.getAdapter()).getData();
        // The readable picture's tile reaches status 2 and the bad file's tile status 3; with one
        // failure, no post is created.
        waitFor(() -> data.get(0).getStatus() == 2 && data.get(1).getStatus() == 3);
        assertTrue(posts(mum).isEmpty());
        // Removing the failed tile with its close button lets the next publish go through with the
        // one good picture.
        click(laidOut(tiles).getChildAt(1).findViewById(R.id.closeImage));
        click(create.findViewById(R.id.barRight));
        waitFor(() -> posts(mum).size() == 1);
        assertEquals(1, posts(mum).get(0).pics.size());
    }

    /** The detail screen of the post, opened from its feed row. */
    private PictureTopicDetailActivity detail(MainActivity main, Store.Post p) {
        click(row(main, p));
        PictureTopicDetailActivity d = started(PictureTopicDetailActivity.class);
        // Ready once the count text matches and linear has more children than its first. With 21
        // comments that means at least 2 children; with none, at least 1.
        waitFor(() -> text(d, R.id.commentCountText).equals("全部评论 " + p.comments.size()) && ((ViewGroup) d.findViewById(R.id.linear)).getChildCount() > Math.min(p.comments.size(), 1));
        return d;
    }

    private PopupWindow pop() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    private View popup() {
        return pop().getContentView();
    }

    @Test
    public void postDetailWithCommentPagingLikesReplyReportShareAndViewer() throws Exception {
        Store.User mum = user("mum"), gran = user("奶奶", baby(mum));
        Store.Post p = post(mum, "公园", "2024-05-01", 2);
        // 21 comments, one more than the first page shows.
        for (int i = 0; i < 21; i++) comment(p, mum, "评论" + i);
        MainActivity main = home(gran);
        PictureTopicDetailActivity d = detail(main, p);
        LinearLayout linear = d.findViewById(R.id.linear);
        assertEquals("妈妈", text(d, R.id.nameText));
        assertEquals("公园", text(d, R.id.titleContentText));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.contentLinear)).getChildCount());
        // linear holds one leading child plus the 20 newest comments, so child 1 is "评论20";
        // loading more adds the 21st.
        assertEquals(21, linear.getChildCount());
        assertEquals("评论20", text(linear.getChildAt(1), R.id.evaText));
        ((SmartRefreshLayout) d.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitFor(() -> linear.getChildCount() == 22);

        click(d.findViewById(R.id.replyZanLinear));
        waitFor(() -> p.likes.contains(gran.id));
        // The post like shows both on the detail screen and on the feed row.
        assertEquals("1", text(d, R.id.zanText));
        assertEquals("1赞", text(row(main, p), R.id.zanText));
        Store.Comment top = p.comments.get(20);
        linear.getChildAt(1).findViewById(R.id.evaZanText).performClick();
        waitFor(() -> top.likes.contains(gran.id));
        linear.getChildAt(1).findViewById(R.id.evaZanText).performClick();
        // A second like on the same comment is refused with a toast.
        assertEquals("您已经点过赞啦", lastToast());

        linear.getChildAt(1).findViewById(R.id.replyClickLinear).performClick();
        ((EditText) popup().findViewById(R.id.replayEdit)).setText("谢谢");
        popup().findViewById(R.id.replySubmitLinear).performClick();
        waitFor(() -> p.comments.size() == 22 && ((ViewGroup) linear.getChildAt(1).findViewById(R.id.replyLinear)).getChildCount() == 1);
        // The reply is stored as a new comment whose cid is the answered comment's id. It appears
        // under that comment as nick, "回复:" and the text.
        assertEquals(top.id, p.comments.get(21).cid);
        assertEquals("奶奶 回复:谢谢", text(linear.getChildAt(1), R.id.replyItemText));

        linear.getChildAt(1).findViewById(R.id.jubaoText).performClick();
        Intent report = nextStarted();
        assertEquals(WebFeedBackActivity.class.getName(), report.getComponent().getClassName());
        // Reporting a comment opens the feedback page with that comment's id as tid and cmmtid 0;
        // the share popup's report uses the post's id instead.
        assertTrue(report.getStringExtra("key1").endsWith("tid=" + top.id + "&cmmtid=0"));
        click(d.findViewById(R.id.replyShareLinear));
        assertTrue(pop().isShowing());
        popup().findViewById(R.id.jubao).performClick();
        assertTrue(nextStarted().getStringExtra("key1").endsWith("tid=" + p.id + "&cmmtid=0"));
        click(popup().findViewById(R.id.them_detail_share_wxfriend));
        // Sharing to a friend is recorded in the store under the post id as text.
        waitFor(() -> store.shares.containsKey(String.valueOf(p.id)));
        pop().dismiss();
        ((SmartRefreshLayout) d.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        later(0);
        // A refresh drops the extra comment page: back to 21 children and both pictures.
        waitFor(() -> linear.getChildCount() == 21 && ((ViewGroup) d.findViewById(R.id.contentLinear)).getChildCount() == 2);

        ((ViewGroup) d.findViewById(R.id.contentLinear)).getChildAt(1).performClick();
        PictureScaleActivity viewer = started(PictureScaleActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.scaleRecycleView);
        assertEquals(2, pages.getAdapter().getItemCount());
        // Opened from a picture, the viewer has one page per picture and no action bar.
        assertEquals(View.GONE, viewer.findViewById(R.id.scaleOpsLinear).getVisibility());
    }

    @Test
    public void commentWithPictureRefusesEmptyTextAndARejectedPicture() throws Exception {
        Store.User mum = user("mum");
        Store.Post p = post(mum, "公园", "2024-05-01", 1);
        MainActivity main = home(mum);
        PictureTopicDetailActivity d = detail(main, p);
        click(d.findViewById(R.id.replyText));
        // Submitting with no text is refused before anything else.
        popup().findViewById(R.id.replySubmitLinear).performClick();
        assertEquals("请输入文字信息", lastToast());
        popup().findViewById(R.id.replyChoiceImageLinear).performClick();
        // The comment's picture picker allows a single item.
        assertEquals(1, nextStarted().getIntExtra("maxCount", 0));
        File bad = new File(d.getCacheDir(), "bad.jpg");
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        picked(bad.getPath());
        ((EditText) popup().findViewById(R.id.replayEdit)).setText("看这张");
        popup().findViewById(R.id.replySubmitLinear).performClick();
        // A three-byte file fails the picture upload, and the comment is not posted.
        waitFor(() -> "图片上传异常".equals(lastToast()));
        assertTrue(p.comments.isEmpty());

        picked(png("c.png", 30, 30).getPath());
        popup().findViewById(R.id.replySubmitLinear).performClick();
        waitFor(() -> p.comments.size() == 1 && ((ViewGroup) d.findViewById(R.id.linear)).getChildCount() == 2);
        // With a real PNG the comment is posted, with its picture served from the server's /files/
        // path.
        assertTrue(p.comments.get(0).pic.startsWith(server.baseUrl() + "/files/"));
        assertEquals("看这张", p.comments.get(0).content);
        assertEquals("全部评论 1", text(d, R.id.commentCountText));
        assertEquals("妈妈: 看这张", text(((ViewGroup) row(main, p).findViewById(R.id.replyLinear)).getChildAt(0), R.id.replyItemText));
    }

    @Test
    public void cloudAlbumByMonthDeleteFromViewerAndChooseCover() throws Exception {
        Store.User mum = user("mum");
        // Six pictures in all: five in May 2024 and one in December 2023.
        post(mum, "五一", "2024-05-01", 4);
        Store.Post may20 = post(mum, "散步", "2024-05-20", 1);
        post(mum, "圣诞", "2023-12-25", 1);
        click(home(mum).findViewById(R.id.cloudPicText));
        CloudPicActivity cloud = started(CloudPicActivity.class);
        LinearLayout years = cloud.findViewById(R.id.scrollLinear);
        waitFor(() -> years.getChildCount() == 3);
        // The first row totals all 6 pictures and the 2024 row 5. The 2024 age matches 2024-05-20,
        // that year's latest record day, for a baby born 2023-01-15: 1 year, 4 months and 5 days.
        assertEquals("共6张照片/视频", text(years.getChildAt(0), R.id.totalCountText));
        assertEquals("2024", text(years.getChildAt(1), R.id.timeText));
        assertEquals("共5张照片/视频", text(years.getChildAt(1), R.id.totalCountText));
        assertEquals("1岁4个月5天", text(years.getChildAt(1), R.id.ageText));
        click(years.getChildAt(1).findViewById(R.id.linear));
        CloudPicListActivity month = started(CloudPicListActivity.class);
        RecyclerView grid = month.findViewById(R.id.recycleView);
        // The year grid reports 10 items for its 5 pictures, and 5 once one picture is deleted.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        laidOut(grid).findViewWithTag(may20.pics.get(0).url).performClick();
        Intent view = nextStarted();
        assertTrue(view.getBooleanExtra("allowDelete", false));
        // The cloud grid opens the viewer with delete allowed and the tapped picture as page "0".
        assertEquals("0", view.getStringExtra("position"));
        PictureScaleActivity viewer = launch(PictureScaleActivity.class, view);
        // Delete in the viewer leads to the picture being removed from the store, the grid
        // shrinking and a success toast.
        viewer.findViewById(R.id.scaleDeleteText).performClick();
        waitFor(() -> may20.pics.isEmpty() && grid.getAdapter().getItemCount() == 5);
        assertEquals("删除成功", lastToast());

        launch(HomeBabyDetailActivity.class, new Intent());
        // Clears whatever HomeBabyDetailActivity started on opening, so the popup's screen is the
        // next one seen.
        drainStarted();
        click(opened.get(opened.size() - 1).get().findViewById(R.id.changeBgText));
        popup().findViewById(R.id.cloudText).performClick();
        CloudPicActivity cover = started(CloudPicActivity.class);
        // Opened from the background popup, the cloud album carries key0 "1". Picking a cell there
        // sets the baby's background_pic to that cell's url and finishes both album screens.
        assertEquals("1", cover.getIntent().getStringExtra("key0"));
        LinearLayout all = cover.findViewById(R.id.scrollLinear);
        waitFor(() -> all.getChildCount() == 3);
        click(all.getChildAt(0).findViewById(R.id.linear));
        CloudPicListActivity pick = started(CloudPicListActivity.class);
        RecyclerView cells = pick.findViewById(R.id.recycleView);
        waitFor(() -> cells.getAdapter().getItemCount() > 0);
        // Child 1 of the grid is tapped; its rootRel tag holds the picture url.
        laidOut(cells).getChildAt(1).findViewById(R.id.rootRel).performClick();
        String url = (String) laidOut(cells).getChildAt(1).findViewById(R.id.rootRel).getTag();
        waitFor(() -> url.equals(baby(mum).background_pic));
        assertTrue(cover.isFinishing() && pick.isFinishing());
    }

    @Test
    public void publishAVideoAndPlayItFromTheFeed() throws Exception {
        Store.User mum = user("mum");
        MainActivity main = home(mum);
        click(main.findViewById(R.id.tabCreateText));
        nextStarted();
        File mp4 = new File(main.getCacheDir(), "v.mp4");
        // A 92-byte file holding one MP4 tkhd box: the size 92, the type, then width 640 and
        // height 360 at offsets 84 and 88 as 16.16 fixed-point values, where a version-0 tkhd
        // keeps them.
        ByteBuffer box = ByteBuffer.allocate(92).putInt(92).put("tkhd".getBytes());
        Files.write(mp4.toPath(), box.putInt(84, 640 << 16).putInt(88, 360 << 16).array());
        picked(mp4.getPath());
        later(200);
        click(started(TopicCreatePictureActivity.class).findViewById(R.id.barRight));
        waitFor(() -> posts(mum).size() == 1 && feed(main).getData().size() == 1);
        Store.Pic video = posts(mum).get(0).pics.get(0);
        // The stored item is marked as a video (video 1), with the height read from the box.
        assertEquals(1, video.video);
        assertEquals(360, video.height);
        row(main, posts(mum).get(0)).findViewById(R.id.videoImage).performClick();
        PictureScaleActivity viewer = started(PictureScaleActivity.class);
        RecyclerView pages = laidOut(viewer.findViewById(R.id.scaleRecycleView));
        // Tapping the feed's video opens the viewer with the video view showing on page 0.
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.videoView).getVisibility());
    }
}
