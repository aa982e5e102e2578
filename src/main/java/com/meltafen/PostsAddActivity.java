/*
 * Composes a new post from text plus gallery pictures or one video and uploads it to /posts/add.
 * Picked media are first copied into uniquely named cache files; pictures accumulate in `pictures`
 * with a thumbnail each, while `video` holds only the latest video. Sending snapshots that state,
 * uploads on a worker thread, and handles the reply on the main looper. On errcode 0 it broadcasts
 * roster.postsRefreshAction and closes.
 */
package com.meltafen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.meltafen.databinding.PostsAddBinding;
import com.service.SyncHttp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes a new moment: text, pictures from the gallery or one video, sent to /posts/add. The feed
 * and my posts page reload through roster.postsRefreshAction.
 */
public class PostsAddActivity extends AppCompatActivity {

    /**
     * These two values serve as both permission request codes and picker request codes, so a
     * granted permission can call choose with the same code again.
     */
    private static final int PICK_PICTURE = 1;
    private static final int PICK_VIDEO = 2;
    /**
     * Thumbnail edge in dp, scaled to pixels by screen density in showPicture.
     */
    private static final int THUMBNAIL_DP = 96;

    private PostsAddBinding binding;
    private final List<File> pictures = new ArrayList<>();
    /**
     * Null until a video is picked; a later pick replaces it.
     */
    private File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PostsAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApp.setUpToolbar(this, binding.idToolbar, R.string.posts_add_new_string);

        binding.choosePicBtn.setOnClickListener(v -> choose(PICK_PICTURE));
        binding.chooseVideoBtn.setOnClickListener(v -> choose(PICK_VIDEO));
        binding.done.setOnClickListener(v -> send());
    }

    private void choose(int what) {
        // From Android 13, images and videos each need their own media permission; older versions
        // use one storage-read permission for both.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? (what == PICK_PICTURE ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_MEDIA_VIDEO)
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The request code is the media type, so onRequestPermissionsResult can retry this
            // same choice.
            requestPermissions(new String[]{permission}, what);
            return;
        }
        Uri media = what == PICK_PICTURE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        startActivityForResult(new Intent(Intent.ACTION_PICK, media), what);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Calls choose again, which re-checks the permission and then opens the picker.
            choose(requestCode);
        } else {
            ToastUtils.show(getString(requestCode == PICK_PICTURE ? R.string.add_posts_storage_permission_string
                    : R.string.add_posts_video_storage_no_permission_message));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results add nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // System.nanoTime keeps names unique so several pictures can coexist; any request code
        // other than PICK_PICTURE is treated as a video.
        File file = myApp.copyToFile(this, data.getData(),
                new File(getCacheDir(), "posts" + System.nanoTime() + (requestCode == PICK_PICTURE ? ".jpg" : ".mp4")),
                R.string.posts_wrong_string);
        // A failed copy adds nothing to the post.
        if (file == null) {
            return;
        }
        if (requestCode == PICK_PICTURE) {
            pictures.add(file);
            showPicture(file);
        } else {
            // Only the last picked video is kept and shown in the video view.
            video = file;
            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.videoView.setVideoURI(Uri.fromFile(file));
        }
    }

    /** Adds the picture to the row of chosen pictures. */
    private void showPicture(File file) {
        // For example, density 3 gives 96 * 3 = 288 px.
        int size = (int) (THUMBNAIL_DP * getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Must run after the file was added to `pictures`, so size - 1 is this picture's index;
        // with 288 px the third picture sits at 2 * (288 + 24) = 624 px from the left.
        params.leftMargin = (pictures.size() - 1) * (size + size / 12);
        binding.imageLayout.addView(thumbnail, params);
        binding.imageLayout.setVisibility(View.VISIBLE);
    }

    private void send() {
        // Disabled until the reply arrives, so a second tap cannot send the post twice.
        binding.done.setEnabled(false);
        ToastUtils.show(getString(R.string.posts_add_loading_String));
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("text", binding.textEditText.getText().toString()));
        // A copy, so pictures added during the upload do not touch the list being sent.
        List<File> pictureFiles = new ArrayList<>(pictures);
        File videoFile = video;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SyncHttp http = new SyncHttp();
            String url = myApp.server + "/posts/add";
            // With a video only the video is sent as "video" and any pictures are left out;
            // otherwise the pictures go as "files", possibly none, for a text-only post.
            String result = videoFile == null ? http.httpsUploadFiles(url, params, "files", pictureFiles)
                    : http.httpsUploadFiles(url, params, "video", Collections.singletonList(videoFile));
            main.post(() -> sent(result));
        }).start();
    }

    private void sent(String result) {
        binding.done.setEnabled(true);
        try {
            // An empty result or one with a nonzero errcode falls through to the failure toast
            // below.
            if (!TextUtils.isEmpty(result) && new JSONObject(result).getInt("errcode") == 0) {
                ToastUtils.show(getString(R.string.posts_success_string));
                // The feed and my posts page listen for this action and reload.
                sendBroadcast(new Intent("roster.postsRefreshAction"));
                finish();
                return;
            }
        } catch (Exception e) {
            // not a reply of the posting path: a failure like any other
        }
        ToastUtils.show(getString(R.string.posts_wrong_string));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without sending.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
