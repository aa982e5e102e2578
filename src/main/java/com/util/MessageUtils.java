package com.util;

import com.meltafen.myApp;

import java.util.List;
import java.util.Map;

/**
 * The unread counts of the older chat screens.
 */
public class MessageUtils {

    /** Forgets this peer's unread count and returns it (0 when there was none). */
    public static int clearUnReadMessageNumByUserId(String userId) {
        int cleared = 0;
        List<Map<String, String>> nums = myApp.getInstance().getUnReadMessageNums();
        for (Map<String, String> item : nums) {
            String num = item.remove(userId);
            if (num != null) {
                cleared += Integer.parseInt(num);
            }
        }
        myApp.getInstance().saveUnReadMessageNums(nums);
        return cleared;
    }
}
