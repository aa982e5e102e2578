/*
 * Reacts to connection events by closing the connection through XmppTool and retrying login every
 * 2000 ms with a Timer. The retries use the user id and token that CookieUtils held when this
 * listener was created. An error message of "conflict" stops retrying. After a successful
 * reconnect it sends an available presence and re-attaches the chat listener.
 */
package com.welvelix.client.util;

import android.util.Log;

import com.meltafen.ChatMessageListener;
import com.util.CookieUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.packet.Presence;

public class XmppConnectionListener implements ConnectionListener {
	private Timer tExit;
	/**
	 * Captured once at construction, so the retries don't see a later change in CookieUtils.
	 */
	private String username=CookieUtils.getUserId();
	private String password=CookieUtils.getUserAuthToken();
	private int logintime = 2000;// 尝试重连的时间
	private String TAG="XmppConnectionListener";
	private ChatMessageListener chatListener = new ChatMessageListener();

	@Override
	public void connectionClosed() {
		Log.d(TAG, "connectionClosed: 连接关闭");

		XmppTool.getInstance().closeConnection();
		// Each close replaces the Timer with one that tries to log in after 2000 ms, and again
		// after each failure.
		if (tExit != null) tExit.cancel();
		tExit = new Timer();                    // 开启一个计时器，2秒后尝试重连
		tExit.schedule(new timetask(), logintime);
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		Log.d(TAG, "connectionClosedOnError: 连接异常关闭");

		// An error whose message is exactly "conflict" schedules no retry and leaves the
		// connection as it is.
		if ("conflict".equals(e.getMessage())){//如果是服务器端重复登录则不再尝试重连

		}
		else {
			XmppTool.getInstance().closeConnection();
			if (tExit != null) tExit.cancel();
			tExit = new Timer();                    // 开启一个计时器，2秒后尝试重连
			tExit.schedule(new timetask(), logintime);
		}

	}

	@Override
	public void reconnectingIn(int seconds) {
		Log.d(TAG, "reconnectingIn: ");
	}

	@Override
	public void reconnectionFailed(Exception e) {
		Log.d(TAG,"reconnectionFailed: 重新登录失败，延迟后再次尝试");
		tExit.schedule(new timetask(), logintime);
	}

	@Override
	public void reconnectionSuccessful() {
		Log.d(TAG,"reconnectionSuccessful: 重新登录成功");
		Presence presence = new Presence(Presence.Type.available);
		Log.d(TAG, "run: 设置重新登录状态");
		try {
			XmppTool.getInstance().getConnection().sendPacket(presence);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "run: 添加重新登录消息监听");
		// The same ChatMessageListener is registered once per chat manager.
		XmppTool.getInstance().getConnection().getChatManager().removeChatListener(chatListener);
		XmppTool.getInstance().getConnection().getChatManager().addChatListener(chatListener);
	}

	class timetask extends TimerTask {

		@Override
		public void run() {
			// 有账号和密码时才重新登录
			if (username != null && password != null) {
				// Reached only when both credentials are non-null; without them the task ends and
				// schedules no further retry.
				Log.d(TAG, "run: 执行重新登录任务");
				try{
					// A failed login is logged and another attempt is scheduled.
					XmppTool.getInstance().login(username, password);
				}catch (Exception e){
					Log.d(TAG, "run: timetask "+e);
					// Schedules on the same Timer, which is still usable because only this task,
					// not the Timer, has finished.
					tExit.schedule(new timetask(), logintime);
				}
			}
		}

	}
}
