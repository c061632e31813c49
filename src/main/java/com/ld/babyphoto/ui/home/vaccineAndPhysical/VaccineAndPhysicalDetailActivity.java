/*
 * Shows one to-do entry of type physical, examination or vaccine, read from the local database by
 * the id and type given in the intent extras "key0" and "key1", and lets the user switch it
 * between pending and completed. onCreate binds the views and calls initData. initData fills the
 * header and HTML body from the first row returned, wires the completion toggle and starts
 * loadNetTodoRecommend. That request's response reaches showTodo, which decrypts and parses it,
 * then adds one recommended-article row for each related entry to recommendLinear. Toggling
 * completion and tapping the close button each post a MessageEvent on the default EventBus.
 */
package com.ld.babyphoto.ui.home.vaccineAndPhysical;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.tool.toolTodo.MainClass;
import com.ld.babyphoto.been.tool.toolTodo.Relation;
import com.ld.babyphoto.been.tool.toolTodo.Relation2;
import com.ld.babyphoto.been.tool.toolTodo.Relation3;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VaccineAndPhysicalDetailActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.completeLinear)
    LinearLayout completeLinear;
    @BindView(R.id.completeHintText)
    TextView completeHintText;
    @BindView(R.id.completeImage)
    ImageView completeImage;
    @BindView(R.id.fitTimeText)
    TextView fitTimeText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    /**
     * Set in onCreate; supplies the gson parser used in showTodo and the startActivity helper used
     * by the recommendation rows.
     */
    private AppContext appContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the ids up in
        // this content; initData runs last because it needs the bound views.
        setContentView(R.layout.tool_todo_detail);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barBack.setVisibility(View.VISIBLE);
        // The id stays a string for the select calls but is parsed to an int for updates and for
        // showTodo, so it must be numeric.
        String id = getIntent().getStringExtra("key0");
        // Picks the table: "0" physical, "1" examination, "2" vaccine; it must parse as an int,
        // and for any other value mList stays null.
        final String flag = getIntent().getStringExtra("key1");
        barBack.setVisibility(View.VISIBLE);
        List<Map<String, String>> mList = null;
        switch (Integer.parseInt(flag)) {
            case 0:
                mList = DbUtil.getInstance().physicalSelectById(id);
                break;
            case 1:
                mList = DbUtil.getInstance().examinationSelectById(id);
                break;
            case 2:
                mList = DbUtil.getInstance().vaccineSelectById(id);
                break;
        }
        // Only row 0 is used, so the query must return at least one row with the keys name,
        // fittime, monthtime, time, status and html.
        barTitle.setText(mList.get(0).get("name"));
        titleText.setText(mList.get(0).get("name"));
        fitTimeText.setText(mList.get(0).get("fittime"));
        timeText.setText(mList.get(0).get("monthtime") + " " + mList.get(0).get("time"));
        // Status "0" shows "待完成" (pending) and hides the check image, "1" shows "已完成" (completed)
        // and shows it; any other value leaves the layout defaults. The image's visibility is the
        // state the click handler reads later.
        if ("0".equals(mList.get(0).get("status"))) {
            completeHintText.setText("待完成");
            completeImage.setVisibility(View.GONE);
        } else if ("1".equals(mList.get(0).get("status"))) {
            completeHintText.setText("已完成");
            completeImage.setVisibility(View.VISIBLE);
        }
        // The HTML comes straight from the database row and is loaded with no base URL and no
        // history URL.
        webview.loadDataWithBaseURL(null, mList.get(0).get("html"), "text/html", "utf-8", null);
        // Returns the scroll position to the top once the content is filled.
        scrollView.smoothScrollTo(0, 0);
        completeLinear.setTag(id);
        completeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state comes from the check image's visibility rather than from the
                // database; the UI flips first, then 1 or 0 is written to the table chosen by the
                // same flag switch. Example: a pending vaccine entry with id "5" shows the image
                // and calls vaccineUpdate(5, 1).
                if (completeImage.getVisibility() == View.GONE) {
                    completeImage.setVisibility(View.VISIBLE);
                    completeHintText.setText("已完成");
                    switch (Integer.parseInt(flag)) {
                        case 0:
                            DbUtil.getInstance().physicalUpdate(Integer.parseInt(id), 1);
                            break;
                        case 1:
                            DbUtil.getInstance().examinationUpdate(Integer.parseInt(id), 1);
                            break;
                        case 2:
                            DbUtil.getInstance().vaccineUpdate(Integer.parseInt(id), 1);
                            break;
                    }
                } else {
                    completeImage.setVisibility(View.GONE);
                    completeHintText.setText("待完成");
                    switch (Integer.parseInt(flag)) {
                        case 0:
                            DbUtil.getInstance().physicalUpdate(Integer.parseInt(id), 0);
                            break;
                        case 1:
                            DbUtil.getInstance().examinationUpdate(Integer.parseInt(id), 0);
                            break;
                        case 2:
                            DbUtil.getInstance().vaccineUpdate(Integer.parseInt(id), 0);
                            break;
                    }
                }
                // Sits after both branches, so every toggle posts MessageEvent(20) whichever way
                // it went.
                EventBus.getDefault().post(new MessageEvent(20));
            }
        });
        // Starts after the local data is shown; the recommendations arrive later through the
        // network callback.
        loadNetTodoRecommend(id, flag);

        // No refresh or load-more listener is registered here; the layout only gets a
        // FalsifyHeader and a FalsifyFooter.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
    }

    /**
     * The URL is built from the baby birthday held in SharedPreUtil; id and flag pass through as
     * strings and are parsed only when the response arrives.
     */
    public void loadNetTodoRecommend(final String id, final String flag) {
        String url = URLManager.getInstance().getURLForTodo(SharedPreUtil.getInstance().getBabyBirthDay());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // A numeric id and flag are needed here, or parseInt throws inside the callback.
                showTodo(response, Integer.parseInt(id), Integer.parseInt(flag));
            }

            @Override
            public void errorMsg(String str) {

            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });
    }

    /**
     * The response is DES-decrypted, then parsed into MainClass; if its code is not "E00000000" no
     * rows are added. The id is a one-based position in the server's list, so id 3 reads element
     * 2. The flag picks the physical, examination or vaccine list, and each branch builds rows the
     * same way with its own element type.
     */
    public void showTodo(String msg, int id, int flag) {
        msg = DESUtil.decryptText(msg);
        MainClass mainClass = appContext.gson.fromJson(msg, MainClass.class);
        if (!mainClass.getCode().equals("E00000000")) {
            return;
        }
        switch (flag) {
            case 0:
                List<Relation> relationList = mainClass.getData().getPhysical().get(id - 1).getRelation();
                for (int i = 0; i < relationList.size(); i++) {
                    // Each row is inflated from home_know_item and added before it is filled; rows
                    // are only appended, never cleared, so each call adds a new set.
                    final View inflate = View.inflate(this, R.layout.home_know_item, null);
                    recommendLinear.addView(inflate);
                    final LinearLayout linear = (LinearLayout) inflate.findViewById(R.id.linear);
                    ImageView image = (ImageView) inflate.findViewById(R.id.image);
                    TextView titleText = (TextView) inflate.findViewById(R.id.titleText);
                    TextView timeText = (TextView) inflate.findViewById(R.id.timeText);
                    TextView lookNumText = (TextView) inflate.findViewById(R.id.lookNumText);
                    // The tag holds the related article's id; the click handler reads it from this
                    // row's own layout, so each row opens its own article in WikiDetailActivity.
                    linear.setTag(relationList.get(i).getId());
                    titleText.setText(relationList.get(i).getTitle());
                    timeText.setText(relationList.get(i).getMarks());
                    // Shows the hit count followed by "次浏览" (views).
                    lookNumText.setText(relationList.get(i).getHit() + "次浏览");
                    // The thumbnail is a third of the screen width, e.g. 1080 px gives 360;
                    // getHeightFromRate works out the height from that width at rate 0.6, and both
                    // sizes go into the layout params and the Glide loader.
                    int width = JUtils.getScreenWidth() / 3;
                    int height = StringUtils.getHeightFromRate(width, 0.6);
                    image.getLayoutParams().width = width;
                    image.getLayoutParams().height = height;
                    // The picture URL is URL-decoded before loading; 3 is passed as the
                    // corner-radius argument.
                    ImageLoadGlide.loadImageRadiusWidthAndHeight(
                            StringUtils.getURLDecoder(relationList.get(i).getPic()), image, 3, width, height);
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(WikiDetailActivity.class,
                                    VaccineAndPhysicalDetailActivity.this, new String[]{linear.getTag().toString()});
                        }
                    });
                }
                break;
            case 1:
                // Same steps as the physical branch, using Relation2 items from the examination
                // list.
                List<Relation2> relationList2 = mainClass.getData().getExamination().get(id - 1).getRelation();
                for (int i = 0; i < relationList2.size(); i++) {
                    final View inflate = View.inflate(this, R.layout.home_know_item, null);
                    recommendLinear.addView(inflate);
                    final LinearLayout linear = (LinearLayout) inflate.findViewById(R.id.linear);
                    ImageView image = (ImageView) inflate.findViewById(R.id.image);
                    TextView titleText = (TextView) inflate.findViewById(R.id.titleText);
                    TextView timeText = (TextView) inflate.findViewById(R.id.timeText);
                    TextView lookNumText = (TextView) inflate.findViewById(R.id.lookNumText);
                    linear.setTag(relationList2.get(i).getId());
                    titleText.setText(relationList2.get(i).getTitle());
                    timeText.setText(relationList2.get(i).getMarks());
                    lookNumText.setText(relationList2.get(i).getHit() + "次浏览");
                    int width = JUtils.getScreenWidth() / 3;
                    int height = StringUtils.getHeightFromRate(width, 0.6);
                    image.getLayoutParams().width = width;
                    image.getLayoutParams().height = height;
                    ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(relationList2.get(i).getPic()), image, 3, width, height);
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(WikiDetailActivity.class,
                                    VaccineAndPhysicalDetailActivity.this, new String[]{linear.getTag().toString()});
                        }
                    });
                }
                break;
            case 2:
                // Same steps again, using Relation3 items from the vaccine list.
                List<Relation3> relationList3 = mainClass.getData().getVaccine().get(id - 1).getRelation();
                for (int i = 0; i < relationList3.size(); i++) {
                    final View inflate = View.inflate(this, R.layout.home_know_item, null);
                    recommendLinear.addView(inflate);
                    final LinearLayout linear = (LinearLayout) inflate.findViewById(R.id.linear);
                    ImageView image = (ImageView) inflate.findViewById(R.id.image);
                    TextView titleText = (TextView) inflate.findViewById(R.id.titleText);
                    TextView timeText = (TextView) inflate.findViewById(R.id.timeText);
                    TextView lookNumText = (TextView) inflate.findViewById(R.id.lookNumText);
                    linear.setTag(relationList3.get(i).getId());
                    titleText.setText(relationList3.get(i).getTitle());
                    timeText.setText(relationList3.get(i).getMarks());
                    lookNumText.setText(relationList3.get(i).getHit() + "次浏览");
                    int width = JUtils.getScreenWidth() / 3;
                    int height = StringUtils.getHeightFromRate(width, 0.6);
                    image.getLayoutParams().width = width;
                    image.getLayoutParams().height = height;
                    ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(relationList3.get(i).getPic()), image, 3, width, height);
                    linear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(WikiDetailActivity.class,
                                    VaccineAndPhysicalDetailActivity.this, new String[]{linear.getTag().toString()});
                        }
                    });
                }
                break;
        }


    }

    /**
     * ButterKnife's binding routes clicks on the back bar, the share image and the close image
     * here.
     */
    @OnClick({R.id.barBack, R.id.shareImage, R.id.closeImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.shareImage:
                // Share data must be set before the popup is shown; the popup is anchored to the
                // back bar.
                Share.getInstance().setDefaultData(this, appContext);
                Share.getInstance().getPopupWindow(barBack);
                break;
            case R.id.closeImage:
                // The event is posted before close(), which is inherited from BaseActivity.
                EventBus.getDefault().post(new MessageEvent(13));
                close();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause use the same page name,
        // "疫苗体检详情页" (vaccine and physical exam detail page), so the pair matches.
        MobclickAgent.onPageStart("疫苗体检详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("疫苗体检详情页");
        MobclickAgent.onPause(this);
    }
}
