/*
 * A fragment that charts the selected baby's recorded heights against a standard height curve and
 * lets the user add or list records. onCreateView inflates and binds the layout and registers for
 * EventBus, then starts a two-step load: loadNetHeightStandard fetches the standard data, and only
 * on success does it pass it as JSON to loadNetHeight, which fetches the baby's records and hands
 * both to show. show feeds a RecordChartView, whose recordChartCallback writes the selected point
 * into three text views. MessageEvent types 50, 70 and 22 rerun the whole load, type 21 toggles
 * nested scrolling, and closeRefresh posts type 17 once the standard request settles.
 */
package com.ld.babyphoto.ui.home.heightRecord;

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

public class HeightRecordFrag extends Fragment {

    /**
     * Set in onAttach and used as the context for starting screens and going to login from the
     * click handler.
     */
    protected Activity mActivity;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recordChartView)
    RecordChartView recordChartView;
    private View view;
    private AppContext appContext;
    @BindView(R.id.timeAgeText)
    TextView timeAgeText;
    @BindView(R.id.editDataText)
    TextView editDataText;
    @BindView(R.id.minMaxText)
    TextView minMaxText;
    @BindView(R.id.dataDetailText)
    TextView dataDetailText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object supplies the shared gson instance, the login token and the login
        // state used throughout the fragment.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because initData uses views that only exist after inflating and
        // binding.
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.home_height_frag, container, false);
        ButterKnife.bind(this, view);
        // The view can be recreated while the fragment lives on, so the check stops a second
        // register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        scrollLinear.setPadding(0, 0, 0, JUtils.dip2px(100));
        loadNetHeightStandard();
    }


    public void loadNetHeightStandard() {
        // The standard curve depends only on StringUtils.getCurrentTimeType(10) and the stored
        // baby sex, not on the login token.
        String url = URLManager
                .getInstance().getURLDiaryBabyStandardHeight(StringUtils.getCurrentTimeType(10), SharedPreUtil
                        .getInstance().getBabySex());
        // Uses the cached GET variant; the per-baby records below use the plain one.
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // Called on both success and error, so the type 17 event is posted whichever way
                // the first request ends.
                closeRefresh();
                // The response is parsed into a list and written back out with the same gson, so
                // loadNetHeight gets JSON in HeightWeightData's shape rather than the raw body.
                ArrayList<HeightWeightData> arrayList = appContext.gson.fromJson(result,
                        new TypeToken<ArrayList<HeightWeightData>>() {
                        }.getType());
                String json = appContext.gson.toJson(arrayList);
                loadNetHeight(json);
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String result) {
                // No records request follows a failure here, so the chart keeps whatever it last
                // showed.
                closeRefresh();
            }
        });
    }

    public void loadNetHeight(final String standardJson) {
        // The records URL is built from the login token, the default baby id and the constant 2.
        String url = URLManager.getInstance().getURLDiaryBabyHeightWeight(appContext.getToken(), SharedPreUtil
                .getInstance().getBabyDefaultId(), 2);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                show(standardJson, result);
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String result) {
                //加载失败也要显示标准
                show(standardJson, null);
            }
        });
    }

    /**
     * With a null result only the standard curve is drawn, and the records argument to setData is
     * null. Otherwise the body is read as an EncryptionMain envelope. Only code 0 leads to
     * decrypting its data with DESUtil and parsing a HeightWeightEditData list. Any other code
     * leaves the list null.
     */
    public void show(String standardJson, String result) {
        if (result == null) {
            recordChartView.setData(recordChartCallback, "cm", standardJson,
                    JUtils.getScreenWidth(),
                    0XFFE5F7E9,
                    null,
                    0XFF86DA92);
        } else {
            EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
            ArrayList<HeightWeightEditData> arrayList = null;
            if (encryptionMain.getCode() == 0) {
                String str = DESUtil.decryptText(encryptionMain.getData());
                arrayList = appContext.gson.fromJson(str,
                        new TypeToken<ArrayList<HeightWeightEditData>>() {
                        }.getType());
            }
            //转换成RecordChartView能识别的对象
            ArrayList<DrawEditData> chartArray = new ArrayList<>();
            if (arrayList != null) {
                for (HeightWeightEditData data : arrayList) {
                    // Records with zero height are not plotted. For example, records (days 30,
                    // height 55) and (days 60, height 0) give one point, x=30 and y=55, with that
                    // record's time string.
                    if (data.getHeight() == 0)
                        continue;
                    DrawEditData chartData = new DrawEditData();
                    chartData.setX(data.getDays());
                    chartData.setY(data.getHeight());
                    chartData.setTime(data.getStr_time());
                    chartArray.add(chartData);
                }
            }
            // An empty or missing list serializes to "[]", so this branch always passes a non-null
            // records string, unlike the null-result branch.
            String editJson = appContext.gson.toJson(chartArray);
            recordChartView.setData(recordChartCallback, "cm", standardJson,
                    JUtils.getScreenWidth(),
                    0XFFE5F7E9,
                    editJson,
                    0XFF86DA92);
        }
    }

    /**
     * The chart reports the tapped point as ready-made strings. Only the labels and the "cm"
     * suffix on the range are added here.
     */
    RecordChartCallback recordChartCallback = new RecordChartCallback() {
        //回调选中的点
        @Override
        public void data(String timeAge, String date, String heightWeight, String minMax) {
            timeAgeText.setText(timeAge + " " + date);
            editDataText.setText("身高 : " + heightWeight);
            minMaxText.setText("身高参考范围 : " + minMax + "cm");
        }
    };

    /**
     * Both buttons share one gate. Logged-out users are sent to login, and a baby whose attention
     * flag is "1" gets a toast instead of the add or list screen.
     */
    @OnClick({R.id.addDataText, R.id.dataDetailText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addDataText:
                if (appContext.isLogin()) {
                    if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
                        JUtils.Toast("关注的宝宝不能添加数据");
                    } else {
                        appContext.startActivity(HeightWeightAddActivity.class, mActivity);
                    }
                } else {
                    appContext.goToLogin(mActivity);
                }
                break;
            case R.id.dataDetailText:
                if (appContext.isLogin()) {
                    if (SharedPreUtil.getInstance().getBabyAttention().equals("1")) {
                        JUtils.Toast("关注的宝宝不能查看数据");
                    } else {
                        appContext.startActivity(HeightWeightDetailListActivity.class, mActivity);
                    }
                } else {
                    appContext.goToLogin(mActivity);
                }
                break;
        }
    }


    /**
     * Delivered on the main thread because the handlers touch views and restart requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 50: {
                loadNetHeightStandard();
            }
            break;
            case 70: {
                loadNetHeightStandard();
            }
            break;
            case 22: {
                loadNetHeightStandard();
            }
            break;
            case 21: {
                //获得准确页面的标记
                int position = (int) event.getData();
                // Nested scrolling is on only when the reported position is 3 and off for every
                // other value.
                if (position == 3) {
                    nestedScrollView.setNestedScrollingEnabled(true);
                } else {
                    nestedScrollView.setNestedScrollingEnabled(false);
                }

            }
            break;
        }
    }

    public void closeRefresh() {
        //通知结束刷新
        EventBus.getDefault().post(new MessageEvent<>(17));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, not just its view, which is
        // why initView guards against registering again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
