/*
 * Static helpers for timestamps, random-digit serial numbers, app version lookup, the SIM
 * subscriber id and network state. generateSerial combines randomFourDigits, compactTimestamp,
 * randomFiveDigits and the shared sequence counter into one string. currentDateTime writes text in
 * the same pattern that hoursBetween parses. The sequence field is static, so every caller in the
 * process advances the same counter.
 */
package com.evnerel.filepackage.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DeviceUtil {
	public static String orderPrefix = "";
	/**
	 * Counter for the two-digit suffix of generateSerial; each call reads it and then increments
	 * it, and it wraps to 0 once it passes 99.
	 */
	public static int sequence = 0;

	/**
	 * Returns time1 minus time2 in hours, positive when time1 is later; for example, 10:30:00
	 * minus 08:00:00 on the same day is 9,000,000 ms / 3,600,000 = 2.5. If either string fails to
	 * parse, the stack trace is printed and 0 is returned.
	 */
	public static float hoursBetween(String time1,String time2){
		float k=0;

		DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			Date y = f.parse(time1);
			Date x = f.parse(time2);
			k=(float)(y.getTime()-x.getTime())/(1000*60*60);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return k;
	}
	/**
	 * 生成单据编号
	 * @return String 单据编号
	 */
	public static String generateSerial() {
		// The wrap is checked before the counter is used, so after a serial ending in 99 the next
		// one ends in 00.
		if (sequence > 99) {
			sequence = 0;
		}

		String generator = StringUtil.toText(Integer.valueOf(sequence));
		// A one-digit counter is padded, so 7 becomes "07" and the suffix stays two characters for
		// 0 to 99.
		if (StringUtil.isDigits(generator) && generator.length() == 1) {
			generator = "0" + generator;
		}

		// Layout: "99", then four random digits, the 17-digit timestamp, five random digits and
		// the padded counter, which makes 30 characters with a two-digit counter.
		String serial = "99" + randomFourDigits() + compactTimestamp() + randomFiveDigits() + generator;
		sequence++;
		return serial;
	}

	/**
	 * 获取应用版本
	 * @param context 应用环境上下文
	 * @return 版本名称，未获取到返回空字符串
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
				versionName = pi.versionName;
			} catch (PackageManager.NameNotFoundException ignore) {
			}
		}
		return versionName;
	}

	/**
	 * 获取应用构建号
	 * @param context 应用环境上下文
	 * @return 构建号，未获取到返回0
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		if (context != null) {
			PackageManager pm = context.getPackageManager();
			try {
				PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
				versionCode = pi.versionCode;
			} catch (PackageManager.NameNotFoundException ignore) {
			}
		}
		return versionCode;
	}

	/**
	 * 生成四位随机数
	 * 
	 * @return String 四位随机数
	 */
	public static String randomFourDigits() {
		Random generator = new Random();
		// nextInt(9000) yields 0 to 8999, so the sum is 1000 to 9999 and always has exactly four
		// digits without padding.
		int randomNumber = generator.nextInt(9000) + 1000;
		return "" + randomNumber;
	}

	/**
	 * 生成五位随机数
	 * 
	 * @return String 五位随机数
	 */
	public static String randomFiveDigits() {
		Random generator = new Random();
		// nextInt(90000) yields 0 to 89999, so the sum is 10000 to 99999 and always has five
		// digits.
		int randomNumber = generator.nextInt(90000) + 10000;
		return "" + randomNumber;
	}

	/**
	 * 获取绑定手机的SIM卡的IMSI编号
	 * 
	 * @param context 应用环境上下文
	 * @return IMSI，未获取到返回"null"
	 */
	public static String getSubscriberId2(Context context) {
		// context is dereferenced without a check, so it must be non-null.
		String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		if (TextUtils.isEmpty(imsi)) {
			imsi = "null";
		}
		return imsi;
	}

	/**
	 * 获取时间戳
	 * @return String yyyyMMddHHmmssSSS
	 */
	public static String compactTimestamp() {
		Date when = new Date();
		// The fields give 4+2+2+2+2+2+3 = 17 digits, down to milliseconds, with no separators.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE);
		return df.format(when);
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param context 应用环境上下文
	 * @return 判断结果
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// When there is no active network this is null, which counts as not connected.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * 获取当前日期时间字符串
	 * 
	 * @return String yyyy-MM-dd HH:mm:ss
	 */
	public static String currentDateTime() {
		Date when = new Date();
		// This is the pattern hoursBetween parses, so two results of this method can be passed to
		// it directly.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
		return df.format(when);
	}

	/**
	 * 判断当前网络是否为Wifi
	 * 
	 * @param context 应用环境上下文
	 * @return 判断结果
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// True when an active network exists and its type is Wi-Fi.
		return ni != null && (ni.getType() == ConnectivityManager.TYPE_WIFI);
	}
}
