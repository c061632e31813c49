/*
 * Shows the cloud album pictures and videos for one year and month as a four-column grid, and acts
 * on requests sent from a photo viewer. The intent supplies year, month and a flag. Opening the
 * screen starts a refresh that fetches the month, decrypts it and flattens each time slot into a
 * full-width header row followed by its items, padded with blank cells. Local broadcasts ask to
 * share, download or delete an item. Downloads report back through mHandler, and a successful
 * delete reloads the list. EventBus and the local receiver are registered during creation and
 * released in onDestroy.
 */
package com.ld.babyphoto.ui.home.cloudPicture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.CloudPicRecycleListAdapter;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.cloud.cloudList.CloudPicData;
import com.ld.babyphoto.been.cloud.cloudList.ListCloudAlbumPic;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.OkHttpDownLoadPercentCallBack;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudPicListActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private String year;
    private String month;
    private String flag;
    private CloudPicRecycleListAdapter adapter;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_picture_list);
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData must run before initEvent, because initEvent's auto refresh calls loadNet,
        // whose result goes into the adapter that initData creates.
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("所有照片/视频");
        barRight.setVisibility(View.INVISIBLE);
        // Any of these extras may be null if the caller omits it; year and month go straight into
        // the request URL, and flag goes to the adapter.
        year = getIntent().getStringExtra("key0");
        month = getIntent().getStringExtra("key1");
        flag = getIntent().getStringExtra("key2");

        adapter = new CloudPicRecycleListAdapter(appContext, this, tempList, flag, null);
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycleView.setLayoutManager(manager);
        // Header rows (type 1) take all four columns, so each time slot starts on a new row; every
        // other item, including blank padding cells, takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads tempList, the list handed to the adapter, so positions must match
                // what the adapter currently shows.
                int type = tempList.get(position).getType();
                if (type == 1) {
                    return manager.getSpanCount(); // 每个标题占用一行数据
                } else {
                    return 1;
                }
            }
        });
        recycleView.setAdapter(adapter);
        // The padding is converted from dp, giving 10 on the left and bottom and 5 on the right
        // around the grid.
        recycleView.setPadding(JUtils.dip2px(10), 0, JUtils.dip2px(5), JUtils.dip2px(10));
        // The receiver registered here stays active until onDestroy unregisters it.
        initBroadcast();
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNet();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging, so load-more only ends its indicator.
                closeRefresh();
            }
        });
        // autoRefresh plays the refresh animation and fires onRefresh, so the first load happens
        // without the user pulling.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    public void loadNet() {
        // The request uses the session token, the default id from SharedPreUtil and the year and
        // month from the intent.
        String url = URLManager.getInstance().getURLDiaryBabyPictureCloudList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), year, month);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                closeRefresh();
                show(result);
            }

            @Override
            public void errorMsg(String msg) {
                // On error only the indicator is stopped; the grid keeps whatever it showed
                // before.
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * This list is cleared and rebuilt from scratch on every successful response.
     */
    ArrayList<ListCloudAlbumPic> tempData = new ArrayList();//用于覆盖更新用的list
    private ArrayList<ListCloudAlbumPic> tempList = new ArrayList<>();

    public void show(String result) {
        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        // Only code 0 is handled; any other code leaves the grid unchanged.
        switch (main.getCode()) {
            case 0:
                // The data field holds DES-encrypted JSON for a list of time slots.
                String data = DESUtil.decryptText(main.getData());
                ArrayList<CloudPicData> cloudPicDatas = appContext.gson.fromJson(data, new TypeToken<ArrayList<CloudPicData>>() {
                }.getType());
                tempData.clear();

                // For each slot, a header carrying the slot's time is added first, then its items,
                // then blanks so the next header starts on a fresh row.
                for (int i = 0; i < cloudPicDatas.size(); i++) {
                    ListCloudAlbumPic time = new ListCloudAlbumPic();
                    time.setType(1);
                    time.setTime(cloudPicDatas.get(i).getTimeslot());
                    tempData.add(time);

                    ArrayList<ListCloudAlbumPic> listCloudAlbumPics = cloudPicDatas.get(i).getListCloudAlbumPic();
                    tempData.addAll(listCloudAlbumPics);
                    //添加空白数据
                    if (listCloudAlbumPics.size() % 4 == 0) {
                        addList(4 - listCloudAlbumPics.size(), tempData);
                    } else {
                        addList(4 - listCloudAlbumPics.size() % 4, tempData);
                    }
                }
                adapter.reloadListView(0, tempData);
                break;
        }
    }

    /**
     * A num of zero or less adds nothing; type 0 marks a blank cell.
     */
    public void addList(int num, ArrayList<ListCloudAlbumPic> list) {
        for (int i = 0; i < num; i++) {
            ListCloudAlbumPic empty = new ListCloudAlbumPic();
            empty.setType(0);
            list.add(empty);
        }
    }

    public void closeRefresh() {
        // The view field can be null after the bindings are cleared, so late network callbacks
        // skip it.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is received. The extras give type, imageUrl and id, and a missing type
        // defaults to 0, which takes the first share branch.
        intentFilter.addAction("com.zy.photoview");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type", 0);
            String imageUrl = intent.getStringExtra("imageUrl");
            String id = intent.getStringExtra("id");
            switch (type) {
                case 0:
                    Share.getInstance().fastShareImageToWx(CloudPicListActivity.this, appContext, imageUrl);
                    break;
                case 1:
                    Share.getInstance().fastShareImageToWxCircle(CloudPicListActivity.this, appContext, imageUrl);
                    break;
                case 2:
                    download(imageUrl);
                    break;
                case 3:
                    deletePic(id);
                    break;
            }
        }
    }

    /**
     * Shows a starting toast, picks a file name, then downloads into the photo directory,
     * reporting each outcome to mHandler as a message.
     */
    public void download(String url) {
        Message msg = new Message();
        msg.what = 3;
        msg.obj = "正在下载";
        mHandler.sendMessage(msg);
        String name = "";

        // Any URL containing "mp4" anywhere gets a video file name; all others get a photo name.
        if (url.contains("mp4")) {
            name = StringUtils.getSystemVideoName();
        } else {
            name = StringUtils.getSystemPhotoName();
        }
        // Built from the same directory and name passed to downLoadFile, so it points at the saved
        // file. On success it is sent together with the name as "path,name".
        final String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + StringUtils.getSystemPhotoDir() + "/" + name;
        Log.i("234234", " 绝对地址 " + absolutePath);
        final String finalName = name;
        VolleyUtils.getInstance().downLoadFile(url, name, StringUtils.getSystemPhotoDir(), 0, new OkHttpDownLoadPercentCallBack() {
            @Override
            public void getStringData(String result, int type) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = absolutePath + "," + finalName;
                mHandler.sendMessage(msg);
            }

            @Override
            public void errorMsg(String msg, int type) {
                Message msg2 = new Message();
                msg2.what = 1;
                msg2.obj = msg;
                mHandler.sendMessage(msg2);
            }

            @Override
            public void haveFile(String path) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = path;
                mHandler.sendMessage(msg);
            }

            @Override
            public void getDownloadPercent(long percent, int type) {
                Log.i("234234", " 进度 " + percent);
            }
        });
    }

    /**
     * The handler is created on the activity's thread, so download callbacks reach the toasts here
     * through it. Codes: 0 is success with "path,name", 1 is an error message, 2 carries a path
     * from haveFile, and 3 is the start notice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    JUtils.Toast("已下载到您的手机相册");
                    final String[] infos = msg.obj.toString().split(",");
                    String path = infos[0];
                    String name = infos[1];
                    try {
                        // 通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        CloudPicListActivity.this.sendBroadcast(intent);
                    }catch (Exception e){
                        MobclickAgent.onEvent(getApplicationContext(), "noticeRefSysPicError", "通知系统更新相册失败");
                    }
                    break;
                case 1:
                    JUtils.Toast(msg.obj.toString());
                    break;
                case 2:
                    JUtils.Toast(msg.obj.toString());
                    break;
                case 3:
                    JUtils.Toast(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Inserts a copy into MediaStore, then asks for a scan. A FileNotFoundException is printed,
     * and the scan still runs.
     */
    public void updateSystemPicture(String path, final String name) {
        // 把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(CloudPicListActivity.this.getContentResolver(), path, name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, the file itself is scanned and the scan intent is re-sent with
            // the resulting uri; older versions broadcast media-mounted on the parent directory
            // instead.
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    CloudPicListActivity.this.sendBroadcast(intent);
                }
            });
        } else {
            String relationDir = new File(path).getParent();
            File file = new File(relationDir);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * The server message is always toasted, and only code 0 reloads the grid through loadNet.
     */
    public void deletePic(String id) {
        String url = URLManager.getInstance().getURLBabyDeleteCloudPicImage(SharedPreUtil.getInstance().getBabyDefaultId(), id);
        VolleyUtils.getInstance().okDeleteRequestMethod(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                JUtils.Toast(main.getMsg());
                switch (main.getCode()) {
                    case 0:
                        loadNet();
                        break;
                }
            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getType()) {
            case 13:
                close();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations are guarded so destroying the activity after a partial setup does
        // not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so analytics pairs the visit.
        MobclickAgent.onPageStart("云相册列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("云相册列表页面");
        MobclickAgent.onPause(this);
    }

}
