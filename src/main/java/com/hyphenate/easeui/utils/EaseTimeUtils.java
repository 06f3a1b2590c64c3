/*
 * Turns millisecond timestamps into Chinese-labelled strings for chat lists, media times and
 * "today" checks, using Calendar in the default time zone against the current time. getNewChatTime
 * chooses a form by how far back the time is: a relative minutes or hours string from publishTime
 * for the same day, "yesterday", a weekday name within the same week, otherwise month and day, and
 * also the year when the years differ. Each formatting call builds its own SimpleDateFormat.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EaseTimeUtils {
	
	/**
	 * Indexed by DAY_OF_WEEK - 1, so Calendar.SUNDAY (1) maps to index 0.
	 */
	static String[] dayNames = new String[]{"周日",
		"周一", "周二", "周三", "周四", "周五", "周六"};
	/**
	 * 1000 * 60 * 5 = 300000 ms.
	 */
	public static long LIVE_TIME = 1000 * 60 * 5;//直播间有效时间
	/**
	 * 1000 * 60 * 3 = 180000 ms.
	 */
	public static int MUSIC_TIME = 1000 * 60 * 3;//音乐播放时间
	/**
	 * new date msg time
	 * @param timesamp - message time
	 */
	public static String getNewChatTime(long timesamp) {

		Calendar now = Calendar.getInstance();

		//the newly time of msg
		Calendar cdate = Calendar.getInstance();
		cdate.setTimeInMillis(timesamp);

		// The period label is chosen from the 24-hour value, and only hour 12 exactly gets the
		// noon label. HH keeps 24-hour digits, so 15:30 renders as the afternoon label followed by
		// 15:30.
		int hour = cdate.get(Calendar.HOUR_OF_DAY);
		String ampm = "";
		if(hour>=0&&hour<6){
			ampm = "凌晨";
		}else if(hour>=6&&hour<12){
			ampm = "早上";
		}else if(hour==12){
			ampm = "中午";
		}else if(hour>12&&hour<18){
			ampm = "下午";
		}else if(hour>=18){
			ampm = "晚上";
		}
		// The Chinese label and unit characters are not pattern letters, so SimpleDateFormat
		// prints them literally.
		String format = "M月d日 "+ampm+"HH:mm";
		String yearFormat = "yyyy年M月d日 "+ampm+"HH:mm";

		//same year as now
		boolean isSameYear = false;
		boolean yearsEqual = now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR);
		if (yearsEqual) {
			isSameYear = true;
		} else {
			isSameYear = false;
		}

		String formattedTime = "";
		if (isSameYear) {

			if(now.get(Calendar.MONTH) == cdate.get(Calendar.MONTH)){
				// Only the day-of-month is compared, and only within the same month. Now on the
				// 10th with the message on the 9th gives 1, which means yesterday. A future date
				// gives a negative value and falls to default.
				switch(now.get(Calendar.DAY_OF_MONTH) - cdate.get(Calendar.DAY_OF_MONTH)){
					case 0:

						// On the same day publishTime gives minutes or hours ago. It returns an
						// empty string for times 24 hours or more in the past.
						formattedTime = publishTime(timesamp);

						break;
					case 1:
						formattedTime = "昨天 " + getHourAndMin(timesamp);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						// Whether two dates share WEEK_OF_YEAR depends on the first day of the
						// week in the default locale.
						if (cdate.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR)) {
							int dayIndex = cdate.get(Calendar.DAY_OF_WEEK);
							// Sunday (DAY_OF_WEEK 1) falls back to the month-day format instead of
							// a weekday name.
							if( dayIndex == 1){
								formattedTime = getTime(timesamp, format);
							} else{
								formattedTime = dayNames[cdate.get(Calendar.DAY_OF_WEEK) - 1] + getHourAndMin(timesamp);
							}
						} else {
							formattedTime = getTime(timesamp, format);
						}
						break;
					default:
						formattedTime = getTime(timesamp, format);
						break;
				}

			}else{
				formattedTime = getTime(timesamp, format);
			}

		} else {

			formattedTime = getYearTime(timesamp, yearFormat);

		}
		return formattedTime;
	}

	public static boolean isToday(long timestamp) {
		Calendar now = Calendar.getInstance();
		//the newly time of msg
		Calendar cdate = Calendar.getInstance();
		cdate.setTimeInMillis(timestamp);
		int nowDay = now.get(Calendar.DAY_OF_YEAR);
		int msgDay = cdate.get(Calendar.DAY_OF_YEAR);
		// True only when both the year and the day-of-year match the current date.
		return now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR) && (nowDay- msgDay)==0;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getHourAndMin(long time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		return format.format(new Date(time));
	}

	@SuppressLint("SimpleDateFormat")
	public  static  String getTime(long time, String format){
		return  new SimpleDateFormat(format).format(new Date(time));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getYearTime(long timesamp, String format) {
		return new SimpleDateFormat(format).format(new Date(timesamp));
	}


	/**
	 * Uses the same today test as isToday: HH:mm for today, otherwise yyyy/MM/dd.
	 */
	public static String getCurrentTime(long timesamp) {

		boolean istoday = false;
		Calendar now = Calendar.getInstance();
		//the newly time of msg
		Calendar cdate = Calendar.getInstance();
		cdate.setTimeInMillis(timesamp);
		//same year as now
		if (now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR)) {
			int nowDay = now.get(Calendar.DAY_OF_YEAR);
			int msgDay = cdate.get(Calendar.DAY_OF_YEAR);

			if ((nowDay- msgDay)==0) {

				istoday = true;

			} else {

				istoday = false;

			}

		} else {

			istoday = false;

		}


		if(istoday){

			return getHourAndMin(timesamp);
		}else{

			return  getTime(timesamp,"yyyy/MM/dd");

		}
	}

	/**
	 * 毫秒转为时,分
	 * @param millis
	 */
	public static String publishTime(long millis){

		String timeFinial = "";
		// Under one hour the result counts whole minutes, with a minimum of 1: 30 s gives 1 minute
		// ago, 125 s gives 2.
		if (System.currentTimeMillis()-millis < 1000*60*60){
			long min =millis-System.currentTimeMillis();
			// min/1000 is integer seconds, and dividing by 60 below 1 means less than 60 seconds
			// have passed.
			if (Math.abs(min/1000)/60<1) {

				timeFinial = 1 + "分钟前";
			}else {

				timeFinial = String.valueOf(Math.abs(millis - System.currentTimeMillis()) / 1000 / 60) + "分钟前";
			}
		}else if(System.currentTimeMillis()-millis < 1000*60*60*24){

			timeFinial = String.valueOf(Math.abs(millis-System.currentTimeMillis())/1000/60/60)+"小时前";
		}


		return timeFinial;


	}

	@SuppressLint("SimpleDateFormat")
	public static String musicDate(long millis){
		String hour = "";
		if(millis<60*60*1000){
			SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
			hour = dateFormat.format(new Date(millis));
		}else {
			int h = (int) (millis/(60*60*1000));
			hour = h+":";
			SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
			String date = dateFormat.format(new Date(millis));
			hour += date;
		}
		return hour;
	}

}
