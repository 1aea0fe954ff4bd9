package com.jalrenix.v3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the stand-in servers, then the launcher activity; prints the screen reached and its texts.
 * -Dstart.account=id:password stores that account as a login leaves it. Run alone (see the README); not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        String account = System.getProperty("start.account", "");
        if (account.contains(":")) app.storeAccount(account.split(":", 2)[0], account.split(":", 2)[1]);
        app.launch();
        String before;
        do {
            before = app.current.getClass().getName();
            app.runUntil(() -> false, 4000);
        } while (!before.equals(app.current.getClass().getName()));
        System.out.println("Screen reached: " + app.current.getClass().getName());
        for (String text : app.texts()) System.out.println("  " + text);
        app.stop();
    }
}
