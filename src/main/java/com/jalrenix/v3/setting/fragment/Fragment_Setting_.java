/*
 * Builds the settings list from a preference XML and routes taps on it. Profile, password, help
 * and terms open web pages through ApiManager URIs. Notifications swaps in
 * Fragment_Setting_Notification inside the parent container, invite starts ReferralActivity and
 * logout runs LoginHelper. The face check-in item follows the activity-scoped MainViewModel:
 * onResume starts a registration check, and the observer set in onViewCreated retitles the item
 * and swaps its click handler between deletion and registration. mResumePosition makes onResume
 * reread the notification on/off summary after a return from the notification screen.
 */
package com.jalrenix.v3.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.MainViewModel;
import com.jalrenix.v3.apis.repository.FaceRegApiResultCode;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.join.face.Exist;
import com.jalrenix.v3.join.face.NotExist;
import com.jalrenix.v3.join.face.RegisterFaceActivity;
import com.jalrenix.v3.referral.ReferralActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.LoginHelper;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.VersionCheck;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.StringUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

public class Fragment_Setting_ extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
	static final String TAG = "Fragment_Setting_";
	static final int RESUME_POSITION_DEFAULT = 0;
	/**
	 * SET_NOTIFICATION tells onResume to reread the notification setting once and then fall back
	 * to DEFAULT.
	 */
	static final int RESUME_POSITION_SET_NOTIFICATION = 1;

	private int mResumePosition = RESUME_POSITION_DEFAULT;

	SharedPreferences mPrefs;

	PreferenceCategory pref_account_category;
	Preference pref_account_item_manage;
	Preference pref_app_setting_notification;
	Preference pref_face_checkin;
	Preference pref_info_password;
	Preference pref_info_version;
	Preference pref_info_help;
	Preference pref_info_term;
	Preference pref_invite_friend;
	Preference log_out;
	MainViewModel mainViewModel;

	/**
	 * Registered in a field initializer so it exists before the fragment is created, as
	 * registerForActivityResult requires. A RESULT_OK from the registration screen calls
	 * actionExist; any other result leaves the view model untouched.
	 */
	ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			mainViewModel.actionExist();
		}
	});

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(R.xml.prefs_setting_);

		mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		setLayoutPreference();

		// Makes the first onResume after creation reread the notification setting once.
		mResumePosition = RESUME_POSITION_SET_NOTIFICATION;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setBackgroundColor(getResources().getColor(R.color.setting_category_bg));

		// Must run here because onResume reads mainViewModel, and view creation always comes
		// before resume.
		setViewModel();
	}

	@Override
    public void onResume() {
		Logg.d(TAG + " :: onResume() :: mResumePosition = " + mResumePosition);
        super.onResume();

		// On every resume the bar is reset to a hidden back arrow and the settings title, but only
		// when the parent is Container_Setting_.
		if (getParentFragment() instanceof Container_Setting_) {
			((Container_Setting_)getParentFragment()).setTitleBar(false, getString(R.string.setting_title));
		}

		// After a return from the notification screen the on/off summary is reread, then the flag
		// is reset so ordinary resumes skip it.
		if (mResumePosition == RESUME_POSITION_SET_NOTIFICATION) {
			setDataPreferenceNotification();
			mResumePosition = RESUME_POSITION_DEFAULT;
		}

		// Re-applies the current state before the check: an Exist value calls actionExist, and
		// anything else, including no value yet, calls actionNotExist.
		if (mainViewModel.getCheckFaceEvent().getValue() instanceof Exist) {
			mainViewModel.actionExist();
		} else {
			mainViewModel.actionNotExist();
		}

        // Starts the registration check with the user's stored MSeq and CSeq values.
        mainViewModel.checkFaceRegistered(UserInfo.getMSeq(requireContext()), UserInfo.getCSeq(requireContext()));
    }

	private void setViewModel() {
		// Scoped to the activity, so every fragment in that activity that asks for MainViewModel
		// gets this same instance.
		mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

		// Each listed face-registration error code maps to a toast; any code not listed falls
		// through to the unknown-error message.
		mainViewModel.getShowError().observe(getViewLifecycleOwner(), code -> {
			if (code == FaceRegApiResultCode.ALREADY_REGISTER) {
				ToastUtil.show(requireContext(), R.string.face_checkin_same_face);
			} else if (code == FaceRegApiResultCode.SAME_FACE_ALREADY_REGISTERED) {
				ToastUtil.show(requireContext(), R.string.face_checkin_already_exist);
			} else if (code == FaceRegApiResultCode.TOO_MANY_FACE) {
				ToastUtil.show(requireContext(), R.string.face_checkin_multiple_face);
			} else if (code == FaceRegApiResultCode.INVALID_IMAGE_FILE) {
				ToastUtil.show(requireContext(), R.string.face_checkin_multiple_face);
			} else if (code == FaceRegApiResultCode.NOT_FOUND_FACE) {
				ToastUtil.show(requireContext(), R.string.face_checkin_no_face);
			} else {
				ToastUtil.show(requireContext(), R.string.face_checkin_unkwown_error);
			}
		});

		// Re-enables the item first. With Exist a tap asks to delete, with NotExist a tap launches
		// registration, and any other state disables the item and keeps its previous title and
		// listener.
		mainViewModel.getCheckFaceEvent().observe(getViewLifecycleOwner(), state -> {
			pref_face_checkin.setEnabled(true);
			if (state instanceof Exist) {
				pref_face_checkin.setTitle(R.string.face_checkin_face_deletion);
				pref_face_checkin.setOnPreferenceClickListener(pref -> {
					DialogUtil.show2Btn(requireActivity(),
							getString(R.string.card_menu_face_info_title),
							getString(R.string.card_menu_face_info_go_del_ask),
							getString(R.string.card_menu_face_info_btn_del),
							getString(R.string.dialog_cancel_btn),
							new DialogUtil.OnOkCancel() {
								@Override
								public void ok() {
									// Deletion takes only MSeq; the callback shows the completion
									// toast.
									mainViewModel.deleteFaceInfo(
											UserInfo.getMSeq(requireContext()),
											() -> ToastUtil.show(requireContext(), R.string.card_menu_face_info_go_del_complete));
								}
								@Override
								public void cancel() {

								}
							});
					// Returning true marks the click as handled.
					return true;
				});
			} else if (state instanceof  NotExist) {
				pref_face_checkin.setTitle(R.string.face_checkin_face_registration);
				pref_face_checkin.setOnPreferenceClickListener(pref -> {
					Intent intent = new Intent(requireContext(), RegisterFaceActivity.class);
					// Tells RegisterFaceActivity which screen started it, here the simple name
					// Fragment_Setting_.
					intent.putExtra("parent_view_class_name", getClass().getSimpleName());
					activityResultLauncher.launch(intent);
					return true;
				});
			} else {
				pref_face_checkin.setEnabled(false);
			}
		});
	}

	@Override
	public void setDivider(Drawable divider) {
		// Ignores the given drawable and always sets a transparent one, so the list shows no
		// visible dividers.
		super.setDivider(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void setDividerHeight(int height) {
		// Forces a height of zero whatever value is passed.
		super.setDividerHeight(0);
	}

	private void setLayoutPreference() {
		// Keys must match those in prefs_setting_. findPreference returns null for a missing key,
		// and the listener calls below would then throw.
		pref_account_category = (PreferenceCategory) findPreference("pref_account_category");

		pref_account_item_manage = findPreference("pref_account_item_manage");
		pref_account_item_manage.setOnPreferenceClickListener(this);

		pref_app_setting_notification = findPreference("pref_app_setting_notification");
		pref_app_setting_notification.setOnPreferenceClickListener(this);

		// No listener is set here; the face-state observer in setViewModel assigns one for each
		// state.
		pref_face_checkin = findPreference("pref_face_checkin");

		pref_info_password = findPreference("pref_info_password");

		// The version item and the account category only display data and get no click listener.
		pref_info_version = findPreference("pref_info_version");

		pref_info_help = findPreference("pref_info_help");
		pref_info_term = findPreference("pref_info_term");

		pref_invite_friend = findPreference("pref_invite_friend");

		log_out = findPreference("logout");

		pref_info_password.setOnPreferenceClickListener(this);
		pref_info_help.setOnPreferenceClickListener(this);
		pref_info_term.setOnPreferenceClickListener(this);

		log_out.setOnPreferenceClickListener(this);
		pref_invite_friend.setOnPreferenceClickListener(this);

		setDataPreference();
		setDataPreferenceNotification();
	}

	private void setDataPreference() {
		// Category title is the localized prefix string followed directly by the account id.
		pref_account_category.setTitle(getString(R.string.setting_pref_account_category_title_preword) + UserInfo.getAccountId(getActivity()));

		// In test-server builds the version summary gets the app_version_test string appended
		// after the version name.
		if (Const_VALUE.IS_TEST_SERVER) {
			pref_info_version.setSummary(VersionCheck.getVersionName(getActivity()) + getString(R.string.app_version_test));
		} else {
			pref_info_version.setSummary(VersionCheck.getVersionName(getActivity()));
		}
	}

	private void setDataPreferenceNotification() {
		// Passes the "main" setting, read with a default of true, to StringUtil, which writes the
		// on/off text onto the item.
		StringUtil.setTextOnOffStatus(getActivity(), pref_app_setting_notification, Setting.getBoolean(getActivity(), "main", true));
	}

	/**
	 * Fragment의 인스턴스를 생성해서 반환한다.
	 *
	 * @return 생설된 Frament 인스턴스
	 */
	public static PreferenceFragmentCompat newInstance() {
		PreferenceFragmentCompat fragment = new Fragment_Setting_();
		return fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// path collects a web URI for the branches that open a page; bundle stays null and is
		// passed on as it is.
		String path = null;
		Bundle bundle = null;

		if (preference == pref_account_item_manage) {
			path = ApiManager.getMoveToURI(getActivity(), "setprofile", null);
		} else if (preference == pref_app_setting_notification) {
			((BaseContainerFragment)getParentFragment()).replaceFragment(new Fragment_Setting_Notification(), true);
			mResumePosition = RESUME_POSITION_SET_NOTIFICATION;
			return false;
		}else if (preference == pref_info_password) {
			path = ApiManager.getMoveToURI(getActivity(), "setpwd", null);
		}else if (preference == pref_info_help) {
			path = ApiManager.getMoveToURI(getActivity(), "help", null);
		}else if (preference == pref_info_term) {
			path = ApiManager.getMoveToURI(getActivity(), "clause", null);
		}
		else if (preference == log_out) {
			FragmentActivity activity = getActivity();
			// getActivity returns null while the fragment is detached, so logout runs only with an
			// attached activity.
			if (activity != null){
				new LoginHelper(activity)
						.logout();
			}
		} else if (preference == pref_invite_friend) {
			Intent intent = new Intent(requireContext(), ReferralActivity.class);
			startActivity(intent);
		}

		// Only the profile, password, help and terms branches set path, so only those open a web
		// view.
		if (path != null)
			UIUtil.startActivityForWebView(getActivity(), path, bundle);

		// Returning false reports the click as not handled.
		return false;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean booleanValue = Boolean.valueOf(newValue.toString());
		// Returning false rejects the change, so the preference does not store newValue.
		return false;
	}
}
