/*
 * Collects network helpers. Connection state is read through ConnectivityManager, MAC and IP
 * addresses are found by walking NetworkInterface entries, and small helpers handle hex output,
 * UTF-8 encoding, reading a file with BOM removal, and loading HTML from assets. isDisconnect
 * alone keeps state: the static state field records which transport it last saw connected, so its
 * answer depends on earlier calls and it reports a drop only for that transport.
 */
package com.jalrenix.v3.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.jalrenix.v3.util.Logg;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class NetUtil {

	/**
	 * Holds one of the three STATE_ values; only isDisconnect reads or writes it.
	 */
	static int state = 0;
	static final int STATE_NONE = 0;
	static final int STATE_WIFI_CONNECTED = 1;
	static final int STATE_MOBILE_CONNECTED = 2;
	public static final String INTERFACE_ETH = "eth0";
	public static final String INTERFACE_WLAN = "wlan0";
	static final String TAG = NetUtil.class.getSimpleName();

	/**
	 *
	 * network가 끊킨 경우
	 * @param context
	 */
	public static boolean isDisconnect(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// From STATE_NONE, Wi-Fi wins over mobile when both are up. Once a transport is
			// recorded, only that transport is checked: losing Wi-Fi while mobile is still up
			// returns true once and resets to NONE, and the next call latches mobile and returns
			// false. If getNetworkInfo returns null for a transport that is then read, the
			// exception is caught and false is returned.
			if (state == STATE_NONE) {
				if (wifi.getState() == NetworkInfo.State.CONNECTED) {
					state = STATE_WIFI_CONNECTED;
					return false;
				} else if (mobile.getState() == NetworkInfo.State.CONNECTED) {
					state = STATE_MOBILE_CONNECTED;
					return false;
				}
				// 연결된 네트워크 없음
				return true;
			} else if (state == STATE_WIFI_CONNECTED) {
				if (wifi.getState() == NetworkInfo.State.DISCONNECTING
						|| wifi.getState() == NetworkInfo.State.DISCONNECTED) {
					state = STATE_NONE;
					Logg.d("Wi-Fi disconnected");
					return true;
				} else {
					return false;
				}
			} else if (state == STATE_MOBILE_CONNECTED) {
				if (mobile.getState() == NetworkInfo.State.DISCONNECTING
						|| mobile.getState() == NetworkInfo.State.DISCONNECTED) {
					state = STATE_NONE;
					Logg.d("Mobile data disconnected");
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;

	}


	/**
	 * 
	 * network가 연결되어 있는 지
	 * @param context 
	 * */
	public static boolean isNetworkAvailable(Context context) {
		// A null context counts as available. Otherwise the active network must exist and use one
		// of the listed transports; no active network, or capabilities with none of them, gives
		// false.
		boolean bAvailable = true;
		if (context == null){
			return bAvailable;
		}

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network nw = cm.getActiveNetwork();
		NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
		if (actNw != null) {
			bAvailable = (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
							|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
							|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
							|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
							|| actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
		} else {
			bAvailable = false;
		}
		return bAvailable;
	}


	/**
	 * Returns -2 when mobile and Wi-Fi both report connected, 0 for mobile up while Wi-Fi info is
	 * present but down, 1 for the remaining single-connection cases, and -1 when there is no
	 * active network or neither transport reports connected.
	 */
	public static int getNetworkStatus(Context context) {

		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		if (activeNetwork == null) {
			return -1; // 네트워크 없음
		}

		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if ((mobile != null && mobile.isConnected()) && (wifi != null && wifi.isConnected())) {
			return -2; // WIFI, MOBILE 모두 연결
		}

		if ((mobile != null && mobile.isConnected()) && (wifi != null && !wifi.isConnected())) {
			return 0; // MOBILE
		}

		// 한쪽만 연결된 경우
		if (((mobile != null && mobile.isConnected()) ? 1 : 0) != ((wifi != null && wifi.isConnected()) ? 1 : 0)) {
			return 1; // WIFI
		}

		return -1; // ambiguous

	}

	/**
	 * bytes 값으로부터 hex값을 변환하는 함수
	 * @param bytes
	 * @return hexstring
	 * */
	public static String bytesToHex(byte[] bytes){
		
		StringBuilder result = new StringBuilder();
		for(int i=0;i<bytes.length;i++){
			// Masking with 0xff maps negative bytes to 128..255, and the zero pad keeps two digits
			// per byte, so {0x0A, (byte)0xFF} becomes "0AFF".
			int value = bytes[i] &0xff;
			if(value<0x10){
				result.append("0");
			}
			
			result.append(Integer.toHexString(value).toUpperCase());
		}
		return result.toString();
	}
	
	/**
	 * UTF-8 형태로 Bytes 변환 함수
	 * @param text (변환 문자열)
	 * @return null 또는 변환 Bytes
	 * */
	public static byte[] getUTF8Bytes(String text){
		try{
			// A null text throws inside the try and yields null.
			return text.getBytes(StandardCharsets.UTF_8);
		}catch (Exception e){
			return null;
		}
	}
	
	/**
	 * 파일에서 데이터를 읽어낸다.
	 * (UTF-8 BOM 이 있으면 제거하고 UTF-8 로 변환)
	 * */
	public static String loadFileAsString(String filename) throws java.io.IOException { 
		final int BUFLEN=1024; 

		BufferedInputStream is = new BufferedInputStream(new FileInputStream(filename), BUFLEN); 
		
		String text = null;
		
		try { 
			ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFLEN); 
			byte[] bytes = new byte[BUFLEN]; 
			boolean isUTF8=false; 
			
			int read=0; 
			int cnt=0; 
			
			while(true) { 
				read=is.read(bytes);
				
				if(read==-1) break; 
				
				// The marker test runs only on the first chunk, since cnt is 0 only before that.
				// When the marker matches, three bytes are skipped, so a 1027-byte file with a BOM
				// gives 1021 bytes from the first chunk and 3 from the second.
				if(cnt==0) { 
					if((bytes[0]==(byte)0xEF)&&(bytes[1]==(byte)0xBB)&&(bytes[2]==(byte)0xBF)) { 
						isUTF8=true; 
						
						baos.write(bytes, 3, read-3); 
					} 
					else { 
						baos.write(bytes, 0, read); 
					} 
				} 
				else { 
					baos.write(bytes, 0, read); 
				} 
				
				cnt+=read; 
			} 
			
			// With a BOM the bytes are decoded as UTF-8; without one, the platform default charset
			// is used, which is UTF-8 on Android.
			text = isUTF8 ? new String(baos.toByteArray(), StandardCharsets.UTF_8) : new String(baos.toByteArray());
		}
		finally { 
			try{ is.close(); } catch(Exception ignore){}
		}

		return text; 
	}
	
	/**
	 * MAC Address
	 * @return mac address
	 * */
	public static String getMACAddress() { //formatWithColon

		// wlan0 is tried only when eth0 gives null, which happens when no interface has that name;
		// an existing eth0 with no hardware address returns "" and stops the fallback.
		String ret = getMACAddress(INTERFACE_ETH);
			
		if (ret == null) {
			ret = getMACAddress(INTERFACE_WLAN);
		}
		
		return ret;
	}

	/**
	 * MAC Address
	 * @param interfaceName
	 * @return mac address
	 * */
	public static String getMACAddress(String interfaceName) { 
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for (NetworkInterface intf : interfaces){
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName)){
						continue;
					}
				}

				// The first interface that passes the name filter decides the result; a null
				// interfaceName takes whichever interface the system lists first.
				byte[] mac = intf.getHardwareAddress();

				if (mac == null){
					return "";
				}

				StringBuilder buf = new StringBuilder();
				for (int idx = 0; idx < mac.length; idx++){
					// Each byte becomes two uppercase hex digits and a colon, and the last colon
					// is then removed, giving the form "AA:BB:CC:DD:EE:FF" for six bytes.
					buf.append(String.format("%02X:", mac[idx]));
				}

				if (buf.length() > 0){
					buf.deleteCharAt(buf.length() - 1);
				}

				return buf.toString();
			}
		} catch (Exception ignored) { }
		
		return null;
	}

	/**
	 * IP Address 
	 * @return ipv4, ipv6
	 * */
	public static String getIPAddress(boolean ipv4) { 
		try{
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

			for(NetworkInterface intf : interfaces){

				List<InetAddress> intfaceAddress = Collections.list(intf.getInetAddresses());

				for(InetAddress addr : intfaceAddress){
					if(!addr.isLoopbackAddress()){
						String sAddress = addr.getHostAddress();

						// IPv6 text always contains a colon, so its absence marks IPv4; the first
						// non-loopback address of the requested family, across all interfaces, is
						// returned.
						boolean isIPv4 = sAddress.indexOf(':') <0;

						if(ipv4){
							if(isIPv4)
								return sAddress;
						}else{
							if(!isIPv4){
								// A scope suffix is removed, so "fe80::1%wlan0" becomes "FE80::1".
								int delim = sAddress.indexOf('%');

								return delim<0 ? sAddress.toUpperCase() : sAddress.substring(0,delim).toUpperCase();
							}
						}
					}
				}
			}
		}catch (Exception ex){}
		
		return null;
	}
	
	/**
	 * html read (asset 경로의 파일)
	 */
	public static String getHTMLDataBuffer(Context context, String m_pageUrl){
		try{
			String filename = (m_pageUrl).replace("file:///android_asset/", ""); 
			
			try (InputStream inputStream = context.getResources().getAssets().open(filename);
				 Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
				char[]charbuffer = new char[1024];
				int numRead=0;
				StringBuilder builder = new StringBuilder();
				// Reads UTF-8 text in 1024-character chunks until read returns -1; any IOException
				// leads to a null return.
				while( (numRead = reader.read(charbuffer, 0, charbuffer.length)) >= 0 ){
					builder.append(charbuffer, 0, numRead);
				}
				return builder.toString();
			}
			
		}catch(FileNotFoundException e){
			 e.printStackTrace();
		}catch(IOException e){
			 e.printStackTrace();
		}
		
		return null;	
	}
		
}
