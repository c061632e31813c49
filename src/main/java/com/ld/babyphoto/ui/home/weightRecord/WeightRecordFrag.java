/*
 * Shows a baby's weight records on a RecordChartView drawn over a reference range fetched from the
 * server. Loading runs as a chain: loadNetWeightStandard fetches the range, then loadNetHeight
 * fetches the baby's records, and show turns both into JSON for the chart. The chart's callback
 * fills the three text views with the time, weight and range strings it reports. EventBus links
 * the fragment to the rest of the app: it registers when its view is built, posts type 17 after
 * the first request, reloads on types 23, 50 and 70, and unregisters in onDestroy.
 */
package com.ld.babyphoto.ui.home.weightRecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.heightWeight.HeightWeightData;
import com.ld.babyphoto.been.heightWeight.HeightWeightEditData;
import com.ld.babyphoto.ui.home.heightWeightRecord.HeightWeightAddActivity;
import com.ld.babyphoto.ui.home.heightWeightRecord.HeightWeightDetailListActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.zy.recordchart.RecordChartView;
import com.zy.recordchart.chartBean.DrawEditData;
import com.zy.recordchart.inteface.RecordChartCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightRecordFrag extends Fragment {
    protected Activity mActivity;
    private AppContext appContext;
    private View view;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recordChartView)
    RecordChartView recordChartView;
    @BindView(R.id.timeAgeText)
    TextView timeAgeText;
    @BindView(R.id.editDataText)
    TextView editDataText;
    @BindView(R.id.minMaxText)
    TextView minMaxText;
    @BindView(R.id.dataDetailText)
    TextView dataDetailText;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    /**
     * The chart calls this with preformatted strings. It only writes into bound views, so
     * ButterKnife.bind must have run before setData is first called, which initView ensures.
     */
    RecordChartCallback recordChartCallback = new RecordChartCallback() {
        @Override
        public void data(String str_time, String str_days, String str_weight, String standard_range) {
            timeAgeText.setText(str_time + " " + str_days);
            editDataText.setText("体重 : " + str_weight);
            minMaxText.setText("体重参考范围 : " + standard_range + "kg");
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for starting activities and the login screen from click handlers. The cast throws
        // ClassCastException if the host context is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an AppContext. Its shared gson instance, token and login
        // state are used by the requests and click handlers below.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        this.view = inflater.inflate(R.layout.home_weight_frag, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance, while unregistration waits for
        // onDestroy. This check stops a second register call, which EventBus rejects for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        // Adds 100dp of empty space below the scroll content, converted to pixels for the current
        // screen density.
        scrollLinear.setPadding(0, 0, 0, JUtils.dip2px(100));
        loadNetWeightStandard();
    }

    //获取体重参考范围标准
    public void loadNetWeightStandard() {
        // The range URL depends on StringUtils.getCurrentTimeType(10) and the stored baby sex. It
        // is fetched with the cached GET variant, unlike the records request.
        String operation_url = URLManager.getInstance().getURLDiaryBabyStandardWeight(StringUtils.getCurrentTimeType(10)
                , SharedPreUtil.getInstance().getBabySex());
        VolleyUtils.getInstance().okGetRequestMethodCache(operation_url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                // closeRefresh runs on success and on error. Here it runs before parsing, so the
                // signal still goes out if the JSON below fails to parse.
                closeRefresh();
                ArrayList<HeightWeightData> dataResult = appContext.gson.fromJson(string, new TypeToken<ArrayList<HeightWeightData>>() {
                }.getType());
                // Parsing and then re-serializing hands the chart JSON in the field layout of
                // HeightWeightData, with Gson dropping any response fields the class does not map.
                String standardChartData = appContext.gson.toJson(dataResult);
                loadNetHeight(standardChartData);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // On this path loadNetHeight is never called, so the chart keeps whatever it
                // showed before.
                closeRefresh();
            }
        });
    }

    //请求服务器身高体重记录
    public void loadNetHeight(final String standardChartData) {
        // Uses the login token and the default baby id from shared preferences, sent with the
        // non-cached GET variant.
        String operation_url = URLManager.getInstance().getURLDiaryBabyHeightWeight(appContext.getToken(), SharedPreUtil.getInstance().getBabyDefaultId(), 2);
        VolleyUtils.getInstance().okGetRequestMethod(operation_url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                show(standardChartData, string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String errorMsg) {
                // A failed records request still draws the chart, with the reference range alone,
                // by passing null records to show.
                show(standardChartData, null);
            }
        });
    }

    //显示体重数据
    public void show(String standardChartData, String string) {
        // Null means "range only". Any non-null string takes the decoding path below.
        if (string == null) {
            recordChartView.setData(recordChartCallback, "kg", standardChartData, JUtils.getScreenWidth(), 0xFFE1F3FE, null, 0xFF74C5FA);
        } else {
            // The response is an envelope whose data field is DES-encrypted text. Only code 0 is
            // decrypted and parsed; any other code leaves dataList null, so the chart receives an
            // empty "[]" series rather than null.
            EncryptionMain dataObj = appContext.gson.fromJson(string, EncryptionMain.class);
            ArrayList<HeightWeightEditData> dataList = null;
            if (dataObj.getCode() == 0) {
                String newDate = DESUtil.decryptText(dataObj.getData());
                dataList = appContext.gson.fromJson(newDate, new TypeToken<ArrayList<HeightWeightEditData>>() {
                }.getType());
            }
            ArrayList<DrawEditData> resultList = new ArrayList<>();
            if (dataList != null) {
                for (HeightWeightEditData eData : dataList) {
                    // Entries with weight 0 are left out. For weights 0, 3.2 and 4.1 at days 1, 10
                    // and 30, only the points (10, 3.2) and (30, 4.1) are drawn.
                    if (eData.getWeight() == 0) {
                        continue;
                    }
                    DrawEditData editData = new DrawEditData();
                    editData.setX(eData.getDays());
                    editData.setY(eData.getWeight());
                    editData.setTime(eData.getStr_time());
                    resultList.add(editData);
                }
            }
            // Both setData calls pass the same unit, screen width and two colour values. Only the
            // record series differs: null in the range-only call, a JSON list here.
            recordChartView.setData(recordChartCallback, "kg", standardChartData, JUtils.getScreenWidth(), 0xFFE1F3FE, appContext.gson.toJson(resultList), 0xFF74C5FA);
        }
    }

    @OnClick({R.id.addDataText, R.id.dataDetailText})
    public void onViewClicked(View view) {
        // Both buttons share one gate. A logged-out user is sent to login; a baby whose attention
        // flag is "1" gets a toast and no new screen. Only otherwise does the target activity
        // open.
        switch (view.getId()) {
            case R.id.addDataText:
                if (appContext.isLogin()) {
                    if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
                        JUtils.Toast("关注的宝宝不能添加数据");
                        return;
                    }
                    appContext.startActivity(HeightWeightAddActivity.class, mActivity);
                } else {
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.dataDetailText:
                if (appContext.isLogin()) {
                    if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
                        JUtils.Toast("关注的宝宝不能查看数据");
                        return;
                    }
                    appContext.startActivity(HeightWeightDetailListActivity.class, mActivity);
                } else {
                    appContext.goToLogin(mActivity);
                }
                break;
        }
    }

    // type 21 carries an index and enables nested scrolling only for 4; 23, 50 and 70 reload the chart
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 21:
                nestedScrollView.setNestedScrollingEnabled((int) event.getData() == 4);
                break;
            case 23:
            case 50:
            case 70:
                // Rebuilds the chart from fresh data by rerunning the whole chain, range first and
                // then records.
                loadNetWeightStandard();
                break;
        }
    }

    public void closeRefresh() {
        // Posts type 17 on the default bus. This class's own Event handler has no case for 17, so
        // the event only reaches other subscribers.
        EventBus.getDefault().post(new MessageEvent(17));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first initView until onDestroy, spanning any view rebuilds
        // in between.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
