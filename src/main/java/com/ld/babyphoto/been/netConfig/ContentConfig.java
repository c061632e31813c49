/*
 * Gathers sixty-one configuration values in one object: URL and key strings, int switches and
 * counters, one double, four nested config objects and a list of Vip entries. Each accessor reads
 * or writes exactly one field with no validation, conversion or defaulting, so callers see exactly
 * what was stored. Unset fields read as 0 for ints, 0.0 for the double, and null for strings,
 * nested objects and the list. Some int fields sit next to a string with a related name, such as
 * isUseNewApi beside ApiChange, but the class does not tie them together, so each must be set on
 * its own.
 */
package com.ld.babyphoto.been.netConfig;

import java.util.List;

public class ContentConfig {

    /**
     * policyUrl and the other URL strings are stored as given, so an empty or malformed address
     * passes through unchanged to whoever reads it.
     */
    private String policyUrl;
    /**
     * The four bc-prefixed strings are independent fields, and nothing here requires them to be
     * set together or checks that they are non-empty.
     */
    private String bcAdzoneid;
    private String bcPid;
    private String bcSubPid;
    private String bcTaokeAppkey;
    private String babyShopUrl;
    private String babyCouponsUrl;
    private String babyHeightWeightApi;
    /**
     * adRedBag and the other int switches in this class carry no range check, so any int,
     * including a negative one, is stored and returned unchanged.
     */
    private int adRedBag;
    /**
     * homeTemplate2 is independent of homeTemplate, which is declared further down, and setting
     * one never changes the other.
     */
    private int homeTemplate2;
    /**
     * ShareUrl, ShareTitle, ShareWord and several later fields start with a capital letter.
     * Anything that maps by field name sees that capitalised spelling, while anything that maps by
     * accessor sees getShareUrl and the like.
     */
    private String ShareUrl;
    private String ShareTitle;
    private String ShareWord;
    private int cacheLoss;
    private int homeCanShuLess;
    /**
     * isUseNewApi and ApiChange are stored separately, and the flag neither clears nor validates
     * the string. A caller may therefore find the flag set while ApiChange is still null, or the
     * reverse.
     */
    private int isUseNewApi;
    private String ApiChange;
    /**
     * Same flag-plus-string layout as isUseNewApi and ApiChange: isUseQuanziApi and
     * QuanziApiChange are set and read independently.
     */
    private int isUseQuanziApi;
    private String QuanziApiChange;
    /**
     * isUseNewConfig pairs with ConfigApi, and isUseCountApi below pairs with countApi, in the
     * same unlinked way. countApi is lower-case while ConfigApi is capitalised; this changes the
     * field-name spelling but not the accessor names getConfigApi and getCountApi.
     */
    private int isUseNewConfig;
    private String ConfigApi;
    private int isUseCountApi;
    private String countApi;
    private String HelpWord;
    private String FeedbackUrl;
    private String dingdanPhoneNumber;
    private String dingdanWeChat;
    private int pictureYaSuo;
    /**
     * videoLimitMb is an int, so only whole values fit and a fraction cannot be stored; 0 or a
     * negative number is accepted as is.
     */
    private int videoLimitMb;
    private int homeProductControl;
    /**
     * homeTemplate is declared here between two other fields, but its accessors come much later,
     * after getTopicDetailShopJumpControl. Field and method order in a class has no effect on
     * behaviour.
     */
    private int homeTemplate;
    private int homeProductJumpControl;
    private int cateJump;
    private String cateJumpTitle;
    private int cateJumpMore;
    private int shopControl;
    private int shopSpecialControl;
    /**
     * The only double field in the class, so a fractional value such as 1.5 is kept as 1.5 rather
     * than needing an int; an unset value reads 0.0.
     */
    private double shopSpecialWidthHeight;
    private int topicDetailShopJumpControl;
    /**
     * shopSpecialTitle, shopTopSpecialTitle and specialActivityTitle are three distinct strings,
     * each null until set.
     */
    private String shopSpecialTitle;
    private String shopTopSpecialTitle;
    private String specialActivityTitle;
    /**
     * circleSpecialControl, circleSpecialPosition and circleStoryControl are ints with no bounds,
     * so a position of -1 is stored as given; this class does no bounds checking.
     */
    private int circleSpecialControl;
    private int circleSpecialPosition;
    private String circleSpecialName;
    private int circleStoryControl;
    private String circleStoryPic;
    private String circleStoryName;
    private int courseHome;
    private int courseDiscovery;
    private int adSelfTopicDetail;
    private int adSelfWikiDetail;
    /**
     * payControl, fuceng, pinpaiDic and adTopicDetail hold nested objects by reference. Each stays
     * null until its setter is called, so readers reaching into them must allow for null.
     */
    private PayControl payControl;
    private int couponsType;
    /**
     * Fuceng is the holder defined in this package. The getter returns the very instance passed to
     * setFuceng, so changes made through either reference are seen by both.
     */
    private Fuceng fuceng;
    private int couponsIsShowSpecial;
    private PinpaiDic pinpaiDic;
    private String appDesc;
    private int tabShopImage;

    /**
     * Declared apart from the other fields but behaves like them: it is set and read by reference
     * and is null until set.
     */
    private AdTopicDetail adTopicDetail;

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getBcAdzoneid() {
        return bcAdzoneid;
    }

    public void setBcAdzoneid(String bcAdzoneid) {
        this.bcAdzoneid = bcAdzoneid;
    }

    public String getBcPid() {
        return bcPid;
    }

    public void setBcPid(String bcPid) {
        this.bcPid = bcPid;
    }

    public String getBcSubPid() {
        return bcSubPid;
    }

    public void setBcSubPid(String bcSubPid) {
        this.bcSubPid = bcSubPid;
    }

    public String getBcTaokeAppkey() {
        return bcTaokeAppkey;
    }

    public void setBcTaokeAppkey(String bcTaokeAppkey) {
        this.bcTaokeAppkey = bcTaokeAppkey;
    }

    public String getBabyShopUrl() {
        return babyShopUrl;
    }

    public void setBabyShopUrl(String babyShopUrl) {
        this.babyShopUrl = babyShopUrl;
    }

    public String getBabyCouponsUrl() {
        return babyCouponsUrl;
    }

    public void setBabyCouponsUrl(String babyCouponsUrl) {
        this.babyCouponsUrl = babyCouponsUrl;
    }

    public String getBabyHeightWeightApi() {
        return babyHeightWeightApi;
    }

    public void setBabyHeightWeightApi(String babyHeightWeightApi) {
        this.babyHeightWeightApi = babyHeightWeightApi;
    }

    public int getAdRedBag() {
        return adRedBag;
    }

    public void setAdRedBag(int adRedBag) {
        this.adRedBag = adRedBag;
    }

    public int getHomeTemplate2() {
        return homeTemplate2;
    }

    public void setHomeTemplate2(int homeTemplate2) {
        this.homeTemplate2 = homeTemplate2;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    /**
     * Assigns to ShareUrl without this, because the parameter shareUrl differs in case and so does
     * not hide the field.
     */
    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public String getShareWord() {
        return ShareWord;
    }

    public void setShareWord(String shareWord) {
        ShareWord = shareWord;
    }

    public int getCacheLoss() {
        return cacheLoss;
    }

    public void setCacheLoss(int cacheLoss) {
        this.cacheLoss = cacheLoss;
    }

    public int getHomeCanShuLess() {
        return homeCanShuLess;
    }

    public void setHomeCanShuLess(int homeCanShuLess) {
        this.homeCanShuLess = homeCanShuLess;
    }

    public int getIsUseNewApi() {
        return isUseNewApi;
    }

    public void setIsUseNewApi(int isUseNewApi) {
        this.isUseNewApi = isUseNewApi;
    }

    public String getApiChange() {
        return ApiChange;
    }

    public void setApiChange(String apiChange) {
        ApiChange = apiChange;
    }

    public int getIsUseQuanziApi() {
        return isUseQuanziApi;
    }

    public void setIsUseQuanziApi(int isUseQuanziApi) {
        this.isUseQuanziApi = isUseQuanziApi;
    }

    public String getQuanziApiChange() {
        return QuanziApiChange;
    }

    public void setQuanziApiChange(String quanziApiChange) {
        QuanziApiChange = quanziApiChange;
    }

    public int getIsUseNewConfig() {
        return isUseNewConfig;
    }

    public void setIsUseNewConfig(int isUseNewConfig) {
        this.isUseNewConfig = isUseNewConfig;
    }

    public String getConfigApi() {
        return ConfigApi;
    }

    public void setConfigApi(String configApi) {
        ConfigApi = configApi;
    }

    public int getIsUseCountApi() {
        return isUseCountApi;
    }

    public void setIsUseCountApi(int isUseCountApi) {
        this.isUseCountApi = isUseCountApi;
    }

    public String getCountApi() {
        return countApi;
    }

    public void setCountApi(String countApi) {
        this.countApi = countApi;
    }

    public String getHelpWord() {
        return HelpWord;
    }

    public void setHelpWord(String helpWord) {
        HelpWord = helpWord;
    }

    public String getFeedbackUrl() {
        return FeedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        FeedbackUrl = feedbackUrl;
    }

    public String getDingdanPhoneNumber() {
        return dingdanPhoneNumber;
    }

    public void setDingdanPhoneNumber(String dingdanPhoneNumber) {
        this.dingdanPhoneNumber = dingdanPhoneNumber;
    }

    public String getDingdanWeChat() {
        return dingdanWeChat;
    }

    public void setDingdanWeChat(String dingdanWeChat) {
        this.dingdanWeChat = dingdanWeChat;
    }

    public int getPictureYaSuo() {
        return pictureYaSuo;
    }

    public void setPictureYaSuo(int pictureYaSuo) {
        this.pictureYaSuo = pictureYaSuo;
    }

    public int getVideoLimitMb() {
        return videoLimitMb;
    }

    public void setVideoLimitMb(int videoLimitMb) {
        this.videoLimitMb = videoLimitMb;
    }

    public int getHomeProductControl() {
        return homeProductControl;
    }

    public void setHomeProductControl(int homeProductControl) {
        this.homeProductControl = homeProductControl;
    }

    public int getHomeProductJumpControl() {
        return homeProductJumpControl;
    }

    public void setHomeProductJumpControl(int homeProductJumpControl) {
        this.homeProductJumpControl = homeProductJumpControl;
    }

    public int getCateJump() {
        return cateJump;
    }

    public void setCateJump(int cateJump) {
        this.cateJump = cateJump;
    }

    public String getCateJumpTitle() {
        return cateJumpTitle;
    }

    public void setCateJumpTitle(String cateJumpTitle) {
        this.cateJumpTitle = cateJumpTitle;
    }

    public int getCateJumpMore() {
        return cateJumpMore;
    }

    public void setCateJumpMore(int cateJumpMore) {
        this.cateJumpMore = cateJumpMore;
    }

    public int getShopControl() {
        return shopControl;
    }

    public void setShopControl(int shopControl) {
        this.shopControl = shopControl;
    }

    public int getShopSpecialControl() {
        return shopSpecialControl;
    }

    public void setShopSpecialControl(int shopSpecialControl) {
        this.shopSpecialControl = shopSpecialControl;
    }

    public double getShopSpecialWidthHeight() {
        return shopSpecialWidthHeight;
    }

    public void setShopSpecialWidthHeight(double shopSpecialWidthHeight) {
        this.shopSpecialWidthHeight = shopSpecialWidthHeight;
    }

    public String getShopSpecialTitle() {
        return shopSpecialTitle;
    }

    public void setShopSpecialTitle(String shopSpecialTitle) {
        this.shopSpecialTitle = shopSpecialTitle;
    }

    public String getShopTopSpecialTitle() {
        return shopTopSpecialTitle;
    }

    public void setShopTopSpecialTitle(String shopTopSpecialTitle) {
        this.shopTopSpecialTitle = shopTopSpecialTitle;
    }

    public String getSpecialActivityTitle() {
        return specialActivityTitle;
    }

    public void setSpecialActivityTitle(String specialActivityTitle) {
        this.specialActivityTitle = specialActivityTitle;
    }

    public int getTopicDetailShopJumpControl() {
        return topicDetailShopJumpControl;
    }

    public void setTopicDetailShopJumpControl(int topicDetailShopJumpControl) {
        this.topicDetailShopJumpControl = topicDetailShopJumpControl;
    }

    public int getHomeTemplate() {
        return homeTemplate;
    }

    public void setHomeTemplate(int homeTemplate) {
        this.homeTemplate = homeTemplate;
    }

    public int getCircleSpecialControl() {
        return circleSpecialControl;
    }

    public void setCircleSpecialControl(int circleSpecialControl) {
        this.circleSpecialControl = circleSpecialControl;
    }

    public int getCircleSpecialPosition() {
        return circleSpecialPosition;
    }

    public void setCircleSpecialPosition(int circleSpecialPosition) {
        this.circleSpecialPosition = circleSpecialPosition;
    }

    public String getCircleSpecialName() {
        return circleSpecialName;
    }

    public void setCircleSpecialName(String circleSpecialName) {
        this.circleSpecialName = circleSpecialName;
    }

    public int getCircleStoryControl() {
        return circleStoryControl;
    }

    public void setCircleStoryControl(int circleStoryControl) {
        this.circleStoryControl = circleStoryControl;
    }

    public String getCircleStoryPic() {
        return circleStoryPic;
    }

    public void setCircleStoryPic(String circleStoryPic) {
        this.circleStoryPic = circleStoryPic;
    }

    public String getCircleStoryName() {
        return circleStoryName;
    }

    public void setCircleStoryName(String circleStoryName) {
        this.circleStoryName = circleStoryName;
    }

    public int getCourseHome() {
        return courseHome;
    }

    public void setCourseHome(int courseHome) {
        this.courseHome = courseHome;
    }

    public int getCourseDiscovery() {
        return courseDiscovery;
    }

    public void setCourseDiscovery(int courseDiscovery) {
        this.courseDiscovery = courseDiscovery;
    }

    public int getAdSelfTopicDetail() {
        return adSelfTopicDetail;
    }

    public void setAdSelfTopicDetail(int adSelfTopicDetail) {
        this.adSelfTopicDetail = adSelfTopicDetail;
    }

    public int getAdSelfWikiDetail() {
        return adSelfWikiDetail;
    }

    public void setAdSelfWikiDetail(int adSelfWikiDetail) {
        this.adSelfWikiDetail = adSelfWikiDetail;
    }

    public PayControl getPayControl() {
        return payControl;
    }

    public void setPayControl(PayControl payControl) {
        this.payControl = payControl;
    }

    public PinpaiDic getPinpaiDic() {
        return pinpaiDic;
    }

    public void setPinpaiDic(PinpaiDic pinpaiDic) {
        this.pinpaiDic = pinpaiDic;
    }

    public Fuceng getFuceng() {
        return fuceng;
    }

    public void setFuceng(Fuceng fuceng) {
        this.fuceng = fuceng;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public int getCouponsIsShowSpecial() {
        return couponsIsShowSpecial;
    }

    public void setCouponsIsShowSpecial(int couponsIsShowSpecial) {
        this.couponsIsShowSpecial = couponsIsShowSpecial;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public int getTabShopImage() {
        return tabShopImage;
    }

    public void setTabShopImage(int tabShopImage) {
        this.tabShopImage = tabShopImage;
    }

    public AdTopicDetail getAdTopicDetail() {
        return adTopicDetail;
    }

    public void setAdTopicDetail(AdTopicDetail adTopicDetail) {
        this.adTopicDetail = adTopicDetail;
    }

    /**
     * The vip list is declared after the methods, but its position does not change when it is
     * initialised; like every object field, it is null until setVip is called.
     */
    private List<Vip> vip;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's list; it returns null if setVip was never called.
     */
    public List<Vip> getVip() {
        return vip;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * through getVip; passing null clears the value.
     */
    public void setVip(List<Vip> vip) {
        this.vip = vip;
    }
}
