/*
 * Reads the signed-in user's id, token and encoded name from the "LddUserInfo" preferences, then
 * loads that user's chats through ChatDAO. It shows one row per chat id, naming the other party in
 * each conversation. Tapping a row opens ChatClient with both users' ids and names. A long press
 * offers a delete that removes the row and asks ChatDAO to delete by that chat id.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.database.ChatDAO;
import com.database.Tb_chat;
import com.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends Activity {
	private ListView mymessage_list;
	/**
	 * These statics are filled in onCreate and read later by the item click listener.
	 */
	public static SharedPreferences sp = null;
	public static String _qqq_auth_token, _qqq_user_id, _qqq_user,
			_qqq_user_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage);

		sp = getSharedPreferences("LddUserInfo", MODE_PRIVATE);
		_qqq_auth_token = sp.getString("_qqq_auth_token", null);
		_qqq_user_id = sp.getString("_qqq_user_id", null);
		_qqq_user = sp.getString("_qqq_user", null);
		_qqq_user_name = "";
		// The name is Base64-decoded from _qqq_user only when the token is non-empty; otherwise it
		// stays empty.
		if (_qqq_auth_token != null && !_qqq_auth_token.equals("")) {
			_qqq_user_name = new String(Base64.decode(_qqq_user));
		} else {
			_qqq_user_name = "";
		}
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(false);
		bar.setTitle("消息");

		mymessage_list = (ListView) findViewById(R.id.mymessagelist);

		final List<Map<String, Object>> mymessagelist = new ArrayList<Map<String, Object>>();

		ChatDAO chatDAO = new ChatDAO(MyMessageActivity.this);
		List<Tb_chat> chats = chatDAO.getChatsByUserId(_qqq_user_id);
		// Holds the chat ids already shown, so only the first record of each chat id, in the order
		// getChatsByUserId returns them, becomes a row. Records with ids A, A, B give two rows.
		List<String> onlyone = new ArrayList<String>();
		// 每个会话只显示一条
		for (Tb_chat kntchat : chats) {
			Log.d("Cookie message", kntchat.getContent());
			if (onlyone.isEmpty() || !onlyone.contains(kntchat.getChatId().toString())) {
				Map<String, Object> mymessagelist_item = new HashMap<String, Object>();
				// When the record's user id is the current user, the other party is the sender, so
				// the from fields are used; otherwise the record's own user fields are. Either way
				// the row names the other party.
				if(kntchat.getUserId().toString().equals(_qqq_user_id)){
					mymessagelist_item.put("mymessagelist_item_source", kntchat.getFromUserName());
					mymessagelist_item.put("mymessagelist_item_user_id", kntchat.getFromUserId());
				}else{
					mymessagelist_item.put("mymessagelist_item_source", kntchat.getUserName());
					mymessagelist_item.put("mymessagelist_item_user_id", kntchat.getUserId());
				}
				mymessagelist_item.put("mymessagelist_item_time", kntchat.getTime());
				mymessagelist_item.put("mymessagelist_item_digest", kntchat.getContent());
				// The chat id and other party's id are stored in the row map, but only source,
				// time and digest are bound to views. The click handlers read the extra keys back.
				mymessagelist_item.put("mymessagelist_item_chat_id", kntchat.getChatId());
				mymessagelist.add(mymessagelist_item);
			}
			// The id is added for every record, and repeats do no harm because only contains is
			// checked.
			onlyone.add(kntchat.getChatId().toString());
		}
		final SimpleAdapter adapter = new SimpleAdapter(this, mymessagelist,
				R.layout.mymessage_item, new String[] { "mymessagelist_item_source",
						"mymessagelist_item_time", "mymessagelist_item_digest" }, new int[] {
						R.id.mymessagelist_item_source, R.id.mymessagelist_item_time, R.id.mymessagelist_item_digest});
		mymessage_list.setAdapter(adapter);
		mymessage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast holds because every row was built as a HashMap.
				HashMap<String, Object> map = (HashMap<String, Object>) mymessage_list
						.getItemAtPosition(position);
				Intent localIntent = new Intent();
				localIntent.setClass(MyMessageActivity.this, ChatClient.class);
				// The other party's id and name come from the row, and the current user's come
				// from the statics read in onCreate.
				localIntent.putExtra("pUSERID",
						((String) map.get("mymessagelist_item_user_id")).toString());
				localIntent.putExtra("pUSERNAME",
						((String) map.get("mymessagelist_item_source")).toString());
				localIntent.putExtra("myUSERID", _qqq_user_id);
				localIntent.putExtra("myUSERNAME", _qqq_user_name);
				startActivity(localIntent);
			}
		});
		mymessage_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final HashMap<String, Object> map = (HashMap<String, Object>) mymessage_list
						.getItemAtPosition(position);
				String[] items = new String[] { "删除该消息"};
				AlertDialog.Builder builder = new AlertDialog.Builder(
						MyMessageActivity.this);
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Position is the one captured at the long press. Setting the adapter
						// again after the removal redraws the list without that row.
						mymessagelist.remove(position);// 移除列表中对应的数据
						mymessage_list.setAdapter(adapter);//要放在remove 之后
						ChatDAO chatDAO = new ChatDAO(MyMessageActivity.this);
						// Deletion is by chat id, not by row, since one row stands for the whole
						// chat.
						chatDAO.deleteChatByChatId(((String) map
								.get("mymessagelist_item_chat_id")).toString());
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				// Returning true consumes the long press so the ordinary item click does not also
				// open the chat.
				return true;
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		new MenuInflater(this).inflate(R.menu.article_menu, paramMenu);
		return super.onCreateOptionsMenu(paramMenu);
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		// The up arrow closes the message list.
		case android.R.id.home:
			finish();
			return true;
		default:
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}
}
