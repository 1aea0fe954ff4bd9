/*
 * Declares only public static final constants: string keys for login, account, notification,
 * upload, widget card and broadcast entries, fixed asset URLs, an action string, integer indexes
 * for themes and colors, and one two-dimensional int table. The string and int fields are
 * compile-time constants that Java copies into every class using them, so a changed value takes
 * effect there only after those classes are rebuilt. ColorTable is an array and is read at run
 * time. A writer and a reader must use the same key, since only the text is compared.
 */
package com.jalrenix.v3.constant;

public class Const_SP {

    public static final String FCM_TOKEN_KEY                = "fcm_token";
    public static final String SENDBIRD_USER_ID             = "sendbird_user_id";

    public static final String GCM_REGID_KEY 				= "gcm_regid";
    public static final String GCM_PUSH_KEY                 = "gcm_push_key";
    public static final String FCM_PUSH_KEY                 = "fcm_push_key";

    public static final String IS_REGIST_FCM_CHANNEL_OREO_KEY	= "is_regist_channel_fcm_oreo_key";

    /**
     * EXECUTE_FIRST_KEY and EXECUTE_FIRST_GI have the same text, execute_first, so they name one
     * entry: a write through either constant changes what the other reads.
     */
    public static final String EXECUTE_FIRST_KEY            = "execute_first";
    public static final String EXECUTE_FIRST_GI             = "execute_first";
    public static final String PERMISSION_ACCOUNT_FIRST_KEY = "permission_account_first";
    public static final String IS_SHOW_QUICK_GUIDE          = "is_show_quickguide";
    public static final String POPUP_UNSHOW_KEY             = "popup_unshow_key";

    public static final String ACCOUNT_USERNAME_KEY         = "account_username";
    public static final String ACCOUNT_PASSWORD_KEY         = "account_password";

    public static final String LOGIN_ACCOUNT_ID_KEY         = "login_account_id";
    public static final String LOGIN_USERNAME_KEY           = "login_username_id";
    public static final String LOGIN_TYPE_KEY               = "login_type";
    public static final String LOGIN_SESSION_KEY            = "login_session";
    public static final String LOGIN_C_SEQ_KEY              = "login_c_seq";
    public static final String LOGIN_M_SEQ_KEY              = "login_m_seq";
    public static final String LOGIN_VIRTUALDART_USE_KEY    = "login_virtualdart_use";
    public static final String LOGIN_NATION_CODE_KEY        = "login_nation_code";
    public static final String NO_SESSION_NATIONCODE        = "no_session_nationcode";
    public static final String LOGIN_GA_CODE_KEY            = "login_ga_code";
    public static final String LOGIN_PASSED_KEY             = "login_passed";
    public static final String LOGIN_SUBWAY_EXIST_KEY       = "login_subway_exist";

    public static final String SNS_KIND_KEY                 = "kind_sns";
    public static final String SNS_TOKEN_KEY                = "user_token";
    public static final String EMAIL                        = "email";

    /**
     * These are lowercase words, and String.equals is case-sensitive, so a value with different
     * casing will not match them.
     */
    public static final String KAKAO_KEY                    = "kakao";
    public static final String FACEBOOK_KEY                 = "facebook";
    public static final String GOOGLE_KEY                   = "google";

    /**
     * Same text, msg_status_txt, as EKEY_MP_USER_STATUS in Const_EKEY.
     */
    public static final String MP_MINIPROFILE_STATUS_KEY    =  "msg_status_txt";

    public static final String NOTIFICATION_MAIN_KEY        = "main";
    public static final String NOTIFICATION_MISSION_KEY     = "mission";
    public static final String NOTIFICATION_HOMESHOP_KEY    = "homeshop";
    public static final String NOTIFICATION_HOMESHOP_5KM_KEY= "homeshop_5km";
    public static final String NOTIFICATION_LOCAL_KEY       = "local";
    public static final String NOTIFICATION_PHOENIX_KEY     = "phoenix";
    public static final String NOTIFICATION_DEVICE_KEY      = "device";

    public static final String SETTING_PLAYNAVI_KEY         = "playnavi_value";

    public static final String URL_SITE_KEY                 = "default_site_key";
    public static final String URL_ITEMSHOP_KEY             = "default_itemshop_key";
    public static final String URL_GUIDE_BASE_KEY           = "file:///android_asset/tutorial/";
    /**
     * This constant and URL_QUICK_GUIDE_KEY repeat the folder text of URL_GUIDE_BASE_KEY instead
     * of building on it, so if the base folder changes they keep the old folder unless edited too.
     */
    public static final String URL_TUTORIAL_KEY             = "file:///android_asset/tutorial/tutorial.html";
    public static final String URL_QUICK_GUIDE_KEY          = "file:///android_asset/tutorial/quick_guide.html";

    /**
     * UPLOAD_TYPE has the same text, type, as EKEY_MP_CHANGE_TYPE in Const_EKEY; the two meet only
     * if they are used in one container.
     */
    public static final String UPLOAD_TYPE                  = "type";
    public static final String UPLOAD_IMAGE                 = "image";
    public static final String UPLOAD_CALLBACK              = "callback";
    public static final String UPLOAD_CALLURL               = "callurl";
    public static final String UPLOAD_CALLSTR               = "callstr";

    /**
     * The action text carries the app's package prefix, the usual Android form, which keeps it
     * apart from actions of other apps; sender and receiver must both use this exact string.
     */
    public static final String ACTION_FORCED_APPWIDGET_UPDATE   = "com.jalrenix.v3.action.FORCED_APPWIDGET_UPDATE";
    /**
     * The nine widget card keys share the widget_card_ prefix and all differ. WIDGET_CARD_MPR
     * keeps uppercase MPR in its text, and key lookups are case-sensitive.
     */
    public static final String WIDGET_CARD_CLASS            = "widget_card_class";
    public static final String WIDGET_CARD_CLASS_IMAGE      = "widget_card_class_image";
    public static final String WIDGET_CARD_COUNTUP          = "widget_card_countup";
    public static final String WIDGET_CARD_IMAGE            = "widget_card_image";
    public static final String WIDGET_CARD_MPR              = "widget_card_MPR";
    public static final String WIDGET_CARD_NAME             = "widget_card_name";
    public static final String WIDGET_CARD_NO               = "widget_card_no";
    public static final String WIDGET_CARD_PPD              = "widget_card_ppd";
    public static final String WIDGET_CARD_RATING           = "widget_card_rating";

    /**
     * All broadcast texts differ from one another. BROADCAST_SCROLL_OFF and BROADCAST_SCROLL_ON
     * lack the _key ending, and the text of BROADCAST_SHOP_DEFAULT_LOCATION_KEY has no shop in it,
     * so a text search built from the constant names would miss these three.
     */
    public static final String BROADCAST_CARD_REFRESH_REQUEST_KEY       = "broadcast_card_request_key";
    public static final String BROADCAST_CARD_REFRESH_RESPONSE_KEY      = "broadcast_card_response_key";
    public static final String BROADCAST_CARD_SELECT_KEY                = "broadcast_card_select_key";
    public static final String BROADCAST_CHANGE_MP_STATUS_KEY           = "broadcast_change_mp_status_key";
    public static final String BROADCAST_GPS_PROVIDER_DISABLE_KEY       = "broadcast_gps_provider_disable_key";
    public static final String BROADCAST_NETWORK_ABLE_KEY               = "broadcast_network_able_key";
    public static final String BROADCAST_NETWORK_DISABLE_KEY            = "broadcast_network_disable_key";
    public static final String BROADCAST_NOTICE_NEWS_BADGE_KEY          = "broadcast_notice_news_badge_key";
    public static final String BROADCAST_PLAYNAVI_COUNT_KEY             = "broadcast_playnavi_count_key";
    public static final String BROADCAST_PLAYNAVI_REQUEST_KEY           = "broadcast_playnavi_request_key";
    public static final String BROADCAST_PROFILE_REFRESH_KEY            = "broadcast_profile_refresh_key";
    public static final String BROADCAST_SCROLL_OFF                     = "broadcast_scroll_off";
    public static final String BROADCAST_SCROLL_ON                      = "broadcast_scroll_on";
    public static final String BROADCAST_SETTING_PASSWORD_KEY           = "broadcast_setting_password_key";
    public static final String BROADCAST_SETTING_REQUEST_KEY            = "broadcast_setting_request_key";
    public static final String BROADCAST_SHOPEVENT_RESULT_KEY           = "broadcast_shopevent_result_key";
    public static final String BROADCAST_SHOP_DEFAULT_LOCATION_KEY      = "broadcast_default_location_key";
    public static final String BROADCAST_SHOP_REFRESH_CONDITION_KEY     = "broadcast_shop_refresh_condition_key";
    public static final String BROADCAST_SHOP_REFRESH_KEY               = "broadcast_shop_refresh_key";
    public static final String BROADCAST_SHOW_INVITE_REFERRAL_KEY       = "broadcast_show_invite_referral_key";
    public static final String BROADCAST_SHOW_SHOPEVENT_KEY             = "broadcast_show_shopevent_key";
    public static final String BROADCAST_SNS_REGISTER_REQUEST_KEY       = "broadcast_sns_register_request_key";

    public static final String APPLE_WEB_KEY                = "apple_web";

    public static final String QR_CHECK_IN_C_SEQ            = "qr_check_in_c_seq";

    /**
     * The values run 0 to 9, one below the number in each name, so COLOR_THEME_n equals n minus 1;
     * for example COLOR_THEME_4 is 3.
     */
    public static final int COLOR_THEME_1            = 0;
    public static final int COLOR_THEME_2            = 1;
    public static final int COLOR_THEME_3            = 2;
    public static final int COLOR_THEME_4            = 3;
    public static final int COLOR_THEME_5            = 4;
    public static final int COLOR_THEME_6            = 5;
    public static final int COLOR_THEME_7            = 6;
    public static final int COLOR_THEME_8            = 7;
    public static final int COLOR_THEME_9            = 8;
    public static final int COLOR_THEME_10            = 9;

    /**
     * COLOR_DEFAULT through COLOR_BLACK run 0 to 6 with no gaps.
     */
    public static final int COLOR_DEFAULT            = 0;
    public static final int COLOR_RED            = 1;
    public static final int COLOR_SKYBLUE           = 2;
    public static final int COLOR_PINK           = 3;
    public static final int COLOR_GREEN          = 4;
    public static final int COLOR_PURPLE          = 5;
    public static final int COLOR_BLACK          = 6;


    /**
     * Seven rows of ten ints. The COLOR_ values 0 to 6 are exactly the valid row indexes and the
     * COLOR_THEME_ values 0 to 9 exactly the valid column indexes. For example,
     * ColorTable[COLOR_GREEN][COLOR_THEME_4] is row 4, column 3, which is -4462538. Any index
     * outside these ranges throws ArrayIndexOutOfBoundsException.
     */
    public static final int[][] ColorTable =
            {{-1, -5062459, -10922410, -12106427, -1686707, -12698564, -460552, -11973296, -16544769, -7235168},
            {-1, -2642001, -1693399, -4710111, -7726823, -6218467, -4710111, -928813, -751737, -9891053},
            {-1, -3216129, -13388315, -13915424, -15561773, -13388315, -14315812, -2889480, -5317377, -16100987},
            {-2469275, -4949639, -278589, -209713, -137753, -1009505, -423533, -71703, -14650, -6925479},
            {-11436032, -589863, -5578236, -4462538, -2756222, -7616765, -6697984, -1313332, -2424980, -10716416},
            {-1, -1723905, -5609780, -6333756, -8309325, -6992448, -6736948, -1321227, -928257, -10739845},
            {-1, -4342339, -13881551, -12434362, -15592684, -14737118, -16777216, -3355444, -1, -8355712}};

}
