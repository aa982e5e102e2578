/*
 * Shows another user's profile as four read-only label/value rows: nickname, gender, birth year
 * and signature. onCreate reads these from the intent extras and turns the literal "None" into an
 * empty string. It then builds one map per row and binds the rows to a ListView through a
 * SimpleAdapter. The action bar's up arrow closes the activity.
 */
package com.meltafen;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HisProfileActivity extends Activity {

    private ListView myprofile_list;
    private String cUserName;
    private String cUserId;
    private String cUserGender;
    private String cUserYear;
    private String cUserIntro;
    private String result;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
        // The gender, year and intro extras must be present, because equals is called on each of
        // them below.
        Bundle extras=getIntent().getExtras();
        cUserName=extras.getString("cUserName");
        cUserId=extras.getString("cUserId");
        cUserGender=extras.getString("cUserGender");
        cUserYear=extras.getString("cUserYear");
        cUserIntro=extras.getString("cUserIntro");

        // Each field equal to "None" is shown as a blank value rather than that word.
        if(cUserGender.equals("None")){
            cUserGender="";
        }
        if(cUserYear.equals("None")){
            cUserYear="";
        }
        if(cUserIntro.equals("None")){
            cUserIntro="";
        }

        ActionBar aBar = getActionBar();
        aBar.setDisplayHomeAsUpEnabled(true);
        aBar.setDisplayShowHomeEnabled(false);
        aBar.setTitle("资料");
        myprofile_list=(ListView)findViewById(R.id.myprofilelist);
        // Every row is its own map, with the label under myprofile_text1 and the value under
        // myprofile_text2; the order of the add calls is the order on screen.
        List<Map<String, String>> listdata = new ArrayList<Map<String, String>>();
        HashMap<String, String> map = null;
        map = new HashMap<String, String>();
        map.put("myprofile_text1", "昵称");
        map.put("myprofile_text2", cUserName);
        listdata.add(map);

        map = new HashMap<String, String>();
        map.put("myprofile_text1", "性别");
        map.put("myprofile_text2", cUserGender);
        listdata.add(map);

        map = new HashMap<String, String>();
        map.put("myprofile_text1", "出生年份");
        map.put("myprofile_text2", cUserYear);
        listdata.add(map);

        map = new HashMap<String, String>();
        map.put("myprofile_text1", "个性签名");
        map.put("myprofile_text2", cUserIntro);
        listdata.add(map);

        // The key array and the id array match by position, so myprofile_text1 fills
        // R.id.myprofile_text1 and myprofile_text2 fills R.id.myprofile_text2 in each
        // myprofile_item row.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, listdata, R.layout.myprofile_item, new String[]{"myprofile_text1", "myprofile_text2"}, new int[]{R.id.myprofile_text1, R.id.myprofile_text2});
        myprofile_list.setAdapter(simpleAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.article_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow enabled by setDisplayHomeAsUpEnabled arrives here as android.R.id.home
            // and ends the activity.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onResume() {
        super.onResume();
    }
    public void onPause() {
        super.onPause();
    }

}
