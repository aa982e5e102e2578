/*
 * Starts the backend on the port given in myApp.server, then creates AppStart, makes it visible
 * and reports what it shows: every visible non-empty text on standard output, and its whole window
 * drawn into a bitmap and written as a PNG to target/start.png. NATIVE graphics mode makes drawing
 * produce real pixels, and the qualifiers fix the screen at 360 by 640 dp.
 */
package com.meltafen;

import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The host's part of starting the app (README: the start command): starts the backend stand-in on
 * the port of the app's server setting, launches the launcher activity AppStart, prints the texts
 * it shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = myApp.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Uri.parse(myApp.server).getPort());
        System.out.println("== backend stand-in at " + backend.url());
        // visible() attaches and lays out the window, so the decor view has the size used for the
        // bitmap below.
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
