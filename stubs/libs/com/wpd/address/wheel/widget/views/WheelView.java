// Stand-in for the com.wpd wheel widget (not served): a plain View that layouts can name.
package com.wpd.address.wheel.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
