/*
 * Shows a paged list of wiki entries for three category ids taken from the launching intent,
 * loading pages of 20 from the server into a RecyclerView adapter. Loads start from
 * SmartRefreshLayout's refresh and load-more callbacks and from an automatic refresh in initEvent.
 * They also start from the adapter when it reports the second-to-last row of a list longer than
 * 15. loadNet tracks curPage and the isLoadingMore guard. Its callback decrypts the response,
 * parses it with Gson and hands the data to the adapter along with the same flag.
 */
package com.ld.babyphoto.ui.wiki;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.AdapterInter;
import com.ld.babyphoto.adapter.WikiListRecycleListAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.wiki.wikiList.MainClass;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

//百科列表
public class WikiListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.barBack) LinearLayout back;
    @BindView(R.id.barRight)
    LinearLayout bar_go_to;
    @BindView(R.id.barTitle)
    TextView barTitle;
    /**
     * Raw list handed to the adapter. Its size drives both the scroll trigger below and whether
     * the end-of-list toast shows.
     */
    private ArrayList tempList = new ArrayList<>();

    private  AppContext appContext;
    private WikiListRecycleListAdapter adapter;
    /**
     * One-based page number. A refresh resets it to 1, and a load-more raises it before the
     * request and lowers it again on error.
     */
    private int curPage = 1;
    /**
     * Set only for load-more requests, so a second load-more while one is in flight returns early.
     * Refreshes are not guarded.
     */
    private boolean isLoadingMore = false;
    private String oneId, secondId, thirdId;

    private  AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // For example, with 20 rows, reaching position 18 requests the next page. With 15 or
            // fewer rows nothing happens here, and only the pull-up gesture loads more.
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2) {
                    loadNet(1);
                }
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_know_list);
        appContext = (AppContext) getApplication();
        // Binding must come before initData, which uses bar_go_to, barTitle and recycleView.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData(){

        bar_go_to.setVisibility(View.INVISIBLE);
        barTitle.setText("百科");
        // Missing extras leave these null, and they are passed unchanged into the list URL.
        oneId = getIntent().getStringExtra("key0");
        secondId = getIntent().getStringExtra("key1");
        thirdId = getIntent().getStringExtra("key2");

        // The adapter receives tempList and adapterInter, which is how row positions come back
        // here to trigger paging.
        adapter = new WikiListRecycleListAdapter(this, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

    }

    public void initEvent(){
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
        // Starts the first load: the automatic refresh fires onRefresh above, which calls
        // loadNet(0).
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    public void loadNet(final int flag) {

        // flag 1 means the next page; any other value is treated as a refresh of page 1.
        if (flag == 1) {
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }

        // The page size is fixed at 20, and the token comes from AppContext.TOKEN.
        String paramsUrl = URLManager.getInstance().getURLForWikiList(oneId, secondId, thirdId, curPage, "20", AppContext.TOKEN);

        VolleyUtils.getInstance().okGetRequestMethod(paramsUrl, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                if (flag == 1) {
                    // The guard is cleared and the indicators closed before show runs, whatever
                    // the response contains.
                    isLoadingMore = false;
                }
                closeRefresh();
                show(flag, result);
            }

            @Override
            public void getBimtapData(Bitmap bmp) {

            }

            @Override
            public void errorMsg(String error) {
                // Rolls the page back so the next load-more retries the same page. For example,
                // curPage 3 becomes 4 for the request and returns to 3 on error.
                if (flag == 1) {
                    isLoadingMore = false;
                    curPage--;
                }
                closeRefresh();
            }
        });
    }

    public void show(int flag, String result) {
        // The response body is decrypted with DESUtil, and the resulting JSON is mapped onto
        // MainClass.
        String changeResult = DESUtil.decryptText(result);
        MainClass mc = appContext.gson.fromJson(changeResult, MainClass.class);

        // Any code other than E00000000 ends here without changing the adapter. The toast appears
        // only when rows are already shown, so an empty first page stays silent.
        if (!mc.getCode().equals("E00000000")) {
            if (tempList.size() != 0) {
                JUtils.Toast("已经到底啦");
            }
            return;
        }
        // The flag goes through with the page data, so the adapter receives both the request mode
        // and the rows.
        adapter.reloadListView(flag, mc.getData());
    }

    @OnClick(R.id.barBack)
    public void back(){
        finish();
    }

    @Override
    public void onRefresh() {
        // These listener methods of the other refresh library lead to the same loadNet paths as
        // the SmartRefreshLayout callbacks.
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh() {
        // Both indicators are finished whichever one started the request. The null check covers a
        // view field that has already been cleared.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onResume() {
        // The page name given here must match the one in onPause, so Umeng can pair page start and
        // end and time the session.
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("百科列表页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onPause() {
        // Ends the page and session timing that onResume started.
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd("百科列表页");
        MobclickAgent.onPause(this);
    }
}
