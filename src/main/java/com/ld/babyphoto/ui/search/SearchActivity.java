/*
 * Runs the combined search screen. On open it shows saved history terms and fetches hot keywords,
 * both as tappable tags. A tag tap, the keyboard search action or pull-to-refresh all go through
 * startSearch, which fills the box, swaps the hint panel for the results panel, resets netCount,
 * records the term and requests wiki results. The reply is unwrapped (JSON envelope, then
 * decrypted JSON, then WikiData) and drawn into wikiLinear; a reply for a term other than the
 * current searchStr is dropped. netFinishCheckData then stops the refresh spinner and shows the
 * no-data panel when all four result containers are empty.
 */
package com.ld.babyphoto.ui.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.search.wiki.Baike;
import com.ld.babyphoto.been.search.wiki.SOther;
import com.ld.babyphoto.been.search.wiki.WikiData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.ui.tool.ToolEatAndDoDetailActivity;
import com.ld.babyphoto.ui.wiki.WikiDetailActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 聚合搜索模块
 */
public class SearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.hintLinear)
    LinearLayout hintLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.historyRel)
    RelativeLayout historyRel;
    @BindView(R.id.historyFlowGroup)
    FlexboxLayout historyFlowGroup;
    @BindView(R.id.historyTitle)
    TextView historyTitle;
    @BindView(R.id.hotFlowGroup)
    FlexboxLayout hotFlowGroup;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.wikiLinear)
    LinearLayout wikiLinear;

    @BindView(R.id.questionLinear)
    LinearLayout questionLinear;

    @BindView(R.id.topicLinear)
    LinearLayout topicLinear;

    @BindView(R.id.userLinear)
    LinearLayout userLinear;
    @BindView(R.id.noDataLinear)
    LinearLayout noDataLinear;

    /**
     * Used to hide the keyboard on search and to toggle it when the box is cleared.
     */
    private InputMethodManager imm;

    /**
     * Term of the latest search; callbacks compare their own term with it to drop stale replies,
     * and the "see more" link searches with it.
     */
    private String searchStr;
    /**
     * Parsed in initData from the "key0" intent extra.
     */
    private int fromFlag = 0;
    /**
     * Reset to 0 by startSearch and incremented by netFinishCheckData after each finished request.
     */
    private int netCount = 0;//中间进行请求的次数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        initEvent();
    }

    public void initData() {
        // The "key0" extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw and the screen fails to open.
        fromFlag = Integer.parseInt(getIntent().getStringExtra("key0"));
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // Only pull-to-refresh is used, and it reruns the current search; load-more stays off.
        swiperefreshlayout.setLoadMoreEnabled(false);
        // Each map carries the stored term under "content".
        ArrayList<Map<String, String>> dataList = DbUtil.getInstance().historyRecordSelect();
        // With no history both the header row and the tag area are hidden.
        if (dataList.size() == 0) {
            historyRel.setVisibility(View.GONE);
            historyFlowGroup.setVisibility(View.GONE);
        } else {
            historyRel.setVisibility(View.VISIBLE);
            historyFlowGroup.setVisibility(View.VISIBLE);
            for (Map<String, String> eapData : dataList) {
                View view = View.inflate(this, R.layout.search_tag_item, null);
                historyFlowGroup.addView(view);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(eapData.get("content"));
                // The term is stored as the view's tag and read back on click, so every tag
                // searches its own text.
                textView.setTag(eapData.get("content"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSearch(v.getTag().toString());
                    }
                });
            }
        }
        // Hot keywords are fetched on every open and appended to hotFlowGroup.
        loadNetHot();
    }

    public void initEvent() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text, including text set by
                // startSearch.
                if (s.length() == 0) {
                    clearImage.setVisibility(View.GONE);
                } else {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });
        //搜索监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; a blank box is consumed without searching,
                // and other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                        return true;
                    }
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    startSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void startSearch(final String searchStr) {
        // Shows a tapped tag's term in the box; the text watcher then makes the clear icon
        // visible.
        searchEdit.setText(searchStr);
        hintLinear.setVisibility(View.GONE);
        scrollLinear.setVisibility(View.VISIBLE);
        noDataLinear.setVisibility(View.GONE);

        netCount = 0;

        loadNetWiki(searchStr);

        // Set after the request is issued; the wiki callback checks against it.
        this.searchStr = searchStr;
        DbUtil.getInstance().historyRecordInsert(searchStr, StringUtils.getCurrentTimeType(1));
        // The analytics label carries the searched term.
        MobclickAgent.onEvent(getApplicationContext(), "searchPress", "聚合搜索页面-搜索-" + searchStr);
    }

    public void loadNetHot() {
        String url = URLManager.getInstance().getURLSearchHot();
        // Uses the cached GET call; the error callback is empty, so a failed load leaves the hot
        // area blank.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                EncryptionMain baseBeen = appContext.gson.fromJson(str, EncryptionMain.class);
                // A non-zero code adds no tags.
                if (baseBeen.getCode() != 0) {
                    return;
                }
                String data = baseBeen.getData();
                // The envelope's data field is decrypted into a JSON array of strings.
                String dataDecode = DESUtil.decryptText(data);
                ArrayList<String> tempList = appContext.gson.fromJson(dataDecode, new TypeToken<ArrayList<String>>() {
                }.getType());
                for (int i = 0; i < tempList.size(); i++) {
                    View view = View.inflate(SearchActivity.this, R.layout.search_tag_item, null);
                    hotFlowGroup.addView(view);
                    TextView textView = (TextView) view.findViewById(R.id.text);
                    textView.setText(tempList.get(i));
                    // Only the first keyword gets the hot icon: for ["a","b","c"] three tags are
                    // added and only "a" shows it. setBounds is needed because
                    // setCompoundDrawables draws with the bounds it is given, and the 5dp gap is
                    // converted to pixels.
                    if (i == 0) {
                        Drawable top_drawable = getResources().getDrawable(R.drawable.search_hot);
                        top_drawable.setBounds(0, 0, top_drawable.getMinimumWidth(), top_drawable.getMinimumHeight());
                        textView.setCompoundDrawables(top_drawable, null, null, null);
                        textView.setCompoundDrawablePadding(JUtils.dip2px(5));
                    }
                    textView.setTag(tempList.get(i));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startSearch(v.getTag().toString());
                        }
                    });
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String error) {
            }
        });
    }

    //搜索百科
    public void loadNetWiki(final String searchStr) {
        // Requests page 1 with a page size of "20" and the user's token.
        String url = URLManager.getInstance().getURLSearchWiki(searchStr, appContext.getToken(), 1, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // Drops stale replies: if the user searches "milk" and then "egg" before milk's
                // reply arrives, that reply is compared with "egg" and ignored.
                if (!searchStr.equals(SearchActivity.this.searchStr)) {
                    return;
                }
                show(str, searchStr);
                netFinishCheckData();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String error) {
                if (!searchStr.equals(SearchActivity.this.searchStr)) {
                    return;
                }
                // On error the wiki area is emptied so results from an earlier term don't remain,
                // and the request still counts as finished.
                wikiLinear.removeAllViews();
                netFinishCheckData();
            }
        });
    }

    public void show(final String str, final String searchStr) {
        EncryptionMain baseBeen = appContext.gson.fromJson(str, EncryptionMain.class);
        // A non-zero code empties the wiki area and renders nothing.
        if (baseBeen.getCode() != 0) {
            wikiLinear.removeAllViews();
            return;
        }
        String data = baseBeen.getData();
        String dataDecode = DESUtil.decryptText(data);
        final WikiData wikiData = appContext.gson.fromJson(dataDecode, WikiData.class);
        // The reply counts as empty only when the baike, sOther and rOther lists are each null or
        // empty.
        if ( (wikiData.getBaike() == null || wikiData.getBaike().size() == 0)&&
                (wikiData.getOther().getSOther() == null || wikiData.getOther().getSOther().size() == 0) &&
                (wikiData.getOther().getROther() == null || wikiData.getOther().getROther().size() == 0)){
            wikiLinear.removeAllViews();
            return;
        }
        showContentDetail(wikiLinear, wikiData);
    }

    //更新内容 百科
    public void showContentDetail(final LinearLayout linearLayout, final WikiData wikiData) {
        // Earlier sections are removed first so repeated searches don't stack.
        linearLayout.removeAllViews();

        //最多人使用
        if (wikiData.getOther().getSOther() != null && wikiData.getOther().getSOther().size() != 0) {
            View view = View.inflate(this, R.layout.search_wiki_head, null);
            linearLayout.addView(view);
            TextView contentTitle = (TextView) view.findViewById(R.id.contentTitle);
            LinearLayout contentLinear = (LinearLayout) view.findViewById(R.id.contentLinear);
            TextView jumpText = (TextView) view.findViewById(R.id.jumpText);
            contentTitle.setText("最多人使用");
            jumpText.setVisibility(View.GONE);
            for (int i = 0; i < wikiData.getOther().getSOther().size(); i++) {
                SOther sOther = wikiData.getOther().getSOther().get(i);
                View view1 = View.inflate(this, R.layout.search_max_use_item, null);
                contentLinear.addView(view1);
                LinearLayout rootLinear = (LinearLayout) view1.findViewById(R.id.rootLinear);
                ImageView image = (ImageView) view1.findViewById(R.id.image);
                TextView text = (TextView) view1.findViewById(R.id.text);
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(sOther.getPic()), image);
                text.setText(sOther.getTitle());
                // The plain tag holds classid, which picks the click action; the keyed tags hold
                // type, id and title for the detail screen.
                rootLinear.setTag(sOther.getClassid());
                rootLinear.setTag(R.id.id_temp, sOther.getType());
                rootLinear.setTag(R.id.id_temp1, sOther.getId());
                rootLinear.setTag(R.id.id_temp2, sOther.getTitle());
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // classid must parse as an integer; only 2 opens
                        // ToolEatAndDoDetailActivity with flag 1 and type, title, id in that
                        // order, and any other value does nothing.
                        switch (Integer.parseInt(v.getTag().toString())) {
                            case 2: //食玩
                                appContext.startActivity(ToolEatAndDoDetailActivity.class, SearchActivity.this, 1, new String[]{v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString(), v.getTag(R.id.id_temp1).toString()});
                                MobclickAgent.onEvent(getApplicationContext(), "searchPress", "聚合搜索页面-百科（横向滚动）-吃和做-" + v.getTag(R.id.id_temp2).toString());
                                break;
                        }
                    }
                });
            }
            // Gives the most-used strip a white background and a 10dp bottom gap.
            contentLinear.setBackgroundColor(getResources().getColor(R.color.white));
            contentLinear.setPadding(0, 0, 0, JUtils.dip2px(10));
        }
        //百科
        showWikiItem(linearLayout, wikiData.getBaike());
    }

    public void showWikiItem(final LinearLayout linearLayout, final ArrayList<Baike> baikeArrayList) {
        // With no wiki entries the section is not added.
        if (baikeArrayList == null || baikeArrayList.size() == 0) {
            return;
        }
        View view = View.inflate(this, R.layout.search_wiki_head, null);
        linearLayout.addView(view);
        TextView contentTitle = (TextView) view.findViewById(R.id.contentTitle);
        LinearLayout contentLinear = (LinearLayout) view.findViewById(R.id.contentLinear);
        TextView jumpText = (TextView) view.findViewById(R.id.jumpText);
        contentTitle.setText("百科");
        jumpText.setText("查看更多百科");
        // Shows at most three entries: five give three rows, two give two.
        int count = baikeArrayList.size() < 3 ? baikeArrayList.size() : 3;
        for (int i = 0; i < count; i++) {
            Baike baike = baikeArrayList.get(i);
            View view1 = View.inflate(this, R.layout.search_wiki_item, null);
            contentLinear.addView(view1);
            RelativeLayout rootRel = (RelativeLayout) view1.findViewById(R.id.rootRel);
            ImageView image = (ImageView) view1.findViewById(R.id.image);
            TextView titleText = (TextView) view1.findViewById(R.id.titleText);
            TextView descText = (TextView) view1.findViewById(R.id.descText);
            TextView countText = (TextView) view1.findViewById(R.id.countText);
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(baike.getPic()), image);
            titleText.setText(baike.getTitle());
            descText.setText(baike.getMarks());
            // Shows the hit count followed by the views label.
            countText.setText(baike.getHit() + "次浏览");
            rootRel.setTag(baike.getId());
            rootRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WikiDetailActivity with the entry id taken from the tag.
                    appContext.startActivity(WikiDetailActivity.class, SearchActivity.this, new String[]{v.getTag().toString()});
                }
            });
        }

        jumpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the searchStr field at click time, so the full wiki list uses the current
                // term.
                appContext.startActivity(SearchWikiActivity.class, SearchActivity.this, new String[]{searchStr});
            }
        });
    }

    /**
     * Synchronized on the activity. Each finished request stops the spinners and bumps netCount,
     * and the no-data panel appears when none of the four result containers has children.
     */
    synchronized public void netFinishCheckData() {
        closeRefresh();
        netCount++;
        if (netCount >= 1) {
            if (wikiLinear.getChildCount() == 0 && questionLinear.getChildCount() == 0 && topicLinear.getChildCount() == 0 && userLinear.getChildCount() == 0) {
                noDataLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the search with whatever the box holds, even if it is empty.
        startSearch(searchEdit.getText().toString());
    }

    @Override
    public void onLoadMore() {

    }

    public void closeRefresh() {
        // The null check makes the call harmless when the layout field is not set.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @OnClick({R.id.clearImage, R.id.cancelText, R.id.historyClearImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImage:
                // Clearing the text also hides the clear icon through the text watcher.
                searchEdit.setText("");
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.cancelText:
                close(2);
                break;
            case R.id.historyClearImage:
                // Hides the history area and deletes every stored record; the tag views stay in
                // historyFlowGroup but are hidden.
                historyRel.setVisibility(View.GONE);
                historyFlowGroup.setVisibility(View.GONE);
                DbUtil.getInstance().historyRecordClearAllData();
                MobclickAgent.onEvent(getApplicationContext(), "searchPress", "聚合搜索页面-清除历史记录");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same close(2) path as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close(2);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visit is tracked as one span.
        MobclickAgent.onPageStart("聚合搜索页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("聚合搜索页面");
        MobclickAgent.onPause(this);
    }
}
