/*
 * Static helpers that compare date or time strings using fixed SimpleDateFormat patterns. The
 * boolean methods report whether the second value is strictly later than the first and return
 * false when parsing fails. The int methods return the second date's compareTo result against the
 * first, and -1 on any exception.
 */
package com.elrevio.coin.commonpart.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerCompareUtil {
    /*测试入口*/
    public static void main(String[] args) {
        //比较日期先后
     int i = TimerCompareUtil.CopanreDe("2017-04-01","2016-04-01");
        // Prints -1, because the second date, 2016-04-01, is earlier than the first.
        System.out.println(i);
    }



    /**
     * 比较时间大小
     * @param nowTime
     * @param endTime
     * @return boolean
     */
    public static boolean CompareData(String nowTime,String endTime){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        Date endDate=null;
        boolean flag=false;
        try {
            date = df.parse(nowTime);
            endDate = df.parse(endTime);
            // Equal instants give false.
            flag = endDate.after(date);// 如果 endDate 晚于 date，则为 true，否则为 false
        }catch (ParseException e){
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * 比较时间点大小
     * @param nowTime
     * @param endTime
     * @return boolean
     */
    public static boolean CompareTime(String nowTime,String endTime){
        // Both values are parsed onto the same base day, so only the time of day is compared:
        // "23:30" against "00:15" gives false.
        DateFormat df = new SimpleDateFormat("HH:mm");
        Date date =null;
        Date endDate =null;
        boolean flag = false;
        try {
            date=df.parse(nowTime);
            endDate = df.parse(endTime);
            flag=endDate.after(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 比较两个日期的先后，解析失败返回-1
     * @param nTiem
     * @param cTime
     * @return
     */
    public static int CopanreDe(String nTiem,String cTime){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Date date1 = null;
        int flag=0;
        try {
            date = df.parse(nTiem);
            date1=df.parse(cTime);
            // Date.compareTo yields -1, 0 or 1, so a -1 result can mean either an earlier second
            // date or a failed parse.
            flag=date1.compareTo(date);
        } catch (Exception e) {
            e.printStackTrace();
            flag=-1;
        }
        return flag;
    }


    /**
     * 比较两个年月的先后，解析失败返回-1
     * @param nTiem
     * @param cTime
     * @return
     */
    public static int CopanreDeYD(String nTiem,String cTime){
        // Compares months, for example "2020.03" against "2020.11" gives 1.
        DateFormat df = new SimpleDateFormat("yyyy.MM");
        Date date = null;
        Date date1 = null;
        int flag=0;
        try {
            date = df.parse(nTiem);
            date1=df.parse(cTime);
            flag=date1.compareTo(date);
        } catch (Exception e) {
            e.printStackTrace();
            flag=-1;
        }
        return flag;
    }

}
