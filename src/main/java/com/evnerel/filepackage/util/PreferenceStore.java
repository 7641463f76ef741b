/*
 * Static access to three SharedPreferences files, "user", "history" and "setting", each opened in
 * mode 0 through the App singleton's application context. saveUserInfo copies a LoginData into
 * "user" keys, and clearUserInfo blanks them; both go through putUserString. serverUrl reads the
 * "server" setting to rewrite request URLs.
 */
package com.evnerel.filepackage.util;

import android.content.SharedPreferences;

import com.evnerel.filepackage.App;
import com.evnerel.filepackage.data.LoginData;

public class PreferenceStore {

	public PreferenceStore() {

	}

	/**
	 * Writes "" rather than removing keys, which getUserString cannot tell apart from an unset
	 * key. Besides the fourteen keys saveUserInfo writes, it also blanks userRepairRole and the
	 * four sync keys below.
	 */
	public static void clearUserInfo() {
		putUserString("userCnName", "");
		putUserString("userEnName", "");
		putUserString("userCode", "");
		putUserString("userAutoId", "");
		putUserString("userToken", "");
		putUserString("userIsValid", "");
		putUserString("userState", "");
		putUserString("userDepGuid", "");
		putUserString("userMobile", "");
		putUserString("userLoginName", "");
		putUserString("userPtyGuid", "");
		putUserString("userGuid", "");
		putUserString("userSex", "");
		putUserString("userEmail", "");
		putUserString("userRepairRole", "");

		putUserString("repairUpdateTime", "");
		putUserString("equipmentUpdateTime", "");
		putUserString("maintenanceUpdateTime", "");
		putUserString("maintenanceBaseInfo", "");
	}

	public static String getUserString(String key) {
		// Mode 0 is Context.MODE_PRIVATE; a missing key reads as "".
		return App.getInstance().getApplicationContext().getSharedPreferences("user", 0)
				.getString(key, "");
	}

	public static void putHistoryInt(String key, int value) {
		SharedPreferences.Editor editor = App.getInstance().getApplicationContext()
				.getSharedPreferences("history", 0).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static int getHistoryInt(String key) {
		return App.getInstance().getApplicationContext()
				.getSharedPreferences("history", 0).getInt(key, -1);
	}

	public static void putSettingInt(String key, int value) {
		SharedPreferences.Editor editor = App.getInstance().getApplicationContext()
				.getSharedPreferences("setting", 0).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void putUserString(String key, String value) {
		SharedPreferences prefs = App.getInstance().getApplicationContext()
				.getSharedPreferences("user", 0);
		String current = prefs.getString(key, null);
		// The write is skipped when the stored value already equals the new one; a key that was
		// never set reads as null and is always written. apply updates memory at once and saves to
		// disk in the background.
		if (current == null || !current.equals(value)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.apply();
		}

	}

	public static void saveUserInfo(LoginData user) {
		putUserString("userCnName", user.getEmpCnName());
		putUserString("userEnName", user.getEmpEnName());
		putUserString("userCode", user.getEmpCode());
		putUserString("userAutoId", user.getEmpAutoId());
		putUserString("userToken", user.getToken());
		putUserString("userIsValid", user.getEmpIsValid());
		putUserString("userState", user.getEmpState());
		putUserString("userDepGuid", user.getEmpDepGuid());
		putUserString("userMobile", user.getEmpMobile());
		putUserString("userLoginName", user.getEmpLoginName());
		putUserString("userPtyGuid", user.getEmpPtyGuid());
		putUserString("userGuid", user.getEmpGuid());
		putUserString("userSex", user.getEmpSex());
		putUserString("userEmail", user.getEmpEmail());
		
	}

	/**
	 * The "server" setting (host:port) takes the place of the back-end's fixed address in url;
	 * with it unset the url stays as it is.
	 */
	public static String serverUrl(String url) {
		String server = App.getInstance().getApplicationContext()
				.getSharedPreferences("setting", 0).getString("server", "");
		// Only a match at the very start of url is replaced, and the path and query after the port
		// are kept. A URL of any other form is returned unchanged, even when a server is set.
		return server.isEmpty() ? url : url.replaceFirst("^http://203\\.0\\.113\\.\\d+:\\d+", "http://" + server);
	}

	public static int getSettingInt(String key) {
		return App.getInstance().getApplicationContext()
				.getSharedPreferences("setting", 0).getInt(key, 0);
	}
}
