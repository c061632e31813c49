/*
 * Shows the wiki category browser: a list of top-level categories on the left and, on the right,
 * the second-level groups of the chosen category with a sticky group header. initData sets up both
 * adapters over empty lists, then loadNet fetches the category tree, and show decrypts and parses
 * it into topMain. show also selects index 3 on both sides. Later picks in the left adapter reach
 * showRecycleRight through callBack, which reads the same topMain. So topMain must be filled
 * before any selection is handled.
 */
package com.ld.babyphoto.ui.wiki;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anlia.library.group.GroupItem;
import com.anlia.library.group.GroupItemDecoration;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.WikiLeftListAdapter;
import com.ld.babyphoto.adapter.WikiRightRecycleTickHeadAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.wiki.Second;
import com.ld.babyphoto.been.wiki.WikiMain;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.ui.search.SearchActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//百科页面
public class WikiActivity extends BaseActivity {

    /**
     * Parsed category tree from the last successful response; showRecycleRight indexes into it, so
     * it stays null until show succeeds.
     */
    private WikiMain topMain;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.leftCateList)
    ListView leftCateList;
    @BindView(R.id.leftCateContentList)
    ListView leftCateContentList;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;

    /**
     * Empty lists handed to the adapters at construction; the content shown later comes through
     * the adapters' reloadListView calls.
     */
    private ArrayList tempLeftList = new ArrayList();
    private ArrayList tempRightRecycleList = new ArrayList();
    private WikiLeftListAdapter leftAdapter;
    private WikiRightRecycleTickHeadAdapter rightRecycleAdapter;
    /**
     * Given to the left adapter; it forwards a category position and id straight to
     * showRecycleRight, which indexes topMain by that position.
     */
    CallBack callBack = new CallBack() {
        @Override
        public void getPosition(int position,int id) {
            showRecycleRight(position,id);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.wiki_activity);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

        // Both adapters must exist before loadNet, because the response handler reloads them
        // directly.
        leftAdapter = new WikiLeftListAdapter(tempLeftList, this, appContext, callBack);
        leftCateList.setAdapter(leftAdapter);
        leftCateList.setDividerHeight(1);
        rightRecyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rightRecyclerView.setLayoutManager(mLayoutManager);
        rightRecycleAdapter = new WikiRightRecycleTickHeadAdapter(tempRightRecycleList, this, appContext);
        rightRecyclerView.setAdapter(rightRecycleAdapter);
        loadNet();
    }


    @OnClick(R.id.searchEdit)
    public void searchEdit() {
        // Opens search with the arguments 2 and {"1"} and records a search-tap analytics event.
        appContext.startActivity(SearchActivity.class, this, 2, new String[]{"1"});
        MobclickAgent.onEvent(this.getApplicationContext(), "searchPress","tab百科-顶部搜索点击");
    }

    @OnClick(R.id.barBack)
    public void back() {
        this.finish();
    }


    public void loadNet() {

        String urlForWikiCategory = URLManager.getInstance().getURLForWikiCategory();
        // A failed request does nothing in errorMsg, so both lists stay empty and no message is
        // shown.
        VolleyUtils.getInstance().okGetRequestMethodCache(urlForWikiCategory, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                show(data);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMessage) {

            }
        });
    }

    public void show(String data) {
        // The response body is decrypted before Gson parses it; any status code other than the one
        // compared leaves both sides empty.
        data = DESUtil.decryptText(data);
        topMain = appContext.gson.fromJson(data, WikiMain.class);
        if (!topMain.getCode().equals("E00000000")) {
            return;
        }

        // Needs at least four top-level categories, since get(3) is also read on the next line;
        // the left side is reloaded with 3 and the right side is built from the same index, so
        // they start in step.
        leftAdapter.reloadListView(3, topMain.getData().getAll());
        showRecycleRight(3, topMain.getData().getAll().get(3).getId());
    }

    public void showRecycleRight(final int position, int id) {
        // Throws if topMain has not been set yet or position is outside the category list.
        final List<Second> second = topMain.getData().getAll().get(position).getSecond();
        rightRecycleAdapter.reloadListView(0, second, id);

        //分组头
        if (rightRecyclerView.getItemDecorationCount() != 0) {
            // Keeps at most one group decoration, so repeated selections replace the headers
            // instead of stacking them.
            rightRecyclerView.removeItemDecorationAt(0);
        }

        View groupTemple = LayoutInflater.from(this).inflate(R.layout.wiki_right_recycle_tick_head_division, null);
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(this, groupTemple, new GroupItemDecoration.DecorationCallback() {

            @Override
            public void setGroup(List<GroupItem> groups) {
                // Running total of items before the current group, each earlier group padded up to
                // a multiple of three. Example with sizes 5, 3, 7: group 0 gets 0; group 1 adds
                // 5+1=6, giving 6/3=2; group 2 adds 3, giving 9/3=3.
                int temp = 0;
                for (int i = 0; i < second.size(); i++) {
                    if (i == 0) {
                        GroupItem groupItem = new GroupItem(0);
                        groupItem.setData("groupTitle", second.get(i).getName());
                        groups.add(groupItem);
                    } else {
                        // 上一组的条目数向上补齐到 3 的倍数（每行 3 个）
                        if (second.get(i - 1).getThird().size() % 3 == 0) {
                            temp += second.get(i - 1).getThird().size();
                        } else {
                            temp += (second.get(i - 1).getThird().size() + ((3 - second.get(i - 1).getThird().size() % 3)));
                        }
                        // temp is always a multiple of three here, so the division is exact.
                        GroupItem groupItem = new GroupItem(temp / 3);
                        groupItem.setData("groupTitle", second.get(i).getName());
                        groups.add(groupItem);
                    }

                }
            }

            @Override
            public void buildGroupView(View groupTemple, GroupItem groupItem) {
                // Fills the shared header template with the title stored under "groupTitle" by
                // setGroup.
                TextView textTitle = (TextView) groupTemple.findViewById(R.id.textCollName);
                textTitle.setText(groupItem.getData("groupTitle").toString());
            }
        });

        rightRecyclerView.addItemDecoration(groupItemDecoration);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and timing are paired with the onPageEnd and onPause calls in onPause under
        // the same page name.
        MobclickAgent.onPageStart("百科页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科页面");
        MobclickAgent.onPause(this);
    }


    public interface CallBack {
        public void getPosition(int position,int id);
    }

}
