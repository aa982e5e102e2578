package com.utils;

import android.content.Context;
import android.widget.ImageView;

import com.util.BitmapUtils;

/**
 * Loads an image URL into a view, through the app's cached image loader.
 */
public class GlideUtils {

    public static void display(Context context, String url, ImageView imageView) {
        new BitmapUtils().disPlay(imageView, url);
    }
}
