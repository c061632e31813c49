/*
 * Shows the detail for one item of the can-eat or can-do tool. The intent extras give the type
 * ("key0"), the bar title ("key1") and the item id ("key2"). loadNet fetches by id; show decrypts
 * the reply and fills the name, picture, description and status blocks, then adds one row per
 * nutrition entry. A cover view stays over the content until closeCover runs after success or
 * failure. Type "1" fills four status blocks; any other type keeps only the pregnancy block and
 * hides the rest. Search and the close icon work as on the grid screen, while the back bar
 * finishes only this screen.
 */
package com.ld.babyphoto.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.tool.eatDetail.Nutrition;
import com.ld.babyphoto.been.tool.eatDetail.ToolEatDetailData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能不能吃的详情
 */
public class ToolEatAndDoDetailActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate from the tool_eat_do_detail layout; a missing id
     * makes binding throw.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;


    /**
     * Detail widgets are written only by show and showImage, once the request succeeds with code
     * 0.
     */
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.descText)
    TextView descText;
    @BindView(R.id.pregStatusTitleText)
    TextView pregStatusTitleText;
    @BindView(R.id.pregStatusImage)
    ImageView pregStatusImage;
    @BindView(R.id.pregStatusText)
    TextView pregStatusText;
    @BindView(R.id.pregDescText)
    TextView pregDescText;
    @BindView(R.id.confinementStatusTitleText)
    TextView confinementStatusTitleText;
    @BindView(R.id.confinementStatusImage)
    ImageView confinementStatusImage;
    @BindView(R.id.confinementStatusText)
    TextView confinementStatusText;
    @BindView(R.id.confinementDescText)
    TextView confinementDescText;
    @BindView(R.id.suckleStatusTitleText)
    TextView suckleStatusTitleText;
    @BindView(R.id.suckleStatusImage)
    ImageView suckleStatusImage;
    @BindView(R.id.suckleStatusText)
    TextView suckleStatusText;
    @BindView(R.id.suckleDescText)
    TextView suckleDescText;
    @BindView(R.id.infantStatusTitleText)
    TextView infantStatusTitleText;
    @BindView(R.id.infantStatusImage)
    ImageView infantStatusImage;
    @BindView(R.id.infantStatusText)
    TextView infantStatusText;
    @BindView(R.id.infantDescText)
    TextView infantDescText;
    @BindView(R.id.confinementStatusLinear)
    LinearLayout confinementStatusLinear;
    @BindView(R.id.suckleStatusLinear)
    LinearLayout suckleStatusLinear;
    @BindView(R.id.infantStatusLinear)
    LinearLayout infantStatusLinear;
    @BindView(R.id.nutritionText)
    TextView nutritionText;
    @BindView(R.id.nutritionLinear)
    LinearLayout nutritionLinear;
    /**
     * Covers the content until closeCover fades it out and sets it GONE.
     */
    @BindView(R.id.coverLinear)
    LinearLayout coverLinear;


    // 类型 1能不能吃，其他为能不能做
    private String type;
    /**
     * Item id from the "key2" extra, used only to build the detail URL.
     */
    private String id;

    /**
     * Used only to hide the soft keyboard before a keyboard-triggered search starts.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_eat_do_detail);
        ButterKnife.bind(this);
        // Registration lets Event receive type 13 close messages; onDestroy removes it.
        EventBus.getDefault().register(this);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        initData();
        initEvent();
    }

    // 初始化数据
    public void initData() {
        // The back bar is made visible here; a tap on it reaches the barBack case in
        // onViewClicked, which calls finish.
        barBack.setVisibility(View.VISIBLE);
        type = getIntent().getStringExtra("key0");
        barTitle.setText(getIntent().getStringExtra("key1"));
        id = getIntent().getStringExtra("key2");
        // A null or absent type counts as can-do here, just as in show.
        if (!"1".equals(type)) {
            searchEdit.setHint("请输入做的关键词");
        }

        // Called last because the URL needs id, which is read just above.
        loadNet();
    }

    public void initEvent() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // With a hardware Enter key, only the ACTION_DOWN event starts a search; the
                    // matching up event is consumed and ignored, so one press opens one list
                    // screen.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
                        return true;
                    if (StringUtils.isEmpty(searchEdit.getText().toString()))
                        return true;
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // Extras are the query, "1" marking a keyword search, and the current type,
                    // matching the grid screen's search.
                    appContext.startActivity(ToolEatAndDoListActivity.class, ToolEatAndDoDetailActivity.this,
                            new String[]{searchEdit.getText().toString(), "1", type});
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 加载网络
     */
    public void loadNet() {
        // The request depends only on id; type affects only how the reply is shown.
        String url = URLManager.getInstance().getURLToolEatAndDoDetail(id);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                // closeCover runs after show even when show returns early on a non-zero code, so
                // the cover never stays up after a reply.
                show(msg);
                closeCover();
            }

            @Override
            public void errorMsg(String msg) {
                // On failure the cover is removed before the toast, leaving the empty layout
                // visible.
                closeCover();
                JUtils.Toast("加载失败");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 显示详情
     */
    public void show(String msg) {
        // Same envelope as the grid screen; a non-zero code leaves every detail widget unfilled.
        EncryptionMain main = appContext.gson.fromJson(msg, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }

        String data = DESUtil.decryptText(main.getData());
        // The decrypted text is a single JSON object, not a list.
        ToolEatDetailData toolEatDetailData = appContext.gson.fromJson(data, ToolEatDetailData.class);

        titleText.setText(toolEatDetailData.getName());
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(toolEatDetailData.getPic()), image);

        descText.setText(toolEatDetailData.getDesc());

        // For type "1" each of the four blocks gets its status icon and name through showImage,
        // then its description.
        if ("1".equals(type)) {
            // 怀孕
            showImage(toolEatDetailData.getPregnancyType(), pregStatusImage, pregStatusText, toolEatDetailData.getPregnancyName());
            pregDescText.setText(toolEatDetailData.getPregnancyDesc());
            // 坐月子
            showImage(toolEatDetailData.getConfinementType(), confinementStatusImage, confinementStatusText, toolEatDetailData.getConfinementName());
            confinementDescText.setText(toolEatDetailData.getConfinementDesc());
            // 哺乳
            showImage(toolEatDetailData.getSuckleType(), suckleStatusImage, suckleStatusText, toolEatDetailData.getSuckleName());
            suckleDescText.setText(toolEatDetailData.getSuckleDesc());
            // 婴儿
            showImage(toolEatDetailData.getInfantType(), infantStatusImage, infantStatusText, toolEatDetailData.getInfantName());
            infantDescText.setText(toolEatDetailData.getInfantDesc());
        } else {

            // 怀孕
            showImage(toolEatDetailData.getPregnancyType(), pregStatusImage, pregStatusText, toolEatDetailData.getPregnancyName());
            pregDescText.setText(toolEatDetailData.getPregnancyDesc());
            // 隐藏标题及坐月子、哺乳、婴儿
            pregStatusTitleText.setVisibility(View.GONE);
            confinementStatusLinear.setVisibility(View.GONE);
            suckleStatusLinear.setVisibility(View.GONE);
            infantStatusLinear.setVisibility(View.GONE);
        }


        // 营养成分
        if (toolEatDetailData.getNutrition() == null || toolEatDetailData.getNutrition().size() == 0) {
            nutritionText.setVisibility(View.GONE);
            return;
        }
        // The heading is the item name followed by a fixed suffix.
        nutritionText.setText(toolEatDetailData.getName() + "的营养成分");
        for (Nutrition nutrition : toolEatDetailData.getNutrition()) {
            // Each entry gets its own 40dp-high row appended to nutritionLinear, in list order.
            RelativeLayout relativeLayout = new RelativeLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, JUtils.dip2px(40));
            relativeLayout.setLayoutParams(layoutParams);
            nutritionLinear.addView(relativeLayout);

            // This local titleText shadows the bound titleText field, so inside the loop it means
            // the new row label, not the page heading.
            TextView titleText = new TextView(this);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            titleText.setLayoutParams(layoutParams1);
            relativeLayout.addView(titleText);

            TextView rightText = new TextView(this);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            // The title sits on the left and the content on the right, both vertically centered in
            // the row.
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rightText.setLayoutParams(layoutParams2);
            relativeLayout.addView(rightText);

            titleText.setText(nutrition.getTitle());
            rightText.setText(nutrition.getContent());
        }
    }

    // 显示图片，文字
    public void showImage(int type, ImageView statusImage, TextView statusText, String name) {
        // 0 能吃，1 不能吃，2小心吃
        switch (type) {
            // The parameter type shadows the field type and holds a status code here. A value
            // other than 0, 1 or 2 leaves the current drawable unchanged, while the name text
            // below is still set.
            case 0:
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.tool_eat_yes_b));
                break;
            case 1:
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.tool_eat_no_b));
                break;
            case 2:
                statusImage.setImageDrawable(getResources().getDrawable(R.drawable.tool_eat_care_b));
                break;
            default:
                break;
        }

        statusText.setText(name);
    }


    /**
     * 关闭蒙层
     */
    public void closeCover() {
        // The early return stops a repeated call from replaying the fade once the cover is gone.
        if (coverLinear.getVisibility() == View.GONE) {
            return;
        }
        // Visibility becomes GONE right after the fade starts, so the check above treats the cover
        // as closed even while the fade plays.
        Animation bga0 = AnimationUtils.loadAnimation(this, R.anim.bg_alpha_out);
        coverLinear.startAnimation(bga0);
        coverLinear.setVisibility(View.GONE);
    }

    @OnClick({R.id.barBack, R.id.closeImage, R.id.shareImage, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                // Back finishes only this activity, while the close icon posts event 13 to every
                // registered screen.
                finish();
                break;
            case R.id.shareImage:
                Share.getInstance().setDefaultData(ToolEatAndDoDetailActivity.this, appContext);
                Share.getInstance().getPopupWindow(closeImage);
                break;
            case R.id.closeImage:
                // Posting type 13 reaches this activity's own Event method too, which calls
                // close().
                EventBus.getDefault().post(new MessageEvent<>(13));
                break;
            case R.id.submitText:
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    return;
                }
                appContext.startActivity(ToolEatAndDoListActivity.class, ToolEatAndDoDetailActivity.this,
                        new String[]{searchEdit.getText().toString(), "1", type});
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where close() can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 13:
                close();
                break;
            default:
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
        // This page name differs from the grid screen's, and onPause ends the same name so the two
        // calls pair up.
        MobclickAgent.onPageStart("能不能吃详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("能不能吃详情页面");
        MobclickAgent.onPause(this);
    }
}
