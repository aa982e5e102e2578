package com.meltafen;

import android.app.Dialog;
import android.content.Context;

/**
 * A spinner shown while a large image downloads.
 */
public class ImageLoadingDialog extends Dialog {

    public ImageLoadingDialog(Context context) {
        super(context, R.style.ImageloadingDialogStyle);
        setContentView(R.layout.dialog_imageloading);
    }
}
