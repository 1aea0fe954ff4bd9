/*
 * Holder for a login reply: a code, a SessionData record and a SystemData record.
 * UserInfo.setLoginData keeps the SessionData in a static field and copies its non-null fields
 * into settings, turning the enabled_push strings into booleans by comparing them with "Y".
 */
package com.jalrenix.v3.util.net.api.bean;

public class LoginData {

    /**
     * Static nested, so instances need no enclosing LoginData.
     */
    public static class SessionData {

        public String session_key;
        public String site;
        public String itemshop;
        public String login_id;
        public String name;
        public String mem_type;
        public String c_seq;
        public String m_seq;
        public String m_id;
        public String nationcode;
        public String m_status;
        public String vid;
        public String analytics_code;
        public String exist_subway_info;
        public String is_used_vd;
        public String country;
        public String email;

        public String enabled_push_homeshop;
        public String enabled_push_phoenix;
        public String enabled_push;
        public String enabled_push_homeshop_5km;
        public String enabled_push_local;
        public String enabled_push_mission;
    }

    public String code;

    public SessionData session;

    public SystemData system_data;

}
