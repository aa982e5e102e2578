package com.meltafen;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for the image viewers.
 */
public class BitmapUtil {

    /** The bitmap scaled, keeping its proportions, to fit inside width x height. */
    public static Bitmap getBitmap(Bitmap src, int width, int height) {
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
    }
}
