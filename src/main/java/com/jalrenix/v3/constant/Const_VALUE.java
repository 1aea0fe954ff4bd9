package com.jalrenix.v3.constant;

/**
 * 앱 상수값
 */
public class Const_VALUE {

	public static final boolean IS_TEST_SERVER							= false;

	// 설정 화면에서 돌아왔을 때 처리할 위치 (PermissionUtil resume position)
	public static final int RESUME_POS_DEFAULT							= 0;
	public static final int RESUME_POS_SETTING_PERMISSION_MAIN			= 1;
	public static final int RESUME_POS_SETTING_GPS_MAIN					= 2;
	public static final int RESUME_POS_SETTING_PERMISSION_SHOP			= 3;
	public static final int RESUME_POS_SETTING_GPS_SHOP					= 4;

	// 권한 요청 위치 (PermissionUtil call position, 0 은 저장하지 않음)
	public static final int CALL_POS_DEFAULT							= 0;
	public static final int CALL_POS_SHOP								= 1;
	public static final int CALL_POS_MAIN_LOCATION_SERVICE				= 2;

	// 푸시 수신 동의 팝업을 보여 주는 국가 코드
	public static final String[] LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG	= { "KR" };
}
