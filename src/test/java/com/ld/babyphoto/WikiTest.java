/*
 * UI tests for the encyclopedia, search, eat-and-do and discovery screens, run against the test
 * server and its store from AppTestBase. Each test works a screen the way a user would. shown
 * flattens the visible text of the laid-out view tree into one string, waitShown polls until some
 * text appears, tap and click hit a view by its visible text, and press clicks a view by id.
 * started is given the expected activity class and intent strings, and it returns the screen that
 * was opened so the test can carry on there.
 */
package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apistub.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.ui.discovery.DiscoveryActivity;
import com.ld.babyphoto.ui.search.SearchActivity;
import com.ld.babyphoto.ui.search.SearchWikiActivity;
import com.ld.babyphoto.ui.tool.ToolEatAndDoActivity;
import com.ld.babyphoto.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.babyphoto.ui.tool.ToolEatAndDoListActivity;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.ui.wiki.WikiActivity;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.ld.babyphoto.ui.wiki.WikiListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WikiTest extends AppTestBase {

    /**
     * Runs before each test. It adds a user with one baby to the server store and signs that user
     * in, so every screen has a logged-in user.
     */
    @Before
    public void signedIn() {
        Store.User u = server.store.addUser("137" + server.store.id(), "secret1", "mum");
        server.store.addBaby(u, "小米", "2024-01-10", 2, 1, "妈妈");
        signIn(u);
    }

    /** Lays the screen out and lists the texts shown, "|" after each. */
    private String shown(Activity a) {
        // Measuring and laying out at an exact 1080x1920 gives RecyclerViews a size, so they bind
        // their rows as child views. Without this step the row texts would be missing from the
        // result.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        StringBuilder b = new StringBuilder();
        texts(d, b);
        return b.toString();
    }

    private void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /**
     * Lays the screen out again on every poll and returns a fresh snapshot once the text is there.
     */
    private String waitShown(Activity a, String text) {
        waitFor(() -> shown(a).contains(text));
        return shown(a);
    }

    /** Clicks the first shown text (not an input) that is, or lies in, a view taking clicks. */
    private boolean click(View v, String text) {
        // Searches in the same order as texts. On an exact text match it climbs the parents to the
        // nearest view with a click listener and clicks that view. "|| true" reports success even
        // when performClick returns false. A matching text with no clickable ancestor falls
        // through to false, so the search goes on to later views.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(text))
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p.performClick() || true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private void tap(Activity a, String text) {
        // The trailing "|" makes the shown text end with the given word. The assertion message
        // names the word that could not be clicked.
        waitShown(a, text + "|");
        assertTrue(text, click(a.getWindow().getDecorView(), text));
    }

    /** Clicks a view once the looper has run (ButterKnife drops a click that follows another in the same frame). */
    private void press(Activity a, int id) {
        waitFor(() -> true);
        a.findViewById(id).performClick();
    }

    private void search(Activity a, String word) {
        EditText edit = a.findViewById(R.id.searchEdit);
        edit.setText(word);
        // Fires the keyboard's search action, so the EditText's editor-action listener runs as it
        // would on a device.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private BaseQuickAdapter<?, ?> list(Activity a) {
        // Every screen passed here must keep its list in R.id.recycleView with a BaseQuickAdapter,
        // or the cast fails.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter();
    }

    @Test
    public void wikiCategoriesTopicListArticleAndShare() {
        WikiActivity wiki = open(WikiActivity.class);
        String s = waitShown(wiki, "#辅食添加");
        assertTrue(s, s.contains("搜索百科||备孕||怀孕||分娩||育儿|"));
        RecyclerView grid = wiki.findViewById(R.id.rightRecyclerView);
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        int[] headers = new int[5];
        // Reads the top decoration height of the first five grid cells. Positions 0, 2 and 4 must
        // carry a group header above them, and positions 1 and 3 none.
        for (int i = 0; i < 5; i++) headers[i] = lm.getTopDecorationHeight(lm.findViewByPosition(i));
        assertTrue(headers[0] > 0 && headers[1] == 0 && headers[2] > 0 && headers[3] == 0 && headers[4] > 0);
        tap(wiki, "备孕");
        assertTrue(waitShown(wiki, "#孕前检查").contains("#叶酸"));
        tap(wiki, "育儿");
        tap(wiki, "#辅食添加");

        // Tapping a topic opens the list with the category path "4", "41", "412".
        WikiListActivity list = started(WikiListActivity.class, "4", "41", "412");
        assertTrue(waitShown(list, "辅食添加的顺序").contains("第一口辅食怎么添加|6个月 · 辅食添加|"));
        // The view count is read before the article opens. Opening it must raise the count by one,
        // so a stored hit of 10 makes the test wait for "11次浏览".
        int hit = server.store.articles.get(302).get("hit").getAsInt();
        tap(list, "第一口辅食怎么添加");

        WikiDetailActivity detail = started(WikiDetailActivity.class, "302");
        s = waitShown(detail, (hit + 1) + "次浏览");
        assertTrue(s, s.contains("第一口辅食怎么添加|6个月 · 辅食添加|") && s.contains("辅食添加的顺序|") && s.contains("母乳喂养的正确衔乳姿势|"));
        // The article body is given to the WebView as HTML through loadDataWithBaseURL, not as a
        // URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.knowDesc)).getLastLoadDataWithBaseURL().data.startsWith("<p>满6个月的宝宝可以开始添加辅食"));
        press(detail, R.id.previousText);
        press(detail, R.id.nextText);
        started(WikiDetailActivity.class, "4122");
        tap(detail, "母乳喂养的正确衔乳姿势");
        started(WikiDetailActivity.class, "4111");

        // barRight opens the share popup, and wxLiner shares from it. The test then waits for the
        // toast text, leading space included.
        press(detail, R.id.barRight);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        press(detail, R.id.wxLiner);
        waitFor(() -> " 分享成功".equals(lastToast()));
    }

    @Test
    public void articleWithoutRelatedOnesSharesItself() throws Exception {
        // Article 302 is opened first, so the check below shows that the Share singleton now holds
        // the title of article 1111, which has no related articles, and not one left over from
        // 302.
        open(WikiDetailActivity.class, "302");
        WikiDetailActivity alone = open(WikiDetailActivity.class, "1111");
        waitShown(alone, "孕前检查都查什么");
        // title is read through reflection on the shared Share instance.
        Field title = com.ld.babyphoto.common.share.Share.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("孕前检查都查什么", title.get(com.ld.babyphoto.common.share.Share.getInstance()));
    }

    @Test
    public void searchHotWordsHistoryResultsAndMore() {
        open(WikiActivity.class).findViewById(R.id.searchEdit).performClick();
        SearchActivity search = started(SearchActivity.class, "1");
        assertTrue(waitShown(search, "螃蟹|").contains("热门搜索|辅食|发烧|湿疹|"));
        // A fresh user has no search history, and an empty search must not add a row to it.
        assertFalse(shown(search).contains("搜索历史"));
        search(search, "");
        assertEquals(0, DbUtil.getInstance().historyRecordSelect().size());

        // Tapping a hot word runs a search for it. The results must include a vaccine article and
        // leave out the feeding articles.
        tap(search, "发烧");
        String s = waitShown(search, "宝宝发烧多少度要去医院|");
        assertTrue(s, s.contains("新生儿打疫苗前后的注意事项|") && !s.contains("辅食添加的顺序"));
        // A food word shows tool results under "最多人使用". Tapping the crab entry opens its detail
        // with type "1" and tid "1004".
        search(search, "螃蟹");
        s = waitShown(search, "最多人使用|");
        tap(search, "螃蟹");
        started(ToolEatAndDoDetailActivity.class, "1", "螃蟹", "1004");
        search(search, "辅食");
        tap(search, "辅食添加的顺序");
        started(WikiDetailActivity.class, "4122");
        tap(search, "查看更多百科");

        SearchWikiActivity more = started(SearchWikiActivity.class, "辅食");
        // The "more" page must load exactly the three articles that match "辅食".
        waitFor(() -> list(more).getData().size() == 3);
        tap(more, "宝宝吃辅食过敏怎么办");
        started(WikiDetailActivity.class, "4123");

        SearchActivity again = open(SearchActivity.class, "1");
        // History lists the newest search first: 发烧, 螃蟹 and 辅食 were searched in that order, so
        // they show as 辅食, 螃蟹, 发烧. Tapping 螃蟹 again moves it to the top instead of adding a second
        // row.
        assertTrue(shown(again).contains("搜索历史|辅食|螃蟹|发烧|"));
        tap(again, "螃蟹");
        assertEquals("螃蟹", DbUtil.getInstance().historyRecordSelect().get(0).get("content"));
        // Clearing empties the database table, and a newly opened search screen then hides the
        // history section.
        press(again, R.id.historyClearImage);
        assertEquals(0, DbUtil.getInstance().historyRecordSelect().size());
        assertFalse(shown(open(SearchActivity.class, "1")).contains("搜索历史"));
    }

    @Test
    public void searchWithNoMatch() {
        SearchActivity search = open(SearchActivity.class, "1");
        search(search, "发烧");
        waitShown(search, "宝宝发烧多少度要去医院|");
        search(search, "火星");
        String s = waitShown(search, "没有搜索到数据哦～");
        // A search with no match must hide the earlier results and the "查看更多百科" link.
        assertFalse(s, s.contains("宝宝发烧") || s.contains("查看更多百科"));

        SearchWikiActivity more = open(SearchWikiActivity.class, "火星");
        waitShown(more, "没有搜索到数据哦～");
        ToolEatAndDoListActivity tools = open(ToolEatAndDoListActivity.class, "火星", "1", "1");
        waitShown(tools, "没有搜索到数据哦～");
    }

    @Test
    public void pullDownSearchesAgainEachTime() {
        SearchActivity search = open(SearchActivity.class, "1");
        SwipeRefreshLayout swipe = search.findViewById(R.id.swiperefreshlayout);
        // Each pass only changes the word and starts a refresh. Seeing the new word's article
        // shows that the refresh searches the current text again rather than repeating the first
        // search.
        for (String[] w : new String[][]{{"湿疹", "婴儿湿疹的日常护理|"}, {"睡眠", "培养宝宝规律作息|"}}) {
            ((EditText) search.findViewById(R.id.searchEdit)).setText(w[0]);
            swipe.setRefreshing(true);
            waitShown(search, w[1]);
        }
    }

    @Test
    public void eatAndDoCategoriesListSearchAndDetail() {
        ToolEatAndDoActivity eat = open(ToolEatAndDoActivity.class, "1");
        assertTrue(waitShown(eat, "饮品|").contains("能不能吃|"));
        tap(eat, "水产");
        ToolEatAndDoListActivity cate = started(ToolEatAndDoListActivity.class, "水产", "0", "1", "103");
        waitShown(cate, "蛋白质丰富，性寒，一定要蒸熟煮透。|");
        tap(cate, "螃蟹");

        ToolEatAndDoDetailActivity crab = started(ToolEatAndDoDetailActivity.class, "1", "螃蟹", "1004");
        String s = waitShown(crab, "螃蟹的营养成分|");
        assertTrue(s, s.contains("孕妇慎吃|性寒，孕早期少吃，蟹脚不吃，必须蒸熟。|") && s.contains("产妇不能吃|")
                && s.contains("婴儿不能吃|容易过敏，1岁以内不吃。|") && s.contains("蛋白质|17.5克/100克|"));
        ((EditText) crab.findViewById(R.id.searchEdit)).setText("樱");
        press(crab, R.id.submitText);
        ToolEatAndDoListActivity found = started(ToolEatAndDoListActivity.class, "樱", "1", "1");
        assertTrue(waitShown(found, "樱桃|").contains("含铁较多，酸甜可口。|"));

        ToolEatAndDoActivity doing = open(ToolEatAndDoActivity.class, "2");
        s = waitShown(doing, "日常生活|运动|美容|");
        assertTrue(s, s.contains("能不能做|"));
        ((EditText) doing.findViewById(R.id.searchEdit)).setText("游泳");
        press(doing, R.id.submitText);
        ToolEatAndDoListActivity swim = started(ToolEatAndDoListActivity.class, "游泳", "1", "2");
        assertTrue(waitShown(swim, "孕妇能做|").contains("孕期可以游泳，选干净的泳池，不要跳水。|"));
        tap(swim, "游泳");
        ToolEatAndDoDetailActivity detail = started(ToolEatAndDoDetailActivity.class, "2", "游泳", "2003");
        s = waitShown(detail, "孕妇能做|");
        assertFalse(s, s.contains("产妇") || s.contains("营养成分"));
    }

    @Test
    public void pagingAppends() {
        // Adds 25 articles under third 9999 and 25 foods under cate 9999. That is more than one
        // page of 20 on each of the three lists.
        for (int i = 1; i <= 25; i++) {
            server.store.articles.put(90000 + i, JsonParser.parseString("{\"id\":" + (90000 + i) + ",\"third\":9999,\"title\":\"文章" + i
                    + "\",\"marks\":\"测试\",\"hit\":0,\"pic\":\"\",\"info\":\"<p>内容</p>\"}").getAsJsonObject());
            server.store.foods.put(90000 + i, JsonParser.parseString("{\"tid\":" + (90000 + i) + ",\"cate\":9999,\"type\":1,\"name\":\"测试果" + i
                    + "\",\"alias\":\"\",\"pic\":\"\",\"desc\":\"\"}").getAsJsonObject());
        }
        try {
            for (Activity a : new Activity[]{open(WikiListActivity.class, "4", "41", "9999"), open(ToolEatAndDoListActivity.class, "测试果", "1", "1"),
                    open(SearchWikiActivity.class, "文章")}) {
                // The wiki list reports the end with "已经到底啦", and the other two lists report it
                // with the no_data_hint string.
                String end = a instanceof WikiListActivity ? "已经到底啦" : a.getString(R.string.no_data_hint);
                waitFor(() -> list(a).getData().size() == 20);
                // inserted is expected to count the rows the adapter inserts. The check that it is
                // 5 shows that the second page is appended to the list rather than replacing it.
                int[] added = inserted(list(a));
                ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
                waitFor(() -> list(a).getData().size() == 25);
                assertEquals(5, added[0]);
                // The first row is still item 1 after the second page, so the earlier rows keep
                // their order.
                Object first = list(a).getData().get(0);
                assertTrue(first instanceof com.ld.babyphoto.been.wiki.wikiList.Datum
                        ? ((com.ld.babyphoto.been.wiki.wikiList.Datum) first).getTitle().equals("文章1")
                        : ((com.ld.babyphoto.been.tool.ToolEatListData) first).getName().equals("测试果1"));
                // Clearing the toasts stops the end-of-list wait from matching a toast shown
                // earlier.
                ShadowToast.reset();
                ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
                waitFor(() -> end.equals(lastToast()));
                // The extra load-more request must add nothing, so the list stays at 25 rows.
                assertEquals(25, list(a).getData().size());
            }
        } finally {
            // The added rows are removed even when an assertion fails, so the rest of the store is
            // left as it was before this test.
            for (int i = 1; i <= 25; i++) {
                server.store.articles.remove(90000 + i);
                server.store.foods.remove(90000 + i);
            }
        }
    }

    @Test
    public void discoveryGroupsOpenToolsAndWebPages() {
        DiscoveryActivity d = open(DiscoveryActivity.class);
        assertTrue(waitShown(d, "安心睡眠|").contains("实用工具|孕育好帮手|能不能吃|能不能做|疫苗时间|宝宝食谱|育儿指南|专家说|科学喂养|"));
        tap(d, "能不能做");
        started(ToolEatAndDoActivity.class, "2");
        tap(d, "宝宝食谱");
        assertEquals("功能开发中，敬请期待", lastToast());
        tap(d, "科学喂养");
        // The web screen gets the title and a page URL on the test server, and it shows the title.
        WebCommonActivity web = started(WebCommonActivity.class, "科学喂养", server.baseUrl() + "/page/feeding");
        assertTrue(shown(web).contains("科学喂养|"));
    }
}
