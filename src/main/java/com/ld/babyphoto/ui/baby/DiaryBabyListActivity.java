/*
 * Shows the signed-in user's babies as fetched from the server and lets the user add, edit, delete
 * or pick the default baby. onCreate binds the views, registers on EventBus and starts an
 * automatic pull-to-refresh whose handler calls loadNetBabyList. The reply is decrypted, and
 * showDiaryBabyList builds a header, one inflated row per baby and a trailing add tile inside
 * scrollLinear. Row actions call loadNetSetBabyDefault or loadNetDelete, which on success store
 * the default baby id in shared preferences, post MessageEvent type 50 and reload the list. Any
 * type 50 event, including those this class posts itself, triggers another reload while the
 * activity stays registered.
 */
package com.ld.babyphoto.ui.baby;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.babyList.BabyData;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.userInfoSimple.SimpleData;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.MainActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zy.dialog.ZyDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryBabyListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Holds the intent extra "key0". When it equals "1", the bar back button refuses to close the
     * screen and shows a prompt instead.
     */
    private String isAllowBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_baby_list);
        // Paints the status bar white. The decor flags below let the layout extend under the
        // status bar and request dark status icons so they stay readable on white.
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Between the two, Event receives type 50
        // messages.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("我的宝宝");
        // Uses INVISIBLE rather than GONE, so the hidden right-hand button keeps its space in the
        // bar.
        barRight.setVisibility(View.INVISIBLE);
        isAllowBack = getIntent().getStringExtra("key0");
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // There is no paging, so a load-more gesture only ends the indicator without
                // fetching anything.
                closeRefresh();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNetBabyList();
            }
        });
        // Starting a refresh fires onRefresh, so this call performs the first network load.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    public void loadNetBabyList() {
        // The current token goes into the URL, and every refresh sends a new GET.
        String url = URLManager.getInstance().getURLDiaryBabyList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Both outcomes end the refresh indicator first, so it never keeps spinning after
                // a reply or an error.
                closeRefresh();
                showDiaryBabyList(s);
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                mSVProgressHUD.showErrorWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Parses the envelope first. Only code 0 carries data, which is DES-decrypted and then parsed
     * as a JSON array of BabyData.
     */
    public void showDiaryBabyList(String s) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(s, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String data = DESUtil.decryptText(encryptionMain.getData());
            Type typeBabyData = new TypeToken<ArrayList<BabyData>>() {
            }.getType();
            ArrayList<BabyData> babyDataArrayList = appContext.gson.fromJson(data, typeBabyData);
            // With exactly one baby, that baby's id is stored as the local default without asking.
            // With none or several, the stored id is left unchanged.
            if (babyDataArrayList.size() == 1) {
                SharedPreUtil.getInstance().setBabyDefaultId(babyDataArrayList.get(0).getId() + "");
            }
            // Clears the old rows so each reload rebuilds the list from scratch: header first,
            // then one row per baby, then the add tile.
            scrollLinear.removeAllViews();
            addBabyListHead(scrollLinear);
            for (BabyData bab : babyDataArrayList) {
                // Inflated with a null parent, then added to scrollLinear.
                View mView = View.inflate(this, R.layout.diary_baby_list_item, null);
                scrollLinear.addView(mView);
                LinearLayout rootLinear = (LinearLayout) mView.findViewById(R.id.rootLinear);
                ImageView headImage = (ImageView) mView.findViewById(R.id.headImage);
                TextView nameText = (TextView) mView.findViewById(R.id.nameText);
                TextView timeText = (TextView) mView.findViewById(R.id.timeText);
                ImageView sexImage = (ImageView) mView.findViewById(R.id.sexImage);
                TextView constellationText = (TextView) mView.findViewById(R.id.constellationText);
                TextView descText = (TextView) mView.findViewById(R.id.descText);
                LinearLayout defaultBabyLinear = (LinearLayout) mView.findViewById(R.id.defaultBabyLinear);
                ImageView selectImage = (ImageView) mView.findViewById(R.id.selectImage);
                TextView defaultBabyText = (TextView) mView.findViewById(R.id.defaultBabyText);
                TextView deleteText = (TextView) mView.findViewById(R.id.deleteText);
                TextView editText = (TextView) mView.findViewById(R.id.editText);
                ImageView babyAttentionImage = (ImageView) mView.findViewById(R.id.babyAttentionImage);

                /*设置数据*/
                //头像
                ImageLoadGlide.getInstance().loadCircleImage2(StringUtils.getURLDecoder(bab.getPic()), headImage);
                //宝贝名字
                nameText.setText(bab.getName());
                //生日
                timeText.setText(bab.getFbirthday());
                // Sex code handed to the edit screen: 1 for the first label, 2 for the second, 0
                // for anything else. Null is included in the last case because the constant string
                // is the receiver of equals.
                int sex = 0;
                //性别
                if ("男宝".equals(bab.getFsex())) {
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_sex_man));
                    sex = 1;
                } else if ("女宝".equals(bab.getFsex())) {
                    sex = 2;
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_sex_woman));
                } else {
                    sexImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_sex_nuknow));
                    sex = 0;
                }
                //星座
                constellationText.setText(bab.getConstellation());
                //描述
                if (StringUtils.isEmpty(bab.getBrief())) {
                    // An empty description hides the text view entirely instead of leaving a blank
                    // line.
                    descText.setVisibility(View.GONE);
                } else {
                    descText.setText(bab.getBrief());
                }
                //是否是默认宝宝
                if (bab.getIsdefault() == 1) {
                    // Only the default baby's row gets the selected icon and label. Other rows
                    // keep what the item layout shows.
                    selectImage.setImageDrawable(getResources().getDrawable(R.drawable.diary_select_yes));
                    defaultBabyText.setText("默认宝宝");
                }
                // A followed baby gets the attention badge, and its delete button is relabelled as
                // unfollow. The click still goes through the delete flow below.
                if (bab.getFollow() == 1) {
                    babyAttentionImage.setVisibility(View.VISIBLE);
                    deleteText.setText("取消关注");
                }
                //设置该宝宝为默认宝宝
                defaultBabyLinear.setTag(bab.getId());
                // The baby id travels in the view tag, and the listener reads it back from the
                // clicked view. Both this area and the whole row (below) set the default baby.
                defaultBabyLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Appending "" turns the tagged id into its text form, which becomes the
                        // babyId sent to the server.
                        loadNetSetBabyDefault(view.getTag() + "");
                        MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "宝宝列表-设置默认宝宝");
                    }
                });
                rootLinear.setTag(bab.getId());
                rootLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadNetSetBabyDefault(view.getTag() + "");
                        MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "宝宝列表-设置默认宝宝");
                    }
                });
                //删除宝宝 不是默认的宝宝才可删除
                if (bab.getIsdefault() == 1) {
                    // For the default baby, the delete button is greyed and only shows a notice,
                    // so the server delete is never called for it.
                    deleteText.setTextColor(getResources().getColor(R.color.grey_bebebe));
                    deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mSVProgressHUD.showInfoWithStatus("默认宝宝不可删除");
                        }
                    });
                } else {
                    deleteText.setTag(bab.getId());
                    // Non-default rows confirm through a dialog. Only the yes button calls
                    // loadNetDelete with the tagged id; no does nothing.
                    deleteText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            ZyDialog zyDialog = new ZyDialog(DiaryBabyListActivity.this, "删除?", "", "确定", "取消", new ZyDialog.OnClickListener() {
                                @Override
                                public void onYesClick() {

                                    loadNetDelete(v.getTag() + "");
                                    MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "宝宝列表-删除");
                                }

                                @Override
                                public void onNoClick() {

                                }
                            });
                            zyDialog.showDialog();
                        }
                    });
                }
                //编辑宝宝
                editText.setTag(1);
                // Edit data is stored as keyed tags id_temp1 to id_temp10 plus the plain tag set
                // just above. The plain tag becomes the first string passed on, which is "1" here
                // versus "0" from the add buttons.
                editText.setTag(R.id.id_temp1, bab.getId());
                editText.setTag(R.id.id_temp2, bab.getPic());
                editText.setTag(R.id.id_temp3, bab.getName());
                editText.setTag(R.id.id_temp4, bab.getFbirthday());
                editText.setTag(R.id.id_temp5, bab.getConstellation());
                // Null height, weight and brief are replaced by 0 or an empty string, so the click
                // handler has a value to call toString on.
                editText.setTag(R.id.id_temp6, bab.getHeight() == null ? 0 : bab.getHeight());
                editText.setTag(R.id.id_temp7, bab.getWeight() == null ? 0 : bab.getWeight());
                editText.setTag(R.id.id_temp8, sex);
                editText.setTag(R.id.id_temp9, bab.getBrief() == null ? "" : bab.getBrief());
                // The follow flag is stored only to block editing and is not among the strings
                // passed on.
                editText.setTag(R.id.id_temp10, bab.getFollow());
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果是关注的宝宝则不可编辑,点击会提示
                        if ("1".equals(view.getTag(R.id.id_temp10).toString())) {
                            mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑");
                        } else {
                            // Passes ten strings in fixed order: plain tag, id, picture, name,
                            // birthday, constellation, height, weight, sex code, brief. The order
                            // must match what the edit screen expects.
                            appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyListActivity.this, new String[]{
                                    view.getTag().toString(),
                                    view.getTag(R.id.id_temp1).toString(),
                                    view.getTag(R.id.id_temp2).toString(),
                                    view.getTag(R.id.id_temp3).toString(),
                                    view.getTag(R.id.id_temp4).toString(),
                                    view.getTag(R.id.id_temp5).toString(),
                                    view.getTag(R.id.id_temp6).toString(),
                                    view.getTag(R.id.id_temp7).toString(),
                                    view.getTag(R.id.id_temp8).toString(),
                                    view.getTag(R.id.id_temp9).toString(),
                            });
                            MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "宝宝列表-编辑");
                        }
                    }
                });
            }
            // The add tile always comes last, after all baby rows.
            addBabyImageView();
        } else {
            // On a non-zero code the list is emptied and only the add tile is shown, without the
            // header.
            scrollLinear.removeAllViews();
            addBabyImageView();
        }
    }

    public void addBabyListHead(LinearLayout viewRoot) {
        // Header row placed before any baby rows. Its buttons open the create screen with the
        // single string "0", or the invite-code screen.
        View mView = View.inflate(this, R.layout.baby_list_head, null);
        viewRoot.addView(mView);
        //添加宝宝
        TextView babyAddText = (TextView) mView.findViewById(R.id.babyAddText);
        //邀请关注宝宝
        TextView babyInviteText = (TextView) mView.findViewById(R.id.babyInviteText);
        babyAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyListActivity.this, new String[]{"0"});
            }
        });
        babyInviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(BabyInviteCodeActivity.class, DiaryBabyListActivity.this);
            }
        });
    }

    /**
     * Appends the add tile to scrollLinear. Its click opens the create screen with "0", as the
     * header's add button does, and also records an analytics event.
     */
    public void addBabyImageView() {
        View meView = View.inflate(this, R.layout.diary_baby_list_add_item, null);
        scrollLinear.addView(meView);
        ImageView addBabyImage = (ImageView) meView.findViewById(R.id.addBabyImage);
        addBabyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(DiaryCreateAndEditBabyActivity.class, DiaryBabyListActivity.this, new String[]{"0"});
                MobclickAgent.onEvent(getApplicationContext(), "diaryPress", "宝宝列表-添加宝宝");
            }
        });
    }

    /*
     *设置宝宝为默认宝宝
     * */
    public void loadNetSetBabyDefault(final String babyId) {
        // This progress HUD is later replaced by the success or error status, or dismissed on a
        // network error.
        mSVProgressHUD.showWithStatus("修改中");
        // Sends a PUT with the chosen id and the value 1, with no body.
        String url = URLManager.getInstance().getURLBabyDefault(appContext.getToken(), babyId, 1);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain statusMain = appContext.gson.fromJson(s, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    // The local default id changes only after the server accepts the change.
                    SharedPreUtil.getInstance().setBabyDefaultId(babyId);
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetBabyList();
                    // This event also reaches this activity's own subscriber, so the list can
                    // reload twice: once directly and once through the event.
                    EventBus.getDefault().post(new MessageEvent<>(50));
                    //从启动页或登录页进入时下面没有主页面
                    final boolean noMain = isTaskRoot();
                    if (noMain) {
                        appContext.startActivity(MainActivity.class, DiaryBabyListActivity.this);
                    }
                    // Closing waits 500 ms so the success message can be seen. The second
                    // runnable, at 1000 ms, still runs after finish because nothing removes the
                    // posted runnables.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //新建的主页面到这时才能收到默认宝宝的变化
                            if (noMain) {
                                EventBus.getDefault().post(new MessageEvent<>(50));
                            }
                            // The type 24 event with an empty string and 0 is posted on every
                            // success, whether or not a new main screen was started.
                            EventBus.getDefault().post(new MessageEvent<>(24, "", 0));

                        }
                    }, 1000);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.dismiss();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /*
     * 删除宝宝
     * */
    public void loadNetDelete(String babyId) {
        // Sends a DELETE for the baby id. No progress HUD is shown for this request.
        String url = URLManager.getInstance().getURLBabyDelete(appContext.getToken(), babyId);
        VolleyUtils.getInstance().okDeleteRequestMethod(url, null, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain statusMain = appContext.gson.fromJson(s, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    // After a successful delete the list reloads at once, and one second later the
                    // default baby id is read again from the server.
                    loadNetBabyList();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNetBabyIdDefault();
                        }
                    }, 1000);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /**
     * Fetches the user's basic info, decrypts it and stores its babyid as the local default id,
     * then posts type 50 so this screen reloads. A non-zero code or a network error stores "0"
     * instead.
     */
    public void loadNetBabyIdDefault() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(s, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    String dataSimple = DESUtil.decryptText(encryptionMain.getData());
                    SimpleData simpleData = appContext.gson.fromJson(dataSimple, SimpleData.class);
                    SharedPreUtil.getInstance().setBabyDefaultId(simpleData.getBabyid() + "");
                    EventBus.getDefault().post(new MessageEvent<>(50));
                } else {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                }
            }

            @Override
            public void errorMsg(String msg) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Handles only the bar back button, wired through ButterKnife.bind. When isAllowBack is "1"
     * the screen stays open and shows a prompt.
     */
    @OnClick(R.id.barBack)
    public void back() {
        if ("1".equals(isAllowBack)) {
            mSVProgressHUD.showInfoWithStatus("请选择一个默认宝宝吧");
        } else {
            finish();
        }
    }

    /**
     * Ends both the refresh and load-more states. The null check keeps it from failing if the
     * layout field is not bound.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can touch views. Only type
     * 50 is handled; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 50:
                loadNetBabyList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, which stops the type 50 reloads once the screen
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same page name in onResume and onPause, so time spent on
        // this screen is counted as one page.
        MobclickAgent.onPageStart("宝宝列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝宝列表页面");
        MobclickAgent.onPause(this);
    }
}
