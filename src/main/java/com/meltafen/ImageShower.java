/*
 * Full-screen image viewer: it hides the navigation bar, shows a loading dialog and loads the
 * image named by the "url" extra into a DragImageView through BitmapUtils.disPlay. The window size
 * is read in onCreate. Once the first layout gives a status bar height, the view is told the
 * usable screen area. Tapping the image closes the activity.
 */
package com.meltafen;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.util.BitmapUtils;
import com.util.SystemUtils;

public class ImageShower extends AppCompatActivity {
    private ImageView image;
    private DragImageView dragImageView;
    private String url;
    private Bitmap bitmap;

    private int window_height;
    private int window_width;
    private int state_height; // 状态栏的高度
    private String nearbylist_item_name;
    private Handler imagehandler;
    private ViewTreeObserver viewTreeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemUtils.hideNav(this);

        setContentView(R.layout.imageshower);

        WindowManager windowManager = getWindowManager();
        // Window width and height are read once here and used twice: as the view's screen bounds
        // and as the target size passed to disPlay.
        window_width = windowManager.getDefaultDisplay().getWidth();
        window_height = windowManager.getDefaultDisplay().getHeight();

        // Touches outside the dialog don't close it; the dialog is handed to disPlay together with
        // the view.
        ImageLoadingDialog alertDialog = new ImageLoadingDialog(ImageShower.this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        dragImageView = (DragImageView) findViewById(R.id.image);
        dragImageView.setmActivity(this);

        viewTreeObserver = dragImageView.getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The listener fires on every layout pass, and this guard runs the body
                        // only until a non-zero status bar height is found. For example, with a
                        // height of 1920 and a frame top of 72, the view gets a screen height of
                        // 1848.
                        if (state_height == 0) {
                            // 获取状况栏高度
                            Rect frame = new Rect();
                            getWindow().getDecorView()
                                    .getWindowVisibleDisplayFrame(frame);
                            state_height = frame.top;
                            dragImageView.setScreen_H(window_height
                                    - state_height);
                            dragImageView.setScreen_W(window_width);
                        }

                    }
                });

        dragImageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                finish();
            }});
        // With no extras, no image load starts and the dialog stays open.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            url=extras.getString("url");
            nearbylist_item_name=extras.getString("pUSERNAME");

            BitmapUtils bitmapUtils = new BitmapUtils();
            bitmapUtils.disPlay(dragImageView, url, window_width, window_height, alertDialog);

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home item ends the activity, just as a tap on the image does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
