/*
 * Shows encyclopedia search results for a keyword in a paged, pull-to-refresh list. The keyword
 * comes from the launching intent, and later from a type 40 event. A refresh goes back to page 1,
 * and each load-more asks for the next page of 20. loadNet sends the request and tracks curPage
 * and the loading flag. show decodes the encrypted reply and either hands the entries to the
 * adapter or falls back to showNoDataHint. closeRefresh ends the pull indicators after every
 * reply, and the adapter callback starts the next page early as the list nears its end.
 */
package com.ld.babyphoto.ui.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.AdapterInter;
import com.ld.babyphoto.adapter.SearchWikiRecycleListAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.search.wiki.SOther;
import com.ld.babyphoto.been.search.wiki.WikiData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 搜索百科页面
 */

public class SearchWikiActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private SearchWikiRecycleListAdapter adapter;
    private ArrayList tempList = new ArrayList<>();
    private int curPage = 1;// 当前页
    private boolean loading = false;// 是否正在请求
    private String searchStr;
    /**
     * Prefetch hook that the adapter calls with a bound position. When no request is in flight and
     * more than 15 items are listed, reaching the second-to-last item loads the next page; for
     * example, with 20 items, position 18 triggers loadNet(1).
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (!loading && tempList.size() > 15 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_know_list);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {

        barTitle.setText("百科");
        barRight.setVisibility(View.INVISIBLE);
        // Keyword from the extra named key0; it is sent with every request, and show checks it to
        // decide which local entries to append.
        searchStr = getIntent().getStringExtra("key0");

        adapter = new SearchWikiRecycleListAdapter(this, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        // A pull-down refreshes from page 1 and a pull-up asks for the next page; both go through
        // loadNet.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
        // Starts the refresh animation at once, which fires onRefresh and so sends the first
        // request.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);

    }


    /**
     * 加载网络数据
     *
     * @param p 0 刷新  1 下一页
     */

    public void loadNet(final int p) {
        // A refresh always restarts at page 1, while a load-more moves the page forward before the
        // request is built, e.g. from 2 to 3.
        if (p == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // Cleared in both callbacks; it only blocks the adapter's prefetch, not the pull
        // listeners.
        loading = true;
        String url = URLManager.getInstance().getURLSearchWiki(searchStr, appContext.getToken(), curPage,
                "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                loading = false;
                closeRefresh();
                show(msg, p);
            }

            @Override
            public void errorMsg(String msg) {
                loading = false;
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page. For example, 3 becomes 4, the request fails, and it returns to 3. Page 1
                // is never lowered.
                if (p == 1 && curPage > 1) {
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /**
     * 展示数据
     */

    public void show(String msg, int p) {
        // Replies are an envelope with a code and an encrypted data string, and any nonzero code
        // is treated as no results.
        EncryptionMain jsonData = appContext.gson.fromJson(msg, EncryptionMain.class);
        if (jsonData.getCode() != 0) {
            showNoDataHint(p);
            return;
        }
        String data = DESUtil.decryptText(jsonData.getData());
        WikiData data1 = appContext.gson.fromJson(data, WikiData.class);
        // Counts as no results only when the encyclopedia list and both lists under other are all
        // missing or empty; a missing other counts as empty.
        if ((data1.getBaike() == null || data1.getBaike().size() == 0)
                && (data1.getOther() == null
                || ((data1.getOther().getSOther() == null || data1.getOther().getSOther().size() == 0)
                && (data1.getOther().getROther() == null || data1.getOther().getROther().size() == 0)))) {
            showNoDataHint(p);
            return;
        }



        // 搜索男女、性别时追加本地条目
        if ((searchStr.contains("男女") || searchStr.contains("性别"))
                && data1.getOther() != null && data1.getOther().getSOther() != null) {
            int s = -1;
            // The loop runs for i = -1 and i = -2 and stops before -3. It adds two entries whose
            // id, type and class id all equal i.
            for (int i = s; i > -3; i--) {
                SOther sOther = new SOther();
                sOther.setClassid(i);
                sOther.setType(i);
                sOther.setId(i);
                switch (i) {
                    case -1:
                        sOther.setTitle("清宫看男女");
                        break;
                    case -2:
                        sOther.setTitle("唐筛看男女");
                        break;
                }
                data1.getOther().getSOther().add(sOther);

            }
        }

        // Same pattern with the single value -3 when the keyword contains 胎动.
        if (searchStr.contains("胎动") && data1.getOther() != null && data1.getOther().getSOther() != null) {
            int s = -3;
            SOther sOther = new SOther();
            sOther.setClassid(s);
            sOther.setType(s);
            sOther.setId(s);
            sOther.setTitle("宝宝胎动");
            data1.getOther().getSOther().add(sOther);
        }


        // Reached when only the other lists have entries. Nothing is added to the list, and the
        // toast appears only if earlier pages are already shown.
        if (data1.getBaike() == null || data1.getBaike().size() == 0) {
            if (tempList.size() != 0) {
                JUtils.Toast("没有更多啦～");
            }
            return;
        }
        // Passes p with the entries, so the adapter learns whether this reply came from a refresh
        // or a next-page request.
        adapter.reloadListView(p, data1.getBaike());
    }


    public void showNoDataHint(int p) {
        // On a refresh, or when nothing is listed yet, the list is emptied and the empty view
        // built below is shown. A next page that finds nothing while items are showing only gets a
        // toast and keeps the list.
        if (p == 0 || tempList.size() == 0) {
            tempList.clear();
        } else {
            JUtils.Toast(getString(R.string.no_data_hint));
            return;
        }

        adapter.notifyDataSetChanged();
        LinearLayout linearLayout = new LinearLayout(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The image below is 100dp wide, and its
        // height follows its aspect ratio.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), -2));
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_data_msg));
        linearLayout.addView(imageView);


        TextView textView = new TextView(this);
        textView.setText("没有搜索到数据哦～");
        textView.setPadding(0, JUtils.dip2px(10), 0, 0);
        textView.setTextSize(13f);
        textView.setTextColor(getResources().getColor(R.color.text_pink));
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        linearLayout.addView(textView);

        adapter.setEmptyView(linearLayout);
    }


    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // Finishes both indicators because one reply handler serves refresh and load-more alike;
        // the null check skips this when the view field is unset.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks registration first, so unregister is called only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }


    /**
     * Same paths as the pull listeners: 0 restarts at page 1 and 1 asks for the next page.
     */
    @Override
    public void onRefresh() {
        loadNet(0);

    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }


    /**
     * Runs on the main thread. For type 40 it replaces the keyword with the string form of the
     * event data and restarts from page 1 through autoRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getType() == 40) {// 更新搜索关键字
            searchStr = messageEvent.getData().toString();
            smartRefreshLayout.autoRefresh(0, 200, 0.1f);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls and the resume and pause calls are paired across onResume
        // and onPause under the same page name.
        MobclickAgent.onPageStart("搜索百科页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索百科页面");
        MobclickAgent.onPause(this);
    }
}
