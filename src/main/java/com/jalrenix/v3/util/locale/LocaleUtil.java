/*
 * Derives a lowercase region or language code from the JVM default locale and uses it to pick an
 * entry from a caller's list, to pick a site code, or to switch an activity's resources to another
 * language. Four methods parse the locale the same way: the default locale string is split on
 * underscores, and the second piece is used unless it is blank, in which case the first piece is
 * used. setLocale replaces the process-wide default that those parsers read, so calls made after
 * it see the new language.
 */
package com.jalrenix.v3.util.locale;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.util.Logg;

import java.util.Locale;

public class LocaleUtil {

	/**
	 * Returns the index of the first entry equal to the derived code, or 0 when nothing matches,
	 * so entry 0 also serves as the fallback; for default locale en_US and codes {"kr","us"} the
	 * result is 1. The comparison is exact, so the caller's codes must be lowercase.
	 */
	public static int getCountryCodeIndex(String[] countryCodes) {
		Logg.d(Locale.getDefault()+","+Locale.getDefault().getLanguage());

		String localeCountry = "";
		// "ko_KR" splits into {"ko","KR"} and yields "kr", while a language-only locale such as
		// "fr" has one piece and yields "fr".
		String[] arrLocale = Locale.getDefault().toString().split("[_]");
		if (arrLocale.length == 1) {
			localeCountry = arrLocale[0];
		}
		else if (arrLocale.length > 1){
			localeCountry = (("".equals(arrLocale[1].trim())) ? arrLocale[0] : arrLocale[1]);
		}
		
		localeCountry = localeCountry.toLowerCase();

		for (int i = 0; i < countryCodes.length; i++){
			if (localeCountry != null && localeCountry.equals(countryCodes[i])){
				Logg.d(i + "-countryCodes:" + countryCodes[i] );
				return i;
			}
		}

		return 0;
	}

	/**
	 * Matches the same way as getCountryCodeIndex, but returns the matched code itself, and null
	 * rather than a fallback entry when nothing matches.
	 */
	public static String getCountryCode(String[] countryCodes) {
		Logg.d(Locale.getDefault()+","+Locale.getDefault().getLanguage());

		String localeCountry = "";
		String[] arrLocale = Locale.getDefault().toString().split("[_]");
		if (arrLocale.length == 1) {
			localeCountry = arrLocale[0];
		}
		else if (arrLocale.length > 1){
			localeCountry = (("".equals(arrLocale[1].trim())) ? arrLocale[0] : arrLocale[1]);
		}

		localeCountry = localeCountry.toLowerCase();

		for (int i = 0; i < countryCodes.length; i++){
			if (localeCountry != null && localeCountry.equals(countryCodes[i])){
				Logg.d(i + "-countryCodes:" + countryCodes[i] );
				return countryCodes[i];
			}
		}

		return null;
	}

	/**
	 * Builds a language-only locale, makes it the JVM default, and pushes it into the base
	 * context's resources, so resources loaded from that context afterwards use the new language.
	 */
	public static void setLocale(String lang, AppCompatActivity activity) {
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		activity.getBaseContext().getResources().updateConfiguration(config,
				activity.getBaseContext().getResources().getDisplayMetrics());
	}

	public static String getLocale(AppCompatActivity activity) {
		Locale locale = activity.getResources().getConfiguration().locale;
		String l = "";
		try {
			// The three-letter code is uppercased, e.g. "kor" becomes "KOR"; if the lookup throws,
			// the empty string is returned.
			l = locale.getISO3Language().toUpperCase();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return l;
	}

	public static String getLocaleCountry() {

		String localeCountry = "";
		String[] arrLocale = Locale.getDefault().toString().split("[_]");
		if (arrLocale.length == 1) {
			localeCountry = arrLocale[0];
		}
		else if (arrLocale.length > 1){
			localeCountry = (("".equals(arrLocale[1].trim())) ? arrLocale[0] : arrLocale[1]);
		}

		return localeCountry.toLowerCase();

	}

	public static String getApiDefaultSiteLocale(){

		String localeCountry = "";
		String[] arrLocale = Locale.getDefault().toString().split("[_]");
		if (arrLocale.length == 1) {
			localeCountry = arrLocale[0];
		}
		else if (arrLocale.length > 1){
			localeCountry = (("".equals(arrLocale[1].trim())) ? arrLocale[0] : arrLocale[1]);
		}

		localeCountry = localeCountry.toLowerCase();
		// contains is used rather than equals, so any derived code that holds one of these letter
		// pairs is kept unchanged, e.g. "us" or "de".
		if( localeCountry.contains("kr") || localeCountry.contains("jp")
				|| localeCountry.contains("hk") || localeCountry.contains("sg")
				|| localeCountry.contains("tw") || localeCountry.contains("pt")
				|| localeCountry.contains("fr") || localeCountry.contains("us")
				|| localeCountry.contains("es") || localeCountry.contains("my")
				|| localeCountry.contains("cn") || localeCountry.contains("ch")
				|| localeCountry.contains("ca") || localeCountry.contains("au")
				|| localeCountry.contains("de") || localeCountry.contains("id")
				|| localeCountry.contains("vn") || localeCountry.contains("th")
				|| localeCountry.contains("br")) {
			// 지원 국가는 그대로 사용
		} else{
			// Codes outside the list become "us", except one containing "gu", which becomes "gs";
			// for example it_IT gives "it" and therefore "us".
			if(localeCountry.contains("gu")){
				localeCountry = "gs";
			}else{
				localeCountry = "us";
			}
		}

		return localeCountry;
	}

}
