package com.ld.babyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.NumberPicker;
import android.widget.TextView;

import apistub.Store;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.ld.babyphoto.been.heightWeight.list.HwListData;
import com.ld.babyphoto.been.todo.TodoItem;
import com.ld.babyphoto.been.tool.toolTodo.Vaccine;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.ui.home.heightWeightChart.HeightWeightChartActivity;
import com.ld.babyphoto.ui.home.heightWeightRecord.HeightWeightAddActivity;
import com.ld.babyphoto.ui.home.heightWeightRecord.HeightWeightDetailListActivity;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalActivity;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalDetailActivity;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zy.recordchart.ChartView;
import com.zy.recordchart.chartBean.HeightWeightData;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class GrowthTest extends AppTestBase {

    /**
     * Makes the phone number unique by appending the store's id(), adds one baby under the new
     * user and signs that user in. Activities opened afterwards therefore load this baby, whose
     * birthday fixes every age and schedule date the tests assert.
     */
    private Store.Baby baby(int sex, String birthday) {
        Store.User u = server.store.addUser("139" + server.store.id(), "secret1", "mum");
        Store.Baby b = server.store.addBaby(u, "小米", birthday, sex, 1, "妈妈");
        signIn(u);
        return b;
    }

    /**
     * Appends to the store's growthLogs list directly, so the server returns the record without
     * the app saving it. One test passes a height of 0 so that the record carries a weight only.
     */
    private void log(Store.Baby b, String time, float height, float weight) {
        Store.GrowthLog g = new Store.GrowthLog();
        g.babyId = b.id;
        g.time = time;
        g.height = height;
        g.weight = weight;
        server.store.growthLogs.add(g);
    }

    /**
     * Collects, depth-first in pre-order, every view that is an instance of cls, including the
     * root. Results follow tree order, so pick's wheel index i is the i-th NumberPicker in layout
     * order.
     */
    private static <V extends View> List<V> find(View v, Class<V> cls, List<V> out) {
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
        return out;
    }

    /** Turns the open picker's wheels to the given indexes and presses its submit button. */
    private void pick(int... values) {
        // Reads the latest dialog, so pick must follow directly after the click that opens the
        // picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<DatePicker> date = find(root, DatePicker.class, new ArrayList<>());
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<>());
        // Wheels are set only when the dialog has no DatePicker. The true flag makes the picker
        // notify its change listener, as a user's scroll would, so the form sees the new value.
        for (int i = 0; i < values.length && date.isEmpty(); i++)
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal", ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        // DatePicker months are 0-based, so pick(2024, 9, 10) sets 2024-10-10, which the add test
        // then reads back from the time field.
        for (DatePicker d : date) d.updateDate(values[0], values[1], values[2]);
        // Clicks every TextView whose text matches the confirm label; contentEquals compares the
        // characters, so a styled CharSequence still matches.
        for (TextView t : find(root, TextView.class, new ArrayList<>())) if ("确定".contentEquals(t.getText())) t.performClick();
    }

    /** Clicks after the main looper has run, as ButterKnife's listeners ignore a click in the same frame as the last one. */
    private View frag(HeightWeightChartActivity chart, int i) {
        // Returns the root view of the fragment at index i in the chart activity's fragment
        // manager. Index 0 holds the height chart and record views that the tests read.
        return chart.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /**
     * Casts the recycleView adapter to BaseQuickAdapter without a check and returns its live data
     * list. Tests can keep the reference and poll its size with waitFor while the activity loads.
     */
    private static <T> List<T> rows(Activity a) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter()).getData();
    }

    @Test
    public void addRecordWithThePickersSavesItAndRefreshesListAndChart() {
        // The record date picked later, 2024-10-10, is nine months after this birthday, which
        // gives the age label expected on the saved row.
        baby(1, "2024-01-10");
        HeightWeightChartActivity chart = open(HeightWeightChartActivity.class);
        click(frag(chart, 0).findViewById(R.id.dataDetailText));
        HeightWeightDetailListActivity list = started(HeightWeightDetailListActivity.class);
        click(list.findViewById(R.id.barRight));
        HeightWeightAddActivity add = started(HeightWeightAddActivity.class);

        // A submit with neither height nor weight filled is refused with a toast before any
        // request is sent.
        click(add.findViewById(R.id.submitText));
        assertEquals("请添加身高或体重数据", lastToast());
        click(add.findViewById(R.id.heightText));
        // The arguments are wheel indexes, not values; the form turns them into the height and
        // weight strings asserted below.
        pick(42, 5);
        click(add.findViewById(R.id.weightText));
        pick(8, 3);
        click(add.findViewById(R.id.timeText));
        pick(2024, 9, 10);
        assertEquals("72.5 9.3 2024-10-10", text(add.getWindow().getDecorView(), R.id.heightText) + " "
                + text(add.getWindow().getDecorView(), R.id.weightText) + " " + text(add.getWindow().getDecorView(), R.id.timeText));
        click(add.findViewById(R.id.submitText));
        waitFor(() -> "保存成功".equals(lastToast()));
        // Idling 500 ms lets the form's delayed finish run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(add.isFinishing());

        // The list activity is still alive under the finished form, so its rows must refresh after
        // the save.
        List<HwListData> rows = rows(list);
        waitFor(() -> rows.size() == 1);
        assertEquals("2024-10-10 9个月 身高正常，体重正常", rows.get(0).getStrTime() + " " + rows.get(0).getCategoryDesc() + " " + rows.get(0).getTitle());
        View chartView = frag(chart, 0).findViewById(R.id.recordChartView);
        // drawEditList is a private field of the record chart view holding one entry per drawn
        // record; a size of 1 shows that the chart reloaded as well.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(chartView, "drawEditList")).size() == 1);
    }

    @Test
    public void recordsListPagesNewestFirstAndARowOpensTheFilledEditForm() {
        Store.Baby b = baby(1, "2024-01-10");
        // Creates 25 logs 10 days apart from the birthday, with height 50+d and weight 3+0.5d. The
        // newest, d=24, falls on 2024-01-10 plus 240 days, which is 2024-09-06, with 74.0 cm and
        // 15.0 kg, as the edit form shows.
        for (int d = 0; d < 25; d++) log(b, LocalDate.of(2024, 1, 10).plusDays(10 * d).toString(), 50 + d, 3 + d * 0.5f);
        HeightWeightChartActivity chart = open(HeightWeightChartActivity.class);
        click(frag(chart, 1).findViewById(R.id.dataDetailText));
        HeightWeightDetailListActivity list = started(HeightWeightDetailListActivity.class);
        List<HwListData> rows = rows(list);
        // The first page holds 20 rows, newest first. The load-more call brings the remaining 5,
        // and the counter from inserted shows they were inserted rather than the whole list being
        // reset.
        waitFor(() -> rows.size() == 20);
        assertEquals("2024-09-06", rows.get(0).getStrTime());
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
        int[] added = inserted(((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter());
        refresh.autoLoadMore();
        waitFor(() -> rows.size() == 25);
        assertEquals(5, added[0]);
        assertEquals("2024-01-10", rows.get(24).getStrTime());
        // A second load-more finds no more records and only toasts that the end was reached.
        refresh.autoLoadMore();
        waitFor(() -> "已经到底啦".equals(lastToast()));

        RecyclerView recycler = list.findViewById(R.id.recycleView);
        // Robolectric does not lay the list out by itself. A fixed measure and layout makes
        // RecyclerView bind its first rows, so getChildAt(0) has a view to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        click(recycler.getChildAt(0).findViewById(R.id.rootLinear));
        HeightWeightAddActivity add = started(HeightWeightAddActivity.class);
        assertEquals("74.0 15.0 2024-09-06", text(add.getWindow().getDecorView(), R.id.heightText) + " "
                + text(add.getWindow().getDecorView(), R.id.weightText) + " " + text(add.getWindow().getDecorView(), R.id.timeText));
    }

    @Test
    public void chartDrawsTheRecordsOverTheGirlsStandardAndReportsThePointUnderTheMarker() {
        // The baby's sex is 2. The second record has a height of 0, so only the first record is
        // expected on the height chart, which the wait on drawEditList size 1 checks.
        Store.Baby b = baby(2, "2024-01-10");
        log(b, "2024-02-10", 55, 4.5f);
        log(b, "2024-04-10", 0, 6.1f);
        HeightWeightChartActivity chart = open(HeightWeightChartActivity.class);
        View height = frag(chart, 0);
        ChartView chartView = height.findViewById(R.id.chartView);
        // Waits until the chart has a width, since drawing into a bitmap needs a non-zero size,
        // and until the one height record is loaded.
        waitFor(() -> chartView.getWidth() > 0 && ((List<?>) ReflectionHelpers.getField(height.findViewById(R.id.recordChartView), "drawEditList")).size() == 1);
        // The host does not paint: draw the chart as the screen would, which places the record's point.
        chartView.draw(new Canvas(Bitmap.createBitmap(chartView.getWidth(), chartView.getHeight(), Bitmap.Config.ARGB_8888)));
        ((HorizontalScrollView) height.findViewById(R.id.scrollView)).scrollTo(31 * 2, 0);
        // After the 62 px scroll, the marker reports the record dated 2024-02-10, which is 31 days
        // after the birthday.
        assertEquals("2024-02-10 1个月1天", text(height, R.id.timeAgeText));
        assertEquals("身高 : 55.0cm", text(height, R.id.editDataText));
        assertEquals("身高参考范围 : 49.9-57.7cm", text(height, R.id.minMaxText));
    }

    @Test
    public void chartHintsOnlyWithinTheStandardsMonths() {
        List<String> hints = new ArrayList<>();
        ArrayList<HeightWeightData> list = new ArrayList<>();
        // Builds four standard points: m=-1 is inserted at index 0 with month -1, then months 0, 1
        // and 2 are appended. Min and max are 50+m and 60+m, so month 1 spans 51-61 and month 2
        // spans 52-62.
        for (int m = -1; m <= 2; m++) {
            HeightWeightData d = new HeightWeightData();
            d.setMonth(m < 0 ? -1 : m);
            d.setMin(50 + m);
            d.setMax(60 + m);
            list.add(m < 0 ? 0 : list.size(), d);
        }
        ChartView chart = new ChartView(RuntimeEnvironment.getApplication());
        // The listener records each hint as age plus range text. The remaining setData arguments
        // are passed as they stand.
        chart.setData((age, index, range) -> hints.add(age + " " + range), list, 60, new ArrayList<>(Arrays.asList(0, 100)), 10, 13, 600, 30, 0, null, 0, 1);
        chart.caleX(0);
        chart.caleX(33 * 2);
        chart.caleX(60 * 2);
        // The expected 51.1-61.1 lies a tenth of the way from month 1's range to month 2's. The
        // third call, at x=120, adds no hint, so only two strings are expected.
        assertEquals(Arrays.asList("0天 50.0-60.0", "1个月3天 51.1-61.1"), hints);
    }

    @Test
    public void vaccineScheduleForTheBirthdayIsKeptInTheDatabaseAndADetailMarksItDone() {
        baby(1, "2024-01-10");
        // The extra "2" opens the vaccine schedule, as the bar title shows, while "1" opens
        // check-ups further down. The first vaccine starts with status 0.
        VaccineAndPhysicalActivity vaccines = open(VaccineAndPhysicalActivity.class, "2");
        List<TodoItem> rows = rows(vaccines);
        waitFor(() -> rows.size() == 7);
        assertEquals("疫苗", text(vaccines.getWindow().getDecorView(), R.id.barTitle));
        assertEquals("2024-01-10 乙肝疫苗(第1剂) 0", rows.get(0).getMonthtime() + " " + rows.get(0).getName() + " " + rows.get(0).getStatus());
        assertEquals("2024-09-10 麻腮风疫苗(第1剂)", rows.get(6).getMonthtime() + " " + rows.get(6).getName());

        RecyclerView recycler = vaccines.findViewById(R.id.recycleView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Clicking the first row opens the detail of the row with id "1", which is later looked up
        // in the database.
        click(recycler.getChildAt(0).findViewById(R.id.linear));
        VaccineAndPhysicalDetailActivity detail = started(VaccineAndPhysicalDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        assertEquals("出生24小时内 2024-01-10 周三 待完成", text(d, R.id.fitTimeText) + " " + text(d, R.id.timeText) + " " + text(d, R.id.completeHintText));
        ViewGroup related = detail.findViewById(R.id.recommendLinear);
        waitFor(() -> related.getChildCount() == 1);
        assertEquals("新生儿打疫苗前后的注意事项 2310次浏览", text(related, R.id.titleText) + " " + text(related, R.id.lookNumText));

        // Marking the item complete changes the label, sets the database row's status to "1" and
        // updates the row in the still-open list.
        click(detail.findViewById(R.id.completeLinear));
        assertEquals("已完成", text(d, R.id.completeHintText));
        assertEquals("1", DbUtil.getInstance().vaccineSelectById("1").get(0).get("status"));
        waitFor(() -> "1".equals(rows.get(0).getStatus()));
        click(related.findViewById(R.id.linear));
        // The related article opens the wiki detail with its id passed as key0.
        Intent wiki = nextStarted();
        assertEquals(WikiDetailActivity.class.getName() + " 303", wiki.getComponent().getClassName() + " " + wiki.getStringExtra("key0"));

        // The same activity opened with "1" lists 5 check-ups; the first is dated 2024-02-21 for
        // this birthday.
        VaccineAndPhysicalActivity checkUps = open(VaccineAndPhysicalActivity.class, "1");
        List<TodoItem> checkRows = rows(checkUps);
        assertEquals("体检 5 2024-02-21", text(checkUps.getWindow().getDecorView(), R.id.barTitle) + " " + checkRows.size() + " " + checkRows.get(0).getMonthtime());
    }

    @Test
    public void scheduleIsFetchedOncePerBirthdaySoAnEmptyListDoesNotLoop() {
        baby(1, "2024-01-10");
        // Removes the vaccine entry from the shared seed, so the server returns an empty schedule.
        // The finally block puts it back even if the wait fails.
        JsonElement seeded = server.seed.getAsJsonObject("growth").remove("vaccine");
        VaccineAndPhysicalActivity vaccines;
        try {
            vaccines = open(VaccineAndPhysicalActivity.class, "2");
            // Five rows in the examination table show that the schedule fetch completed.
            waitFor(() -> DbUtil.getInstance().examinationSelect().size() == 5);
        } finally {
            server.seed.getAsJsonObject("growth").add("vaccine", seeded);
        }
        // The seed is restored by now, so any repeated fetch would fill the vaccine table. After
        // 500 ms the table is still empty, which shows that an empty list for the same birthday is
        // not fetched again.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, DbUtil.getInstance().vaccineSelect().size());

        // A new birthday makes the refresh fetch again. Row dates are computed from the new date,
        // so row 2 falls on 2024-04-01.
        SharedPreUtil.getInstance().setBabyBirthDay("2024-03-01");
        ((SmartRefreshLayout) vaccines.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        List<TodoItem> rows = rows(vaccines);
        waitFor(() -> rows.size() == 7);
        assertEquals("2024-04-01", rows.get(2).getMonthtime());
    }

    @Test
    public void scheduleRowsGetIdsInListOrderWithStatusToDoAndRestartAfterAReload() {
        // Two vaccines with the same desc and date; desc comes back as fittime and date as
        // monthtime.
        List<Vaccine> list = new ArrayList<>();
        for (String name : new String[]{"卡介苗", "乙肝疫苗"}) {
            Vaccine v = new Vaccine();
            v.setName(name);
            v.setDesc("出生时");
            v.setDate("2024-01-10");
            list.add(v);
        }
        DbUtil db = DbUtil.getInstance();
        db.vaccineInsert(list);
        // Marks row 2 done, then deletes all rows and reinserts them. The expected result has ids
        // 1 and 2 again, with only row 1 done from the later update, so ids restart and statuses
        // reset after a reload.
        db.vaccineUpdate(2, 1);
        db.vaccineDelete();
        db.vaccineInsert(list);
        db.vaccineUpdate(1, 1);
        List<String> got = new ArrayList<>();
        for (Map<String, String> row : db.vaccineSelect()) got.add(row.get("id") + row.get("name") + row.get("fittime") + row.get("monthtime") + row.get("status"));
        assertEquals(Arrays.asList("1卡介苗出生时2024-01-101", "2乙肝疫苗出生时2024-01-100"), got);
    }
}
