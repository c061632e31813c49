/*
 * Shows one wiki article whose id arrives in the "key0" extra, in a reused instance too through
 * onNewIntent. loadNetHeadTopTip fetches the article and show decrypts and parses it. It then
 * fills the title, marks, view count and HTML body, and sets the previous and next buttons. It
 * also configures the shared Share singleton and rebuilds the recommendation list. Either way
 * closeCover fades out the loading overlay. Previous, next and recommendation taps open this
 * activity again with another id, carried between show and the click handlers in the views' tags.
 */
package com.ld.babyphoto.ui.wiki;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.wiki.wikiDesc.KnowMain;
import com.ld.babyphoto.been.wiki.wikiDesc.Relation;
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

//首页百科详情页面
public class WikiDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout bar_go_to;
    @BindView(R.id.knowTitle)
    TextView knowTitle;
    @BindView(R.id.knowStatus)
    TextView knowStatus;
    @BindView(R.id.knowLookedNum)
    TextView knowLookedNum;
    @BindView(R.id.knowDesc)
    WebView knowDesc;
    @BindView(R.id.adImage)
    ImageView adImage;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    @BindView(R.id.adText)
    TextView adText;
    @BindView(R.id.adLinear2)
    LinearLayout adLinear2;
    @BindView(R.id.previousText)
    TextView previousText;
    @BindView(R.id.nextText)
    TextView nextText;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.coverLinear)
    LinearLayout coverLinear;
    @BindView(R.id.wxLiner)
    LinearLayout wxLiner;
    @BindView(R.id.qqLiner)
    LinearLayout qqLiner;
    @BindView(R.id.qqZoneLiner)
    LinearLayout qqZoneLiner;
    @BindView(R.id.wxFriendLiner)
    LinearLayout wxFriendLiner;

    /**
     * Current article id; loadNetHeadTopTip reads it, so it must be set before each request.
     */
    private String id;
    private String tempImageUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_know_detail);
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    // 再次打开本页面时按新的 id 刷新
    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the id and reloads in place; show clears the recommendations and scrolls back
        // to the top, so nothing stays from the previous article.
        super.onNewIntent(intent);
        id = intent.getStringExtra("key0");
        loadNetHeadTopTip();
    }

    public void initData() {
        barTitle.setText("母婴百科");
        id = getIntent().getStringExtra("key0");
        loadNetHeadTopTip();
    }

    public void loadNetHeadTopTip() {
        String urlKnowDesc = URLManager.getInstance().getUrlKnowDesc(id, appContext.getToken());
        // The token goes into the URL as well, so the response can depend on the signed-in user.
        VolleyUtils.getInstance().okGetRequestMethod(urlKnowDesc, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                show(data);
                // Runs after show, even when show returned early on a bad status code, so the
                // overlay never stays up after a reply.
                closeCover();

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMessage) {
                // On failure the overlay is still removed and the error text is shown as a toast.
                closeCover();
                JUtils.Toast(errorMessage);
            }
        });
    }

    public void show(String data) {
        // Both parses below read this same decrypted string; tempData is used for the status check
        // and recommendations, data1 for the article fields.
        data = DESUtil.decryptText(data);
        KnowMain tempData = appContext.gson.fromJson(data, KnowMain.class);
        if (!tempData.getCode().equals("E00000000")) {
            return;
        }
        KnowMain data1 = appContext.gson.fromJson(data, KnowMain.class);
        knowTitle.setText(data1.getData().getTitle());
        knowStatus.setText(data1.getData().getMarks());
        knowLookedNum.setText(data1.getData().getHit() + "次浏览");
        // The info field is URL-decoded before it is loaded as HTML with no base URL.
        knowDesc.loadDataWithBaseURL(null, StringUtils.getURLDecoder(data1.getData().getInfo()), "text/html", "UTF-8", null);
        tempImageUrl = data1.getData().getPic();

        // A tag of null marks a missing neighbour and makes previousText() return without doing
        // anything; a present one stores its id, and the background switches between grey and pink
        // to match.
        if (data1.getData().getPrevious() == null) {
            previousText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius_2_grey));
            previousText.setTag(null);
        } else {
            previousText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius_pink_s2));
            previousText.setTag(data1.getData().getPrevious().getId());
        }

        if (data1.getData().getNext() == null) {
            nextText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius_2_grey));
            nextText.setTag(null);
        } else {
            nextText.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_radius_pink_s2));
            nextText.setTag(data1.getData().getNext().getId());
        }

        // Needed when a new intent reloads this instance, so the new article starts at the top.
        scrollView.smoothScrollTo(0, 0);

        // Share is a singleton, so the share buttons act on whatever this call set up most
        // recently. With no mini-program URL a plain share with flag 4 is set; otherwise the
        // decoded URL goes to setWxMin.
        if (StringUtils.isEmpty(data1.getData().getXcx_shareurl())) {
            Share.getInstance().setAllData(WikiDetailActivity.this, appContext, data1.getData().getTitle(), data1.getData().getInfo(), data1.getData().getShareurl(), data1.getData().getPic());
            Share.getInstance().setShareFlag(4);
        } else {
            Share.getInstance().setWxMin(WikiDetailActivity.this, appContext, data1.getData().getTitle(), data1.getData().getInfo(), data1.getData().getShareurl(), data1.getData().getPic(), StringUtils.getURLDecoder(data1.getData().getXcx_shareurl()), "YOUR_WX_MINI_PROGRAM_ID");
        }

        //推荐
        recommendLinear.removeAllViews();
        // The old recommendations are already removed, so an empty or null relation list leaves
        // the section blank.
        if (tempData.getData().getRelation() == null || tempData.getData().getRelation().size() == 0) {
            return;
        }
        for (int i = 0; i < tempData.getData().getRelation().size(); i++) {
            View view = View.inflate(this, R.layout.home_know_item, null);
            recommendLinear.addView(view);
            LinearLayout linear = (LinearLayout) view.findViewById(R.id.linear);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView timeText = (TextView) view.findViewById(R.id.timeText);
            TextView lookNumText = (TextView) view.findViewById(R.id.lookNumText);
            // The related article's id is kept on the row and read when the row is tapped.
            linear.setTag(tempData.getData().getRelation().get(i).getId());
            titleText.setText(tempData.getData().getRelation().get(i).getTitle());
            timeText.setText(tempData.getData().getRelation().get(i).getMarks());
            lookNumText.setText(tempData.getData().getRelation().get(i).getHit() + "次浏览");
            // Thumbnails take a third of the screen width; for example a 1080 px screen gives 360,
            // and the height comes from StringUtils using the 0.6 rate.
            int tempW = JUtils.getScreenWidth() / 3;
            int tempH = StringUtils.getHeightFromRate(tempW, 0.6);//横宽/竖高
            image.getLayoutParams().width = tempW;
            image.getLayoutParams().height = tempH;
            ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(tempData.getData().getRelation().get(i).getPic()), image, 3, tempW, tempH);
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the related article through the same "key0"-style argument array that
                    // previous and next use.
                    appContext.startActivity(WikiDetailActivity.class, WikiDetailActivity.this, new String[]{linear.getTag().toString()});
                    // 推荐点击统计
                    MobclickAgent.onEvent(WikiDetailActivity.this.getApplicationContext(), "wikiDetailRecommend");
                }
            });
        }
    }


    @OnClick(R.id.wxLiner)
    public void wxLiner() {//微信
        Share.getInstance().shareWxFriend();
    }

    @OnClick(R.id.wxFriendLiner)
    public void wxFriendLiner() {//朋友圈
        Share.getInstance().shareWxCircle();
    }

    @OnClick(R.id.qqLiner)
    public void qqLiner() {//QQ
        Share.getInstance().shareQQ();
    }

    @OnClick(R.id.qqZoneLiner)
    public void qqZoneLiner() {//空间
        Share.getInstance().shareQQZone();
    }


    @OnClick(R.id.barBack)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.barRight)
    public void goTo() {//分享
        // The share popup is anchored to the back button.
        Share.getInstance().getPopupWindow(barBack);
    }

    @OnClick(R.id.previousText)
    public void previousText() {
        // Null when show found no previous article or has not run yet.
        if (previousText.getTag() == null) {
            return;
        }
        appContext.startActivity(WikiDetailActivity.class, this, new String[]{previousText.getTag().toString()});
    }

    @OnClick(R.id.nextText)
    public void nextText() {
        if (nextText.getTag() == null) {
            return;
        }
        appContext.startActivity(WikiDetailActivity.class, this, new String[]{nextText.getTag().toString()});
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        event.getType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("百科详情页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科详情页");
        MobclickAgent.onPause(this);
    }


    //关闭遮罩
    public void closeCover() {
        // Lets a reload after the first one skip the fade, since the overlay is already gone.
        if (coverLinear.getVisibility() == View.GONE) {
            return;
        }
        Handler handler = new Handler();
        // After a 400 ms delay the fade-out starts and the overlay is set to GONE straight away,
        // so it stops blocking touches while the animation plays.
        handler.postDelayed(new Runnable() {
            public void run() {
                Animation out = AnimationUtils.loadAnimation(WikiDetailActivity.this, R.anim.bg_alpha_out);
                coverLinear.startAnimation(out);
                coverLinear.setVisibility(View.GONE);
            }
        }, 400);
    }


}
