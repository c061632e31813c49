/*
 * Lists either examinations or vaccines, chosen by the intent extra "key0". Rows are read from the
 * local database, and all three tables are refetched when the stored baby birthday differs from
 * the birthday they were last fetched for. onCreate binds the views and registers on EventBus,
 * then initData sets the title and adapter and calls loadData; pull-to-refresh repeats loadData.
 * After a successful fetch, showTodo saves the tables, records the birthday and reruns initData,
 * so the next loadData reads the database. The close button, the back key and event 13 all call
 * close(), and event 20 reloads the list.
 */
package com.ld.babyphoto.ui.home.vaccineAndPhysical;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.TodoRecycleAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.todo.TodoItem;
import com.ld.babyphoto.been.tool.toolTodo.MainClass;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaccineAndPhysicalActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * 1 selects examinations and 2 selects vaccines. The value is read from the intent in initData
     * and copied into each row's flag.
     */
    private int type = 1;
    private TodoRecycleAdapter adapter;
    /**
     * Raw initial backing list for the adapter; loadData replaces its rows through reloadListView.
     */
    private ArrayList tempList = new ArrayList();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vaccine_physical_list);
        // Views must be bound before initData, which writes to barTitle, barRight and recycleView.
        ButterKnife.bind(this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
    }

    public void initData() {
        // The "key0" extra arrives as a string and is converted to an int here; a value other than
        // 1 or 2 leaves the title unset.
        type = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));

        switch (type) {
            case 1:
                barTitle.setText("体检");
                break;
            case 2:
                barTitle.setText("疫苗");
                break;
            default:

                break;
        }
        // The right-hand bar area is hidden on this screen.
        barRight.setVisibility(View.GONE);

        // Each call builds a new adapter, including the rerun from showTodo, so the list starts
        // fresh with its load animation.
        adapter = new TodoRecycleAdapter(this, appContext, tempList, null);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        loadData();


    }

    public void initEvent() {
        // There is nothing more to load, so load-more just ends its indicator. Refresh reads the
        // database and reaches the network only when the tables were filled for another birthday.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                closeRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

        });

    }

    public void loadData() {
        // Stays null unless type is 1 or 2.
        ArrayList<Map<String, String>> tempVessel = null;

        switch (type) {
            case 1:
                tempVessel = DbUtil.getInstance().examinationSelect();
                break;
            case 2:
                tempVessel = DbUtil.getInstance().vaccineSelect();
                break;
            default:

                break;
        }


        // The tables are fetched once per baby birthday, so an empty list from the server stays empty.
        if (!SharedPreUtil.getInstance().getBabyBirthDay().equals(SharedPreUtil.getInstance().getBabyBirthDayTemp())) {
            loadNetTodo();
        } else {
            ArrayList<TodoItem> tempVesselTemp = new ArrayList<>();
            for (Map<String, String> tempMap : tempVessel) {
                TodoItem tempTodo = new TodoItem();
                tempTodo.setId(tempMap.get("id"));
                tempTodo.setFlag(type);
                tempTodo.setMonthtime(tempMap.get("monthtime"));
                tempTodo.setName(tempMap.get("name"));
                tempTodo.setFittime(tempMap.get("fittime"));
                tempTodo.setBrief(tempMap.get("brief"));
                tempTodo.setStatus(tempMap.get("status"));

                tempVesselTemp.add(tempTodo);
            }
            adapter.reloadListView(tempVesselTemp);
        }

        // Runs straight away, even when a fetch has just started; the fetch callbacks call
        // closeRefresh again once the request ends.
        closeRefresh();
    }

    /***********************************联网获取体检和疫苗数据*****************************************/
    public void loadNetTodo() {
        // The request URL is built from the current birthday, the same value that showTodo later
        // records as fetched.
        String babyBriday = SharedPreUtil.getInstance().getBabyBirthDay();
        String url = URLManager.getInstance().getURLForTodo(babyBriday);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                closeRefresh();

                //解析获取的数据
                showTodo(data);
            }

            @Override
            public void getBimtapData(Bitmap bitmapUtils) {

            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
            }
        });
    }

    public void showTodo(String data) {
        // The response body is decrypted first, and the plain text is parsed by Gson into
        // MainClass.
        String decrypText = DESUtil.decryptText(data);
        MainClass importModel = appContext.gson.fromJson(decrypText, MainClass.class);

        // Only this code counts as success; otherwise nothing is stored and the saved birthday is
        // left unchanged.
        if (importModel.getCode().equals("E00000000")) {
            //更新数据库
            //先清空所有数据*******************
            DbUtil.getInstance().physicalDelete();
            DbUtil.getInstance().physicalInsert(importModel.getData().getPhysical());

            DbUtil.getInstance().examinationDelete();
            DbUtil.getInstance().examinationInsert(importModel.getData().getExamination());

            DbUtil.getInstance().vaccineDelete();
            DbUtil.getInstance().vaccineInsert(importModel.getData().getVaccine());
            // Recording the birthday only after the tables are written makes the next loadData
            // take the database branch. This ends the cycle initData, loadData, loadNetTodo.
            SharedPreUtil.getInstance().setBabyBirthDayTemp(SharedPreUtil.getInstance().getBabyBirthDay());

            //重新加载数据
            initData();

            // Event 19 is posted only after all three tables have been replaced.
            EventBus.getDefault().post(new MessageEvent<>(19));
        }
    }

    @OnClick({R.id.shareImage, R.id.closeImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareImage:
                // The share data is set up with this activity before the popup opens, anchored to
                // barBack.
                Share.getInstance().setDefaultData(VaccineAndPhysicalActivity.this, appContext);
                Share.getInstance().getPopupWindow(barBack);

                break;
            case R.id.closeImage:
                close();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through close(), the same path as the close button and event 13.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }

        return false;
    }

    public void closeRefresh() {
        // The field is null before binding and after unbind clears it, and network callbacks may
        // arrive at either time.
        if (smartRefreshLayout != null) {
            // Both indicators are ended and reported as successful, whichever one was active.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /********************************响应EventBus事件********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 13: {

                // Event 13 closes the screen the same way the close button does.
                close();
            }
            break;
            case 20://*************************更新宝宝疫苗列表*****************************
                // Event 20 reruns loadData, which reads the database again or fetches if the
                // birthday changed.
                loadData();
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MobclickAgent
        MobclickAgent.onPageStart("疫苗和体检页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //MobclickAgent
        MobclickAgent.onPageEnd("疫苗和体检页面");
        MobclickAgent.onPause(this);
    }
}
