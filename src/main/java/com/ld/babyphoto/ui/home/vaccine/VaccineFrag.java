/*
 * Shows the vaccine list inside a host screen. Rows come from the local database, and the app asks
 * the server for them when the vaccine table is empty. onCreateView inflates and binds the layout,
 * registers on the default EventBus, and then initData builds the adapter once and fills it. A
 * successful fetch in showTodo replaces the physical, examination and vaccine tables, reloads the
 * list and posts event 19. Both network outcomes post event 17 through closeRefresh. Events 18, 20
 * and 21 trigger a refetch, a reload from the database or a change to nested scrolling, and
 * onDestroy drops the registration.
 */
package com.ld.babyphoto.ui.home.vaccine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.TodoRecycleAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.todo.TodoItem;
import com.ld.babyphoto.been.tool.toolTodo.MainClass;
import com.ld.babyphoto.db.DbUtil;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaccineFrag extends Fragment {
    /**
     * Set in onCreate from the Application; it supplies the shared Gson used by showTodo and is
     * handed to the adapter.
     */
    private AppContext appContext;
    /**
     * Set in onAttach, so it is ready before onCreateView and serves as the Context for the
     * adapter, footer and layout manager.
     */
    protected Activity mActivity;
    private View view;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private TodoRecycleAdapter adapter;
    /**
     * Raw initial backing list for the adapter; its rows are later replaced through
     * reloadListView.
     */
    private ArrayList tempList = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other Context would throw
        // ClassCastException here.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //此方法在onCreate方法之后
        initView(inflater, container);
        // initData must run after initView, because it uses the recycleView that ButterKnife binds
        // there.
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        view = inflater.inflate(R.layout.home_vaccine_frag, container, false);
        ButterKnife.bind(this, view);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        // The adapter is built once per fragment instance, so later calls from showTodo or event
        // 20 reuse it and its footer. The layout manager and adapter are still set on every call,
        // which covers a recreated RecyclerView.
        if (adapter == null) {
            adapter = new TodoRecycleAdapter(mActivity, appContext, tempList, null);
            adapter.openLoadAnimation();
            TextView foot = new TextView(mActivity);
            // A blank footer 100dp tall leaves empty space below the last row.
            foot.setHeight(JUtils.dip2px(100));
            adapter.setFooterView(foot);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);

        ArrayList<Map<String, String>> tempVessel = DbUtil.getInstance().vaccineSelect();
        // An empty table starts a fetch; when that fetch succeeds, showTodo calls initData again
        // to read the newly stored rows.
        if (tempVessel.size() == 0) {
            loadNetTodo();
        } else {
            ArrayList<TodoItem> tempVesselTemp = new ArrayList<>();
            for (Map<String, String> tempMap : tempVessel) {
                TodoItem tempTodo = new TodoItem();
                tempTodo.setId(tempMap.get("id"));
                // Every row is flagged 2, the same value the activity uses as its vaccine type.
                tempTodo.setFlag(2);
                tempTodo.setMonthtime(tempMap.get("monthtime"));
                tempTodo.setName(tempMap.get("name"));
                tempTodo.setFittime(tempMap.get("fittime"));
                tempTodo.setBrief(tempMap.get("brief"));
                tempTodo.setStatus(tempMap.get("status"));

                tempVesselTemp.add(tempTodo);
            }
            adapter.reloadListView(tempVesselTemp);
        }

    }

    /***********************************联网获取体检和疫苗数据*****************************************/
    public void loadNetTodo() {
        // The request URL depends only on the stored baby birthday.
        String babyBriday = SharedPreUtil.getInstance().getBabyBirthDay();
        String url = URLManager.getInstance().getURLForTodo(babyBriday);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // Success and error both end with closeRefresh, so event 17 is posted however the
                // request finishes.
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

        // Only this code counts as success; any other code leaves the tables and the list
        // unchanged and posts no event 19.
        if (importModel.getCode().equals("E00000000")) {
            //更新数据库
            //先清空所有数据*******************
            DbUtil.getInstance().physicalDelete();
            DbUtil.getInstance().physicalInsert(importModel.getData().getPhysical());

            DbUtil.getInstance().examinationDelete();
            DbUtil.getInstance().examinationInsert(importModel.getData().getExamination());

            DbUtil.getInstance().vaccineDelete();
            DbUtil.getInstance().vaccineInsert(importModel.getData().getVaccine());

            //重新加载数据
            if (DbUtil.getInstance().vaccineSelect().size() == 0) {
                adapter.reloadListView(new ArrayList<TodoItem>());
            } else {
                initData();
            }

            EventBus.getDefault().post(new MessageEvent<>(19));
        }
    }

    public void closeRefresh() {
        EventBus.getDefault().post(new MessageEvent<>(17));
    }


    /********************************响应EventBus事件********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // ThreadMode.MAIN runs this handler on the main thread, which the RecyclerView calls below
        // need.
        switch (messageEvent.getType()) {
            case 18://*************************更新宝宝体检和疫苗列表*******************************
                //刷新列表数据
                if (!SharedPreUtil.getInstance().getBabyBirthDayTemp().equals(messageEvent.getData().toString())) {
                    SharedPreUtil.getInstance().setBabyBirthDayTemp(messageEvent.getData().toString());
                    loadNetTodo();
                } else {
                    // Created on the main thread, this Handler posts to the main looper; with no
                    // fetch to wait for, event 17 still follows about 500 ms later.
                    Handler handler = new Handler();
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent<>(17));
                        }
                    };
                    handler.postDelayed(myRunnable, 500);
                }
                break;
            case 20://*************************更新宝宝疫苗列表*******************************
                //刷新列表数据
                initData();
                break;
            case 21://********************设置recycleView是否可以上下滑动************************
                // The event data is unboxed to an int: 1 enables nested scrolling and any other
                // value disables it.
                int state = (int) messageEvent.getData();
                if (state == 1) {
                    recycleView.setNestedScrollingEnabled(true);
                } else
                    recycleView.setNestedScrollingEnabled(false);
                break;
            default:

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the fragment stops receiving events once
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
