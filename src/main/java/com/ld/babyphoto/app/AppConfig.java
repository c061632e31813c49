/*
 * Defines integer codes that name kinds of events sent over an event bus, plus one lazily created
 * shared instance. The codes are grouped roughly in blocks of ten by feature area. Because they
 * are static constants, callers read them without the instance, and the instance holds no state of
 * its own.
 */
package com.ld.babyphoto.app;

public class AppConfig {

    /**
     * Holds the single instance; it stays null until getInstance is first called.
     */
    private static AppConfig appConfig = null;

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static AppConfig getInstance() {
        if (appConfig == null)
            appConfig = new AppConfig();
        return appConfig;
    }

    /**
     * Every code in this class has a distinct value, so a receiver can tell events apart by value
     * alone. A new code must avoid all values already in use.
     */
    public static final int EVENT_BUS_DOWN_TIME = 0;   //定时请求环信
    public static final int EVENT_BUS_DOWN_TIME_COMPLETE = 1;   //环信定时器完成

    public static final int EVENT_BUS_MAIN_USER_REFRESH = 10;   //刷新app个人资料
    public static final int EVENT_BUS_MAIN_MESSAGE_REFRESH = 11;   //消息页面拦截点击设置未读数
    public static final int EVENT_BUS_MAIN_MSG_HINT = 12;   //消息提醒拦截
    public static final int EVENT_BUS_MAIN_CLOSE_ACTIVITY_ALL = 13;   //关闭所有Activity重新登录

    public static final int EVENT_BUS_MAIN_SHARE_APP = 14;   //分享应用
    public static final int EVENT_BUS_MAIN_REFRESH_PIC_TOPIC = 15;   //刷新图片或话题帖子
    public static final int EVENT_BUS_MAIN_REFRESH_PIC_TOPIC_MORE = 16;   //刷新图片或话题帖子,只加载的更多，不是顶部
    public static final int EVENT_BUS_MAIN_REFRESH_CLOSE = 17;   //刷新疫苗拖拽关闭，比如知道掉

    public static final int EVENT_BUS_MAIN_REFRESH_VACCINE = 18;   //刷新疫苗
    public static final int EVENT_BUS_MAIN_REFRESH_PHYSICAL = 19;   //刷新体检时间
    public static final int EVENT_BUS_MAIN_REFRESH_VACCINE_PHYSICAL = 20;   //刷新疫苗和体检
    public static final int EVENT_BUS_MAIN_TAB_POSITION = 21;   //home点击设置当前tab的位置
    public static final int EVENT_BUS_MAIN_REFRESH_CHART_HEIGHT = 22;   //刷新图表显示
    public static final int EVENT_BUS_MAIN_REFRESH_CHART_WEIGHT = 23;   //刷新图表显示
    public static final int EVENT_BUS_MAIN_CHANGE_TAB = 24;   //切换tab

    public static final int EVENT_BUS_DIARY_BABY_LIST_REFRESH = 50;   //宝贝管理列表加入宝贝
    public static final int EVENT_BUS_DIARY_BABY_DETAIL_REFRESH = 51;   //宝贝管理某个宝贝的信息

    /**
     * Blocks are not declared in numeric order: 40 comes before 30, 80 and 70. Check the whole
     * list, not just the neighbouring lines, before picking a new value.
     */
    public static final int EVENT_BUS_SEARCH_STAR = 40;

    public static final int EVENT_BUS_MSG_COMMENT = 30;
    public static final int EVENT_BUS_MSG_UPDATE = 80;   //更新软件

    public static final int EVENT_BUS_CHART_HEIGHT_WEIGHT_ADD = 70;   //新增宝宝身高体重

    public static final int EVENT_BUS_TOPIC_CREATE_SEE_RANGE = 60;   //话题发帖，可见范围
    public static final int EVENT_BUS_TOPIC_CREATE_SELECT_TIME = 61;   //话题发帖，左上角时间提示选择
    public static final int EVENT_BUS_TOPIC_CREATE_SUCCESS = 62;   //话题发帖，主要用来刷新列表
    /**
     * 63 and 64 pair adding and removing a file while creating a topic post, continuing the 60
     * block.
     */
    public static final int EVENT_BUS_TOPIC_CREATE_ADD_FILE = 63;
    public static final int EVENT_BUS_TOPIC_CREATE_REMOVE_FILE = 64;

    public static final int EVENT_BUS_TOPIC_LIST_ZAN = 90;   //话题列表只点赞或去除点赞
    public static final int EVENT_BUS_TOPIC_DETAIL_ZAN_REFRESH_LIST = 91;   //话题详情点赞，列表刷新上个activity的的点赞
    public static final int EVENT_BUS_TOPIC_LIST_EDIT_EVA_SEND = 92;   //话题列表发送评论
    public static final int EVENT_BUS_TOPIC_DETAIL_EVA_REFRESH_LIST = 93;   //话题详情添加或删除评论

    public static final int EVENT_BUS_POWER_RELATION = 110;   //切换关联
    public static final int EVENT_BUS_POWER_RELATION_REFRESH = 111;   //刷新切换关联权限
    public static final int EVENT_BUS_POWER_REFRESH = 112;   //刷新权限

    /**
     * 100 stands alone in its block, between the topic codes at 90–93 and the permission codes at
     * 110–112.
     */
    public static final int EVENT_BUS_CLOUD_PIC_SELECT_TO_BG = 100;   //给宝贝添加云相册的图片作为背景图

}
