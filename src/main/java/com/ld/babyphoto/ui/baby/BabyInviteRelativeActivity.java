/*
 * Shows the family of the default baby and lets the user share invitations. initData starts three
 * independent requests. The baby detail request fills the two parent slots and stores the invite
 * URL and code. The invited-relatives request builds clickable rows that open PowerActivity. The
 * all-relatives request builds one row per relationship, and tapping a row starts an invite. Every
 * reply is an EncryptionMain envelope whose data is DES-decrypted and parsed only when code is 0.
 * invite() depends on the stored URL and code. EventBus registration lasts from onCreate to
 * onDestroy, so events can reload the invited list or close the screen.
 */
package com.ld.babyphoto.ui.baby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.baby.babyDetail.BabyDetail;
import com.ld.babyphoto.been.baby.relative.RelativeAll;
import com.ld.babyphoto.been.baby.relative.Relatives;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.baby.power.PowerActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyInviteRelativeActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.inviteText)
    TextView inviteText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.inviteText2)
    TextView inviteText2;
    @BindView(R.id.timeText2)
    TextView timeText2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hasInviteLinear)
    LinearLayout hasInviteLinear;
    @BindView(R.id.allRelativeLinear)
    LinearLayout allRelativeLinear;
    @BindView(R.id.inviteView)
    LinearLayout inviteView;
    @BindView(R.id.inviteView2)
    LinearLayout inviteView2;

    /**
     * Both values are set only by showBabyDetail after a successful reply. Until then invite()
     * refuses to share and reloads the detail instead.
     */
    private String inviteUrl,inviteCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_invite_relative);
        ButterKnife.bind(this);
        // The guard avoids registering twice, because EventBus throws when the same subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        barTitle.setText("亲友们");
        barRight.setVisibility(View.INVISIBLE);
        // The Falsify header and footer come from SmartRefreshLayout and give the layout
        // placeholder pull indicators; nothing in this class listens for refresh.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));

        //获取宝宝基本信息
        loadNetBabyDetail();
        //获取宝宝亲友信息
        loadNetBabyRelative();
        //获取所有亲友信息
        loadNetBabyRelativeAllList();
    }

    /**
     * 获取宝宝基本详情
     */
    public void loadNetBabyDetail() {
        // The baby id is the stored default baby. This request is not cached, unlike the two
        // relative lists, and its errors are ignored, so the slots keep their layout defaults.
        String url = URLManager.getInstance().getURLDiaryBabyDetail(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showBabyDetail(data);
            }
            @Override
            public void errorMsg(String error) {
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 展示基本数据
     */
    public void showBabyDetail(String data) {
        // Only code 0 is handled. Any other code leaves the slots, inviteUrl and inviteCode
        // untouched.
        EncryptionMain encryptionMain = appContext.gson.fromJson(data,EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            // getRelation picks the layout. With 1, the user takes the first slot under the mother
            // label; with 2, the user takes a slot under the father label. Any other value fills
            // the slots only from the two partner objects.
            BabyDetail babyDetail = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()),BabyDetail.class);
            //当前人妈妈
            if (babyDetail.getRelation() == 1) {
                // 第一个设置成自己
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getUlogo()), image);
                inviteText.setText("妈妈");
                inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                timeText.setText("时间:" + babyDetail.getStrlastLoginTime());
                timeText.setVisibility(View.VISIBLE);
                // If there is no father partner, the second slot becomes an invite button instead
                // of a profile.
                if (babyDetail.getFatherPartner() != null) {
                    // 第二个设置成爸爸
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getFatherPartner().getLogo()), image2);
                    inviteText2.setText(babyDetail.getFatherPartner().getRname());
                    inviteText2.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText2.setText("时间:" + babyDetail.getFatherPartner().getStrlastLoginTime());
                    timeText2.setVisibility(View.VISIBLE);
                } else {
                    // 第二个设置成邀请爸爸
                    inviteView2.setTag("2");
                    // The tag is read when the view is clicked and becomes the invite type. "2" is
                    // used wherever the comments mark a father invite, and "1" wherever they mark
                    // a mother invite.
                    inviteView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view,view.getTag().toString());
                        }
                    });
                }
            //当前人爸爸
            } else if (babyDetail.getRelation() == 2) {
                // If a mother partner exists, she takes the first slot and the user moves to the
                // second; otherwise the user takes the first slot and the second invites the
                // mother.
                if (babyDetail.getMotherPartner() != null) {
                    // 第一个设置成妈妈
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getMotherPartner().getLogo()), image);
                    inviteText.setText(babyDetail.getMotherPartner().getRname());
                    inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText.setText("时间:" + babyDetail.getMotherPartner().getStrlastLoginTime());
                    timeText.setVisibility(View.VISIBLE);
                    // 第二个设置成自己
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getUlogo()), image2);
                    inviteText2.setText("爸爸");
                    inviteText2.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText2.setText("时间:" + babyDetail.getStrlastLoginTime());
                    timeText2.setVisibility(View.VISIBLE);
                } else {
                    // 第一个设置成自己
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getUlogo()), image);
                    inviteText.setText("爸爸");
                    inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText.setText("时间:" + babyDetail.getStrlastLoginTime());
                    timeText.setVisibility(View.VISIBLE);
                    // 第二个设置成邀请妈妈
                    inviteText2.setText("邀请妈妈加入");
                    inviteView2.setTag("1");
                    inviteView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view,view.getTag().toString());
                        }
                    });
                }
            } else {
                // The four partner combinations are checked in turn: only a father, only a mother,
                // both, or neither.
                if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() == null) {
                    // 第一个设置成爸爸
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getFatherPartner().getLogo()), image);
                    inviteText.setText("爸爸");
                    inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText.setText("时间:" + babyDetail.getFatherPartner().getStrlastLoginTime());
                    timeText.setVisibility(View.VISIBLE);
                    // 第二个设置成邀请妈妈
                    inviteText2.setText("邀请妈妈加入");
                    inviteView2.setTag("1");
                    inviteView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           invite(view,view.getTag().toString());
                        }
                    });
                } else if (babyDetail.getFatherPartner() == null && babyDetail.getMotherPartner() != null) {
                    // 第一个设置成妈妈
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getMotherPartner().getLogo()), image);
                    inviteText.setText("妈妈");
                    inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText.setText("时间:" + babyDetail.getMotherPartner().getStrlastLoginTime());
                    timeText.setVisibility(View.VISIBLE);
                    // 第二个设置成邀请爸爸
                    inviteText2.setText("邀请爸爸加入");
                    inviteView2.setTag("2");
                    inviteView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view,view.getTag().toString());
                        }
                    });
                } else if (babyDetail.getFatherPartner() != null && babyDetail.getMotherPartner() != null) {
                    // 第一个设置成妈妈
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getMotherPartner().getLogo()), image);
                    inviteText.setText("妈妈");
                    inviteText.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText("时间:" + babyDetail.getMotherPartner().getStrlastLoginTime());
                    // 第二个设置成爸爸
                    ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyDetail.getFatherPartner().getLogo()), image2);
                    inviteText2.setText("爸爸");
                    inviteText2.setTextColor(getResources().getColor(R.color.yellow_f9c226));
                    timeText2.setVisibility(View.VISIBLE);
                    timeText2.setText("时间:" + babyDetail.getFatherPartner().getStrlastLoginTime());
                } else {
                    // 两个都得设置邀请
                    inviteView.setTag("1");
                    inviteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view,view.getTag().toString());
                        }
                    });
                    inviteView2.setTag("2");
                    inviteView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            invite(view,view.getTag().toString());
                        }
                    });
                }
            }
            // These are stored after whichever branch ran, for any relation value, so invite()
            // works once any successful detail reply has arrived.
            inviteUrl = babyDetail.getInviteurl();
            inviteCode = babyDetail.getInvitecode();
        }
    }

    /**
     * 获取当前的亲友信息
     */
    public void loadNetBabyRelative() {
        // This request and the all-relatives request use the cached GET variant.
        String url = URLManager.getInstance().getURLDiaryBabyRelativeInviteList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showRelative(data);
            }
            @Override
            public void errorMsg(String error) {
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 显示已被邀请的人
     */
    public void showRelative(String data) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(data,EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            // The decrypted data is a JSON array of Relatives, and each entry becomes one row.
            final ArrayList<Relatives> relatives = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<Relatives>>() {
            }.getType());
            // Clearing first matters because events 111 and 112 call this again; the new rows
            // replace the old ones instead of adding to them.
            hasInviteLinear.removeAllViews();
            for (int i = 0;i < relatives.size();i++) {
                View view = View.inflate(BabyInviteRelativeActivity.this,R.layout.baby_relative_item,null);
                hasInviteLinear.addView(view);
                ImageView headImage = (ImageView)view.findViewById(R.id.headImage);
                TextView nameText = (TextView)view.findViewById(R.id.nameText);
                TextView meFlagText = (TextView)view.findViewById(R.id.meFlagText);
                TextView descText = (TextView)view.findViewById(R.id.descText);
                ImageView arrowImage = (ImageView)view.findViewById(R.id.arrowImage);

                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(relatives.get(i).getLogo()), headImage);
                nameText.setText(relatives.get(i).getRname());
                descText.setText("最近: " + relatives.get(i).getStrlastLoginTime());
                // The "me" flag shows when the row's tuid, as a string, equals the token. For
                // example, tuid 42 matches only the token "42".
                if (appContext.getToken().equals("" + relatives.get(i).getTuid())) {
                    meFlagText.setVisibility(View.VISIBLE);
                }
                // If the attention flag is not "1", every row is clickable. If it is "1", only the
                // row matching the token gets the arrow and the listener. Example: attention "1"
                // with three rows, one of them the user's, gives one clickable row.
                if (!SharedPreUtil.getInstance().getBabyAttention().equals("1") || appContext.getToken().equals("" + relatives.get(i).getTuid())) {
                    arrowImage.setVisibility(View.VISIBLE);
                    // The row's Relatives object is stored in the tag, so the listener reads the
                    // data of the row that was tapped rather than the loop index.
                    view.setTag(relatives.get(i));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Relatives relatives1 = (Relatives) view.getTag();
                            // PowerActivity receives four strings in this order: name, id, tuid
                            // and authority.
                            appContext.startActivity(PowerActivity.class,BabyInviteRelativeActivity.this,new String[]{relatives1.getRname(),"" + relatives1.getId(),"" + relatives1.getTuid(),"" + relatives1.getAuthority()});
                        }
                    });
                }
            }
            //重置参数
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The container's layout params are replaced with match-parent width, wrap-content
            // height and a 10dp bottom margin; JUtils converts the dp value to pixels.
            pa.setMargins(0, 0 , 0, JUtils.dip2px(10));
            hasInviteLinear.setLayoutParams(pa);
        }
    }

    /**
     * 获取所有的亲友信息
     */
    public void loadNetBabyRelativeAllList() {
        String url = URLManager.getInstance().getURLDiaryBabyRelativeInviteAllList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showRelativeAllList(data);
            }
            @Override
            public void errorMsg(String error) {
            }
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 展示所有的亲友列表
     */
    public void showRelativeAllList(String data) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(data,EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            // The decrypted data is an array of RelativeAll entries, and each entry's name labels
            // one row.
            final ArrayList<RelativeAll> relatives = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()), new TypeToken<ArrayList<RelativeAll>>() {
            }.getType());
            for (int i = 0;i < relatives.size();i++) {
                View view = View.inflate(BabyInviteRelativeActivity.this,R.layout.baby_relative_all_list,null);
                allRelativeLinear.addView(view);
                TextView textView = (TextView)view.findViewById(R.id.text);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // The width is written into the text view's existing params object, so the row
                // spans the screen width.
                layoutParams.width = JUtils.getScreenWidth();
                textView.setText(relatives.get(i).getName());
                // The entry's id is stored as the tag and passed as the invite type. For example,
                // id 3 shares with type "3", the same parameter that the parent slots fill with
                // "1" or "2".
                textView.setTag(relatives.get(i).getId());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        invite(view,view.getTag().toString());
                    }
                });
            }
        }
    }

    /**
     * 分享邀请
     */
    public void invite(View view,String type) {
        //邀请亲友
        if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
            // The attention flag "1" blocks every invite path: parent slots and relationship rows
            // alike.
            mSVProgressHUD.showInfoWithStatus("关注的宝宝不能邀请其他人");
            return;
        }
        // If the detail has not loaded yet or has failed, this starts another detail request and
        // stops. The user has to tap again once the request has filled the URL and code.
        if (StringUtils.isEmpty(inviteUrl) || StringUtils.isEmpty(inviteCode)) {
            mSVProgressHUD.showInfoWithStatus("加载数据，请稍等");
            loadNetBabyDetail();
            return;
        }
        // The stored invite URL is URL-decoded and then combined with the token, baby id, client
        // id, invite code and type into the link that is shared.
        String url = URLManager.getInstance().getURLDiaryBabyInviteShare(StringUtils.getURLDecoder(inviteUrl), appContext.getToken(),
                SharedPreUtil.getInstance().getBabyDefaultId(), DeviceManager.getInstance().getCilentID(), inviteCode, type);
        // The shared Share instance gets the stored description, brief text and link first. The
        // report and QQ options are hidden next, and the popup opens last, anchored at the tapped
        // view.
        Share.getInstance()
                .setAllData(BabyInviteRelativeActivity.this, appContext, SharedPreUtil.getInstance().getBabyInviteDesc()
                        , SharedPreUtil.getInstance().getBabyInviteBrief(), url, null);
        Share.getInstance().setHiddenJubao();
        Share.getInstance().setHiddenQq();
        Share.getInstance().getPopupWindow(view);
    }

    /**
     * Only the back view is bound here; the invite views get their listeners in code as the data
     * arrives.
     */
    @OnClick(R.id.barBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }

    /**
     * MAIN delivery is needed because the handlers rebuild views. Types 111 and 112 reload the
     * invited list, type 13 closes the screen, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 111:
            case 112:
                //重新获取当前宝宝的亲友信息
                loadNetBabyRelative();
                break;
            case 13:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to, and holding on to, the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here pairs with onPageEnd in onPause for this page's analytics timing.
        MobclickAgent.onPageStart("邀请亲友页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邀请亲友页面");
        MobclickAgent.onPause(this);
    }
}
