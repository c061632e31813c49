/*
 * Shows a paged list of baby picture topics from the server, with likes, comments and an empty
 * state, mostly driven by EventBus messages. onCreateView inflates, binds and subscribes, then
 * initData builds the adapter, adds a scroll listener that hides the keyboard, and loads page one.
 * loadNet(0) resets to page 1 and loadNet(1) moves to the next page. The reply is DES-decrypted,
 * parsed into PictureTopicItem objects and passed to the adapter along with the flag, and a failed
 * request rolls the page back. The adapter reports each bound position through adapterInter, which
 * asks for the next page near the end of the list. Other events send likes, update like avatars on
 * visible rows, submit comments and open comment input.
 */
package com.ld.babyphoto.ui.home.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.AdapterInter;
import com.ld.babyphoto.adapter.PicTopicCommonRecycleListAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureTopicFrag extends Fragment {
    protected Activity mActivity;
    Unbinder unbinder;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private AppContext appContext;//全局context，判断登录信息
    private PicTopicCommonRecycleListAdapter adapter;
    private View view;
    private InputMethodManager imm;
    /**
     * Passed to the adapter at construction. The fragment reads its size for paging and for the
     * empty-state decision and clears it in showNoDataHint.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * One-based. It is raised before a paging request and lowered again if that request fails.
     */
    private int curPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        // The Unbinder returned here is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.home_picture_frag, container, false);
        ButterKnife.bind(this, view);
        // The fragment stays registered until its view is destroyed; the guard avoids a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        // closeSoftKeyBoard uses imm, so it depends on this assignment having run first.
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike the adapter in PhysicalFrag, a new adapter is built on every call.
        adapter = new PicTopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "");
        adapter.openLoadAnimation();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        TextView tView = new TextView(mActivity);
        tView.setHeight(JUtils.dip2px(100));
        adapter.setFooterView(tView);
        // Any scroll state change hides the soft keyboard if it is showing.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (StringUtils.isSoftShowing(mActivity)) {
                    closeSoftKeyBoard();
                }
            }
        });
        // Hides the keyboard once the view is set up.
        closeSoftKeyBoard();
        // Flag 0 requests the first page.
        loadNet(0);
    }

    //adapter回调，滑到倒数第二项时加载下一页
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Paging fires only at the second-to-last position. With 20 items, binding position 18
            // calls loadNet(1). Positions 0 to 2 never fire, so a list of 4 items or fewer never
            // pages.
            if (position > 2) {
                if (position == (tempList.size() - 2)) {
                    loadNet(1);
                }
            }
        }
    };

    public void loadNet(final int flag) {
        // 0 restarts from page 1; any other flag moves to the next page.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        //正常获取数据接口
        String url = URLManager.getInstance().getURLDiaryBabyPictureList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // The refresh indicator is closed before the result is checked, so it closes on
                // both success and failure.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
                // A nonzero code means no data. A paging request undoes its page increment so the
                // same page is asked for again next time, and then the no-data hint is shown.
                if (encryptionMain.getCode() != 0) {
                    if (flag != 0) {
                        curPage--;
                    }
                    showNoDataHint(flag);
                    return;
                }
                // The data field holds DES-encrypted JSON, which is decrypted and then parsed as a
                // list.
                final String decryptText = DESUtil.decryptText(encryptionMain.getData());
                final ArrayList<PictureTopicItem> dataFromWebList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<PictureTopicItem>>() {
                }.getType());
                // The flag is passed along, so the adapter gets the same first-page or next-page
                // signal.
                adapter.reloadListView(flag, dataFromWebList);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // A network error only rolls back the page and closes the refresh; no hint is
                // shown.
                if (flag != 0) {
                    curPage--;
                }
                closeRefresh();
            }
        });
    }

    public void showNoDataHint(int flag) {
        // When paging with items already shown, only a toast appears. Otherwise, on the first page
        // or with an empty list, the list is cleared and the empty view replaces it.
        if (flag != 0 && tempList.size() != 0) {
            JUtils.Toast(getString(R.string.no_data_hint));
            return;
        }
        tempList.clear();
        adapter.notifyDataSetChanged();
        View notDataView = View.inflate(mActivity, R.layout.pic_topic_list_no_data, null);
        adapter.setEmptyView(notDataView);
        final TextView homeCreatePicText = (TextView) notDataView.findViewById(R.id.homeCreatePicText);
        homeCreatePicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login. If the stored picture power is "1", a toast
                // blocks the action. Otherwise the picture creation screen opens.
                if (!appContext.isLogin()) {
                    appContext.goToLogin(mActivity);
                } else {
                    //没有发图权限
                    if ("1".equals(SharedPreUtil.getInstance().getBabyPicPower())) {
                        JUtils.Toast("您没有发相片的权限哦");
                        return;
                    }
                    appContext.startActivity(TopicCreatePictureActivity.class, mActivity);
                }
            }
        });
    }

    public void loadNetZan(String diary_id, String authorId, final int zanFlag) {
        // zanFlag goes into the URL unchanged. A successful reply is ignored and only errors are
        // shown.
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailZan(appContext.getToken(), diary_id, authorId, zanFlag);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast(errorMsg);
            }
        });
    }

    public void evaSubmit(final int bid, final int photoUserId, String cid, String pic, String pid, String content) {
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaSend();
        // A raw map with mixed string and int values, serialized by Gson into the JSON request
        // body.
        HashMap hashMap = new HashMap();
        //新id
        hashMap.put("pid", pid);
        //评论内容
        hashMap.put("content", content);
        //标题id
        hashMap.put("bid", bid);
        //图片作者id
        hashMap.put("photo_userid", photoUserId);
        //评论人id
        hashMap.put("userid", AppContext.TOKEN);
        //图片id
        hashMap.put("cid", cid);
        //图片地址
        hashMap.put("pic", pic);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(hashMap), new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.gson.fromJson(str, StatusMain.class);
                // Only a nonzero code shows feedback (the server message); success changes nothing
                // on screen here.
                if (statusMain.getCode() != 0) {
                    JUtils.Toast(statusMain.getMsg());
                    return;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                JUtils.Toast("网络异常");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            // Types 15 and 62 reload the first page; type 16 loads the next page.
            case 15:
            case 62:
                loadNet(0);
                break;
            case 16:
                loadNet(1);
                break;
            case 21://滑动控制
                // The data must be an Integer. Here 0 enables nested scrolling, while PhysicalFrag
                // enables it for 2; any other value disables it.
                int flag = (int) event.getData();
                if (flag == 0) {
                    recycleView.setNestedScrollingEnabled(true);
                } else {
                    recycleView.setNestedScrollingEnabled(false);
                }
                break;
            case 90://点赞
                // flag carries the diary id, flag1 the author id and the integer data the like
                // flag.
                String diaryId = event.getFlag();
                String authorId = event.getFlag1();
                int zanFlag = (int) event.getData();
                loadNetZan(diaryId, authorId, zanFlag);
                break;
            case 91://更新点赞头像
                // Only the rows currently attached to the RecyclerView are searched, so a row
                // scrolled out of view is not updated. Rows without circleDetailRel are skipped.
                for (int x = 0; x < recycleView.getChildCount(); x++) {
                    //获取对应recycleViewItem
                    LinearLayout view = (LinearLayout) recycleView.getChildAt(x).findViewById(R.id.circleDetailRel);
                    if (view != null && view.getTag().toString().equals(event.getFlag())) {
                        //代表该itemView
                        LinearLayout helpsenterHeadLinear = (LinearLayout) view.findViewById(R.id.visitorLinear);
                        // Data 0 removes the like avatar and 1 adds it; any other value leaves the
                        // row unchanged.
                        switch ((int) event.getData()) {
                            case 0:
                                //点赞头像删除
                                adapter.deleteZanHeadImage(helpsenterHeadLinear, event.getFlag());
                                break;
                            case 1:
                                //点赞头像添加
                                adapter.addZanHeadImage(helpsenterHeadLinear, event.getFlag());
                                break;
                        }
                        //更新完则退出
                        break;
                    }
                }
                break;
            case 92://发送评论
                // The keyboard is closed even when the comment turns out to be empty.
                closeSoftKeyBoard();
                //控制是否发送评论,如果为空则不需要发送
                if (StringUtils.isEmpty(event.getFlag5())) {
                    return;
                }
                // flag becomes bid and flag1 the photo author id (both parsed to int); flag2 to
                // flag5 are cid, pic, pid and content.
                evaSubmit(StringUtils.getIntFromString(event.getFlag()), StringUtils.getIntFromString(event.getFlag1()),
                        event.getFlag2(), event.getFlag3(), event.getFlag4(), event.getFlag5());
                break;
            case 93://添加评论
                //获取对应recycleViewItem
                for (int x = 0; x < recycleView.getChildCount(); x++) {
                    LinearLayout view = (LinearLayout) recycleView.getChildAt(x).findViewById(R.id.circleDetailRel);
                    // Unlike type 91, the row is matched on the event data, which is also parsed
                    // to an int for addEva.
                    if (view != null && view.getTag().toString().equals(event.getData().toString())) {
                        //代表该itemView
                        EditText adapterEditText = (EditText) view.findViewById(R.id.editText);
                        //获取点击的item，放置焦点显示评论
                        adapter.addEva(adapterEditText, StringUtils.getIntFromString(event.getData().toString()), event.getFlag());
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关闭刷新界面
     */
    public void closeRefresh() {
        // Closes refreshing by posting a type 17 event; this fragment has no case for 17 itself.
        EventBus.getDefault().post(new MessageEvent<String>(17));
    }

    /**
     * 关闭软键盘
     */
    public void closeSoftKeyBoard() {
        // peekDecorView returns null when the decor view does not exist yet, and then nothing is
        // done.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = imm;
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Moves focus to the decor view so the comment field loses focus once the keyboard is
            // hidden.
            view.requestFocus();
            view.setFocusableInTouchMode(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when still registered; onDestroyView normally did it already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, because the handlers use recycleView and the
        // adapter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unbinder was set in onCreateView, so this relies on onCreateView having run.
        unbinder.unbind();
    }
}
