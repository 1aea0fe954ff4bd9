/*
 * Turns each backend operation into one blocking form POST and maps the JSON reply to something
 * the caller tests against null, false, -1 or 0. Every remote method goes through call, which uses
 * post for the HTTP exchange and Gson for decoding. Some wrappers hand back the decoded bean as is
 * and leave the code check to the caller; others check it through ok, okResult, okField or verify.
 * Session-bound calls read the session key from UserInfo on each call, and account calls read
 * credentials and the push token from Setting, so those must be stored before the call.
 */
package com.jalrenix.v3.util.net.api;

import android.content.Context;
import android.net.Uri;

import com.LorvaBex.CARDAndBanner;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrenix.v3.activity.bean.PopupItem;
import com.jalrenix.v3.activity.bean.PopupList;
import com.jalrenix.v3.home.fragment.bean.CardLatest;
import com.jalrenix.v3.home.fragment.bean.CardList;
import com.jalrenix.v3.home.fragment.bean.MainGiftInfo;
import com.jalrenix.v3.home.fragment.bean.MainNoticeInfo;
import com.jalrenix.v3.home.fragment.bean.MainTopInfo;
import com.jalrenix.v3.home.fragment.bean.MyNews;
import com.jalrenix.v3.home.fragment.bean.MyService;
import com.jalrenix.v3.home.fragment.bean.Rating;
import com.jalrenix.v3.home.fragment.bean.ShopEventList;
import com.jalrenix.v3.playnavi.bean.PlayNaviShopData;
import com.jalrenix.v3.playnavi.bean.PlayNaviStatusData;
import com.jalrenix.v3.shop.map.LastShopLocation;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.net.api.bean.AuthTokenData;
import com.jalrenix.v3.util.net.api.bean.DefaultSite;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.MIdResult;
import com.jalrenix.v3.util.net.api.bean.MissionData;
import com.jalrenix.v3.util.net.api.bean.NationData;
import com.jalrenix.v3.util.net.api.bean.NationItem;
import com.jalrenix.v3.util.net.api.bean.Result;
import com.jalrenix.v3.util.net.api.bean.ResultSms;
import com.jalrenix.v3.util.net.api.bean.UpdateSession;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.api.bean.VerifyResult;
import com.jalrenix.v3.widget.widgetCardData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the app's own backend. Every call but getMoveToURI blocks (callers run it in ATask's onBG)
 * and answers null, false or -1 on any failure.
 * Wire: form POST to {base}/api/{method}.json with session_key (where there is a session) and the
 * method's own fields; the JSON answer has the shape of the bean it is read into, code "001" is success.
 * Base URLs come from Java system properties (the same keys are read by apis.ServiceFactory):
 *   app.api.url    this backend and the Retrofit shop/face-ack services  (default https://api.dartservice.example)
 *   app.face.url   face API                                            (default https://face-api.example)
 *   app.face.key   face API key, header "x-api-key"                    (default "")
 *   app.chat.url   chat platform API                                   (default https://api.chat.service.example)
 *   app.chat.token chat platform API token, header "Api-Token"          (default "")
 * Web pages are built locally from Setting "default_site_key" (filled by getDefaultSite).
 */
public class ApiManager {
    /**
     * Used only as a prefix in log messages.
     */
    final static String TAG = "ApiManager";
    /**
     * getBaseUrl reads this property on every request, so changing it redirects later calls
     * without rebuilding the client.
     */
    public static final String API_URL_KEY = "app.api.url";
    public static final String DEFAULT_API_URL = "https://api.dartservice.example";

    /**
     * One Gson and one OkHttpClient serve every call; sharing the client lets requests reuse its
     * connection pool.
     */
    private static final Gson gson = new Gson();
    /**
     * The connect and read timeouts bound how long a call waits on an unresponsive server before
     * failing with null.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    public static String getBaseUrl() {
        return System.getProperty(API_URL_KEY, DEFAULT_API_URL);
    }

    /** POSTs the name/value pairs (null values are sent as "") and answers the body, or null. */
    private static String post(String method, String... fields) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            // Walks the varargs as name, value pairs; with an odd count the last name has no value
            // and is skipped, e.g. ("a","1","b") sends only a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
            }
            Request request = new Request.Builder().url(getBaseUrl() + "/api/" + method + ".json").post(form.build()).build();
            // try-with-resources closes the response on every path, including the early null
            // return, releasing its connection.
            try (Response response = client.newCall(request).execute()) {
                // A non-2xx status or a missing body counts as failure and is only logged.
                if (!response.isSuccessful() || response.body() == null) {
                    Logg.d(TAG + " :: " + method + " HTTP " + response.code());
                    return null;
                }
                // string() reads the whole body into memory before the response is closed.
                return response.body().string();
            }
        } catch (Exception e) {
            // Any exception, from I/O, a timeout or a malformed URL, is caught here, so remote
            // methods answer null instead of throwing for network trouble.
            Logg.d(TAG + " :: " + method + " failed: " + e);
            return null;
        }
    }

    private static <T> T call(Class<T> type, String method, String... fields) {
        String body = post(method, fields);
        // A failed exchange stops here, so Gson is never handed a null body.
        if (body == null) return null;
        try {
            // Gson ignores unknown fields and leaves missing ones at their defaults, so a reply
            // without code still decodes but later fails the ok check.
            return gson.fromJson(body, type);
        } catch (Exception e) {
            Logg.d(TAG + " :: " + method + " bad answer: " + e);
            return null;
        }
    }

    private static String session(Context context) {
        // Read fresh on each call, so a login or logout between calls is picked up.
        return UserInfo.getSessionKey(context);
    }

    private static boolean ok(String code) {
        // The literal comes first so a null code answers false instead of throwing.
        return "001".equals(code);
    }

    private static boolean okResult(String method, String... fields) {
        Result result = call(Result.class, method, fields);
        // A failed exchange and a non-success code both give false; the caller cannot tell them
        // apart.
        return result != null && ok(result.code);
    }

    /** The "001" answer's string field, or null. */
    private static String okField(String field, String method, String... fields) {
        JsonObject json = call(JsonObject.class, method, fields);
        // Each guard keeps getAsString from throwing: a missing code, a non-success code, a
        // missing field or a JSON null all answer null.
        if (json == null || !json.has("code") || !ok(json.get("code").getAsString()) || !json.has(field) || json.get(field).isJsonNull()) return null;
        return json.get(field).getAsString();
    }

    private static int verify(String method, String... fields) {
        VerifyResult result = call(VerifyResult.class, method, fields);
        // Answers the server's result number on success and -1 otherwise.
        return result != null && ok(result.code) ? result.result : -1;
    }

    private static String nation(Context context) {
        // The nation code chosen during sign-up wins; when it is null or empty the value stored
        // for sessionless use is read, which is "" if it was never stored.
        String nation = JoinData.nationcode;
        if (nation == null || nation.length() == 0) nation = Setting.getString(context, "no_session_nationcode");
        return nation;
    }

    // ---- account ----

    public static LoginData login(Context context) {
        // Sends the stored username, password and push token, with unset settings going as "". The
        // bean comes back without a code check, so the caller inspects it.
        return call(LoginData.class, "login",
                "login_id", Setting.getString(context, "account_username"),
                "password", Setting.getString(context, "account_password"),
                "device_token", Setting.getString(context, "fcm_token"));
    }

    public static LoginData loginwithsns(Context context) {
        return call(LoginData.class, "loginwithsns",
                "sns_type", Setting.getString(context, "kind_sns"),
                "token", Setting.getString(context, "user_token"),
                "email", Setting.getString(context, "email"),
                "device_token", Setting.getString(context, "fcm_token"));
    }

    public static boolean logout(Context context) {
        return okResult("logout", "session_key", session(context));
    }

    public static boolean deleteDeviceTokenFromSendbird(Context context) {
        // The user id is the card sequence prefixed with chat_, e.g. sequence 42 gives chat_42.
        return okResult("deleteDeviceTokenFromSendbird", "session_key", session(context),
                "user_id", "chat_" + UserInfo.getCSeq(context), "token", Setting.getString(context, "fcm_token"));
    }

    public static DefaultSite getDefaultSite(Context context) {
        return call(DefaultSite.class, "getDefaultSite", "nationcode", nation(context));
    }

    public static UpdateSession getUpdateSession(Context context) {
        return call(UpdateSession.class, "getUpdateSession", "session_key", session(context));
    }

    public static String requestAuthToken(Context context) {
        // Only a success reply yields the token; anything else gives null.
        AuthTokenData data = call(AuthTokenData.class, "requestAuthToken", "session_key", session(context));
        return data != null && ok(data.code) ? data.authToken : null;
    }

    public static List<NationItem> getOpenNationInfo(Context context) {
        NationData data = call(NationData.class, "getOpenNationInfo");
        return data != null && ok(data.code) ? data.nation : null;
    }

    // ---- push and notifications ----

    public static boolean setPushOpenTracking(Context context, String p_seq, String e_seq) {
        return okResult("setPushOpenTracking", "session_key", session(context), "p_seq", p_seq, "e_seq", e_seq);
    }

    public static MissionData GetMissionData4Push(Context context, String p_seq) {
        return call(MissionData.class, "GetMissionData4Push", "session_key", session(context), "p_seq", p_seq);
    }

    /**
     * This overload registers the device's push token; the three-argument overload toggles one
     * notification type.
     */
    public static boolean setNotification(Context context) {
        return okResult("setDeviceToken", "session_key", session(context), "device", "android",
                "token", Setting.getString(context, "fcm_token"));
    }

    public static boolean setNotification(Context context, String type, String is_enabled) {
        return okResult("setNotification", "session_key", session(context), "type", type, "is_enabled", is_enabled);
    }

    public static MainNoticeInfo getMainNotice(Context context) {
        return call(MainNoticeInfo.class, "getMainNotice", "session_key", session(context));
    }

    public static List<PopupItem> getPopupList(Context context) {
        PopupList data = call(PopupList.class, "getPopupList", "session_key", session(context));
        // null covers both failure and a success reply that has no popup_data.
        return data != null && ok(data.code) ? data.popup_data : null;
    }

    // ---- machines ----

    private static List<MachineItem> machines(String method, String... fields) {
        JsonObject json = call(JsonObject.class, method, fields);
        // The code field is not checked; any reply lacking machine_list answers null.
        if (json == null || !json.has("machine_list")) return null;
        // The TypeToken keeps the element type, so Gson builds MachineItem objects rather than
        // generic maps.
        return gson.fromJson(json.get("machine_list"), new TypeToken<List<MachineItem>>() {}.getType());
    }

    public static List<MachineItem> getMachineResource(Context context) {
        return machines("getMachineResource", "session_key", session(context));
    }

    public static List<MachineItem> getMachineResourceWithoutSession(Context context) {
        return machines("getMachineResourceWithoutSession", "nationcode", nation(context));
    }

    // ---- cards and play data ----

    public static CardList getCardList(Context context) {
        return call(CardList.class, "getCardList", "session_key", session(context));
    }

    public static CARDAndBanner get_card_infos(Context context) {
        return call(CARDAndBanner.class, "get_card_infos", "session_key", session(context));
    }

    public static MainTopInfo getMainTopInfo(Context context, String type) {
        // c_seq comes from the logged-in user here, unlike GetCardDataForWidget, which takes it as
        // a parameter.
        return call(MainTopInfo.class, "getMainTopInfo", "session_key", session(context), "c_seq", UserInfo.getCSeq(context), "type", type);
    }

    public static CardLatest getCardLatest(Context context, String type) {
        return call(CardLatest.class, "getCardLatest", "session_key", session(context), "c_seq", UserInfo.getCSeq(context), "type", type);
    }

    public static Rating get_Rating(Context context, String date_type, String page, String game_type, String offset) {
        return call(Rating.class, "get_Rating", "session_key", session(context), "c_seq", UserInfo.getCSeq(context),
                "date_type", date_type, "page", page, "game_type", game_type, "offset", offset);
    }

    public static widgetCardData GetCardDataForWidget(Context context, String c_seq) {
        return call(widgetCardData.class, "GetCardDataForWidget", "session_key", session(context), "c_seq", c_seq);
    }

    public static MainTopInfo getBannerInfo(Context context) {
        return call(MainTopInfo.class, "getBannerInfo", "nationcode", nation(context));
    }

    public static String getPinNumberWithCSeq(Context context, String c_seq) {
        JsonObject json = call(JsonObject.class, "getPinNumberWithCSeq", "session_key", session(context), "c_seq", c_seq);
        // pin_number is required; expire_date is optional.
        if (json == null || !json.has("code") || !ok(json.get("code").getAsString()) || !json.has("pin_number")) return null;
        String pin = json.get("pin_number").getAsString();
        // Joins both with a bar: pin "1234" with expire_date "E" gives "1234|E", and without
        // expire_date just "1234".
        return json.has("expire_date") ? pin + "|" + json.get("expire_date").getAsString() : pin;
    }

    // ---- home tab: my services, news, gifts ----

    public static MyService getMyService(Context context) {
        return call(MyService.class, "getMyService", "session_key", session(context));
    }

    public static MyNews getMyNews(Context context) {
        return call(MyNews.class, "getMyNews", "session_key", session(context));
    }

    public static MainGiftInfo getMainGiftInfo(Context context) {
        return call(MainGiftInfo.class, "getMainGiftInfo", "session_key", session(context));
    }

    // ---- friends and play navi ----

    public static boolean getPdRequestFriend(Context context, String c_seq, String cardName, String shopName) {
        // Both the caller's own sequence (my_c_seq) and the other card's sequence are sent.
        return okResult("getPdRequestFriend", "session_key", session(context), "my_c_seq", UserInfo.getCSeq(context),
                "c_seq", c_seq, "card_name", cardName, "shop_name", shopName);
    }

    public static boolean getPdDelBuddy(Context context, String c_seq) {
        return okResult("getPdDelBuddy", "session_key", session(context), "my_c_seq", UserInfo.getCSeq(context), "c_seq", c_seq);
    }

    public static boolean setNotificationPlayNavi(Context context, String isdisplay) {
        // Only the code is checked; the rest of the status bean is dropped.
        PlayNaviStatusData data = call(PlayNaviStatusData.class, "setNotificationPlayNavi", "session_key", session(context), "isdisplay", isdisplay);
        return data != null && ok(data.code);
    }

    public static PlayNaviShopData getShopListByType(Context context, String type, int selectSeq) {
        // selectSeq is sent as decimal text.
        return call(PlayNaviShopData.class, "getShopListByType", "session_key", session(context), "c_seq", UserInfo.getCSeq(context),
                "type", type, "select_seq", String.valueOf(selectSeq));
    }

    // ---- shops ----

    public static LastShopLocation getShopDefaultLocation(Context context) {
        JsonObject json = call(JsonObject.class, "getShopDefaultLocation", "session_key", session(context));
        // No code check: any reply carrying last_shop_location is accepted.
        if (json == null || !json.has("last_shop_location")) return null;
        return gson.fromJson(json.get("last_shop_location"), LastShopLocation.class);
    }

    public static ShopEventList getShopEventR3(Context context, LatLng position, int offset, String keyword, String event_type) {
        // position must be non-null because its coordinates are read to build the fields; doubles
        // go as Java decimal text, e.g. 37.5 becomes "37.5".
        return call(ShopEventList.class, "getShopEventR3", "session_key", session(context),
                "latitude", String.valueOf(position.latitude), "longitude", String.valueOf(position.longitude),
                "offset", String.valueOf(offset), "keyword", keyword, "event_type", event_type);
    }

    public static ArrayList<Map<String, Object>> getShopListLocationWithoutSession(Context context, LatLng position, float zoom, int limit, double latitude_delta, double longitude_delta) {
        JsonObject json = call(JsonObject.class, "getShopListLocationWithoutSession", "nationcode", nation(context),
                "latitude", String.valueOf(position.latitude), "longitude", String.valueOf(position.longitude), "zoom", String.valueOf(zoom),
                "limit", String.valueOf(limit), "latitude_delta", String.valueOf(latitude_delta), "longitude_delta", String.valueOf(longitude_delta));
        if (json == null || !json.has("shop_list")) return null;
        // Each shop comes back as a generic map; Gson reads JSON numbers in it as Double, so an id
        // of 12 arrives as 12.0.
        return gson.fromJson(json.get("shop_list"), new TypeToken<ArrayList<Map<String, Object>>>() {}.getType());
    }

    // ---- referral ----

    public static String getReferralCodeWithCSeq(Context context, String c_seq) {
        return okField("referral_code", "getReferralCodeWithCSeq", "session_key", session(context), "c_seq", c_seq);
    }

    public static String getReferralURLForQR(Context context, String c_seq) {
        return okField("referral_url", "getReferralURLForQR", "session_key", session(context), "c_seq", c_seq);
    }

    public static boolean sendReferralConfirm(Context context, String code) {
        // Sent without a session key.
        return okResult("sendReferralConfirm", "referral_code", code);
    }

    // ---- sign-up ----

    public static int verifyEmailGlobal(Context context, String email) {
        return verify("verifyEmailGlobal", "email", email);
    }

    public static int verifyEmailCodeGlobal(Context context, String email, String code) {
        return verify("verifyEmailCodeGlobal", "email", email, "auth_code", code);
    }

    public static ResultSms sendSMS(Context context, String phone_no) {
        ResultSms data = call(ResultSms.class, "sendSMS", "phone_no", phone_no);
        // Returns the bean only on success, so a non-null result means the code was already
        // checked.
        return data != null && ok(data.code) ? data : null;
    }

    public static boolean comfirmSMSAuth(Context context, String phone_no, String authkey) {
        return okResult("comfirmSMSAuth", "phone_no", phone_no, "authkey", authkey);
    }

    public static String get_random_m_id(Context context) {
        MIdResult data = call(MIdResult.class, "get_random_m_id");
        return data != null && ok(data.code) ? data.m_id : null;
    }

    public static int registAccount(Context context) {
        // Every field is read from the static JoinData filled during sign-up; the SNS token is
        // sent only when isSNS is true, and "" otherwise.
        VerifyResult result = call(VerifyResult.class, "registAccount",
                "nationcode", JoinData.nationcode, "issupportvcard", JoinData.issupportvcard, "m_id", JoinData.m_id,
                "is_sns", JoinData.isSNS ? "Y" : "N", "sns_type", String.valueOf(JoinData.snstype),
                "sns_token", JoinData.isSNS ? Setting.getString(context, "user_token") : "",
                "email", JoinData.email, "passwd", JoinData.passwd, "card_no", JoinData.card_no, "phone_no", JoinData.phone_no,
                "receive_sms", JoinData.receive_sms, "receive_email", JoinData.receive_email,
                "recommender_code", JoinData.recommender_code, "isvirtualcard", JoinData.isvirtualcard);
        // Answers 0 when the call fails or the code is not success.
        return result != null && ok(result.code) ? result.result : 0;
    }

    public static int verifyCardNo(Context context, String card_no) {
        return verify("verifyCardNo", "card_no", card_no);
    }

    // ---- web pages (local, no I/O) ----

    public static String getMoveToURI(Context context, String index, String value) {
        // A value that starts with a case-insensitive URI scheme followed by :// is returned
        // unchanged, but only when no index is given.
        if (value != null && index == null && value.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) {
            return value;
        }
        // Uri.Builder encodes each query value, so spaces or & inside value arrive intact.
        Uri.Builder uri = Uri.parse(Setting.getString(context, "default_site_key") + "/mobile/indexProcess_global.php").buildUpon();
        uri.appendQueryParameter("index", index == null ? "" : index);
        if (value != null) uri.appendQueryParameter("value", value);
        // Sends the Locale's toString form, e.g. en_US for US English.
        return uri.appendQueryParameter("locale_code", String.valueOf(context.getResources().getConfiguration().locale)).build().toString();
    }
}
