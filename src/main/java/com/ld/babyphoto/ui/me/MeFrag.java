/*
 * Builds the "me" tab of the app: a fragment that shows the signed-in user's profile, up to three
 * babies, a grid of tool shortcuts, message count, and settings switches, mostly via routes and
 * dialogs held by AppContext. initData fills the screen once the cover overlay is showing and the
 * fragment is unhidden; each network load goes through VolleyUtils and its callback parses the
 * reply with the shared Gson, decrypts the payload with DESUtil and rebuilds views. EventBus
 * events of type 10 and 50 trigger reloads of the profile and baby list, and this fragment posts a
 * sticky type-12 event carrying the unread total. onResume rechecks the notification prompt state
 * kept in SharedPreUtil.
 */
package com.ld.babyphoto.ui.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.babyphoto.R;
import com.ld.babyphoto.app.AppContext;
import com.ld.babyphoto.app.URLManager;
import com.ld.babyphoto.been.babyList.BabyData;
import com.ld.babyphoto.been.encryption.EncryptionMain;
import com.ld.babyphoto.been.eventBusMessage.MessageEvent;
import com.ld.babyphoto.been.netConfig.Data;
import com.ld.babyphoto.been.tool.homeTool.Datum;
import com.ld.babyphoto.been.tool.homeTool.HomeToolMain;
import com.ld.babyphoto.common.imageLoad.ImageLoadGlide;
import com.ld.babyphoto.common.share.Share;
import com.ld.babyphoto.ui.baby.BabyInviteCodeActivity;
import com.ld.babyphoto.ui.baby.BabyInviteRelativeActivity;
import com.ld.babyphoto.ui.baby.DiaryBabyListActivity;
import com.ld.babyphoto.ui.baby.DiaryCreateAndEditBabyActivity;
import com.ld.babyphoto.ui.discovery.DiscoveryActivity;
import com.ld.babyphoto.ui.me.meInfo.MeUserInfoActivity;
import com.ld.babyphoto.ui.me.meInfo.ReplaceBindPhoneActivity;
import com.ld.babyphoto.ui.message.MsgListActivity;
import com.ld.babyphoto.ui.tool.ToolEatAndDoActivity;
import com.ld.babyphoto.ui.web.WebCommonActivity;
import com.ld.babyphoto.ui.web.WebFeedBackActivity;
import com.ld.babyphoto.ui.wiki.WikiActivity;
import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;
import com.ld.babyphoto.volley.StringCallBack;
import com.ld.babyphoto.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.swip.zyswitch.OnSelectListener;
import com.swip.zyswitch.ZySwitch2;
import com.umeng.analytics.MobclickAgent;
import com.zy.dialog.ZyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFrag extends Fragment {
	
	@BindView(R.id.autoPlaySwitch)
	ZySwitch2 autoPlaySwitch;
	@BindView(R.id.meSetView)
	TextView meSetView;
	@BindView(R.id.headImage)
	ImageView headImage;
	@BindView(R.id.headImageLinear)
	LinearLayout headImageLinear;
	@BindView(R.id.nameText)
	TextView nameText;
	@BindView(R.id.statusText)
	TextView statusText;
	@BindView(R.id.userHintText)
	TextView userHintText;
	@BindView(R.id.userInfoLinear)
	LinearLayout userInfoLinear;
	@BindView(R.id.spaceText)
	TextView spaceText;
	@BindView(R.id.msgCountText)
	TextView msgCountText;
	@BindView(R.id.appDescText)
	TextView appDescText;
	@BindView(R.id.meAppVersionText)
	TextView meAppVersionText;
	@BindView(R.id.bindPhoneRel)
	RelativeLayout bindPhoneRel;
	@BindView(R.id.meBabyLinear)
	LinearLayout meBabyLinear;
	@BindView(R.id.meToolLinear)
	LinearLayout meToolLinear;
	@BindView(R.id.bindPhoneCloseImage)
	ImageView bindPhoneCloseImage;
	@BindView(R.id.notificationSwitch)
	ZySwitch2 notificationSwitch;
	@BindView(R.id.coverLinear)
	LinearLayout coverLinear;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;

	/**
	 * Root view inflated in onCreateView; kept so the bound views stay attached to one layout.
	 */
	private View view;
	/**
	 * Application object cast to AppContext in onCreate; it supplies login state, the token,
	 * config, Gson and the navigation helpers used throughout.
	 */
	private AppContext appContext;
	/**
	 * Host activity captured in onAttach, used as the context for inflation, dialogs, Handler
	 * runnables and navigation.
	 */
	protected Activity mActivity;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Cast assumes the fragment is always attached to an Activity; any other Context type
		// would throw ClassCastException here.
		mActivity = (Activity) context;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is already non-null in onCreate because onAttach has run, so the
		// application cast happens before any view work.
		appContext = (AppContext) getActivity().getApplication();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.me_frag, container, false);
		ButterKnife.bind(this, view);
		
		//接收刷新用户信息、宝宝列表的事件
		EventBus.getDefault().register(this);
		
		// Sizes the spacer view to the status bar height so the header content sits below a
		// translucent status bar.
		spaceText.getLayoutParams().height = JUtils.getStatusBarHeight();
		
		return view;
	}
	
	/**
	 * Triggers the first data load when the tab becomes visible. Because initData hides
	 * coverLinear after 500 ms, the visibility test makes this load happen only while the cover is
	 * still up; later show/hide toggles skip it.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(coverLinear.getVisibility()==View.VISIBLE){
			if(!hidden){
				initData();
			}
		}
	}
	
	/**
	 * Sets up the refresh layout, fades out the cover after a short delay, starts the profile,
	 * tool and baby loads, and applies config text and switch state. Listeners are attached last
	 * so selectFalse on the auto-play switch runs before onSelectListener is set.
	 */
	public void initData() {
		//初始化刷新控件
		smartRefreshLayout.setRefreshHeader(new FalsifyHeader(mActivity));
		smartRefreshLayout.setRefreshFooter(new FalsifyFooter(mActivity));
		
		// The 500 ms delay lets the first network results arrive before the cover fades; the view
		// is set GONE right after startAnimation so the fade plays on a view already leaving
		// layout.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.bg_alpha_out);
				coverLinear.startAnimation(anim);
				coverLinear.setVisibility(View.GONE);
			}
		},500);
		
		refreshUserInfo();
		loadNetHeadTool();
		loadNetBabyList();
		Data csb = appContext.getAppConfig();
		if(csb!=null){
			// Falls back to the bundled appDesc string when the config's description is empty;
			// assumes getContentConfig() and getAppDesc() are non-null whenever the config exists.
			appDescText.setText(csb.getContentConfig().getAppDesc().length()==0?mActivity.getString(R.string.appDesc): csb.getContentConfig().getAppDesc());
		}
		meAppVersionText.setText(JUtils.getAppVersionName());
		
		//默认开启自动播放
		if(SharedPreUtil.getInstance().getAutoPlayVideo().equals("0")){
			autoPlaySwitch.selectFalse();
		}
		notificationSwitch.setOnListener(onSelectListener);
		autoPlaySwitch.setOnListener(onSelectListener);
	}
	
	/**
	 * Single ButterKnife handler for every listed view id. Most entries are gated on
	 * appContext.isLogin(), falling back to goToLogin; config-driven entries do nothing when
	 * getAppConfig() returns null.
	 */
	@OnClick({R.id.meBabyView, R.id.meHelpView, R.id.meStar, R.id.meRecommendView, R.id.meCouponsView, R.id.meInviteCodeLinear, R.id.mePolicyView, R.id.meShopView, R.id.meAddBabyLinear, R.id.meFeedBackView, R.id.meClearBufferView, R.id.messageLinear, R.id.meWikiView, R.id.meZhuxiaoView, R.id.goToStoreView, R.id.headImageLinear, R.id.shareVipLinear, R.id.bindPhoneCloseImage, R.id.bindPhoneRel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.meAddBabyLinear:
				if(appContext.isLogin()){
					appContext.startActivity(DiaryCreateAndEditBabyActivity.class,mActivity,"0");
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			// Closing the bind-phone banner only hides it for this view; the next show() call
			// makes it visible again if the phone is still empty.
			case R.id.bindPhoneCloseImage:
				bindPhoneRel.setVisibility(View.GONE);
				break;
			case R.id.bindPhoneRel:
				bindPhoneRel.setVisibility(View.GONE);
				appContext.startActivity(ReplaceBindPhoneActivity.class,mActivity);
				break;
			case R.id.shareVipLinear:
				if(appContext.isLogin()){
					appContext.startActivity(BabyInviteRelativeActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			case R.id.meStar:
			case R.id.goToStoreView:
				// Opens the package's store page via the market scheme; with no store app
				// installed startActivity throws and a toast is shown instead.
				Uri uri2 = Uri.parse("market://details?id=" + "com.ld.babyphoto");
				Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					getContext().startActivity(intent2);
				} catch (Exception e) {
					Toast.makeText(getContext(), "无法找到App store", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.headImageLinear:
				if(appContext.isLogin()){
					appContext.startActivity(MeUserInfoActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			case R.id.messageLinear:
				if(appContext.isLogin()){
					appContext.startActivity(MsgListActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			case R.id.meWikiView:
				if(appContext.isLogin()){
					appContext.startActivity(WikiActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			case R.id.meBabyView:
				if(appContext.isLogin()){
					appContext.startActivity(DiaryBabyListActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			case R.id.meZhuxiaoView:
				getPopZhuxiao();
				break;
			//清除缓存
			case R.id.meClearBufferView:
				// Only Glide's in-memory cache is cleared, and clearMemory must be called on the
				// main thread, which holds for a click handler.
				Glide.get(mActivity).clearMemory();
				JUtils.Toast("清除缓存完成");
				break;
			//意见反馈
			case R.id.meFeedBackView:
				// The feedback URL gets the current token appended as the userid query parameter,
				// so an empty token yields "&userid=" with no value.
				appContext.startActivity(WebFeedBackActivity.class,getContext(),"意见反馈",URLManager.getInstance().getURLFeedBack() + "&userid=" + AppContext.TOKEN);
				MobclickAgent.onEvent(getContext(), "meFeesBack");
				break;
			case R.id.meHelpView:
				getPopWin();
				break;
			case R.id.meInviteCodeLinear:
				if(appContext.isLogin()){
					appContext.startActivity(BabyInviteCodeActivity.class,mActivity);
				}else{
					appContext.goToLogin(mActivity);
				}
				break;
			//商城
			case R.id.meShopView:
				Data csb = appContext.getAppConfig();
				if(csb!=null){
					appContext.jumpBc(mActivity, csb.getContentConfig().getBabyShopUrl(),"商城");
				}
				break;
			case R.id.meCouponsView:
				csb = appContext.getAppConfig();
				if(csb!=null){
					appContext.jumpBc(mActivity, csb.getContentConfig().getBabyCouponsUrl(),"优惠券");
				}
				break;
			//隐私政策
			case R.id.mePolicyView:
				csb = appContext.getAppConfig();
				if(csb!=null){
					appContext.startActivity(WebFeedBackActivity.class,getContext(),"隐私政策",csb.getContentConfig().getPolicyUrl());
				}
				break;
			case R.id.meRecommendView:
				Share.getInstance().setDefaultData(mActivity,appContext);
				Share.getInstance().setHiddenJubao();
				// msgCountText is used only as the anchor view for showing the share popup.
				Share.getInstance().getPopupWindow(msgCountText);
				break;
		}
	}
	
	/**
	 * Chooses the logged-out or logged-in header. An empty TOKEN shows the default avatar and the
	 * login hint; otherwise the info block is shown and loadNetUserInfo fills it asynchronously.
	 */
	public void refreshUserInfo() {
		if(AppContext.TOKEN.equals("")){
			ImageLoadGlide.loadImageDrawable(R.drawable.baby_sex_man,headImage);
			userHintText.setVisibility(View.VISIBLE);
			userInfoLinear.setVisibility(View.GONE);
		}else{
			userHintText.setVisibility(View.GONE);
			userInfoLinear.setVisibility(View.VISIBLE);
			loadNetUserInfo();
		}
	}
	
	/**
	 * Fetches the user profile for the current token; errors are ignored, so the header keeps
	 * whatever it last showed.
	 */
	public void loadNetUserInfo(){
		String myurl = URLManager.getInstance().getURLUserInfo(AppContext.TOKEN);
		VolleyUtils.getInstance().okGetRequestMethod(myurl, new StringCallBack() {
			@Override
			public void errorMsg(String error) {}
			
			@Override
			public void getStringData(String s) {
				show(s);
			}
			
			@Override
			public void getBimtapData(Bitmap bitmap) {}
		});
	}
	
	/**
	 * Parses the envelope, returns on any non-zero code, then decrypts the data field and binds
	 * avatar, nickname and marks. The bind-phone banner is shown whenever the decrypted phone is
	 * empty and hidden once a phone exists.
	 */
	public void show(String str){
		EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
		if(encryptionMain.getCode()!=0){
			return;
		}
		// The envelope's data field is DES-encrypted text; it must be decrypted before the second
		// Gson pass into the user info model.
		String dataStr = DESUtil.decryptText(encryptionMain.getData());
		com.ld.babyphoto.been.user.userInfo.Data data = appContext.gson.fromJson(dataStr, com.ld.babyphoto.been.user.userInfo.Data.class);
		ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(data.getLogo()),headImage);
		nameText.setText(data.getNickname());
		statusText.setText(data.getMarks());
		
		//未绑定手机的情况下
		if(StringUtils.isEmpty(data.getPhone())){
			bindPhoneRel.setVisibility(View.VISIBLE);
		}else{
			if(bindPhoneRel.getVisibility()==View.VISIBLE){
				bindPhoneRel.setVisibility(View.GONE);
			}
		}
	}
	
	//消息数量
	public void loadNetMsgTotalMsg(){
		// Loads the unread message total when logged in. On success the badge hides for 0 and
		// shows StringUtils.getMaxInt(total) otherwise; a non-zero code hides it. Either way a
		// sticky MessageEvent of type 12 is posted with the count (0 on failure), so subscribers
		// registering later still receive the latest value.
		if(!appContext.isLogin()){
			return;
		}else{
			String myurl = URLManager.getInstance().getURLMsgTotalCount(appContext.getToken());
			VolleyUtils.getInstance().okGetRequestMethod(myurl, new StringCallBack() {
				@Override
				public void errorMsg(String error) {}
				
				@Override
				public void getStringData(String s) {
					EncryptionMain encryptionMain = appContext.gson.fromJson(s, EncryptionMain.class);
					if(encryptionMain.getCode()==0){
						String dataStr = DESUtil.decryptText(encryptionMain.getData());
						com.ld.babyphoto.been.message.messageCount.Data data = appContext.gson.fromJson(dataStr, com.ld.babyphoto.been.message.messageCount.Data.class);
						
						if(data.getTotalCount() == 0){
							msgCountText.setVisibility(View.GONE);
						}else{
							msgCountText.setVisibility(View.VISIBLE);
							msgCountText.setText(StringUtils.getMaxInt(data.getTotalCount()));
						}
						EventBus.getDefault().postSticky(new MessageEvent(12, null, data.getTotalCount()));
					}else{
						msgCountText.setVisibility(View.GONE);
						EventBus.getDefault().postSticky(new MessageEvent(12, null, 0));
					}
				}
				
				@Override
				public void getBimtapData(Bitmap bitmap) {}
			});
		}
		
	}
	
	//刷新宝宝列表
	public void loadNetBabyList(){
		// Reloads the baby list when logged in; called from initData and from the type-50 event.
		// Network errors are ignored and leave the current rows in place.
		if(!appContext.isLogin()){
			return;
		}else{
			String myurl = URLManager.getInstance().getURLDiaryBabyList(appContext.getToken());
			VolleyUtils.getInstance().okGetRequestMethod(myurl, new StringCallBack() {
				@Override
				public void errorMsg(String error) {}
				
				@Override
				public void getStringData(String s) {
					showDiaryBabyList(s);
				}
				
				@Override
				public void getBimtapData(Bitmap bitmap) {}
			});
		}
	}
	
	/**
	 * Rebuilds the baby rows. A non-zero code just clears the list. Babies flagged isdefault == 1
	 * are gathered first; with none, the baby list screen is opened after 500 ms and nothing is
	 * drawn. Otherwise the first default baby is followed by other babies in server order until
	 * three rows exist.
	 */
	public void showDiaryBabyList(String str){
		EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
		if(encryptionMain.getCode()!=0){
			meBabyLinear.removeAllViews();
			return;
		}
		String dataStr = DESUtil.decryptText(encryptionMain.getData());
		// The decrypted data is a JSON array, so a TypeToken supplies the generic
		// ArrayList<BabyData> type to Gson.
		ArrayList<BabyData> datas = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList<BabyData>>() {}.getType());
		meBabyLinear.removeAllViews();
		
		ArrayList<BabyData> dates2 = new ArrayList<>();
		for(BabyData bd:datas){
			if(bd.getIsdefault() == 1){
				dates2.add(bd);
			}
		}
		
		if(dates2.size() == 0){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					appContext.startActivity(DiaryBabyListActivity.class,mActivity);
				}
			},500);
			return;
		}
		
		// Example: datas [A(default), B, C, D] gives dates2 [A]; A is skipped by identity, B and C
		// are added, and the size check stops at 3, so rows show A, B, C. Only dates2.get(0) is
		// skipped, so any other default baby already in dates2 can be added a second time.
		for(BabyData bd:datas){
			if(bd == dates2.get(0)){
				continue;
			}
			dates2.add(bd);
			if(dates2.size() >= 3){
				break;
			}
		}
		
		for(BabyData bd:dates2){
			View v = View.inflate(mActivity, R.layout.me_baby_item, null);
			meBabyLinear.addView(v);
			LinearLayout rootLinear = (LinearLayout) v.findViewById(R.id.rootLinear);
			ImageView imageView = (ImageView) v.findViewById(R.id.headImage);
			TextView nameText = (TextView) v.findViewById(R.id.nameText);
			ImageView sexImage = (ImageView) v.findViewById(R.id.sexImage);
			TextView constellationText = (TextView) v.findViewById(R.id.constellationText);
			TextView descText = (TextView) v.findViewById(R.id.descText);
			TextView defaultBabyText = (TextView) v.findViewById(R.id.defaultBabyText);
			
			ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(bd.getPic()),imageView);
			nameText.setText(bd.getName());
			constellationText.setText(bd.getConstellation());
			descText.setText(bd.getFbirthday());
			// Sex code stored in the tag: 1 for "男宝", 2 for "女宝", 0 otherwise, in which case the
			// sex icon is hidden.
			int fsex = 0;
			if(bd.getIsdefault() == 1){
				defaultBabyText.setVisibility(View.VISIBLE);
			}
			
			if(("男宝").equals(bd.getFsex())){
				fsex = 1;
				sexImage.setImageDrawable(getResources().getDrawable(R.drawable.me_sex_man));
			}else if(("女宝").equals(bd.getFsex())){
				fsex = 2;
				sexImage.setImageDrawable(getResources().getDrawable(R.drawable.me_sex_woman));
			}else{
				sexImage.setVisibility(View.GONE);
			}
			//0是添加一个宝宝，1是修改一个宝宝，id.id_temp1是宝宝id
			//pic，姓名，生日，星座，身高体重，性别，详细内容，follow
			rootLinear.setTag(1);
			// The row carries everything the edit screen needs as keyed tags; the plain tag 1
			// selects edit mode (0 would mean add), and null height or weight is stored as 0 so
			// tagStr yields "0".
			rootLinear.setTag(R.id.id_temp1, bd.getId());
			rootLinear.setTag(R.id.id_temp2, bd.getPic());
			rootLinear.setTag(R.id.id_temp3, bd.getName());
			rootLinear.setTag(R.id.id_temp4, bd.getFbirthday());
			rootLinear.setTag(R.id.id_temp5, bd.getConstellation());
			rootLinear.setTag(R.id.id_temp6, bd.getHeight()==null?0:bd.getHeight());
			rootLinear.setTag(R.id.id_temp7, bd.getWeight()==null?0:bd.getWeight());
			rootLinear.setTag(R.id.id_temp8, fsex);
			rootLinear.setTag(R.id.id_temp9, bd.getBrief());
			rootLinear.setTag(R.id.id_temp10, bd.getFollow());
			
			rootLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// A follow value of "1" blocks editing with a toast; otherwise all tags are
					// converted to strings in the fixed order the edit activity expects.
					if("1".equals(tagStr(v.getTag(R.id.id_temp10)))){
						JUtils.Toast("关注的宝宝不可编辑");
						return;
					}
					//0是添加一个宝宝，1是修改一个宝宝，id.id_temp1是宝宝id
					//pic，姓名，生日，星座，身高体重，性别，brief
					appContext.startActivity(DiaryCreateAndEditBabyActivity.class,mActivity,tagStr(v.getTag())
							,tagStr(v.getTag(R.id.id_temp1)),tagStr(v.getTag(R.id.id_temp2))
							,tagStr(v.getTag(R.id.id_temp3)),tagStr(v.getTag(R.id.id_temp4))
							,tagStr(v.getTag(R.id.id_temp5)),tagStr(v.getTag(R.id.id_temp6))
							,tagStr(v.getTag(R.id.id_temp7)),tagStr(v.getTag(R.id.id_temp8))
							,tagStr(v.getTag(R.id.id_temp9)));
				}
			});
		}
	}
	
	/**
	 * Converts a tag to a string, returning "" for a missing tag so the activity extras are never
	 * null.
	 */
	private static String tagStr(Object o){
		return o == null ? "" : o.toString();
	}
	
	//刷新小工具
	public void loadNetHeadTool(){
		// Requests the tool list with type "2" through the cached GET variant, so a stored reply
		// can populate the grid; errors are ignored.
		String myurl = URLManager.getInstance().getUrlToolList("2");
		VolleyUtils.getInstance().okGetRequestMethodCache(myurl, new StringCallBack() {
			@Override
			public void errorMsg(String error) {}
			
			@Override
			public void getStringData(String s) {
				showTool(s);
			}
			
			@Override
			public void getBimtapData(Bitmap bitmap) {}
		});
	}
	
	/**
	 * The whole reply is decrypted before parsing, unlike the envelope replies above; a parse
	 * failure leaves homeToolMain null and returns quietly. Only code "E00000000" is accepted, and
	 * the grid is cleared before the empty check so an empty list leaves no old tools.
	 */
	public void showTool(String s){
		s = DESUtil.decryptText(s);
		HomeToolMain homeToolMain = null;
		try{
			homeToolMain = appContext.gson.fromJson(s, HomeToolMain.class);
		}catch(Exception e){
		
		}
		if(homeToolMain == null||!homeToolMain.getCode().equals("E00000000")){
			return;
		}
		final List<Datum> datas = homeToolMain.getData();
		meToolLinear.removeAllViews();
		
		if(datas == null || datas.size()==0){
			return;
		}
		
		//每行5个，每个工具的宽高
		int hang = JUtils.getScreenWidth()/5;
		int mhs = (int) Math.ceil((double)datas.size()/5);
		for(int i = 0;i<mhs;i++){
			LinearLayout linear = new LinearLayout(mActivity);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			linear.setBackgroundColor(getResources().getColor(R.color.white));
			// Only the last row gets the 10 dp bottom padding and margin, closing off the white
			// block below the grid.
			if(i == (mhs - 1)){
				linear.setPadding(0, 0, 0, JUtils.dip2px(10));
				LinearLayout.LayoutParams cansu = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				cansu.setMargins(0, 0, 0, JUtils.dip2px(10));
				linear.setLayoutParams(cansu);
			}
			meToolLinear.addView(linear);
			//当前行有几个
			int hsum = StringUtils.getCurHNum(datas.size(),5,mhs,i);
			for(int j = 0;j<hsum;j++){
				RelativeLayout rootLinear = (RelativeLayout) View.inflate(mActivity, R.layout.home_tool_item, null);
				linear.addView(rootLinear);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(hang, hang);
				rootLinear.setLayoutParams(p);
				
				LinearLayout imageLinear = (LinearLayout) rootLinear.findViewById(R.id.imageLinear);
				// The icon holder is the cell minus 40 dp on each axis and centered, e.g. 216 px
				// minus 40 dp worth of pixels.
				RelativeLayout.LayoutParams mye = new RelativeLayout.LayoutParams(hang-JUtils.dip2px(40), hang-JUtils.dip2px(40));
				mye.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				imageLinear.setLayoutParams(mye);
				
				ImageView imageView = (ImageView) rootLinear.findViewById(R.id.tool_image);
				TextView nameView = (TextView) rootLinear.findViewById(R.id.tool_text);
				int id = i * 5 + j;
				nameView.setText(datas.get(id).getName());
				ImageLoadGlide.loadCircleImage2(datas.get(id).getIcon(),imageView);
				rootLinear.setTag(datas.get(id).getType());
				rootLinear.setTag(R.id.id_temp, datas.get(id).getName());
				rootLinear.setTag(R.id.id_temp2, datas.get(id).getUrl());
				rootLinear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// The plain tag holds the tool's type; parseInt throws if it is not
						// numeric. Type 2 routes by substrings of the name, 3 opens the URL in the
						// in-app web view, 7 sends the URL-decoded link to an external ACTION_VIEW
						// handler, and other values do nothing.
						int type = Integer.parseInt(v.getTag().toString());
						switch (type){
							case 0:
								Toast.makeText(mActivity, "功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
								break;
							case 1:
								Toast.makeText(mActivity, "功能开发中，敬请期待", Toast.LENGTH_SHORT).show();
								break;
							case 2:
								String str = v.getTag(R.id.id_temp).toString();
								if(str.contains("更多")){
									appContext.startActivity(DiscoveryActivity.class,mActivity);
								}else if(str.contains("能吃")){
									appContext.startActivity(ToolEatAndDoActivity.class,mActivity,1,"1");
								}else if(str.contains("能做")){
									appContext.startActivity(ToolEatAndDoActivity.class,mActivity,1,"2");
								}
								MobclickAgent.onEvent(mActivity, "homeTool",str);
								break;
							case 3:
								appContext.startActivity(WebCommonActivity.class,mActivity,v.getTag(R.id.id_temp).toString(),v.getTag(R.id.id_temp2).toString());
								MobclickAgent.onEvent(mActivity, "homeTool",v.getTag(R.id.id_temp).toString());
								break;
							case 7:
								Intent intent = new Intent();
								intent.setData(Uri.parse(StringUtils.getURLDecoder(v.getTag(R.id.id_temp2).toString())));
								intent.setAction(Intent.ACTION_VIEW);
								try {
									mActivity.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(mActivity, "无法打开该链接", Toast.LENGTH_SHORT).show();
								}
								break;
						}
					}
				});
			}
		}
	}
	
	/**
	 * Holds the logout confirmation popup while it is open; null means closed, which is what
	 * getPopZhuxiao tests to decide between opening and closing.
	 */
	private PopupWindow popupzhuxiaoWindow;
	/**
	 * Toggles the full-screen logout popup: a call while it is open dismisses it and returns.
	 * Touching the backdrop or any dismiss path nulls the field, so the next call opens a fresh
	 * popup.
	 */
	protected void getPopZhuxiao() {
		if (popupzhuxiaoWindow != null) {
			popupzhuxiaoWindow.dismiss();
			popupzhuxiaoWindow = null;
			return;
		}
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_me_zhuxiao, null);
		popupzhuxiaoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupzhuxiaoWindow.setAnimationStyle(R.style.AnimationPop2);
		// headImage is only a window token anchor; NO_GRAVITY at 0,0 with MATCH_PARENT size covers
		// the whole window.
		popupzhuxiaoWindow.showAtLocation(headImage, Gravity.NO_GRAVITY, 0, 0);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupzhuxiaoWindow != null && popupzhuxiaoWindow.isShowing()) {
					popupzhuxiaoWindow.dismiss();
					popupzhuxiaoWindow = null;
				}
				// Returning false lets the touch continue to child views, so taps on the popup
				// buttons still reach their click listeners after the dismiss.
				return false;
			}
		});
		
		popupzhuxiaoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (popupzhuxiaoWindow != null) {
					popupzhuxiaoWindow.dismiss();
					popupzhuxiaoWindow = null;
				}
			}
		});
		TextView zhuxiaoText = view.findViewById(R.id.zhuxiaoText);
		TextView btnZhuxiaoOK = view.findViewById(R.id.btnzhuxiaoOK);
		Data c = appContext.getAppConfig();
		btnZhuxiaoOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the popup first, then clears the in-memory token and the stored token and
				// password before routing to login.
				getPopZhuxiao();
				AppContext.TOKEN = "";
				SharedPreUtil.getInstance().saveToSharedSmall("token","");
				SharedPreUtil.getInstance().saveToSharedSmall("loginPw","");
				appContext.goToLogin(mActivity);
			}
		});
	}
	
	/**
	 * Holds the help popup while open; same open/close toggle contract as popupzhuxiaoWindow.
	 */
	private PopupWindow popupWindow;
	/**
	 * Toggles the full-screen help popup; its text comes from the config's help word when both
	 * config and content config exist, else the layout's default text stays.
	 */
	protected void getPopWin() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
			return;
		}
		View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_me_help, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationPop2);
		popupWindow.showAtLocation(headImage, Gravity.NO_GRAVITY, 0, 0);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow = null;
				}
			}
		});
		TextView helpText = view.findViewById(R.id.helpText);
		TextView btnOK = view.findViewById(R.id.btnOK);
		Data c = appContext.getAppConfig();
		if(c!=null&&c.getContentConfig()!=null){
			helpText.setText(c.getContentConfig().getHelpWord());
		}
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPopWin();
			}
		});
	}
	
	/**
	 * Shared listener for both switches, dispatched by view id. The notification switch never
	 * changes the system setting itself: it asks via a dialog, sends the user to settings, and on
	 * "cancel" reverts the switch to its previous state.
	 */
	private OnSelectListener onSelectListener = new OnSelectListener() {
		@RequiresApi(api = Build.VERSION_CODES.KITKAT)
		@Override
		public void getSwitchStatus(boolean isCheck, View view) {
			switch (view.getId()) {
				case R.id.notificationSwitch:
					if(((ZySwitch2)view).getIsSelect()){
						if(AppContext.isNotificationEnabled(mActivity)){
						}else{
							new ZyDialog(mActivity, "开启通知权限?", "跳转到设置界面", "确定", "取消", new ZyDialog.OnClickListener() {
								@Override
								public void onYesClick() {
									// Storing "2" marks that the user was sent to settings;
									// checkNotification then re-reads the real permission state on
									// the next resume.
									SharedPreUtil.getInstance().setNotificationStatus("2");
									appContext.toNotificationSetting(mActivity);
								}
								
								@Override
								public void onNoClick() {
									((ZySwitch2)view).selectFalse();
								}
							}).showDialog();
						}
					}else{
						new ZyDialog(mActivity, "关闭通知会无法收到推送消息，您确定关闭吗?", "跳转到设置界面", "确定", "取消", new ZyDialog.OnClickListener() {
							@Override
							public void onYesClick() {
								SharedPreUtil.getInstance().setNotificationStatus("2");
								appContext.toNotificationSetting(mActivity);
							}
							
							@Override
							public void onNoClick() {
								((ZySwitch2)view).selectTrue();
							}
						}).showDialog();
					}
					break;
				case R.id.autoPlaySwitch:
					// Persists the auto-play choice as "1" or "0", the same values initData reads
					// back.
					if(isCheck){
						SharedPreUtil.getInstance().setAutoPlayVideo("1");
					}else{
						SharedPreUtil.getInstance().setAutoPlayVideo("0");
					}
					break;
			}
		}
	};
	
	/**
	 * 提示用户打开通知权限
	 */
	public void checkNotification() {
		// Runs on each resume. An empty stored status means the first-hint dialog has never been
		// shown; both checks read the value now, while the writes happen 500 ms later, so an empty
		// status triggers only the first branch on this pass.
		if(StringUtils.isEmpty(SharedPreUtil.getInstance().getNotificationStatus())){
			new Handler().postDelayed(new Runnable() {
				@RequiresApi(api = Build.VERSION_CODES.KITKAT)
				@Override
				public void run() {
					SharedPreUtil.getInstance().setNotificationStatus("1");
					showFirstHintNotification();
				}
			},500);
		}
		
		// Status "0" or "2" means the permission may have changed outside the app, so the switch
		// is resynced to the actual system state and the status reset to "1".
		if(("0").equals(SharedPreUtil.getInstance().getNotificationStatus())
				||("2").equals(SharedPreUtil.getInstance().getNotificationStatus())){
			new Handler().postDelayed(new Runnable() {
				@RequiresApi(api = Build.VERSION_CODES.KITKAT)
				@Override
				public void run() {
					SharedPreUtil.getInstance().setNotificationStatus("1");
					setNotificationSwitchStatus(AppContext.isNotificationEnabled(mActivity));
				}
			},500);
		}
	}
	
	/**
	 * 设置通知开关按钮状态
	 */
	public void setNotificationSwitchStatus(boolean isOpen){
		// Only calls selectTrue/selectFalse when the state differs, avoiding redundant toggles on
		// every resume.
		if(isOpen){
			if(!notificationSwitch.getIsSelect()){
				notificationSwitch.selectTrue();
			}
		}else{
			if(notificationSwitch.getIsSelect()){
				notificationSwitch.selectFalse();
			}
		}
	}
	
	/**
	 * 检查用户打开通知
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public void showFirstHintNotification() {
		// If notifications are off, offers to open settings and records "2" when accepted;
		// declining leaves the status "1", so the hint is not shown again. If they are on, the
		// switch is just turned on.
		if(!AppContext.isNotificationEnabled(mActivity)){
			new ZyDialog(mActivity, "检测到没有开启通知权限，您将无法收到通知消息", "跳转到设置界面", "确定", "取消", new ZyDialog.OnClickListener() {
				@Override
				public void onYesClick() {
					SharedPreUtil.getInstance().setNotificationStatus("2");
					appContext.toNotificationSetting(mActivity);
				}
				
				@Override
				public void onNoClick() {
				}
			}).showDialog();
		}else{
			setNotificationSwitchStatus(true);
		}
	}
	
	/**
	 * Resume is where notification state is resynced after returning from system settings, and
	 * where the unread count is refreshed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		checkNotification();
		loadNetMsgTotalMsg();
	}
	
	/**
	 * Delivered on the main thread, so the handlers can touch views directly; type 10 reloads the
	 * header after login and type 50 reloads the baby rows, other types are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent message) {
		switch (message.getType()) {
			case 10://login
				refreshUserInfo();
				break;
			case 50://刷新宝宝列表
				loadNetBabyList();
				break;
		}
	}
	
	/**
	 * Unregisters in onDestroy, not onDestroyView, to match the register in onCreateView; the
	 * isRegistered check keeps the call harmless if registration never happened.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
}
