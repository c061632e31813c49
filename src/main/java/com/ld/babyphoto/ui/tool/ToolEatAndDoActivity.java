/*
 * Shows the category grid for one of two tools. The "key0" intent extra picks the tool: "1" means
 * the can-eat tool and any other value, including a missing extra, means the can-do tool. onCreate
 * binds the views, registers on EventBus, then initData sets the title and hint and calls loadNet.
 * The response goes to show, which decrypts the payload and builds rows of up to three square
 * tiles inside scrollLinear. A tile tap, the submit text and the keyboard send action each start
 * ToolEatAndDoListActivity with a string array of extras. The close icon posts MessageEvent type
 * 13, which this activity answers in Event by calling close().
 */
package com.ld.babyphoto.ui.tool;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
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

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.tool.ToolEatDo;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 能不能吃 / 能不能做
 */
public class ToolEatAndDoActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate from the tool_eat_do layout; each id must exist there
     * or binding throws before initData runs.
     */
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


    // 类型 1能不能吃，其他为能不能做
    private String type;

    /**
     * Used only to hide the soft keyboard before a keyboard-triggered search opens the list
     * screen.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_eat_do);
        // Must follow setContentView so the ids can be found, and precede initData, which writes
        // to barTitle and searchEdit.
        ButterKnife.bind(this);
        // Registration lets Event receive type 13 close messages; onDestroy removes it so the bus
        // stops holding this activity.
        EventBus.getDefault().register(this);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        // initData fills the field type, which loadNet puts in the URL and which both listeners
        // pass on as an extra when fired.
        initData();
        initEvent();
    }

    // 初始化数据
    public void initData() {
        // May be null when the extra is absent; comparing with "1".equals avoids a null
        // dereference and sends null into the can-do branch.
        type = getIntent().getStringExtra("key0");
        if ("1".equals(type)) {
            barTitle.setText("能不能吃");

        } else {
            barTitle.setText("能不能做");
            searchEdit.setHint("请输入做的关键词");
        }


        // Top padding is set once, before any rows are added, so only the first row is pushed down
        // by 10dp.
        scrollLinear.setPadding(0, JUtils.dip2px(10), 0, 0);

        // Called after type is assigned because the request URL is built from it.
        loadNet();
    }


    public void initEvent() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches either the IME send action or an Enter key event; returning true below
                // consumes the action even when the query is empty, so the editor applies no
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (StringUtils.isEmpty(searchEdit.getText().toString()))
                        return true;
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    // Extras are the query text, "1" marking a keyword search, then the tool type;
                    // a tile tap sends "0" instead.
                    appContext.startActivity(ToolEatAndDoListActivity.class, ToolEatAndDoActivity.this,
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
        // The list URL depends only on type, so both tools share this screen and differ only in
        // the data returned.
        String url = URLManager.getInstance().getURLToolEatAndDo(type);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                // Only the success path builds the grid; errorMsg does nothing, so a failed
                // request leaves the screen with no tiles.
                show(msg);
            }

            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 显示列表
     */
    public void show(String msg) {
        // The response is an envelope with a code and an encrypted data string; any non-zero code
        // returns before any row is added.
        EncryptionMain main = appContext.gson.fromJson(msg, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }

        // The data string is decrypted with DESUtil.decryptText, and the resulting text is parsed
        // as a JSON array.
        String data = DESUtil.decryptText(main.getData());
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ToolEatDo objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<ToolEatDo>>() {
        }.getType();
        ArrayList<ToolEatDo> listDate = appContext.gson.fromJson(data, listType);
        // A null or empty list leaves scrollLinear holding nothing but its padding.
        if (listDate == null || listDate.size() == 0) {
            return;
        }

        // Each tile is a square one third of the screen width wide; on a 1080px-wide screen that
        // is 360px.
        int width = JUtils.getScreenWidth() / 3;
        // 一共有多少行
        int hangNum = (int) Math.ceil((double) listDate.size() / 3);


        // For 7 items hangNum is ceil(7/3.0) = 3; the double cast matters because integer 7/3
        // would give 2 before ceil and drop the last item.
        for (int i = 0; i < hangNum; i++) {
            // One horizontal white row per i; only the last row gets an extra 20dp of bottom
            // padding.
            final LinearLayout hengLinear = new LinearLayout(this);
            hengLinear.setOrientation(LinearLayout.HORIZONTAL);
            hengLinear.setBackgroundColor(getResources().getColor(R.color.white));
            if (i == hangNum - 1) {
                hengLinear.setPadding(0, 0, 0, JUtils.dip2px(20));
            }
            scrollLinear.addView(hengLinear);

            // 当前行有多少列
            int lieNum = StringUtils.getCurHNum(listDate.size(), 3, hangNum, i);

            // 竖列
            for (int j = 0; j < lieNum; j++) {

                // Maps row and column to a list index: row 2, column 0 gives 6. This relies on
                // getCurHNum returning no more columns than items left in row i, or get would
                // throw.
                int currentTemp = i * 3 + j;

                // Inflated with no parent, so the square width-by-width params are set explicitly
                // after it is added to the row.
                final RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this, R.layout.home_tool_item, null);
                hengLinear.addView(relativeLayout);
                relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(width, width));

                LinearLayout imageLinear = relativeLayout.findViewById(R.id.imageLinear);
                // The image holder is the tile size minus 50dp, centered in the tile; if
                // dip2px(50) is 150px, a 360px tile gives a 210px square.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width - JUtils.dip2px(50), width - JUtils.dip2px(50));
                // -1 is the value of RelativeLayout.TRUE, which switches the centering rule on.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                imageLinear.setLayoutParams(layoutParams);

                // 图片
                final ImageView image = relativeLayout.findViewById(R.id.tool_image);
                // 文字
                TextView title = relativeLayout.findViewById(R.id.tool_text);
                title.setText(listDate.get(currentTemp).getName());

                // The picture URL is URL-decoded before being loaded into the circular image.
                ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(listDate.get(currentTemp).getPic()), image);

                // Name, type and tid are stored as tags so the click listener reads them from the
                // clicked view v.
                relativeLayout.setTag(listDate.get(currentTemp).getName());
                relativeLayout.setTag(R.id.id_temp, type);
                relativeLayout.setTag(R.id.id_temp2, listDate.get(currentTemp).getTid());
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras are the item name, "0" marking a tile pick rather than a keyword
                        // search, the type and the item tid.
                        appContext.startActivity(ToolEatAndDoListActivity.class, ToolEatAndDoActivity.this,
                                new String[]{v.getTag().toString(), "0", v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString()});
                    }
                });
            }
        }
    }


    @OnClick({R.id.closeImage, R.id.shareImage, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareImage:
                // Share data is set up before the popup is shown; the popup is anchored on
                // closeImage.
                Share.getInstance().setDefaultData(ToolEatAndDoActivity.this, appContext);
                Share.getInstance().getPopupWindow(closeImage);
                break;
            case R.id.closeImage:
                // Closing goes through the bus instead of calling close() directly, so every
                // registered subscriber that handles type 13 closes, this activity included.
                EventBus.getDefault().post(new MessageEvent<>(13));
                break;
            case R.id.submitText:
                // An empty query does nothing; unlike the keyboard path, this path does not hide
                // the soft keyboard.
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    return;
                }
                appContext.startActivity(ToolEatAndDoListActivity.class, ToolEatAndDoActivity.this,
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

    /**
     * Back calls close(). The method returns false for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so start and end pair up; both tools report under
        // this one name.
        MobclickAgent.onPageStart("能不能吃页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("能不能吃页面");
        MobclickAgent.onPause(this);
    }
}
