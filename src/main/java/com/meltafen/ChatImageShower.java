package com.meltafen;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.util.BitmapUtils;

import java.io.File;

/**
 * Full-screen viewer for a chat or post image: extra "imagePath" is a local file when "imageType"
 * is 1, else an image URL. Tapping the image closes it.
 */
public class ChatImageShower extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshower);
        DragImageView image = findViewById(R.id.image);
        image.setmActivity(this);
        image.setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("imagePath");
        if (getIntent().getIntExtra("imageType", 2) == 1) {
            image.setImageURI(Uri.fromFile(new File(path)));
        } else {
            DisplayMetrics screen = getResources().getDisplayMetrics();
            new BitmapUtils().disPlay(image, path, screen.widthPixels, screen.heightPixels);
        }
    }
}
