/*
 * Wraps one private SharedPreferences file named "user" as a string key-value store for login,
 * baby, cycle, shop, overlay and draft-upload state. Nearly every setter forwards to
 * saveToSharedSmall, which writes one string and commits at once, and every getter forwards to
 * getValByKeyFromShared, which returns "" for a key never written. All instances share one static
 * Context, so setContext or the Context constructor must run before any read or write. A few
 * values change on the way in: ints become text, dates are formatted by StringUtils, the password
 * is hashed, and one counter is read, incremented and written back.
 */
package com.ld.babyphoto.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SharedPreUtil {
    /**
     * Holds the instance built on the first getInstance call; several setters route through it,
     * but because context is static it reads and writes the same file as any other instance.
     */
    public static SharedPreUtil sharedPreUtil;
    /**
     * Static, so the last Context given to setContext or the Context constructor is used by every
     * instance, the singleton included; while it is null, any read or write throws
     * NullPointerException at getSharedPreferences.
     */
    private static Context context;

    /**
     * The first null test skips the lock once the instance exists, and the second test inside the
     * class lock stops a thread that waited on the lock from building another one. The instance
     * comes from the no-argument constructor, so it depends on the static context being set
     * elsewhere.
     */
    public static SharedPreUtil getInstance() {
        if (sharedPreUtil == null) {
            synchronized (SharedPreUtil.class) {
                if (sharedPreUtil == null) {
                    sharedPreUtil = new SharedPreUtil();
                }
            }
            return sharedPreUtil;
        }
        return sharedPreUtil;
    }

    /**
     * Replaces the static context, which changes the file source for every existing instance, not
     * only this one.
     */
    public SharedPreUtil(Context context) {
        SharedPreUtil.context = context;
    }

    /**
     * Leaves the static context as it is; getInstance uses this constructor.
     */
    public SharedPreUtil() {

    }

    /**
     * Same effect as the Context constructor, but for an instance already built, such as the one
     * returned by getInstance.
     */
    public void setContext(Context context) {
        SharedPreUtil.context = context;
    }

    /**
     * 保存到 shared
     */
    public void saveToShared(List<Map<String, String>> userdata) {
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        if (userdata != null && !userdata.isEmpty()) {
            // Only the first map of the list is written and later maps are ignored.
            for (Map.Entry<String, String> entry : userdata.get(0).entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                // Entries with a null key or value are skipped, so a map {a=1, b=null} stores only
                // a.
                if (key != null && val != null) {
                    editor.putString(key, val);
                }
            }
        }
        // Reached even for a null or empty list, in which case nothing is pending and the file
        // stays as it was; commit writes synchronously and its boolean result is not checked.
        editor.commit();
    }

    /**
     * 保存到 shared 单个值
     */
    public void saveToSharedSmall(String key, String val) {
        // Opens a new editor and commits per call, so saving several keys this way costs one
        // synchronous write each.
        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * 从 shared 读取单个值，不存在时返回空串
     */
    public String getValByKeyFromShared(String key) {
        // The "" default makes an absent key look the same as a key stored as an empty string.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 默认设备id
     */
    public void setDefaultId(String val) {
        saveToSharedSmall("deviceDefault", val);
    }


    public String getDefaultId() {
        return getValByKeyFromShared("deviceDefault");
    }


    /**
     * token，设置和获取
     */
    public void setToken(String val) {
        // Goes through the singleton instead of this instance; since the context is static and the
        // file name is fixed, the stored result matches a direct saveToSharedSmall call.
        SharedPreUtil.getInstance().saveToSharedSmall("token", val);
    }

    public String getToken() {
        return getValByKeyFromShared("token");
    }

    public void setPhone(String val) {
        // Routed through the singleton like setToken.
        SharedPreUtil.getInstance().saveToSharedSmall("loginPhone", val);
    }

    public String getLoginPhone() {
        return getValByKeyFromShared("loginPhone");
    }

    /**
     * Only a SHA-256 digest of the password is kept, so the preferences file never holds it in
     * plain text.
     */
    public void setPw(String val) {
        try {
            // The text is encoded as UTF-8, hashed with SHA-256 and Base64-encoded without line
            // breaks, so any input becomes a 44-character string from 32 digest bytes; getLoginPw
            // returns this digest, not the entered text.
            val = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(val.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null val, stores "", which
            // getLoginPw then cannot tell apart from a password never set.
            val = "";
        }
        SharedPreUtil.getInstance().saveToSharedSmall("loginPw", val);
    }

    public String getLoginPw() {
        return getValByKeyFromShared("loginPw");
    }

    public void setUsid(String val) {
        // Routed through the singleton like setToken.
        SharedPreUtil.getInstance().saveToSharedSmall("usid", val);
    }

    public String getUsid() {
        return getValByKeyFromShared("usid");
    }

    public void setAutoPlayVideo(String val) {
        // Stored verbatim with no check of its form.
        saveToSharedSmall("AutoPlayVideo", val);
    }

    public String getAutoPlayVideo() {
        return getValByKeyFromShared("AutoPlayVideo");
    }

    /**
     * 保存默认宝宝id
     */
    public void setBabyDefaultId(String val) {
        saveToSharedSmall("BabyDefaultId", val);
    }

    public String getBabyDefaultId() {
        return getValByKeyFromShared("BabyDefaultId");
    }

    /**
     * 保存注意事项
     */
    public void setBabyAttention(String val) {
        saveToSharedSmall("BabyAttention", val);
    }

    public String getBabyAttention() {
        return getValByKeyFromShared("BabyAttention");
    }

    /**
     * 保存好友邀请描述
     */
    public void setBabyInviteDesc(String val) {
        saveToSharedSmall("BabyInviteDesc", val);
    }

    public String getBabyInviteDesc() {
        return getValByKeyFromShared("BabyInviteDesc");
    }

    /**
     * 邀请后显示的内容
     */
    public void setBabyInviteBrief(String val) {
        saveToSharedSmall("BabyInviteBrief", val);
    }

    public String getBabyInviteBrief() {
        return getValByKeyFromShared("BabyInviteBrief");
    }

    /**
     * 宝宝生日
     */
    public void setBabyBirthDay(String val) {
        saveToSharedSmall("BabyBirthDay", val);
    }

    public String getBabyBirthDay() {
        return getValByKeyFromShared("BabyBirthDay");
    }

    /**
     * 临时宝宝时间
     */
    public void setBabyBirthDayTemp(String val) {
        // Kept under its own key, separate from BabyBirthDay; neither setter changes the other
        // value.
        saveToSharedSmall("BabyBirthDayTemp", val);
    }

    public String getBabyBirthDayTemp() {
        return getValByKeyFromShared("BabyBirthDayTemp");
    }

    /**
     * 设置宝宝性别
     */
    public void setBabySex(String val) {
        saveToSharedSmall("baby_sex", val);
    }

    /**
     * 未设置时返回 "0"
     */
    public String getBabySex() {
        // Reads the key twice: an absent or empty value gives "0", otherwise the second read is
        // returned, so a stored "1" comes back as "1".
        return getValByKeyFromShared("baby_sex").equals("") ? "0" : getValByKeyFromShared("baby_sex");
    }


    /**
     * 设置用户头像
     */
    public void setUserHeadImage(String val) {
        saveToSharedSmall("userHeadImage", val);
    }

    public String getUserHeadImage() {
        return getValByKeyFromShared("userHeadImage");
    }

    /**
     * 设置用户关系
     */
    public void setRelationUserAndBaby(String val) {
        saveToSharedSmall("RelationUserAndBaby", val);
    }

    public String getRelationUserAndBaby() {
        return getValByKeyFromShared("RelationUserAndBaby");
    }


    /**
     * 保存背景图片使用情况
     */
    public void setBabyBgPic(String val) {
        saveToSharedSmall("BabyBgPic", val);
    }

    public String getBabyBgPic() {
        return getValByKeyFromShared("BabyBgPic");
    }


    /**
     * 保存权限状态
     */
    public void setBabyPicPower(String val) {
        saveToSharedSmall("BabyPicPower", val);
    }

    public String getBabyPicPower() {
        return getValByKeyFromShared("BabyPicPower");
    }


    /**
     * 保存打开APP次数
     */
    public void setAppOpenCount(String val) {
        // Stored as text; this class never increments it, so callers read, change and write it
        // back themselves.
        saveToSharedSmall("AppOpenCount", val);
    }

    public String getAppOpenCount() {
        return getValByKeyFromShared("AppOpenCount");
    }


    /**
     * 保存推送设备Token
     */
    public void setDeviceToken(String val) {
        saveToSharedSmall("DeviceToken", val);
    }

    public String getDeviceToken() {
        return getValByKeyFromShared("DeviceToken");
    }

    /**
     * 保存每天应该统计的时间
     */
    public void setEverydayAnalyticTime(String val) {
        saveToSharedSmall("EverydayAnalyticTime", val);
    }

    public String getEverydayAnalyticTime() {
        return getValByKeyFromShared("EverydayAnalyticTime");
    }

    /**
     * 保存商城购买统计
     */
    public void setShopBuyAnalytic(String val) {
        saveToSharedSmall("ShopBuyAnalytic", val);
    }

    public String getShopBuyAnalytic() {
        return getValByKeyFromShared("ShopBuyAnalytic");
    }


    /**
     * 保存怀孕日期
     */
    public void savePre(Date date) {
        // The Date is formatted by StringUtils.getYyyyMmDdFromDate before saving, so getPre
        // returns that formatted string rather than a Date.
        saveToSharedSmall("preg_date", StringUtils.getYyyyMmDdFromDate(date));
    }

    /**
     * 保存经期周期
     */
    public void saveMenstruationCycle(String cycle) {
        saveToSharedSmall("menstruation_cycle", cycle);
    }

    /**
     * 获取经期周期
     */
    public String getMenstruationCycle() {

        return getValByKeyFromShared("menstruation_cycle");
    }

    /**
     * 保存经期持续时间
     */
    public void saveMenstruationDays(String cycleDay) {
        saveToSharedSmall("menstruation_days", cycleDay);
    }

    /**
     * 获取经期持续时间
     */
    public String getMenstruationDay() {

        return getValByKeyFromShared("menstruation_days");
    }

    /**
     * 保存经期日期
     */
    public void setMenstruationTime(Date date) {
        // Formatted through the same StringUtils helper as savePre; getMenstruationTime returns
        // the formatted string.
        saveToSharedSmall("menstruation_time", StringUtils.getYyyyMmDdFromDate(date));
    }

    /**
     * 获取经期日期
     */
    public String getMenstruationTime() {
        return getValByKeyFromShared("menstruation_time");
    }

    /**
     * 取得怀孕日期
     */
    public String getPre() {
        return getValByKeyFromShared("preg_date");


    }


    /**
     * 取得用户当前状态
     */
    public String getPreUserStatus() {
        // No method in this class writes preg_status, so this returns "" unless a caller has
        // stored that key through saveToShared or saveToSharedSmall.
        return getValByKeyFromShared("preg_status");
    }

    /**
     * 取得api配置
     */
    public String getApiConfig() {
        return getValByKeyFromShared("ApiConfig");
    }

    /**
     * 保存api配置
     */
    public void setApiConfig(String val) {
        // Overwrites the previous ApiConfig text as a whole; nothing here merges or parses it.
        saveToSharedSmall("ApiConfig", val);
    }

    /**
     * 获取七牛参数
     */
    public String getApiQiNiu() {
        return getValByKeyFromShared("ApiQiNiu");
    }

    /**
     * 保存七牛配置
     */
    public void setApiQiNiu(String val) {
        saveToSharedSmall("ApiQiNiu", val);
    }

    /**
     * 取得api是否修改
     */
    public String getApiChange() {
        return getValByKeyFromShared("ApiChange");
    }

    /**
     * 保存 #ApiChange
     */
    public void saveApiChange(String val) {
        // Stored as given; getApiChange returns "" until this is called once.
        saveToSharedSmall("ApiChange", val);
    }

    /**
     * 取得quanziApi是否修改
     */
    public String getQuanziApiChange() {
        return getValByKeyFromShared("QuanziApiChange");
    }

    /**
     * 保存 #QuanziApiChange
     */
    public void saveQuanziApiChange(String val) {
        saveToSharedSmall("QuanziApiChange", val);
    }

    /**
     * 保存身高体重
     */
    public void setBabyHeightWeightApi(String val) {
        saveToSharedSmall("BabyHeightWeightApi", val);
    }

    public String getBabyHeightWeightApi() {
        return getValByKeyFromShared("BabyHeightWeightApi");
    }


    /**
     * feedBack时间戳
     */
    public String getFeedBack() {
        return getValByKeyFromShared("feedBack");
    }

    public void saveFeedBack(String val) {
        saveToSharedSmall("feedBack", val);

    }

    /**
     * 取得视频大小限制（MB）
     */
    public String getVideoLimit() {
        return getValByKeyFromShared("videoLimitMB");
    }

    public void saveVideoLimit(int val) {
        // The int is turned to text, so 50 is stored as "50"; getVideoLimit returns that string
        // and callers must parse it.
        saveToSharedSmall("videoLimitMB", val + "");

    }


    /**
     * 存入剪切板中的内容
     */
    public void setAddress(String val) {
        saveToSharedSmall("address", val);
    }

    /**
     * 取得剪切板中的内容
     */
    public String getAddress() {
        return getValByKeyFromShared("address");
    }


    /**
     * 是否在经期
     */
    public void setIsMenses(String val) {
        saveToSharedSmall("ismenses", val);
    }

    public String getIsMenses() {
        return getValByKeyFromShared("ismenses");
    }

    /**
     * 经期开始的时间
     */
    public void setMensStartTime(String val) {
        saveToSharedSmall("mensStartTime", val);
    }

    public String getMensStartTime() {
        return getValByKeyFromShared("mensStartTime");
    }

    /**
     * 首页产品数量控制
     */
    public void setHomeProductControl(int val) {
        // Stored as the decimal text of the int, for example 3 becomes "3".
        saveToSharedSmall("homeProductControl", val + "");
    }

    public String getHomeProductControl() {
        return getValByKeyFromShared("homeProductControl");
    }

    /**
     * 商城显示个数控制
     */
    public void setShopControl(int val) {
        saveToSharedSmall("shopControl", val + "");
    }

    public String getShopControl() {
        return getValByKeyFromShared("shopControl");
    }

    /**
     * 分类接口里面，控制点击哪个跳到商场
     */
    public void setCateJump(int val) {
        // Stored as the decimal text of the int; getCateJump returns it as a String.
        saveToSharedSmall("cateJump", val + "");
    }

    public String getCateJump() {
        return getValByKeyFromShared("cateJump");
    }

    public void setCateJumpTitle(String val) {
        saveToSharedSmall("cateJumpTitle", val);
    }

    /**
     * 分类接口里面，显示的标题用来跳显示到商场
     */
    public String getCateJumpTitle() {
        return getValByKeyFromShared("cateJumpTitle");
    }

    public void setCateJumpMore(int val) {
        // Same int-to-text conversion as setCateJump, kept under its own key.
        saveToSharedSmall("cateJumpMore", val + "");
    }

    /**
     * 分类接口里面，控制点击图片位置--更多按钮的位置
     */
    public String getCateJumpMore() {
        return getValByKeyFromShared("cateJumpMore");
    }

    /**
     * 优惠券类型切换
     */
    public void setCouponsType(int val) {
        // A negative int is stored with its sign, for example -1 becomes "-1".
        saveToSharedSmall("couponsType", val + "");
    }

    public String getCouponsType() {
        return getValByKeyFromShared("couponsType");
    }

    /**
     * 电话客服
     */
    public void setShopKefuPhone(String val) {
        saveToSharedSmall("shopKefuPhone", val);
    }

    public String getShopKefuPhone() {
        return getValByKeyFromShared("shopKefuPhone");
    }


    /**
     * 微信客服
     */
    public void setShopKefuWx(String val) {
        saveToSharedSmall("shopKefuWx", val);
    }

    public String getShopKefuWx() {
        return getValByKeyFromShared("shopKefuWx");
    }


    /**
     * 浮层的json
     */
    public void setFucengJson(String val) {
        // Holds the overlay data as one JSON string; this class neither parses nor checks it.
        saveToSharedSmall("fucengJson", val);
    }

    public String getFucengJson() {
        return getValByKeyFromShared("fucengJson");
    }

    /**
     * 浮层的日期
     */
    public void setFucengDayTime(String val) {
        saveToSharedSmall("fucengDayTime", val);
    }

    public String getFucengDayTime() {
        return getValByKeyFromShared("fucengDayTime");
    }

    /**
     * 记录弹出的次数
     */
    public void setFucengPopCount() {
        String count = getValByKeyFromShared("fucengPopCount");
        // A count that passes StringUtils.isEmpty starts the counter at "1".
        if (StringUtils.isEmpty(count)) {
            saveToSharedSmall("fucengPopCount", "1");
        } else {
            // Otherwise the stored text is parsed and incremented, so "2" becomes "3"; a
            // non-numeric stored value makes Integer.parseInt throw NumberFormatException and
            // nothing is written.
            int popCount = Integer.parseInt(count) + 1;
            saveToSharedSmall("fucengPopCount", popCount + "");
        }
    }

    /**
     * 获取浮层弹出的次数
     */
    public String getFucengPopCount() {
        return getValByKeyFromShared("fucengPopCount");
    }

    /**
     * 浮层的次数归回0
     */
    public void setFucengPopCountReset() {
        // Resets to "0" rather than clearing, so the next setFucengPopCount parses "0" and stores
        // "1", the same result as from a key never set.
        saveToSharedSmall("fucengPopCount", "0");
    }

    /**
     * 设置点击
     */
    public void setFucengIsClick() {
        // Always stores "1"; the only other value this class writes to the key is "" from
        // setFucengIsClickReset.
        saveToSharedSmall("fucengIsClick", "1");
    }

    public String getFucengIsClick() {
        return getValByKeyFromShared("fucengIsClick");
    }

    /**
     * 设置点击为未点击 归零
     */

    public void setFucengIsClickReset() {
        // Storing "" makes getFucengIsClick return the same value as for a key never written.
        saveToSharedSmall("fucengIsClick", "");
    }


    /**
     * 设置版本号控制缓存
     */
    public void setFucengVersion(String val) {
        saveToSharedSmall("fucengVersion", val);
    }

    public String getFucengVersion() {
        return getValByKeyFromShared("fucengVersion");
    }

    /**
     * app描述
     */
    public void setAppDesc(String val) {
        saveToSharedSmall("appDesc", val);
    }

    public String getAppDesc() {
        return getValByKeyFromShared("appDesc");
    }


    /**
     * 商城tab是否显示新图片
     */
    public void setTabShopImage(int val) {
        // Stored as the decimal text of the int; getTabShopImage returns it as a String.
        saveToSharedSmall("tabShopImage", val + "");
    }

    public String getTabShopImage() {
        return getValByKeyFromShared("tabShopImage");
    }

    /**
     * 首页开屏推荐位置的专题详情
     */
    public void setAdTopicDetail(String val) {
        saveToSharedSmall("adTopicDetail", val);
    }

    public String getAdTopicDetail() {
        return getValByKeyFromShared("adTopicDetail");
    }

    /**
     * 配置缓存更新时间
     */
    public void setConfigUpdateTime(String val) {
        // Stored as given; this class does not compare it with any clock.
        saveToSharedSmall("ConfigUpdateTime", val);

    }

    public String getConfigUpdateTime() {
        return getValByKeyFromShared("ConfigUpdateTime");
    }

    /**
     * 总配置信息的Json
     */
    public void setAllConfigJson(String val) {
        // Holds the full configuration as one JSON string, replaced as a whole on each call.
        saveToSharedSmall("AllConfigJson", val);
    }

    public String getAllConfigJson() {
        return getValByKeyFromShared("AllConfigJson");
    }

    /**
     * 日记的内容
     */
    public void setDiary(String val) {
        // Overwritten in full on each call; earlier text under this key is not kept.
        saveToSharedSmall("diary", val);
    }

    public String getDiary() {
        return getValByKeyFromShared("diary");
    }

    /**
     * 日记中点亮的天数
     */
    public void setDiaryDays(String val) {
        saveToSharedSmall("diaryDays", val);
    }

    public String getDiaryDays() {
        return getValByKeyFromShared("diaryDays");
    }


    /**
     * 日记的日期
     */
    public void setDiaryDate(String val) {
        saveToSharedSmall("diaryDate", val);
    }

    public String getDiaryDate() {
        return getValByKeyFromShared("diaryDate");
    }

    //vip评测记录
    public void setVipRecord(String val) {
        // Stored as given under vipRecord, a key separate from userVipRecord.
        saveToSharedSmall("vipRecord", val);
    }

    public String getVipRecord() {
        return getValByKeyFromShared("vipRecord");
    }

    /**
     * 存储用户是否vip的判断记录
     */
    public void setUserVipRecord(String val) {
        // Kept under userVipRecord, separate from vipRecord; neither setter changes the other.
        saveToSharedSmall("userVipRecord", val);
    }

    public String getUserVipRecord() {
        return getValByKeyFromShared("userVipRecord");
    }

    /**
     * 存储用户名
     */
    public void setUserName(String val) {
        saveToSharedSmall("userName", val);
    }

    public String getUserName() {
        return getValByKeyFromShared("userName");
    }
    /**
     * 控制是否要提示通知的判断记录
     */
    public void setNotificationStatus(String val) {
        saveToSharedSmall("NotificationStatus", val);
    }

    public String getNotificationStatus() {
        return getValByKeyFromShared("NotificationStatus");
    }

    /**
     * 商城开屏 推荐位 轮播位置记录
     */
    public void setAdKaiPingTurnPosition(String val) {
        saveToSharedSmall("AdKaiPingTurnPosition", val);
    }

    public String getAdKaiPingTurnPosition() {
        return getValByKeyFromShared("AdKaiPingTurnPosition");
    }

    /**
     * 调起系统相册是否上传图片记录
     */
    public void setPicIsUpload(String val) {
        saveToSharedSmall("PicIsUpload", val);
    }

    public String getPicIsUpload() {
        return getValByKeyFromShared("PicIsUpload");
    }

    /**
     * 发布界面的图片地址集合
     */
    public void setPicUploadImageListJson(String val) {
        // Holds the image list as one JSON string; this class neither parses nor checks it.
        saveToSharedSmall("PicUploadImageListJson", val);
    }

    public String getPicUploadImageListJson() {
        return getValByKeyFromShared("PicUploadImageListJson");
    }

    /**
     * 发布界面的标题
     */
    public void setPicUploadTitle(String val) {
        // Draft fields such as title, content, time, range and type each sit under their own key,
        // so one can be changed without rewriting the others.
        saveToSharedSmall("PicUploadTitle", val);
    }

    public String getPicUploadTitle() {
        return getValByKeyFromShared("PicUploadTitle");
    }

    /**
     * 发布界面的文本内容
     */
    public void setPicUploadContent(String val) {
        saveToSharedSmall("PicUploadContent", val);
    }

    public String getPicUploadContent() {
        return getValByKeyFromShared("PicUploadContent");
    }


    /**
     * 发布界面的拍摄时间
     */
    public void setPicUploadTime(String val) {
        // Stored as given; the value is not checked against any date format.
        saveToSharedSmall("PicUploadTime", val);
    }

    public String getPicUploadTime() {
        return getValByKeyFromShared("PicUploadTime");
    }

    /**
     * 发布界面的可查看的人
     */
    public void setPicUploadSeeRange(String val) {
        saveToSharedSmall("PicUploadSeeRange", val);
    }

    public String getPicUploadSeeRange() {
        return getValByKeyFromShared("PicUploadSeeRange");
    }

    /**
     * 发布界面的文件类型
     */
    public void setPicUploadFileType(String val) {
        // Stored as given; nothing here ties it to the images stored under PicUploadImageListJson.
        saveToSharedSmall("PicUploadFileType", val);
    }

    public String getPicUploadFileType() {
        return getValByKeyFromShared("PicUploadFileType");
    }
}
