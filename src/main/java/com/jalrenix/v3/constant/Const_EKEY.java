/*
 * Holds only public static final constants: string keys under which values are passed between
 * parts of the app and read back, and a few int codes, grouped by feature. Nothing is computed
 * here. The code that stores a value and the code that reads it must use the same constant,
 * because only the literal text is matched. Every field is a compile-time constant, so Java copies
 * its value into each class that uses it, and changing a value means rebuilding those classes too.
 */
package com.jalrenix.v3.constant;

public class Const_EKEY {

	//--- Intent EKEY
	public static final int SNS_REGIST_RESULT_KEY               = 1001;
    public static final int DISCONNECT_RESULT_KEY               = 3;

	public static final String PS_IMAGES						= "ps_images";

	/**
	 * No two keys in this class share the same text; two constants with equal text would address
	 * the same entry, so a new key needs text that is not already used here.
	 */
	public static final String EKEY_TUTORIAL					= "tutorial_url";
	public static final String EKEY_TUTORIAL_BASE				= "tutorial_base_url";

	public static final String EKEY_WEB_URL						= "web_url";
	public static final String EKEY_WEB_TITLE					= "web_title";
	public static final String EKEY_WEB_HEADER					= "web_header";
	public static final String EKEY_WEB_AUTH_REQUIRED			= "web_auth_required";
    public static final String EKEY_WEB_COOKIE_REMOVE           = "web_cookie_remove";

	public static final String EKEY_TUTORIAL_ISFIRST			= "tutorial_isfirst";

    public static final String GROUP_IDX                        = "group_idx";
	public static final String PROFILE_CREATE					= "profile_create";
	public static final String FRIENDS_COUNT					= "friends_count";
	public static final String FRIENDS_PROFILE_NAME				= "profile_name";
	public static final String FRIENDS_PROFILE_STATUS			= "profile_status";
	public static final String FRIENDS_PROFILE_PARCEL			= "profile_parcel";

	/**
	 * The MP keys use short generic text such as mode, name, type and rating, with no shared
	 * prefix, so a new key with one of these words would collide with them.
	 */
	public static final String EKEY_MP_MODE 		        	= "mode";

	public static final String EKEY_MP_RECRUIT_YN 		        = "recruit_yn";
	public static final String EKEY_MP_CSEQ 		        	= "cseq";
	public static final String EKEY_MP_ISBUDDY 		        	= "isbuddy";
	public static final String EKEY_MP_ISREQFRIEND 		        = "isreqfriend";
	/**
	 * The text msg_status_txt is also used by MP_MINIPROFILE_STATUS_KEY in Const_SP, so either
	 * constant finds the same value when both read the same store.
	 */
	public static final String EKEY_MP_USER_NAME 		 		= "name";
	public static final String EKEY_MP_USER_STATUS 		 		= "msg_status_txt";
	public static final String EKEY_MP_SHOPNAME 				= "shopname";
	public static final String EKEY_MP_RATING					= "rating";

	public static final String EKEY_MP_CHANGE_TYPE              = "type";
	public static final String EKEY_MP_CARD_IMAGE_URL			= "imageurl";
	public static final String EKEY_MP_NATIONCD					= "nationcd";

	public static final String EXTRA_SETTING_PASSWORD			= "extra_setting_password";

	public static final String EKEY_SKILLUP_HIST_URL				= "skillup_history_url";

    //Mission
    public static final String EKEY_MISSION_HASH_TAG            = "hashtag";
    public static final String EKEY_MISSION_SNS_MSG             = "sns_msg";
    public static final String EKEY_MISSION_URL                 = "mission_url";
    /**
     * The text of this key is sns_list, so it matches whatever was stored under sns_list, whatever
     * the constant is called.
     */
    public static final String EKEY_MISSION_SMS_LIST            = "sns_list";
    public static final String EKEY_MISSION_POPUP_MSG           = "popup_msg";
    public static final String EKEY_MISSION_SCORE               = "score";

    public static final String EKEY_SHARE_SNS_IMAGE_URL         = "share_sns_img_url";

	//main_startfragment
	public static final  String MAIN_STARTFRAGMENT =  "main_startfragment";

	//PUSH 관련
	public static final String PUSH_TYPE                   = "push_type";
    public static final String PUSH_MSG_TYPE               = "push_msg_type";
    public static final String PUSH_RUN                    = "push_run";
	public static final String PUSH_MSG                    = "push_msg";
	public static final String PUSH_COMPARE_MSEQ           = "content_comparemseq";
	public static final String PUSH_NEED_LOGIN             = "content_needlogin";
	public static final String PUSH_NEED_TRACKING          = "content_needtracking";
    public static final String PUSH_ESEQ                   = "push_eseq";
    public static final String PUSH_MSEQ                   = "push_mseq";
    public static final String PUSH_PSEQ                   = "push_pseq";

    //누락된 푸시데이터 관련
    public static final String PARENT_VIEW_CLASS_NAME    = "parent_view_class_name";
    public static final String SAVE_CHAT_TYPE            = "state_chattype";
    public static final String SAVE_CHAT_NAME            = "state_chatname";
    public static final String SAVE_CHAT_ID              = "state_chatid";
    public static final String SAVE_MEDIAWORK            = "state_mediawork";

	//Notification
	public static final String NOTIFY_MSG_FROM = "noti_msg_from"; //gcm or normal
	public static final String NOTIFY_MSG_TYPE = "noti_msg_gcm";
	public static final String NOTIFY_MSG_NICK = "noti_msg_nick";

	/**
	 * These two are values for the entry under NOTIFY_MSG_FROM, not keys; String.equals is
	 * case-sensitive, so only the exact uppercase text matches them.
	 */
	public static final String MSG_FROM_GCM    = "GCM";
	public static final String MSG_FROM_NORMAL = "NORMAL";

	//Shop List
	public static final String BUNDLE_SHOP_LIST_KEY                 = "shop_list";
	public static final String BUNDLE_SHOP_LIST_LONGITUDE_KEY       = "shop_list_longitude";
	public static final String BUNDLE_SHOP_LIST_LATITUDE_KEY        = "shop_list_latitude";
	public static final String BUNDLE_SHOP_LIST_ZOOM_KEY            = "shop_list_zoom";
	public static final String BUNDLE_SHOP_LIST_LONGITUDE_DELTA_KEY = "shop_list_longitude_delta";
	public static final String BUNDLE_SHOP_LIST_LATITUDE_DELTA_KEY  = "shop_list_latitude_delta";

	public static final String EKEY_SHOP_AREA_CODE_KEY             = "shop_area_code";
	public static final String EKEY_SHOP_AREA_SEARCH_CODE_KEY      = "shop_area_search_code";
	public static final String EKEY_SHOP_AREA_NAME_KEY             = "shop_area_name";
	public static final String EKEY_SHOP_STATION_CODE_KEY          = "shop_station_code";
	public static final String EKEY_SHOP_STATION_NAME_KEY          = "shop_station_name";
	public static final String EKEY_SHOP_STATION_LONGITUDE_KEY     = "shop_station_longitude";
	public static final String EKEY_SHOP_STATION_LATITUDE_KEY      = "shop_station_latitude";

	public static final String UPDATE_GPS_TIME                     = "update_gps_time";

	//Shop Event
	public static final int SHOP_EVENT_POS_RESULT_KEY           = 1;
	public static final int SHOP_EVENT_DATE_RESULT_KEY          = 2;
	public static final String SHOP_EVENT_POS_LATITUDE_KEY      = "shop_event_latitude";
	public static final String SHOP_EVENT_POS_LONGITUDE_KEY     = "shop_event_longitude";
	public static final String SHOP_EVENT_DATE_KEY              = "shop_event_date";

	public static final String SHOP_EVENT_RADIUS                = "shop_event_radius";

	public static final String SHOP_EVENT_PERIOD                = "shop_event_period";
	public static final String SHOP_EVENT_SORT                  = "shop_event_sort";

	public static final String SHOP_EVENT_SHOP_NAME             = "shop_event_shop_name";
	public static final String SHOP_EVENT_SHOP_ADDR             = "shop_event_shop_addr";
	public static final String SHOP_EVENT_SHOP_IMAGE_URL        = "shop_event_shop_image_url";
	public static final String SHOP_EVENT_SHOP_MACHINE_IND      = "shop_event_shop_machine_ind";
	public static final String SHOP_EVENT_SHOP_SEQ              = "shop_seq";
	public static final String SHOP_EVENT_EVENT_SEQ             = "event_seq";
	public static final String SHOP_EVENT_FRAGMENT_TITLE        = "se_title";

	public static final String SHOP_EVENT_TYPE                  = "event_type";

    public static final String SHOP_EVENT_BG_POSITION           = "bg_position";
}
