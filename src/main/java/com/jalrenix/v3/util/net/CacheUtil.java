/*
 * Deletes the files under a directory tree, defaulting to the app's cache directory, by recursing
 * into each subdirectory. Directories themselves are left in place. Any exception, including a
 * null listing, stops the walk at that level and is only logged.
 */
package com.jalrenix.v3.util.net;

import android.content.Context;

import com.jalrenix.v3.util.Logg;

/*
 * Cache 관련 유틸 클래스
 * */
public class CacheUtil {

	static final String TAG = "CasheUtil";
	 
	/**
	 * 캐쉬 삭제 (dir 가 null 이면 앱 캐시 디렉토리)
	 * */
	public static void clearApplicationCache(Context context, java.io.File dir){
		
		Logg.d(TAG+" :: clearApplicationCache() :: ");
		
		if(dir==null){
			dir = context.getCacheDir();
		}
		if(dir==null){
			return;
		}else{
			java.io.File[] children = dir.listFiles(); 
			
			try{
				for(int i=0;i<children.length;i++){
					Logg.d(TAG+" :: clearApplicationCache() :: children = "+children.toString());
					if(children[i].isDirectory()){
						clearApplicationCache(context, children[i]);
					}else{ 
						children[i].delete();
					}
				}
			}catch (Exception e) {
				Logg.d(TAG+" :: clearApplicationCache() :: Exception = "+e);
			}
		} 
	}
}
