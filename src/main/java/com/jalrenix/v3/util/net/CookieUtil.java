package com.jalrenix.v3.util.net;

import android.content.Context;
import android.webkit.CookieManager;

import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;

/*
 * Cookie 관련 유틸 클래스
 * */
public class CookieUtil {
	
	static final String TAG = "CookieUtil"; 

	/**
	 * 쿠키 정보 가져오기
	 * @param context (디폴트 사이트 도메인 기준으로 요청됨)
	 * */
	public static String getCookies(Context context) {
		// The stored setting is passed to CookieManager as the URL, so it must hold the default
		// site's domain or URL.
		String cookies = Setting.getString(context, "default_site_key");
		return getCookies(cookies);
	}

	/**
	 * 쿠키 정보 가져오기
	 * @param url (도메인 정보 필요)
	 * */
	public static String getCookies(String url){
		CookieManager cookieManager = CookieManager.getInstance();
		String cookies = cookieManager.getCookie(url);

		return cookies;
	}
	
	/**
	 * 쿠키 삭제 (세션 & 전체)
	 * */
	public static void cookieDelete(Context context){

		Logg.d(TAG+" :: cookieDelete() :: #Before getCookies = "+ getCookies(context));
		
		CookieManager cookieManager = CookieManager.getInstance();
			
		// Both removals run asynchronously with no callback, so the log below may still show the
		// old cookies.
		cookieManager.removeSessionCookies(null);
		cookieManager.removeAllCookies(null);
		
		cookieManager.flush();
		
		Logg.d(TAG+" :: cookieDelete() :: #After getCookies = "+ getCookies(context));
	}
}
