/*
 * Hosts the main screen. A bottom tab bar switches between HomeFragNew and MeFrag, and a create
 * button starts photo posting. initData adds both fragments, tags each tab with its index and
 * calls tabChange(0). tabChange shows the matching fragment, sliding in a direction based on the
 * previous position, then updates tab highlighting. EventBus messages can switch tabs or toggle a
 * small hint marker. A local broadcast carrying a JSON list stores it and opens
 * TopicCreatePictureActivity. Two back presses within two seconds close the activity.
 */
package com.ld.babyphoto.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.ui.home.HomeFragNew;
import com.ld.babyphoto.ui.me.MeFrag;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.hintText)
    TextView hintText;
    /**
     * True between onPause and onResume; LocalReceiver ignores broadcasts while it is set.
     */
    private boolean isPause;
    private HomeFragNew homeFrag;
    private MeFrag meFrag;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    private ArrayList<View> tabViewList = new ArrayList<View>();
    /**
     * The value -1 means no tab is selected yet, so the first tabChange(0) is not skipped as a
     * repeat and counts as a move right (0 > -1).
     */
    private int tabPosition = -1;
    /**
     * Once set, quit stays true; quitTime is true for 2000 ms after each back press.
     */
    private boolean quit = false;
    private boolean quitTime = false;
    private LocalBroadcastManager localBroadcastManager;//本地广播管理器对象
    private LocalReceiver localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.text_pink), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // A non-null bundle means the system is recreating this activity. It restarts from
        // StartActivity instead and returns before binding, EventBus registration and receiver
        // setup, which is why onDestroy checks before unregistering.
        if (savedInstanceState != null) {
            appContext.startActivity(StartActivity.class, this);
            finish();
            return;
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(JUtils.dip2px(5), JUtils.dip2px(5));
        // Divides by the tab count twice with integer division: a 1080 px screen with 3 tabs gives
        // 1080 / 3 / 3 = 120 px. tabLinear needs at least one child.
        layoutParams.rightMargin = JUtils.getScreenWidth() / tabLinear.getChildCount() / tabLinear.getChildCount();
        layoutParams.topMargin = JUtils.dip2px(5);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.tabLinear);
        hintText.setLayoutParams(layoutParams);
        initData();
    }

    public void initData() {
        homeFrag = new HomeFragNew();
        meFrag = new MeFrag();
        addFragment(homeFrag);
        addFragment(meFrag);
        // Each tab's tag is its child index, which the listener parses back to an int for
        // tabChange.
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            final View view = tabLinear.getChildAt(i);
            tabViewList.add(view);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabChange(StringUtils.getIntFromString(v.getTag().toString()));
                }
            });
        }
        // Both fragments start visible; this first switch hides MeFrag and shows HomeFragNew.
        tabChange(0);
        initBroadcast();
    }

    private void addFragment(Fragment fragment) {
        // The isAdded check keeps a fragment from being added again or listed twice in
        // fragmentList.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentLayout, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Compares against this.tabPosition, so it must run before tabChange stores the new position.
     * Each other visible fragment is hidden in its own transaction, then the target is shown.
     * Moving to a higher index uses the right-in/left-out animations, otherwise the reverse.
     */
    private void showFragment(Fragment fragment, int tabPosition) {
        for (Fragment frag : fragmentList) {
            if (frag != fragment && !frag.isHidden()) {
                if (tabPosition > this.tabPosition) {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_right_in, R.anim.frag_left_out, R.anim.frag_left_in, R.anim.frag_right_out).hide(frag).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_right_in, R.anim.frag_right_out, R.anim.frag_left_in, R.anim.frag_left_out).hide(frag).commit();
                }
            }
        }
        if (tabPosition > this.tabPosition) {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_right_in, R.anim.frag_left_out, R.anim.frag_left_in, R.anim.frag_right_out).show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_right_in, R.anim.frag_right_out).show(fragment).commit();
        }
    }

    public void tabChange(int tabPosition) {
        if (tabPosition == this.tabPosition)
            return;
        // Only 0 and 2 have fragments, and 2 adds the light status bar flag. Any other index only
        // updates the highlight and tabPosition. It must be below tabLinear's child count, or
        // tabViewList.get throws.
        switch (tabPosition) {
            case 0: {
                showFragment(homeFrag, tabPosition);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                break;
            }
            case 2: {
                showFragment(meFrag, tabPosition);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            }

        }
        for (View view : tabViewList) {
            view.setSelected(false);
            // Matching "TextView" in the class name also covers subclasses such as
            // AppCompatTextView; other views only change selected state.
            if (view.getClass().getName().contains("TextView")) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.grey_999999));
            }
        }
        View view = tabViewList.get(tabPosition);
        view.setSelected(true);
        if (view.getClass().getName().contains("TextView")) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.green_71dc70));
        }
        this.tabPosition = tabPosition;
    }

    @OnClick(R.id.tabCreateText)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tabCreateText: {
                if (!appContext.isLogin()) {
                    appContext.goToLogin(this);
                    return;
                }
                // A babyPicPower of "1" blocks posting. A picIsUpload of "1" means a selection is
                // already stored, so the posting screen opens directly; otherwise the picker
                // starts for up to 9 files without cropping.
                if ("1".equals(SharedPreUtil.getInstance().getBabyPicPower())) {
                    JUtils.Toast("您没有发相片的权限哦");
                } else {
                    if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
                        appContext.startActivity(TopicCreatePictureActivity.class, this, 1, new String[]{});
                    } else {
                        PictureSelect.getInstance()
                                .setMoreSelect(true)             //是否是多选
                                .setCrop(false)                  //是否裁剪
                                .setFileType(0)                  //上传文件类型
                                .setFileMaxCount(9)              //设置需要上传的文件数量
                                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH) //文件保存的文件夹
                                .setFileGifType(0)               //gif筛选类型
                                .start(MainActivity.this);                         //传入当前Activity
                    }
                }
            }
        }
    }

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("Activity", "WZDHXN2628XWNYYY");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Trace: the first press leaves quit false, sets quitTime and posts its reset after 2000
        // ms. A second press inside that window sets quit and calls finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (quitTime) {
                    quit = true;
                }
                if (quit) {
                    finish();
                }
                quitTime = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        quitTime = false;
                    }
                }, 2000);
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Type 24 switches tabs and type 12 toggles hintText; other types are ignored.
        switch (messageEvent.getType()) {
            case 24: {
                // The data's string form must parse as an int, or NumberFormatException is thrown.
                int position = Integer.parseInt(messageEvent.getData().toString());
                tabChange(position);
            }
            break;
            case 12: {
                // getData must be an Integer or the cast throws; 0 hides the marker and any other
                // value shows it.
                if ((Integer) messageEvent.getData() == 0) {
                    hintText.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // The work runs 150 ms later, and isPicCreate and isPause are checked only then. A
            // pause inside that window still drops the broadcast, and nothing is stored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!appContext.isPicCreate) {
                        if (!isPause) {
                            String dataStr = intent.getStringExtra("dataStr");
                            // dataStr is parsed into an untyped ArrayList and written back through
                            // Gson, so the stored JSON is Gson's re-serialisation.
                            List list = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList>() {
                            }.getType());
                            SharedPreUtil.getInstance().setPicUploadImageListJson(appContext.gson.toJson(list));
                            // With picIsUpload at "1", the next create tap skips the picker.
                            SharedPreUtil.getInstance().setPicIsUpload("1");
                            appContext.startActivity(TopicCreatePictureActivity.class, MainActivity.this, 1, new String[]{});
                        }
                    }
                }
            }, 150);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration may never have happened when onCreate returned early after recreation.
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
        isPause = false;
        // Page start and end are paired between onResume and onPause for analytics page timing.
        MobclickAgent.onPageStart("主页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        MobclickAgent.onPageEnd("主页面");
        MobclickAgent.onPause(this);
    }
}
