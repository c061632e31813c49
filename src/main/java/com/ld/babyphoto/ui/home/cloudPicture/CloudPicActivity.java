/*
 * Shows the cloud album summary for the default baby. onCreate binds the views, registers with
 * EventBus and then starts an automatic refresh; the refresh calls loadNet. loadNet fetches an
 * envelope whose data field is decrypted and parsed as CloudData, and show() rebuilds scrollLinear
 * from it. The rebuilt content is a header with a cover image and total count, then one section
 * per year holding month rows. Tapping the header or a month row opens CloudPicListActivity with a
 * year, a month and the flag from the launching intent. The back button, the back key and EventBus
 * message type 13 all call close().
 */
package com.ld.babyphoto.ui.home.cloudPicture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.cloud.CloudData;
import com.ld.babyphoto.been.cloud.ListCloudAlbumGroup;
import com.ld.babyphoto.been.cloud.ListCloudAlbumMonth;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.common.BaseActivity;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云相册界面
 */
public class CloudPicActivity extends BaseActivity {

  @BindView(R.id.barBack)
  LinearLayout barBack;
  @BindView(R.id.barTitle)
  TextView barTitle;
  @BindView(R.id.barRight)
  LinearLayout barRight;
  /**
   * The container that show() empties and refills on each successful load; initData sets its
   * padding.
   */
  @BindView(R.id.scrollLinear)
  LinearLayout scrollLinear;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.viewStub)
  ViewStub viewStub;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // setContentView must come before ButterKnife.bind, and binding must come before initData and
    // initEvent, which use the bound views.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cloud_picture);
    ButterKnife.bind(this);
    // The isRegistered check avoids the exception EventBus throws when the same subscriber
    // registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {//加上判断
      EventBus.getDefault().register(this);
    }
    initData();
    initEvent();
  }

  public void initData() {
    barTitle.setText("云相册");
    barRight.setVisibility(View.INVISIBLE);
    // flag comes from the launching intent's key0 extra and is null when that extra is absent.
    // Every CloudPicListActivity launch from show() passes it as the third value.
    flag = getIntent().getStringExtra("key0");
    // Adds 10dp of padding on each side, converted to pixels for the device's density.
    scrollLinear.setPadding(JUtils.dip2px(10), JUtils.dip2px(10), JUtils.dip2px(10), JUtils.dip2px(10));
  }

  public void initEvent() {
    // A pull-down reloads the whole summary. Load-more fetches nothing and only ends the
    // indicators.
    smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadNet();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        closeRefresh();
      }
    });
    // Starts the refresh animation with no delay, which fires onRefresh and so makes the first
    // loadNet call. No separate initial request is made.
    smartRefreshLayout.autoRefresh(0, 200, 0.1f);
  }

  /**
   * Requests the summary for the current token and the stored default baby id. Both success and
   * error end the refresh indicators, but only a success passes the body to show(). The bitmap
   * callback is left empty for this text request.
   */
  public void loadNet() {
    String url = URLManager.getInstance().getURLDiaryBabyPictureCloud(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId());
    VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
      @Override
      public void getStringData(String string) {
        closeRefresh();
        show(string);
      }

      @Override
      public void errorMsg(String error) {
        closeRefresh();
      }

      @Override
      public void getBimtapData(Bitmap bitmap) {

      }
    });
  }

  private String flag;

  public void show(String string) {
    // A non-zero code returns before any view changes, so the previous content stays on screen.
    // Otherwise the data field is decrypted with DESUtil and parsed a second time as CloudData.
    EncryptionMain bean = appContext.gson.fromJson(string, EncryptionMain.class);
    if (bean.getCode() != 0) return;
    String mString = DESUtil.decryptText(bean.getData());
    CloudData data = appContext.gson.fromJson(mString, CloudData.class);

    // The list is rebuilt from nothing on each load: clear the container, add the header, then add
    // the year sections, so repeated refreshes never duplicate rows.
    scrollLinear.removeAllViews();
    View view = View.inflate(this, R.layout.cloud_picture_head, null);
    scrollLinear.addView(view);
    LinearLayout linear = view.findViewById(R.id.linear);
    ImageView image = view.findViewById(R.id.image);
    TextView totalCountText = view.findViewById(R.id.totalCountText);
    ImageLoadGlide.loadImageRadius(StringUtils.getURLDecoder(data.getPic()), image);
    totalCountText.setText("共" + data.getTotalCount() + "张照片/视频");
    // The header passes "0" for both year and month, followed by flag.
    linear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        appContext.startActivity(CloudPicListActivity.class, CloudPicActivity.this, new String[]{"0", "0", flag});
      }
    });
    // A null group list stops after the header. A year with a null month list keeps its title row
    // but gets no month rows.
    if (data.getListCloudAlbumGroup() == null) return;
    for (final ListCloudAlbumGroup yearData : data.getListCloudAlbumGroup()) {
      View view0 = View.inflate(this, R.layout.cloud_picture_item_year, null);
      scrollLinear.addView(view0);
      LinearLayout yearLinear = view0.findViewById(R.id.yearLinear);
      TextView timeText = view0.findViewById(R.id.timeText);
      timeText.setText("" + yearData.getYears());
      if (yearData.getListCloudAlbumMonth() == null) continue;
      //月份数据
      for (final ListCloudAlbumMonth monthData : yearData.getListCloudAlbumMonth()) {
        // Month rows go into that year's yearLinear, not into scrollLinear, so each month appears
        // under its year title.
        View view1 = View.inflate(this, R.layout.cloud_picture_item_month, null);
        yearLinear.addView(view1);
        LinearLayout linear1 = view1.findViewById(R.id.linear);
        ImageView image1 = view1.findViewById(R.id.image);
        TextView monthText = view1.findViewById(R.id.monthText);
        TextView ageText = view1.findViewById(R.id.ageText);
        TextView totalCountText1 = view1.findViewById(R.id.totalCountText);
        ImageLoadGlide.loadImageRadius(StringUtils.getURLDecoder(monthData.getCloudAlbum().getPic()), image1);
        monthText.setText("" + monthData.getMonth());
        ageText.setText(monthData.getBirthday());
        totalCountText1.setText("共" + monthData.getCount() + "张照片/视频");
        // yearData and monthData are final loop variables, so each row's listener keeps its own
        // pair. For year 2019 and month 3, a tap passes {"2019", "3", flag}.
        linear1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            appContext.startActivity(CloudPicListActivity.class, CloudPicActivity.this, new String[]{yearData.getYears() + "", monthData.getMonth() + "", flag});
          }
        });
      }
    }
  }

  /**
   * Ends both the refresh and the load-more indicators. The null check lets a late network
   * callback run without touching an unset layout field.
   */
  public void closeRefresh() {
    if (smartRefreshLayout != null) {
      smartRefreshLayout.finishRefresh(true);
      smartRefreshLayout.finishLoadMore(true);
    }
  }

  /**
   * Delivered on the main thread because close() works with the UI. Only type 13 is handled; every
   * other type is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent event) {
    switch (event.getType()) {
      case 13:
        close();
        break;
    }
  }

  /**
   * Clicks on barBack and barTitle both arrive here, but only barBack has a case, so a tap on the
   * title does nothing.
   */
  @OnClick({R.id.barBack, R.id.barTitle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.barBack:
        close();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters only if registered, which matches the guarded register in onCreate.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        close();
        break;
    }
    return false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onPageStart and onPageEnd use the same page name so the analytics can pair them, while
    // onResume and onPause pair the activity's session timing.
    MobclickAgent.onPageStart("云相册页面");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("云相册页面");
    MobclickAgent.onPause(this);

  }
}
