/*
 * Shows the relations a user can have to the default baby and reports the chosen one to the rest
 * of the app over EventBus. onCreate binds views and calls initData, which fetches the list using
 * the session token and the stored default baby id. showRelativeAllList then decodes and
 * DES-decrypts the response and inflates one row per relation into scrollLinear. Tapping a row
 * posts a MessageEvent with code 110 carrying the relation id and name, then closes the screen.
 * The row named "其他" instead reveals its text field and the save button, and saveSelf later posts
 * the typed name in place of the preset one.
 */
package com.ld.babyphoto.ui.baby.power;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.baby.relative.RelativeAll;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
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

public class RelationActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.saveText)
    TextView saveText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * ButterKnife.bind must follow setContentView because the bound views are looked up in the
     * inflated layout, and initData must follow the bind because it uses barTitle and
     * smartRefreshLayout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_relation);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("与宝宝的关系");
        // No refresh or load-more listener is set, so the falsify header and footer only give the
        // list an elastic pull with nothing loaded.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        loadNetBabyRelativeAllList();
    }

    public void loadNetBabyRelativeAllList() {
        String url = URLManager.getInstance().getURLDiaryBabyRelativeInviteAllList(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
        // Both callbacks other than getStringData are empty, so on a failed request no rows are
        // added and the list stays blank.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String strData) {//网络取来的数据
                showRelativeAllList(strData);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String data) {

            }
        });
    }

    /**
     * The response is an envelope whose code must be 0 and whose data field holds DES-encrypted
     * JSON for an array of RelativeAll. Each call appends rows to scrollLinear without clearing
     * the ones already there.
     */
    public void showRelativeAllList(String strData) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(strData, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String json = DESUtil.decryptText(encryptionMain.getData());
        // The TypeToken supplies the full ArrayList<RelativeAll> type, which erasure would
        // otherwise lose, so Gson builds RelativeAll objects instead of generic maps.
        ArrayList<RelativeAll> relativeAll = appContext.gson.fromJson(json, new TypeToken<ArrayList<RelativeAll>>() {
        }.getType());
        for (RelativeAll one : relativeAll
                ) {
            View view = View.inflate(this, R.layout.baby_relative_all_list, null);
            scrollLinear.addView(view);
            TextView text = view.findViewById(R.id.text);

            EditText editText = view.findViewById(R.id.editText);

            text.setText(one.getName());
            // The EditText carries the relation id so that saveSelf, which only looks at the text
            // field, knows which relation the typed text replaces.
            editText.setTag(one.getId());

            // The row keeps the id in its default tag and the display name under R.id.id_temp, and
            // the click handler reads both back with toString.
            view.setTag(one.getId());
            view.setTag(R.id.id_temp, one.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exact match on the name "其他" opens the input; every other row posts
                    // its preset name immediately.
                    if (v.getTag(R.id.id_temp).toString().equals("其他")) {
                        //弹出输入框
                        editText.setVisibility(View.VISIBLE);
                        saveText.setVisibility(View.VISIBLE);
                        editText.requestFocus();//获取焦点 光标出现
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(editText, 1);
                        // The keyboard's send action routes to the same saveSelf as the save
                        // button, so both paths share the empty-text check.
                        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEND) {
                                    saveSelf();
                                    return true;
                                }
                                return false;
                            }
                        });
                    } else {
                        // Here flag is the relation id and flag1 the relation name; finish runs
                        // right after posting, so only a receiver that is already registered gets
                        // the event.
                        MessageEvent messageEvent = new MessageEvent(110);
                        messageEvent.setFlag(v.getTag().toString());
                        messageEvent.setFlag1(v.getTag(R.id.id_temp).toString());
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    }

                }
            });


        }
    }

    /**
     * Scans rows in order and acts only on the first one whose EditText is visible, and does
     * nothing if no text field has been opened. For example, after tapping the "其他" row and typing
     * "舅舅", it posts flag set to that row's id and flag1 set to "舅舅", then closes. If the text is
     * empty, it shows the prompt and keeps the screen open.
     */
    public void saveSelf() {
        for (int i = 0; i < scrollLinear.getChildCount(); i++) {
            View view = scrollLinear.getChildAt(i);

            EditText editText = view.findViewById(R.id.editText);

            if (editText.getVisibility() == View.VISIBLE) {
                if (StringUtils.isEmpty(editText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请输入您的关系");
                } else {
                    MessageEvent messageEvent = new MessageEvent(110);
                    messageEvent.setFlag(editText.getTag().toString());
                    messageEvent.setFlag1(editText.getText().toString());
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }
                // Stops after the first visible field whether or not its text was empty, so at
                // most one event is posted per call.
                break;
            }
        }
    }

    /**
     * saveText starts hidden and becomes clickable only after the "其他" row has been tapped.
     */
    @OnClick({R.id.barBack, R.id.saveText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.saveText:
                saveSelf();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one in onPageEnd for Umeng to time
        // this page.
        MobclickAgent.onPageStart("编辑与宝宝的关系页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("编辑与宝宝的关系页面");
        MobclickAgent.onPause(this);
    }
}
