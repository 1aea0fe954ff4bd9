/*
 * Shows a notification settings screen: one master checkbox, five category checkboxes and two rows
 * that report the device's notification permission and notification status. The screen hierarchy
 * is inflated and bound once, in onCreatePreferences. The checkbox states are then reloaded on
 * every resume from the default SharedPreferences, where each missing key counts as on. Any
 * checkbox change becomes a "Y"/"N" request for its key through init_notification. That request
 * runs inside an ATask with a progress dialog, and its onPost sets the checkbox to what the server
 * accepted. The successed field carries the request result from the task's onBG callback to its
 * onPost callback.
 */
package com.jalrenix.v3.setting.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.NotificationUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.StringUtil;
import com.jalrenix.v3.util.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Fragment_Setting_Notification extends PreferenceFragmentCompat implements View.OnClickListener, Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    static final String TAG = Fragment_Setting_Notification.class.getSimpleName();
    static final String GA_TAG_PAGE = "Setting_Notification";

    /**
     * Master toggle, bound to the "main" key. Its change also enables or disables all five
     * category checkboxes.
     */
    CheckBoxPreference pref_app_setting_notification_detail_main_item;

    /**
     * Both rows only report status and open this app's system details page when tapped. They store
     * no setting.
     */
    Preference pref_app_setting_notification_device_permission, pref_app_setting_notification_device_notification;

    //phoenix, homeshop, homeshop_5km, local, mission
    CheckBoxPreference pref_app_setting_notification_detail_item1, pref_app_setting_notification_detail_item2, pref_app_setting_notification_detail_item3;
    CheckBoxPreference pref_app_setting_notification_detail_item4, pref_app_setting_notification_detail_item5;

    /**
     * Default SharedPreferences, which is the same store the checkboxes persist their keys into.
     */
    SharedPreferences mPrefs;
    /**
     * Result of the most recent setNotification call. onBG writes it and onPost of the same task
     * reads it.
     */
    boolean successed = false;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before setLayoutPreference, because every findPreference lookup there needs
        // the inflated hierarchy. A key missing from the XML would make the later listener calls
        // fail on null.
        addPreferencesFromResource(R.xml.prefs_setting_notification);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        setLayoutPreference();

        // Assumes the application object is an ApplicationController; any other type would throw
        // ClassCastException here.
        ApplicationController app = (ApplicationController) getActivity().getApplicationContext();
        app.reportFAScreen(GA_TAG_PAGE, getActivity(), TAG);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.setting_category_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Container_Setting_) getParentFragment()).setTitleBar(true, getString(R.string.setting_pref_app_setting_notification_title));
        // Runs on every resume, not only on creation. Coming back from the system settings screen
        // therefore refreshes the two device status rows.
        initDataPreference();
    }

    @Override
    public void setDivider(Drawable divider) {
        // Ignores the divider passed in and always installs a transparent one, so the list shows
        // no visible divider.
        Drawable colorDrawable_transperent = new ColorDrawable(Color.TRANSPARENT);
        super.setDivider(colorDrawable_transperent);
    }

    @Override
    public void setDividerHeight(int height) {
        // Forces a height of zero whatever value is requested.
        super.setDividerHeight(0);
    }

    private void setLayoutPreference() {
        pref_app_setting_notification_detail_main_item = (CheckBoxPreference) getPreferenceManager().findPreference("main");
        pref_app_setting_notification_detail_main_item.setOnPreferenceChangeListener(this);

        boolean nation_listed = false;
        // Compares the user's nation code case-insensitively against every listed code. The loop
        // has no break, but extra matches still only set the flag to true.
        for(int i = 0; i < Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG.length; i++){
            if (Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG[i].equalsIgnoreCase(UserInfo.getNationCode(getContext())))
                nation_listed = true;
        }
        // For nations not in the list, the master checkbox's title is cleared.
        if (!nation_listed)
            pref_app_setting_notification_detail_main_item.setTitle(null);

        // This fragment is the click listener for both device rows, and onPreferenceClick treats
        // them the same way.
        pref_app_setting_notification_device_permission = (Preference) getPreferenceManager().findPreference("pref_app_setting_notification_device_permission");
        pref_app_setting_notification_device_permission.setOnPreferenceClickListener(this);
        pref_app_setting_notification_device_notification = (Preference) getPreferenceManager().findPreference("pref_app_setting_notification_device_notification");
        pref_app_setting_notification_device_notification.setOnPreferenceClickListener(this);

        pref_app_setting_notification_detail_item1 = (CheckBoxPreference) getPreferenceManager().findPreference("phoenix");
        pref_app_setting_notification_detail_item2 = (CheckBoxPreference) getPreferenceManager().findPreference("homeshop");
        pref_app_setting_notification_detail_item3 = (CheckBoxPreference) getPreferenceManager().findPreference("homeshop_5km");
        pref_app_setting_notification_detail_item4 = (CheckBoxPreference) getPreferenceManager().findPreference("local");
        pref_app_setting_notification_detail_item5 = (CheckBoxPreference) getPreferenceManager().findPreference("mission");

        // Every category checkbox sends its changes to onPreferenceChange, which tells them apart
        // by reference.
        pref_app_setting_notification_detail_item1.setOnPreferenceChangeListener(this);
        pref_app_setting_notification_detail_item2.setOnPreferenceChangeListener(this);
        pref_app_setting_notification_detail_item3.setOnPreferenceChangeListener(this);
        pref_app_setting_notification_detail_item4.setOnPreferenceChangeListener(this);
        pref_app_setting_notification_detail_item5.setOnPreferenceChangeListener(this);

    }

    private void initDataPreference() {
        // A key that was never written defaults to true. On a fresh install, for example, all six
        // checkboxes start checked.
        pref_app_setting_notification_detail_main_item.setChecked(mPrefs.getBoolean("main", true));

        setDataPreferenceDevicePermission();
        setDataPreferenceDeviceNotification();

        pref_app_setting_notification_detail_item1.setChecked(mPrefs.getBoolean("phoenix", true));
        pref_app_setting_notification_detail_item2.setChecked(mPrefs.getBoolean("homeshop", true));
        pref_app_setting_notification_detail_item3.setChecked(mPrefs.getBoolean("homeshop_5km", true));
        pref_app_setting_notification_detail_item4.setChecked(mPrefs.getBoolean("local", true));
        pref_app_setting_notification_detail_item5.setChecked(mPrefs.getBoolean("mission", true));
    }

    private void setDataPreferenceDevicePermission() {
        // The POST_NOTIFICATIONS runtime permission only exists from API 33 (TIRAMISU). On older
        // devices the permission row is hidden instead of shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 기기 권한 - 알림 권한 허용 여부
            StringUtil.setTextOnOffStatus(getActivity(), pref_app_setting_notification_device_permission,
                    PermissionUtil.checkPermission(getActivity(), 1, new String[]{"android.permission.POST_NOTIFICATIONS"}));
        } else {
            pref_app_setting_notification_device_permission.setVisible(false);
        }
    }

    private void setDataPreferenceDeviceNotification() {

        // Unlike the permission row, this row is shown on every API level.
        StringUtil.setTextOnOffStatus(getActivity(), pref_app_setting_notification_device_notification,
                NotificationUtil.getNotificationStatus(getContext()));
    }
    /**
     * type is one of the six preference keys and is_enabled is "Y" or "N". The resulting checkbox
     * state is applied only after the server answers.
     */
    private void init_notification(final String type, final String is_enabled){
        ATask.executeVoidProgress(getActivity(), getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onBG() {
                // Stores the server's success flag for onPost to read; it decides whether the
                // requested state is kept.
                successed = ApiManager.setNotification(getActivity(), type, is_enabled);
            }
            @Override
            public void onPre() {}
            @Override
            public void onPost() {
                // Skips all UI work if the fragment was detached while the request ran, since
                // getString and getContext need an attached fragment.
                if (isAdded()){
                    // Final checked state for the checkbox of this type. It starts false and is
                    // only set true on a successful "Y" or a failed "N".
                    boolean is_switched = false;
                    if (successed) {
                        if ("Y".equals(is_enabled)) {
                            if ("main".equalsIgnoreCase(type)) {
                                // For listed nations only, shows a toast confirming consent
                                // together with the current time. The time is formatted with the
                                // pattern from the toast_push_date_format resource.
                                for (int i = 0; i < Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG.length; i++) {
                                    if (Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG[i].equalsIgnoreCase(UserInfo.getNationCode(getContext()))) {
                                        String time_stamp = new SimpleDateFormat(getString(R.string.toast_push_date_format)).format(new Date(new Date().getTime()));
                                        ToastUtil.show(getContext(), String.format(getString(R.string.toast_push_agree), time_stamp));
                                    }
                                }

                                Logg.t(TAG + " :: Notification Status = " + NotificationUtil.getNotificationStatus(getContext()));
                                // On API 33+ the permission is checked first. If it is denied, the
                                // rationale dialog is shown; otherwise, if app notifications are
                                // switched off, a dialog offers to open notification settings.
                                // Older devices only get the second check.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // Notification Permission Check
                                    if (!PermissionUtil.checkPermission(getActivity(), 1, new String[]{"android.permission.POST_NOTIFICATIONS"})) {
                                        // Notification Permission Refused
                                        PermissionUtil.showRationalDialog(getActivity(), 1);
                                    } else if (!NotificationUtil.getNotificationStatus(getContext())) {
                                        DialogUtil.show2Btn(getActivity(), null, getString(R.string.dialog_push_status_message), null
                                                , getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), "N", new DialogUtil.OnOkCancel() {
                                                    @Override
                                                    public void ok() {
                                                        // Notification Setting Intent
                                                        NotificationUtil.startActivityNotificationSetting(getActivity());
                                                    }

                                                    @Override
                                                    public void cancel() {
                                                        // Cancel just closes the dialog. The master checkbox
                                                        // stays on even though system notifications remain
                                                        // off.
                                                        return;
                                                    }
                                                });
                                    }
                                } else if (!NotificationUtil.getNotificationStatus(getContext())) {
                                    DialogUtil.show2Btn(getActivity(), null, getString(R.string.dialog_push_status_message), null
                                            , getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), "N",
                                            new DialogUtil.OnOkCancel() {
                                                @Override
                                                public void ok() {
                                                    // Notification Setting Intent
                                                    NotificationUtil.startActivityNotificationSetting(getActivity());
                                                }

                                                @Override
                                                public void cancel() {
                                                    return;
                                                }
                                            });
                                }
                            }
                            // A successful "Y" on any type, including categories, ends with the
                            // checkbox checked.
                            is_switched = true;
                        } else {
                            // A successful "N" leaves is_switched false. Only the master toggle
                            // shows the withdrawal toast, and only for listed nations.
                            if ("main".equalsIgnoreCase(type)) {
                                for (int i = 0; i < Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG.length; i++) {
                                    if (Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG[i].equalsIgnoreCase(UserInfo.getNationCode(getContext()))) {
                                        String time_stamp = new SimpleDateFormat(getString(R.string.toast_push_date_format)).format(new Date(new Date().getTime()));
                                        ToastUtil.show(getContext(), String.format(getString(R.string.toast_push_disagree), time_stamp));
                                    }
                                }
                            }
                        }
                    } else {
                        // On failure the checkbox returns to its previous state. For example,
                        // unchecking ("N") fails, so is_switched becomes true and the box is
                        // checked again.
                        is_switched = "Y".equals(is_enabled) ? false : true;
                    }

                    // Maps the type back to its checkbox. setChecked also persists the value under
                    // that key, so a failed request restores the stored value as well.
                    if ("main".equals(type))
                        pref_app_setting_notification_detail_main_item.setChecked(is_switched);
                    else if ("phoenix".equals(type))
                        pref_app_setting_notification_detail_item1.setChecked(is_switched);
                    else if ("homeshop".equals(type))
                        pref_app_setting_notification_detail_item2.setChecked(is_switched);
                    else if ("homeshop_5km".equals(type))
                        pref_app_setting_notification_detail_item3.setChecked(is_switched);
                    else if ("local".equals(type))
                        pref_app_setting_notification_detail_item4.setChecked(is_switched);
                    else if ("mission".equals(type))
                        pref_app_setting_notification_detail_item5.setChecked(is_switched);
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the btn_left id is handled, and it acts as a back press.
        switch (v.getId()) {
            case R.id.btn_left:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Opens the system details page for this app's own package. Returning false reports the
        // click as unconsumed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + getActivity().getPackageName()));
        getActivity().startActivity(intent);
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A CheckBoxPreference passes a Boolean, so its toString yields "true" or "false". These
        // become "Y" or "N"; any other text would become "N".
        String is_enabled = Boolean.valueOf(newValue.toString()) ? "Y" : "N";
        if(preference == pref_app_setting_notification_detail_main_item){
            Logg.d(TAG + " :: onPreferenceChange() :: is_enabled = " + is_enabled);
            // Starts the server request first. The category enable/disable below follows the
            // requested value immediately, without waiting for the answer.
            init_notification("main", is_enabled);
            // Turning the master toggle off greys out the five categories and turning it on makes
            // them editable again. Their checked states are left untouched.
            if ("N".equalsIgnoreCase(is_enabled)){
                pref_app_setting_notification_detail_item1.setEnabled(false);
                pref_app_setting_notification_detail_item2.setEnabled(false);
                pref_app_setting_notification_detail_item3.setEnabled(false);
                pref_app_setting_notification_detail_item4.setEnabled(false);
                pref_app_setting_notification_detail_item5.setEnabled(false);
            }else {
                pref_app_setting_notification_detail_item1.setEnabled(true);
                pref_app_setting_notification_detail_item2.setEnabled(true);
                pref_app_setting_notification_detail_item3.setEnabled(true);
                pref_app_setting_notification_detail_item4.setEnabled(true);
                pref_app_setting_notification_detail_item5.setEnabled(true);
            }
        }
        else if(preference == pref_app_setting_notification_detail_item1){
            init_notification("phoenix", is_enabled);
        }else if(preference == pref_app_setting_notification_detail_item2){
            init_notification("homeshop", is_enabled);
        }else if(preference == pref_app_setting_notification_detail_item3){
            init_notification("homeshop_5km", is_enabled);
        }else if(preference == pref_app_setting_notification_detail_item4){
            init_notification("local", is_enabled);
        }else if(preference == pref_app_setting_notification_detail_item5){
            init_notification("mission", is_enabled);
        }
        // Returning true lets the checkbox show and persist the new value at once. onPost later
        // overwrites it with the server-confirmed state.
        return true;
    }
}
