/*
 * Lets the user switch a relation entry between two permission types, 0 for the add row and 1 for
 * the look row, and saves the choice on the server. The entry id and starting type arrive as
 * intent extras, and two check images show the current type. A click updates the images at once
 * and sends the change. On success it posts event 112 with the new type, which PowerActivity
 * stores as its powerType.
 */
package com.ld.babyphoto.ui.baby.power;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PowerChangeActivity extends BaseActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.lookImage)
    ImageView lookImage;
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_power_change);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("权限");
        barRight.setVisibility(View.GONE);
        // key0 is the entry id and key1 the type as a string, as PowerActivity sends them.
        id = getIntent().getStringExtra("key0");
        // getIntFromString converts the type. A value other than 0 or 1 leaves both images as the
        // layout sets them.
        changePowerUi(StringUtils.getIntFromString(getIntent().getStringExtra("key1")));
    }

    public void setPowerChange(final int type) {
        // The images change before the request is sent, and neither callback changes them back.
        changePowerUi(type);
        // The URL combines the default baby id from preferences, the entry id and the numeric
        // type.
        String URL = URLManager.getInstance().getURLDiaryBabySetPowerChange(SharedPreUtil.getInstance().getBabyDefaultId(), id, type);
        VolleyUtils.getInstance().putContent(URL, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    // type is final so the callback can capture it. It is sent as the event data,
                    // and PowerActivity turns it back into a string.
                    EventBus.getDefault().post(new MessageEvent(112, "", type));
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

    public void changePowerUi(int type) {
        // Only 0 and 1 are handled; for example, 2 leaves both images unchanged.
        switch (type) {
            case 0:
                addImage.setImageResource(R.drawable.diary_select_yes);
                lookImage.setImageResource(R.drawable.baby_power_n);
                break;
            case 1:
                addImage.setImageResource(R.drawable.baby_power_n);
                lookImage.setImageResource(R.drawable.diary_select_yes);
                break;
        }
    }

    @OnClick({R.id.barBack, R.id.addLinear, R.id.lookLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.addLinear:
                // Each row sends its type even when that type is already selected, so tapping the
                // selected row sends the request again.
                setPowerChange(0);
                break;
            case R.id.lookLinear:
                setPowerChange(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing is paired: onPageStart here and onPageEnd in onPause, with the same
        // page name in both.
        MobclickAgent.onPageStart("权限更改页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("权限更改页面");
        MobclickAgent.onPause(this);
    }
}
