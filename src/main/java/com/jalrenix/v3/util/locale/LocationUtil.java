/*
 * Wraps the system location service and the platform Geocoder. One method subscribes or
 * unsubscribes a listener on the GPS and network providers. getAddress turns a coordinate into
 * display text: either the street name with a fallback to the locality, or a full address that
 * checkFullAddress joins from address lines, with the country name and "Unnamed Road" removed via
 * removeCountryName. When no usable text results, getAddress returns the localized unknown string
 * rather than null.
 */
package com.jalrenix.v3.util.locale;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.Logg;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtil {

	static final String TAG = LocationUtil.class.getSimpleName();
	
	// Location Listner 설정
	public static void setLocationListner(Context context, LocationListener locationListener, boolean bEnabled) {
		
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		
		try {
			// Both providers get the same listener with a 100 ms minimum interval and a 1 m
			// minimum distance, so updates can arrive from either one; passing false detaches the
			// listener from both. A SecurityException thrown without location permission is
			// printed and swallowed.
			if(bEnabled) {                          
				// Register the listener with the Location Manager to receive location updates
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, locationListener);
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100, 1, locationListener);
			} else {
				locationManager.removeUpdates(locationListener);
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}	
	}
	

	/**
	 * Checked against the starting count in getAddress: with a value of 2, both possible starts (0
	 * and 1) go on to the lookup.
	 */
	public static final int RETRY_COUNT = 2;
	public static int RETURN_TYPE_ADDRESS_LINE = 0;
	public static int RETURN_TYPE_THOROUGH_FARE  = 1;
	
    /**
     * 주소 변환함수
     * @param latitude Latitude
     * @param longitude Longitude
     * @param returnType 리턴 값의 타입 (0: 상세주소, 1: 중간지역명)
     * @param bUsFirst false 이면 재시도 카운트를 1부터 시작
     * */
    public static String getAddress(Context context, double latitude, double longitude, int returnType, boolean bUsFirst) {

    		int retryCnt = 0;
    		// When bUsFirst is false the count starts at 1, which here changes only the attempt
    		// number that gets logged.
    		if(!bUsFirst) {
    			retryCnt = 1;
    		}

    		if(retryCnt >= RETRY_COUNT) {
    			return null;
    		}
    		
    		Logg.d(TAG + " :: getAddress() :: count : " + (retryCnt+1));
    		
            String addressLine = null;
            Geocoder geocoder = null;
            
            // Only an exact match with ko_KR gets Korean results; every other default locale,
            // plain "ko" included, gets US English results.
            if (Locale.KOREA.equals(Locale.getDefault())) { // 한국 Locale 인 경우 한국 Geocoder 사용
            		geocoder = new Geocoder(context, Locale.KOREA);
            } else {
            		geocoder = new Geocoder(context, Locale.US);
            }
                                       
            try {

				// Asks for a single candidate. An IOException is logged and leaves addressLine
				// null, which ends in the unknown string below.
				List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);

				if (list != null && list.size() > 0) {
					Address addr = list.get(0);

					Logg.d(TAG + " :: getAddress() :: list.get(0) : " + addr);

					if (addr == null) {
						return context.getString(R.string.message_unknown);
					}
					
					if(returnType == RETURN_TYPE_THOROUGH_FARE) {
	                    { // 1. 지역 도로명까지
	                        addressLine = addr.getThoroughfare();
	                        
	                        Logg.d(TAG + " :: getAddress() :: RETURN_TYPE_THOROUGH_FARE :: addressLine : " + addressLine);
	                        
	                        // A missing street name or the literal "Unnamed Road" falls back to
	                        // the locality; if that is also missing or "Unnamed Road", the unknown
	                        // string is returned.
	                        if(addressLine == null || addressLine.equalsIgnoreCase("Unnamed Road")) { // 2. 지역명까지 가져옴
								addressLine = addr.getLocality();
								
								Logg.d(TAG + " :: getAddress() :: RETURN_TYPE_THOROUGH_FARE :: addressLine : " + addressLine);

								if(addressLine == null || addressLine.equalsIgnoreCase("Unnamed Road")) {
									return context.getString(R.string.message_unknown);
								}
	                        }
	                    }
					} else {
						{ // 1. 전체 주소 가져옴
							addressLine = checkFullAddress(addr);
							
							Logg.d(TAG + " :: getAddress() :: addressLine : " + addressLine);
							
							if (addressLine == null || addressLine.length() < 1) {
								return context.getString(R.string.message_unknown);
							}
						}
					}
				}
			} catch (IOException e) {
                Logg.d(TAG + " :: getAddress() :: Exception : " + e);
				e.printStackTrace();
			}

            Logg.d(TAG + " :: getAddress(Last) :: addressLine : " + addressLine);
            
            // Also catches an empty result list and the IOException path, where addressLine is
            // still null.
            if(addressLine == null || addressLine.length() < 1) {
            		return context.getString(R.string.message_unknown);
            }
            
            return addressLine;
    }
    
	/**
	 * Joins up to four address lines with spaces, skipping any line that equals the country name
	 * and stopping at the first null line. With lines {"1 Main St, Springfield", "USA"} and
	 * country "USA", the loop gives "1 Main St, Springfield " with a trailing space, and the
	 * whitespace split in removeCountryName then drops that space.
	 */
	private static String checkFullAddress(Address addr) {
		String addressLine = "";

		String countryName = addr.getCountryName();

		for (int i = 0; i < 4; i++) { // 최대 4개의 주소 줄 확인
			Logg.d(TAG + " :: checkFullAddress() :: address.getAddressLine(" + i + ") : " + addr.getAddressLine(i));
			if ((addr.getAddressLine(i) == null)) {
				break;
			} else {
				if (countryName != null && countryName.equalsIgnoreCase(addr.getAddressLine(i))) {
					// 국가명과 같은 줄은 제외
				} else {
					addressLine += addr.getAddressLine(i);
				}
				if (addr.getAddressLine(i + 1) == null) { // Address Line 끝나는 곳 체크
					break;
				}
				addressLine += " ";
			}
		}

		Logg.d(TAG + " :: checkFullAddress() :: addressLine : " + addressLine);

		if (addressLine != null && addressLine.length() > 0) {

			addressLine = removeCountryName(addressLine, countryName);

			if (addressLine == null)
				return null;

			// The comma form is removed first, so "Unnamed Road, Seoul" becomes "Seoul" rather
			// than ", Seoul"; neither pattern contains regex metacharacters.
			addressLine = addressLine.replaceAll("Unnamed Road, ", "");
			if (addressLine == null)
				return null;

			addressLine = addressLine.replaceAll("Unnamed Road", "");
		}
		Logg.d(TAG + " :: checkFullAddress() :: addressLine : " + addressLine);

		return addressLine;
	}
	
	/**
	 * 국가명 삭제 함수
	 */
	private static String removeCountryName(String addressLine, String countryName) {

		// Only a country name that is a single word without spaces can match a word. If it appears
		// more than once, only the last occurrence is dropped, and the space after it is still
		// added, so removing a word in the middle leaves two spaces, e.g. "a USA b" becomes "a
		// b".
		String[] words = addressLine.split("\\s");

		int countryIndex = -1;
		for (int i = 0; i < words.length; i++) {
			Logg.d(TAG + " :: removeCountryName(1) :: words[" + i + "] = " + words[i]);

			if (countryName != null && countryName.equalsIgnoreCase(words[i])) { // 1. 국가명 찾음
				countryIndex = i;
			}
		}

		String temp = "";
		for (int i = 0; i < words.length; i++) {

			if ((countryIndex != -1) && (i == countryIndex)) { // 국가명 삭제
			} else {
				temp += words[i];
			}

			if (i < words.length - 1) {
				if (temp != null) {
					temp += " ";
				}
			}
		}

		addressLine = temp;
		Logg.d(TAG + " :: removeCountryName() :: addressLine : " + addressLine);

		
		return addressLine;

	}
	
}
