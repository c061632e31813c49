/*
 * Shows a paged list fetched from the network, either for a category id or as a keyword search
 * whose keyword is the screen title. The pull-to-refresh layout drives loading: refresh calls
 * loadNet(0), load-more calls loadNet(1), and loadNet adjusts curPage, picks the URL by flag, and
 * passes the reply to show, which decrypts and parses it or falls back to showNoDataHint. A new
 * search starts this same class with fresh extras, read again in onNewIntent. A close click is
 * broadcast over EventBus so each registered instance closes.
 */
package com.ld.babyphoto.ui.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.ToolEatAndDoRecycleListAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.tool.ToolEatListData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.StringUtils;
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

public class ToolEatAndDoListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Read from the launching intent; flag "0" selects the list by id with load-more off, while
     * any other flag selects a search by the title text.
     */
    private String type;
    private String flag;
    private String id;

    private ToolEatAndDoRecycleListAdapter adapter;
    private ArrayList tempList = new ArrayList();
    private InputMethodManager imm;

    /**
     * Page number for search requests; starts at 1 and is reset by each refresh.
     */
    private int curPage = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_eat_do_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initData();
        initEvent();
    }

    public void initData() {
        barBack.setVisibility(View.VISIBLE);
        // The title also serves as the search keyword, because loadNet builds the search URL from
        // barTitle's text, not from searchEdit.
        barTitle.setText(getIntent().getStringExtra("key0"));
        flag = getIntent().getStringExtra("key1");
        type = getIntent().getStringExtra("key2");
        id = getIntent().getStringExtra("key3");

        // Only type "1" keeps the layout's default hint; every other type, including a missing
        // one, gets a different prompt.
        if (!"1".equals(type))
            searchEdit.setHint("请输入做的关键词");

        adapter = new ToolEatAndDoRecycleListAdapter(this, appContext, R.layout.tool_eat_do_list_item, tempList, null, type);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        recycleView.setPadding(0, JUtils.dip2px(10), 0, 0);
        recycleView.setClipToPadding(false);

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
        // autoRefresh fires the listener's onRefresh, so the first load goes through loadNet(0)
        // with the refresh animation rather than being called directly.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);

        // The id URL carries no page, so load-more is turned off for that mode.
        if ("0".equals(flag)) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    public void initEvent() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key; event is null for
                // plain IME actions, hence the null check. Empty text is consumed with true so
                // nothing else runs.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (StringUtils.isEmpty(searchEdit.getText().toString()))
                        return true;
                    //关闭键盘
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // Starts this same class with the query text, the literal "1" and the current
                    // type.
                    appContext.startActivity(ToolEatAndDoListActivity.class,
                            ToolEatAndDoListActivity.this,
                            new String[]{searchEdit.getText().toString(), "1", type});
                    return true;
                }
                return false;
            }
        });
    }

    public void loadNet(final int next) {
        // Example: a load-more from curPage 3 requests page 4; if it fails, the error path puts
        // curPage back to 3, so the next attempt asks for page 4 again. A refresh always starts
        // over at 1.
        if (next == 0) {
            curPage = 1;
        } else {
            curPage++;
        }

        String url = "";
        // The search URL sends barTitle's text, type, curPage and a page size of "20"; the id URL
        // ignores curPage.
        if ("0".equals(flag)) {
            url = URLManager.getInstance().getURLToolEatAndDoList(id);
        } else {
            url = URLManager.getInstance().getURLToolEatAndDoListSearch(barTitle.getText().toString(),
                    type, curPage, "20");
        }

        // Both callbacks stop the refresh and load-more animations first, and bitmap replies are
        // not used by this screen.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String body) {
                closeRefresh();
                show(body, next);
            }

            @Override
            public void errorMsg(String errorString) {
                if (next != 0) {
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap body) {

            }
        });
    }

    /**
     * Any non-zero code counts as no data. On code 0 the data field is DES-decrypted and parsed
     * with Gson as a list of ToolEatListData, and next is passed through so the adapter can tell a
     * refresh from a load-more.
     */
    public void show(String body, int next) {
        EncryptionMain main = appContext.gson.fromJson(body, EncryptionMain.class);
        if (main.getCode() != 0) {
            showNoDataHint(next);
            return;
        }

        String des = DESUtil.decryptText(main.getData());
        ArrayList list = (ArrayList) appContext.gson.fromJson(des, new TypeToken<ArrayList<ToolEatListData>>() {
        }.getType());
        adapter.reloadListView(next, list);
    }

    public void showNoDataHint(int next) {
        // A load-more that returns nothing over a non-empty list keeps the rows and only shows a
        // toast. A refresh, or a load-more on an empty list, clears tempList, notifies the adapter
        // and installs an empty view.
        if (next != 0 && (tempList.size() != 0)) {
            JUtils.Toast(getString(R.string.no_data_hint));
        } else {
            tempList.clear();
            adapter.notifyDataSetChanged();
            // The empty view is a centred vertical column: an image 100dp wide whose height
            // follows its aspect ratio, then a 13sp pink message 10dp below it.
            LinearLayout layout = new LinearLayout(ToolEatAndDoListActivity.this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.no_data_msg));
            layout.addView(imageView);

            TextView textView = new TextView(this);
            textView.setText("没有搜索到数据哦～");
            textView.setPadding(0, JUtils.dip2px(10), 0, 0);
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.text_pink));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(textView);

            adapter.setEmptyView(layout);
        }
    }

    @OnClick({R.id.barBack, R.id.shareImage, R.id.closeImage, R.id.submitText})
    public void onViewClicked(View view) {
        // One handler serves all four bound clicks and switches on view id.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.shareImage:
                // The share popup is anchored to closeImage, not to the share icon that was
                // tapped.
                Share.getInstance().setDefaultData(ToolEatAndDoListActivity.this, appContext);
                Share.getInstance().getPopupWindow(closeImage);
                break;
            case R.id.closeImage:
                // Type 13 reaches Event in every registered instance, this one included, so each
                // of them calls close().
                EventBus.getDefault().post(new MessageEvent<>(13));
                break;
            case R.id.submitText:
                // Same path as the keyboard action: empty text is ignored, otherwise the keyboard
                // is hidden and a new search with the text is started.
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    break;
                }

                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                appContext.startActivity(ToolEatAndDoListActivity.class,
                        this,
                        new String[]{searchEdit.getText().toString(), "1", type});
                break;
        }
    }

    /**
     * 接收eventbus返回的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getType() == 13) {
            close();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the title, flag and type from the new intent, sets load-more from the new flag
        // and reloads from page 1 through the refresh listener. id keeps its value from the first
        // intent.
        barTitle.setText(intent.getStringExtra("key0"));
        flag = intent.getStringExtra("key1");
        type = intent.getStringExtra("key2");
        smartRefreshLayout.setEnableLoadMore(!"0".equals(flag));
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    public void closeRefresh() {
        // smartRefreshLayout is null after the binding is unbound, and a network reply can still
        // arrive then, so both finish calls sit behind this check.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart here matches the one given to onPageEnd in onPause,
        // which pairs the analytics page session.
        MobclickAgent.onPageStart("能不能吃列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("能不能吃列表页面");
        MobclickAgent.onPause(this);
    }
}
