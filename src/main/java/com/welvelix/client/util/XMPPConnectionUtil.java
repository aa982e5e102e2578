/*
 * Manages the app-wide XMPP connection kept in myApp.xmppConnection, along with its cached chat
 * manager. login runs on its own thread. It closes any existing connection, builds a new one for
 * the host of myApp.server, connects and authenticates with the stored user id and token. It then
 * reports the outcome to a listener on the UI thread. getInstance and getChatManager return the
 * connection or manager only while it is connected and authenticated, and disconnect clears both
 * shared fields.
 */
package com.welvelix.client.util;

import android.net.Uri;

import android.app.Activity;
import android.util.Log;

import com.meltafen.myApp;
import com.util.CookieUtils;

import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;

public class XMPPConnectionUtil {
	private static String TAG = "XMPPConnectionUtil";

	static {
		try {
			// Loading the class by name runs its static initializer before any connection here is
			// created.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Throwable e) {
			Log.d(TAG, "static initializer: " + e.getMessage());
		}
	}

	/* 获取XMPPConnection，当xmppConnection出现异常时返回空 */
	public static XMPPConnection getInstance() {
		if (myApp.xmppConnection != null && myApp.xmppConnection.isConnected()
				&& myApp.xmppConnection.isAuthenticated()) {
			return myApp.xmppConnection;
		} else {
			return null;
		}
	}

	/* 断开连接 */
	public static void disconnect() {

		// Dropping the cached manager makes getChatManager fetch a fresh one from the next
		// connection.
		if (myApp.chatManager != null) {
			myApp.chatManager = null;
		}
		// A connection object that exists but is no longer connected is left in
		// myApp.xmppConnection.
		if (myApp.xmppConnection != null && myApp.xmppConnection.isConnected()) {
			myApp.xmppConnection.disconnect();
			myApp.xmppConnection = null;
		}
	}

	/* 登录XMPP */
	public static void login(final Activity context, final OnLoginListener onLoginListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					XMPPConnectionUtil.disconnect();
					/* config是XMPPConnection的属性类 */
					ConnectionConfiguration config = new ConnectionConfiguration(Uri.parse(myApp.server).getHost(), 5222, "");

					config.setReconnectionAllowed(true);
					config.setSASLAuthenticationEnabled(true);
					config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);

					// The reply timeout is a global Smack setting, so 10000 ms applies to every
					// connection, not only this one.
					SmackConfiguration.setPacketReplyTimeout(10000);
					config.setSendPresence(false);

					myApp.xmppConnection = new XMPPConnection(config);
					myApp.xmppConnection.connect();
					myApp.xmppConnection.login(CookieUtils.getUserId(), CookieUtils.getUserAuthToken());

					// 验证成功之后的操作

					if (myApp.xmppConnection.isAuthenticated()) {
						Log.d(TAG, "run: 登录成功");

						// Each outcome is posted with runOnUiThread, so onLogin runs on the main
						// thread of context.
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								onLoginListener.onLogin(true, "");
							}
						});
					} else {
						context.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								onLoginListener.onLogin(false, "登录失败，请重试");
							}
						});
					}
				} catch (final Throwable e) {
					Log.d(TAG, "run: " + e.getMessage());
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onLoginListener.onLogin(false, "登录失败:" + e.getMessage());
						}
					});
				}
			}
		}).start();

	}

	/**
	 * 获取当前连接的聊天管理器，连接不可用时返回空
	 * 
	 * @return
	 */
	public static ChatManager getChatManager() {

		if (myApp.xmppConnection != null && myApp.xmppConnection.isConnected() && myApp.xmppConnection.isAuthenticated()) {

			if (myApp.chatManager == null) {

				myApp.chatManager = myApp.xmppConnection.getChatManager();
			}

			return myApp.chatManager;
		} else {
			return null;
		}
	}

	public interface OnLoginListener {
		void onLogin(boolean success, String error);
	}

}
