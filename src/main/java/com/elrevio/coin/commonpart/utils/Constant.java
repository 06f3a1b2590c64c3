/*
 * Central store of shared values: string keys for passing data between screens and through
 * broadcasts, integer codes for requests, message row types, playback and download states, default
 * sizes for a round progress view, and SQL statements that create the local tables. The only
 * fields that are not final are the five SQL strings at the end. The integer groups reuse the same
 * small numbers, so a code means something only within the group and the channel it is used in.
 * For example, 1 is START, SUCCESS_MESSAGE, ROUTINE, UPLOAD_SUCCESS and SEARCH_CIRCLE at once.
 */
package com.elrevio.coin.commonpart.utils;

import com.hyphenate.easeui.EaseConstant;

/**
 * Extending EaseConstant lets callers reach both the inherited constants and these through the
 * single name Constant.
 */
public class Constant extends EaseConstant {

    public static final String ACTION_POSITION = "action_position";
    public static final String FROM_SOURCE = "from_source";

    public static final String CIRCLE_ID = "circle_id"; //圈子id

    public static final String SHARE_NUM = "share_num";//转发问题
    public static final String COMMENT_NUM = "comment_num";//评论
    public static final String PRAISE_NUM = "praise_num";//点赞
    public static final String REWARD_NUM = "reward_num";//打赏

    public static final int SHARE_SUCCESS = 20;
    public static final int PRAISE_SUCCESS = 21;
    public static final int COMMENT_SUCCESS = 22;
    public static final int REWARD_SUCCESS = 23;

    public static final int home_banner_type = 1;//首页Banner
    public static final int circle_banner_type = 2;//圈子Banner
    public static final int pro_banner_type = 3;//我的专业Banner


    /**
     * Keys under which the user's and the chat partner's name, id and logo are passed, one set for
     * each side.
     */
    public static final String MSG_USER_NAME = "userName";//环信传值

    public static final String MSG_USER_ID = "userId";

    public static final String MSG_USER_LOGO = "userLogo";

    public static final String MSG_OTHER_NAME = "otherName";//对方昵称

    public static final String MSG_OTHER_ID = "otherId";//对方id

    public static final String MSG_OTHER_LOGO = "otherLogo";

    public static final String MSG_ISGROUP_MANGE = "isGroupManager";

    public static final String MSG_A_ID = "aId";

    public static final String MSG_A_NAME = "aName";

    public static final String SHOP_CODE = "shop_code";
    public static final String SHOP_IMAGE = "shop_image";
    public static final String SHOP_DETAIL = "shop_detail";


    public static final String PRICE_NUMBER = "pricenumber";
    public static final String ORDER_NUMBER = "orderNumber";

    /**
     * 支付后的标识
     */
    public static final String PAY_RESULT_CODE = "paycode";
    public static final String ACTION_PAY_RESULT_CODE = "payresult";
    public static final String PAY_TYPE = "pay";


    /**
     * These table names are also spliced into the create statements at the bottom, so renaming one
     * here renames the table those statements create, and an existing table under the old name is
     * left in place.
     */
    public static final String TABLE_DOWNLOADINFO = "downloadinfo";//下载的数据库表名
    public static final String TABLE_BEANER = "homebanner";//首页的Banner表名
    public static final String TABLE_SNESICTIVE = "sensitiveinfo";//敏感词表名

    public static final String UMENG_MESSAGE = "ummessage";//友盟消息



    public static final int INVITATION_MESSAGE = 2;//邀请人员加群提醒
    public static final int COMMENT_MESSAGE = 3;//评论提醒
    public static final int REWARD_MESSAGE = 4;//打赏提醒

    public static final String DOWNLOAD_MUSIC_FINISH = "downloadfinish";//下载广播
    public static final String STOP_SPEAK = "stoplive";//播放时语音播报打开时停止发言
    public static final String BUY_SUCCESSFUL = "isbuysuccess";//购买成功与否
    public static final String BUY_SUCCESSFUL2 = "bookbuysuccess";//购买成功与否

    public static final int dialogSure = 1;//弹窗状态  确定
    public static final int dialogCancle = 2;//弹窗状态  取消
    public static final int dialogExit = 3;//弹窗状态  正在播放  退出

    public static final String RECEIVEMESSAGES = "receiveMessages";//环信消息免打扰的群
    public static final String ADDMUSICRECORD = "musicrecord";//播放记录表名

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信ID

    public static final boolean ANTI_ALIAS = true;  // 抗锯齿
    /**
     * Playback codes are not contiguous: START and STOP are 1 and 2, RESUME 4, REMOVE 5, REMOVEALL
     * 6, ERROR 9 and STARTORSTOP 16, while 3 is taken by DOWNLOADING, so a switch over them has to
     * match named constants rather than ranges.
     */
    public static final int START = 1;//播放开始
    public static final int STOP = 2;//播放停止
    public static final int STARTORSTOP = 16;//播放开始或停止
    public static final int RESUME = 4;//播放恢复
    public static final int REMOVE = 5;//移除播放
    public static final int REMOVEALL = 6;//移除全部播放
    public static final int DOWNLOADING = 3;//正在下载
    public static final int ERROR = 9;//出错

    /**
     * Download statuses run 0 to 3, with failure at 9, the same number as ERROR above; DOWNLOADING
     * above is 3, equal to DOWNLOAD_STATUS_PAUSE here, so values from the two groups cannot share
     * one field without ambiguity.
     */
    public static final int DOWNLOAD_STATUS_WAIT = 0;//等待
    public static final int DOWNLOAD_STATUS_DOWNLOADING = 1;//下载中
    public static final int DOWNLOAD_STATUS_FINISH = 2;//下载完成
    public static final int DOWNLOAD_STATUS_PAUSE = 3;//暂停
    public static final int DOWNLOAD_STATUS_ERROR = 9;//下载失败


    /**
     * Defaults for a circular arc: in Android's Canvas convention angles count clockwise from
     * three o'clock, so a start of 270 places the arc's start at twelve o'clock, and a 360 sweep
     * closes the full circle.
     */
    public static final int DEFAULT_ANIM_TIME = 1000;// 默认圆弧动画时长
    public static final int DEFAULT_START_ANGLE = 270;// 默认圆弧开始绘制的角度
    public static final int DEFAULT_SWEEP_ANGLE = 360;// 默认圆弧总角度
    public static final int DEFAULT_ARC_WIDTH = 15;// 默认圆弧绘制宽度
    public static final int DEFAULT_MAX_VALUE = 100;// 默认最大值
    public static final int DEFAULT_VALUE = 50; // 默认当前值
    public static final int DEFAULT_SIZE = 150; // 默认视图直径尺寸
    public static final int DEFAULT_UNIT_SIZE = 30; // 默认单位文本尺寸
    public static final int DEFAULT_VALUE_SIZE = 15; // 默认数值文本尺寸
    public static final int DEFAULT_HINT_SIZE = 15; // 默认提示文本尺寸

    public static final int DEFAULT_WAVE_HEIGHT = 40;// 默认水波偏移高度

    public static final int radius = 15;//底部圆点半径

    public static final int ONE_MAX = 450;

    public static final int mSpacing = 10;//圆点直径


    public static final int SUCCESS_MESSAGE = 1;
    public static final int PICK_PHOTO = 2; //本地相册照片

    /**
     * Publish and forward action codes: QUESTION is 15 rather than 5, and EVENT_SHARING equals
     * FINISH at 4, so these are told apart by value only within the flow that uses each one.
     */
    public static final int ROUTINE = 1;//发布解题思路

    public static final int FORWARD = 2;//转发

    public static final int ENCLOSURE = 3;//转发附件

    public static final int FINISH = 4;//转发完成简历

    public static final int QUESTION = 15;//发布问题

    public static final int POSITION = 6;//发布职位

    public static final int COMPANY = 7;//发布企业

    public static final int KNOWLEDGE_SHARING = 8;//发起语音分享

    public static final int KNOWLEDGE_SHARING_MUSIC = 9;//开始  结束 暂停 分享

    public static final int UPLOAD_SUCCESS = 1;//录音上传成功

    public static final int UPLOAD_FAIL = 0;//录音上传失败

    public static final int UPLOAD_PROFILE_SUCCESS = 2;

    public static final int ACTIVITY = 10;//活动

    public static final int EVENT_SHARING = 4;//事件 ，事务

    public static final int SEARCH_CIRCLE = 1;

    public static final int SEARCH_TOPIC = 2;

    public static final int EVENT_VOICE = 11;//发起语音分享
    public static final int EVENT_LINK = 12;//超链接分享

    public static final int EVENT_HISTORY = 102;
    public static final int SCANCODE = 18;//扫一扫

    public static final int SCAN_SIGN = 19; //扫一扫签到

    public static final String CREATE_CIRCLE_SUB = "create_circle_sub";

    /**
     * 界面和service广播
     */
    public static final String TO_SERVICE_BROADCAST = "to_service";
    public static final String TO_ACTIVITY_BROADCAST = "to_activity";

    /**
     * 账号被移除、账号冲突的标识
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String SHARED_CONSTANT = "sharedEntity";//保持登录数据

    public static final int DOWNLOAD_TASK_COUNT = 5;

    /**
     * Row types come in receive/send pairs, but direction does not follow parity. From 1 to 10 the
     * receive type is odd and the send type even, while from 11 to 24 the send type is odd and the
     * receive type even, for example ARTICLES_RECEVICE 5 against ACTION_SNED 11. Direction
     * therefore has to be read from the named constant.
     */
    public static final int CUSTOM_CURR_ROW_RECEIVER = 1;//接收
    public static final int CUSTOM_CURR_ROW_SEND = 2;//发送


    public static final int CUSTOM_CURR_ROW_RESUME_RECEIVER = 3;//中断简历
    public static final int CUSTOM_CURR_ROW_RESUME_SEND = 4;
    public static final int CUSTOM_CURR_ROW_ARTICLES_RECEVICE = 5;//发布的文章
    public static final int CUSTOM_CURR_ROW_ARTICLES_SEND = 6;
    public static final int CUSTOM_CURR_ROW_MYCARD_RECEVICE = 7;//我的名片
    public static final int CUSTOM_CURR_ROW_MYCARD_SEND = 8;
    public static final int CUSTOM_CURR_ROW_POSITION_RECEVICE = 9;//职位
    public static final int CUSTOM_CURR_ROW_POSITION_SEND = 10;
    public static final int CUSTOM_CURR_ROW_ACTION_SNED = 11;//活动
    public static final int CUSTOM_CURR_ROW_ACTION_RECEIVE = 12;
    public static final int CUSTOM_CURR_ROW_MUSIC_SEND = 13;//听讲直播ID
    public static final int CUSTOM_CURR_ROW_MUSIC_RECEIVE = 14;
    public static final int CUSTOM_CURR_ROW_MUSIC_DETAILS_SEND = 15;//听讲直播分享
    public static final int CUSTOM_CURR_ROW_MUSIC_DETAILS_RECEIVE = 16;
    public static final int CUSTOM_CURR_ROW_TOPIC_SEND = 17;//职场话题
    public static final int CUSTOM_CURR_ROW_TOPIC_RECEIVE = 18;
    public static final int CUSTOM_CURR_ROW_CIRCLE_SENT = 19;//群
    public static final int CUSTOM_CURR_ROW_CIRCLE_RECEIVE = 20;
    public static final int CUSTOM_CURR_ROW_BOOKDETAILS_SENT = 21;//精品课程
    public static final int CUSTOM_CURR_ROW_BOOKDETAILS_RECEIVE = 22;
    public static final int CUSTOM_CURR_ROW_NEWS_SEND = 23;//学院资讯
    public static final int CUSTOM_CURR_ROW_NEWS_RECEIVE = 24;
    public static final int SCROLL_Y = 4000;

    /**
     * 权限提示
     */
    public static final String VIDEO_TXT = "请在:设置-应用-懂行-权限管理 中开启相机、录音等权限，开启后你可以使用拍照、录像、录音等功能。";
    public static final String VIDEO_TXT2 = "应用部分权限被限制无法正常使用，请前往应用权限管理手动开启，保证懂行正常运行。";

    /**
     * Each statement uses "create table if not exists", so running it on every database open
     * leaves an existing table and its rows unchanged, and a column added here never reaches a
     * table that already exists; the empty string concatenated after the table name adds nothing.
     */
    public static String sensitivesql = "create table if not exists " + TABLE_SNESICTIVE + "" + "(id integer primary key autoincrement,pid integer,sensitivename varchar,type integer)";
    /**
     * Every table has an autoincrement integer id as primary key and no other constraint, so rows
     * with identical content are all accepted.
     */
    public static String downloadsql = "create table if not exists " + TABLE_DOWNLOADINFO + "" + "(id integer primary key autoincrement,mid integer,musiccontent verchar,timetxt verchar,uuid verchar,filename verchar,time integer,musicid integer,musicame verchar,progress integer,progresstext verchar,musictitle verchar,status integer,filesize verchar,image verchar,comeType integer,skid varchar)";
    public static String homebannersql = "create table if not exists " + TABLE_BEANER + "(id integer primary key autoincrement,type integer,bid integer,position integer,adlink varchar,adcontent varchar,fid varchar,approvestatus varchar)";
    public static String addmusicrecord = "create table if not exists " + ADDMUSICRECORD + "(id integer primary key autoincrement,musicid integer,curpos varchar,duration varchar)";
    public static String receiveMessages = "create table if not exists " + RECEIVEMESSAGES + "(id integer primary key autoincrement,uid integer,receive integer,group_id varchar)";

}
