/*
 * Keeps the logged-in session in a static field and mirrors selected session values into
 * persistent settings through Setting. setLoginData stores the session and writes each non-null
 * field under its own key, turning push flags into booleans. The getters read the in-memory value
 * first and fall back to the stored copy when it is null or empty, so values remain readable after
 * the static field is cleared. clearData drops only the in-memory session; stored settings stay.
 */
package com.jalrenix.v3.util.net.api.bean;

import android.content.Context;

import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;

public class UserInfo {

    final static String TAG = "UserInfo";

    /**
     * Null until setLoginData receives a non-null session, and null again after clearData; one
     * value is shared by every caller in the process.
     */
    public static LoginData.SessionData sessionData;

    /**
     * Clears memory only, so getters still return the values saved in settings afterwards.
     */
    public static void clearData() {
        sessionData = null;
    }

    /**
     * A null loginData or a null session changes nothing, leaving any earlier sessionData and
     * stored values in place.
     */
    public static void setLoginData(Context context, LoginData loginData) {

        Logg.d(TAG + " :: setLoginData(START) loginData = " + loginData);

        if (loginData != null && loginData.session != null) {
            // The reference itself is kept, not a copy, so later changes to this SessionData
            // object show up in the getters.
            sessionData = loginData.session;

            Logg.d(TAG + " :: setLoginData() LOGIN_PASSED_KEY = " + Setting.getBoolean(context, "login_passed", false));

            // Each field is saved only when non-null, so a reply that lacks a field keeps the
            // value stored earlier; every write commits separately.
            if (sessionData.login_id != null) {
                Setting.getEditor(context).putString("login_account_id", sessionData.login_id).commit();
            }

            if (sessionData.name != null) {
                Setting.getEditor(context).putString("login_username_id", sessionData.name).commit();
            }

            if (sessionData.c_seq != null) {
                Setting.getEditor(context).putString("login_c_seq", sessionData.c_seq).commit();
            }

            if (sessionData.m_seq != null) {
                Setting.getEditor(context).putString("login_m_seq", sessionData.m_seq).commit();
            }

            if (sessionData.nationcode != null) {
                // The nation code is written under two keys, but only login_nation_code is read
                // back in this class.
                Setting.getEditor(context).putString("login_nation_code", sessionData.nationcode).commit();
                Setting.getEditor(context).putString("no_session_nationcode", sessionData.nationcode).commit();
            }

            if (sessionData.session_key != null) {
                Setting.getEditor(context).putString("login_session", sessionData.session_key).commit();
            }

            if (sessionData.analytics_code != null) {
                Setting.getEditor(context).putString("login_ga_code", sessionData.analytics_code).commit();
            }

            if (sessionData.exist_subway_info != null) {
                Setting.getEditor(context).putString("login_subway_exist", sessionData.exist_subway_info).commit();
            }

            if (sessionData.is_used_vd != null) {
                Setting.getEditor(context).putString("login_virtualdart_use", sessionData.is_used_vd).commit();
            }

            // Only the exact string "Y" gives true, so "y" or "N" store false, while a null flag
            // skips the write and keeps the old setting.
            if (sessionData.enabled_push != null) {
                Setting.getEditor(context).putBoolean("main", "Y".equals(sessionData.enabled_push)).commit();
            }

            if (sessionData.enabled_push_phoenix != null) {
                Setting.getEditor(context).putBoolean("phoenix", "Y".equals(sessionData.enabled_push_phoenix)).commit();
            }

            if (sessionData.enabled_push_homeshop != null) {
                Setting.getEditor(context).putBoolean("homeshop", "Y".equals(sessionData.enabled_push_homeshop)).commit();
            }

            if (sessionData.enabled_push_homeshop_5km != null) {
                Setting.getEditor(context).putBoolean("homeshop_5km", "Y".equals(sessionData.enabled_push_homeshop_5km)).commit();
            }

            if (sessionData.enabled_push_local != null) {
                Setting.getEditor(context).putBoolean("local", "Y".equals(sessionData.enabled_push_local)).commit();
            }

            if (sessionData.enabled_push_mission != null) {
                Setting.getEditor(context).putBoolean("mission", "Y".equals(sessionData.enabled_push_mission)).commit();
            }
        }

        Logg.d(TAG + " :: setLoginData(END) ");
    }

    public static String getAccountId(Context context) {
        // If the session value is null or empty, the stored copy is returned, which may itself be
        // missing; the other session getters below follow the same pattern.
        if (sessionData != null && sessionData.login_id != null && sessionData.login_id.length() > 0) {
            return sessionData.login_id;
        } else {
            return Setting.getString(context, "login_account_id");
        }
    }

    public static String getUsername(Context context) {
        if (sessionData != null && sessionData.name != null && sessionData.name.length() > 0) {
            return sessionData.name;
        } else {
            return Setting.getString(context, "login_username_id");
        }
    }

    public static String getSessionKey(Context context) {
        if (sessionData != null && sessionData.session_key != null && sessionData.session_key.length() > 0) {
            return sessionData.session_key;
        } else {
            return Setting.getString(context, "login_session");
        }
    }

    public static String getCSeq(Context context) {
        if (sessionData != null && sessionData.c_seq != null && sessionData.c_seq.length() > 0) {
            return sessionData.c_seq;
        } else {
            return Setting.getString(context, "login_c_seq");
        }
    }

    /**
     * Passing null clears the in-memory value but leaves the stored one, so with an active
     * session, setCSeq(ctx, null) makes getCSeq return the old stored value.
     */
    public static void setCSeq(Context context, String cSeq) {
        if (sessionData != null) {
            sessionData.c_seq = cSeq;
        }
        if (cSeq != null) {
            Setting.getEditor(context).putString("login_c_seq", cSeq).commit();
        }
    }

    /**
     * Read only from settings; no session field backs this value.
     */
    public static String getMPStatus(Context context) {
        return Setting.getString(context, "msg_status_txt");
    }

    /**
     * A null status is ignored and the stored one is kept.
     */
    public static void setMPStatus(Context context, String mpStatus) {
        if (mpStatus != null) {
            Setting.getEditor(context).putString("msg_status_txt", mpStatus).commit();
        }
    }

    public static String getMSeq(Context context) {
        if (sessionData != null && sessionData.m_seq != null && sessionData.m_seq.length() > 0) {
            return sessionData.m_seq;
        } else {
            return Setting.getString(context, "login_m_seq");
        }
    }

    /**
     * Works like setCSeq: a null clears memory but leaves the stored value, which getMSeq then
     * returns.
     */
    public static void setMSeq(Context context, String mSeq) {
        if (sessionData != null) {
            sessionData.m_seq = mSeq;
        }
        if (mSeq != null) {
            Setting.getEditor(context).putString("login_m_seq", mSeq).commit();
        }
    }

    /**
     * Unlike the other getters, this never returns null or empty: with no session value and a
     * stored code that is null or "", it returns "us".
     */
    public static String getNationCode(Context context) {
        if (sessionData != null && sessionData.nationcode != null && sessionData.nationcode.length() > 0) {
            return sessionData.nationcode;
        } else {
            String nationCode = Setting.getString(context, "login_nation_code");
            if (nationCode == null || nationCode.length() <= 0) {
                return "us";
            } else {
                return nationCode;
            }
        }
    }

    public static String getGACode(Context context) {
        if (sessionData != null && sessionData.analytics_code != null && sessionData.analytics_code.length() > 0) {
            return sessionData.analytics_code;
        } else {
            return Setting.getString(context, "login_ga_code");
        }
    }

    public static String getSubwayInfo(Context context) {
        if (sessionData != null && sessionData.exist_subway_info != null && sessionData.exist_subway_info.length() > 0) {
            return sessionData.exist_subway_info;
        } else {
            return Setting.getString(context, "login_subway_exist");
        }
    }

    /**
     * Returns the raw string from the session or settings; it is not turned into a boolean here.
     */
    public static String getVirtualDartInfo(Context context) {
        if (sessionData != null && sessionData.is_used_vd != null && sessionData.is_used_vd.length() > 0) {
            return sessionData.is_used_vd;
        } else {
            return Setting.getString(context, "login_virtualdart_use");
        }
    }
}
