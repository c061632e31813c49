/*
 * Shows a paged list of messages of one type fetched from the server, with pull-to-refresh and
 * load-more both going through loadNetReplyMeList. That method keeps curPage in step with what the
 * adapter holds. It resets curPage on refresh, advances it on load-more and rolls it back when a
 * page fails. On success it decrypts the payload and hands the flag and the list to the adapter.
 * The activity is registered on EventBus from onCreate to onDestroy: a type 80 event sends a state
 * change for one message id, and success posts a type 11 event. The right bar button marks all
 * messages of this type as read, then reloads page 1.
 */
package com.ld.babyphoto.ui.message;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.MsgRecycleListAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.message.messageCate.meMsgList.DataCateList;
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

public class MsgListActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MsgRecycleListAdapter adapter;
    /**
     * Backing list handed to the adapter at construction; it is untyped, and the rows are
     * DataCateList objects parsed from the server.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Page number of the last requested page, starting at 1.
     */
    private int curPage = 1;//当前页
    /**
     * The same type value goes into both the list URL and the mark-all-read URL, so both calls act
     * on the same set of messages.
     */
    private int typeFlag = 14;//消息类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_list);
        ButterKnife.bind(this);
        // Guarded so a second registration of the same subscriber is never attempted, since
        // EventBus rejects that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
    }

    public void initData() {
        adapter = new MsgRecycleListAdapter(this, appContext, tempList, null);
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Requests page 1 straight away; the autoRefresh in initEvent also ends in onRefresh,
        // which requests page 1 again.
        loadNetReplyMeList(0);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新
                loadNetReplyMeList(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载下一页
                loadNetReplyMeList(1);
            }
        });
        // Opens the refresh header programmatically, which fires onRefresh above.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    /**
     * A flag of 0 means restart from page 1; any other value means fetch the next page. Example:
     * after pages 1 and 2, curPage is 2; load-more makes it 3, and if the server answers with a
     * nonzero code or the request errors, it drops back to 2, so the next load-more asks for page
     * 3 again.
     */
    public void loadNetReplyMeList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        // Page size is fixed at 20 and passed as a string.
        String url = URLManager.getInstance().getURLMsgList(AppContext.TOKEN, typeFlag, curPage, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // Called before parsing so the refresh or load-more indicator stops whatever the
                // response code is.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                switch (encryptionMain.getCode()) {
                    case 0:
                        // Only code 0 carries a payload; it is DES-encrypted JSON that decrypts to
                        // an array of DataCateList.
                        String topicMsg = DESUtil.decryptText(encryptionMain.getData());
                        ArrayList list = appContext.gson.fromJson(topicMsg, new TypeToken<ArrayList<DataCateList>>() {
                        }.getType());
                        // The flag is passed through so the adapter can tell a fresh first page
                        // from an appended one.
                        adapter.reloadListView(flag, list);
                        break;
                    default:
                        // A refresh needs no rollback because curPage was already set to 1.
                        if (flag != 0) {
                            curPage--;
                        }
                        break;
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                if (flag != 0) {
                    curPage--;
                }
            }
        });
    }

    /**
     * Sends a state change for a single message id, built with the device MID and a signature.
     * Success broadcasts a type 11 MessageEvent for other subscribers. Failures and nonzero codes
     * are silently ignored.
     */
    public void loadNetMsgUpdate(String messageId) {
        String url = URLManager.getInstance().getURLMsgChangeState(messageId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain mStatusMain = appContext.gson.fromJson(data, StatusMain.class);
                switch (mStatusMain.getCode()) {
                    case 0:
                        EventBus.getDefault().post(new MessageEvent(11));
                        break;
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    //一键已读
    public void loadNetMsgUpdateAllRead() {
        // On code 0 the list is reloaded from page 1 and the server message is shown as a success;
        // any other code shows the server message as an error.
        String url = URLManager.getInstance().getURLMsgReaded(AppContext.TOKEN, typeFlag, DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID(), URLManager.getInstance().getSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain mStatusMain = appContext.gson.fromJson(data, StatusMain.class);
                switch (mStatusMain.getCode()) {
                    case 0:
                        loadNetReplyMeList(0);//刷新列表
                        mSVProgressHUD.showSuccessWithStatus(mStatusMain.getMsg());
                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(mStatusMain.getMsg());
                        break;
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String msg) {
                // Transport errors are shown as an info toast, not as an error.
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                loadNetMsgUpdateAllRead();
                break;
        }
    }

    //关闭刷新布局
    public void closeRefresh() {
        // Both finish calls are made because the same network callbacks serve refresh and
        // load-more, and only one of them is active at a time.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);//传入false表示刷新失败
            smartRefreshLayout.finishLoadMore(true);//传入false表示加载失败
        }
    }

    /**
     * MAIN thread mode runs this on the UI thread, so it can start requests and touch views. Type
     * 80 carries the message id in its data object, which is converted with toString.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 80:
                loadNetMsgUpdate(event.getData().toString());
                break;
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
        // Page tracking is opened here and closed in onPause, so each visible period counts once.
        MobclickAgent.onPageStart("消息列表页面");
        MobclickAgent.onResume(this);
    }

    // 在退出当前Activity 后调用
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息列表页面");
        MobclickAgent.onPause(this);
    }
}
