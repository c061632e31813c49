/*
 * Splash screen that decides where the app starts. On first launch it shows a permission dialog,
 * and accepting it initializes the application and fetches the remote config. Later launches first
 * ask the server for a config update time and fetch the full config only when that time differs
 * from the stored one. Config failures are retried, then an alternate config address is fetched
 * from a Qiniu endpoint, and finally built-in default hosts are used. Every path ends in
 * control(), which opens the login screen, the baby list or the main screen depending on login
 * state and the user's default baby.
 */
package com.ld.babyphoto.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.DeviceManager;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.Status.StatusMain;
import com.ld.babyphoto.been.apiQiNiu.ApiQiNiu;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.netConfig.MainClass;
import com.ld.babyphoto.been.userInfoSimple.SimpleData;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.dialog.StartActivityDialog;
import com.ld.babyphoto.ui.login.LoginActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends AppCompatActivity {

    private final static String TAG = "StartActivity";

    private AppContext appContext;
    /**
     * Set to true in onStop; nothing else here reads it.
     */
    private boolean mForceGoMain;
    /**
     * Counts config failures handled by repeatNet; getQiNiuJson resets it to 0 after a successful
     * Qiniu lookup, so the config gets a second round of retries.
     */
    private int repeatCount = 0;
    private int repeatCountQiNiu = 0;
    /**
     * True once the Qiniu lookup has succeeded; a later call to getQiNiuJson then skips the
     * network and falls back to defaults.
     */
    private boolean isQiNiu = false;
    /**
     * Stays empty unless loadConfigUpdateTime saw a server value different from the stored one;
     * loadNetConfig persists it only after a successful config load.
     */
    private String configUpdateTime = "";
    private int AD_TIME_OUT = 2000;
    private boolean isDialogShow = false;
    private FrameLayout mSplashContainer;
    private String appId,posId,csjId;
    private boolean mHasLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once when this activity is not its task's root, so a launch into a task that
        // already holds other activities does not run the startup flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        appContext = (AppContext) getApplication();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color), true);
        setContentView(R.layout.activity_main_start);
        mSplashContainer = (FrameLayout) findViewById(R.id.ad_container);
        // An empty open count marks the first launch, which must pass the dialog before any
        // network call is made.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            userPowerHint();
        } else {
            loadConfigUpdateTime();
        }
    }

    public void userPowerHint() {
        if (isFinishing()) return;
        isDialogShow = true;
        // Accepting the dialog records the open count, so later launches skip the dialog;
        // cancelling closes the splash and leaves the count empty, so the dialog appears again
        // next time.
        new StartActivityDialog(this, new StartActivityDialog.DialogInter() {
            @Override
            public void dialogSuccess() {
                isDialogShow = false;
                SharedPreUtil.getInstance().setAppOpenCount("1");
                //其他ApplicationContext初始化
                appContext.defaultUrl();
                appContext.initBaseService();
                loadNetConfig();
            }

            @Override
            public void dialogCancel() {
                finish();
            }
        }).show();
    }

    public void loadConfigUpdateTime() {
        String url = URLManager.getInstance().getURLForConfigUpdate();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                try {
                    StatusMain parseRoot = appContext.gson.fromJson(response, StatusMain.class);
                    // Only a zero code with a matching stored time skips the config download; a
                    // changed time, a non-zero code, a parse exception or a request error all lead
                    // to loadNetConfig.
                    if (parseRoot.getCode() == 0) {
                        if (SharedPreUtil.getInstance().getConfigUpdateTime().equals(parseRoot.getData())) {
                            control();
                        } else {
                            configUpdateTime = parseRoot.getData();
                            loadNetConfig();
                        }
                    } else {
                        loadNetConfig();
                    }
                } catch (Exception e) {
                    loadNetConfig();
                }
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }

            @Override
            public void errorMsg(String msg) {
                loadNetConfig();
            }
        });
    }

    public void loadNetConfig() {
        String url = URLManager.getInstance().getURLForConfig();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // The response body is DES-encrypted and must be decrypted before Gson can parse
                // it.
                String s = DESUtil.decryptText(response);
                MainClass mc = appContext.gson.fromJson(s, MainClass.class);
                // Calls getCode only to probe for an exception, for example a null mc after a
                // failed parse, so that case is counted as a retry instead of crashing the
                // callback.
                try {
                    String code = mc.getCode();
                } catch (Exception e) {
                    MobclickAgent.onEvent(getApplicationContext(), "configException", StringUtils.getCurrentTimeType(1) + "-getCode-空指针");
                    repeatNet();
                    return;
                }
                String code = mc.getCode();
                if (!code.equals("E00000000")) {
                    MobclickAgent.onEvent(getApplicationContext(), "configException", StringUtils.getCurrentTimeType(1) + "-getCode-返回值异常");
                    repeatNet();
                    return;
                }
                // Copies the config endpoints into URLManager's static fields so later requests
                // use them right away, and then into shared preferences for later launches.
                URLManager.ConfigApi = mc.getData().getContentConfig().getConfigApi();
                URLManager.ApiChange = mc.getData().getContentConfig().getApiChange();
                URLManager.QuanziApiChange = mc.getData().getContentConfig().getQuanziApiChange();
                URLManager.API_FEED_BACK = mc.getData().getContentConfig().getFeedbackUrl();
                URLManager.API_BABY_HEIGHT_WEIGHT = mc.getData().getContentConfig().getBabyHeightWeightApi();

                SharedPreUtil.getInstance().setApiConfig(URLManager.ConfigApi);
                SharedPreUtil.getInstance().saveApiChange(URLManager.ApiChange);
                SharedPreUtil.getInstance().saveQuanziApiChange(URLManager.QuanziApiChange);
                SharedPreUtil.getInstance().saveFeedBack(URLManager.API_FEED_BACK);
                SharedPreUtil.getInstance().setBabyHeightWeightApi(URLManager.API_BABY_HEIGHT_WEIGHT);
                SharedPreUtil.getInstance().setAllConfigJson(appContext.gson.toJson(mc.getData()));
                // Saves the time seen by loadConfigUpdateTime; on the first-launch path it is
                // still the empty default.
                SharedPreUtil.getInstance().setConfigUpdateTime(configUpdateTime);
                SharedPreUtil.getInstance().setAdKaiPingTurnPosition("");

                // Navigation starts before the device upload is sent; the upload callback then
                // runs independently of the screen change.
                control();
                loadUploadDefault();
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }

            @Override
            public void errorMsg(String msg) {
                repeatNet();
            }
        });
    }

    public void getQiNiuJson() {
        // Reached when config loading failed again after a successful Qiniu lookup; defaults are
        // written only if no API host was saved earlier, so a previously good config is kept.
        if (isQiNiu) {
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getApiChange())) {
                defaultUrl();
            }
            control();
            return;
        }
        String url = URLManager.getInstance().getURLFromQiNiu();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                try {
                    ApiQiNiu apiQiNiu = appContext.gson.fromJson(response, ApiQiNiu.class);
                    // Points the next loadNetConfig at the address returned by Qiniu. A parse
                    // failure or request error counts toward repeatQiNiu.
                    URLManager.ConfigApi = apiQiNiu.getApi();
                    repeatCount = 0;
                    isQiNiu = true;
                    loadNetConfig();
                } catch (Exception e) {
                    repeatQiNiu();
                }
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }

            @Override
            public void errorMsg(String msg) {
                repeatQiNiu();
            }
        });
    }

    // Retries the config request up to three times, then falls back to the Qiniu lookup
    public void repeatNet() {
        // Example: the first four failures raise the count to 1, 2, 3 and 4; only the fourth
        // exceeds 3 and switches to the Qiniu path, so at most four config requests are made per
        // round.
        repeatCount++;
        if (repeatCount <= 3) {
            loadNetConfig();
        } else {
            getQiNiuJson();
        }
    }

    /**
     * Allows up to four Qiniu requests in total; after that it falls back the same way
     * getQiNiuJson does once isQiNiu is set.
     */
    public void repeatQiNiu() {
        repeatCountQiNiu++;
        if (repeatCountQiNiu <= 3) {
            getQiNiuJson();
        } else {
            // Defaults replace the saved hosts only when no API host is stored, so a device that
            // once loaded config keeps its earlier values.
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getApiChange())) {
                defaultUrl();
            }
            control();
        }
    }

    public void defaultUrl() {
        SharedPreUtil.getInstance().saveApiChange("https://apis.appservice.example");
        SharedPreUtil.getInstance().saveQuanziApiChange("https://apis.circleservice.example");
        SharedPreUtil.getInstance().saveFeedBack("http://sharenews.appservice.example/news/feedback");
        SharedPreUtil.getInstance().setBabyHeightWeightApi("http://img.imageservice.example");
        // Clears the stored update time so that no stale value is kept alongside the default
        // hosts.
        SharedPreUtil.getInstance().setConfigUpdateTime("");
        // Logs an analytics event so launches that used the default hosts can be counted.
        MobclickAgent.onEvent(getApplicationContext(), "configException", StringUtils.getCurrentTimeType(1) + "域名获取异常-使用默认域名启动app");
    }

    public void loadUploadDefault() {
        String spKey = "deviceDefault";
        String val = SharedPreUtil.getInstance().getValByKeyFromShared(spKey);
        // Returns without a request when a value is already stored under "deviceDefault", so the
        // device report is sent only while that key is empty.
        if (val.length() != 0) return;
        String url = URLManager.getInstance().getURLUpDevice();
        Map<String, String> values = new HashMap<>();
        values.put("device", DeviceManager.getInstance().getDeviceName());
        // Fills the "idfa" key with the local MAC value and "iosversion" with the device version;
        // the request uses these key names as they are.
        values.put("idfa", DeviceManager.getInstance().getLocalMac());
        values.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        values.put("mid", DeviceManager.getInstance().getMID());
        values.put("clientid", DeviceManager.getInstance().getCilentID());
        values.put("version", DeviceManager.getInstance().getAppVersionName());
        values.put("sign", URLManager.getInstance().getRegisterSign());
        // The map is sent as a JSON body. On success, the response's data field is stored with
        // setDefaultId; errors are ignored and nothing is retried.
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(values), new StringCallBack() {
            @Override
            public void getStringData(String response) {
                StatusMain parseRoot = appContext.gson.fromJson(response, StatusMain.class);
                SharedPreUtil.getInstance().setDefaultId(parseRoot.getData());
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }

            @Override
            public void errorMsg(String msg) {
            }
        });
    }

    /**
     * Shared end point of every config path, whether the download succeeded, was skipped or fell
     * back.
     */
    public void control() {
        gotoHomeActivity();
    }

    private void gotoHomeActivity() {
        String token = SharedPreUtil.getInstance().getValByKeyFromShared("token");
        // Restores the persisted token into the static AppContext.TOKEN so requests made later in
        // the process can use it.
        if (!token.equals("")) {
            AppContext.TOKEN = token;
        }
        SharedPreUtil.getInstance().setNotificationStatus("0");
        // A logged-in user needs a server check for the default baby; anyone else goes straight to
        // login.
        if (appContext.isLogin()) {
            loadNetBabyIdDefault();
        } else {
            appContext.startActivity(LoginActivity.class, StartActivity.this, new String[]{"1"});
            // Finishing is delayed by 500 ms after the next activity is started rather than done
            // at once.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    public void loadNetBabyIdDefault() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                int code = encryptionMain.getCode();
                // A non-zero code resets the default baby id to "0" and sends the user back to
                // login.
                if (code != 0) {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                    appContext.startActivity(LoginActivity.class, StartActivity.this, new String[]{"1"});
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    // The data field is encrypted separately from the outer JSON and is decrypted
                    // before it is parsed as SimpleData.
                    String s = DESUtil.decryptText(encryptionMain.getData());
                    SimpleData parseRootSimple = appContext.gson.fromJson(s, SimpleData.class);
                    // A baby id of 0 means no default baby is set, so the user is sent to the baby
                    // list to choose or create one.
                    if (parseRootSimple.getBabyid() == 0) {
                        appContext.startActivity(DiaryBabyListActivity.class, StartActivity.this);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        appContext.startActivity(MainActivity.class, StartActivity.this);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bm) {
            }

            @Override
            public void errorMsg(String msg) {
                // On a network error the default baby id is reset to "0", but the user still goes
                // to MainActivity rather than to login.
                SharedPreUtil.getInstance().setBabyDefaultId("0");
                appContext.startActivity(MainActivity.class, StartActivity.this);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls are paired in onResume and onPause so the analytics library can
        // time the splash screen under this page name.
        MobclickAgent.onPageStart("开屏页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("开屏页");
        MobclickAgent.onPause(this);
    }
}
