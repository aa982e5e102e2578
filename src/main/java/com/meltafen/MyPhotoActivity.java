/*
 * Lets the user replace one of three profile photos, where photo 1 is the avatar. Tapping a
 * thumbnail sets `selected`; gallery or camera then fills `chosen`, previewed in that slot; "up"
 * sends `chosen` under the current `selected` number. PICK and CAPTURE are request codes for both
 * the permission request and the started activity, so a granted permission re-runs the same
 * action. Upload runs on a worker thread and posts its outcome to the main looper.
 */
package com.meltafen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.meltafen.databinding.MyphotoBinding;
import com.service.SyncHttp;
import com.util.BitmapUtils;
import com.util.CookieUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My three photos (1 is the avatar): tap one, choose a new picture from the gallery or take one,
 * and upload it in its place.
 */
public class MyPhotoActivity extends AppCompatActivity {

    /**
     * Shared by requestPermissions and startActivityForResult, so onRequestPermissionsResult and
     * onActivityResult tell the two flows apart by the same value.
     */
    private static final int PICK = 3;
    private static final int CAPTURE = 4;

    private MyphotoBinding binding;
    private ImageView[] photos;
    /**
     * Ranges 1 to 3 and indexes `photos` as selected - 1.
     */
    private int selected = 1;
    /**
     * The picture waiting to be uploaded; null until a pick or capture succeeds, and cleared only
     * after a successful upload.
     */
    private File chosen;
    /**
     * Set before the camera starts so onActivityResult knows where the camera wrote.
     */
    private File captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyphotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myApp.setUpToolbar(this, binding.idToolbar, R.string.myphoto_string);

        photos = new ImageView[]{binding.imageView1, binding.imageView2, binding.imageView3};
        String userId = CookieUtils.getUserId();
        for (int i = 0; i < photos.length; i++) {
            int number = i + 1;
            // The path uses the first four characters of the user id, so the id must have at least
            // four or substring throws; for example, user "12345678" and photo 2 give server +
            // "/static/photo/1234/12345678/2_300.jpg".
            new BitmapUtils().disPlay(photos[i], myApp.server + "/static/photo/" + userId.substring(0, 4)
                    + "/" + userId + "/" + number + "_300.jpg");
            // `number` is a fresh local on each pass, so each listener keeps its own photo number.
            photos[i].setOnClickListener(v -> select(number));
        }
        // Starts with the avatar highlighted and the tip showing 1.
        select(1);
        binding.selete.setOnClickListener(v -> {
            // From Android 13 the gallery needs the media-images permission instead of general
            // storage reading.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                pick();
            } else {
                requestPermissions(new String[]{permission}, PICK);
            }
        });
        binding.take.setOnClickListener(v -> {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                capture();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAPTURE);
            }
        });
        binding.up.setOnClickListener(v -> upload());
    }

    /** Photo 1 to 3 is the one a new picture replaces. */
    private void select(int number) {
        selected = number;
        for (int i = 0; i < photos.length; i++) {
            // The selected photo is fully opaque and the others half-transparent.
            photos[i].setAlpha(i + 1 == number ? 1f : 0.5f);
        }
        binding.text1.setText(getString(R.string.photos_tips_string) + " " + number);
    }

    private void pick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
    }

    private void capture() {
        // A new timestamped file in the app's external files directory for each capture, so
        // earlier shots are not overwritten.
        captured = new File(getExternalFilesDir(null), "photo" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full image into this FileProvider URI; the write grant below
        // lets it do so.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                "com.meltafen.fileProvider", captured));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for one permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PICK) {
                pick();
            } else if (requestCode == CAPTURE) {
                capture();
            }
        } else {
            ToastUtils.show(getString(R.string.permission_no_storage_string));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here and leaves any earlier `chosen` in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK && data != null && data.getData() != null) {
            // Each pick overwrites the same cache file, upload.jpg.
            chosen = myApp.copyToFile(this, data.getData(), new File(getCacheDir(), "upload.jpg"), R.string.something_wrong_string);
        }
        if (requestCode == CAPTURE && captured != null) {
            chosen = captured;
        }
        if (chosen != null) {
            // The preview goes to the slot selected at the time the result arrives.
            photos[selected - 1].setImageBitmap(BitmapFactory.decodeFile(chosen.getPath()));
        }
    }

    /** Uploads the chosen picture as the selected photo. */
    private void upload() {
        if (chosen == null) {
            ToastUtils.show(getString(R.string.photos_tips_string));
            return;
        }
        // The file and number are copied before the thread starts, so taps during the upload do
        // not change what is sent.
        File file = chosen;
        int number = selected;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("user_id", CookieUtils.getUserId()));
            params.add(new BasicNameValuePair("imageid", String.valueOf(number)));
            String result = new SyncHttp().httpsUploadFileByIO(myApp.server + "/app/uploadphoto", file, params);
            main.post(() -> {
                // The server answers "1" on success; any other text, including no answer, counts
                // as a failure.
                if ("1".equals(result)) {
                    chosen = null;
                    ToastUtils.show(getString(R.string.upload_done_string));
                    // Tells listeners that this user's info changed so they can reload it.
                    sendBroadcast(new Intent("roster.userInfoUpdateDownAction").putExtra("userId", CookieUtils.getUserId()));
                } else {
                    ToastUtils.show(getString(R.string.something_wrong_string));
                }
            });
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
