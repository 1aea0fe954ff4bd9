/*
 * Tests the settings screen opened from the third tab's setting button. openSettings does the
 * navigation and waits for the notification-settings row. page() takes the web_url of the most
 * recently started activity. Tests tap rows by their labels and check the started pages, the
 * notification check boxes against the server's push flags, and the face check-in delete and
 * register flows.
 */
package com.jalrenix.v3.setting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalrenix.v3.AppDriver;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.join.face.RegisterFaceActivity;
import com.jalrenix.v3.referral.ReferralActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.VersionCheck;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened by the ranking tab's setting button: account pages, notification topics, face check-in, invite, logout, version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SettingTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * With a stored account, launch reaches Main_Activity without the login screens.
     */
    @Before
    public void start() throws Exception {
        app.storeAccount("alice", "alice-pass");
    }

    void openSettings() {
        app.launch();
        assertTrue(app.runUntilShown(Main_Activity.class, 10000));
        app.current.findViewById(R.id.action_3).performClick();
        // Runs half a second for the tab switch before btn_setting is looked up.
        app.runUntil(() -> false, 500);
        app.current.findViewById(R.id.btn_setting).performClick();
        // The notification row's label appearing marks the settings list as drawn.
        assertTrue(app.runUntil(() -> app.texts().contains("알림 설정"), 5000));
    }

    String page() {
        // Pops the latest started intent, so it should be called once, right after the tap that
        // started a page.
        return shadowOf(app.current).getNextStartedActivity().getStringExtra("web_url");
    }

    @Test
    public void accountPagesInviteVersionAndLogout() {
        openSettings();
        assertTrue(app.texts().containsAll(java.util.List.of(app.context.getString(R.string.setting_title), VersionCheck.getVersionName(app.context))));
        assertTrue(app.tap("계정 관리"));
        assertTrue(page().contains("index=setprofile"));
        assertTrue(app.tap("비밀번호 변경"));
        assertTrue(page().contains("index=setpwd"));
        assertTrue(app.tap("친구 초대"));
        // The invite row starts ReferralActivity directly, not a web page.
        assertEquals(ReferralActivity.class.getName(), shadowOf(app.current).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.tap("로그아웃"));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        assertTrue(app.runUntilShown(LoginStep1Activity.class, 5000));
        // With a default of true, this passes only if logout stored false under "login_passed"; a
        // removed key would read true.
        assertFalse(Setting.getBoolean(app.context, "login_passed", true));
    }

    @Test
    public void notificationSwitchesKeepOrRevertOnTheAnswer() throws Exception {
        openSettings();
        assertTrue(app.tap("알림 설정"));
        assertTrue(app.runUntil(() -> app.texts().contains("공지 알림"), 5000));
        androidx.preference.CheckBoxPreference phoenix = findCheckBox("phoenix"), local = findCheckBox("local");
        assertTrue(phoenix.isChecked());
        assertTrue(app.tap("공지 알림"));
        // Waits until the server has recorded "N" for the phoenix topic; the flag itself is
        // asserted below.
        app.runUntil(() -> "N".equals(app.server.pushFlag("alice", "phoenix")), 5000);
        // An extra 500 ms lets the app handle the answer and update the check box after the server
        // recorded it.
        app.runUntil(() -> false, 500);
        assertFalse(phoenix.isChecked());
        assertEquals("N", app.server.pushFlag("alice", "phoenix"));

        app.endSession(); // the server refuses: the switch goes back
        assertTrue(app.tap("지역 알림"));
        // After the refused request, the local box ends up checked again.
        assertTrue(app.runUntil(() -> local.isChecked(), 5000));
        // The server still holds "Y", so the refused change was not stored.
        assertEquals("Y", app.server.pushFlag("alice", "local"));
    }

    androidx.preference.CheckBoxPreference findCheckBox(String key) {
        // The notification page sits in layout_container inside the "setting" container; the casts
        // need that page to be the one currently shown.
        Container_Setting_ container = (Container_Setting_) ((Main_Activity) app.current).getSupportFragmentManager().findFragmentByTag("setting");
        Fragment_Setting_Notification page = (Fragment_Setting_Notification) container.getChildFragmentManager().findFragmentById(R.id.layout_container);
        return page.findPreference(key);
    }

    @Test
    public void faceCheckinDeletesOrRegisters() {
        // A face is put on record before launch, so settings offers the deletion row.
        app.server.registerFace(1, 11);
        openSettings();
        assertTrue(app.runUntil(() -> app.texts().contains(app.context.getString(R.string.face_checkin_face_deletion)), 5000));
        assertTrue(app.tap(app.context.getString(R.string.face_checkin_face_deletion)));
        // answerDialog presses the positive button and returns the dialog's message, which must be
        // the delete confirmation question.
        assertEquals(app.context.getString(R.string.card_menu_face_info_go_del_ask), app.answerDialog(DialogInterface.BUTTON_POSITIVE));
        assertTrue(app.runUntil(() -> app.context.getString(R.string.card_menu_face_info_go_del_complete).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Once the face is deleted, the row's label changes to registration.
        assertTrue(app.runUntil(() -> app.texts().contains(app.context.getString(R.string.face_checkin_face_registration)), 5000));

        assertTrue(app.tap(app.context.getString(R.string.face_checkin_face_registration)));
        Intent register = shadowOf(app.current).getNextStartedActivity();
        assertEquals(RegisterFaceActivity.class.getName(), register.getComponent().getClassName());
        // The register screen is told which screen started it through "parent_view_class_name".
        assertEquals("Fragment_Setting_", register.getStringExtra("parent_view_class_name"));
    }
}
