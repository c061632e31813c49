/*
 * Shows one baby relation entry and lets the user change its relation label, open the permission
 * editor, or delete the relation, each through a VolleyUtils server call. The entry's id, tuid and
 * permission type come from intent extras, and the label is shown from key0. While the activity
 * exists it listens on EventBus: event 110 carries a picked relation and triggers saveRelation,
 * 112 carries a new permission type from PowerChangeActivity, and 13 finishes the screen. It
 * registers in onCreate before initData and unregisters in onDestroy.
 */
package com.ld.babyphoto.ui.baby.power;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerActivity extends BaseActivity {
    @BindView(R.id.relationText)
    TextView relationText;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.powerLinear)
    LinearLayout powerLinear;
    /**
     * Relation entry id. It is sent in both requests here and passed on to PowerChangeActivity.
     */
    private String id;
    private String tuid;
    /**
     * Permission type kept as a string. Event 112 updates it, so reopening PowerChangeActivity
     * starts from the latest choice.
     */
    private String powerType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_power);
        ButterKnife.bind(this);
        // The guard prevents a second registration, because EventBus throws if a subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        // Extras mapping: key0 is the label, key1 the entry id, key2 tuid and key3 the permission
        // type.
        relationText.setText(getIntent().getStringExtra("key0"));
        id = getIntent().getStringExtra("key1");
        tuid = getIntent().getStringExtra("key2");
        powerType = getIntent().getStringExtra("key3");
        // When getBabyAttention returns "1", the permission row is hidden and deleteText gets a
        // different label. equals is called on the returned value, so that value must not be null.
        if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
            powerLinear.setVisibility(View.GONE);
            deleteText.setText("取消关注");
        }
    }

    @OnClick({R.id.barBack, R.id.deleteText, R.id.relationLinear, R.id.powerLinear})
    public void onViewClicked(View view) {
        // All four clickable views share this handler. barBack and relationLinear have no bound
        // field.
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.relationLinear:
                appContext.startActivity(RelationActivity.class, this);
                break;
            case R.id.powerLinear:
                // Passes id and the current powerType, which PowerChangeActivity reads as key0 and
                // key1.
                appContext.startActivity(PowerChangeActivity.class, this, id, powerType);
                break;
            case R.id.deleteText:
                deleteRelation();
                break;
        }
    }

    public void saveRelation(String relationId, String relationName) {
        // The request uses the default baby id from preferences and sends the relation id, the
        // tuid and the display name.
        String URL = URLManager.getInstance().getURLDiaryBabySaveRelationAndBaby(id, SharedPreUtil.getInstance().getBabyDefaultId(), relationId, tuid, relationName);
        VolleyUtils.getInstance().putContent(URL, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
                // Code 0 means success, and event 111 is posted only then. The server message is
                // toasted in either case.
                if (statusMain.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent(111));
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }
        });
    }

    public void deleteRelation() {
        String URL = URLManager.getInstance().getURLDiaryBabyDeleteRelation(SharedPreUtil.getInstance().getBabyDefaultId(), id);
        VolleyUtils.getInstance().okDeleteRequestMethod(URL, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                // On success the baby list is opened with "1", and event 13 is posted 500 ms
                // later. This activity's own handler finishes on 13, so the screen closes half a
                // second after the list is started.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    appContext.startActivity(DiaryBabyListActivity.class, PowerActivity.this, "1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent(13));
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }
        });
    }

    /**
     * Runs on the main thread because the cases update views and start requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 13:
                finish();
                break;
            case 110:
                // Case 110 updates the label right away and then saves. getFlag supplies the
                // relation id and getFlag1 the name, matching saveRelation's parameters.
                relationText.setText(messageEvent.getFlag1());
                saveRelation(messageEvent.getFlag(), messageEvent.getFlag1());
                break;
            case 112:
                // The data is the int type that PowerChangeActivity posted, turned back into the
                // string form kept in powerType.
                powerType = messageEvent.getData().toString();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps events posted after destruction from reaching this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing is paired: onPageStart here and onPageEnd in onPause, with the same
        // page name in both.
        MobclickAgent.onPageStart("权限分配页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("权限分配页面");
        MobclickAgent.onPause(this);
    }
}
