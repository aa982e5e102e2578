/*
 * Fills a ListView with visitor rows, each a HashMap read by fixed "nearbylist_item_*" keys from a
 * LinkedList the caller passes in and keeps sharing. getView inflates a row only when no recycled
 * view is given and caches its child views in a tag holder. It then fills the text fields and
 * starts an asynchronous avatar load whose address is built from the uid and avatar name. Two
 * static helpers stand apart from the list: one scales a bitmap and crops its centre square, and
 * the other downloads and decodes an image over HTTP on the calling thread.
 */
package com.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltafen.R;
import com.meltafen.myApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;

public class UserVisitPullAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
    private LinkedList<HashMap<String, Object>> linkedList;
    
    public UserVisitPullAdapter(LinkedList<HashMap<String, Object>> linkedList,Context context)
    {
    	this.mInflater = LayoutInflater.from(context);
        // The reference is stored, not copied, so changes the caller makes appear after the
        // adapter is notified.
        this.linkedList = linkedList;
    }
	
	@Override
	public int getCount(){
		return linkedList.size();
	}
	@Override
	public long getItemId(int index)
	{
		// A row's id is simply its index in the list.
		return index;
	}
	@Override
	public Object getItem(int index)
	{
		return linkedList.get(index);
	}
	@Override
	public View getView(int index, View view, ViewGroup viewGroup)
	{
		ViewHolder holder;
		// Inflation and findViewById run only for new rows; recycled rows get their cached holder
		// back from the tag.
		if (view == null) {	
			holder = new ViewHolder();	
			// Inflated with a null parent, so the layout parameters on the row's root element are
			// not applied.
			view = mInflater.inflate(R.layout.user_visit_item, null);			
			holder.nearbylist_item_name = (TextView)view.findViewById(R.id.nearbylist_item_name);
			holder.nearbylist_item_location = (TextView)view.findViewById(R.id.nearbylist_item_location);
			holder.nearbylist_item_intro = (TextView)view.findViewById(R.id.nearbylist_item_intro);
			holder.nearbylist_item_gender = (TextView)view.findViewById(R.id.nearbylist_item_gender);
			holder.nearbylist_item_age = (TextView)view.findViewById(R.id.nearbylist_item_age);
			holder.roundImage_network = (ImageView)view.findViewById(R.id.roundImage_network);
			view.setTag(holder);			
		}else{
			holder = (ViewHolder) view.getTag();	
		}
		
		if(linkedList.size() > 0)
		{	
			// Every key read here must be present: a missing key returns null and toString throws.
			holder.nearbylist_item_name.setText(linkedList.get(index).get("nearbylist_item_name").toString());
			holder.nearbylist_item_intro.setText(linkedList.get(index).get("nearbylist_item_intro").toString());
			String sTime = linkedList.get(index).get("nearbylist_item_time").toString();
			// The visit time is shown in the view named for location.
			holder.nearbylist_item_location.setText(sTime);
			holder.nearbylist_item_gender.setText(linkedList.get(index).get("nearbylist_item_gender").toString());
			String sAge = linkedList.get(index).get("nearbylist_item_age").toString();
			if(sAge.isEmpty() == false) {
				holder.nearbylist_item_age.setText(linkedList.get(index).get("nearbylist_item_age").toString());
			} else {
				holder.nearbylist_item_age.setText("");
			}
			
			String uid = linkedList.get(index).get("nearbylist_item_uid").toString();
			// Adds a four-character folder in front of the uid, so "12345678" becomes
			// "1234/12345678". A uid shorter than four characters throws.
			uid = uid.substring(0, 4) + "/" + uid;
			String avatar = myApp.server + "/static/photo/" + uid + "/" + linkedList.get(index).get("nearbylist_item_avater").toString() + "_300.jpg";
			// ImageLoader fetches and sets the image in the background using the application's
			// shared display options.
			ImageLoader.getInstance().displayImage(avatar, holder.roundImage_network, myApp.getInstance().options);
		}
		return view;
	}	
	
	private static class ViewHolder{
		TextView nearbylist_item_name;
		TextView nearbylist_item_location;
		TextView nearbylist_item_intro;
		TextView nearbylist_item_gender;
		TextView nearbylist_item_age;
		ImageView roundImage_network;
		LinearLayout nearbylist_item_genderage;
	}
	/**
	 * Returns null for a null bitmap or a non-positive edge. When either side is already at or
	 * below edgeLength, the input bitmap itself is returned unscaled.
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {  
        if (null == bitmap || edgeLength <= 0) {  
            return null;  
        }  
        Bitmap result = bitmap;  
        int widthOrg = bitmap.getWidth();  
       int heightOrg = bitmap.getHeight();  
        if (widthOrg > edgeLength && heightOrg > edgeLength) {  
            // 压缩到一个最小长度是edgeLength的bitmap  
            int longerEdge = (int) (edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));  
            int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;  
            int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;  
           Bitmap scaledBitmap;  
           try{  
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);  
           }catch(Exception e){  
                return null;  
           }  
          // 从图中截取正中间的正方形部分。  
           int xTopLeft = (scaledWidth - edgeLength) / 2;  
            int yTopLeft = (scaledHeight - edgeLength) / 2;  
           try{  
               result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);  
                // Frees the scaled intermediate once the crop has been taken from it; the caller's
                // original bitmap is not recycled.
                scaledBitmap.recycle();  
            }catch(Exception e){  
              return null;  
            }  
       }  
       return result;  
    }
	/**
	 * Blocks while connecting and reading, so it must run off the main thread, where Android
	 * rejects network calls. Any exception, or data that does not decode, yields null.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			// The 6000 ms limit applies only to connecting; no read timeout is set.
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}
}
