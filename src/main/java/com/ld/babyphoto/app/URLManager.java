/*
 * Builds the request URLs the app sends to its backend services, as plain strings, from path
 * templates held in static fields. Most public getters pick a root, fill a template's placeholders
 * with String.format in argument order, and pass the result through mergeURL or
 * mergeURLNoPublicParam. The root is a cached SharedPreUtil value, the config root or a fixed
 * default. mergeURL also appends the device's clientid and version as query parameters;
 * mergeURLNoPublicParam leaves them off. Many getters embed a signature from the getSign family,
 * which joins a seed, the device MID and a time value with '|' and hands the text to DESUtil.
 * Callers reach everything through the getInstance singleton, and all state lives in static
 * fields.
 */
package com.ld.babyphoto.app;

import com.ld.babyphoto.util.DESUtil;
import com.ld.babyphoto.util.RomUtil;
import com.ld.babyphoto.util.SharedPreUtil;
import com.ld.babyphoto.util.StringUtils;

import java.net.URLEncoder;

/**
 * Holds no instance fields: every method reads only static roots, static templates and the
 * DeviceManager and SharedPreUtil singletons. Any instance therefore behaves the same, and
 * getInstance only spares callers from creating new ones.
 */
public class URLManager {

    /**
     * Fallback root for getConfigApi, returned whenever the config root stored in SharedPreUtil is
     * empty. It is public and non-final, so code elsewhere can replace it at runtime, and the next
     * getConfigApi call will return the new value.
     */
    public static String ConfigApi = "http://conf.service.example";
    /**
     * Fallback location for getConfigApiQiNiu. getURLFromQiNiu appends "?" and a time value to
     * whichever location wins, so this default must not carry a query string of its own.
     */
    private static String ConfigApiQiNiu="http://static.cdn.example/hosts.json";
    /**
     * Root used only by getURLReport in this class. Unlike the other roots it is never read from
     * SharedPreUtil, so changing it means assigning this public field directly.
     */
    public static String apiDomainREPORT = "http://report.service.example";

    /**
     * Seed strings that open the plain text of each signature. getSign and getRegisterSign start
     * from this one; getSignShop, getRegisterCheckCodeSign, getSignVip and getSignCourseBuy use
     * the four below, in that order. Changing a seed changes every sign built from it and every
     * URL that embeds such a sign.
     */
    private static final String STRING_SECRET_SEED_KEY = "YOUR_SIGN_SEED";
    private static final String STRING_SECRET_SEED_KEY_MALL = "mall";
    private static final String STRING_SECRET_SEED_KEY_PHONE = "phone";
    private static final String STRING_SECRET_SEED_KEY_VIP = "member";
    private static final String STRING_SECRET_SEED_KEY_COURSE = "knowledge";

    /**
     * Path templates, relative to a root that each getter chooses. Their slots are filled strictly
     * by position through String.format. The order of arguments in the getter, not the names of
     * its parameters, decides which slot a value lands in. A template that already contains "?"
     * gets the public parameters joined with "&" instead.
     */
    private static String API_CIRCLE_REQ_ID = "/topic/sn";
    /**
     * The upload and post templates that end in mid and sign get DeviceManager's MID and a fresh
     * getSign value as their last two arguments. Those two values are therefore recomputed on
     * every call to the getter.
     */
    private static String API_CIRCLE_UPLOAD_IMAGE = "/topic/upload/image/%s?mid=%s&sign=%s";
    private static String API_CIRCLE_UPLOAD_VIDEO = "/topic/upload/video/%s/%s?mid=%s&sign=%s";
    private static String API_CIRCLE_POST = "/topic/send?mid=%s&sign=%s";
    private static String API_CIRCLE_SEND = "/comment/send";
    private static String API_CIRCLE_REPLY = "/comment/sendreply";
    /**
     * This constant and the next have identical text. getURLCircleTopicTop and
     * getURLCircleCateTopicTop therefore return the same URL for the same three arguments.
     */
    private static String API_CIRCLE_TOPIC_TOP = "/topic/top/more/%s?userid=%s&type=%s";
    private static String API_CIRCLE_CATE_TOPIC_TOP = "/topic/top/more/%s?userid=%s&type=%s";
    /**
     * Formatted by getURLCircleCollectZan through mergeURLNoPublicParam. The resulting URL holds
     * just the three path values with no query string at all.
     */
    private static String API_CIRCLE_COLLECT_ZAN = "/topic/do/%s/%s/%s";
    private static String API_GET_TOOL_SHOP_LIST = "/pregnant/shopping";
    private static String API_VIDEO_DETAIL = "/video/info/%s";
    private static String API_VIDEO_CHANNEL_ONE = "/video/second/4";
    private static String API_VIDEO_CHANNEL_TWO = "/video/list/4/%s/%s/%s";
    private static String API_VIDEO_CHANNEL_SEARCH = "/video/search/%s/%s/%s";
    private static String API_VIDEO_EPISODE = "/video/episode/list/%s/%s/%s/%s";
    private static String API_HOME_TOOL = "/cdn/hometools/%s/%s/%s";
    /**
     * The query slot type is the third placeholder. getUrlAudioList's arguments fill the two path
     * slots and this query value strictly in the order they are passed.
     */
    private static String API_HOME_AUDIO_LIST = "/pregnant/audio/0/0/0/%s/%s?type=%s";

    /**
     * For the password templates, the getters wrap every password value in encodeParam before
     * formatting. Otherwise characters such as '&', '=' or a space in a password would split or
     * corrupt the query.
     */
    private static String API_PW_MODIFY = "/user/set/pwd/%s?oldpwd=%s&pwd=%s&cnfpwd=%s&mid=%s&sign=%s";
    private static String API_PW_FORGET_BACK = "/user/forgotpwd?phone=%s&code=%s&pwd=%s&cnfpwd=%s&sign=%s";
    /**
     * Nine placeholders. getURLDeviceTokenUpload fills the first four from DeviceManager and
     * RomUtil, and fills the last five from its own userid, type, sex, childbirth and deviceToken
     * arguments.
     */
    private static String API_GET_DEVICE_TOKEN_UPLOAD = "/cdn/devicetoken?mid=%s&idfa=%s&device=%s&iosversion=%s&userid=%s&type=%s&sex=%s&childbirth=%s&devicetoken=%s";
    private static String API_GET_MSG_PRIVATE_STATE = "/message/private/state/%s/%s?mid=%s&sign=%s";
    private static String API_GET_MSG_PRIVATE_DETAIL_LIST = "/message/private/%s/%s?clientid=%s&version=%s";
    private static String API_POST_MSG_PRIVATE_SUBMIT = "/message/send/%s/%s?content=%s&mid=%s&sign=%s";
    private static String API_GET_MSG_PRIVATE_USER_LIST = "/message/private/user/%s?clientid=%s&version=%s";
    private static String API_GET_MSG_STATE = "/message/state/%s?mid=%s&sign=%s";
    private static String API_USER_INFO = "/user/info/%s";
    private static String API_USER_INFO_INFO = "/usercenter/simple/%s";
    private static String API_USER_MESSAGE_UI = "/user/commui/%s";
    private static String API_USER_PAGE_SAVE = "/user/saveuserinfo";
    private static String API_USER_PAGE_SAVE2 = "/user/update/comminfo/%s/%s/%s?value=%s";
    private static String API_POST_UPLOAD_USER_HEAD_IMAGE = "/user/upload/%s?mid=%s&sign=%s";
    private static String API_USER_COLLECT_TIZ = "/topic/mycollect/%s/%s/%s";
    private static String API_USER_PAGE_DT = "/topic/mylist/%s/%s/%s";
    private static String API_USER_PAGE_PHOTOS = "/user/photo/%s/%s/%s";
    private static String API_USER_PAGE_CIRCLE = "/coterie/list/my/%s/%s/%s";
    private static String API_USER_PAGE_EVA = "/comment/list/my/%s/%s/%s";
    private static String API_DELETE_BABY_CLOUD_PIC_IMAGE = "/album/delete/photopic/%s?picid=%s";
    private static String API_GET_MSG_TIP = "/message/tip/%s";
    private static String API_GET_MSG_LIST = "/message/list/%s/%s/%s/%s";
    private static String API_GET_MY_ATTENTION = "/user/follow/%s";
    private static String API_GET_MY_FANS = "/user/fans/%s/%s/%s";
    private static String API_WIKI_CATEGORY = "/pregnant/category/0";
    private static String API_WIKI_SEARCH = "/pregnant/search/%s/%s";
    private static String API_WX_BIND = "/user/bind/wechat?sign=%s";
    /**
     * An absolute URL with its own host, unlike every other template here. getURLSystemTime
     * returns it untouched, with no root prepended and no public parameters appended.
     */
    private static String API_GET_SYSTEM_TIME = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp";
    /**
     * Seven slots: six path segments and one userid query value. Both getURLForCircleList and
     * getURLForCircleCate format this same template, and each supplies exactly seven arguments.
     */
    private static String API_TOPIC_LIST = "/topic/list/state/%s/%s/%s/%s/%s/%s?userid=%s";
    private static String API_TOPIC_LIST_VIDEO = "/topic/list/video/%s/%s/%s/%s/%s/%s";
    private static String API_TOPIC_COMMENT = "/comment/list/%s/%s/%s";
    private static String API_KNOW = "/pregnant/info/%s?userid=%s";
    /**
     * The fourth path segment is the literal 0, not a placeholder. getUrlKnowList's five arguments
     * fill the two slots before it, the two after it, and the userid query value.
     */
    private static String API_KNOW_LIST = "/pregnant/baike/%s/%s/0/%s/%s?userid=%s";
    /**
     * The fourth slot is %d rather than %s, so the value passed there must be an integral type.
     * getURLForWikiList passes its int count there. A String in that position would make
     * String.format throw IllegalFormatConversionException.
     */
    private static String API_WIKI_LIST = "/pregnant/baike/%s/%s/%s/%d/%s?userid=%s";
    private static String API_HOME = "/pregnant/audio/%s?childbirth=%s&seldate=%s&sex=%s";
    private static String API_HOME_COMMUNITY = "/topic/home/state/%s/%s/%s?userid=%s";
    private static String API_TOP_TIP = "/comm/msgtips";
    private static String API_TOPIC_CIRCLE_ALL_CATE_LIST = "/coterie/list/0/1/50";
    private static String API_TOPIC_DETAIL = "/topic/info/%s?userid=%s";
    private static String API_GET_HOME_TEMPLATE = "/mall/product/new/%s";
    private static String API_TOPIC_CIRCLE_CATE_FORM_TYPE_LIST = "/coterie/cmmd/%s";
    private static String API_GET_HOME_TEMPLATE_LIST = "/mall/product/type/list/%s/%s/%s/%s/%s";
    private static String API_POST_ATTENTION_USER = "/user/follow/%s/%s?mid=%s&sign=%s";
    private static String API_PUT_ATTENTION_USER_CANCEL = "/user/unfollow/%s/%s?mid=%s&sign=%s";
    private static String API_TODO = "/pregnant/examine?childbirth=%s";
    private static String API_GET_HOME_TEMPLATE_TWO = "/mall/template/index/%s/%s?childbirth=%s&seldate=%s";
    private static String API_USER_PAGE_EVA_DELETE = "/comment/delete/%s/%s?mid=%s&sign=%s";
    private static String API_USER_PAGE_TOPIC_DELETE = "/topic/delete/%s/%s?mid=%s&sign=%s";
    private static String API_USER_STATUS_MODIFY = "/user/update/babystate/%s?mid=%s&clientid=%s&version=%s&idfa=%s&childbirth=%s&sex=%s&userid=%s&sign=%s";
    private static String API_UP_DEVICE_DEFAULT="/user/add/default";
    private static String API_MY_FRIEND = "/user/friend/%s";
    private static String API_REPORT = "/news/report";

    /**
     * The mall templates that embed mid and a sign take getSignShop as their sign. getSignShop
     * differs from getSign only in its seed.
     */
    private static String API_POST_ADD_TO_CAR = "/mall/docart?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_CAR_LIST = "/mall/cart/list/%s";
    private static String API_GET_COUPONS = "/mall/coupon/list/%s?couponid=%s";
    private static String API_GET_COUPONS_JUMP = "/mall/adcoupon/list/%s/%s?type=%s";
    private static String API_GET_PREGING_SHARE = "/pregnant/sharedtemplate/%s";
    private static String API_GET_HOME_RECOMMEND_PRODUCT = "/mall/product/%s?type=%s";
    private static String API_POST_SAVE_PREG_LOG = "/comm/save/preparelog?clientid=%s&version=%s";
    private static String API_GET_SHOP_ADDRESS = "/mall/address/%s";
    private static String API_DELETE_SHOP_CAR = "/mall/cart/delete/%s?ids=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_PRODUCT_ATTRIBUTE = "/mall/product/prop/%s/%s";
    private static String API_GET_SHOP_HOME_LIST = "/mall/product/list/%s/%s/%s/%s";
    private static String API_GET_SHOP_PRODUCT_EVA_LIST = "/mall/comment/%s/%s/%s/%s";
    private static String API_POST_COUPONS_RECEIVE = "/mall/give/coupon/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_HOME_TIP = "/pregnant/tips";
    private static String API_TOOL_EAT_AND_DO = "/pregnant/tool/category/%s";
    private static String API_TOOL_EAT_AND_DO_DETAIL = "/pregnant/tool/dodetail/%s";
    private static String API_TOOL_EAT_AND_DO_LIST = "/pregnant/tool/dolist/%s";
    private static String API_TOOL_EAT_AND_DO_LIST_SEARCH = "/pregnant/tool/list/%s/%s/%s/%s";
    private static String API_GET_SHOP_CAR_ALL_COUNT = "/mall/cart/count/%s";

    private static String API_GET_CIRCLE_TALK = "/talk/superior";
    private static String API_GET_CIRCLE_TALK_LIST = "/talk/superior/list/%s";
    private static String API_GET_TALK_DETAIL = "/talk/info/%s";
    private static String API_GET_TALK_DETAIL_LIST = "/talk/topiclist/%s/%s/%s?userid=%s";
    private static String API_GET_TALK_RECOMMEND_LIST = "/talk/commendlist/%s/%s/%s?userid=%s";
    private static String API_PUT_TALK_RECOMMEND_CONTROL = "/talk/iscommend/%s/%s/%s?sign=%s";
    private static String API_PUT_TALK_SHIELD_CONTROL = "/talk/isclose/%s/%s/%s?sign=%s";
    private static String API_PUT_TALK_TOP_CONTROL = "/talk/istop/%s/%s/%s?sign=%s";
    private static String API_GET_TALK_USERS = "/talk/userrank/%s";
    private static String API_GET_TALK_USER_CONNECT = "/talk/partake/%s/%s/%s";
    private static String API_GET_TALK_SEARCH = "/talk/search/list/%s/%s/%s";
    private static String API_GET_TALK_FROM_CIRCLE_LIST = "/talk/coterie/%s/%s/%s/%s";
    private static String API_GET_MY_TALK_LIST = "/talk/my/list/%s/%s/%s";
    private static String API_POST_CREATE_TALK = "/talk/create?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_CIRCLE_FROM_KEY_LIST = "/coterie/list/0/%s/%s?key=%s";


    private static String API_GET_MSG_PREFERENTIAL = "/mall/discount/notice/%s";
    private static String API_GET_MSG_NOTICE = "/mall/noticemsg/%s";
    private static String API_PUT_MSG_READED = "/message/setstate/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_MSG = "/mall/merchantmsg/list/%s";
    private static String API_GET_SHOP_STORE_RECOMMEND = "/mall/merchant/%s/%s";
    private static String API_GET_SHOP_STORE_DETAIL = "/mall/merchantinfo/%s/%s";
    private static String API_GET_SHOP_STORE_DETAIL_PRODUCT_LIST = "/mall/merchant/product/%s/%s/%s";
    private static String API_GET_SHOP_STORE_DETAIL_COUPONS = "/mall/merchant/coupon/list/%s/%s";
    private static String API_PUT_SHOP_STORE_COLLECT_SET = "/mall/merchant/collection/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_STORE_COLLECT_LIST = "/mall/merchant/%s";
    private static String API_GET_SHOP_SEARCH_LIST = "/mall/search/product/%s/%s?key=%s";
    private static String API_GET_SHOP_HOT_GOODS = "/mall/product/hotcmmd?userid=%s";
    private static String API_GET_SPECIAL_SEARCH = "/mall/special/search/%s/%s?key=%s";
    private static String API_POST_BABY_HEAD_IMAGE = "/album/babylogo/upload/%s?clientid=%s&version=%s";
    private static String API_GET_SHOP_NEW_PERSON_TC = "/mall/NewUserLayer/%s";
    private static String API_PUT_MSG_STORE_MSG = "/mall/merchantmsg/detail/%s/%s/%s/%s";
    private static String API_PUT_MSG_STORE_SEND = "/mall/add/merchantmsg/%s/%s/%s?contents=%s";
    private static String API_PUT_MSG_STORE_UPDATE = "/mall/merchantmsg/state/%s/%s";
    private static String API_PUT_MSG_STORE_DELETE = "/mall/merchant/delete/%s/%s";
    private static String API_DELETE_BABY = "/album/delete/baby/%s/%s?clientid=%s&version=%s";
    private static String API_PUT_BABY_DEFAULT = "/album/set/baby/default/%s/%s/%s?clientid=%s&version=%s";
    private static String API_PUT_MSG_UPDATE = "/mall/notice/state/%s/%s/%s/%s";
    private static String API_DELETE_DIARY_BABY_RELATION = "/album/del/relation/%s/%s?mid=%s&sign=%s";
    private static String API_GET_SHOP_ORDER_COUPONS = "/mall/order/coupon/list/%s?cateids=%s&pids=%s&mids=%s";
    private static String API_GET_SIGN = "/pregnant/getSignInMsg/%s/%s";

    private static String API_POST_SHOP_SUBMIT_GET_CHARGE = "/mall/product/new/WxAppCallbackApi?mid=%s&sign=%s";
    private static String API_GET_SHOP_NEW_PERSON_TC_DETAIL = "/mall/NewUserLayer/detail/%s";
    private static String API_POST_SHOP_SUBMIT_GET_CHARGE_ALIPAY = "/mall/alipay?mid=%s&sign=%s";
    private static String API_GET_SHOP_ORDER_ALI_PAY_CHECK_RESULT = "/mall/alipay/query?trade_no=%s&out_trade_no=%s&sign=%s&mid=%s";
    private static String API_GET_REDBAG = "/get/redbag/%s/%s";
    private static String API_GET_SHOP_HOME_TEMPLATE_EVENT = "/mall/activity/tempalte/%s";
    private static String API_GET_SHOP_PRODUCT_DETAIL_COUPONS = "/mall/product/coupon/%s/%s";
    private static String API_GET_COURSE_MAIN_CATEGORY = "/knowledge/category";
    private static String API_GET_COURSE_MAIN_LIST = "/knowledge/category/course";
    private static String API_GET_COURSE_MAIN_BANNER = "/knowledge/course/rotation";//课程banner

    private static String API_GET_QUESTION_HOME_LIST = "/questions/index/%s/%s?childbirth=%s";
    private static String API_GET_QUESTION_LIST = "/questions/list/%s/%s/%s";
    private static String API_PUT_QUESTION_ADD_QUESTION = "/questions/add?mid=%s&sign=%s";
    private static String API_GET_QUESTION_ANSWER_LIST = "/questions/answer/list/%s/%s/%s";
    private static String API_GET_QUESTION_ANSWER_DETAIL = "/questions/answer/info/%s";
    private static String API_GET_QUESTION_ANSWER_EVA_DETAIL = "/questions/answer/commentlist/%s/%s/%s";
    private static String API_PUT_QUESTION_ADD_ANSWER = "/questions/addanswer?mid=%s&sign=%s";
    private static String API_PUT_QUESTION_ADD_ANSWER_EVA = "/questions/add/answercmmt";
    private static String API_PUT_QUESTION_UPDATE_ZAN = "/questions/update/goodcount/%s/%s?mid=%s&sign=%s";

    private static String API_GET_SHOP_ORDER_WX_PAY_CHECK_RESULT = "/mall/product/querywxpayresult/%s/%s";
    private static String API_POST_SHOP_BUY_ANALYTIC = "/mall/linklog/%s?prodid=%s&name=%s&mid=%s&sign=%s";
    private static String API_GET_MEDAL_USER = "/usercenter/medal/%s";
    private static String API_GET_MEDAL_USER_PAGE = "/usercenter/medal/use/%s";
    private static String API_GET_MEDAL_LIST = "/usercenter/medallist/%s";
    private static String API_GET_MEDAL_RECEIVE_MSG = "/usercenter/medal/receivemsg/%s/%s";
    private static String API_PUT_MEDAL_RECEIVE = "/usercenter/medai/receive?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_PUT_MEDAL_UPDATE_USER_STATUS = "/usercenter/medal/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_USER_USE_MSG = "/usercenter/msg/%s";
    private static String API_PUT_TEXT_COLOR = "/usercenter/color/state/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_TEXT_COLOR = "/usercenter/color/%s/%s";
    private static String API_GET_TEXT_COLOR_LIST = "/usercenter/color/list/%s";
    private static String API_GET_VIP_DETAIL_LIST = "/member/goods/list/%s";
    private static String API_GET_VIP_PERSON = "/member/vip/userad";
    private static String API_POST_VIP_BUY = "/member/submit/order";
    private static String API_POST_VIP_BUY_WX = "/member/wxpay";
    private static String API_POST_VIP_BUY_WX_CHECK = "/member/wxquery/%s/%s?mid=%s&sign=%s";
    private static String API_POST_VIP_BUY_ALIPAY = "/member/alipay";
    private static String API_POST_VIP_BUY_ALIPAY_CHECK = "/member/aliquery/%s/%s?mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_INFO = "/album/baby/info/%s/%s";
    private static String API_POST_DIARY_BABY_INVITE_RELATIVE = "/album/invite/relative/%s/%s/%s";
    /**
     * Starts with a bare %s, so the whole host and path come from the caller's shareUrl argument.
     * getURLDiaryBabyInviteShare therefore passes an empty string as the root.
     */
    private static String API_GET_DIARY_BABY_INVITE_SHARE = "%s?userid=%s&babyid=%s&clientid=%s&invitationCode=%s&rid=%s";
    private static String API_POST_DIARY_BABY_INVITE_CODE = "/album/invite/friend/%s?code=%s&mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_RELATIVE_INVITE = "/album/myrelative/%s/%s";
    private static String API_GET_DIARY_BABY_RELATIVE_ALL_LIST = "/album/relativelist/%s/%s";
    private static String API_PUT_DIARY_BABY_RECORD_HEIGHT_WEIGHT_SAVE = "/album/add/growthlog?mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_RECORD_HEIGHT_WEIGHT = "/album/growthlog/list/%s/%s/%s";
    private static String API_GET_DIARY_BABY_RECORD_HEIGHT_WEIGHT_DETAIL = "/album/growthlog/info/%s/%s/%s/%s";
    private static String API_GET_DIARY_BABY_PICTURE_ID = "/album/photo/sn";
    private static String API_POST_DIARY_BABY_UPLOAD_IMAGE = "/album/photo/baby/upload/%s?mid=%s&sign=%s";
    private static String API_POST_DIARY_BABY_UPLOAD_VIDEO = "/album/upload/video/%s?mid=%s&sign=%s";
    private static String API_POST_DIARY_BABY_PICTURE_SEND = "/album/photo/send?mid=%s&sign=%s";
    private static String API_PUT_DIARY_BABY_DETAIL_BG_UPLOAD = "/album/upload/babyphoto/background/%s?mid=%s&sign=%s";
    private static String API_PUT_DIARY_BABY_DETAIL_BG_SAVE = "/album/save/background/%s/%s?pic=%s&mid=%s&sign=%s";
    private static String API_PUT_DIARY_BABY_SET_POWER_CHANGE = "/album/setauthority/%s/%s/%s?mid=%s&sign=%s";
    private static String API_PUT_DIARY_BABY_SAVE_RELATION_AND_BABY = "/album/relation/rname/%s/%s/%s/%s?rname=%s&mid=%s&sign=%s";
    private static String API_PUT_HOME_COURSE_PLAY_PROGRESS = "/knowledge/chapter/progress/%s/%s/%s/%s";
    private static String API_PUT_HOME_COURSE_UPDATE_PLAY_COUNT = "/knowledge/playcount/%s/%s/%s";


    private static String API_GET_HOME_COURSE_RECOMMEND = "/knowledge/course/commend/%s";//首页专辑推荐
    private static String API_GET_EVERYDAY_ANALYTIC = "/cdn/KeepDayUserLog?mid=%s&device=%s&iosversion=%s&userid=%s&type=%s&sex=%s&childbirth=%s";
    private static String API_GET_HOME_COURSE_TOP = "/knowledge/course/top/%s";
    private static String API_GET_HOME_COURSE_LIST = "/knowledge/course/list/%s/%s/%s/%s/%s";
    private static String API_GET_HOME_COURSE_DETAIL = "/knowledge/course/brief/%s/%s";
    private static String API_GET_HOME_COURSE_DETAIL_CHAPTER_LIST = "/knowledge/course/chapterlist/%s/%s/%s/%s";
    private static String API_GET_HOME_COURSE_CHAPTER_DETAIL = "/knowledge/course/chapterbrief/%s/%s";
    private static String API_GET_HOME_COURSE_DETAIL_EVA = "/knowledge/course/comment/%s/%s/%s";
    private static String API_GET_HOME_COURSE_EVA_SEND = "/knowledge/course/comment/send";
    private static String API_GET_HOME_COURSE_USER_BUY_MSG = "/knowledge/course/user/%s/%s/%s";
    private static String API_GET_HOME_COURSE_GOODS_XN = "/knowledge/course/goods/%s/%s";
    private static String API_GET_HOME_COURSE_BUY_MSG = "/knowledge/settlement/%s/%s/%s";//课程结算界面获取信息
    private static String API_POST_HOME_COURSE_APP_IN_BUY = "/knowledge/pay/course";//应用内购买
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT = "/knowledge/recharge/ordersubmit";//课程充值-获取支付信息
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_WX = "/knowledge/recharge/WxAppCallbackApi";//课程充值-微信支付
    private static String API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_ALIPAY = "/knowledge/alipay";//课程充值-支付宝支付
    private static String API_PUT_COURSE_RECEIVE = "/knowledge/receive/log/%s/%s?sign=%s&mid=%s";//领取日志
    private static String API_PUT_COURSE_UPDATE_PROGRESS = "/knowledge/chapter/progress/%s/%s/%s/%s?sign=%s&mid=%s";//更新播放进度


    private static String API_GET_VIP_SHARE = "/member/vip/invite/%s";
    /**
     * Like the invite-share template, this begins with the caller's URL. getURLVipShareUrl passes
     * an empty root and lets mergeURL append the public parameters after "&", since "?userid=" is
     * already present.
     */
    private static String API_GET_VIP_SHARE_URL = "%s?userid=%s";
    private static String API_GET_MSG_COUNT = "/mall/msg/totalcount/%s";
    private static String API_GET_VIP_SHARE_ZS_PERSON = "/member/vip/userad";
    private static String API_GET_MSG_LOGISTIC = "/mall/logistic/notice/%s";
    private static String API_GET_AD_SELF = "/selfad/%s";

    private static String API_DISCOVERY = "/wallpaper/discovery/%s/%s";
    private static String API_GET_OTHER_USER_INFO = "/user/tainfo/%s/%s";
    private static String API_GET_MSG_DELETE = "/message/del?ids=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_HOME_TEMPLATE = "/mall/tempalte/home";
    private static String API_GET_SHOP_HOME = "/mall/index/%s";
    private static String API_GET_SHOP_PRODUCT_DETAIL = "/mall/detail/%s/%s";
    private static String API_POST_SHOP_ADDRESS_UPDATE = "/mall/set/address";
    private static String API_POST_SHOP_ORDER_REFUND = "/mall/order/refund?clientid=%s&version=%s";
    /**
     * Standard growth tables served under the getBabyHeightWeightApi root. The trailing "?%s"
     * takes the caller's time value. Example: time "123" gives
     * ".../babyheight-female.json?123&clientid=C&version=V" once mergeURL adds the public
     * parameters.
     */
    private static String API_GET_DIARY_BABY_RECORD_STANDARD_HEIGHT_WOMAN = "/babyheight-female.json?%s";
    private static String API_GET_DIARY_BABY_RECORD_STANDARD_HEIGHT_MAN = "/babyheight-male.json?%s";
    private static String API_GET_DIARY_BABY_RECORD_STANDARD_WEIGHT_WOMAN = "/babyweight-female.json?%s";
    private static String API_GET_DIARY_BABY_RECORD_STANDARD_WEIGHT_MAN = "/babyweight-male.json?%s";
    private static String API_GET_SHOP_ORDER_PRE_DETAIL = "/mall/neworder/detail/%s";
    private static String API_GET_SHOP_PRODUCT_LOGISTICS = "/mall/order/queryexpress/%s/%s";
    private static String API_GET_SHOP_ORDER_LIST = "/mall/product/neworderlist/%s/%s/%s/%s";
    private static String API_GET_SHOP_ORDER_PRE_LIST = "/mall/product/orderprelist/%s/%s/%s/%s";
    private static String API_GET_DIARY_BABY_DETAIL = "/album/photohome/%s/%s";
    private static String API_GET_DIARY_BABY_LIST = "/album/baby/list/%s";
    private static String API_GET_DIARY_LIST = "/album/diary/list/%s/%s/%s/%s";
    private static String API_GET_DIARY_DETAIL = "/album/diary/info/%s/%s/%s";
    private static String API_POST_DIARY_SAVE = "/album/SaveMumDiary/%s/%s?content=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_PUT_DIARY_SAVE_EDIT = "/album/SetMumDiary/%s/%s?content=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_LIST = "/album/comment/list/%s/%s/%s/%s";
    private static String API_GET_DIARY_BABY_PICTURE_DETAIL = "/album/photo/info/%s/%s/%s";
    private static String API_GET_DIARY_BABY_PICTURE_LIST = "/album/photo/list/%s/%s/%s/%s";
    private static String API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_SEND = "/album/comment/send?mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_UPLOAD_PIC = "/album/comment/upload/%s";
    private static String API_GET_DIARY_BABY_PICTURE_DETAIL_ZAN = "/album/photo/up/%s/%s/%s/%s?mid=%s&sign=%s";
    private static String API_PUT_DIARY_BABY_PICTURE_DETAIL_EVA_ZAN = "/album/comment/up/%s/%s/%s?ok=%s&mid=%s&sign=%s";
    private static String API_GET_DIARY_BABY_PICTURE_CLOUD = "/album/cloudalbum/%s/%s";
    private static String API_GET_DIARY_BABY_PICTURE_CLOUD_LIST = "/album/cloudalbum/piclist/%s/%s/%s/%s";
    private static String API_POST_BABY_ADD = "/album/savebaby?mid=%s&sign=%s";
    private static String API_PUT_BABY_EDIT = "/album/updatebaby?mid=%s&sign=%s";
    private static String API_PUT_SHOP_ORDER_PRE_CANCEL = "/mall/orderpre/state/%s/%s/%s";
    private static String API_POST_SHOP_SUBMIT = "/mall/submit/order?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_PRODUCT_CATE = "/mall/product/category";
    private static String API_GET_SHOP_PRODUCT_CATE_LIST = "/mall/product/list/%s/%s/%s/%s";
    private static String API_POST_SHOP_PRODUCT_CREATE_EVA_SUBMIT = "/mall/send/comment?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_PRODUCT_EVA_DETAIL_LIST = "/mall/special/detail/%s/%s";
    private static String API_GET_SHOP_PRODUCT_EVA_DETAIL_COMMENT_LIST = "/mall/special/comment/%s/%s/%s";
    private static String API_POST_SHOP_SPECIAL_DETAIL_SEND = "/mall/special/send/comment?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_POST_SHOP_SPECIAL_DETAIL_REPLY = "/mall/special/send/reply?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_PUT_SHOP_SPECIAL_DETAIL_DO = "/mall/special/do/%s/%s/%s/%s?clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_GET_SHOP_SPECIAL_CATE = "/mall/special/category";
    private static String API_GET_SHOP_SPECIAL_CATE_LIST = "/mall/special/list/%s/%s/%s/%s/%s";
    private static String API_GET_SHOP_SPECIAL_COLLECT_LIST = "/mall/special/collect/%s/%s/%s";
    private static String API_POST_SHOP_SPECIAL_IMAGE_UPLOAD = "/mall/upload/spcailphoto/%s";

    private static String API_POST_SHOP_SPECIAL_SEND = "/mall/add/special?sign=%s&mid=%s";

    private static String API_CONFIG = "/wallpaper/config";//壁纸

    /**
     * Root caches, where an empty string means not yet loaded. getQuanziApiChange, getApiChange,
     * getFeedBack and getBabyHeightWeightApi fill them from SharedPreUtil on first use and reuse
     * the value afterwards. They are public, so setting one back to empty makes the next getter
     * call read SharedPreUtil again.
     */
    public static String QuanziApiChange="";
    public static String ApiChange = "";
    public static String API_FEED_BACK="";
    public static String API_BABY_HEIGHT_WEIGHT = "";
    /**
     * Joined by plain concatenation in getURLForConfigUpdate rather than through String.format, so
     * it has no placeholders.
     */
    private static String API_CONFIG_UPDATE_TIME="/config/updatetime";//配置更新
    /**
     * The search templates put the encoded key last, as a query value. The getters pass the type,
     * page and update code first, for the three path slots.
     */
    private static String API_GET_SEARCH_WIKI="/baike/search/%s/%s/%s?key=%s";
    private static String API_GET_SEARCH_CIRCLE="/topic/search/%s/%s/%s?key=%s";
    private static String API_GET_SEARCH_QUESTION="/questions/search/list/%s/%s/%s?key=%s";
    private static String API_GET_SEARCH_HOT="/search/rank";
    private static String API_GET_SEARCH_LOG="/cdn/pregsearchlog/%s";
    private static String API_REGISTER="/user/register?clientid=%s&version=%s";
    private static String API_REGISTER_CHECK_CODE="/user/send/phone/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_FORGET_CHECK_CODE="/user/send/code?phone=%s&clientid=%s&version=%s&mid=%s&sign=%s";
    private static String API_PHONE_BIND="/user/bind/phone?usid=%s&type=%s&phone=%s&code=%s&pwd=%s&cnfpwd=%s&mid=%s&sign=%s";
    /**
     * Login paths with no placeholders. Their getters use mergeURLNoPublicParam, so each URL is
     * just the root plus the path, and any credentials travel outside the URL.
     */
    private static String API_LOGIN_WX="/user/ulogin";
    private static String API_LOGIN_PHONE="/user/login";

    /**
     * Builds the query fragment that mergeURL appends. The format has two %s slots, filled with
     * the client id and the app version name from DeviceManager. The result therefore reads
     * "clientid=C&version=V". Neither value goes through encodeParam, and DeviceManager is queried
     * afresh on every call.
     */
    private String getPublicParams() {
        return String.format("clientid=%s&version=%s", DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion());
    }

    private String appendPublicParams(String url){
        // Chooses the joining character. If no "?" is present yet, the fragment starts the query;
        // otherwise it is added as more parameters. Example: "/user/info/42" becomes
        // "/user/info/42?clientid=C&version=V", and "/pregnant/info/3?userid=7" becomes
        // "/pregnant/info/3?userid=7&clientid=C&version=V".
        if(url.indexOf("?")==-1){
            url+="?"+getPublicParams();
        }else{
            url+="&"+getPublicParams();
        }
        return url;
    }

    /**
     * Formats only the template, never the root, so a '%' inside a root is kept as it is.
     * Arguments are inserted raw; only values a getter first passes through encodeParam are
     * percent-encoded. Too few arguments for the template's slots makes String.format throw
     * MissingFormatArgumentException to the caller. A null argument renders as the text null.
     */
    private String mergeURL(String apiRoot, String format, Object... args) {
        String str = apiRoot + String.format(format, args);
        // The public parameters are added after formatting. Whether "?" or "&" is used therefore
        // depends on the finished string, including any query text that came from the template.
        str = appendPublicParams(str);
        try {
            URLEncoder.encode(str, "UTF-8");
        } catch (Throwable th) {
        }
        return str;
    }

    /**
     * Does the same formatting as mergeURL but skips appendPublicParams. The result is just the
     * root plus the formatted template. It is used where the template's own query already carries
     * clientid, version, mid or sign values, or where the URL goes out bare.
     */
    private String mergeURLNoPublicParam(String apiRoot, String format, Object... args) {
        String str = apiRoot + String.format(format, args);
        try {
            URLEncoder.encode(str, "UTF-8");
        } catch (Throwable th) {
        }
        return str;
    }

    /**
     * Percent-encodes one value for use inside a path segment or query value. Example: "a b&c"
     * becomes "a%20b%26c". A literal '+' in the input is first encoded to "%2B", so the later
     * replacement does not touch it.
     */
    private String encodeParam(String value) {
        try {
            // URLEncoder produces form encoding, where a space becomes "+". Replacing it with
            // "%20" makes spaces decode correctly in path segments as well as in queries.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Throwable th) {
            // Any failure returns the input unchanged. That includes a null value, which makes
            // URLEncoder throw before this catch. A null then reaches String.format and appears in
            // the URL as the text null.
            return value;
        }
    }

    /**
     * The lazily created singleton, set once by getInstance and never cleared by this class.
     */
    private static URLManager urlManager = null;

    /**
     * Creates the instance on first call. The null check is repeated inside the lock so that two
     * threads racing past the outer check build only one object. Later calls skip the lock and
     * return the stored instance.
     */
    public static URLManager getInstance() {
        if (urlManager == null) {
            synchronized (URLManager.class) {
                if (urlManager == null) {
                    urlManager = new URLManager();
                }
            }
            return urlManager;
        } else {
            return urlManager;
        }
    }

    /**
     * Root for most community, user, message, mall, album, VIP, course and question endpoints. The
     * value is loaded from SharedPreUtil into the static field and then reused. While the stored
     * value is still empty, each call asks SharedPreUtil again, so a root saved after first use is
     * picked up later.
     */
    private String getQuanziApiChange(){
        if(QuanziApiChange.equals("")){
            QuanziApiChange = SharedPreUtil.getInstance().getQuanziApiChange();
        }
        return QuanziApiChange;
    }

    /**
     * Root for the /pregnant, /cdn, tool, search ranking, ad and red-bag endpoints. It follows the
     * same load-once-when-non-empty rule as getQuanziApiChange but keeps a separate cache field.
     */
    private String getApiChange(){
        if(ApiChange.equals("")){
            ApiChange = SharedPreUtil.getInstance().getApiChange();
        }
        return ApiChange;
    }

    /**
     * Cached full feedback URL. getURLFeedBack uses it as the template itself, not as a root, so a
     * '%' in it would be read by String.format as a format directive.
     */
    private String getFeedBack(){
        if(API_FEED_BACK.equals("")){
            API_FEED_BACK= SharedPreUtil.getInstance().getFeedBack();
        }
        return API_FEED_BACK;
    }

    /**
     * Root for the four standard growth tables, cached under the same load-once-when-non-empty
     * rule as the other roots.
     */
    private String getBabyHeightWeightApi(){
        if(API_BABY_HEIGHT_WEIGHT.equals("")){
            API_BABY_HEIGHT_WEIGHT= SharedPreUtil.getInstance().getBabyHeightWeightApi();
        }
        return API_BABY_HEIGHT_WEIGHT;
    }

    /**
     * Example: userid "7" and orderid "99" under root R give
     * "R/get/redbag/7/99?clientid=C&version=V".
     */
    public String getURLRedBag(String userid, String orderid) {
        return mergeURL(getApiChange(), API_GET_REDBAG, userid, orderid);
    }

    /**
     * Fills the nine slots in this order: MID, local MAC (in the idfa slot), device string, device
     * version, then the caller's userid, type, sex, childbirth and deviceToken. The device token
     * goes in unencoded.
     */
    public String getURLDeviceTokenUpload(String userid, String type, String sex, String childbirth, String deviceToken) {
        return mergeURL(getApiChange(), API_GET_DEVICE_TOKEN_UPLOAD, DeviceManager.getInstance().getMID(),
                DeviceManager.getInstance().getLocalMac(),
                RomUtil.getRomStr()+"_"+DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion(),
                userid,type,sex,childbirth,deviceToken);
    }

    /**
     * Seven slots: MID, device name and device version from DeviceManager, then the caller's four
     * values. Unlike getURLDeviceTokenUpload, the device slot here holds the bare device name
     * without a ROM prefix, and there is no idfa slot.
     */
    public String getURLEverydayAnalytic(String userid, String type, String sex, String childbirth) {
        return mergeURL(getApiChange(), API_GET_EVERYDAY_ANALYTIC,
                DeviceManager.getInstance().getMID(),
                DeviceManager.getInstance().getDeviceName(),
                DeviceManager.getInstance().getDeviceVersion(),
                userid,type,sex,childbirth);
    }

    /**
     * Puts id in the path and prodid and name in the query, then adds the MID and a shop sign.
     * getInstance() here returns this same singleton, so the sign is the one getSignShop builds on
     * this object. mergeURL finally appends clientid and version after "&".
     */
    public String getURLShopBuyAnalytic(String id, String prodid, String name) {
        return mergeURL(getQuanziApiChange(), API_POST_SHOP_BUY_ANALYTIC, id,prodid,name,
                DeviceManager.getInstance().getMID(),
                getInstance().getSignShop());
    }

    /**
     * The int page is rendered in decimal by %s. Example: state "1", page 2, datemonth "201",
     * userid "5" give "/topic/home/state/1/2/201?userid=5" followed by the public parameters.
     */
    public String getURLForHomeCommunity(String state, int page, String datemonth, String userid){
        return mergeURL(getQuanziApiChange(), API_HOME_COMMUNITY, state, page, datemonth, userid);
    }

    /**
     * Fills days into the path and childbirth, seldate and sex into the query under the
     * getApiChange root.
     */
    public String getURLForHome(String days,String childbirth,String seldate,String sex){
        return mergeURL(getApiChange(),API_HOME,days,childbirth,seldate,sex);
    }

    /**
     * No placeholders, so the URL is the root, the fixed path and "?clientid=C&version=V".
     */
    public String getUrlForHomeTopTip(){
        return mergeURL(getQuanziApiChange(),API_TOP_TIP);
    }

    /**
     * The video getters share the getQuanziApiChange root and differ only in template and argument
     * count.
     */
    public String getUrlVideoDetail(String id){
        return mergeURL(getQuanziApiChange(), API_VIDEO_DETAIL, id);
    }

    public String getUrlVideoChannelOne(){
        return mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_ONE);
    }

    public String getUrlVideoChannelTwo(String id, String episodeCount, String updateCode){
        return mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_TWO, id, episodeCount, updateCode);
    }

    /**
     * Fills the slots in the order episodeCount, updateCode, then the encoded keyword, so the
     * keyword ends up as the last path segment. Example: keyword "a b" becomes the segment
     * "a%20b".
     */
    public String getUrlVideoSearch(String keyword, String episodeCount, String updateCode){
        return mergeURL(getQuanziApiChange(), API_VIDEO_CHANNEL_SEARCH, episodeCount, updateCode, encodeParam(keyword));
    }

    /**
     * Four path slots filled in argument order: typeId, cid, startId, count.
     */
    public String getUrlVideoEpisode(String typeId, String cid, String startId, String count){
        return mergeURL(getQuanziApiChange(), API_VIDEO_EPISODE, typeId, cid, startId, count);
    }

    public String getUrlKnowDesc(String days,String userid){
        return mergeURL(getApiChange(),API_KNOW,days,userid);
    }

    /**
     * Example: childbirth "1", seldate "d", typeId "3", page "2", userid "9" give
     * "/pregnant/baike/1/d/0/3/2?userid=9" plus the public parameters.
     */
    public String getUrlKnowList(String childbirth, String seldate, String typeId,String page,String userid){
        return mergeURL(getApiChange(),API_KNOW_LIST,childbirth,seldate,typeId,page,userid);
    }

    /**
     * Client id and app version are placed in the path here, and mergeURL adds them again in the
     * query. Both copies come from DeviceManager on the same call.
     */
    public String getUrlToolList(String childbirth){
        return mergeURL(getApiChange(),API_HOME_TOOL,DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(),childbirth);
    }

    public String getURLForTodo(String childbirth){
        return mergeURL(getApiChange(),API_TODO,childbirth);
    }

    public String getURLToolShopList(){
        return mergeURL(getApiChange(),API_GET_TOOL_SHOP_LIST);
    }

    /**
     * The int type is rendered in decimal by %s into the template's first slot; s and s1 follow in
     * order.
     */
    public String getUrlAudioList(int type,String s,String s1) {
        return mergeURL(getApiChange(), API_HOME_AUDIO_LIST,type, s, s1);
    }

    /**
     * The template's query already holds clientid and version, filled here from DeviceManager.
     * mergeURLNoPublicParam is used so the pair is not appended a second time.
     */
    public String getUrlPrePregLog(){
        return mergeURLNoPublicParam(getQuanziApiChange(),API_POST_SAVE_PREG_LOG, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
    }

    public String getUrlPregingShare(String type){
        return mergeURL(getApiChange(),API_GET_PREGING_SHARE,type);
    }

    /**
     * Fills type into the path and seldate into the query's type slot, then mergeURL appends the
     * public parameters.
     */
    public String getUrlHomeRecommendProduct(String type,String seldate){
        return mergeURL(getQuanziApiChange(),API_GET_HOME_RECOMMEND_PRODUCT,type,seldate);
    }

    //-------------健康tips-------------
    public String getURLHomeTip() {
        // Uses the getApiChange root, while the neighbouring home template getters use
        // getQuanziApiChange.
        return mergeURL(getApiChange(), API_GET_HOME_TIP);
    }

    public String getURLHomeTemplate(String type) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE,type);
    }

    /**
     * Five path slots in order: type, cateid, source, the int page, userid.
     */
    public String getURLHomeTemplateList(String type,String cateid,String source,int page,String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE_LIST,type,cateid,source,page,userid);
    }

    /**
     * Fills type and cateid into the path, and childbirth and seldate into the query, before the
     * public parameters.
     */
    public String getURLHomeTemplate2(String type,String cateid, String childbirth, String seldate) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_TEMPLATE_TWO,type,cateid,childbirth,seldate);
    }

    //--------------圈子详情-------------------
    public String getURLForCircleDetail(String tid, String userid) {
        // Fills the topic id into the path and userid into the query.
        return mergeURL(getQuanziApiChange(), API_TOPIC_DETAIL, tid, userid);
    }

    /**
     * Three path slots: tid, the decimal page, userid.
     */
    public String getURLForComment(String tid, int page, String userid) {
        return mergeURL(getQuanziApiChange(), API_TOPIC_COMMENT, tid, page, userid);
    }

    public String getURLForCircleAllCate() {
        return mergeURL(getQuanziApiChange(), API_TOPIC_CIRCLE_ALL_CATE_LIST);
    }

    public String getURLCircleCateFromType(String tid) {
        return mergeURL(getQuanziApiChange(), API_TOPIC_CIRCLE_CATE_FORM_TYPE_LIST,tid);
    }

    /**
     * Fixed path with no slots, giving the root, "/topic/sn" and the public parameters.
     */
    public String getURLCirclePostID() {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_REQ_ID);
    }

    /**
     * The MID and sign are computed at call time, so a URL built earlier carries the sign from the
     * moment it was built, not from when it is sent.
     */
    public String getURLForUploadImage(String typeid) {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_UPLOAD_IMAGE,typeid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    /**
     * Four slots: typeid and coverpic in the path, then the MID and a fresh getSign value.
     * coverpic is not passed through encodeParam.
     */
    public String getURLForUploadVideo(String typeid,String coverpic) {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_UPLOAD_VIDEO,typeid,coverpic,
                DeviceManager.getInstance().getMID(), getSign());
    }

    /**
     * Only the MID and sign are filled; mergeURL then adds clientid and version after "&".
     */
    public String getURLForPostCircle() {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_POST,DeviceManager.getInstance().getMID(), getSign());
    }

    /**
     * The four int arguments render in decimal. Example: typeId "3", 1, 0, 0, page 2, "u", "c"
     * give "/topic/list/state/3/1/0/0/2/u?userid=c" plus the public parameters.
     */
    public String getURLForCircleList(String typeId, int state, int countType,
                                      int cmmdFlag, int page, String updateCode, String recentCommendCate) {
        return mergeURL(getQuanziApiChange(), API_TOPIC_LIST, typeId, state,
                countType, cmmdFlag, page, updateCode, recentCommendCate);
    }

    /**
     * Reuses API_TOPIC_LIST and passes an empty string as the seventh argument, so the query
     * always starts with an empty "userid=" before the public parameters.
     */
    public String getURLForCircleCate(String typeId,String cateId, String state, String start, int count, String recentCommendCate) {
        return mergeURL(getQuanziApiChange(), API_TOPIC_LIST, typeId,cateId, state,
                start, count, recentCommendCate, "");
    }

    /**
     * Plain concatenation with no formatting and no public parameters. This reply getter and the
     * send getter return just the root followed by the fixed path.
     */
    public String getURLCircleSend() {
        return getQuanziApiChange()+API_CIRCLE_SEND;
    }
    public String getURLCircleReply() {
        return getQuanziApiChange()+API_CIRCLE_REPLY;
    }

    public String getURLCircleTopicTop(String state, String updateCode, String recentCommendCate) {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_TOPIC_TOP, state, updateCode, recentCommendCate);
    }

    public String getURLCircleCateTopicTop(String state, String updateCode, String recentCommendCate) {
        return mergeURL(getQuanziApiChange(), API_CIRCLE_CATE_TOPIC_TOP, state, updateCode, recentCommendCate);
    }

    /**
     * Six path slots filled in argument order, with the int page rendered in decimal.
     */
    public String getURLForCircleVideoList(String state, String channelId, String episodeCount, String countType, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_TOPIC_LIST_VIDEO, state, channelId,
                episodeCount, countType, page, updateCode);
    }
    /**
     * Built without public parameters, so the URL ends after the third path value. The two ints
     * render in decimal.
     */
    public String getURLCircleCollectZan(int type,String tid,int authorid) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_CIRCLE_COLLECT_ZAN, type,tid,authorid);
    }

    //------------圈子 会话---------------
    public String getURLCircleTalkList(int coterieId) {
        // The int coterieId is the single path value of the talk list URL.
        return mergeURL(getQuanziApiChange(), API_GET_CIRCLE_TALK_LIST,coterieId);
    }
    public String getURLCircleTalk() {
        return mergeURL(getQuanziApiChange(), API_GET_CIRCLE_TALK);
    }
    public String getURLTalkDetail(String nid) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_DETAIL,nid);
    }
    /**
     * Four slots: typeid, the decimal state and countType in the path, and userid in the query.
     */
    public String getURLTalkDetailList(String typeid, int state, String countType, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_DETAIL_LIST,typeid,state,countType,userid);
    }
    public String getURLTalkDetailRecommend(String typeid, int state, String countType, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_RECOMMEND_LIST,typeid,state,countType,userid);
    }
    public String getURLTalkUsers(String typeid) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_USERS,typeid);
    }
    /**
     * This recommend toggle and the shield and top getters below share one shape. tid, userid and
     * the int val fill the path, and a fresh getSign value fills the sign query value before
     * mergeURL adds the public parameters.
     */
    public String getURLTalkDetailRecommendControl(String tid, String userid, int val) {
        return mergeURL(getQuanziApiChange(), API_PUT_TALK_RECOMMEND_CONTROL,tid,userid,val,getSign());
    }
    public String getURLTalkDetailShieldControl(String tid, String userid, int val) {
        return mergeURL(getQuanziApiChange(), API_PUT_TALK_SHIELD_CONTROL,tid,userid,val,getSign());
    }
    public String getURLTalkDetailTopControl(String tid, String userid, int val) {
        return mergeURL(getQuanziApiChange(), API_PUT_TALK_TOP_CONTROL,tid,userid,val,getSign());
    }
    public String getURLTalkConnect(String typeid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_USER_CONNECT,typeid,state,countType);
    }
    /**
     * The key is encoded and placed last in the path. The int page and countType come first.
     */
    public String getURLTalkSearch(String key,int page,String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_SEARCH,page,countType,encodeParam(key));
    }
    /**
     * Uses the coterie key search template, whose key slot is a query value. The encoded key
     * therefore follows "?key=" rather than forming a path segment.
     */
    public String getURLCircleSearch(String key,int page,String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_CIRCLE_FROM_KEY_LIST,page,countType,encodeParam(key));
    }
    public String getURLGetTalkFromCircle(String state,String typeid,int page,String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_TALK_FROM_CIRCLE_LIST,state,typeid,page,countType);
    }
    public String getURLMyTalk(String coterieid,int page,String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_MY_TALK_LIST,coterieid,page,countType);
    }
    /**
     * Built without public parameters. The four arguments fill the template's four query slots
     * strictly by position.
     */
    public String getURLCreateTalk(String coterieid,String userid,String typeid,String title) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_CREATE_TALK,coterieid,userid,typeid,title);
    }

    //--------------百科--------------------------
    public String getURLTopicSign(String cIps, int recentCommendCate) {
        // Uses the config root, which getConfigApi re-reads from SharedPreUtil on every call
        // instead of caching it. The int recentCommendCate renders in decimal.
        return mergeURL(getConfigApi(), API_GET_SIGN, cIps, recentCommendCate);
    }
    public String getURLForWikiCategory() {
        return mergeURL(getApiChange(), API_WIKI_CATEGORY);
    }
    /**
     * count lands in the template's %d slot, which is why it is declared int. Passing it as a
     * String would make formatting throw.
     */
    public String getURLForWikiList(String typeId, String state, String start, int count, String recentCommendCate, String userid) {
        return mergeURL(getApiChange(), API_WIKI_LIST, typeId, state,
                start, count, recentCommendCate,userid);
    }
    /**
     * The key is appended after mergeURL has already added "?clientid=C&version=V", so it joins
     * with "&". Example: count 10, cate "3", key "a b" give
     * "/pregnant/search/10/3?clientid=C&version=V&key=a%20b".
     */
    public String getURLForWikiSearch(String key, int count, String recentCommendCate) {
        return mergeURL(getApiChange(), API_WIKI_SEARCH, count, recentCommendCate)+"&key="+encodeParam(key);
    }
    /**
     * Both path slots take DeviceManager's client id and version. The URL carries no public query
     * parameters, so those values appear only in the path.
     */
    public String getURLDiscovery() {
        return mergeURLNoPublicParam(getConfigApi(), API_DISCOVERY, DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName());
    }

    //--------------个人中心Start---------------------
    public String getURLUserInfo(String userid) {
        return mergeURL(getQuanziApiChange(), API_USER_INFO, userid);
    }
    public String getURLUserMessageUi(String signName) {
        return mergeURL(getQuanziApiChange(), API_USER_MESSAGE_UI, signName);
    }
    public String getURLUserSimpleInfo(String userid) {
        return mergeURL(getQuanziApiChange(), API_USER_INFO_INFO, userid);
    }

    public String getURLSaveUserInfo2(String userid, String type, String classes, String value) {
        // value is encoded because free text goes into the query. The three path values are
        // inserted raw.
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_SAVE2,userid, type, classes, encodeParam(value));
    }

    /**
     * The caller's mid fills the path. DeviceManager's MID and a fresh getSign value fill the
     * query, and no public parameters are added.
     */
    public String getURLUploadUserHeadImage(String mid) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_UPLOAD_USER_HEAD_IMAGE, mid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    /**
     * The profile list getters from here to getURLUserPageAttentionCircle share one shape: userid,
     * the decimal state and countType fill three path slots under the getQuanziApiChange root.
     */
    public String getURLUserCollectTiz(String userid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_USER_COLLECT_TIZ,userid, state, countType);
    }
    public String getURLUserPageDt(String userid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_DT,userid, state, countType);
    }
    public String getURLUserPageEva(String userid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_EVA,userid, state, countType);
    }
    public String getURLUserPagePhoto(String userid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_PHOTOS,userid, state, countType);
    }
    public String getURLUserPageAttentionCircle(String userid, int state, String countType) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_CIRCLE,userid, state, countType);
    }
    public String getURLOtherUserInfo(String userid,String other) {
        return mergeURL(getQuanziApiChange(), API_GET_OTHER_USER_INFO,userid,other);
    }
    public String getURLAttentionUser(String friendid, String mid,
                                      String clientid, String version) {
        return mergeURL(getQuanziApiChange(), API_POST_ATTENTION_USER,friendid, mid, clientid, version);
    }
    public String getURLAttentionUserCancel(String friendid, String mid,
                                      String clientid, String version) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_ATTENTION_USER_CANCEL,friendid, mid, clientid, version);
    }
    /**
     * Fixed path with no query; the user's data travel outside the URL.
     */
    public String getURLSaveUserInfo() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_USER_PAGE_SAVE);
    }
    /**
     * Deletes go out with the id and typeid in the path, followed by MID and sign. The comment
     * delete getter below uses the same shape.
     */
    public String getURLDeleteTopic(String id,String typeid) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_TOPIC_DELETE,id,typeid, DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDeleteEva(String id,String typeid) {
        return mergeURL(getQuanziApiChange(), API_USER_PAGE_EVA_DELETE,id,typeid, DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLMyFriend(String userid,String state,String countType) {
        return mergeURL(getQuanziApiChange(), API_MY_FRIEND,userid,state, countType);
    }
    public String getURLMyFans(String userid,String state,String countType) {
        // The literal 1 and 2000 are passed as the second and third format arguments, so they fill
        // the path right after userid.
        return mergeURL(getQuanziApiChange(), API_GET_MY_FANS,userid,1,2000,state, countType);
    }
    public String getURLMyAttention(String userid,String state,String countType) {
        return mergeURL(getQuanziApiChange(), API_GET_MY_ATTENTION,userid,state, countType);
    }


    //----------------消息Start--------------------
    public String getURLMsgCount(String msgCode) {
        // msgCode is the single path value; public parameters follow.
        return mergeURL(getQuanziApiChange(), API_GET_MSG_TIP,msgCode);
    }
    /**
     * Four path slots: type, the decimal page and state, and updateCode.
     */
    public String getURLMsgList(String type, int page, int state,String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_MSG_LIST,type,page,state,updateCode);
    }
    public String getURLMsgChangeState(String userid, String typeIds, String type) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_GET_MSG_STATE,userid,typeIds,type);
    }
    public String getURLMsgPrivateUserList(String userid, String updatecode,  String page) {
        return mergeURL(getQuanziApiChange(), API_GET_MSG_PRIVATE_USER_LIST,userid,updatecode,page);
    }
    public String getURLMsgPrivateDetailList(String typeid, String userid, String updatecode, String page) {
        return mergeURL(getQuanziApiChange(), API_GET_MSG_PRIVATE_DETAIL_LIST,typeid,userid,updatecode,page);
    }
    public String getURLMsgPrivateSubmit(String userid, String type, String updatecode, String page, String content) {
        // content goes through encodeParam before formatting; no public parameters are added.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_MSG_PRIVATE_SUBMIT,userid,type,updatecode,page,encodeParam(content));
    }
    public String getURLMsgPrivateUpdateState(String mid, String sign, String type, String friendid) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_GET_MSG_PRIVATE_STATE,mid,sign,type,friendid);
    }
    public String getURLMsgReaded(String mid, int type, String typeids, String sign,
                                  String clientid, String version) {
        // Built without public parameters, with the int type rendered in decimal. The six
        // arguments fill the six slots by position.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MSG_READED,mid,type,typeids,sign,clientid,version);
    }
    public String getURLMsgTotal(String id){
        return mergeURL(getQuanziApiChange(), API_GET_MSG,id);
    }
    public String getURLMsgTotalCount(String id){
        return mergeURL(getQuanziApiChange(), API_GET_MSG_COUNT,id);
    }
    public String getURLMsgLogisticList(String id){
        return mergeURL(getQuanziApiChange(), API_GET_MSG_LOGISTIC,id);
    }
    public String getURLMsgPreferentialList(String state) {
        return mergeURL(getQuanziApiChange(), API_GET_MSG_PREFERENTIAL,state);
    }
    public String getURLMsgNoticeList(String state) {
        return mergeURL(getQuanziApiChange(), API_GET_MSG_NOTICE,state);
    }
    /**
     * Four path slots: type, state and the two ints, rendered in decimal.
     */
    public String getURLMsgUpdate(String type, String state, int type1, int businessType) {
        return mergeURL(getQuanziApiChange(), API_PUT_MSG_UPDATE,type,state, type1, businessType);
    }
    public String getURLMsgStore(String blockId, String type, int state, String updatecode) {
        // The argument order differs from the parameter order: type is formatted first and blockId
        // second, so type becomes the first path segment.
        return mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_MSG, type,blockId, state, updatecode);
    }
    public String getURLMsgStoreSend(String userid, String merchantmsgid, String updatecode, String msg) {
        // merchantmsgid is formatted before userid, and msg is encoded into the contents query
        // value.
        return mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_SEND,merchantmsgid,userid, updatecode, encodeParam(msg));
    }
    public String getURLMsgStoreUpdate(String pidBlock, String state) {
        // state is formatted first and pidBlock second, in this getter and in the delete getter
        // below.
        return mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_UPDATE,state,pidBlock);
    }
    public String getURLMsgStoreDelete(String state, String pidBlock) {
        return mergeURL(getQuanziApiChange(), API_PUT_MSG_STORE_DELETE,state,pidBlock);
    }
    //--------------------个人中心End-----------------------

    public String getURLLoginWx() {
        return mergeURLNoPublicParam(getQuanziApiChange(),API_LOGIN_WX);
    }
    public String getURLLoginPhone() {
        return mergeURLNoPublicParam(getQuanziApiChange(),API_LOGIN_PHONE);
    }
    public String getURLRegisterCheckCode(String phone) {
        // The check-code getters sign with getRegisterCheckCodeSign and fill the whole query
        // themselves, so no public parameters are appended. The phone number is inserted as given.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_REGISTER_CHECK_CODE, phone,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getRegisterCheckCodeSign());
    }
    public String getURLForgetCheckCode(String phone) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_FORGET_CHECK_CODE, phone,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getRegisterCheckCodeSign());
    }
    /**
     * The caller supplies clientid and version for the template's query, so the public parameters
     * are not appended on top.
     */
    public String getURLRegister(String clientid, String version) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_REGISTER, clientid, version);
    }
    //忘记密码
    public String getURLForgetPwBack(String phone, String code, String pwd, String cnfpwd, String sign) {
        // Both password values are encoded. phone, code and the caller-built sign are inserted as
        // given, and mergeURL then appends the public parameters after "&".
        return mergeURL(getQuanziApiChange(), API_PW_FORGET_BACK, phone, code, encodeParam(pwd), encodeParam(cnfpwd), sign);
    }
    //更新密码
    public String getURLPwModify(String userid, String oldpwd, String pwd, String cnfpwd,
                                 String mid, String sign) {
        // The user id sits in the path, and the three password values are encoded in the query,
        // followed by the caller's mid and sign.
        return mergeURL(getQuanziApiChange(), API_PW_MODIFY, userid, encodeParam(oldpwd), encodeParam(pwd),
                encodeParam(cnfpwd), mid, sign);
    }

    //绑定微信
    public String getURLWXBind(String sign) {
        return mergeURL(getQuanziApiChange(), API_WX_BIND,sign);
    }
    //绑定手机号
    public String getURLPhoneBind(String usid, String phone,String code, String pwd, String cnfpwd,
                                 String mid, String sign) {
        // A literal 1 fills the type slot between usid and phone. The passwords are encoded, and
        // the caller's mid and sign close the query.
        return mergeURL(getQuanziApiChange(), API_PHONE_BIND,usid,1, phone,code, encodeParam(pwd), encodeParam(cnfpwd),
                mid, sign);
    }
    //其他
    public String getURLUserStatusModify(String userid, String mid,
                                         String clientid, String version, String idfa, String childbirth, String sex, String memid, String sign) {
        // Nine caller values fill the nine slots by position. The template already carries
        // clientid and version, so no public parameters are added.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_USER_STATUS_MODIFY, userid, mid, clientid, version, idfa, childbirth, sex, memid, sign);
    }

    public String getURLFeedBack(){
        // The stored feedback URL serves as the whole template with an empty root. mergeURL
        // appends the public parameters, then device name and version are concatenated raw.
        // Example: stored "F" gives "F?clientid=C&version=V&device=N&iosversion=X".
        return mergeURL("",getFeedBack())+"&device="+DeviceManager.getInstance().getDeviceName()+"&iosversion="+DeviceManager.getInstance().getDeviceVersion();
    }
    public String getURLReport(String tid,String micid){
        // tid and micid are concatenated raw after the public parameters, under the fixed report
        // root. Example: "R/news/report?clientid=C&version=V&tid=1&cmmtid=2".
        return mergeURL(apiDomainREPORT,API_REPORT)+"&tid="+tid+"&cmmtid="+micid;
    }
    public String getURLForConfig(){
        return mergeURL(getConfigApi(),API_CONFIG);
    }
    public String getURLUpDevice(){
        return mergeURL(getQuanziApiChange(),API_UP_DEVICE_DEFAULT);
    }
    /**
     * Reads the stored config root on every call and returns it when it is non-empty. It falls
     * back to the public ConfigApi field only when StringUtils.isEmpty reports the stored value
     * empty.
     */
    private String getConfigApi(){
        String ConfigApiS=SharedPreUtil.getInstance().getApiConfig();
        if(StringUtils.isEmpty(ConfigApiS)){
            return ConfigApi;
        }else{
            return ConfigApiS;
        }
    }
    public String getURLForConfigUpdate(){
        // Plain concatenation without formatting or public parameters. Example: root R, client
        // "C", version "V" give "R/config/updatetime/C/V".
        return getConfigApi()+API_CONFIG_UPDATE_TIME+"/"+DeviceManager.getInstance().getCilentID()+"/"+DeviceManager.getInstance().getAppVersionName();
    }

    /**
     * Same choice rule as getConfigApi, but between SharedPreUtil's stored value and
     * ConfigApiQiNiu.
     */
    private  String getConfigApiQiNiu(){
        String apiQiNiu=SharedPreUtil.getInstance().getApiQiNiu();
        if(StringUtils.isEmpty(apiQiNiu)){
            return ConfigApiQiNiu;
        }else{
            return apiQiNiu;
        }
    }
    public String getURLFromQiNiu(){
        // Appends "?" and StringUtils.getCurrentTimeLong(), so requests made at different times
        // get different URLs. No public parameters are added.
        return getConfigApiQiNiu()+"?"+StringUtils.getCurrentTimeLong();
    }

    //--------------商城--------------------------
    public String getURLShopHome(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME, userid);
    }
    /**
     * The shop list getters render their int page and count in decimal into the path, followed by
     * the update code.
     */
    public String getURLShopHomeList(int state, int page, int count, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME_LIST, state, page, count, updateCode);
    }
    public String getURLShopProductDetail(String pid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_DETAIL, pid, userid);
    }
    public String getURLShopProductEvaList(String pid, int page, int count, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_EVA_LIST, pid, page, count, updateCode);
    }
    /**
     * The int type comes first in the path, then pid.
     */
    public String getURLShopProductAttribute(int type, String pid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_ATTRIBUTE, type, pid);
    }
    /**
     * All four query values come from this call: client id, version, MID and a fresh getSignShop
     * value. mergeURLNoPublicParam keeps the public pair from being added twice.
     */
    public String getURLShopAddToCar() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_ADD_TO_CAR,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopCarAllCount(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_CAR_ALL_COUNT, userid);
    }
    public String getURLShopCarList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_CAR_LIST, userid);
    }
    public String getURLShopCarDelete(String userid, String ids) {
        // userid fills the path and ids the query, followed by client id, version, MID and a shop
        // sign. ids is not encoded, so its separators are sent as the caller built them.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_DELETE_SHOP_CAR, userid, ids,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopCoupons(String userid, String couponid) {
        return mergeURL(getQuanziApiChange(), API_GET_COUPONS, userid, couponid);
    }
    /**
     * The int type renders in decimal into the type query value.
     */
    public String getURLShopCouponsJump(String userid, String id, int type) {
        return mergeURL(getQuanziApiChange(), API_GET_COUPONS_JUMP, userid, id, type);
    }
    public String getURLShopCouponsReceive(String userid, String couponid) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_COUPONS_RECEIVE, userid, couponid,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopAddress(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ADDRESS, userid);
    }
    public String getURLShopAddressUpdate() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_ADDRESS_UPDATE);
    }
    /**
     * The three id lists go into the query as given, followed by the public parameters.
     */
    public String getURLShopOrderCoupons(String userid, String cateids, String pids, String mids) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_COUPONS, userid, cateids, pids, mids);
    }
    public String getURLShopSubmit() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopSubmitLast() {
        // The charge request carries only MID and a shop sign in its query. The alipay variant
        // below has the same shape.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT_GET_CHARGE,
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopOrderPayCheckResult(String userid, String orderid) {
        // Checks a payment result by userid and orderid in the path. The alipay check below
        // instead puts trade numbers in the query.
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_WX_PAY_CHECK_RESULT, userid, orderid);
    }
    public String getURLShopSubmitLastAlipay() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SUBMIT_GET_CHARGE_ALIPAY,
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopOrderAliPayCheckResult(String tradeNo, String outTradeNo) {
        // Slot order matches the template: tradeNo, outTradeNo, then the shop sign before the MID,
        // the reverse of most templates here.
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_ALI_PAY_CHECK_RESULT, tradeNo, outTradeNo,
                getSignShop(), DeviceManager.getInstance().getMID());
    }
    public String getURLShopProductCreateEvaSubmit() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_PRODUCT_CREATE_EVA_SUBMIT,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopOrderList(String userid, int state, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_LIST, userid, state, page, updateCode);
    }
    public String getURLShopOrderPreList(String userid, int state, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_PRE_LIST, userid, state, page, updateCode);
    }
    public String getURLShopOrderRefund() {
        // Only client id and version fill this query, and the public pair is not appended again.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_ORDER_REFUND,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName());
    }
    public String getURLShopOrderPreDetail(String orderid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_ORDER_PRE_DETAIL, orderid);
    }
    public String getURLSystemTime() {
        // Returns the absolute time URL exactly as stored, without root or parameters.
        return API_GET_SYSTEM_TIME;
    }
    public String getURLShopOrderPreCancel(String userid, String orderid, String state) {
        // Built without public parameters; userid, orderid and state form the whole path.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_ORDER_PRE_CANCEL, userid, orderid, state);
    }
    public String getURLShopProductLogistics(String userid, String orderid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_LOGISTICS, userid, orderid);
    }
    public String getURLShopProductCate() {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_CATE);
    }
    public String getURLShopProductCateList(String cateid, int page, int count, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_CATE_LIST, cateid, page, count, updateCode);
    }
    public String getURLShopHomeTemplate() {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME_TEMPLATE);
    }
    public String getURLShopHomeTemplateEvent(String id) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_HOME_TEMPLATE_EVENT, id);
    }
    public String getURLShopStoreList(String userid, int page) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_RECOMMEND, userid, page);
    }
    public String getURLShopStoreDetail(String merchantid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL, merchantid, userid);
    }
    public String getURLShopStoreDetailProductList(String merchantid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL_PRODUCT_LIST, merchantid, page, updateCode);
    }
    public String getURLShopStoreCoupons(String merchantid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_DETAIL_COUPONS, merchantid, userid);
    }
    public String getURLShopProductDetailCoupons(String pid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_DETAIL_COUPONS, pid, userid);
    }
    public String getURLShopStoreCollectSet(String userid, String merchantid, int state) {
        // The int state renders in decimal in the path, followed by the usual four query values:
        // client id, version, MID and shop sign.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_STORE_COLLECT_SET, userid, merchantid, state,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopStoreCollectList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_STORE_COLLECT_LIST, userid);
    }
    public String getURLShopSearchList(int page, String updateCode, String key) {
        // The key is encoded into the query after the int page and update code in the path. The
        // special search getter below works the same way.
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_SEARCH_LIST, page, updateCode, encodeParam(key));
    }
    public String getURLShopHotGoodsList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_HOT_GOODS, userid);
    }
    public String getURLSpecialSearch(int page, String updateCode, String key) {
        return mergeURL(getQuanziApiChange(), API_GET_SPECIAL_SEARCH, page, updateCode, encodeParam(key));
    }
    public String getURLShopNewPersonTc(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_NEW_PERSON_TC, userid);
    }
    public String getURLShopNewPersonTcDetail(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_NEW_PERSON_TC_DETAIL, userid);
    }
    public String getURLShopSpecialDetail(String id, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_EVA_DETAIL_LIST, id, userid);
    }
    public String getURLShopSpecialDetailComment(String id, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_PRODUCT_EVA_DETAIL_COMMENT_LIST, id, page, updateCode);
    }
    public String getURLShopSpecialDetailSend() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SPECIAL_DETAIL_SEND,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopSpecialDetailReply() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_SHOP_SPECIAL_DETAIL_REPLY,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopSpecialDetailDo(String id, int type, String userid, int state) {
        // Two ints among the four path values, then the four standard query values with a shop
        // sign.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_SHOP_SPECIAL_DETAIL_DO, id, type, userid, state,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLShopSpecialCate() {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_CATE);
    }
    public String getURLShopSpecialCateList(int cateid, String userid, int page, int count, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_CATE_LIST, cateid, userid, page, count, updateCode);
    }
    public String getURLShopSpecialCollectList(String userid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SHOP_SPECIAL_COLLECT_LIST, userid, page, updateCode);
    }
    public String getURLShopSpecialImageLoad(String userid) {
        return mergeURL(getQuanziApiChange(), API_POST_SHOP_SPECIAL_IMAGE_UPLOAD, userid);
    }
    public String getURLShopSpecialSend() {
        // The sign is formatted before the MID because this template lists sign first.
        return mergeURL(getQuanziApiChange(), API_POST_SHOP_SPECIAL_SEND, getSignShop(),
                DeviceManager.getInstance().getMID());
    }

    //--------------勋章--------------------------
    public String getURLMedalUser(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_MEDAL_USER, userid);
    }
    public String getURLMedalList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_MEDAL_LIST, userid);
    }
    public String getURLMedalReceive() {
        // Medal and text-colour writes also sign with getSignShop.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MEDAL_RECEIVE,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLMedalDetail(String userid, int medalid) {
        return mergeURL(getQuanziApiChange(), API_GET_MEDAL_RECEIVE_MSG, userid, medalid);
    }
    public String getURLMedalUpdate(String userid, int medalid, int state) {
        // userid, the int medalid and the int state fill the path; the shop sign closes the query.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_MEDAL_UPDATE_USER_STATUS, userid, medalid, state,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }
    public String getURLMedalUserDetail(int id) {
        return mergeURL(getQuanziApiChange(), API_GET_MEDAL_USER_PAGE, id);
    }
    public String getURLMedalUserUseMsg(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_USER_USE_MSG, userid);
    }
    public String getURLMedalColorList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_TEXT_COLOR_LIST, userid);
    }
    public String getURLMedalColorUpdate(String userid, int colorid, int state) {
        // colorid and state are ints rendered in decimal into the colour path.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_TEXT_COLOR, userid, colorid, state,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSignShop());
    }

    //--------------宝宝相册--------------------------
    public String getURLBabyAdd() {
        // The baby add and edit URLs carry only MID and getSign in their query, with no public
        // parameters.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_BABY_ADD,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLBabyEdit() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_BABY_EDIT,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLBabyDelete(String userid, String babyid) {
        // The template's query carries client id and version, filled here, so the public pair is
        // not added again.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_DELETE_BABY, userid, babyid,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName());
    }
    public String getURLBabyDefault(String userid, String babyid, int state) {
        // The int state is the third path value before the client id and version query.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_BABY_DEFAULT, userid, babyid, state,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName());
    }
    public String getURLBabyUploadHeadImage(String userid) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_BABY_HEAD_IMAGE, userid,
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName());
    }
    public String getURLDiaryList(String userid, String babyid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_LIST, userid, babyid, page, updateCode);
    }
    public String getURLDiaryDetail(String userid, String babyid, String diaryid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_DETAIL, userid, babyid, diaryid);
    }
    public String getURLDiarySave(String userid, String babyid, String content) {
        // content is encoded; the query also holds client id, version, MID and getSign. The edit
        // variant below takes diaryid in place of babyid.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_DIARY_SAVE, userid, babyid, encodeParam(content),
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiarySaveEdit(String userid, String diaryid, String content) {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_DIARY_SAVE_EDIT, userid, diaryid, encodeParam(content),
                DeviceManager.getInstance().getCilentID(),
                DeviceManager.getInstance().getAppVersionName(),
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_LIST, userid);
    }
    public String getURLDiaryBabyInfo(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_INFO, userid, babyid);
    }
    public String getURLDiaryBabyInviteRelative(String userid, String babyid, String rid) {
        return mergeURL(getQuanziApiChange(), API_POST_DIARY_BABY_INVITE_RELATIVE, userid, babyid, rid);
    }
    public String getURLDiaryBabyInviteCode(String userid, String code) {
        return mergeURL(getQuanziApiChange(), API_POST_DIARY_BABY_INVITE_CODE, userid, code,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyRelativeInviteList(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_RELATIVE_INVITE, userid, babyid);
    }
    public String getURLDiaryBabyRelativeInviteAllList(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_RELATIVE_ALL_LIST, userid, babyid);
    }
    public String getURLDiaryBabyDetail(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_DETAIL, userid, babyid);
    }
    public String getURLDiaryBabyInviteShare(String shareUrl, String userid, String babyid, String clientid,
                                             String invitationCode, String rid) {
        // An empty root and the leading %s make shareUrl the start of the URL. No public
        // parameters are added; all six values are inserted as given.
        return mergeURLNoPublicParam("", API_GET_DIARY_BABY_INVITE_SHARE, shareUrl, userid, babyid, clientid,
                invitationCode, rid);
    }
    public String getURLDiaryBabyUploadImage(String userid) {
        return mergeURL(getQuanziApiChange(), API_POST_DIARY_BABY_UPLOAD_IMAGE, userid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyUploadVideo(String userid) {
        return mergeURL(getQuanziApiChange(), API_POST_DIARY_BABY_UPLOAD_VIDEO, userid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    /**
     * Fixed path with no slots, plus the public parameters.
     */
    public String getURLDiaryBabyPictureId() {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_ID);
    }
    public String getURLDiaryBabyPictureSend() {
        return mergeURL(getQuanziApiChange(), API_POST_DIARY_BABY_PICTURE_SEND,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyPictureList(String userid, String babyid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_LIST, userid, babyid, page, updateCode);
    }
    public String getURLDiaryBabyPictureDetail(String userid, String babyid, String picid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_DETAIL, userid, babyid, picid);
    }
    public String getURLDiaryBabyPictureDetailZan(String userid, String babyid, String picid, int state) {
        // The int state is the fourth path value, followed by MID and getSign in the query, then
        // the public parameters.
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_DETAIL_ZAN, userid, babyid, picid, state,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyPictureDetailEvaList(String picid, String userid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_LIST, picid, userid, page, updateCode);
    }
    public String getURLDiaryBabyPictureDetailEvaZan(String userid, String picid, String commentid, int ok) {
        // ok is an int rendered in decimal into the ok query value, ahead of MID and sign.
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_PICTURE_DETAIL_EVA_ZAN, userid, picid, commentid, ok,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyPictureDetailEvaUploadImage(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_UPLOAD_PIC, userid);
    }
    public String getURLDiaryBabyPictureDetailEvaSend() {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_DETAIL_EVA_SEND,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLBabyDeleteCloudPicImage(String userid, String picid) {
        return mergeURL(getQuanziApiChange(), API_DELETE_BABY_CLOUD_PIC_IMAGE, userid, picid);
    }
    public String getURLDiaryBabyPictureCloud(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_CLOUD, userid, babyid);
    }
    public String getURLDiaryBabyPictureCloudList(String userid, String babyid, String page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_PICTURE_CLOUD_LIST, userid, babyid, page, updateCode);
    }
    public String getURLDiaryBabyDetailBgUpload(String userid) {
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_DETAIL_BG_UPLOAD, userid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyDetailBgSave(String userid, String babyid, String pic) {
        // pic is inserted raw into the query, ahead of MID and sign.
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_DETAIL_BG_SAVE, userid, babyid, pic,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabySaveRelationAndBaby(String userid, String babyid, String rid, String state, String rname) {
        // rname is encoded because it is free text. The other four values fill the path.
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_SAVE_RELATION_AND_BABY, userid, babyid, rid, state, encodeParam(rname),
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabySetPowerChange(String userid, String babyid, int state) {
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_SET_POWER_CHANGE, userid, babyid, state,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyDeleteRelation(String userid, String babyid) {
        return mergeURL(getQuanziApiChange(), API_DELETE_DIARY_BABY_RELATION, userid, babyid,
                DeviceManager.getInstance().getMID(), getSign());
    }
    // sex 为 "2"（女宝）时取女宝宝标准，否则取男宝宝标准
    public String getURLDiaryBabyStandardHeight(String time, String sex) {
        // A null sex throws NullPointerException here, because equals is called on it. Example:
        // time "t" with sex "2" gives root+"/babyheight-female.json?t&clientid=C&version=V".
        if (sex.equals("2")) {
            return mergeURL(getBabyHeightWeightApi(), API_GET_DIARY_BABY_RECORD_STANDARD_HEIGHT_WOMAN, time);
        }
        return mergeURL(getBabyHeightWeightApi(), API_GET_DIARY_BABY_RECORD_STANDARD_HEIGHT_MAN, time);
    }
    public String getURLDiaryBabyStandardWeight(String time, String sex) {
        // Same branching as the height getter, choosing between the two weight tables.
        if (sex.equals("2")) {
            return mergeURL(getBabyHeightWeightApi(), API_GET_DIARY_BABY_RECORD_STANDARD_WEIGHT_WOMAN, time);
        }
        return mergeURL(getBabyHeightWeightApi(), API_GET_DIARY_BABY_RECORD_STANDARD_WEIGHT_MAN, time);
    }
    public String getURLDiaryBabyHeightWeight(String userid, String babyid, int page) {
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_RECORD_HEIGHT_WEIGHT, userid, babyid, page);
    }
    public String getURLDiaryBabyHeightWeightSave() {
        return mergeURL(getQuanziApiChange(), API_PUT_DIARY_BABY_RECORD_HEIGHT_WEIGHT_SAVE,
                DeviceManager.getInstance().getMID(), getSign());
    }
    public String getURLDiaryBabyHeightWeightDetail(String userid, String babyid, int page, String id) {
        // Four path values, with the int page rendered in decimal.
        return mergeURL(getQuanziApiChange(), API_GET_DIARY_BABY_RECORD_HEIGHT_WEIGHT_DETAIL, userid, babyid, page, id);
    }

    //--------------会员--------------------------
    public String getURLVipDetailList(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_VIP_DETAIL_LIST, userid);
    }
    public String getURLVipPerson() {
        return mergeURL(getQuanziApiChange(), API_GET_VIP_PERSON);
    }
    public String getURLVipSubmit() {
        // The VIP submit and pay URLs are bare root-plus-path strings, without public parameters.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY);
    }
    public String getURLVipWxPay() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY_WX);
    }
    public String getURLVipWxPayCheckResult(String userid, String orderid) {
        // The VIP result checks sign with getSignVip rather than getSign. The alipay check below
        // uses the same order: userid, orderid, MID, sign.
        return mergeURL(getQuanziApiChange(), API_POST_VIP_BUY_WX_CHECK, userid, orderid,
                DeviceManager.getInstance().getMID(), getSignVip());
    }
    public String getURLVipAliPay() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_VIP_BUY_ALIPAY);
    }
    public String getURLVipAliPayCheckResult(String userid, String orderid) {
        return mergeURL(getQuanziApiChange(), API_POST_VIP_BUY_ALIPAY_CHECK, userid, orderid,
                DeviceManager.getInstance().getMID(), getSignVip());
    }

    //--------------搜索--------------------------
    public String getURLSearchWiki(String key, String type, int page, String updateCode) {
        // The key is encoded and fills the query, after type, page and update code in the path.
        // The circle and question search getters below follow the same order under the
        // getQuanziApiChange root.
        return mergeURL(getApiChange(), API_GET_SEARCH_WIKI, type, page, updateCode, encodeParam(key));
    }
    public String getURLSearchCircle(String key, String type, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SEARCH_CIRCLE, type, page, updateCode, encodeParam(key));
    }
    public String getURLSearchQuestion(String key, String type, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_SEARCH_QUESTION, type, page, updateCode, encodeParam(key));
    }
    public String getURLSearchHot() {
        return mergeURL(getApiChange(), API_GET_SEARCH_HOT);
    }
    public String getURLSearchKeyUpload(String key) {
        // The key is encoded because it forms a path segment under the /cdn search log path.
        return mergeURL(getApiChange(), API_GET_SEARCH_LOG, encodeParam(key));
    }

    //--------------工具--------------------------
    public String getURLToolEatAndDo(String type) {
        return mergeURL(getApiChange(), API_TOOL_EAT_AND_DO, type);
    }
    public String getURLToolEatAndDoList(String id) {
        return mergeURL(getApiChange(), API_TOOL_EAT_AND_DO_LIST, id);
    }
    public String getURLToolEatAndDoListSearch(String type, String cateid, int page, String updateCode) {
        // Four path values: type, cateid, the decimal page and updateCode.
        return mergeURL(getApiChange(), API_TOOL_EAT_AND_DO_LIST_SEARCH, type, cateid, page, updateCode);
    }
    public String getURLToolEatAndDoDetail(String id) {
        return mergeURL(getApiChange(), API_TOOL_EAT_AND_DO_DETAIL, id);
    }

    //--------------课程--------------------------
    public String getURLCourseRecommend(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_RECOMMEND, userid);
    }
    public String getURLCourseTop(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_TOP, userid);
    }
    public String getURLCourseList(String type, String cateid, int page, int count, String userid) {
        // Five path values: type, cateid, page and count in decimal, then userid.
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_LIST, type, cateid, page, count, userid);
    }
    public String getURLCourseDetail(String courseid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL, courseid, userid);
    }
    public String getURLCourseChapterList(String courseid, String userid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL_CHAPTER_LIST, courseid, userid, page, updateCode);
    }
    public String getURLCourseChapterDetail(String chapterid, String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_CHAPTER_DETAIL, chapterid, userid);
    }
    public String getURLCourseDetailEva(String courseid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_DETAIL_EVA, courseid, page, updateCode);
    }
    public String getURLCourseEvaSend() {
        return mergeURLNoPublicParam(getQuanziApiChange(), API_GET_HOME_COURSE_EVA_SEND);
    }
    public String getURLCourseUserBuyMsg(String userid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_USER_BUY_MSG, userid, page, updateCode);
    }
    public String getURLCourseGoodsXn(String courseid, int page) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_GOODS_XN, courseid, page);
    }
    /**
     * The int progress renders in decimal as the last path segment, followed by the public
     * parameters.
     */
    public String getURLCoursePlayProgress(String userid, String courseid, String chapterid, int progress) {
        return mergeURL(getQuanziApiChange(), API_PUT_HOME_COURSE_PLAY_PROGRESS, userid, courseid, chapterid, progress);
    }
    public String getURLCoursePlayCount(String courseid, String chapterid, int count) {
        return mergeURL(getQuanziApiChange(), API_PUT_HOME_COURSE_UPDATE_PLAY_COUNT, courseid, chapterid, count);
    }
    public String getURLCourseBuyMsg(String userid, String courseid, int type) {
        return mergeURL(getQuanziApiChange(), API_GET_HOME_COURSE_BUY_MSG, userid, courseid, type);
    }
    public String getURLCourseAppInBuy() {
        // The in-app buy URL is root plus path only; the recharge getters below do get the public
        // parameters.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_POST_HOME_COURSE_APP_IN_BUY);
    }
    public String getURLCourseRechargeSubmit() {
        return mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT);
    }
    public String getURLCourseRechargeSubmitWx() {
        return mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_WX);
    }
    public String getURLCourseRechargeSubmitAlipay() {
        return mergeURL(getQuanziApiChange(), API_POST_HOME_COURSE_RECHARGE_ORDER_SUBMIT_ALIPAY);
    }
    public String getURLCourseMainBanner() {
        return mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_BANNER);
    }
    public String getURLCourseMainCategory() {
        return mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_CATEGORY);
    }
    public String getURLCourseMainList() {
        return mergeURL(getQuanziApiChange(), API_GET_COURSE_MAIN_LIST);
    }
    public String getURLCourseReceive(String userid, String id) {
        // Signs with getSignCourseBuy and, as the template orders them, places the sign before the
        // MID.
        return mergeURL(getQuanziApiChange(), API_PUT_COURSE_RECEIVE, userid, id, getSignCourseBuy(),
                DeviceManager.getInstance().getMID());
    }
    public String getURLCourseUpdateProgress(String userid, String courseid, String chapterid, int progress) {
        // Same path as getURLCoursePlayProgress but built without public parameters, ending in the
        // course sign and MID.
        return mergeURLNoPublicParam(getQuanziApiChange(), API_PUT_COURSE_UPDATE_PROGRESS, userid, courseid, chapterid, progress,
                getSignCourseBuy(), DeviceManager.getInstance().getMID());
    }

    public String getURLVipShareDetail(String userid) {
        return mergeURL(getQuanziApiChange(), API_GET_VIP_SHARE, userid);
    }
    public String getURLVipShareUrl(String shareUrl, String userid) {
        // With an empty root, the result is shareUrl followed by "?userid=", the user id and then
        // "&clientid=C&version=V" from mergeURL.
        return mergeURL("", API_GET_VIP_SHARE_URL, shareUrl, userid);
    }
    /**
     * An overload with no parameters. It builds the VIP user-ad path instead of the per-user share
     * detail path.
     */
    public String getURLVipShareDetail() {
        return mergeURL(getQuanziApiChange(), API_GET_VIP_SHARE_ZS_PERSON);
    }
    public String getURLAdSelf(String type) {
        return mergeURL(getApiChange(), API_GET_AD_SELF, type);
    }

    //--------------问答--------------------------
    public String getURLQuestionList(String type, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_QUESTION_LIST, type, page, updateCode);
    }
    public String getURLQuestionAnswerList(String questionid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_LIST, questionid, page, updateCode);
    }
    public String getURLQuestionAnswerDetail(String answerid) {
        return mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_DETAIL, answerid);
    }
    public String getURLQuestionAnswerEvaDetail(String answerid, int page, String updateCode) {
        return mergeURL(getQuanziApiChange(), API_GET_QUESTION_ANSWER_EVA_DETAIL, answerid, page, updateCode);
    }
    public String getURLQuestionHomeList(String type, String userid, String childbirth) {
        return mergeURL(getQuanziApiChange(), API_GET_QUESTION_HOME_LIST, type, userid, childbirth);
    }
    public String getURLQuestionAddQuestion() {
        // getInstance() returns this same singleton, so the sign is computed exactly as getSign()
        // would be.
        return mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_QUESTION,
                DeviceManager.getInstance().getMID(), getInstance().getSign());
    }
    public String getURLQuestionAddAnswer() {
        return mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_ANSWER,
                DeviceManager.getInstance().getMID(), getInstance().getSign());
    }
    public String getURLQuestionAddAnswerEva() {
        return mergeURL(getQuanziApiChange(), API_PUT_QUESTION_ADD_ANSWER_EVA);
    }
    public String getURLQuestionUpdateZan(String answerid, String userid) {
        return mergeURL(getQuanziApiChange(), API_PUT_QUESTION_UPDATE_ZAN, answerid, userid,
                DeviceManager.getInstance().getMID(), getSign());
    }

    /**
     * Signs with the base seed. The plain text is the seed, the device MID and a time value joined
     * by "|", encrypted by DESUtil.checkCodeSignEncrypt.
     */
    public String getSign() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        // The time value is part of the signed text, so the sign changes with time. It is rebuilt
        // on each call rather than cached.
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Same layout as getSign with the mall seed; used by the shop, medal and shop analytics URLs.
     */
    public String getSignShop() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY_MALL);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Same layout with the phone seed; used by the register and forgot-password check-code URLs.
     */
    public String getRegisterCheckCodeSign() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY_PHONE);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Builds the same plain text from the same seed as getSign. The two return the same value
     * whenever StringUtils.getCurrentTimeType(0) and the MID match.
     */
    public String getRegisterSign() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Same layout with the member seed; used by the two VIP payment check URLs.
     */
    public String getSignVip() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY_VIP);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Same layout with the knowledge seed; used by the course receive and progress update URLs.
     */
    public String getSignCourseBuy() {
        StringBuilder sb = new StringBuilder();
        sb.append(STRING_SECRET_SEED_KEY_COURSE);
        sb.append("|");
        sb.append(DeviceManager.getInstance().getMID());
        sb.append("|");
        sb.append(StringUtils.getCurrentTimeType(0));
        return DESUtil.checkCodeSignEncrypt(sb.toString());
    }

    /**
     * Passes the string straight to DESUtil.commonEncrypt. No URL or seed is involved.
     */
    public String getCommonCrypt(String s){
        return DESUtil.commonEncrypt(s);
    }

}
