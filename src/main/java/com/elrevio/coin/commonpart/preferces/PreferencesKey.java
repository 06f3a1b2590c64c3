/*
 * Collects the string key constants under which login state, user profile, temporary and other
 * values are stored in the app's preferences. Only the string values matter to stored data.
 * Renaming a constant is harmless, but changing a value leaves the entries saved under the old
 * value unreachable. Keys are case-sensitive, so values that differ only in case are separate
 * entries.
 */
package com.elrevio.coin.commonpart.preferces;

public class PreferencesKey {

	/**
	 * Values follow no single style: some are lowercase or camel-case words, and some repeat the
	 * constant name in upper case.
	 */
	public static final String KEY_EASE_NAME="easeName";
	public static final String KEY_LOCATION_CITY="cityName";
	public static final String LIVE_TIME = "LIVE_TIME";
	public static final String KEY_IS_VIPDATA = "vipdata";
    public static final String KEY_IS_VIPLEVEL = "viplevel";


	public static final String COMPANT = "company";
	public static final String POSITION_NAME = "position";

	public static final String RESUMEP_COMOLETE = "resume_complete";


	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_USER_NICKNAME = "user_nickname";
	public static final String KEY_USER_HEAD = "user_head";


	/**
	 * The constant name mixes cases, but the stored key is the lowercase user_phone.
	 */
	public static final String KEY_USER_Phone = "user_phone";
	public static final String USER_MANAGER = "user_manager";
	public static final String USER_PERSIMISSION = "user_persimission";
	public static final String DEVICE_TOKEN = "device_token";



	public static final String KEY_USER_PSW = "user_psw";
	public static final String KEY_OLD_USERID = "OLD_USERID";
	public static final String KEY_ISLOGIN = "KEY_ISLOGIN";




	//工作类型
	public static final String Key_IS_WorkSubId = "worksub";


	//判断是否第一次使用该软件
	public static final String KEY_ISFIRST_USE = "KEY_ISFIRST_USE";
	//判断是否选课分体
	public static final String KEY_IS_CHOOSE_SUBJECT = "KEY_IS_CHOOSE";
	//判断是否打开过tab
	public static final String KEY_IS_OPEN_TAB = "KEY_IS_OPEN_TAB";
	//用户是否选择切换
	public static final String KEY_IS_QIEHUAN = "KEY_IS_QIEHUAN";
	public static final String EID = "eid";
	public static final String MUSIC_SPEED = "MUSIC_SPEED";
	public static final String FILE_UP_URL = "netfileupurl";
	public static final String Net_HOME_URL = "nethomeurl";
	public static final String Net_WEbHOME_URL = "netwebhomeurl";

	public static final String Net_FILE_UP_BIG_URL = "netfileupbig";

	//是否有简历
	public static final String HASRESUME = "hasResume";
	public static final String ISMYINFRORMATION = "ismyinformation";


	/**
	 * Kept as a separate entry from the hasResume key, despite the similar name.
	 */
	public static final String ISResume = "isResume";

	public static final String ISZILIAO = "wanshziliao";
//临时变量
	public static final String Linshi_File = "lin_shiping";
	/**
	 * Same value as Linshi_Path below, so both constants read and write one entry.
	 */
	public static final String Linshi_YWangPath1 = "linshi_yiwangpath1";
	public static final String Linshi_YWangField1 = "linshi_yiwangfield1";
	public static final String Linshi_RYPath1 = "linshi_ryipath1";
	public static final String Linshi_RYField1 = "linshi_ryifield1";
	public static final String Linshi_RYPath2 = "linshi_ryipath2";
	public static final String Linshi_RYField2 = "linshi_ryifield2";
	public static final String Linshi_Idefieid = "linshi_idefieid";
	public static final String Linshi_IdeNum= "linshi_idenum";
	/**
	 * Shares the value linshi_yiwangpath1 with Linshi_YWangPath1, so writing through either
	 * constant overwrites the value seen through the other.
	 */
	public static final String Linshi_Path = "linshi_yiwangpath1";
	public static final String Linshi_IdePath = "linshi_idepath";
	public static final String Linshi_TIME = "linshi_time";


	public static final String CARD = "card";
	public static final String MAXSEAT ="max_seat";
	public static final String MESSAGEPUSH ="messagepush";


	public static final String BUY_MAXSEAT ="max_buy_seat";
	public static final String DOWM ="min_down";
	public static final String UP ="max_up";

	public static final String TRANSFOR_MAXSEAT = "max_transfor_seat";
	/**
	 * The constant name and its value differ; stored data is found only by the value borkeage.
	 */
	public static final String RADE = "borkeage";
	public static final String ADDCIRCLE="add_circle";
	public static final String SAVE_FONT="save_fonts";
	public static final String VECTOR_TIP="vector_tip";
	public static final String VOICE_TIP="voice_tip";

	public static final String VIPEndTime = "vip_end_time";

	public static final String MUSICID = "musicId";
	public static final String POSITIONID = "positionId";

	public static final String KEY_IS_KOL = "key_is_kol_type";

	public static final String k_lines_key = "k_click_number";
	public static final String quotion_number_key = "quation_number";
	public static final String apply_purchace_key = "apply_purchase_number";



	/**
	 * The values of TRADE_TIME and TRADE_START_TIME differ only in case (TRADE_TIME versus
	 * trade_time), so they are two distinct entries.
	 */
	public static final String TRADE_TIME = "TRADE_TIME";
	public static final String TRADE_START_TIME = "trade_time";
	public static final String TRADE_END_TIME = "trade_end_time";
	public static final String latitude = "latitude";//纬度
	public static final String longitude = "longitude";//经度
	/**
	 * The value carries the KEY_IS_ prefix although the constant name does not.
	 */
	public static final String NOW_ADRESS = "KEY_IS_NOWADRESS";//当前地址

	
}
