/*
 * A screen with two tabs, height records and weight records, in a ViewPager linked to a TabLayout.
 * CommonTabPagerAdapter gets the tab titles and asks this activity for each page through
 * getFragment. initTabLayout gives every tab a custom text view and enlarges the selected tab's
 * text. The bar button and the back key both call close, and onResume and onPause report the page
 * to analytics.
 */
package com.ld.babyphoto.ui.home.heightWeightChart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.babyphoto.R;
import com.ld.babyphoto.adapter.CommonTabPagerAdapter;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.ui.home.heightRecord.HeightRecordFrag;
import com.ld.babyphoto.ui.home.weightRecord.WeightRecordFrag;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HeightWeightChartActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    /**
     * The order of this list sets both the tab titles and the page positions that getFragment maps
     * to fragments.
     */
    private ArrayList<String> cateNameList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.height_weight_chart);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        cateNameList.add("身高记录");
        cateNameList.add("体重记录");
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), cateNameList.size(),
                cateNameList, this);
        adapter.setListener(this);
        viewPage.setAdapter(adapter);
        // This creates the tabs from the adapter, so it must come before initTabLayout, which
        // looks tabs up by index.
        tabLayout.setupWithViewPager(viewPage);
        viewPage.setCurrentItem(0);
        // Keeps both pages alive, so the height and weight fragments both load as soon as the
        // screen opens.
        viewPage.setOffscreenPageLimit(2);
        initTabLayout();
    }

    //选中的标题字体放大
    public void initTabLayout() {
        for (int i = 0; i < cateNameList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)
                continue;
            // The custom view replaces the default tab label, which is why the title is set again
            // on its text view below.
            tab.setCustomView(R.layout.tablayout_item);
            if (tab.getCustomView() == null)
                continue;
            TextView textView = tab.getCustomView().findViewById(R.id.tabLayoutItemText);
            // The first tab is enlarged by hand because it was selected before the listener was
            // added and gets no onTabSelected call.
            if (i == 0)
                textView.setTextSize(16);
            textView.setText(cateNameList.get(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabLayoutItemText);
                textView.setTextSize(16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tabLayoutItemText);
                textView.setTextSize(15);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public Fragment getFragment(int position) {
        // Positions other than 0 and 1 return null. The two-entry title list keeps the adapter to
        // those two.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HeightRecordFrag();
                break;
            case 1:
                fragment = new WeightRecordFrag();
                break;
        }
        return fragment;
    }

    @OnClick(R.id.barBack)
    public void back() {
        close();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and runs close. Any other key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so analytics can pair the start and
        // end.
        MobclickAgent.onPageStart("身高体重图表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("身高体重图表页面");
        MobclickAgent.onPause(this);
    }
}
