package com.meltafen;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.database.ChatDAO;
import com.database.Tb_chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Fragment3 extends Fragment{
	private ListView mymessage_list;
	private List<Map<String, Object>> mymessagelist;
	private MessageBaseAdapter adapter;
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
	        if("roster.newmessage".equals(action)) {//获取到新消息，刷新消息列表
	            refreshList();//刷新列表
	        }  
	    }  
	};  
	
	private BroadcastReceiver notificationreceiver = new BroadcastReceiver() {  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
	        if("roster.clicknotification".equals(action)) {
	            String user_id = intent.getStringExtra("user_id");
	            readmessageupdate(user_id);
	        }  
	    }  
	};  
	
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override  
    public void onDestroy() {  
        super.onDestroy();  
        getActivity().unregisterReceiver(receiver);  //注销广播
        getActivity().unregisterReceiver(notificationreceiver);
    }  

	public void onActivityCreated(Bundle savedInstanceState) {      
				
		super.onActivityCreated(savedInstanceState);   
		
	}  
	
	public final class ViewHolder{
		public TextView mymessagelist_item_digest;
		public TextView mymessagelist_item_source;
		public TextView mymessagelist_item_time;
		BadgeView badge;
	}
	
	
	public class MessageBaseAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
	    private Context mContext;  

		public MessageBaseAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
	        mContext = context;  
		}
		@Override
		public int getCount() {
			return mymessagelist.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=null;
			if (convertView == null) {
				holder=new ViewHolder();  
				convertView = mInflater.inflate(R.layout.mymessage_item, null);  
				holder.mymessagelist_item_digest=(TextView)convertView.findViewById(R.id.mymessagelist_item_digest);
				holder.mymessagelist_item_time=(TextView)convertView.findViewById(R.id.mymessagelist_item_time);
				holder.mymessagelist_item_source=(TextView)convertView.findViewById(R.id.mymessagelist_item_source);
		        holder.badge = new BadgeView(mContext, holder.mymessagelist_item_digest);
		        holder.badge.setBadgeBackgroundColor(Color.RED);
		        holder.badge.setTextColor(Color.WHITE);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			holder.mymessagelist_item_digest.setText((String)mymessagelist.get(position).get("mymessagelist_item_digest"));
			holder.mymessagelist_item_time.setText((String)mymessagelist.get(position).get("mymessagelist_item_time"));
			holder.mymessagelist_item_source.setText((String)mymessagelist.get(position).get("mymessagelist_item_source"));
			
			//需要进行Badge的初始化
			
			List<Map<String,String>> message_nums = myApp.getInstance().getUnReadMessageNums();
			if(message_nums.size()>0){
				Map<String, String> itemMap=new HashMap<String, String>();
				for(int j=0;j<message_nums.size();j++){
					itemMap = message_nums.get(j);
					Iterator<String> it = itemMap.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next().toString();
						if (key.equals(mymessagelist.get(position).get("mymessagelist_item_user_id").toString())) {
							
							holder.badge.setText(itemMap.get(key));
					        holder.badge.show();
						}
						System.out.println("key= " + key + " and value= "+ itemMap.get(key));
					}
				} 

			}
				
			return convertView;
		}
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 		
		View view = inflater.inflate(R.layout.mymessage, container, false); 
		
	    IntentFilter filter = new IntentFilter();  
	    filter.addAction("roster.newmessage");  
	    view.getContext().registerReceiver(receiver, filter);  
	    
	    IntentFilter notificationfilter = new IntentFilter(); 
	    notificationfilter.addAction("roster.clicknotification"); 
	    view.getContext().registerReceiver(notificationreceiver, notificationfilter);
	    
	    
	    mymessage_list = (ListView) view.findViewById(R.id.mymessagelist);
	    mymessagelist = new ArrayList<Map<String, Object>>();
	    adapter = new MessageBaseAdapter(view.getContext()); 
	    mymessage_list.setAdapter(adapter);
	    
	    refreshList();//初始化列表
	    
		mymessage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				//跳转到对话界面
				Map<String, Object> map = mymessagelist.get(position);
				Intent intent = new Intent();
				intent.setClass(getActivity(),ChatClient.class);
				intent.putExtra("pUSERID", map.get("mymessagelist_item_user_id").toString());
				intent.putExtra("pUSERNAME", map.get("mymessagelist_item_source").toString());
				intent.putExtra("myUSERID", myApp.getInstance().getUserId_2().toString());
				intent.putExtra("myUSERNAME", myApp.getInstance().getUserName().toString());
				startActivity(intent);
				
				readmessageupdate(map.get("mymessagelist_item_user_id").toString());

			}
		});
		
		mymessage_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final Map<String, Object> map = mymessagelist.get(position);	
				
				new AlertDialog.Builder(getActivity())  
		        .setTitle("删除对话记录")
		        .setMessage("删除后无法恢复，确定删除吗？")
		        .setCancelable(false)
		  
		        //对应该dialog设置确定按钮,并创建一个监听器
		        .setPositiveButton("确定",new
		        		DialogInterface.OnClickListener()
		        {
		            public void onClick(DialogInterface dialog, int which) {                       
	                    mymessagelist.remove(position);
	                    mymessage_list.setAdapter(adapter);//重绘
	                    
	                    ChatDAO chatDAO = new ChatDAO(getActivity()); 
	                    chatDAO.deteleChatByChatId(map.get("mymessagelist_item_chat_id").toString());
	                    
	                    readmessageupdate(map.get("mymessagelist_item_user_id").toString());
	                    
		            
		            }
		        })  
		        
		        //继续设置取消按钮
		        .setNegativeButton("取消", null).show();  
				return true;
			}
		});
		
        return view; 
		
    } 
	
	private void readmessageupdate(String user_id){
		int readmessagenum = 0;
		List<Map<String,String>> message_nums = myApp.getInstance().getUnReadMessageNums();
		if(message_nums.size()>0){
			Map<String, String> itemMap=new HashMap<String, String>();
			for(int j=0;j<message_nums.size();j++){
				
				itemMap = message_nums.get(j);
				Iterator<String> it = itemMap.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next().toString();
					if (key.equals(user_id)) {
						readmessagenum = Integer.parseInt(itemMap.get(key));
						itemMap.remove(key);//该key对应的massage_num为0
						
					}
				}
			} 

		}
		
		myApp.getInstance().saveUnReadMessageNums(message_nums);	
		
		NotificationManager manger = (NotificationManager) myApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //清除通知,传递参数通知的id
        manger.cancel(Integer.parseInt(user_id));
		adapter.notifyDataSetChanged();
		mymessage_list.setAdapter(adapter);
		
		if (readmessagenum>0){
			//通知主界面
			Intent intentbroad = new Intent("roster.readmessage");  
			intentbroad.putExtra("readmessagenum", readmessagenum); 
			myApp.getInstance().sendBroadcast(intentbroad);
			
		}
	}
	
	private void refreshList(){//实现刷新列表操作
		mymessagelist.clear();//清空数据
		ChatDAO chatDAO = new ChatDAO(myApp.getInstance());   
		
		List<Tb_chat> tb_chats = chatDAO.getChatsByUserId(myApp.getInstance().getUserId_2().toString());//此时执行了筛选功能
		ArrayList<String> chatList = new ArrayList<String>();
		for (Tb_chat tb_chat : tb_chats) {
			Log.d("Cookie message", tb_chat.getContent());
			if (chatList.isEmpty() || !chatList.contains(tb_chat.getChatId().toString())) {
				Map<String, Object> map = new HashMap<String, Object>();
				
				//若本用户为发送用户，则对面为接收用户
				if (tb_chat.getUserId().toString().equals(myApp.getInstance().getUserId_2().toString())) {
					
					map.put("mymessagelist_item_source", tb_chat.getFromUserName());
					//需要记录对方用户的userid，以便跳转到正确的对话界面
					map.put("mymessagelist_item_user_id", tb_chat.getFromUserId());
				} else {
					
					map.put("mymessagelist_item_source", tb_chat.getUserName());
					//需要记录对方用户的userid，以便跳转到正确的对话界面
					map.put("mymessagelist_item_user_id", tb_chat.getUserId());
				}
				map.put("mymessagelist_item_time", tb_chat.getTime());
				
				map.put("mymessagelist_item_digest", tb_chat.getContent());
				
				map.put("mymessagelist_item_chat_id", tb_chat.getChatId());
				mymessagelist.add(map);
			}
			
			chatList.add(tb_chat.getChatId().toString());
			
		}
		adapter.notifyDataSetChanged();
		mymessage_list.setAdapter(adapter);
	}


}
