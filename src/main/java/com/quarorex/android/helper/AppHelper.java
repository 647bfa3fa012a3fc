/*
 * Reports device and app details and chooses storage paths, all through the application instance
 * from G7AppApplication. The screen size is read once and kept in a static array that every later
 * caller shares. The MAC address comes from the Wi-Fi service first, then from shell output read
 * by callCmd. Each path method uses external storage only when it is mounted and its root is
 * writable, and otherwise falls back to the app's internal directories.
 */
package com.quarorex.android.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quarorex.android.app.G7AppApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class AppHelper {
	/**
	 * Holds width then height in pixels; it stays null until the first getScreenSize call fills
	 * it.
	 */
	private static int[] sScreenSize = null;
	public AppHelper(){
		
	}
	
	/**
	 * Display metrics are read only on the first call, so a size change after that is not
	 * reflected; every caller receives this same array.
	 */
	public static int[] getScreenSize(){
		if(sScreenSize == null){
			sScreenSize = new int[2];
			DisplayMetrics dm = G7AppApplication.getInstance().getResources().getDisplayMetrics();
			sScreenSize[0] = dm.widthPixels;
			sScreenSize[1] = dm.heightPixels;		
		}
		return sScreenSize;
	}
	public static int getScreenWidth(){
		return getScreenSize()[0];
	}
	public static int getScreenHeight(){
		return getScreenSize()[1];
	}
	/**
	 * Returns 0 when the package lookup throws, so 0 stands for an unknown version.
	 */
	public static int getCurrentVersion(){
		int verCode = 0;		
		try{
			PackageManager manager = G7AppApplication.getInstance().getPackageManager();
		    PackageInfo info = manager.getPackageInfo(G7AppApplication.getInstance().getPackageName(), 0);
		    verCode = info.versionCode;
		}catch(Exception e){
			e.printStackTrace();
		}
	    return verCode;	    
	}
	/**
	 * Returns an empty string when the package lookup throws.
	 */
	public static String getCurrentVersionName(){
		String verName = "";		
		try{
			PackageManager manager = G7AppApplication.getInstance().getPackageManager();
		    PackageInfo info = manager.getPackageInfo(G7AppApplication.getInstance().getPackageName(), 0);
		    verName = info.versionName;
		}catch(Exception e){
			e.printStackTrace();
		}
	    return verName;	    
	}
	/**
	 * If the Wi-Fi value is empty or the lookup throws, the first "busybox ifconfig" output line
	 * containing "HWaddr" is used instead.
	 */
	public static String getMacAddress(){
		String macStr = "";
		try{
			WifiManager wifi = (WifiManager) G7AppApplication.getInstance().getSystemService(Context.WIFI_SERVICE);		    	
			android.net.wifi.WifiInfo info = wifi.getConnectionInfo();
			macStr = info.getMacAddress();
		}catch(Exception e){
			e.printStackTrace();
		}
		if (Helper.isNotEmpty(macStr)) {
			return macStr;
		}
		String result = callCmd("busybox ifconfig", "HWaddr");
		// A null result (no matching line) or an empty one (the command threw) makes the method
		// return the Wi-Fi value unchanged.
		if (result == null || result.length() <= 0 || !result.contains("HWaddr")) {
			return macStr;
		}
		// Keeps the text after the six-character "HWaddr" up to, but not including, the last
		// character; for example "eth0 HWaddr AA:BB:CC:DD:EE:FF " gives " AA:BB:CC:DD:EE:FF", and
		// the space is removed next.
		macStr = result.substring(result.indexOf("HWaddr") + 6, result.length() - 1);
		if (macStr.length() > 1) {
			macStr = macStr.replaceAll(" ", "");
			String tmp = "";
			String[] mac = macStr.split(":");
			for (int i = 0; i < mac.length; i++) {
				tmp += mac[i];
			}
		}
		return macStr;
	}
	
	// Returns the first output line of cmd that contains filter, or null if there is none.
	private static String callCmd(String cmd, String filter) {
		// Stays an empty string if exec or reading throws, so a failure returns "" while a missing
		// match returns null.
		String result = "";
		String line = "";
		try{
			Process proc = Runtime.getRuntime().exec(cmd);
			InputStreamReader is = new InputStreamReader(proc.getInputStream());
			BufferedReader br = new BufferedReader(is);
			
			// Reading stops at the first matching line; every line skipped before it is logged
			// under the tag "test".
			while ((line = br.readLine ()) != null && line.contains (filter)== false) {
				Log.i("test", "line: " + line);
			}
			result = line;
			br.close();
			proc.destroy();
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A null view is ignored; otherwise the soft keyboard is hidden for that view's window.
	 */
	public static void hideSoftInputFromWindow(View view){
		if(Helper.isNotNull(view)){
			InputMethodManager imm = (InputMethodManager )G7AppApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}
	
	/**
	 * Unlike the base path methods below, this result has no trailing separator.
	 */
	public static String getExternalStoragePath(){
		String _path = null;

		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());  
		if(sdCardExist){
			if(Environment.getExternalStorageDirectory().canWrite()){
				_path = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		if(Helper.isEmpty(_path)){
			_path = G7AppApplication.getInstance().getCacheDir().getPath();
		}
		return _path;
	}
	/**
	 * Picks the app's external cache directory, or the internal cache directory, and ends the path
	 * with a separator so that a file name can be appended directly.
	 */
	public static String getBaseCachePath(){
		String _path = null;

		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());  
		if(sdCardExist){
			if(Environment.getExternalStorageDirectory().canWrite()){
				_path = G7AppApplication.getInstance().getExternalCacheDir().getAbsolutePath().concat(File.separator);
			}
		}
		if(Helper.isEmpty(_path)){
			_path = G7AppApplication.getInstance().getCacheDir().getPath().concat(File.separator);
		}
		return _path;
	}
	/**
	 * Uses the external Downloads files directory when available and the internal files directory
	 * otherwise, with a trailing separator.
	 */
	public static String getBaseFilePath(){
		String _path = null;

		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());  
		if(sdCardExist){
			if(Environment.getExternalStorageDirectory().canWrite()){
				_path = G7AppApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().concat(File.separator);
			}
		}
		if(Helper.isEmpty(_path)){
			_path = G7AppApplication.getInstance().getFilesDir().getPath().concat(File.separator);
		}
		return _path;
	}
	
	/**
	 * An empty type delegates to the method without arguments and so resolves to Downloads;
	 * otherwise type names the external files subdirectory.
	 */
	public static String getBaseFilePath(String type){
		String _path = null;
		
		if (Helper.isEmpty(type)) {
			_path = getBaseFilePath();
		} else {
			boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());  
			if(sdCardExist){
				if(Environment.getExternalStorageDirectory().canWrite()){
					_path = G7AppApplication.getInstance().getExternalFilesDir(type).getAbsolutePath().concat(File.separator);
				}
			}
			if(Helper.isEmpty(_path)){
				_path = G7AppApplication.getInstance().getFilesDir().getPath().concat(File.separator);
			}
		}
		
		
		return _path;
	}
}
