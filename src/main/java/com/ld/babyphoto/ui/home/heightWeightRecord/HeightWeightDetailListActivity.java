/*
 * Shows the baby's height/weight history as a paged list. Pages of 20 arrive DES-encrypted inside
 * a JSON envelope and are handed to the adapter. loadNet(0) restarts at page 1 and loadNet(1)
 * requests the next page. Three things trigger a next page: the pull-up gesture, the adapter
 * reporting a bound position near the end, and nothing else. Two flags coordinate these callers:
 * curPage tracks the page, and loadingMore drops a next-page request while another is pending. A
 * type-70 event posted after a save reloads page 1.
 */
package com.ld.babyphoto.ui.home.heightWeightRecord;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.AdapterInter;
import com.ld.babyphoto.adapter.HeightWeightRecycleListAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.heightWeight.list.HwListData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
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

/**
 * 身高体重详情
 */
public class HeightWeightDetailListActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.barTitle)
    TextView barTitle;

    private HeightWeightRecycleListAdapter adapter;
    /**
     * The same list object is handed to the adapter. Its size decides when to prefetch and whether
     * to show the end-of-list toast.
     */
    private ArrayList tempList = new ArrayList();

    /**
     * The last page requested, starting from 1. A next-page call advances it before sending, and a
     * failure rolls it back.
     */
    private int curPage = 1;

    /**
     * True while a next-page request is pending.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height_weight_detail_list);
        ButterKnife.bind(this);
        // Registration must happen here so the type-70 event is received while the add screen sits
        // on top.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("宝宝生长详细数据");
        adapter = new HeightWeightRecycleListAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // This load runs right away. The autoRefresh call in initEvent then shows the refresh
        // header and fires onRefresh, which loads page 1 again.
        loadNet(0);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNet(1);
            }
        });
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    /**
     * The adapter reports bound positions. When the row two before the end is bound, and it is
     * past row 2, the next page is fetched early. For example, with 20 rows, position 18 triggers
     * loadNet(1). A short first list such as 4 rows (position 2) triggers nothing.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 2) {
                if (position == tempList.size() - 2) {
                    loadNet(1);
                }
            }
        }
    };

    /**
     * flag 0 means a refresh from page 1. Any other value means the next page. A refresh never
     * checks loadingMore, so it can overlap a pending next-page request.
     */
    public void loadNet(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            // The guard keeps the prefetch and the pull-up gesture from both advancing curPage for
            // the same page.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage = curPage + 1;
        }
        // The requested page is captured so a late reply only rolls curPage back when no refresh
        // has reset it since. For example, page 4 fails after a refresh set curPage to 1, and
        // curPage stays 1.
        final int page = curPage;
        String url = URLManager.getInstance().getURLDiaryBabyHeightWeightDetail(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), curPage, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(string, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    // 成功
                    String data = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList<HwListData> list = appContext.gson.fromJson(data, new TypeToken<ArrayList<HwListData>>() {
                    }.getType());
                    // The flag and the parsed page both go to the adapter.
                    adapter.reloadListView(flag, list);
                } else {
                    // A non-zero code undoes the page advance. For example, curPage goes from 4
                    // back to 3, so the next pull asks for page 4 again.
                    if (flag != 0 && curPage == page) {
                        curPage = page - 1;
                    }
                    // The end-of-list toast shows only when rows are already present, so an empty
                    // history shows no toast.
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bimtapData) {

            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                    if (curPage == page) {
                        curPage = page - 1;
                    }
                }
            }
        });
    }


    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.barRight:
                // The add screen opens with no extras, so it starts blank with today's date.
                appContext.startActivity(HeightWeightAddActivity.class, HeightWeightDetailListActivity.this);
                break;
        }
    }

    public void closeRefresh() {
        // Both the refresh and the load-more indicators are stopped, since the same callback
        // serves either kind of request.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);//传入false表示刷新失败
            smartRefreshLayout.finishLoadMore(true);//传入false表示刷新失败
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 70:
                loadNet(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("身高体重详情列表页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("身高体重详情列表页面");
        MobclickAgent.onPause(this);

    }
}
