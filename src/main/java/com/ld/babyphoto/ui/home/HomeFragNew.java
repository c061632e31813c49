/*
 * Shows a baby's home feed: a header with the baby's profile and guardian status sits above a
 * paged list of photo topics, with a background image that moves and stretches and a title bar
 * that fades in as the list scrolls. onCreateView runs initView, initData and initEvent in that
 * order. initData binds the header views with ButterKnife, registers the fragment on EventBus and
 * starts the profile request and the first-page request. Each server reply is an EncryptionMain
 * envelope: a nonzero code means failure, otherwise its data is DES-decrypted and parsed with the
 * app's Gson. EventBus messages from other screens trigger reloads, likes, comment submission and
 * in-place row updates. The EventBus registration is dropped in onDestroy.
 */
package com.ld.babyphoto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.AdapterInter;
import com.ld.babyphoto.adapter.PicTopicCommonRecycleListAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.baby.babyDetail.BabyDetail;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.pictureTopic.pictureTopicList.PictureTopicItem;
import com.ld.babyphoto.been.userInfoSimple.SimpleData;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.baby.BabyInviteRelativeActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.home.babyDetail.HomeBabyDetailActivity;
import com.ld.babyphoto.ui.home.cloudPicture.CloudPicActivity;
import com.ld.babyphoto.ui.home.heightWeightChart.HeightWeightChartActivity;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalActivity;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragNew extends Fragment {
    /**
     * Set in onAttach and used for starting activities, inflating layouts and reading resources,
     * so it is null before the fragment is attached.
     */
    protected Activity mActivity;

    private View view;

    private RecyclerView recycleView;

    /**
     * The same list is handed to the adapter in initData. This class only reads its size, for the
     * paging trigger and the empty check, and clears it when the empty state is shown.
     */
    private ArrayList tempList = new ArrayList();

    private AppContext appContext;

    /**
     * One-based page. loadNet resets it to 1 on a refresh, raises it before a load-more request
     * and lowers it again if that request fails.
     */
    private int curPage = 1;//页码

    /**
     * Blocks overlapping load-more requests. It is set when a load-more starts and cleared in
     * either callback. A refresh (flag 0) ignores it.
     */
    private boolean loadingMore = false;

    private SmartRefreshLayout smartRefreshLayout;

    private PicTopicCommonRecycleListAdapter adapter;

    /**
     * Shared by the two title-bar views wired in initEvent.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.babyCommandText:
                    appContext.startActivity(DiaryBabyListActivity.class, mActivity);
                    break;
                // Posting path: a user who is not logged in goes to login. A stored picture power
                // of "1" only shows a refusal toast. Otherwise a picIsUpload value of "1" opens
                // the create screen directly, and any other value opens the picker with
                // multi-select, no crop and at most 9 files.
                case R.id.picCreateImage://发相片
                    if (appContext.isLogin()) {
                        if ("1".equals(SharedPreUtil.getInstance().getBabyPicPower())) {
                            JUtils.Toast("您没有发相片的权限哦");
                        } else {
                            if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
                                appContext.startActivity(TopicCreatePictureActivity.class, mActivity, 1, new String[0]);
                            } else {
                                PictureSelect.getInstance()
                                        .setMoreSelect(true)//可多选 默认单选
                                        .setCrop(false)//不裁剪
                                        .setFileType(0)//文件类型
                                        .setFileMaxCount(9)//多选最大数量
                                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//裁剪需要 ，设置裁剪图片地址
                                        .setFileGifType(0)
                                        .start(mActivity);
                            }
                        }
                    } else {
                        appContext.goToLogin(mActivity);
                    }
                    break;
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an Activity.
        mActivity = (Activity) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application class to be AppContext. The gson, token and login
        // helpers used throughout come from it.
        appContext = (AppContext) getActivity().getApplication();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. initData needs the views found in initView, and initEvent uses
        // lineText, which is only bound by ButterKnife inside initData.
        initView(inflater, container);
        initData();
        initEvent();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        view = inflater.inflate(R.layout.home_frag_new, container, false);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);

        recycleView = view.findViewById(R.id.recycleView);
        // These four views live in the fragment layout, so they are looked up directly. The header
        // views are bound later through ButterKnife.
        bgImage = view.findViewById(R.id.bgImage);
        barRel = view.findViewById(R.id.barRel);
        babyCommandText = view.findViewById(R.id.babyCommandText);
        picCreateImage = view.findViewById(R.id.picCreateImage);
    }

    public void initData() {
        // imm must be set before closeSoftKeyBoard runs a few lines below, or that call fails with
        // a null manager.
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        adapter = new PicTopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "首页");

        adapter.openLoadAnimation();
        LinearLayoutManager mSLLayoutManager = new LinearLayoutManager(mActivity);
        recycleView.setLayoutManager(mSLLayoutManager);
        recycleView.setAdapter(adapter);

        // The header is inflated without a parent and given to the adapter, so it scrolls as the
        // list's first row.
        View headView = View.inflate(mActivity, R.layout.home_frag_head, null);
        adapter.setHeaderView(headView);

        // ButterKnife binds the @BindView fields and the @OnClick method against headView and not
        // the root view, so those ids must exist in the header layout.
        ButterKnife.bind(this, headView);

        // EventBus throws if the same subscriber registers twice. The guard covers onCreateView
        // running again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The top padding pushes the bar's content below the status bar. For example, a 72px
        // status bar at density 3 gives 72 + 15 = 87px.
        barRel.setPadding(JUtils.dip2px(10), JUtils.getStatusBarHeight() + JUtils.dip2px(5), JUtils.dip2px(10), 0);

        closeSoftKeyBoard();

        // Both requests read the stored default baby id and run at the same time. Their callbacks
        // fill the header and the list independently.
        loadNetBabyDetail();
        loadNet(0);
    }


    /**
     * The translation last applied to bgImage. onScrolled compares it with the image height to
     * stop moving the image once it is fully off screen.
     */
    private int bgImageCurScrollY;

    /**
     * Both stay 0 until the first global layout. The scroll and header-stretch handlers return
     * early while either is 0, which avoids a division by zero in the scale math.
     */
    private int bgImageWidth, bgImageHeight;


    public void initEvent() {
        babyCommandText.setOnClickListener(click);
        picCreateImage.setOnClickListener(click);

        // The listener removes itself on its first call, so the sizes are captured only once,
        // after the header has been laid out.
        lineText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // 获取宽度 获取高度
                    @Override
                    public void onGlobalLayout() {
                        lineText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bgImageWidth = bgImage.getMeasuredWidth();
                        bgImageHeight = bgImage.getMeasuredHeight();
                        // The final height comes from lineText's position, not from the measured
                        // value. For example, a lineText top of 600px at density 3 gives 600 + 600
                        // = 1200px.
                        bgImageHeight = lineText.getTop() + JUtils.dip2px(200);
                        bgImage.getLayoutParams().height = bgImageHeight;
                    }
                });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //软键盘显示时，执行关闭软键盘
                if (StringUtils.isSoftShowing(mActivity)) {
                    closeSoftKeyBoard();
                }
            }

            // A running sum of dy since the listener was added. It stands in for the list's
            // distance from its top.
            private int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动距离一直加，不管用户怎么滑动
                scrollY += dy;
                int alpha = 0;

                if (bgImageHeight == 0) {
                    return;
                }
                //背景图已完全移出后不再更新
                if (scrollY > bgImageHeight && bgImageCurScrollY >= bgImageHeight) {
                    return;
                }
                bgImageCurScrollY = scrollY;
                bgImage.setTranslationY(-bgImageCurScrollY);

                // alpha is half the scroll distance, clamped to 0..255. For example, scrollY 100
                // gives 50, scrollY 600 gives 255, and anything at or below 0 gives 0. The bar's
                // RGB stays fixed.
                alpha = scrollY / 2;
                if (scrollY > 0) {
                    if (alpha > 255) {
                        alpha = 255;
                    }
                } else {
                    alpha = 0;
                }

                barRel.setBackgroundColor(Color.argb(alpha, 113, 220, 112));
            }
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads page 1, and a pull-up asks for the next page through
                // the same loadNet guard.
                loadNet(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadNet(1);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                if (bgImageWidth == 0 || bgImageHeight == 0) {
                    return;
                }
                // Each axis grows by the pull offset relative to its own size. For example, a
                // width of 1080 with an offset of 108 gives scaleX 1.1. An offset of 0 restores a
                // scale of 1.
                float scaleX = (bgImageWidth + offset) / (float) (bgImageWidth);
                float scaleY = (bgImageHeight + offset) / (float) (bgImageHeight);
                bgImage.setScaleX(scaleX);
                bgImage.setScaleY(scaleY);
            }
        });
    }

    /**
     * Fetches the user's summary to learn the default baby id. If an id is already stored, the
     * header detail is also requested at once with the old id. On a nonzero code or a network
     * error, "0" is stored as the default id.
     */
    public void loadNetBabyIdDefault() {//根据userid，查询默认宝贝的id
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getBabyDefaultId())) {
            loadNetBabyDetail();
        }
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                if (main.getCode() != 0) {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                    return;
                }
                // The payload carries the baby id, follow flag, birthday, sex and logo, and all of
                // them are cached in SharedPreUtil.
                String data = DESUtil.decryptText(main.getData());
                SimpleData main2 = appContext.gson.fromJson(data, SimpleData.class);
                SharedPreUtil.getInstance().setBabyDefaultId(main2.getBabyid() + "");
                SharedPreUtil.getInstance().setBabyAttention(main2.getIsfollow() + "");
                SharedPreUtil.getInstance().setBabyBirthDay(main2.getStr_childbirth());
                SharedPreUtil.getInstance().setBabySex(main2.getSex() + "");
                SharedPreUtil.getInstance().setUserHeadImage(main2.getLogo());

                // The invite entry is hidden only when the stored follow flag is "1". Any other
                // value shows it.
                if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
                    inviteText.setVisibility(View.INVISIBLE);
                } else {
                    inviteText.setVisibility(View.VISIBLE);
                }
                // With the new id stored, the header is reloaded. The posted type-15 message is
                // also handled by this fragment's Event method, which reloads page 1 of the list.
                loadNetBabyDetail();
                //通知photo列表加载
                EventBus.getDefault().post(new MessageEvent<Integer>(15));
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }
        });
    }

    public void loadNetBabyDetail() {
        // Uses whatever default id is currently stored. Errors are dropped, so a failed request
        // leaves the header unchanged.
        String url = URLManager.getInstance().getURLDiaryBabyDetail(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showBabyDetail(json);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    /**
     * The header fields are package-visible because ButterKnife cannot bind private fields.
     * bgImage is private and is found by hand in initView.
     */
    @BindView(R.id.headImage)
    ImageView headImage;

    private ImageView bgImage;

    @BindView(R.id.personCountText)
    TextView personCountText;

    @BindView(R.id.constellationText)
    TextView constellationText;

    @BindView(R.id.nameText)
    TextView nameText;

    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.spaceText)
    TextView spaceText;
    @BindView(R.id.lineText)
    TextView lineText;

    @BindView(R.id.protectText)
    TextView protectText;
    @BindView(R.id.protectText2)
    TextView protectText2;

    @BindView(R.id.inviteText)
    TextView inviteText;

    @BindView(R.id.heightWeightText)
    TextView heightWeightText;
    @BindView(R.id.cloudPicText)
    TextView cloudPicText;
    @BindView(R.id.physicalText)
    TextView physicalText;
    @BindView(R.id.vaccineText)
    TextView vaccineText;

    public void showBabyDetail(String data) {
        EncryptionMain main = appContext.gson.fromJson(data, EncryptionMain.class);
        // A nonzero code returns early, leaving the header and the cached invite data as they
        // were.
        if (main.getCode() != 0) {
            return;
        }
        String decryptData = DESUtil.decryptText(main.getData());
        BabyDetail detail = appContext.gson.fromJson(decryptData, BabyDetail.class);

        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(detail.getFpic()), headImage);
        // An empty background URL falls back to the bundled drawable. Otherwise the decoded URL is
        // loaded.
        if (StringUtils.isEmpty(detail.getBackground_pic())) {
            ImageLoadGlide.loadImageDrawable(R.drawable.yuer_bg_head_new, bgImage);
        } else {
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(detail.getBackground_pic()), bgImage);
        }

        constellationText.setText(detail.getConstellation());

        nameText.setText(detail.getName());
        dayText.setText(detail.getFbirthday());

        // The span colours only the digits. For example, a relation count of 12 gives a
        // 12-prefixed string with the span over 0..2.
        SpannableString sp = new SpannableString(detail.getRelationCount() + "位亲友");
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_pink)), 0, (detail.getRelationCount() + "").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        personCountText.setText(sp);

        dayText.setCompoundDrawablePadding(JUtils.dip2px(5));
        dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.user_edit, 0);

        // For relation 1 only the father partner is checked, and for relation 2 only the mother
        // partner, so each yields one of two states. Any other relation checks both partners and
        // can yield all four states.
        if (detail.getRelation() == 1) {//妈妈
            if (detail.getFatherPartner() == null) {
                changeSh(1);//爸爸未守护妈妈已守护
            } else {
                changeSh(3);//都已守护
            }
        } else if (detail.getRelation() == 2) {//爸爸
            if (detail.getMotherPartner() == null) {
                changeSh(0);//妈妈未守护爸爸已守护
            } else {
                changeSh(3);//都已守护
            }
        } else {//其他
            if (detail.getFatherPartner() != null && detail.getMotherPartner() == null) {
                changeSh(0);//妈妈未守护爸爸已守护
            } else if (detail.getFatherPartner() == null && detail.getMotherPartner() != null) {
                changeSh(1);//爸爸未守护妈妈已守护
            } else if (detail.getFatherPartner() != null && detail.getMotherPartner() != null) {
                changeSh(3);//都已守护
            } else {
                changeSh(2);//妈爸都未守护
            }
        }

        // Cached for invite(). The description and brief stored below are read back there to fill
        // the share popup.
        inviteUrl = detail.getInviteurl();
        inviteCode = detail.getInvitecode();
        SharedPreUtil.getInstance().setBabyInviteDesc(detail.getInviteDesc());
        SharedPreUtil.getInstance().setBabyInviteBrief(detail.getInviteBrief());

        SharedPreUtil.getInstance().setRelationUserAndBaby(detail.getRname());

        // Stored as a string, and the photo-posting checks compare it with "1".
        SharedPreUtil.getInstance().setBabyPicPower(detail.getAuthority() + "");
    }

    /**
     * Type 0..3 selects the label texts, colours, borders and click targets. Any other value
     * leaves the views untouched. Every case resets both listeners, so no listener from an earlier
     * call survives a state change.
     */
    public void changeSh(int type) {
        switch (type) {
            case 0:
                protectText.setText("妈妈未守护");
                protectText2.setText("爸爸已守护");
                protectText.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText2.setTextColor(mActivity.getResources().getColor(R.color.grey_999999));
                protectText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_green));
                // A null background removes the border from the label that needs no action.
                protectText2.setBackground(null);

                protectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value passed to invite follows which pending label was tapped.
                        // protectText sends "1" in state 0 and "2" in state 1. In state 2,
                        // protectText sends "2" and protectText2 sends "1".
                        invite(v, "1");
                    }
                });
                protectText2.setOnClickListener(null);

                break;
            case 1:
                protectText.setText("爸爸未守护");
                protectText2.setText("妈妈已守护");
                protectText.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText2.setTextColor(mActivity.getResources().getColor(R.color.grey_999999));
                protectText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_green));
                protectText2.setBackground(null);

                protectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invite(v, "2");
                    }
                });
                protectText2.setOnClickListener(null);
                break;
            case 2:
                protectText.setText("爸爸未守护");
                protectText2.setText("妈妈未守护");
                protectText.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText2.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_green));
                protectText2.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_100_border_green));

                protectText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invite(v, "2");
                    }
                });

                protectText2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invite(v, "1");
                    }
                });
                break;
            case 3:
                protectText.setText("爸爸已守护");
                protectText2.setText("妈妈已守护");
                protectText.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText2.setTextColor(mActivity.getResources().getColor(R.color.green_4dda64));
                protectText.setBackground(null);
                protectText2.setBackground(null);
                protectText.setOnClickListener(null);
                protectText2.setOnClickListener(null);
                break;
        }
    }

    //刷新callback
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int p) {
            // The adapter reports bound positions. Once past the first rows, reaching the item two
            // before the end of tempList starts a load-more. For example, with 20 items that is
            // position 18. loadingMore stops the same position from firing twice.
            if (p > 2) {
                if (p == tempList.size() - 2) {
                    loadNet(1);
                }
            }
        }
    };

    /**
     * flag 0 resets to page 1; any other value advances the page before the request, and a failed
     * request moves it back. The page size is fixed at "20".
     */
    public void loadNet(final int flag) {

        // A load-more is dropped while another is in flight. A refresh always proceeds and resets
        // the page.
        if (flag != 0 && loadingMore) {
            return;
        }
        if (flag == 0) {
            curPage = 1;
        } else {
            loadingMore = true;
            curPage += 1;
        }

        // The page size is sent as the fixed string "20".
        String url = URLManager.getInstance().getURLDiaryBabyPictureList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {

                // Both the refresh and load-more indicators are finished whichever kind of request
                // this was.
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }

                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                // Unlike errorMsg, this path leaves curPage at the advanced value.
                if (main.getCode() != 0) {
                    showNoDataHint(flag);
                    return;
                }
                String data = DESUtil.decryptText(main.getData());
                ArrayList<PictureTopicItem> infoItems = appContext.gson.fromJson(data, new TypeToken<ArrayList<PictureTopicItem>>() {
                }.getType());

                // flag is passed through, so the adapter handles a refresh and an append in one
                // call.
                adapter.reloadListView(flag, infoItems);
                // Removes the empty-state footer that showNoDataHint may have added once real data
                // arrives.
                if (adapter.getFooterLayoutCount() > 0) {
                    adapter.removeAllFooterView();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                    // Rolling back means the next attempt asks for the same page. For example, a
                    // failed page 3 sets curPage back to 2, and the retry increments it to 3
                    // again.
                    curPage--;
                }
            }
        });
    }


    public void showNoDataHint(int flag) {
        // A failed refresh or an already empty list shows the empty state. A load-more past the
        // end of a non-empty list only shows a toast.
        if (flag == 0 || tempList.size() == 0) {
            tempList.clear();
            adapter.notifyDataSetChanged();


            // The footer's button runs the same login, permission and picker flow as the title-bar
            // button.
            View view = View.inflate(mActivity, R.layout.pic_topic_list_no_data, null);
            adapter.setFooterView(view);
            TextView homeCreatePicText = view.findViewById(R.id.homeCreatePicText);
            homeCreatePicText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.isLogin()) {
                        if ("1".equals(SharedPreUtil.getInstance().getBabyPicPower())) {
                            JUtils.Toast("您没有发相片的权限哦");
                        } else {
                            if (SharedPreUtil.getInstance().getPicIsUpload().equals("1")) {
                                appContext.startActivity(TopicCreatePictureActivity.class, mActivity, 1, new String[0]);
                            } else {
                                PictureSelect.getInstance()
                                        .setMoreSelect(true)//可多选 默认单选
                                        .setCrop(false)//不裁剪
                                        .setFileType(0)//文件类型
                                        .setFileMaxCount(9)//多选最大数量
                                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//裁剪需要 ，设置裁剪图片地址
                                        .setFileGifType(0)
                                        .start(mActivity);
                            }
                        }
                    } else {
                        appContext.goToLogin(mActivity);
                    }
                }
            });
        } else {
            JUtils.Toast(getString(R.string.no_data_hint));
        }
    }

    /**
     * zanFlag is passed straight into the URL. A successful reply is ignored, and only errors are
     * shown as a toast.
     */
    public void loadNetZan(String picid, String phoidstr, int zanFlag) {
        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailZan(appContext.getToken(), picid, phoidstr, zanFlag);
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {


            @Override
            public void getStringData(String json) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
            }
        });
    }


    public void evaSubmit(int userId, int userIdPhoto, String cid, String picId, String pid, String content) {//提交评论

        // The body is sent as JSON. userid uses the static AppContext.TOKEN, while the
        // URL-building calls elsewhere use appContext.getToken().
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("content", content);
        map.put("bid", userId);
        map.put("photo_userid", userIdPhoto);
        map.put("userid", AppContext.TOKEN);
        map.put("cid", cid);
        map.put("pic", picId);

        String url = URLManager.getInstance().getURLDiaryBabyPictureDetailEvaSend();
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String json) {

                StatusMain main = appContext.gson.fromJson(json, StatusMain.class);
                // Only a nonzero code gives feedback, using the server's message. A network
                // failure shows a fixed toast.
                if (main.getCode() != 0) {
                    JUtils.Toast(main.getMsg());
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast("网络异常");
            }
        });
    }

    /**
     * Runs on the main thread, so the view work below is allowed. Codes 15 and 62 reload page 1,
     * and 16 loads the next page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 15:
                loadNet(0);
                break;
            case 16:
                loadNet(1);
                break;
            case 62://重新加载数据
                loadNet(0);
                break;
            case 90:
                // getData must hold an Integer, or the unboxing cast throws.
                loadNetZan(messageEvent.getFlag(), messageEvent.getFlag1(), (Integer) messageEvent.getData());
                break;
            case 91://更新点赞头像
                // Only rows currently attached to the RecyclerView are searched, so an off-screen
                // row is not touched. A row is matched when its tag equals getFlag. Data 0 removes
                // a head image, 1 adds one. The break after the inner switch leaves the loop at
                // the first match.
                for (int i = 0; i < recycleView.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) recycleView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    if (linearLayout != null) {
                        if (linearLayout.getTag().toString().equals(messageEvent.getFlag())) {//确定是否是当前view
                            LinearLayout imgLinear = (LinearLayout) linearLayout.findViewById(R.id.zanPersonLinear);
                            switch ((int) messageEvent.getData()) {
                                case 0:
                                    adapter.deleteZanHeadImage(imgLinear, messageEvent.getFlag());
                                    break;
                                case 1:
                                    adapter.addZanHeadImage(imgLinear, messageEvent.getFlag());
                                    break;
                            }
                            break;
                        }
                    }
                }
                break;
            case 21:
                // Data 0 enables nested scrolling, and any other value disables it.
                if (((int) messageEvent.getData()) == 0) {
                    recycleView.setNestedScrollingEnabled(true);//可以滑动
                } else {
                    recycleView.setNestedScrollingEnabled(false);//不可以滑动
                }
                break;
            case 92:
                closeSoftKeyBoard();//提交点击，首先关闭键盘
                // Nothing is sent when the comment text in flag5 is empty. getFlag and getFlag1
                // are parsed to ints for the baby and photo-owner ids.
                if (!StringUtils.isEmpty(messageEvent.getFlag5())) {
                    evaSubmit(StringUtils.getIntFromString(messageEvent.getFlag()),
                            StringUtils.getIntFromString(messageEvent.getFlag1()),
                            messageEvent.getFlag2(),
                            messageEvent.getFlag3(),
                            messageEvent.getFlag4(),
                            messageEvent.getFlag5());
                }
                break;
            case 93://局部刷新评论列表
                for (int i = 0; i < recycleView.getChildCount(); i++) {
                    LinearLayout relativeLayout = (LinearLayout) recycleView.getChildAt(i).findViewById(R.id.circleDetailRel);
                    // Here the row is matched on getData's string form, which is also parsed to an
                    // int and passed to addEva with the comment in getFlag.
                    if (relativeLayout != null && relativeLayout.getTag().toString().equals(messageEvent.getData().toString())) {//确定是否是当前view
                        EditText editText = (EditText) relativeLayout.findViewById(R.id.editText);
                        adapter.addEva(editText, StringUtils.getIntFromString(messageEvent.getData().toString()), messageEvent.getFlag());
                        break;
                    }
                }
                break;
            case 50:
                // 50 re-resolves the default baby id, then reloads the header and the list. 51
                // reloads only the header.
                loadNetBabyIdDefault();
                break;
            case 51:
                loadNetBabyDetail();
                break;
        }
    }


    public void closeRefresh() {
        // The null check covers calls that arrive before initView has run. Both finish calls are
        // made so that whichever indicator is active stops.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }


    private InputMethodManager imm;

    public void closeSoftKeyBoard() {
// 隐藏软键盘
        View v = mActivity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

//使根视图获取焦点，防止跳入第一个edit
            v.requestFocus();
            v.setFocusableInTouchMode(true);
        }
    }


    /**
     * Both stay null until showBabyDetail succeeds, and invite() refuses to share while either is
     * empty.
     */
    private String inviteUrl, inviteCode;

    public void invite(View v, String sex) {
        // If the invite data is not loaded yet, the detail is requested again and the user has to
        // tap once more after it arrives.
        if (StringUtils.isEmpty(inviteUrl) || StringUtils.isEmpty(inviteCode)) {
            JUtils.Toast("加载数据，请稍等");
            loadNetBabyDetail();
            return;
        }
        // The share link combines the decoded invite URL, the token, the default baby id, the
        // device client id, the invite code and the value chosen by the tapped label.
        String urlShare = URLManager.getInstance().getURLDiaryBabyInviteShare(StringUtils.getURLDecoder(inviteUrl)
                , appContext.getToken()
                , SharedPreUtil.getInstance().getBabyDefaultId()
                , DeviceManager.getInstance().getCilentID()
                , inviteCode
                , sex);
        Share.getInstance().setAllData(mActivity, appContext, SharedPreUtil.getInstance().getBabyInviteDesc(),
                SharedPreUtil.getInstance().getBabyInviteBrief(), urlShare, null);
        // The report and QQ entries are hidden on the shared Share instance before the popup is
        // anchored to the tapped view.
        Share.getInstance().setHiddenJubao();
        Share.getInstance().setHiddenQq();
        Share.getInstance().getPopupWindow(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration is kept until onDestroy, which matches the isRegistered guard in
        // initData that allows the view to be created again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 反注册EventBus
        }
    }


    private RelativeLayout barRel;
    private TextView babyCommandText;
    private ImageView picCreateImage;

    @OnClick({2131231222, R.id.spaceText, R.id.headImage, R.id.inviteText, R.id.cloudPicText, R.id.vaccineText, R.id.physicalText, R.id.heightWeightText, R.id.personCountText, R.id.dayText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headImage:
            case R.id.dayText:
            case R.id.spaceText:
                appContext.startActivity(HomeBabyDetailActivity.class, mActivity);
                break;
            case R.id.personCountText:
            case R.id.inviteText:
                appContext.startActivity(BabyInviteRelativeActivity.class, mActivity);
                break;
            case R.id.heightWeightText:
                appContext.startActivity(HeightWeightChartActivity.class, mActivity, 1, new String[0]);
                break;
            case R.id.cloudPicText:
                appContext.startActivity(CloudPicActivity.class, mActivity, 1, new String[0]);
                break;
            case R.id.vaccineText:
                // The same activity serves both entries, and the single string argument, "2" here
                // and "1" for physicalText, selects which one it shows.
                appContext.startActivity(VaccineAndPhysicalActivity.class, mActivity, 1, new String[]{"2"});
                break;
            case R.id.physicalText:
                appContext.startActivity(VaccineAndPhysicalActivity.class, mActivity, 1, new String[]{"1"});
                break;
        }
    }
}
