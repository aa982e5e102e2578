/*
 * Provides one helper that returns early for an empty recipient and otherwise only queries the
 * shared connection's state; it never reads context or msg.
 */
package com.welvelix.client.util;

import android.content.Context;
import android.text.TextUtils;

public class XmppUtil {


    // 只检查连接状态，不发送消息
    public static void sendMsg(Context context, String msg, String toUser)
    {
        if (TextUtils.isEmpty(toUser))
            return ;
        if (XMPPConnectionUtil.getInstance() != null &&
                XMPPConnectionUtil.getInstance().isConnected())
        {
            XMPPConnectionUtil.getInstance().isAuthenticated();
        }
    }
}
