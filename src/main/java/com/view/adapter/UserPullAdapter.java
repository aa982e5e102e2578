package com.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltafen.R;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The user rows of UserPullTask: as the visit rows, with the user's distance in place of the time.
 */
public class UserPullAdapter extends UserVisitPullAdapter {

    private final LinkedList<HashMap<String, Object>> items;

    public UserPullAdapter(LinkedList<HashMap<String, Object>> items, Context context) {
        super(items, context);
        this.items = items;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        View row = super.getView(index, view, viewGroup);
        ((TextView) row.findViewById(R.id.nearbylist_item_location))
                .setText(items.get(index).get("nearbylist_item_location").toString());
        return row;
    }
}
