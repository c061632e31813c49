/*
 * Home fragment that shows a header for the user's current default baby and, below it, a one-tab
 * pager whose page holds the photo list. When the view is created it inflates and binds the
 * layout, subscribes to EventBus, sizes the header and pager, and starts the network chain: fetch
 * the user's simple info, cache its fields in SharedPreUtil, then fetch and render the baby
 * detail. The refresh layout, page changes and other screens talk to this fragment only through
 * typed MessageEvent posts. The invite buttons read the invite URL and code that the last detail
 * response left in fields, so they need a detail load to finish first.
 */
package com.ld.babyphoto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.CommonTabPagerAdapter;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.baby.babyDetail.BabyDetail;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.userInfoSimple.SimpleData;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.baby.BabyInviteRelativeActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.home.babyDetail.HomeBabyDetailActivity;
import com.ld.babyphoto.ui.home.cloudPicture.CloudPicActivity;
import com.ld.babyphoto.ui.home.heightWeightChart.HeightWeightChartActivity;
import com.ld.babyphoto.ui.home.picture.PictureTopicFrag;
import com.ld.babyphoto.ui.home.vaccineAndPhysical.VaccineAndPhysicalActivity;
import com.ld.babyphoto.ui.picCreate.TopicCreatePictureActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class HomeFrag extends Fragment implements CommonTabPagerAdapter.TabPagerListener {
    /**
     * Host activity, cast from the context in onAttach; it is passed to every startActivity, share
     * and login call.
     */
    protected Activity mActivity;
    private View view;
    /**
     * Application object, read in onCreate; it supplies the token, the shared Gson instance, login
     * state and the activity launcher used below.
     */
    private AppContext appContext;
    /**
     * Unbinder from the second ButterKnife.bind call in onCreateView; onDestroyView uses it to
     * release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.cloudPicText)
    TextView cloudPicText;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;
    @BindView(R.id.headRel)
    RelativeLayout headRel;
    @BindView(R.id.constellationText)
    TextView constellationText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.inviteText)
    TextView inviteText;
    @BindView(R.id.bbshImage)
    ImageView bbshImage;
    @BindView(R.id.bbshLinear)
    LinearLayout bbshLinear;
    @BindView(R.id.bbshGifImage)
    GifImageView bbshGifImage;
    @BindView(R.id.mmshImage)
    ImageView mmshImage;
    @BindView(R.id.mmshLinear)
    LinearLayout mmshLinear;
    @BindView(R.id.mmshGifImage)
    GifImageView mmshGifImage;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.relativeCountText)
    TextView relativeCountText;
    @BindView(R.id.heightWeightText)
    TextView heightWeightText;
    @BindView(R.id.vaccineText)
    TextView vaccineText;
    @BindView(R.id.physicalText)
    TextView physicalText;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Tab titles for the pager, cleared and refilled in initTabAndViewPage so a rebuilt view never
     * doubles the entry.
     */
    private ArrayList<String> cateNameList = new ArrayList<>();
    private CommonTabPagerAdapter adapter;
    /**
     * Filled by showBabyDetail from each detail response; invite refuses to share while either one
     * is empty.
     */
    private String inviteUrl, inviteCode;
    @BindView(R.id.floatImage)
    ImageView floatImage;

    /**
     * Throws ClassCastException if the fragment is attached to a context that is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * The Application instance must be an AppContext, or this cast fails before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();

    }

    /**
     * Inflation, binding and EventBus registration happen in initView, and initData then uses the
     * bound views, so the two calls must stay in this order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        // Binding again returns an Unbinder for the same view, and onDestroyView needs it; the
        // views were already bound once in initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stores the inflated root in the view field, which onCreateView returns and binds a second
     * time.
     */
    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.home_frag, container, false);
        ButterKnife.bind(this, view);
        // Registered on every view creation and removed in onDestroyView, so events only reach a
        // live view; Event handles them on the main thread.
        EventBus.getDefault().register(this); //订阅事件
    }

    /**
     * Sizes the header and pager, hooks pull-to-refresh, starts the first baby load and builds the
     * tabs.
     */
    public void initData() {
        // The header height is derived from the screen width and the 370 and 242 values, so the
        // image keeps the same shape on any screen width.
        headBgImage.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), 370, 242);
        // Shows the background cached from an earlier session at once; showBabyDetail later
        // replaces it with the server's picture or the default drawable.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getBabyBgPic())) {
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getBabyBgPic()), headBgImage);
        }
        // Pager height is the full screen height with status bar minus 60dp, for example 1920 −
        // 180 = 1740 px when 60dp equals 180 px.
        viewPage.getLayoutParams().height = JUtils.getScreenHeightWithStatusBar() - JUtils.dip2px(60);

        // Neither callback ends the refresh or load-more animation itself; both stay open until an
        // event of type 17 reaches Event.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNetBabyIdDefault();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is passed on as event type 16 only while the first page is selected;
                // on any other page nothing is posted.
                if (viewPage.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new MessageEvent<>(16));
                }
            }
        });

        //获取默认宝贝
        loadNetBabyIdDefault();
        // Runs right after the requests are queued, so the tabs are built before any response
        // arrives.
        initTabAndViewPage();
    }

    /**
     * Sets up the single-title tab list, its adapter and the page-change hook, then links the tabs
     * to the pager.
     */
    public void initTabAndViewPage() {
        cateNameList.clear();
        cateNameList.add("云相册");
        // The adapter is built with a page count equal to the title list size, which is one here,
        // and it asks this fragment for each page through getFragment.
        adapter = new CommonTabPagerAdapter(getChildFragmentManager(), cateNameList.size(), cateNameList, mActivity);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPage);
        viewPage.setCurrentItem(0);
        // With one page this limit has no effect; it only keeps one neighbour alive if more titles
        // are added.
        viewPage.setOffscreenPageLimit(1);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells subscribers which page is now selected by posting event type 21 with the
                // boxed position as its payload.
                EventBus.getDefault().post(new MessageEvent<>(21, "", Integer.valueOf(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only index 0 is mapped, to a PictureTopicFrag; any other index returns null, so adding a tab
     * title also needs a case here.
     */
    @Override
    public Fragment getFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new PictureTopicFrag();
                break;
        }
        return fragment;
    }

    /**
     * A single handler for all clickable header items, switched on view id; the invite buttons for
     * mother and father are wired separately in changeSh.
     */
    @OnClick({R.id.changeBabyLinear, R.id.cloudPicText, R.id.floatImage, R.id.heightWeightText, R.id.inviteText, R.id.relativeCountText, R.id.physicalText, R.id.vaccineText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeBabyLinear://切换宝贝
                appContext.startActivity(DiaryBabyListActivity.class, mActivity);
                break;
            case R.id.cloudPicText://云相册
                appContext.startActivity(CloudPicActivity.class, mActivity, 1);
                break;
            case R.id.floatImage://加号
                // Creating a photo needs a logged-in user; without one the login screen opens and
                // nothing else happens.
                if (!appContext.isLogin()) {
                    appContext.goToLogin(mActivity);
                    return;
                }
                // The power value comes from the authority field saved by showBabyDetail; a stored
                // "1" blocks posting with a toast.
                if ("1".equals(SharedPreUtil.getInstance().getBabyPicPower())) {
                    JUtils.Toast("您没有发相片的权限哦");
                    return;
                }
                appContext.startActivity(TopicCreatePictureActivity.class, mActivity, 1);
                break;
            case R.id.heightWeightText://生长情况趋势
                appContext.startActivity(HeightWeightChartActivity.class, mActivity, 1);
                break;
            // The invite text and the relative count both open the same invite screen.
            case R.id.inviteText:
            case R.id.relativeCountText: //邀请亲友
                appContext.startActivity(BabyInviteRelativeActivity.class, mActivity);
                break;
            case R.id.physicalText: //体检
                // Both the physical and the vaccine items open the same activity; only the last
                // argument differs, "1" here and "2" for vaccines.
                appContext.startActivity(VaccineAndPhysicalActivity.class, mActivity, 1, "1");
                break;
            case R.id.vaccineText: //疫苗
                appContext.startActivity(VaccineAndPhysicalActivity.class, mActivity, 1, "2");
                break;
        }
    }

    /**
     * 获取默认宝贝id，再获取宝贝详情
     */
    public void loadNetBabyIdDefault() {
        // When an id is already cached, the detail is requested at once with it, so the header
        // fills before the user-info reply; that reply requests the detail again with the fresh
        // id.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getBabyDefaultId())) {
            loadNetBabyDetail();
        }
        // The request carries the user's token; each response is a wrapper with a code and a
        // DES-encrypted data field.
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String stringData) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(stringData, EncryptionMain.class);
                // Any non-zero code resets the cached default id to "0" and skips the detail
                // reload and event type 15.
                if (encryptionMain.getCode() != 0) {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                    return;
                }

                // Only the data field is encrypted; it is decrypted to JSON and parsed into
                // SimpleData.
                String json = DESUtil.decryptText(encryptionMain.getData());
                SimpleData simpleData = appContext.gson.fromJson(json, SimpleData.class);

                // Numeric fields are stored as strings by joining them with ""; changeSh later
                // compares the stored attention value with "1".
                SharedPreUtil.getInstance().setBabyDefaultId("" + simpleData.getBabyid());
                SharedPreUtil.getInstance().setBabyAttention("" + simpleData.getIsfollow());
                SharedPreUtil.getInstance().setBabyBirthDay(simpleData.getStr_childbirth());
                SharedPreUtil.getInstance().setBabySex("" + simpleData.getSex());
                //用户头像
                SharedPreUtil.getInstance().setUserHeadImage(simpleData.getLogo());
                // The detail request must come after the new default id is saved, because
                // loadNetBabyDetail reads the id from SharedPreUtil.
                loadNetBabyDetail();

                // Event type 15 tells other subscribers that the user info and default baby are
                // now cached.
                EventBus.getDefault().post(new MessageEvent<>(15));
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                // A network failure resets the default id to "0", the same as a non-zero server
                // code.
                SharedPreUtil.getInstance().setBabyDefaultId("0");

            }
        });
    }

    /**
     * 根据宝贝id，获取宝贝详情
     */
    public void loadNetBabyDetail() {
        // Uses whatever default id is cached at call time, so a call made before
        // loadNetBabyIdDefault finishes uses the older id.
        String url = URLManager.getInstance().getURLDiaryBabyDetail(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String stringData) {
                // ButterKnife's unbind sets bound fields to null, so a null headImage means the
                // view was destroyed while the request was in flight and there is nothing to
                // update.
                if (headImage == null) {
                    return;
                }
                showBabyDetail(stringData);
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
     * 显示宝贝详情
     *
     * @param jsonStr
     */
    public void showBabyDetail(String jsonStr) {
        // Unwraps the same encrypted envelope as the user-info reply, then fills the header and
        // caches sharing and permission values.
        EncryptionMain encryptionMain = appContext.gson.fromJson(jsonStr, EncryptionMain.class);

        // A non-zero code returns early, leaving the header, invite fields and cached values as
        // they were.
        if (encryptionMain.getCode() != 0) {
            return;
        }
        // The data is decrypted only after the code check, so an error reply is never passed to
        // the decrypter.
        String json = DESUtil.decryptText(encryptionMain.getData());
        BabyDetail babyDetail = appContext.gson.fromJson(json, BabyDetail.class);
        // The avatar and background URLs arrive URL-encoded and are decoded before loading.
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getFpic()), headImage);
        //显示背景
        if (StringUtils.isEmpty(babyDetail.getBackground_pic())) {
            ImageLoadGlide.loadImageDrawable(R.drawable.yuer_bg_head, headBgImage);
        } else {
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(babyDetail.getBackground_pic()), headBgImage);
        }
        //星座
        constellationText.setText(babyDetail.getConstellation());
        //昵称
        nameText.setText(babyDetail.getName());
        dayText.setText(babyDetail.getFbirthday());
        // The relation count is shown followed by a fixed suffix, for example 3 becomes "3 位亲友".
        relativeCountText.setText(babyDetail.getRelationCount() + " 位亲友");
        //显示性别
        switch (babyDetail.getSex()) {
            case 0: //不限
                // Every sex value sets the same padding and puts its icon at the end of the day
                // text; a value other than 0, 1 or 2 leaves the previous icon in place.
                dayText.setCompoundDrawablePadding(JUtils.dip2px(10));
                dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.yuer_sex_no, 0);
                break;
            case 1: //男
                dayText.setCompoundDrawablePadding(JUtils.dip2px(10));
                dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.yuer_sex_man, 0);
                break;
            case 2://女
                dayText.setCompoundDrawablePadding(JUtils.dip2px(10));
                dayText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.yuer_sex_woman, 0);
                break;
        }
        //显示爸妈
        if (babyDetail.getRelation() == 1) {
            // Relation 1 checks only the father partner and relation 2 only the mother partner;
            // any other relation looks at both. For example, relation 0 with neither partner leads
            // to changeSh(2).
            if (babyDetail.getFatherPartner() == null) {
                changeSh(1);
            } else {
                changeSh(3);
            }

        } else if (babyDetail.getRelation() == 2) {
            // A missing mother partner leads to mode 0, which offers the mother invite; a present
            // one leads to mode 3, where no invite is offered.
            if (babyDetail.getMotherPartner() == null) {
                changeSh(0);
            } else {
                changeSh(3);
            }

        } else {
            // With either partner or both present, modes 0, 1 or 3 are chosen; mode 2, which
            // offers both invites, is used only when neither is present.
            if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() == null) { //爸爸有其他用户
                changeSh(0);
            } else if (babyDetail.getFatherPartner() == null && babyDetail.getMotherPartner() != null) { //妈妈有其他用户
                changeSh(1);
            } else if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() != null) { //爸爸妈妈都有其他用户
                changeSh(3);
            } else { // 还没有其他用户
                changeSh(2);
            }

        }
        //邀请url、邀请码
        inviteUrl = babyDetail.getInviteurl();
        inviteCode = babyDetail.getInvitecode();
        //分享用到
        SharedPreUtil.getInstance().setBabyInviteDesc(babyDetail.getInviteDesc());
        SharedPreUtil.getInstance().setBabyInviteBrief(babyDetail.getInviteBrief());
        //用户与当前宝贝的关系
        SharedPreUtil.getInstance().setRelationUserAndBaby(babyDetail.getRname());
        //用户与宝贝的权限
        SharedPreUtil.getInstance().setBabyPicPower("" + babyDetail.getAuthority());
        // The listener is set on each successful detail load, so the header does not open the
        // detail screen until one load succeeds.
        headRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(HomeBabyDetailActivity.class, mActivity);
            }
        });
    }

    /**
     * @param i 0：妈妈邀请 1：爸爸邀请 2：爸妈邀请 3：都不显示邀请
     */
    public void changeSh(int i) {
        // The mode comes from showBabyDetail: 0 offers only the mother invite, 1 only the father
        // invite, 2 both, and 3 neither. Modes 0 to 2 also depend on the cached attention value.
        switch (i) {

            case 0: //0：妈妈邀请
                // A stored attention of "1" hides the invite controls for this mode; INVISIBLE
                // keeps their layout space so the header does not shift.
                if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) { //1：表示关注宝宝
                    mmshGifImage.setVisibility(View.GONE);
                    // In this branch only the mother's controls are hidden; the father's row keeps
                    // whatever state an earlier call gave it.
                    mmshLinear.setVisibility(View.INVISIBLE);
                    inviteText.setVisibility(View.INVISIBLE);
                } else {
                    inviteText.setVisibility(View.VISIBLE);
                    mmshLinear.setVisibility(View.VISIBLE);
                    bbshLinear.setVisibility(View.VISIBLE);
                    mmshImage.setVisibility(View.GONE);
                    mmshGifImage.setVisibility(View.VISIBLE);
                    bbshImage.setVisibility(View.VISIBLE);
                    bbshGifImage.setVisibility(View.GONE);
                    // The mother's row passes flag "1" to invite and the father's passes "2"; the
                    // flag becomes part of the share URL.
                    mmshLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view, "1"); //1：妈妈 2：爸爸
                        }
                    });
                }
                break;
            case 1: //1：爸爸邀请
                if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) { //1：表示关注宝宝
                    bbshGifImage.setVisibility(View.GONE);
                    bbshLinear.setVisibility(View.INVISIBLE);
                    inviteText.setVisibility(View.INVISIBLE);
                } else {
                    inviteText.setVisibility(View.VISIBLE);
                    mmshLinear.setVisibility(View.VISIBLE);
                    bbshLinear.setVisibility(View.VISIBLE);
                    mmshImage.setVisibility(View.VISIBLE);
                    mmshGifImage.setVisibility(View.GONE);
                    bbshImage.setVisibility(View.GONE);
                    bbshGifImage.setVisibility(View.VISIBLE);
                    bbshLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view, "2");
                        }
                    });
                }
                break;
            case 2: //2：爸妈邀请
                if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) { //1：表示关注宝宝
                    mmshGifImage.setVisibility(View.GONE);
                    bbshGifImage.setVisibility(View.GONE);
                    mmshLinear.setVisibility(View.INVISIBLE);
                    bbshLinear.setVisibility(View.INVISIBLE);
                    inviteText.setVisibility(View.INVISIBLE);
                } else {
                    inviteText.setVisibility(View.VISIBLE);
                    mmshLinear.setVisibility(View.VISIBLE);
                    bbshLinear.setVisibility(View.VISIBLE);
                    mmshImage.setVisibility(View.GONE);
                    mmshGifImage.setVisibility(View.VISIBLE);
                    bbshImage.setVisibility(View.GONE);
                    bbshGifImage.setVisibility(View.VISIBLE);
                    // In mode 2 both animated images show and both rows get listeners, one per
                    // flag.
                    mmshLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view, "1"); //1：妈妈 2：爸爸
                        }
                    });
                    bbshLinear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view, "2");
                        }
                    });
                }
                break;
            case 3: //都不显示邀请
                // Mode 3 hides the invite text, shows both rows with their static images and
                // removes both listeners. Without the null listeners, listeners from an earlier
                // mode would still open the share popup.
                inviteText.setVisibility(View.INVISIBLE);
                // Passing null makes the row unclickable again after an earlier mode wired it.
                mmshLinear.setOnClickListener(null);
                bbshLinear.setOnClickListener(null);
                mmshLinear.setVisibility(View.VISIBLE);
                bbshLinear.setVisibility(View.VISIBLE);
                mmshGifImage.setVisibility(View.GONE);
                bbshGifImage.setVisibility(View.GONE);
                mmshImage.setVisibility(View.VISIBLE);
                bbshImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the invite share URL for the given flag and opens the share popup anchored at the
     * tapped view.
     */
    public void invite(View view, String flag) {
        // If the last detail load has not filled the URL and code, a reload is started and the tap
        // is dropped; the user must tap again after it finishes.
        if (StringUtils.isEmpty(inviteUrl) || StringUtils.isEmpty(inviteCode)) {
            JUtils.Toast("加载数据，请稍等");
            loadNetBabyDetail();
            return;
        }
        // The URL combines the decoded invite base, token, cached default id, client id, invite
        // code and flag, so each relative gets a link tied to this baby and role.
        String url = URLManager.getInstance().getURLDiaryBabyInviteShare(StringUtils.getURLDecoder(inviteUrl), appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(),
                DeviceManager.getInstance().getCilentID(), inviteCode, flag);
        // The share singleton is filled first with the cached description and brief and this URL;
        // then the report and QQ options are hidden, and only then is the popup shown.
        Share.getInstance().setAllData(mActivity, appContext, SharedPreUtil.getInstance().getBabyInviteDesc(), SharedPreUtil.getInstance().getBabyInviteBrief(), url, null);
        Share.getInstance().setHiddenJubao();
        Share.getInstance().setHiddenQq();
        Share.getInstance().getPopupWindow(view);
    }

    /**
     * Runs on the main thread, so each case may touch views and the refresh layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Types not listed here are ignored by this fragment.
        switch (event.getType()) {
            case 50:
                //获取缺省宝贝id
                loadNetBabyIdDefault();
                break;
            case 51: //刷新宝贝详情
                loadNetBabyDetail();
                break;
            case 17: //结束刷新和加载
                // Both animations are closed as successful together, whichever one was running.
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                break;
        }
    }

    /**
     * The registration check avoids a second unregister when onDestroyView has already removed it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The subscription is dropped before the views are released, so no later event reaches unbound
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this the bound view fields are null, which the null check in loadNetBabyDetail
        // relies on.
        unbinder.unbind();
    }

}
