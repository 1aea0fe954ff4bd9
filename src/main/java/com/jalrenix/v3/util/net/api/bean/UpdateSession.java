/*
 * Holds a code, a SessionData carrying only mem_type, and a SystemData.
 */
package com.jalrenix.v3.util.net.api.bean;

public class UpdateSession {

    public static class SessionData {

        public String mem_type;
    }

    public String code;

    public SessionData session;

    public SystemData system_data;
}
