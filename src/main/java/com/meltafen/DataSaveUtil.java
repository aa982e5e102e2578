/*
 * Stores a list of string-keyed maps as a Gson JSON string in CookieUtils under a caller-chosen
 * key, and reads it back.
 */
package com.meltafen;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.CookieUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

public class DataSaveUtil {
    // 保存数据
    public void saveLinkedList(String key,LinkedList<HashMap<String,Object>> linkedList) {
        Gson gson = new Gson();
        String json = gson.toJson(linkedList);
        CookieUtils.addCookie(key,json);
    }

    /**
     * If no value is stored, an empty list is returned rather than null.
     */
    public LinkedList<HashMap<String,Object>> loadLinkedList(String key) {
        LinkedList<HashMap<String,Object>> linkedList = new LinkedList<>();
        String json = CookieUtils.getCookie(key);
        if (json!=null){
            Gson gson = new Gson();
            // A TypeToken keeps the generic element types, which erasure would otherwise drop;
            // numbers in the Object values come back as Double.
            Type type = new TypeToken<LinkedList<HashMap<String,Object>>>() {}.getType();
            linkedList = gson.fromJson(json,type);
        }
        return linkedList;
    }
}
