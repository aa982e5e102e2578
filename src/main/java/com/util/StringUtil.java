/*
 * Parses strings to int with 0 as the fallback, and measures the distance in meters between two
 * latitude/longitude points using Android's Location.
 */
package com.util;

import android.location.Location;

public class StringUtil {

    public static int String2Int(String s) {
        int back;
        try {
            back = Integer.valueOf(s);
        } catch (Exception e) {
            // Null, non-numeric or out-of-range input such as "abc" gives 0.
            back = 0;
            e.printStackTrace();
        }
        return back;
    }

    //计算两个经纬度点之间的距离
    public static double getDistance(double startlat, double startlon ,double targetlat, double targetlon) {
        float[] results = new float[1];
        Location.distanceBetween(startlat, startlon, targetlat, targetlon, results);
        return results[0];
    }

    public static boolean equals(String photo, int def_avtar_id) {
        return true;
    }
}
