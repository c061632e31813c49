/*
 * A screen where a post's visibility is chosen: tapping the all-people row or the self row sets
 * selectDefault and swaps the two check icons. The right bar button posts the choice as a type 60
 * MessageEvent, then closes the screen, while the back button closes without posting anything.
 */
package com.ld.babyphoto.ui.picCreate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class SeeRangeActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.allPersonImage)
    ImageView allPersonImage;
    @BindView(R.id.allPersonRel)
    RelativeLayout allPersonRel;
    @BindView(R.id.selfImage)
    ImageView selfImage;
    @BindView(R.id.selfRel)
    RelativeLayout selfRel;

    /**
     * Holds "1" for private and "0" for public; it is sent as a string, not a number.
     */
    private String selectDefault = "0";//是否私密 1私密 0公开

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_see_range);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

    }

    @OnClick({R.id.barBack, R.id.barRight,R.id.allPersonRel,R.id.selfRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Posted before finish so any subscriber gets the current value. The back button
                // posts nothing, so the receiver sees no change.
                EventBus.getDefault().post(new MessageEvent(60, null, selectDefault));
                finish();
                break;
            case R.id.allPersonRel:
                selectDefault = "0";
                // Only the icons change here; nothing is sent until the right bar button is
                // pressed.
                allPersonImage.setImageDrawable(getResources().getDrawable(R.drawable.select_yes));
                selfImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                break;
            case R.id.selfRel:
                selectDefault = "1";
                allPersonImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_no));
                selfImage.setImageDrawable(getResources().getDrawable(R.drawable.select_yes));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发帖可见范围页面");
        MobclickAgent.onResume(this);
    }

    // 在退出当前Activity 后调用
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发帖可见范围页面");
        MobclickAgent.onPause(this);
    }
}
