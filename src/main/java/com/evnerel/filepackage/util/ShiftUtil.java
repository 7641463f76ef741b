/*
 * Helpers for work shifts and date arithmetic. getTodayShift picks the schedule's entry for
 * today's day of month, and getStatusLabel names a sign-in status. getShiftHours and
 * getShiftHoursWithParens map the first letter of a shift code to its hours. formatShiftedDate and
 * shiftDate both move a date through addOffset, which maps a unit code to a calendar field and
 * works on a copy.
 */
package com.evnerel.filepackage.util;

import com.evnerel.filepackage.bean.SScheduling;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class ShiftUtil {
	/**
	 * Labels keyed by -1, 0 and 1; for any other status, null included, getStatusLabel returns
	 * null.
	 */
	private static Map<Integer, String> STATUS_LABELS = new HashMap<Integer, String>();
	static {
		STATUS_LABELS.put(-1, "未签到");
		STATUS_LABELS.put(0, "上班签到 ");
		STATUS_LABELS.put(1, "下班签退");
	}

	public static String getTodayShift(SScheduling scheduling) {
		Date today = new Date();
		// The day of month comes from the device clock in the default time zone and is always 1 to
		// 31, so exactly one case applies; for example, the 7th returns getSdDay7().
		Integer i = Integer.parseInt(new SimpleDateFormat("dd").format(today));
		String res = "";
		switch (i) {
		case 1:
			res = scheduling.getSdDay1();
			break;
		case 2:
			res = scheduling.getSdDay2();
			break;
		case 3:
			res = scheduling.getSdDay3();
			break;
		case 4:
			res = scheduling.getSdDay4();
			break;
		case 5:
			res = scheduling.getSdDay5();
			break;
		case 6:
			res = scheduling.getSdDay6();
			break;
		case 7:
			res = scheduling.getSdDay7();
			break;
		case 8:
			res = scheduling.getSdDay8();
			break;
		case 9:
			res = scheduling.getSdDay9();
			break;
		case 10:
			res = scheduling.getSdDay10();
			break;
		case 11:
			res = scheduling.getSdDay11();
			break;
		case 12:
			res = scheduling.getSdDay12();
			break;
		case 13:
			res = scheduling.getSdDay13();
			break;
		case 14:
			res = scheduling.getSdDay14();
			break;
		case 15:
			res = scheduling.getSdDay15();
			break;
		case 16:
			res = scheduling.getSdDay16();
			break;
		case 17:
			res = scheduling.getSdDay17();
			break;
		case 18:
			res = scheduling.getSdDay18();
			break;
		case 19:
			res = scheduling.getSdDay19();
			break;
		case 20:
			res = scheduling.getSdDay20();
			break;
		case 21:
			res = scheduling.getSdDay21();
			break;
		case 22:
			res = scheduling.getSdDay22();
			break;
		case 23:
			res = scheduling.getSdDay23();
			break;
		case 24:
			res = scheduling.getSdDay24();
			break;
		case 25:
			res = scheduling.getSdDay25();
			break;
		case 26:
			res = scheduling.getSdDay26();
			break;
		case 27:
			res = scheduling.getSdDay27();
			break;
		case 28:
			res = scheduling.getSdDay28();
			break;
		case 29:
			res = scheduling.getSdDay29();
			break;
		case 30:
			res = scheduling.getSdDay30();
			break;
		case 31:
			res = scheduling.getSdDay31();
			break;
		}
		return res;
	}

	/**
	 * 获取格式化后班次状态字符串。
	 * @param status 状态值
	 * @return 状态文字
	 */
	public static String getStatusLabel(Integer status) {
		return STATUS_LABELS.get(status);
	}

	/**
	 * 获取班次时间。
	 * @param shift 班次
	 * @return 班次时间
	 */
	public static String getShiftHours(String shift) {
		String mark = "";
		if (shift != null && shift.length() > 0) {
			String first = shift.substring(0, 1);
			// Only the first character counts, in either case: "B2" and "b" both give
			// "8:00-16:00". Null, an empty string or an unknown letter gives "".
			if (first.equals("A") || first.equals("a")) {
				mark = "0:00-8:00";
			} else if (first.equals("B") || first.equals("b")) {
				mark = "8:00-16:00";
			} else if (first.equals("C") || first.equals("c")) {
				mark = "16:00-24:00";
			} else if (first.equals("D") || first.equals("d")) {
				mark = "8:30-17:30";
			} else if (first.equals("G") || first.equals("g")) {
				mark = "7:30-16:30";
			}
		}
		return mark;
	}

	/**
	 * 获取格式化后时间字符串。
	 * @param t 需要的时间单位起始点（y,yy,yyy,yyyy:年,m,mm:月,d,dd:日,wk,ww:周,hh,h:小时,mi:分钟,s,ss:秒,ms:毫秒）
	 * @param days 移动的单位数，为正数向后推，负数向前推
	 * @param strOldDate 格式化的时间字符串
	 * @return 格式化后字符串形式的日期
	 */public static String formatShiftedDate(String t, int days, String strOldDate)
	{
		String newDate;
		GregorianCalendar today = new GregorianCalendar();
		String formatString = "yyyy-MM-dd";
		// A dot anywhere in the string selects the dotted date layout; otherwise dashes are
		// assumed.
		if (strOldDate.indexOf(".") >= 0) formatString = "yyyy.MM.dd";
		if (strOldDate.indexOf(".") >= 0) formatString = "yyyy.MM.dd";
		// One colon adds hours and minutes, and a second colon after the first adds seconds, as in
		// 08:30 versus 08:30:15. hh is the 12-hour field, which is corrected below.
		if (strOldDate.indexOf(":") >= 0) formatString += " hh:mm";
		String strTemp = strOldDate.substring(strOldDate.indexOf(":") + 1);
		if (strTemp.indexOf(":") >= 0) formatString += ":ss";
		SimpleDateFormat f = new SimpleDateFormat(formatString);
		// This ParsePosition form of parse returns null on failure instead of throwing.
		Date oldDate = f.parse(strOldDate, new ParsePosition(0));
		GregorianCalendar gcalendar = new GregorianCalendar();
		gcalendar.setTime(oldDate);
		gcalendar = ShiftUtil.addOffset(t, days, gcalendar);
		newDate = f.format(gcalendar.getTime());
		// hh prints 01 to 12, so for afternoon times the hour at index 11 to 12 is rebuilt; that
		// index is the same in both layouts. For example, 03 becomes 3 % 12 + 12 = 15, and 12
		// stays 12.
		if ((formatString.equals("yyyy-MM-dd hh:mm") || formatString.equals("yyyy-MM-dd hh:mm:ss") || formatString.equals("yyyy.MM.dd hh:mm") || formatString.equals("yyyy.MM.dd hh:mm:ss")) && gcalendar.get(GregorianCalendar.AM_PM) == GregorianCalendar.PM)
		{
			int hour;
			String strDate;
			hour = Integer.parseInt(newDate.substring(11, 13));
			strDate = Integer.toString(hour % 12 + 12);
			newDate = newDate.substring(0, 11) + strDate + newDate.substring(13);
		}
		return newDate;
	}

	/**
	 *
	 * @param t 需要的时间单位起始点（y,yy,yyy,yyyy:年,m,mm:月,d,dd:日,wk,ww:周,hh,h:小时,mi:分钟,s,ss:秒,ms:毫秒）
	 * @param days 移动的单位数，为正数向后推，负数向前推
	 * @param oldDate 时间
	 * @return 日期
	 */
	public static Date shiftDate(String t, int days, Date oldDate)
	{
		Date newDate;
		GregorianCalendar gcalendar = new GregorianCalendar();
		GregorianCalendar today = new GregorianCalendar();
		// Works like formatShiftedDate without the round trip through text.
		gcalendar.setTime(oldDate);
		gcalendar = ShiftUtil.addOffset(t, days, gcalendar);
		newDate = gcalendar.getTime();
		return newDate;

	}

	/**
	 * 从一个时间点加上偏移量后生成一个新日期
	 *
	 * @param t 需要的时间单位起始点（y,yy,yyy,yyyy:年,m,mm:月,d,dd:日,wk,ww:周,hh,h:小时,mi:分钟,s,ss:秒,ms:毫秒）
	 * @param days 移动的单位数，为正数向后推，负数向前推
	 * @param gcalendarSource 时间偏移起始点
	 * @return 日期
	 */
	public static GregorianCalendar addOffset(String t, int days, GregorianCalendar gcalendarSource)
	{
		int tinterval = 0;
		// Unit codes are matched in either case. An unknown code leaves tinterval at 0, which is
		// Calendar.ERA, so the add goes to that field.
		t = t.toLowerCase();
		// 年
		if (t.equals("y") || t.equals("yy") || t.equals("yyy") || t.equals("yyyy")) tinterval = GregorianCalendar.YEAR;
		// 月
		if (t.equals("m") || t.equals("mm")) tinterval = GregorianCalendar.MONTH;
		// 日
		if (t.equals("d") || t.equals("dd")) tinterval = GregorianCalendar.DATE;
		// 周
		if (t.equals("wk") || t.equals("ww"))
		{
			// Weeks are turned into days, so 2 weeks adds 14 days.
			days *= 7;
			tinterval = GregorianCalendar.DATE;
		}
		// 时
		if (t.equals("hh") || t.equals("h")) tinterval = GregorianCalendar.HOUR;
		// 分
		if (t.equals("mi")) tinterval = GregorianCalendar.MINUTE;
		// 秒
		if (t.equals("s") || t.equals("ss")) tinterval = GregorianCalendar.SECOND;
		// 毫秒
		if (t.equals("ms")) tinterval = GregorianCalendar.MILLISECOND;
		// Working on a fresh calendar leaves gcalendarSource unchanged.
		GregorianCalendar gcalendar = new GregorianCalendar();
		gcalendar.setTime(gcalendarSource.getTime());
		gcalendar.add(tinterval, days);
		return gcalendar;
	}

	/**
	 * 获取班次时间。
	 * @param shift 班次
	 * @return 带括号的班次时间
	 */
	public static String getShiftHoursWithParens(String shift) {
		String mark = "";
		if (shift != null && shift.length() > 0) {
			// Uses the same first-letter rule as getShiftHours, adding a leading space and
			// parentheses, as in " (8:00-16:00)", ready to append to a shift name.
			String first = shift.substring(0, 1);
			if (first.equals("A") || first.equals("a")) {
				mark = " (0:00-8:00)";
			} else if (first.equals("B") || first.equals("b")) {
				mark = " (8:00-16:00)";
			} else if (first.equals("C") || first.equals("c")) {
				mark = " (16:00-24:00)";
			} else if (first.equals("D") || first.equals("d")) {
				mark = " (8:30-17:30)";
			} else if (first.equals("G") || first.equals("g")) {
				mark = " (7:30-16:30)";
			}
		}
		return mark;
	}

}
