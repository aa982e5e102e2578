/*
 * Keeps one XMPP connection in the app-wide field myApp.xmppConnection and builds a new one
 * whenever that field is null or disconnected, aimed at the host of myApp.server. A failed connect
 * is only logged, so callers can get back an unconnected object and must check isConnected
 * themselves, as login does before logging in. Closing is handed to XMPPConnectionUtil.
 */
package com.welvelix.client.util;

import android.net.Uri;
import android.util.Log;

import com.meltafen.myApp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * The app's XMPP connection to the backend's host, made and connected on demand.
 */
public class XmppTool {

    private static final String TAG = "XmppTool";
    private static final XmppTool instance = new XmppTool();

    public static XmppTool getInstance() {
        return instance;
    }

    /** The connection, connected unless the server could not be reached (then sending fails). */
    public static synchronized XMPPConnection getConnection() {
        // Static synchronized, so two threads that both find no live connection cannot each build
        // and connect one.
        if (myApp.xmppConnection == null || !myApp.xmppConnection.isConnected()) {
            // Only the host part of the server URL is kept: its scheme, path and port are dropped,
            // and 5222, the standard XMPP client port, is always used.
            ConnectionConfiguration config = new ConnectionConfiguration(Uri.parse(myApp.server).getHost(), 5222, "");
            config.setReconnectionAllowed(true);
            config.setSendPresence(false);
            myApp.xmppConnection = new XMPPConnection(config);
            try {
                myApp.xmppConnection.connect();
            } catch (XMPPException e) {
                Log.d(TAG, "getConnection: " + e.getMessage());
            }
        }
        return myApp.xmppConnection;
    }

    public static void closeConnection() {
        XMPPConnectionUtil.disconnect();
    }

    public void login(String user, String password) throws XMPPException {
        XMPPConnection connection = getConnection();
        if (!connection.isConnected()) {
            throw new XMPPException("Not connected to server");
        }
        connection.login(user, password);
    }
}
