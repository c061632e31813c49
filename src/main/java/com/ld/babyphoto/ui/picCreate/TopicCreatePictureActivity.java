/*
 * Screen for composing an album post: the user picks up to nine photos or one video, orders them
 * by dragging in a horizontal list, adds a title, text, a visibility choice and a record time,
 * then publishes. Paths live in photoList, while tempList holds the adapter's rows (file rows of
 * type 0 plus a trailing add-button row of type 1), kept index-aligned with photoList. Picked
 * paths arrive as a local broadcast, and visibility, time, add and remove actions arrive as
 * EventBus messages. Publishing needs the post id fetched at start. UploadDao then sends the
 * files, each callback updates its row through mHandler, and once every file has succeeded
 * sendContent posts the JSON. Unfinished work can be saved as a draft in SharedPreUtil and is
 * restored on the next open.
 */
package com.ld.babyphoto.ui.picCreate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.RecyclePullAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.recycleViewPull.RecyclePull;
import com.ld.babyphoto.been.topic.PostIdMain;
import com.ld.babyphoto.been.topic.create.PicItem;
import com.ld.babyphoto.been.topic.create.PictureCreate;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.control.uploadDao.UploadDao;
import com.ld.babyphoto.control.uploadDao.UploadImageItem;
import com.ld.babyphoto.control.uploadDao.UploadInterHaveFlagCallBack;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zy.dialog.ZyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 发布相册
 */
public class TopicCreatePictureActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.countLimitText)
    TextView countLimitText;
    @BindView(R.id.seeText)
    TextView seeText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.titleEdit)
    EditText titleEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.seeRel)
    RelativeLayout seeRel;
    @BindView(R.id.timeRel)
    RelativeLayout timeRel;

    /**
     * Receives picked paths; registered in initBroadcast and unregistered in onDestroy.
     */
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    private RecyclePullAdapter adapter;
    /**
     * Rows shown by the adapter, which is given this same list. Type 0 is a file with its upload
     * status (1 uploading, 2 done, 3 failed, 4 violation) and online path; type 1 is the add
     * button. File rows are expected at the same indices as photoList.
     */
    private ArrayList<RecyclePull> tempList = new ArrayList<>();

    private InputMethodManager imm;

    private PopupWindow popWinBottom;

    /**
     * Chooses the upload URL, the add-button limit and the isvideo flags; set by selectImage,
     * selectVideo or a restored draft.
     */
    private int fileType = 0; //0图片 1视频
    /**
     * These limits decide when showImage stops appending the add button and how many more files
     * selectImage allows.
     */
    private int maxUploadImageCount = 9; //最大可选照片数
    private int maxUploadVideoCount = 1; //最大可选视频数
    private int maxUploadSameCount = 3; //同时上传个数
    /**
     * Sent as open_type and saved in drafts.
     */
    private int seeRange = 2; //是否仅自己可见, 1仅自己，2所有人
    /**
     * Sent as record_time and saved in drafts; until it is set, the label just shows today's date.
     */
    private String timeRecord; //记录的时间

    private ArrayList<String> photoList = new ArrayList<>(); //所有列表
    private ArrayList<UploadImageItem> uploadSuccessList = new ArrayList<>(); //正确上传数据集
    private ArrayList<String> uploadFailList = new ArrayList<>(); //错误上传数据集
    /**
     * Publishing is refused while this list is non-empty.
     */
    private ArrayList<String> uploadViolationList = new ArrayList<>(); //违规数据集

    /**
     * Id from loadNetCirclePostId, used in both upload URLs and as the post id. Stays null if that
     * request fails or returns a non-zero code.
     */
    private String savedPostID;
    /**
     * Counts status-2 callbacks in the current upload round; it is reset before each round and
     * compared with photoList.size() to trigger sendContent.
     */
    private int uploadSuccessCount = 0; //记录上传成功的个数
    private boolean isUploadLock = false; //上传锁定(发布时锁定,不可以修改图片或者时间...)

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_picture);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the handlers in Event rely on it.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Global flag, cleared again in onDestroy.
        appContext.isPicCreate = true;

        initData();
        initEvent();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The refresh layout only hosts the content, so pull actions are turned off.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        // The 1000 cap matches the counter text that initEvent writes.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        // Default label until event 61 or a restored draft replaces it; timeRecord stays unset
        // here.
        timeText.setText("当前时间 " + StringUtils.getYyyyMmDdFromDate(new Date()));

        // The receiver must exist before the picker can hand back paths.
        initBroadcast();

        // Fetched early so the id is usually ready when publish is tapped; the publish handler
        // asks again if it is not.
        loadNetCirclePostId();

        // The adapter gets tempList itself plus the listener it uses to start drags, since
        // long-press dragging is off in mItemHelper.
        adapter = new RecyclePullAdapter(this, appContext, tempList, onStartDragListener);
        adapter.openLoadAnimation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mItemHelper.attachToRecyclerView(recyclerView);

        // A draft is read only when the flag is "1". The save button in saveHint writes it; a
        // successful publish or leaving without saving writes "0". Example: a draft saved with no
        // files stores "[]", which parses to an empty list and ends in showImage showing only the
        // add button.
        if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
            String temp1 = SharedPreUtil.getInstance().getPicUploadImageListJson();
            String title = SharedPreUtil.getInstance().getPicUploadTitle();
            String content = SharedPreUtil.getInstance().getPicUploadContent();
            String time = SharedPreUtil.getInstance().getPicUploadTime();
            String see = SharedPreUtil.getInstance().getPicUploadSeeRange();
            String type = SharedPreUtil.getInstance().getPicUploadFileType();

            if (!StringUtils.isEmpty(title)) {
                titleEdit.setText(title);
            }

            if (!StringUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }

            if (!StringUtils.isEmpty(temp1)) {
                List<String> list = appContext.gson.fromJson(temp1, new TypeToken<ArrayList<String>>() {
                }.getType());

                if (list != null && list.size() != 0) {
                    // The saved type is used when present. Otherwise it is inferred from the first
                    // path: a path ending in mp4 or avi makes it video, anything else makes it photos.
                    if (!StringUtils.isEmpty(type)) {
                        fileType = StringUtils.getIntFromString(type);
                    } else if (list.get(0).endsWith("mp4") || list.get(0).endsWith("avi")) {
                        fileType = 1;
                    } else {
                        fileType = 0;
                    }
                }
                // fileType is settled first because showImage copies it into every row and uses it
                // for the add-button limit.
                addSourceData(list);
            }

            if (!StringUtils.isEmpty(time)) {
                timeText.setText(time);
                timeRecord = time;
            }

            // Any stored value that does not parse to 1 restores visibility for everyone.
            if (StringUtils.getIntFromString(see) == 1){
                seeRange = 1;
                seeText.setText("仅自己可见");
            }else{
                seeRange = 2;
                seeText.setText("所有亲友");
            }
        } else {
            // With no draft the list starts with just the add button.
            addOnlyImageButton();
        }
    }

    /**
     * 初始化点击事件
     */
    public void initEvent() {
        // Refreshes the counter after every edit; for example, 12 characters gives "12/1000".
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countLimitText.setText(s.length() + "/1000");
            }
        });
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.seeRel, R.id.timeRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack: //返回键
                onBackPressed();
                break;

            case R.id.barRight: //完成
                // A second tap during an upload or publish is refused.
                if (isUploadLock) {
                    JUtils.Toast("已经在上传啦!");
                    return;
                }

                if (photoList.size() == 0) {
                    mSVProgressHUD.showInfoWithStatus("请添加图片");
                    return;
                }

                if (uploadViolationList.size() != 0) {
                    mSVProgressHUD.showInfoWithStatus("您有图片违规啦～");
                    return;
                }

                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0); //隐藏软键盘

                if (!appContext.isNetworkConnected()) {
                    mSVProgressHUD.showInfoWithStatus("您的网络断开啦～");
                    return;
                }

                // The id request may have failed silently, so it is requested again and this tap
                // is dropped; the user taps again once the id has arrived.
                if (savedPostID == null) {
                    loadNetCirclePostId();
                    mSVProgressHUD.showInfoWithStatus("获取发布信息失败，请稍后再试");
                    return;
                }

                // From here until the publish fails or finishes, back, visibility and time changes
                // are refused. The unlock points are sendContent's error paths and the failure and
                // violation cases in updateItem.
                isUploadLock = true;

                // If every file already has status 2, as after a failed publish, nothing is
                // re-uploaded and only the post is sent again.
                if (checkAllFileUploadSuccess()) {
                    sendContent();
                } else {
                    // Each row's index is stored as its position so the upload callbacks can
                    // report it back as the flag that indexes tempList.
                    uploadSuccessCount = 0;
                    for (int i = 0; i < tempList.size(); i++)
                        tempList.get(i).setPosition(i); //设置上传的位置,等待上传成功后设置数据
                    adapter.startUpload();
                    loadUpload();
                }
                break;

            case R.id.seeRel: //可见范围
                if (isUploadLock) {
                    JUtils.Toast("上传中是不能更改可见范围哦!");
                    return;
                }

                // Visibility cannot change while the baby-attention flag is "1"; otherwise the
                // range is updated only by event 60.
                if (SharedPreUtil.getInstance().getBabyAttention().equals("1")){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不能更改可见范围哦");
                }else {
                    appContext.startActivity(SeeRangeActivity.class, this);
                }
                break;

            case R.id.timeRel: //记录时间
                if (isUploadLock) {
                    JUtils.Toast("上传中是不能修改时间的!");
                    return;
                }

                // The time shown and sent is updated only by event 61.
                appContext.startActivity(TimeSelectActivity.class, this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called here; leaving goes through saveHint, which ends with
        // close().
        if (isUploadLock) {
            JUtils.Toast("正在上传中，请稍后");
            return;
        }

        saveHint();
        MobclickAgent.onEvent(getApplicationContext(), "picCreateDetail", "关闭按钮");
    }

    /**
     * 检查是否所有文件上传成功
     */
    public boolean checkAllFileUploadSuccess() {
        // Counts only file rows. Example: statuses 2, 2, 3 give 3 files and 2 successes, so false.
        // With no file rows both counts are 0 and it returns true, which the publish handler
        // avoids by checking photoList first.
        int realCount = 0;
        int successCount = 0;

        for (RecyclePull pull : tempList)
            if (pull.getType() == 0)
                realCount++;

        for (RecyclePull pull : tempList)
            if (pull.getType() == 0 && pull.getStatus() == 2)
                successCount++;

        if (realCount == successCount)
            return true;
        else
            return false;
    }

    /////////////////////////调整原始数据///////////////////////

    //追加数据
    public void addSourceData(List<String> list) {
        // New paths go after the current ones, keeping the dragged order; showImage then rebuilds
        // every row.
        for (String path : list)
            photoList.add(path);

        showImage();
    }

    //移除数据
    public void removeSourceData(int position) {
        // Only photoList changes here; this method does not remove the matching row.
        photoList.remove(position);
    }

    //展示图片
    public void showImage() {
        // Rows are rebuilt as new objects from the paths, so they carry none of the old rows'
        // status or online path.
        if (photoList.size() == 0) {
            addOnlyImageButton();
        } else {
            ArrayList<RecyclePull> pullList = new ArrayList<>();

            for (String path : photoList) {
                RecyclePull pull = new RecyclePull();
                pull.setType(0);
                pull.setFileType(fileType);
                pull.setFilePath(path);
                pullList.add(pull);
            }

            // The add button is appended only below the limit: 4 photos give 5 rows, 9 photos give
            // 9 rows and no button, and one video gives a single row.
            if (fileType == 0) {
                if (photoList.size() < maxUploadImageCount) {
                    RecyclePull pull = new RecyclePull();
                    pull.setType(1);
                    pullList.add(pull);
                }
            } else {
                if (photoList.size() < maxUploadVideoCount) {
                    RecyclePull pull = new RecyclePull();
                    pull.setType(1);
                    pullList.add(pull);
                }
            }

            adapter.reloadListView(0, pullList);
        }
    }

    //添加仅添加按钮
    public void addOnlyImageButton() {
        ArrayList<RecyclePull> pullList = new ArrayList<>();
        RecyclePull pull = new RecyclePull();
        pull.setType(1);
        pullList.add(pull);

        // Hands the adapter a one-row list holding only the add button, with mode 1 where
        // showImage passes 0.
        adapter.reloadListView(1, pullList);
    }

    //检查是否结尾需要添加添加按钮
    public void checkEndAddImageButton() {
        // Re-adds the button only when under the limit and the last row is still a file, so an
        // existing trailing button is not added twice.
        if (fileType == 0) {
            if (photoList.size() < maxUploadImageCount &&
                    tempList.get(tempList.size() - 1).getType() == 0)
                addOnlyImageButton();
        } else {
            if (photoList.size() < maxUploadVideoCount &&
                    tempList.get(tempList.size() - 1).getType() == 0)
                addOnlyImageButton();
        }
    }

    /////////////////////////////eventBus/////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // ThreadMode.MAIN delivers these on the main thread, so views are touched directly.
        switch (event.getType()) {
            case 60: //可见范围, "0"所有亲友可见, 其他仅自己可见
                // Only "0" means everyone (seeRange 2); any other value means only self (1).
                if (event.getData().equals("0")) {
                    seeText.setText("所有亲人");
                    seeRange = 2;
                } else {
                    seeText.setText("仅自己");
                    seeRange = 1;
                }
                break;

            case 61: //记录的时间
                timeRecord = event.getData().toString();

                // The prefix is added only when the picked date equals today's date in the same
                // format.
                if (StringUtils.getYyyyMmDdFromDate(new Date()).equals(timeRecord))
                    timeText.setText("当前时间 " + timeRecord);
                else
                    timeText.setText(timeRecord);
                break;

            case 63: //添加按钮被点击了
                // With only the add button there is no file type yet, so the popup asks for photo
                // or video. Otherwise the existing type decides and the matching picker opens at
                // once.
                if (tempList.size() == 1 && tempList.get(0).getType() == 1) { //只有添加按钮的情况
                    getPopBottom();
                } else {
                    if (fileType == 0)
                        selectImage();
                    else
                        selectVideo();
                }
                break;

            case 64: //移除图片
                // The event carries the removed index as an Integer.
                removeSourceData((Integer) event.getData());

                if (fileType == 0) { //图片延时检查
                    // For photos the check waits 500 ms, so it reads tempList after that delay;
                    // for a video it runs at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkEndAddImageButton();
                        }
                    }, 500);
                } else {
                    checkEndAddImageButton();
                }
                break;
        }
    }

    ///////////////////////上传数据/////////////////////////

    /**
     * 开始上传
     */
    public void loadUpload() {
        String url;

        // fileType picks the image or video endpoint; both embed savedPostID.
        if (fileType == 0)
            url = URLManager.getInstance().getURLDiaryBabyUploadImage(savedPostID);
        else
            url = URLManager.getInstance().getURLDiaryBabyUploadVideo(savedPostID);

        // UploadDao gets tempList and maxUploadSameCount. Each callback becomes a Message: what is
        // the status (1 progress, 2 success, 3 failure, 4 violation), obj is the row index set
        // through setPosition, and arg1 is the percent.
        new UploadDao(url, tempList, maxUploadSameCount, new UploadInterHaveFlagCallBack() {
            @Override
            public void uploadSuccess(UploadImageItem item, String s1, int flag) { //flag表示当前的标记
                // The online path and size go onto the row before the message is sent, so
                // sendContent can read them once all files succeed.
                tempList.get(flag).setOnlinePath(item.getPath());
                tempList.get(flag).setOnlineWidth(item.getWidth());
                tempList.get(flag).setOnlineHeight(item.getHeight());

                Message msg = new Message();
                msg.what = 2;
                msg.obj = flag;
                msg.arg1 = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void uploadProgress(int i, String s, int flag) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = flag;
                msg.arg1 = i;
                mHandler.sendMessage(msg);
            }

            @Override
            public void uploadFailure(String s, String s1, int flag) {
                // A failure text containing the violation word becomes status 4; anything else
                // becomes status 3.
                if (s.contains("违规")) {
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = flag;
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = flag;
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 上传回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity starts finishing are dropped.
            if (isFinishing())
                return;

            int index = (Integer) msg.obj;
            updateItem(index, msg.arg1, msg.what);
        }
    };

    /**
     * 改变上传数据
     */
    private synchronized void updateItem(int position, long currentProgress, int status) {
        // Only rows on screen are redrawn, and the child index is the offset from the first
        // visible row: first visible 2 and position 4 give child 2. Rows off screen only get their
        // status stored.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = recyclerView.getChildAt(position - firstVisiblePosition);
            LinearLayout hintLinear = view.findViewById(R.id.hintLinear);
            TextView hintText = view.findViewById(R.id.hintText);

            GifImageView hintGifImage = view.findViewById(R.id.hintGifImage);
            RelativeLayout progressRel = view.findViewById(R.id.progressRel);
            TextView progressText = view.findViewById(R.id.progressText);
            TextView progress = view.findViewById(R.id.progress);
            TextView progressSpace = view.findViewById(R.id.progressSpace);
            LinearLayout.LayoutParams params;

            switch (status) {
                case 1: //上传中
                    hintText.setText("上传中");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                    if (progressRel.getVisibility() == View.GONE) {
                        progressRel.setVisibility(View.VISIBLE);
                        hintGifImage.setVisibility(View.VISIBLE);
                    }
                    progressText.setText(currentProgress + "%");

                    params = (LinearLayout.LayoutParams) progress.getLayoutParams();
                    // The weights split the bar: at 30 percent the progress view gets 70 and the
                    // spacer 30.
                    params.weight = 100 - currentProgress;
                    progress.setLayoutParams(params);

                    params = (LinearLayout.LayoutParams) progressSpace.getLayoutParams();
                    params.weight = currentProgress;
                    progressSpace.setLayoutParams(params);
                    break;

                case 2: //上传完成
                    hintText.setText("上传成功");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;

                case 3: //上传失败
                    hintText.setText("上传失败");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;

                case 4: //上传违规
                    hintText.setText("违规");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
            }
        }

        // Stored whether or not the row is visible, so later checks and rebinding see it.
        tempList.get(position).setStatus(status);

        // The lock is released only once every file has status 2, 3 or 4, meaning none is still
        // pending. Remove buttons then show again so violating files can be taken out before
        // retrying. This runs after the status is stored, so the current file counts too.
        if ((status == 3 || status == 4) && checkFileAllUpload()) {
            adapter.setRemoveImageVisible(true);
            isUploadLock = false;
        }

        // The round ends when the success count reaches the number of files. The full refresh
        // redraws rows that were off screen, then the post is sent while the lock stays set.
        if (status == 2) {
            uploadSuccessCount++;
            if (uploadSuccessCount == photoList.size()) {
                adapter.notifyDataSetChanged();
                sendContent();
            }
        }
    }

    /**
     * 检查是否图片都上传
     */
    public boolean checkFileAllUpload() {
        // Counts file rows with status 2 or higher, that is, finished in any way, against
        // photoList. Example: 3 files with statuses 2, 3, 1 give 2 of 3, so false and the lock
        // stays.
        int count = 0;

        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getType() == 0) {
                if (tempList.get(i).getStatus() >= 2)
                    count++;
            }
        }

        if (count == photoList.size())
            return true;
        else
            return false;
    }

    /**
     * 发布内容
     */
    public void sendContent() {
        // Files are listed in tempList order, which is the dragged order; each online path is
        // URL-decoded, and isvideo copies fileType.
        String url = URLManager.getInstance().getURLDiaryBabyPictureSend();

        PictureCreate pictureCreate = new PictureCreate();
        ArrayList<PicItem> listPic = new ArrayList<>();

        for (int i = 0; i < tempList.size(); i++) {
            RecyclePull recyclePull = tempList.get(i);

            if (recyclePull.getType() == 0) {
                PicItem picItem = new PicItem();
                picItem.setWidth(recyclePull.getOnlineWidth());
                picItem.setHeight(recyclePull.getOnlineHeight());
                picItem.setPic(StringUtils.getURLDecoder(recyclePull.getOnlinePath()));
                picItem.setIsvideo(fileType);

                listPic.add(picItem);
            }
        }

        // savedPostID is both the post id and the id the upload URLs used; userid is the app token
        // and bid is the default baby id.
        pictureCreate.setId(savedPostID);
        pictureCreate.setUserid(appContext.getToken());
        pictureCreate.setBid(SharedPreUtil.getInstance().getBabyDefaultId());
        pictureCreate.setTitle(titleEdit.getText().toString());
        pictureCreate.setContent(contentEdit.getText().toString());
        pictureCreate.setOpen_type(seeRange);
        // timeRecord stays null until event 61 arrives or a draft restores it.
        pictureCreate.setRecord_time(timeRecord);
        pictureCreate.setIsexisit_video(fileType);
        pictureCreate.setListPic(listPic);

        //开始发送
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(pictureCreate), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);

                // Code 0 is success: event 62 is posted, and 500 ms later the draft fields are
                // cleared, the flag is set to "0" and the screen closes. The lock stays set
                // meanwhile, so back and publish are refused.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());

                    EventBus.getDefault().post(new MessageEvent(62));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(getApplicationContext(), "specialCreate", "发布成功");
                            SharedPreUtil.getInstance().setPicUploadTitle("");
                            SharedPreUtil.getInstance().setPicUploadContent("");
                            SharedPreUtil.getInstance().setPicUploadTime("");
                            SharedPreUtil.getInstance().setPicUploadSeeRange("");
                            SharedPreUtil.getInstance().setPicIsUpload("0");
                            close();
                        }
                    }, 500);
                } else {
                    // Any other code releases the lock so the user can retry; the files keep
                    // status 2, so the retry goes straight to sendContent.
                    isUploadLock = false;
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "pictureCreate", "发布失败-" + statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // Request errors also release the lock.
                isUploadLock = false;
                MobclickAgent.onEvent(getApplicationContext(), "pictureCreate", "发布失败-" + errorMsg);
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    /**
     * 检查是否需要保存
     */
    public void saveHint() {
        // Nothing to keep: with no files and an empty title and content, the draft flag is cleared
        // and the screen closes without asking.
        if (photoList == null || photoList.size() == 0) {
            if (StringUtils.isEmpty(titleEdit.getText().toString())
                    && StringUtils.isEmpty(contentEdit.getText().toString())) {
                SharedPreUtil.getInstance().setPicIsUpload("0");
                close();
                return;
            }
        }

        ZyDialog mDialog = new ZyDialog(this, false, "您还有正在编辑的内容", "需要保存吗?",
                "保存", "离开", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                // Saving stores the paths as JSON plus every field, then sets the flag "1" that
                // initData checks.
                SharedPreUtil.getInstance().setPicUploadImageListJson(appContext.gson.toJson(photoList));
                SharedPreUtil.getInstance().setPicUploadTitle(titleEdit.getText().toString());
                SharedPreUtil.getInstance().setPicUploadContent(contentEdit.getText().toString());
                SharedPreUtil.getInstance().setPicUploadTime(timeRecord);
                SharedPreUtil.getInstance().setPicUploadSeeRange(seeRange+"");
                SharedPreUtil.getInstance().setPicUploadFileType(fileType+"");

                SharedPreUtil.getInstance().setPicIsUpload("1");
                close();
            }

            @Override
            public void onNoClick() {
                // Leaving clears the text fields and sets the flag "0". The saved path list and
                // file type remain, but they are ignored while the flag is "0".
                SharedPreUtil.getInstance().setPicUploadTitle("");
                SharedPreUtil.getInstance().setPicUploadContent("");
                SharedPreUtil.getInstance().setPicUploadTime("");
                SharedPreUtil.getInstance().setPicUploadSeeRange("");

                MobclickAgent.onEvent(getApplicationContext(), "specialCreate", "关闭-不保存草稿");

                SharedPreUtil.getInstance().setPicIsUpload("0");
                close();
            }
        });
        mDialog.showDialog();
    }

    /**
     * 加载发帖专用ID
     */
    public void loadNetCirclePostId() {
        // Only a response with code 0 sets savedPostID; errors and other codes leave it as it was,
        // and the publish handler asks again.
        String url = URLManager.getInstance().getURLDiaryBabyPictureId();

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                PostIdMain postIdMain = appContext.gson.fromJson(data, PostIdMain.class);

                if (postIdMain.getCode() != 0)
                    return;

                savedPostID = postIdMain.getData() + "";
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * 底部弹框
     */
    public void getPopBottom() {
        // Works as a toggle: an open popup is dismissed and cleared; otherwise a new full-screen
        // popup is built and shown at the window's top-left.
        if (popWinBottom != null) {
            popWinBottom.dismiss();
            popWinBottom = null;
        } else {
            View viewBottom = LayoutInflater.from(this).inflate(R.layout.pop_create_select_pic_video, null);
            popWinBottom = new PopupWindow(viewBottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popWinBottom.setAnimationStyle(R.style.AnimationPop2);
            popWinBottom.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
            // Any touch on the root dismisses the popup; returning false leaves the touch
            // unconsumed.
            viewBottom.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWinBottom != null && popWinBottom.isShowing()) {
                        popWinBottom.dismiss();
                        popWinBottom = null;
                    }
                    return false;
                }
            });
            // Clearing the field on dismiss makes the next call build a fresh popup instead of
            // toggling it off.
            popWinBottom.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWinBottom != null) {
                        popWinBottom.dismiss();
                        popWinBottom = null;
                    }
                }
            });

            LinearLayout uploadVideoView = viewBottom.findViewById(R.id.uploadVideoView);
            LinearLayout uploadImageView = viewBottom.findViewById(R.id.uploadImageView);

            uploadVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPopBottom runs first and dismisses the popup because the field is still
                    // set; then the picker opens.
                    getPopBottom();
                    selectVideo();
                }
            });

            uploadImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopBottom();
                    selectImage();
                }
            });
        }
    }

    public void selectImage() {
        // The type is set before picking so the new rows use it; the picker allows only the
        // remaining slots, so 4 chosen leaves 5.
        fileType = 0;
        PictureSelect.getInstance()
                .setMoreSelect(true)
                .setCrop(false)
                .setFileType(1)
                .setFileMaxCount(maxUploadImageCount - photoList.size())
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    public void selectVideo() {
        // A video is a single pick of one file.
        fileType = 1;
        PictureSelect.getInstance()
                .setMoreSelect(false)
                .setCrop(false)
                .setFileType(2)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0)
                .start(this);
    }

    /**
     * 即时插入选择图片的数据
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a JSON array of paths in the "dataStr" extra and appends it through
            // addSourceData.
            String dataStr = intent.getStringExtra("dataStr");
            List<String> list = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<String>>() {
            }.getType());
            addSourceData(list);
        }
    }

    /**
     * 监听器
     */
    private OnStartDragListener onStartDragListener = new OnStartDragListener() {
        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            // Drags start only through this call from the adapter, since long-press dragging is
            // off.
            mItemHelper.startDrag(viewHolder);
        }
    };

    /**
     * 拖动工具
     */
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        //drag方向
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Items can be dragged in any direction; swiping is off.
            final int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlag, swipeFlags);
        }


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            int fromPosition = sourceViewHolder.getAdapterPosition();
            int toPosition = targetViewHolder.getAdapterPosition();

            //添加按钮禁用移动
            if (fromPosition < toPosition) {
                // Moving forward onto the add button is refused: true is returned without changing
                // anything, so the button stays last.
                if (tempList.get(toPosition).getType() == 1) {
                    return true;
                }

                // Adjacent swaps move the item one step at a time in both lists, keeping them
                // aligned. Example: a move from 0 to 2 swaps 0-1 then 1-2, so A,B,C becomes B,C,A.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tempList, i, i + 1);
                    Collections.swap(photoList, i, i + 1);
                }
            } else {
                // Moving back works the same way, toward the lower index.
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tempList, i, i - 1);
                    Collections.swap(photoList, i, i - 1);
                }
            }

            // Only the move is notified; the rows are not rebuilt.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }


        //侧滑
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }


        //drag开始
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Any active drag state tints the dragged item's image; clearView removes the tint.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                ImageView imageView = viewHolder.itemView.findViewById(R.id.image);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

        //drag结束
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            ImageView imageView = viewHolder.itemView.findViewById(R.id.image);
            imageView.setColorFilter(null);
        }


        //是否支持长按
        @Override
        public boolean isLongPressDragEnabled() {
            // A long press does not start drags; the adapter starts them through
            // onStartDragListener.
            return false;
        }
    });

    /**
     * 拖拽监听器
     */
    public interface OnStartDragListener {
        /**
         * Implemented by onStartDragListener and handed to the adapter.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    ///////////////////////////Activity 生命周期///////////////////////

    public void initBroadcast() {
        // Listens on the local broadcast manager for the picker action only; LocalReceiver handles
        // it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate and undoes both registrations, each only if it was made.
        appContext.isPicCreate = false;
        if (localBroadcastManager != null && localReceiver != null)
            localBroadcastManager.unregisterReceiver(localReceiver);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired here and in onPause.
        MobclickAgent.onPageStart("发布相册页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发布相册页面");
        MobclickAgent.onPause(this);
    }
}
