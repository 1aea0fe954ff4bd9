package com.jalrenix.v3.util.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.LorvaBex.CARDAndBanner;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** ApiManager against the stand-in backend on a free port: login, then a list call with the session it returned. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerStandInTest {
    StandInServer server;
    Context context;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0);
        System.setProperty(ApiManager.API_URL_KEY, server.getBaseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiManager.API_URL_KEY);
    }

    @Test
    public void loginThenCardList() {
        Setting.set(context, "account_username", "alice");
        Setting.set(context, "account_password", "wrong");
        assertEquals("005", ApiManager.login(context).code);

        Setting.set(context, "account_password", "alice-pass");
        LoginData login = ApiManager.login(context);
        assertEquals("001", login.code);
        assertEquals("11", login.session.c_seq);
        assertFalse(login.session.session_key.isEmpty());
        UserInfo.setLoginData(context, login);

        CARDAndBanner cards = ApiManager.get_card_infos(context);
        assertEquals("001", cards.code);
        assertEquals(2, cards.cards.size());
        assertEquals("main", cards.cards.get(0).card_type);
        assertEquals("10.07", cards.cards.get(0).rating); // mean of alice's three main-card ratings
        assertEquals(1, cards.banner_list.size());

        assertEquals(true, ApiManager.logout(context));
        assertEquals("007", ApiManager.get_card_infos(context).code);
        assertNotNull(ApiManager.getMoveToURI(context, "help", null));
    }
}
