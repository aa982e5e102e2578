/*
 * Supplies list rows from a list of string-keyed maps and offers two static bitmap helpers that
 * never touch the adapter's state. getView inflates moments_item only when no recycled row is
 * given, caches its three text views in a ViewHolder kept as the view's tag, and fills them from
 * the map at the row's position. centerSquareScaleBitmap scales an image so its shorter side
 * equals the requested edge and crops the centred square. getHttpBitmap downloads and decodes an
 * image over HTTP and returns null on any failure.
 */
package com.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltafen.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;

public class MomentsPullAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The constructor keeps the caller's list itself, so rows change as that list changes once the
     * owner calls notifyDataSetChanged.
     */
    private LinkedList<HashMap<String, Object>> linkedList;
    public MomentsPullAdapter(LinkedList<HashMap<String, Object>> linkedList, Context context) {
        mInflater = LayoutInflater.from(context);
        this.linkedList = linkedList;
    }

    @Override
    public int getCount() {
        return linkedList.size();
    }

    @Override
    public Object getItem(int position) {
        return linkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once; a recycled row reuses the holder from its tag and skips
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.moments_item, null);
            viewHolder.moments_source = (TextView) convertView.findViewById(R.id.moments_source);
            viewHolder.moments_ptime = (TextView) convertView.findViewById(R.id.moments_ptime);
            viewHolder.moments_digest = (TextView) convertView.findViewById(R.id.moments_digest);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // The keys moments_source, moments_ptime and moments_digest must each map to a non-null
        // value, since toString is called on it.
        if (linkedList.size() > 0) {
        	viewHolder.moments_source.setText(linkedList.get(position).get("moments_source").toString());
        	viewHolder.moments_ptime.setText(linkedList.get(position).get("moments_ptime").toString());
        	viewHolder.moments_digest.setText(linkedList.get(position).get("moments_digest").toString());
		}
        return convertView;
    }

    private static class ViewHolder {
    	TextView moments_source;
    	TextView moments_ptime;
    	TextView moments_digest;
    }
	
/**
 * Returns null for a null bitmap or a non-positive edge, and the input bitmap unchanged when
 * either side is already at most edgeLength.
 */
public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength)  
{  
    if(null == bitmap || edgeLength <= 0)  
    {  
        return  null;  
    }  
   
    Bitmap result = bitmap;  
    int widthOrg = bitmap.getWidth();  
    int heightOrg = bitmap.getHeight();  
   
    if(widthOrg > edgeLength && heightOrg > edgeLength)  
    {  
        //压缩到一个最小长度是edgeLength的bitmap  
        int longerEdge = (int)(edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg));  
        int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;  
        int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;  
        Bitmap scaledBitmap;  
   
            try{  
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);  
            }  
            catch(Exception e){  
                return null;  
            }  
   
        //从图中截取正中间的正方形部分。  
        int xTopLeft = (scaledWidth - edgeLength) / 2;  
        int yTopLeft = (scaledHeight - edgeLength) / 2;  
   
            try{  
                result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);  
                // Only the intermediate scaled bitmap is recycled; the caller's bitmap stays
                // usable.
                scaledBitmap.recycle();  
            }  
            catch(Exception e){  
                return null;  
            }  
    }  
   
    return result;  
}  

/**
 * Blocks while connecting and reading, so it must run off the main thread, where Android rejects
 * network access. A malformed URL leaves myFileUrl null, which fails in the next try block, so
 * that case also returns null.
 */
public static Bitmap getHttpBitmap(String url) {
    URL myFileUrl = null;
    Bitmap bitmap = null;
    try {
      myFileUrl = new URL(url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    HttpURLConnection conn = null;
    InputStream is = null;
    try {
      conn = (HttpURLConnection) myFileUrl
          .openConnection();
      // Only the connect step is limited to 6000 ms; no read timeout is set.
      conn.setConnectTimeout(6000);
      conn.setDoInput(true);
      conn.setUseCaches(false);
      is = conn.getInputStream();
      bitmap = BitmapFactory.decodeStream(is);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (Exception ignored) {
        }
      }
      if (conn != null) {
        conn.disconnect();
      }
    }
    return bitmap;
  }

}
