/*
 * Wraps the nearby_user_item layout as a typed object: inflate builds the view tree, bind finds
 * the two text children by id, and the result keeps them as final fields beside the root. The
 * lookups happen once, in bind, so later code reads the fields without searching the tree again.
 */
package com.meltafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltafen.R;

public final class NearbyUserItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView myprofileText1;

    @NonNull
    public final TextView myprofileText2;

    private NearbyUserItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView myprofileText1,
            @NonNull TextView myprofileText2) {
        this.rootView = rootView;
        this.myprofileText1 = myprofileText1;
        this.myprofileText2 = myprofileText2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NearbyUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NearbyUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root the parent's layout params,
        // and attaching is done separately below. So attachToParent true with a null parent
        // reaches addView on null.
        View root = inflater.inflate(R.layout.nearby_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NearbyUserItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.myprofile_text1;
            // The search runs over rootView's descendants, and the result is cast to TextView at
            // this assignment. A view of another type under this id throws ClassCastException
            // rather than being reported as missing.
            TextView myprofileText1 = ViewBindings.findChildViewById(rootView, id);
            if (myprofileText1 == null) {
                break missingId;
            }

            id = R.id.myprofile_text2;
            TextView myprofileText2 = ViewBindings.findChildViewById(rootView, id);
            if (myprofileText2 == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout; any other
            // root type throws ClassCastException here.
            return new NearbyUserItemBinding((RelativeLayout) rootView, myprofileText1,
                    myprofileText2);
        }
        // id still holds the first lookup that failed. If both children are absent, the message
        // names only myprofile_text1, ending in id/myprofile_text1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
