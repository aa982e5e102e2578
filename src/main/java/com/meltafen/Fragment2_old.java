/*
 * Shows a fixed grid of topic labels and opens TopicNewsActivity with the label that was tapped.
 */
package com.meltafen;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment2_old extends Fragment{

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		
		View view = inflater.inflate(R.layout.topic_name, container, false); 

		
		GridView mGridView = (GridView) view.findViewById(R.id.topicnameGridView);
		// A ColorDrawable with color 0 is fully transparent, so pressed cells show no selector
		// highlight.
		mGridView.setSelector(new ColorDrawable(0));
		final String [] tKeyStr = new String [] { "情人", "男人", "女人", "兄弟", "闺蜜", "男朋友", "女朋友" , "姐姐", "老公" , "领导" , "同性恋"};
		// Each label is wrapped in a one-key map, because SimpleAdapter binds the value under
		// "TopicitemName" to the view R.id.TopicitemName in each cell.
		ArrayList<HashMap<String, Object>> item = new ArrayList<HashMap<String, Object>>();   
		for (int i = 0; i < tKeyStr.length; i++) {  
			HashMap<String, Object> map = new HashMap<String, Object>();  
			map.put("TopicitemName", tKeyStr[i]);  
			item.add(map);
		}  
		
		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), item,   
                R.layout.topic_name_item, new String[] { "TopicitemName" },  
                new int[] { R.id.TopicitemName }) {};
              
        mGridView.setAdapter(simpleAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
				Intent intent = new Intent();
				intent.setClass(getActivity(),TopicNewsActivity.class);
				// Grid positions match tKeyStr indexes one to one, since the items were built from
				// the array in the same order.
				intent.putExtra("TopicName",tKeyStr[position]);
				startActivity(intent);
			}
		});
        
        return view;
        
    } 

}
