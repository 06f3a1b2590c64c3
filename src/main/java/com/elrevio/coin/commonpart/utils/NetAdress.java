package com.elrevio.coin.commonpart.utils;

import java.net.URLEncoder;

/**
 * 网络地址
 * <p>
 * Every address starts at one server address, SERVER_URL: read once from the system property
 * coin.server (the stand-in server on this machine by default) and changed for the whole process
 * by setServer, which a run, a test or IPListActivity's typed address calls. The hosts that
 * callers pass to getPublicUrl only name which of the app's servers they meant; all of them are
 * served at SERVER_URL.
 */
public class NetAdress {

    /**
     * 服务器地址，以 / 结尾
     */
    public static String SERVER_URL;

    // Hosts; IPListActivity writes these three, so they are fields of their own.
    public static String WEbHOME_URL;
    public static String FILE_UP_URL;
    public static String FILE_UP_BIG_URL;
    public static String HOME_NEW_URL;

    // Upload services, appended to FILE_UP_URL by getPublicImageUrl.
    public static final String SERVICE_FILE = "fileService/image";
    public static final String SERVICE_UPLOADFILE = "fileService/file";

    // Interface paths, passed to getPublicUrl or sendRequest.
    public static final String MICRO_SPEAKING_DETAIL = "circle/selectMicroSpeakingDetail_v1_0";
    public static final String TOPICLINK = "circle/topicLink_v1_0";
    public static final String CIRCLE_SPEAK_LIST = "circle/selectCircleSpeakList_v1_0";
    public static final String PROMOTION = "circle/promotion_v1_0";
    public static final String PURCHASRLIST = "circle/selectPurchaseList_v1_0";
    public static final String APPLYBUY = "circle/applyBuy_v1_0";
    public static final String EDIT_CIRCLE_FANS = "circle/editCircleFansName_v1_0";
    public static final String DELETE_ANSWER = "circleQuestions/deleteAnswer_v1_0";
    public static final String INFORMATION_LIST = "information/selectCircleInformationList";
    public static final String INFORMATION_SEARCHLIST = "information/searchInformationList";
    public static final String GET_INORENDETAIL = "integralMall/getIntegralRecordDetail";
    public static final String ISCERTIFIED = "user/isCertified_v1_0";
    public static final String NET_BILLLIST = "userAccountDetail/getIncomeList_v1_0";
    public static final String NET_EXPLLIST = "userAccountDetail/getExpendList_v1_0";
    public static final String NET_FORZLLIST = "userAccountDetail/getFrozenList_v1_0";
    public static final String NET_GET_KOL_LIST = "userAccountDetail/getKolList_v1_0";
    public static final String NET_RECOMMEND_LIST = "userAccountDetail/getRecommendList_v1_0";
    public static final String NET_COMMENT_LIST = "userAccountDetail/getCommentList_v1_0";

    // Web pages under WEbHOME_URL. Those read with String.format take %s for each argument;
    // those ending in = get an id appended.
    public static String USER_AGREE;
    public static String USERTLML;
    public static String KCTLML;
    public static String BUYCTLML;
    public static String NET_VIP_SERVICE;
    public static String NET_CIRCLEAGREE_DATILS_V3;
    public static String ID_INTRODUCE;
    public static String SIGN_IN_DETAIL;
    public static String WEBHOME_RECORD_URL;
    public static String MOVIE_SHARE_LIST;
    public static String SHARE_ID;
    public static String SHARE_BOOK;
    public static String SHARE_NEWS;
    public static String CIRCLE_DETAIL_SHARE;
    public static String NET_INVIATION_SHARED;
    public static String NET_MEETING_DETAILS_V3;
    public static String NET_SHARED_BOOKDETAILS;
    public static String NET_COLUMN_DATILS_V3;
    public static String NET_QUESTION_DETAILS_V3;
    public static String NET_HUATI_DATILS_V3;
    public static String ResumeDatils_WebPage;
    public static String BOOK_SHOT_URL;
    public static String BOOK_RECORD_URL;
    public static String BOOK_THEME_URL;
    public static String INTEGRAL_MALL;
    public static String INTEGRAL_LIST;
    public static String MINE_INTEGRAL_LIST;
    public static String ACTIVATED_ID_LIST;
    public static String VIP_NUM_LIST;
    public static String LIVE_WEEK_DETAIL;
    public static String LIVE_WEEK_DETAIL_SHARE;
    public static String LIVE_MONTH_DETAIL;
    public static String GROUP_LIVE_SHARE;
    public static String GROUP_LIVE_DETAIL_SHARE;

    static {
        // Runs when the class is first used, so coin.server must be set before any field is read.
        setServer(System.getProperty("coin.server", "http://127.0.0.1:8089/"));
    }

    /**
     * 切换服务器：所有地址都改到 url 下
     */
    public static void setServer(String url) {
        SERVER_URL = url.endsWith("/") ? url : url + "/";
        // The host fields are reassigned on every call, so a later setServer overwrites what
        // IPListActivity wrote to them.
        WEbHOME_URL = SERVER_URL;
        FILE_UP_URL = SERVER_URL;
        FILE_UP_BIG_URL = SERVER_URL;
        HOME_NEW_URL = SERVER_URL;

        // Page addresses are built from WEbHOME_URL only here. Changing WEbHOME_URL alone later
        // does not update them.
        String html = WEbHOME_URL + "html/";
        USER_AGREE = html + "app_client/agreement.html";
        USERTLML = html + "app_client/privacy.html";
        KCTLML = html + "app_client/risk.html";
        BUYCTLML = html + "app_client/buyerPromise.html";
        NET_VIP_SERVICE = html + "app_client/vipService.html";
        NET_CIRCLEAGREE_DATILS_V3 = html + "app_client/circleRule.html";
        ID_INTRODUCE = html + "identity/introduce.html";
        SIGN_IN_DETAIL = html + "signIn/detail.html";
        WEBHOME_RECORD_URL = html + "record/index.html";
        MOVIE_SHARE_LIST = html + "movie/shareList.html";
        // The %s placeholders are filled in argument order, e.g. SHARE_ID takes uid, then inviter.
        SHARE_ID = html + "share/identity.html?uid=%s&inviter=%s";
        SHARE_BOOK = html + "share/book.html?mid=%s&uid=%s";
        SHARE_NEWS = html + "share/news.html?id=";
        CIRCLE_DETAIL_SHARE = html + "share/circle.html?cid=%s&uid=%s";
        NET_INVIATION_SHARED = html + "share/invitation.html?uid=";
        NET_MEETING_DETAILS_V3 = html + "meeting/detail.html?mid=%s";
        NET_SHARED_BOOKDETAILS = html + "book/detail.html?mid=";
        NET_COLUMN_DATILS_V3 = html + "column/detail.html?id=";
        NET_QUESTION_DETAILS_V3 = html + "question/detail.html?uid=";
        NET_HUATI_DATILS_V3 = html + "topic/detail.html?id=";
        ResumeDatils_WebPage = html + "topic/resume.html?id=";
        BOOK_SHOT_URL = html + "book/shot.html?id=%s";
        BOOK_RECORD_URL = html + "book/record.html?uid=%s&inviter=%s";
        BOOK_THEME_URL = html + "book/theme.html?id=%s&uid=%s";
        INTEGRAL_MALL = html + "integral/mall.html?uid=%s";
        INTEGRAL_LIST = html + "integral/list.html?uid=%s";
        MINE_INTEGRAL_LIST = html + "integral/mine.html?uid=%s";
        ACTIVATED_ID_LIST = html + "identity/activated.html?uid=%s&userType=%s";
        VIP_NUM_LIST = html + "identity/vipNumber.html?uid=%s&userType=%s";
        LIVE_WEEK_DETAIL = html + "live/week.html?uid=";
        LIVE_WEEK_DETAIL_SHARE = html + "live/share.html?id=";
        LIVE_MONTH_DETAIL = html + "live/month.html?isVip=%s&type=%s&uid=%s";
        GROUP_LIVE_SHARE = html + "group/live.html";
        GROUP_LIVE_DETAIL_SHARE = html + "group/detail.html?id=%s";
    }

    /**
     * 接口地址
     *
     * @param host the server the caller meant; served at SERVER_URL
     * @param path e.g. "user/login"
     */
    public static String getPublicUrl(String host, String path) {
        return SERVER_URL + path;
    }

    /**
     * 图片、文件上传地址；调用方接着拼 "&参数=值"
     */
    public static String getPublicImageUrl(String service, String method) {
        // e.g. SERVICE_FILE with method "upload" gives SERVER_URL +
        // "fileService/image?Method=upload".
        return FILE_UP_URL + service + "?Method=" + method;
    }

    /**
     * 大文件分块上传地址：url 以 ? 结尾，续传的块带上服务器给的文件名
     */
    public static String getPublicFileUrl(String url, String fileName) {
        // A null name means the first block, so the url is returned unchanged.
        if (fileName == null) {
            return url;
        }
        // encode(String) uses the platform's default charset and turns spaces into "+".
        return url + "FileName=" + URLEncoder.encode(fileName);
    }

    /**
     * mp3 上传地址；这里的服务器不要签名，原样返回
     */
    public static String signMp3(String url) {
        return url;
    }
}
