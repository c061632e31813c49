package com.ld.babyphoto.ui.home.physical;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.todo.TodoItem;
import com.ld.babyphoto.db.DbUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhysicalFrag extends Fragment {
    protected Activity mActivity;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private AppContext appContext;//全局context，判断登录信息
    private TodoRecycleAdapter adapter;
    private View view;
    /**
     * Given to the adapter once, when it is built; later data reaches the adapter through
     * reloadListView, not through this list.
     */
    private ArrayList tempList = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; it is used as the context for the adapter, the footer
        // view and the layout manager.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application object, so the app must use AppContext as its Application class.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because initData uses recycleView, which ButterKnife binds
        // inside initView.
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.home_physical_frag, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again while the fragment is still subscribed, since unsubscribing
        // happens only in onDestroy; the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        // The adapter outlives view recreation, so the 100dp footer spacer is added only once.
        if (adapter == null) {
            adapter = new TodoRecycleAdapter(mActivity, appContext, tempList, null);
            adapter.openLoadAnimation();
            TextView tView = new TextView(mActivity);
            tView.setHeight(JUtils.dip2px(100));
            adapter.setFooterView(tView);
        }
        // A recreated view has a new RecyclerView with no adapter, so it is reattached; repeat
        // calls on the same view skip this step.
        if (recycleView.getAdapter() != adapter) {
            recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
            recycleView.setAdapter(adapter);
        }
        //查询数据库
        ArrayList<Map<String, String>> temp = DbUtil.getInstance().examinationSelect();
        // An empty query result leaves the adapter untouched, so rows already shown stay visible.
        if (temp.size() != 0) {
            ArrayList<TodoItem> list = new ArrayList();
            for (Map<String, String> x : temp) {
                TodoItem item = new TodoItem();
                item.setId(x.get("id"));
                item.setFlag(1);//设置item类型
                item.setMonthtime(x.get("monthtime"));
                item.setName(x.get("name"));
                item.setFittime(x.get("fittime"));
                item.setBrief(x.get("brief"));
                item.setStatus(x.get("status"));
                list.add(item);
            }
            adapter.reloadListView(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 19:
            case 20:
                //重新加载数据
                initData();
                break;
            case 21://滚动滑动控制
                // The event data must be an Integer to unbox; 2 enables nested scrolling and any
                // other value disables it.
                int flag = (int) event.getData();
                if (flag == 2) {
                    recycleView.setNestedScrollingEnabled(true);
                } else {
                    recycleView.setNestedScrollingEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
