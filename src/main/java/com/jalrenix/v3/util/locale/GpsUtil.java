/*
 * Reports whether location can be obtained by asking the system location service whether either
 * the network provider or the GPS provider is enabled. The shorter overloads pass their arguments
 * on to the five-argument check. A separate static resume position is stored in class-wide state,
 * read and written through its accessor pair, and starts at the default constant.
 */
package com.jalrenix.v3.util.locale;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.jalrenix.v3.constant.Const_VALUE;

/*
 * GPS 관련 유틸 클래스
 * */
public class GpsUtil {
	
	static final String TAG = "GpsUtil";

	/**
	 * Resume 후 처리 위치
	 */
	private static int resume_position = Const_VALUE.RESUME_POS_DEFAULT;	
	
	public static int getResumePosition() {
		return resume_position;
	}

	public static void setResumePosition(int resume_position) {
		GpsUtil.resume_position = resume_position;
	}
	
	
	public static boolean checkGpsStatus(Context context) {
		return checkGpsStatusAndShowDialog(null, context, false, Const_VALUE.RESUME_POS_DEFAULT);
	}

	public static boolean checkGpsStatusAndShowDialog(final Activity activity, final Context context, boolean showDialog, int resumePosition) {
		return checkGpsStatusAndShowDialog(activity, context, null, showDialog, resumePosition);
	}

	/**
	 * Only the system location service is consulted, and either provider counts, so a device with
	 * network positioning alone on reports true.
	 */
	public static boolean checkGpsStatusAndShowDialog(final Activity activity, final Context context, String message, boolean showDialog, int resumePosition) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		boolean isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); // 네트워크
		boolean isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER); // GPS
		
		return isNetworkEnabled || isGPSEnabled;
		
	}
	
}
