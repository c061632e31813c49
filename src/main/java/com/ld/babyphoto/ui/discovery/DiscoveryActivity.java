/*
 * Shows a discovery screen built from a server response: onCreate binds views and calls initData,
 * which sets the bar and starts loadNet. The response is decrypted, parsed with Gson and retried
 * on failure, then each discovery section is inflated into toolLinear. Each section's items are
 * laid out four per row as square cells. A click reads the cell's tags to open a web page, route
 * to an internal tool screen or show a toast. Page analytics are started in onResume and ended in
 * onPause.
 */
package com.ld.babyphoto.ui.discovery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.ld.babyphoto.been.discovery.Datum;
import com.ld.babyphoto.been.discovery.DiscoveryCategoryItem;
import com.ld.babyphoto.been.discovery.DiscoveryFaXian;
import com.ld.babyphoto.been.discovery.MainClass;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.ui.tool.ToolEatAndDoActivity;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 发现
 *
 */

public class DiscoveryActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.courseLinear)
    LinearLayout courseLinear;
    @BindView(R.id.toolLinear)
    LinearLayout toolLinear;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;

    /**
     * Counts failed parses over this activity's lifetime, and it is never reset. Three reloads are
     * allowed, so at most four requests are made before giving up.
     */
    private int repeatCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_discovery);
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {
        barTitle.setText("发现");
        barRight.setVisibility(View.INVISIBLE);
        loadNet();
    }

    public void loadNet() {
        // Asynchronous GET. Only the string callback matters here; the bitmap callback is left
        // empty.
        String url = URLManager.getInstance().getURLDiscovery();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                show(response);
            }

            @Override
            public void getBimtapData(Bitmap response) {
            }

            @Override
            public void errorMsg(String error) {
                JUtils.Toast("数据获取异常，请关闭页面重试");
            }
        });
    }

    public void show(String response) {
        // The body is DES-encrypted text, so it must be decrypted before Gson can read it.
        String myResponse = DESUtil.decryptText(response);
        MainClass mainClass;
        try {
            mainClass = appContext.gson.fromJson(myResponse, MainClass.class);
            // Parses and probes the result: malformed data, a null result or missing code throws
            // here and leads to a retry.
            mainClass.getCode().hashCode();
        } catch (Exception e) {
            // Trace: the first failure makes the count 1 and reloads, and so on up to 3. The
            // fourth failure makes it 4 and only shows the toast.
            repeatCount++;
            if (repeatCount <= 3) {
                loadNet();
            } else {
                JUtils.Toast("数据获取异常，请关闭页面重试");
            }
            return;
        }
        // Any code other than "E00000000" ends the method silently with no toast and no retry.
        if (!mainClass.getCode().equals("E00000000")) {
            return;
        }
        List<Datum> mList = mainClass.getData();
        // Only entries whose discovery is non-null contribute. Every FaXian section they hold is
        // rendered in list order.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getDiscovery() != null) {
                for (int j = 0; j < mList.get(i).getDiscovery().getFaXian().size(); j++) {
                    show((DiscoveryFaXian) mList.get(i).getDiscovery().getFaXian().get(j));
                }
            }
        }
    }

    public void show(DiscoveryFaXian discoveryFaXian) {
        // The view is inflated without a parent and then appended. Sections accumulate in
        // toolLinear in the order they are shown.
        View view = View.inflate(this, R.layout.discovery, null);
        toolLinear.addView(view);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        TextView hintText = (TextView) view.findViewById(R.id.hintText);
        LinearLayout contentLinear = (LinearLayout) view.findViewById(R.id.contentLinear);

        titleText.setText(discoveryFaXian.getCategoryName());
        hintText.setText(discoveryFaXian.getSubCategoryName());
        showTool(discoveryFaXian.getCategoryItem(), contentLinear);
    }

    /**
     * 按每行4个显示分类下的工具项
     */
    public void showTool(List<DiscoveryCategoryItem> mList, LinearLayout body) {
        // Clears the container first, so calling this again for the same body does not duplicate
        // rows.
        body.removeAllViews();
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Each cell is a square a quarter of the screen wide. For example, a 1080 px screen gives
        // 270 px cells.
        int width = JUtils.getScreenWidth() / 4;
        // Row count rounds up. For example, 10 items give ceil(2.5) = 3 rows.
        int hLine = (int) Math.ceil((double) mList.size() / (double) 4);
        for (int i = 0; i < hLine; i++) {
            LinearLayout hLinear = new LinearLayout(this);
            hLinear.setOrientation(LinearLayout.HORIZONTAL);
            hLinear.setBackgroundColor(getResources().getColor(R.color.white));
            // Only the last row gets bottom padding, which separates this section from the next.
            if (i == hLine - 1) {
                hLinear.setPadding(0, 0, 0, JUtils.dip2px(10));
            }
            body.addView(hLinear);

            // Used as the number of cells in row i. Because k = i*4+j indexes mList, it must not
            // exceed the items left; with 10 items the last row can hold at most 2.
            int currentLineNum = StringUtils.getCurHNum(mList.size(), 4, hLine, i);
            for (int j = 0; j < currentLineNum; j++) {
                RelativeLayout child = (RelativeLayout) View.inflate(this, R.layout.home_tool_item, null);
                hLinear.addView(child);
                child.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                //对图片框大小进行一次重新修正
                LinearLayout imageLinear = (LinearLayout) child.findViewById(R.id.imageLinear);
                // The image box is the cell width minus 50dp, centred in the cell. For example,
                // 270 px minus 50dp in pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - JUtils.dip2px(50), width - JUtils.dip2px(50));
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                imageLinear.setLayoutParams(params);
                ImageView tool_image = (ImageView) child.findViewById(R.id.tool_image);
                TextView tool_text = (TextView) child.findViewById(R.id.tool_text);

                int k = i * 4 + j;
                tool_text.setText(mList.get(k).getItemName());
                ImageLoadGlide.loadCircleImage2(mList.get(k).getItemIcon(), tool_image);
                // The plain tag holds isWeb as an Integer, and the keyed tags hold the name and
                // URL. The shared listener reads them back from the clicked view instead of using
                // loop variables.
                child.setTag(Integer.valueOf(mList.get(k).getIsWeb()));
                child.setTag(R.id.id_temp, mList.get(k).getItemName());
                child.setTag(R.id.id_temp2, mList.get(k).getItemUrl());
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tag value 0 opens the web page and 1 does nothing. Value 2 routes by
                        // item name, and any other value is ignored.
                        switch (Integer.parseInt(v.getTag().toString())) {
                            case 0:
                                //外链
                                Intent intent = new Intent(getApplicationContext(), WebCommonActivity.class);
                                Bundle bundle = new Bundle();
                                // WebCommonActivity receives the item name under key0 and the URL
                                // under key1.
                                bundle.putString("key0", v.getTag(R.id.id_temp).toString());
                                bundle.putString("key1", v.getTag(R.id.id_temp2).toString());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                appContext.activity_in(DiscoveryActivity.this);
                                //添加统计
                                MobclickAgent.onEvent(DiscoveryActivity.this, "discoveryTool", v.getTag(R.id.id_temp).toString());
                                break;
                            case 1:
                                //预留
                                break;
                            case 2:
                                //内部页面
                                String itemName = v.getTag(R.id.id_temp).toString();
                                // Names containing any of these three words do nothing, but the
                                // click is still logged below.
                                if (itemName.contains("产检") || itemName.contains("体检") || itemName.contains("疫苗")) {
                                    //预留
                                } else {
                                    if (itemName.contains("能吃")) {
                                        // A name containing both words takes this first branch and
                                        // passes "1"; names containing only the second pass "2".
                                        appContext.startActivity(ToolEatAndDoActivity.class, DiscoveryActivity.this, 1, "1");
                                    } else if (itemName.contains("能做")) {
                                        appContext.startActivity(ToolEatAndDoActivity.class, DiscoveryActivity.this, 1, "2");
                                    } else {
                                        JUtils.Toast("功能开发中，敬请期待");
                                    }
                                }
                                MobclickAgent.onEvent(DiscoveryActivity.this, "discoveryTool", itemName);
                                break;
                        }
                    }
                });
            }
        }
    }

    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause, so that each start is paired with its end.
        MobclickAgent.onPageStart("发现页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现页面");
        MobclickAgent.onPause(this);
    }
}
