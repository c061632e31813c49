/*
 * Shows one picture or video post with its comment thread, and lets the user like it, comment on
 * it, reply to comments and share it. onCreate binds views, builds the header, wires listeners,
 * then fetches the detail. Each response is decrypted with DESUtil and drawn. The detail supplies
 * the baby id and owner id (replayBabyId, replayPicUserId), which the comment list and every
 * submit depend on, so the comment list cannot load until the detail has arrived. A popup editor
 * collects text and an optional photo picked through a local broadcast, uploads the photo through
 * UploadDao if there is one, then posts the comment while mHandler drives a progress HUD.
 */
package com.ld.babyphoto.ui.home.picture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.pictureTopic.pictureTopicDetail.ListPic;
import com.ld.babyphoto.been.pictureTopic.pictureTopicDetail.ListVideo;
import com.ld.babyphoto.been.pictureTopic.pictureTopicDetail.PicDetail;
import com.ld.babyphoto.been.pictureTopic.pictureTopicDetail.VisitorItem;
import com.ld.babyphoto.been.pictureTopic.pictureTopicEva.PicDetailEva;
import com.ld.babyphoto.been.pictureTopic.pictureTopicEva.reply;
import com.ld.babyphoto.been.topic.PostIdMain;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.control.uploadDao.UploadDao;
import com.ld.babyphoto.control.uploadDao.UploadImageItem;
import com.ld.babyphoto.control.uploadDao.UploadInterCallBack;
import com.ld.babyphoto.ui.web.WebFeedBackActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a single post. The outer `linear` holds the header view at index 0 and one inflated
 * row per comment after it, so every clear of the comment list removes views starting at index 1.
 */
public class PictureTopicDetailActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.replyText)
    TextView replyText;
    @BindView(R.id.replyZan)
    ImageView replyZan;

    /**
     * The header widgets below come from pic_topic_detail_head and are assigned in initView rather
     * than by ButterKnife, because that layout is inflated by hand.
     */
    ImageView crownImage;
    ImageView headImage;
    TextView nameText;
    TextView medalText;
    TextView statusText;
    TextView timeText;
    LinearLayout contentLinear;
    TextView titleContentText;
    TextView descContentText;
    TextView zanText;
    LinearLayout visitorLinear;
    TextView evaText;
    TextView commentCountText;
    @BindView(R.id.replyShareLinear)
    LinearLayout replyShareLinear;
    @BindView(R.id.replyCollectLinear)
    LinearLayout replyCollectLinear;
    @BindView(R.id.replyZanLinear)
    LinearLayout replyZanLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.coverLinear)
    LinearLayout coverLinear;

    /**
     * Post id and baby id come from the launching intent extras "key0" and "key1"; both go into
     * the detail and like URLs.
     */
    private String topicId;
    private String babyId;
    /**
     * One LayoutParams object (20dp by 20dp) is shared by every liker avatar in visitorLinear, so
     * a margin set on it applies to all of them.
     */
    private LinearLayout.LayoutParams visitorParams;
    /**
     * Non-empty when the caller wants the screen to scroll to the comments once. It is cleared
     * after the first comment load that scrolls.
     */
    private String isGotoEva;
    KProgressHUD hud;

    /**
     * The order matters: the input-method manager must exist before any popup toggles the
     * keyboard. Views must be bound and the header inflated before initEvent attaches listeners to
     * header widgets, and initData starts the network loads last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_topic_detail);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    /**
     * Current comment page, 1-based. Page one resets it, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int curPage = 1;

    /**
     * The share button stays disabled until closeCover runs after the first detail response, so
     * sharing cannot start before Share has been given this post's id in showDetail.
     */
    public void initView() {
        barRight.setEnabled(false);

        LinearLayout headLinear = (LinearLayout) View.inflate(this, R.layout.pic_topic_detail_head, null);
        // Inserting at index 0 keeps the header above all comment rows, which are appended with
        // addView.
        linear.addView(headLinear, 0);

        crownImage = (ImageView) headLinear.findViewById(R.id.crownImage);
        headImage = (ImageView) headLinear.findViewById(R.id.headImage);
        nameText = (TextView) headLinear.findViewById(R.id.nameText);
        medalText = (TextView) headLinear.findViewById(R.id.medalText);
        statusText = (TextView) headLinear.findViewById(R.id.statusText);
        timeText = (TextView) headLinear.findViewById(R.id.timeText);
        contentLinear = (LinearLayout) headLinear.findViewById(R.id.contentLinear);
        titleContentText = (TextView) headLinear.findViewById(R.id.titleContentText);
        descContentText = (TextView) headLinear.findViewById(R.id.descContentText);
        zanText = (TextView) headLinear.findViewById(R.id.zanText);
        visitorLinear = (LinearLayout) headLinear.findViewById(R.id.visitorLinear);
        evaText = (TextView) headLinear.findViewById(R.id.evaText);
        commentCountText = (TextView) headLinear.findViewById(R.id.commentCountText);
    }

    /**
     * Pull-to-refresh clears the comment rows and reloads the detail and page one. Load-more
     * passes 1, which loadNetCircleDetail ignores, so only the next comment page is fetched.
     */
    public void initEvent() {
        headImage.setOnClickListener(click);
        zanText.setOnClickListener(click);
        evaText.setOnClickListener(click);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Removes everything after the header. If `linear` held only the header, the count
                // would be 0 and nothing would be removed.
                linear.removeViews(1, linear.getChildCount() - 1);
                loadNetCircleDetail(0);
                loadNetCircleEva(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNetCircleDetail(1);
                loadNetCircleEva(1);
            }
        });
    }

    /**
     * Sets up the title bar, the avatar size and the intent extras, then starts three independent
     * things: the post detail request, the post-id request needed before any submit, and the
     * receiver for picked photos.
     */
    public void initData() {
        barTitle.setText("正文");
        barTitle.setTextSize(18);
        barTitle.setTextColor(getResources().getColor(R.color.black_222222));
        barTitle.getPaint().setFakeBoldText(true);

        visitorParams = new LinearLayout.LayoutParams(
                JUtils.dip2px(20), JUtils.dip2px(20));

        topicId = getIntent().getStringExtra("key0");
        babyId = getIntent().getStringExtra("key1");
        isGotoEva = getIntent().getStringExtra("key2");

        // Only the detail is requested here. showDetail requests comment page one itself once
        // replayBabyId is known.
        loadNetCircleDetail(0);
        loadNetCirclePostId();
        initBroadcast();
    }

    /**
     * Fetches and renders the post. A type of 1 (load-more) returns at once because the detail has
     * no pages. On success it renders, fades the loading cover and stops the refresh indicators;
     * on error it only stops the indicators.
     */
    public void loadNetCircleDetail(int type) {
        if (type == 1) return;

        String url = URLManager.getInstance().getURLDiaryBabyPictureDetail(AppContext.TOKEN, babyId, topicId);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showDetail(result);
                closeCover();
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                closeRefresh();
            }
        });
    }

    /**
     * Filled from the detail response. The value 0 means the detail has not arrived yet, and
     * loadNetCircleEva uses that to fetch the detail first.
     */
    private int replayBabyId;
    private int replayPicUserId;
    /**
     * Gallery model for the post's pictures, rebuilt in showDetail. Each picture view's
     * temp_position tag indexes into it, and the whole list is serialised to JSON when a picture
     * is tapped.
     */
    private ArrayList<ImageScaleData> imageUrlList = new ArrayList<>();

    /**
     * Parses the envelope, stops silently on a non-zero code, decrypts the data field and fills
     * the header. The media area shows either the first video or all pictures, never both, with
     * the video taking precedence. It then rebuilds the liker avatars, stores the ids for
     * comments, requests comment page one and configures Share for this post.
     */
    public void showDetail(String result) {
        EncryptionMain mainData = appContext.gson.fromJson(result, EncryptionMain.class);
        if (mainData.getCode() != 0) {
            return;
        }
        String decrypt = DESUtil.decryptText(mainData.getData());
        PicDetail data = appContext.gson.fromJson(decrypt, PicDetail.class);

        nameText.setText(data.getRname());
        statusText.setText(data.getTime());
        zanText.setText(data.getGoodcount() + "");
        evaText.setText(data.getCommentcount() + "");
        commentCountText.setText("全部评论 " + data.getCommentcount());
        // An empty title or brief hides its TextView. Nothing here sets it back to visible, so a
        // later refresh with text keeps it hidden.
        if (StringUtils.isEmpty(data.getTitle())) {
            titleContentText.setVisibility(View.GONE);
        } else {
            titleContentText.setText(data.getTitle());
        }
        if (StringUtils.isEmpty(data.getBrief())) {
            descContentText.setVisibility(View.GONE);
        } else {
            descContentText.setText(data.getBrief());
        }

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()), headImage);
        headImage.setTag(R.id.id_temp, data.getUserid());

        // An islike value of 0 means not liked; any other value shows the liked icons. zanClick
        // later reads replyZan's drawable to decide which way a tap toggles, so these two branches
        // set the state it depends on.
        if (data.getIslike() == 0) {
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_n, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(10));

            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_no));
        } else {
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_y, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(10));

            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_yes));
        }
        // Clearing both the media views and the gallery list keeps a refresh from duplicating
        // pictures or shifting the gallery indices.
        contentLinear.removeAllViews();
        imageUrlList.clear();
        if (data.getListVideo() != null && data.getListVideo().size() != 0) {
            JZVideoPlayerStandard playerStandard = new JZVideoPlayerStandard(PictureTopicDetailActivity.this);
            contentLinear.addView(playerStandard);
            // Only the first video in the list is shown.
            ListVideo video = data.getListVideo().get(0);
            int width = video.getWidth();
            int height = video.getHeight();
            // Landscape or square videos fill the width minus 20dp, with the height scaled by the
            // aspect ratio. For example, with a 1080px screen at density 3 the width is 1020px,
            // and a 1920x1080 video gets 1020*1080/1920 = 573px. Portrait videos get a fixed 270dp
            // height and wrap their width.
            if (width >= height) {
                height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * ((float) height / width));
                playerStandard.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
            } else {
                playerStandard.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        JUtils.dip2px(270)));
            }

            initVideoPlayer(
                    playerStandard,
                    StringUtils.getURLDecoder(video.getVideoPath()),
                    StringUtils.getURLDecoder(video.getPic()),
                    "");
        } else if (data.getListPic() != null && data.getListPic().size() != 0) {
            for (int i = 0; i < data.getListPic().size(); i++) {
                ListPic listPicData = data.getListPic().get(i);
                // Pictures are laid out at screen width minus 20dp. The height comes from
                // StringUtils.getHeightFromWidth using the picture's own width and height.
                int width = JUtils.getScreenWidth() - JUtils.dip2px(20);
                int height = StringUtils.getHeightFromWidth(width, listPicData.getWidth(), listPicData.getHeight());
                // Integer division, so this holds while height is under three times width. For
                // example, with width 1020 a height of 3059 gives 2 and a plain ImageView, while
                // 3060 gives 3 and the tiled SubsamplingScaleImageView branch used for very tall
                // images.
                if ((height / width) < 3) {
                    ImageView image = new ImageView(PictureTopicDetailActivity.this);
                    contentLinear.addView(image);
                    LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(width, height);
                    param0.topMargin = 15;
                    image.setLayoutParams(param0);
                    image.setAdjustViewBounds(true);
                    image.setBackgroundColor(getResources().getColor(R.color.bg_color));

                    // A positive height means the size is known, so the layout uses the exact size
                    // and only the size requested from Glide is capped at 1000px per side. The
                    // view keeps the full width and height set just above.
                    if (height > 0) {
                        String url = StringUtils.getURLDecoder(listPicData.getDefinitionPic());
                        if (width > 1000) width = 1000;
                        if (height > 1000) height = 1000;
                        ImageLoadGlide.loadImageWidthHeightPlace(url, image, width, height);
                    } else {
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                                width,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        param.topMargin = 15;
                        image.setLayoutParams(param);
                        image.setAdjustViewBounds(true);
                        image.setBackgroundColor(getResources().getColor(R.color.bg_color));
                        ImageLoadGlide.loadImage(
                                StringUtils.getURLDecoder(listPicData.getDefinitionPic()),
                                image);
                    }

                    // imageUrlList.size() is read before this picture's entry is appended below,
                    // so the tag equals the loop index i and matches the item's position.
                    image.setTag(R.id.temp_position, imageUrlList.size());
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivityToPhotoView(
                                    PictureScaleActivity.class,
                                    PictureTopicDetailActivity.this,
                                    appContext.gson.toJson(imageUrlList),
                                    v.getTag(R.id.temp_position).toString(),
                                    false,
                                    false,
                                    v);
                        }
                    });
                } else {
                    // Tall images are downloaded to a file and shown by SubsamplingScaleImageView,
                    // which loads them in tiles instead of decoding the whole bitmap at once.
                    SubsamplingScaleImageView image = new SubsamplingScaleImageView(PictureTopicDetailActivity.this);
                    contentLinear.addView(image);
                    ImageLoadGlide.loadImageDownloadFile(
                            StringUtils.getURLDecoder(listPicData.getDefinitionPic()),
                            image);

                    image.setTag(R.id.temp_position, imageUrlList.size());
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivityToPhotoView(
                                    PictureScaleActivity.class,
                                    PictureTopicDetailActivity.this,
                                    appContext.gson.toJson(imageUrlList),
                                    v.getTag(R.id.temp_position).toString(),
                                    false,
                                    false,
                                    v);
                        }
                    });
                }

                // One gallery entry per picture, whichever branch displayed it. Desc is
                // "position/total", for example "2/5" for i = 1 of five pictures.
                ImageScaleData item = new ImageScaleData();
                item.setId(listPicData.getId());
                item.setType(listPicData.getIsvideo());
                item.setImageUrl(StringUtils.getURLDecoder(listPicData.getDefinitionPic()));
                item.setVideoUrl(StringUtils.getURLDecoder(listPicData.getVideoPath()));
                item.setImageThumbnailUrl(StringUtils.getURLDecoder(listPicData.getPic()));
                item.setDesc((i + 1) + "/" + data.getListPic().size());
                item.setPosition(i);
                imageUrlList.add(item);
            }
        }

        // Avatars are rebuilt only when the list is present. If it is null, the avatars drawn
        // earlier stay. Each avatar is tagged with its user id so deleteZanHeadImage can find the
        // current user's avatar later.
        if (data.getListUpUser() != null) {
            visitorLinear.removeAllViews();
            for (VisitorItem userItem :
                    data.getListUpUser()) {
                ImageView image = new ImageView(PictureTopicDetailActivity.this);
                visitorLinear.addView(image);
                image.setLayoutParams(visitorParams);
                // The margin is set on the shared params after assignment. Because every avatar
                // holds this same object, every avatar ends up with the 4dp left margin.
                visitorParams.leftMargin = JUtils.dip2px(4);
                String headUrl = StringUtils.getURLDecoder(userItem.getLogo());
                ImageLoadGlide.loadCircleImage2(headUrl, image);
                image.setTag(R.id.id_temp, userItem.getUserid());
            }
        }

        replayBabyId = data.getBid();
        replayPicUserId = data.getUserid();

        // The detail is what supplies replayBabyId, so page one of the comments is requested here.
        // This also covers the retry path from loadNetCircleEva when the id was still 0.
        loadNetCircleEva(0);

        // A failure on the first call is retried once with the same arguments. setVisibilityJubao
        // and setId then tag the share sheet with this post.
        try {
            Share.getInstance().setDefaultData(PictureTopicDetailActivity.this, appContext);
        } catch (Exception e) {
            Share.getInstance().setDefaultData(PictureTopicDetailActivity.this, appContext);
        }
        Share.getInstance().setVisibilityJubao();
        Share.getInstance().setId(topicId);
    }

    /**
     * Fetches one page of 20 comments. Without replayBabyId it requests the detail instead, and
     * showDetail calls back here with page one. A type of 0 resets to page 1; any other type
     * advances the page. On error only the advance is undone. For example, at page 2 a failed
     * load-more goes to 3 and back to 2, so the next attempt retries page 3.
     */
    public void loadNetCircleEva(int type) {
        if (replayBabyId == 0) {
            loadNetCircleDetail(0);
            return;
        }

        if (type == 0) curPage = 1;
        else curPage++;
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaList("" + replayBabyId, topicId, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showEva(type, result);
                closeRefresh();

                // One-shot jump to the comment section. The 100ms delay lets the freshly added
                // rows be laid out so commentCountText.getTop() is current, and nulling isGotoEva
                // keeps later refreshes from scrolling again.
                if (!StringUtils.isEmpty(isGotoEva)) {
                    isGotoEva = null;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, commentCountText.getTop());
                        }
                    }, 100);
                }
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                if (type != 0) curPage--;
                closeRefresh();
            }
        });
    }

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Renders one comment page. Page one first removes the existing rows after the header, so page
     * one arriving twice (from onRefresh and from showDetail) does not stack duplicates. Later
     * pages append. Each row gets an avatar, text, time, an optional like count, one picture,
     * nested replies, and click handlers for replying, liking and reporting.
     */
    public void showEva(int type, String result) {
        EncryptionMain mainData = appContext.gson.fromJson(result, EncryptionMain.class);
        if (mainData.getCode() != 0) {
            return;
        }
        String decrypt = DESUtil.decryptText(mainData.getData());
        ArrayList<PicDetailEva> data = appContext.gson.fromJson(decrypt, new TypeToken<ArrayList<PicDetailEva>>() {
        }.getType());

        if (type == 0) {
            if (linear != null) {
                if (linear.getChildCount() >= 2) {
                    linear.removeViews(1, linear.getChildCount() - 1);
                }
            }
        }

        // The loop variables headImage, nameText, evaText and timeText shadow the header fields of
        // the same names and refer only to this row's views.
        for (int i = 0; i < data.size(); i++) {
            View itemView = View.inflate(PictureTopicDetailActivity.this, R.layout.pic_topic_detail_eva_item, null);
            linear.addView(itemView);

            LinearLayout replyClickLinear = (LinearLayout) itemView.findViewById(R.id.replyClickLinear);
            ImageView headImage = (ImageView) itemView.findViewById(R.id.headImage);
            TextView nameText = (TextView) itemView.findViewById(R.id.nameText);
            TextView evaText = (TextView) itemView.findViewById(R.id.evaText);
            TextView evaZanText = (TextView) itemView.findViewById(R.id.evaZanText);
            LinearLayout imageLinear = (LinearLayout) itemView.findViewById(R.id.imageLinear);
            LinearLayout replyLinear = (LinearLayout) itemView.findViewById(R.id.replyLinear);
            TextView timeText = (TextView) itemView.findViewById(R.id.timeText);
            TextView jubaoText = (TextView) itemView.findViewById(R.id.jubaoText);

            String urlString = StringUtils.getURLDecoder(data.get(i).getLogo());
            ImageLoadGlide.loadCircleImage2(urlString, headImage);

            nameText.setText(data.get(i).getRname());
            evaText.setText(data.get(i).getContent());
            timeText.setText(data.get(i).getTime());

            // A zero like count leaves the layout's default text and padding. The like handlers
            // then parse the text with getIntFromString and add one.
            if (data.get(i).getGoodcount() != 0) {
                evaZanText.setText(data.get(i).getGoodcount() + "");
                evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
            }

            // Each comment gets one picture view a third of the screen wide, created even when the
            // comment's pic field is empty.
            ImageView image = new ImageView(PictureTopicDetailActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    JUtils.getScreenWidth() / 3,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            image.setAdjustViewBounds(true);
            image.setLayoutParams(params);
            imageLinear.addView(image);

            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.get(i).getPic()), image);
            // Decoded with java.net.URLDecoder and stored on the view, so the tap handler can open
            // the viewer with a one-element list at index "0".
            image.setTag(R.id.id_temp, URLDecoder.decode(data.get(i).getPic()));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(v.getTag(R.id.id_temp).toString());
                    appContext.startActivityToPhotoView(
                            PictureScaleActivity.class,
                            PictureTopicDetailActivity.this,
                            list,
                            "0",
                            v);
                }
            });

            showDataEva(data.get(i).getListReply(), replyLinear);

            // The untagged slot holds the comment id and id_temp holds the author name. The click
            // copies them into cid and tempReplyName before reply(0), so the popup's hint and the
            // submit target this comment.
            replyClickLinear.setTag(data.get(i).getId());
            replyClickLinear.setTag(R.id.id_temp, data.get(i).getRname());
            replyClickLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cid = v.getTag().toString();
                    tempReplyName = v.getTag(R.id.id_temp).toString();
                    reply(0);
                }
            });

            evaZanText.setTag(data.get(i).getId());
            evaZanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v4) {
                    // The row counts as already liked when its left drawable shares a
                    // ConstantState with video_list_zan_yes. Otherwise the like is sent through
                    // loadNetZanEva and the count is raised locally at once, without waiting for
                    // the server.
                    if (evaZanText.getCompoundDrawables()[0].getConstantState() ==
                            getResources().getDrawable(R.drawable.video_list_zan_yes).getConstantState()) {
                        mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                        return;
                    }
                    // cid is a shared field, so it must be set right before loadNetZanEva, which
                    // reads it to build the URL.
                    cid = v4.getTag().toString();
                    loadNetZanEva();
                    int count = StringUtils.getIntFromString(evaZanText.getText().toString());
                    evaZanText.setText((count + 1) + "");

                    evaZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
                    // The padding is added only when going from 0 to 1, because rows with a
                    // non-zero count already got it when rendered.
                    if (count == 0) {
                        evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
                    }
                }
            });

            // Report opens WebFeedBackActivity on the report URL built from this comment's id.
            jubaoText.setTag(data.get(i).getId());
            jubaoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = URLManager.getInstance().getURLReport(v.getTag().toString(), "0");
                    appContext.startActivity(WebFeedBackActivity.class, PictureTopicDetailActivity.this, new String[]{"举报", url});
                }
            });

        }
    }

    /**
     * Appends one row per nested reply into the given container, or does nothing for a null list.
     * Each row shows "name 回复:content" with only the name coloured green: the span covers
     * characters 0 to the name's length. Reply likes follow the same rules as comment likes and
     * also send their id through the shared cid field.
     */
    public void showDataEva(List<reply> list, LinearLayout linear) {
        if (list == null) return;

        for (int j = 0; j < list.size(); j++) {
            View itemView = LayoutInflater.from(PictureTopicDetailActivity.this).inflate(R.layout.pic_topic_detail_eva_item_reply, null);
            linear.addView(itemView);

            TextView replyItemText = (TextView) itemView.findViewById(R.id.replyItemText);
            TextView evaReplayZanText = (TextView) itemView.findViewById(R.id.evaReplayZanText);

            SpannableString spannableString = new SpannableString(list.get(j).getRname() + " 回复:" + list.get(j).getContent());
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.green_71dc70)),
                    0,
                    list.get(j).getRname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyItemText.setText(spannableString);

            if (list.get(j).getGoodcount() != 0) {
                evaReplayZanText.setText(list.get(j).getGoodcount() + "");
                evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
            }

            evaReplayZanText.setTag(list.get(j).getId());
            evaReplayZanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v4) {
                    if (evaReplayZanText.getCompoundDrawables()[0].getConstantState() ==
                            getResources().getDrawable(R.drawable.video_list_zan_yes).getConstantState()) {
                        mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                        return;
                    }
                    cid = v4.getTag().toString();
                    loadNetZanEva();
                    evaReplayZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
                    int count = StringUtils.getIntFromString(evaReplayZanText.getText().toString());
                    evaReplayZanText.setText((count + 1) + "");

                    evaReplayZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);
                    if (count == 0) {
                        evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
                    }
                }
            });
        }
    }

    /**
     * Shared handler for the header widgets. Tapping the avatar does nothing, the like count
     * toggles the like, and the comment count opens the new-comment editor.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headImage:
                    break;
                case R.id.zanText:
                    zanClick();
                    break;
                case R.id.evaText:
                    reply(1);
                    break;
            }
        }
    };

    /**
     * Views of the current comment popup. addImageToLinear checks them for null so the photo
     * receiver can run before any popup exists.
     */
    private RelativeLayout replyImageRel;
    private ImageView replyImage;
    private InputMethodManager imm;
    private PopupWindow popupWindow;

    /**
     * Toggles the editor popup: if one exists it is dismissed and nothing new opens, which is how
     * submit closes it. A type of 0 replies to comment cid with text only; a type of 1 is a new
     * top-level comment that may carry one photo. The edit box starts from replyText and copies
     * every change back, so replyText holds the draft between openings and is what submit sends.
     */
    protected void getPopWin(int type) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }

        View rootView = LayoutInflater.from(PictureTopicDetailActivity.this).inflate(R.layout.pop_pic_topic_detail_create_eva, null);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        // Touches that reach the full-screen root, meaning none of its children consumed them,
        // close the popup.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // Nulling the field on any dismissal keeps the next getPopWin call from taking the close
        // branch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        EditText replayEdit = (EditText) rootView.findViewById(R.id.replayEdit);
        LinearLayout choiceImageLinear = (LinearLayout) rootView.findViewById(R.id.replyChoiceImageLinear);
        LinearLayout replySubmitLinear = (LinearLayout) rootView.findViewById(R.id.replySubmitLinear);
        replyImageRel = (RelativeLayout) rootView.findViewById(R.id.replyImageRel);
        replyImage = (ImageView) rootView.findViewById(R.id.replyImage);
        LinearLayout deleteLinear = (LinearLayout) rootView.findViewById(R.id.deleteLinear);


        replayEdit.setText(replyText.getText().toString());
        // Reply mode hides the photo picker and preview and shows the target author name as the
        // hint. Comment mode shows the picker and any photo already chosen.
        if (type == 0) {
            choiceImageLinear.setVisibility(View.INVISIBLE);
            replayEdit.setHint(tempReplyName);
            addImageToLinear(false);
        } else {
            choiceImageLinear.setVisibility(View.VISIBLE);
            addImageToLinear(true);
        }
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        choiceImageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
            }
        });

        // Removing the photo clears the shared list and hides the preview.
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoList.clear();
                addImageToLinear(true);
            }
        });

        // Submitting needs non-blank text and a post id. Without the post id it asks the server
        // again and asks the user to wait. A reply goes straight to submit with the comment id. A
        // new comment without a photo submits with cid "0". With a photo, the first entry is
        // uploaded first, and uploadImage submits once the upload succeeds.
        replySubmitLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (StringUtils.isEmpty(replayEdit.getText().toString().trim())) {
                    JUtils.Toast("请输入文字信息");
                    return;
                }
                if (savedPostID == null || savedPostID.equals("")) {
                    loadNetCirclePostId();
                    JUtils.Toast("正在拉取信息，请稍等");
                    return;
                }

                if (type == 0) {
                    submit(replayBabyId, replayPicUserId, cid, "");
                } else {
                    if (photoList.size() == 0) {
                        submit(replayBabyId, replayPicUserId, "0", "");
                    } else {
                        uploadImage(photoList.get(0).toString());
                    }
                }
            }
        });

        replayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                replyText.setText(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens the picker for a single image with no cropping or multi-select. The result comes back
     * as the "com.melvozo.select" local broadcast handled by LocalReceiver.
     */
    public void photo() {
        PictureSelect.getInstance()
                .setMoreSelect(false)
                .setCrop(false)
                .setFileType(1)
                .setFileMaxCount(1)
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                .setFileGifType(0).start(this);
    }

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /**
     * Registered in initData and unregistered in onDestroy. It listens only for the picker's
     * result action.
     */
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Parses the "dataStr" extra as a JSON list and keeps only its first element, replacing any
     * earlier choice. It then refreshes the preview if a popup is open.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            List list = (List) appContext.gson.fromJson(dataStr, new TypeToken<ArrayList>() {
            }.getType());
            photoList.clear();
            photoList.add(list.get(0));
            addImageToLinear(true);
        }
    }

    /**
     * With the flag false (reply mode) the preview is hidden whatever photoList holds. With the
     * flag true it is shown only when there is a photo, loaded at 500 by 500.
     */
    public void addImageToLinear(boolean icondFlag) {
        if (replyImageRel == null || replyImage == null) return;
        if (icondFlag) {
            if (photoList.size() == 0) {
                replyImageRel.setVisibility(View.GONE);
            } else {
                replyImageRel.setVisibility(View.VISIBLE);
                ImageLoadGlide.loadImageWidthAndHeight(photoList.get(0).toString(), replyImage, 500, 500);
            }
        } else {
            replyImageRel.setVisibility(View.GONE);
        }
    }

    /**
     * Holds at most one picked image path, set by LocalReceiver. It is cleared by the delete
     * button and after a successful submit.
     */
    ArrayList photoList = new ArrayList();
    private String savedPostID;
    /**
     * Drives the shared KProgressHUD. It is created lazily and reused. Message 0 shows upload
     * progress: obj sets the label, and a non-zero arg1 sets "arg1%", so 0% shows no details.
     * Message 1 hides the HUD. Message 2 shows the non-cancellable "replying" state used by
     * submit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips showing the HUD while the activity is finishing.
                    if (isFinishing()) return;
                    if (hud == null) {
                        hud = KProgressHUD.create(PictureTopicDetailActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(true)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                    } else {
                        hud.show();
                    }
                    if (msg.obj != null)
                        hud.setLabel(msg.obj.toString());
                    if (msg.arg1 != 0)
                        hud.setDetailsLabel(msg.arg1 + "%");
                    break;
                case 1:
                    if (hud != null) hud.dismiss();
                    break;
                case 2:
                    if (hud == null) {
                        hud = KProgressHUD.create(PictureTopicDetailActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("正在回复消息")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                    } else {
                        hud.setLabel("正在回复消息").show();
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the id that submit requires. On a non-zero code or an error, savedPostID stays
     * unset, and the submit button retries this request.
     */
    public void loadNetCirclePostId() {
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                PostIdMain pid = appContext.gson.fromJson(result, PostIdMain.class);
                if (pid.getCode() != 0) {
                    return;
                }
                savedPostID = pid.getData() + "";
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });
    }

    /**
     * Uploads one image to the post's comment-image URL. Progress and position callbacks become
     * HUD messages through mHandler. On success the first returned path is submitted as a new
     * top-level comment with cid "0". On failure the HUD is hidden and an error is shown.
     */
    public void uploadImage(String imagePath) {
        final String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaUploadImage(topicId);
        new UploadDao(url, imagePath, new UploadInterCallBack() {
            @Override
            public void uploadProgress(int progress) {
                Message message = new Message();
                message.what = 0;
                message.arg1 = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void uploadPosition(int position) {
                Message message = new Message();
                message.what = 0;
                message.obj = "正在上传图片";
                mHandler.sendMessage(message);
            }

            @Override
            public void uploadSuccess(ArrayList<UploadImageItem> imagePathList) {
                submit(replayBabyId, replayPicUserId, "0", imagePathList.get(0).getPath());
            }

            @Override
            public void uploadFailure() {
                mHandler.sendEmptyMessage(1);
                mSVProgressHUD.showErrorWithStatus("图片上传异常");
            }
        });
    }

    /**
     * Posts a comment (cid "0") or a reply (cid of the target comment) with the text from
     * replyText and an optional uploaded picture path. On success it clears the draft and photo,
     * closes the popup, reloads comment page one and raises the header comment count by one. New
     * top-level comments also post EventBus event 93 with the post id and text before the request
     * is sent.
     */
    public void submit(int replyId, int picUserId, String cid, String imagePath) {
        if (cid.equals("0")) {
            MessageEvent messageEvent = new MessageEvent(93, "", topicId);
            messageEvent.setFlag(replyText.getText().toString());
            EventBus.getDefault().post(messageEvent);
        }

        // Shows the "replying" HUD. The callbacks below dismiss hud directly instead of sending
        // message 1.
        mHandler.sendEmptyMessage(2);
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaSend();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", topicId);
        map.put("content", replyText.getText().toString());
        map.put("bid", replyId);
        map.put("photo_userid", picUserId);
        map.put("userid", AppContext.TOKEN);
        map.put("cid", cid);
        map.put("pic", imagePath);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String result) {
                hud.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    JUtils.Toast(statusMain.getMsg());
                    replyText.setText("");
                    photoList.clear();
                    getPopWin(1);
                    loadNetCircleEva(0);

                    // The count is taken from evaText and increased by one, for example "12"
                    // becomes "13", and the "全部评论" label is rebuilt from the new value.
                    evaText.setText((StringUtils.getIntFromString(evaText.getText().toString()) + 1) + "");
                    commentCountText.setText("全部评论 " + StringUtils.getIntFromString(evaText.getText().toString()));
                } else {
                    JUtils.Toast(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                hud.dismiss();
                JUtils.Toast("网络异常");
            }
        });
    }

    /**
     * Sends the post like state to the server: 1 likes and 0 unlikes. The result only shows a
     * status message; the UI has already been changed by zanClick.
     */
    public void loadNetZan(int type) {
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailZan(appContext.getToken(), topicId, babyId, type);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    /**
     * Id of the comment that the next reply or comment like targets. Click handlers set it just
     * before calling reply or loadNetZanEva.
     */
    private String cid;
    private String tempReplyName;

    /**
     * Likes the comment whose id is in cid, always with the value 1, through a PUT request. The
     * comment like handlers never send an unlike.
     */
    public void loadNetZanEva() {
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaZan(appContext.getToken(), replayBabyId + "", cid, 1);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                mSVProgressHUD.showInfoWithStatus(errorMsg);
            }
        });
    }

    /**
     * Opens the editor only for logged-in users; otherwise it sends the user to login without
     * opening the popup.
     */
    public void reply(int type) {
        if (appContext.isLogin()) {
            getPopWin(type);
        } else {
            appContext.goToLogin(this);
        }
    }

    @BindView(R.id.replyCollectImage)
    ImageView replyCollectImage;

    /**
     * Title bar and bottom bar actions. Tapping the reply bar opens a new top-level comment, and
     * both the share item and the title-bar right button open the same share popup anchored to
     * barBack.
     */
    @OnClick({R.id.barBack, R.id.replyText, R.id.replyZanLinear, R.id.replyShareLinear, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.replyText:
                reply(1);
                break;
            case R.id.replyShareLinear:
                Share.getInstance().getPopupWindow(barBack);
                break;
            case R.id.replyZanLinear:
                zanClick();
                break;
            case R.id.barRight:
                Share.getInstance().getPopupWindow(barBack);
                break;
        }
    }

    /**
     * Toggles the post like using replyZan's drawable as the current state. Both branches update
     * the icons and count at once, send loadNetZan, post EventBus event 91 with 1 or 0 and the
     * post id, and add or remove the user's own avatar. Unliking never shows a count below zero:
     * "0" stays "0".
     */
    public void zanClick() {
        int count = StringUtils.getIntFromString(zanText.getText().toString());
        if (replyZan.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.zan_no).getConstantState()) {
            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_yes));
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_y, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
            zanText.setText((count + 1) + "");

            loadNetZan(1);

            MessageEvent msg = new MessageEvent(91);
            msg.setData(1);
            msg.setFlag(topicId);
            EventBus.getDefault().post(msg);

            addZanHeadImage(visitorLinear);
        } else {
            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_no));
            zanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_list_zan_n, 0, 0, 0);
            zanText.setCompoundDrawablePadding(JUtils.dip2px(10));
            zanText.setText(count > 0 ? (count - 1) + "" : "0");

            loadNetZan(0);
            MessageEvent msg = new MessageEvent(91);
            msg.setData(0);
            msg.setFlag(topicId);
            EventBus.getDefault().post(msg);

            deleteZanHeadImage(visitorLinear);
        }
    }

    /**
     * Appends the current user's avatar from SharedPreUtil, tagged with the token so
     * deleteZanHeadImage can find it. It uses the same shared 20dp params as the server-built
     * avatars.
     */
    public void addZanHeadImage(LinearLayout linear) {
        ImageView image = new ImageView(PictureTopicDetailActivity.this);
        linear.addView(image);
        image.setLayoutParams(visitorParams);
        visitorParams.leftMargin = JUtils.dip2px(4);

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(
                SharedPreUtil.getInstance().getUserHeadImage()), image);
        image.setTag(R.id.id_temp, appContext.getToken());
    }

    /**
     * Removes only the first avatar whose id_temp tag matches the current token and stops there.
     * An empty container returns at once.
     */
    public void deleteZanHeadImage(LinearLayout linear) {
        if (linear == null || linear.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < linear.getChildCount(); i++) {
            View view = linear.getChildAt(i);
            if (view.getTag(R.id.id_temp).toString().equals(appContext.getToken())) {
                linear.removeView(view);
                return;
            }
        }
    }

    /**
     * Ends both the refresh and the load-more animations, whichever one started the request.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Sets up the player with the video URL and title and loads the thumbnail. Playback starts
     * automatically when the auto-play preference is unset or "1"; any other value waits for the
     * user.
     */
    public void initVideoPlayer(JZVideoPlayerStandard playerStandard, String videoUrl, String thumbImgUrl, String title) {
        playerStandard.setUp(videoUrl
                , 0, title);
        ImageLoadGlide.loadImage(thumbImgUrl, playerStandard.thumbImageView);

        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAutoPlayVideo())
                || SharedPreUtil.getInstance().getAutoPlayVideo().equals("1")) {
            playerStandard.startButton.performClick();
        }
    }

    /**
     * Fades out the loading cover on the first detail response and enables the share button. Later
     * calls return early because the cover is already gone.
     */
    public void closeCover() {
        if (coverLinear.getVisibility() == View.GONE) {
            return;
        }
        Animation alphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.bg_alpha_out);
        coverLinear.startAnimation(alphaOutAnim);
        coverLinear.setVisibility(View.GONE);
        barRight.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("帖子详情页");
        MobclickAgent.onResume(this);
    }

    /**
     * Releasing all players when the screen leaves the foreground stops playback in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();

        MobclickAgent.onPageEnd("帖子详情页");
        MobclickAgent.onPause(this);
    }

    /**
     * The player consumes the back press first, for example to leave full screen, and the activity
     * closes only when it declines.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Undoes the EventBus registration if present and the local receiver registered in
     * initBroadcast. The null check covers destruction before initData ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (localBroadcastManager != null) localBroadcastManager.unregisterReceiver(localReceiver);
    }
}
