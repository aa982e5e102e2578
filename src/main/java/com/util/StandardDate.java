/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings or epoch-second strings into relative-age labels, and turns
 * epoch seconds back into formatted text. getTime parses a date string into epoch seconds as text.
 * getStandardDate, getStandardDate3 and getStandardDateEn call it first, while getStandardDate2
 * takes seconds directly. Each age method measures elapsed time against the device clock and picks
 * the largest tier that applies. No state is kept between calls.
 */
package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StandardDate {

    public String getStandardDate(String strTime){

        String timeStampString = getTime(strTime);

        StringBuffer sb = new StringBuffer();

        long ScTimestamp = Long.parseLong(timeStampString);//时间戳（秒）
        long nowTimestamp = System.currentTimeMillis();//当前时间戳（毫秒）

        // The subtraction and the division by 1000 are both long arithmetic, so ceil has no effect
        // and second is the truncated count: 1999 ms gives 1.
        long second = (long)Math.ceil((nowTimestamp - ScTimestamp * 1000L)/(1000));
        // Minute, hour and day use integer division by 60 or 24, then a final float division, then
        // round up. For 90 s, 90000/60 is 1500 and 1500/1000.0 is 1.5, so minute is 2.
        long minute =(long)Math.ceil((nowTimestamp - ScTimestamp * 1000L)/60/1000.0F);
        long hour = (long)Math.ceil((nowTimestamp - ScTimestamp * 1000L)/60/60/1000.0F);
        long day = (long)Math.ceil((nowTimestamp - ScTimestamp * 1000L)/24/60/60/1000.0F);

        // Because counts are rounded up, "x-1 > 0" means the count is at least 2, and the whole
        // days or hours passed are one less. For 25 h elapsed, day is ceil(1.04)=2, giving "1 天前".
        if((long)(day-1) > 0){
                sb.append((day-1)+" 天");
        }else {
            if((long) (hour-1) >0){
                // hour reaches 24 while day is still 1 only when elapsed time is over 23 hours and
                // at most 24, which is reported as one day.
                if(hour >= 24){
                    sb.append("1天");
                }else{
                    sb.append((hour-1)+" 小时");

                }
            }else{
                if((long) (minute-1)>0){
                    // minute is 60 for anything over 59 and up to 60 minutes, because hour is then
                    // 1 and the hour tier was skipped. Unlike hour and day, minute is printed
                    // without subtracting one, so 90 s shows "2 分钟前".
                    if(minute == 60){
                        sb.append("1小时");
                    }else{
                        sb.append(minute+" 分钟");
                    }
                }else{
                    // Elapsed time under 2 s, or a timestamp later than now, leaves second at 1 or
                    // less and yields "刚刚".
                    if((long) (second-1)>0){
                        // second equals 60 only when elapsed time is within a few milliseconds of
                        // one minute, since a little more pushes minute to 2 and takes the minute
                        // tier.
                        if(second == 60){
                            sb.append("1分钟");
                        }else{
                            sb.append(second+" 秒");
                        }
                    }else{
                        sb.append("刚刚");
                    }
                }
            }
        }
        if(!sb.toString().equals("刚刚")){
            sb.append("前");
        }
        return sb.toString();
    }

    //将字符串转为时间戳
    /**
     * 通过一个时间串返回一个时间戳
     * @param user_time  // 要转换的时间字符串
     * @return outPut  string //  要返回的时间戳
     */
    public String getTime(String user_time){
        // Stays null when the string does not match the pattern, and callers then fail in
        // Long.parseLong with NumberFormatException.
        String re_time = null;
        // A new SimpleDateFormat per call avoids sharing one across threads, because it is not
        // thread-safe. Parsing uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        try{
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            // Keeping the first 10 of the 13 millisecond digits drops the last three, which equals
            // dividing by 1000. A shorter millisecond string makes substring throw
            // StringIndexOutOfBoundsException, which the catch does not cover.
            re_time = str.substring(0,10);


        }catch(ParseException e){
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * Works the other way from getTime: epoch seconds as text become a "yyyy-MM-dd HH:mm:ss"
     * string in the default time zone. Null or non-numeric input makes Long.valueOf throw
     * NumberFormatException.
     */
    public String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // 将字符类型的时间戳转换成 long 类型
        String times = cc_time;
        long lcc_time = Long.valueOf(times);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;

    }

    /**
     * Same conversion as getStrTime, but keeps only month, day, hours and minutes, dropping the
     * year and the seconds.
     */
    public String getShortTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "MM-dd HH:mm");
        // 将字符类型的时间戳转换成 long 类型
        String times = cc_time;
        long lcc_time = Long.valueOf(times);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;

    }


    /**
     * Takes epoch seconds directly instead of a date string, and uses the same tiers as
     * getStandardDate with no space before the unit.
     */
    public String getStandardDate2(String ScTimestamp) {
        StringBuffer sb = new StringBuffer();

        long ScTimestampl = Long.parseLong(ScTimestamp);//时间戳（秒）
        long nowTimestamp = System.currentTimeMillis();//当前时间戳（毫秒）

        long second = (long)Math.ceil((nowTimestamp - ScTimestampl * 1000L)/(1000));
        long minute =(long)Math.ceil((nowTimestamp - ScTimestampl * 1000L)/60/1000.0F);
        long hour = (long)Math.ceil((nowTimestamp - ScTimestampl * 1000L)/60/60/1000.0F);
        long day = (long)Math.ceil((nowTimestamp - ScTimestampl * 1000L)/24/60/60/1000.0F);

        if((long)(day-1) > 0){
            sb.append((day-1)+"天");
        }else {
            if((long) (hour-1) >0){
                if(hour >= 24){
                    sb.append("1天");
                }else{
                    sb.append((hour-1)+"小时");
                }
            }else{
                if((long) (minute-1)>0){
                    if(minute == 60){
                        sb.append("1小时");
                    }else{
                        sb.append(minute+"分钟");
                    }
                }else{
                    if((long) (second-1)>0){
                        if(second == 60){
                            sb.append("1分钟");
                        }else{
                            sb.append(second+"秒");
                        }
                    }else{
                        sb.append("刚刚");
                    }
                }
            }
        }
        if(!sb.toString().equals("刚刚")){
            sb.append("前");
        }
        return sb.toString();
    }



   /**
    * Like getStandardDate, the day and hour counts are printed minus one. With 25 h elapsed, day
    * is 2, shown as "1天前".
    */
   public String getStandardDate3(String strTime) {
       String ScTimestamp = getTime(strTime);
       StringBuffer sb = new StringBuffer();
        long ScTimestampl = Long.parseLong(ScTimestamp);//时间戳（秒）
        long nowTimestamp = System.currentTimeMillis();//当前时间戳（毫秒）

       long second = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / (1000));
       long minute = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 60 / 1000.0F);
       long hour = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 60 / 60 / 1000.0F);
       long day = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 24 / 60 / 60 / 1000.0F);

       if ((long) (day - 1) > 0) {
           sb.append((day - 1) + "天");
       } else {
           if ((long) (hour - 1) > 0) {
               if (hour >= 24) {
                   sb.append("1天");
               } else {
                   sb.append((hour - 1) + "小时");
               }
           } else {
               if ((long) (minute - 1) > 0) {
                   if (minute == 60) {
                       sb.append("1小时");
                   } else {
                       sb.append(minute + "分钟");
                   }
               } else {
                   if ((long) (second - 1) > 0) {
                       if (second == 60) {
                           sb.append("1分钟");
                       } else {
                           sb.append(second + "秒");
                       }
                   } else {
                       sb.append("刚刚");
                   }
               }
           }
       }
        if(!sb.toString().equals("刚刚")){
            sb.append("前");
        }
        return sb.toString();
    }




    /**
     * English variant with no seconds tier. Anything where minute is at most 1, meaning up to
     * about one minute elapsed, reads "Just Now".
     */
    public String getStandardDateEn(String strTime) {
        String ScTimestamp = getTime(strTime);
        StringBuffer sb = new StringBuffer();
        long ScTimestampl = Long.parseLong(ScTimestamp);//时间戳（秒）
        long nowTimestamp = System.currentTimeMillis();//当前时间戳（毫秒）

        long second = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / (1000));
        long minute = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 60 / 1000.0F);
        long hour = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 60 / 60 / 1000.0F);
        long day = (long) Math.ceil((nowTimestamp - ScTimestampl * 1000L) / 24 / 60 / 60 / 1000.0F);

        if ((long) (day - 1) > 0) {
            sb.append((day - 1) + " days");
        } else {
            if ((long) (hour - 1) > 0) {
                if (hour >= 24) {
                    sb.append("1 day");
                } else {
                    sb.append((hour - 1) + " hrs");
                }
            } else {
                if ((long) (minute - 1) > 0) {
                    if (minute == 60) {
                        sb.append("1 hour");
                    } else {
                        sb.append(minute + " mins");
                    }
                } else {
                    sb.append("Just Now");
                }
            }
        }
        if (!sb.toString().equals("Just Now")) {
            sb.append(" ago");
        }
        return sb.toString();
    }

}
