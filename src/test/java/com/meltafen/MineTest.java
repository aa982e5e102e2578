/*
 * Robolectric tests of the rows on RootMain's "mine" tab: profile, posts, photo, visitors, follow
 * lists and block list. Before each test a fresh account is made and signed in through
 * TestBackend. Each test then taps one row, or seeds data through TestBackend first, and checks
 * the screen that opened, toasts, local cookies or what the server now holds. The nanoTime tag is
 * added to every display name, so lookups by name match only users made in the current test. The
 * list helpers idle the main looper and lay the window out before reading rows, because list rows
 * exist only after a layout pass.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.await;
import static com.meltafen.TestBackend.awaitStarted;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static com.meltafen.TestBackend.texts;
import static com.meltafen.TestBackend.postJsonAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.util.CookieUtils;
import com.view.PullToRefreshListViewT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Email of the signed-in account; myId is the id that TestBackend.signIn returned for it,
     * which is compared with intent extras and used to build the photo URL.
     */
    private String me;
    private String myId;
    private String tag;

    @Before
    public void signIn() throws Exception {
        // Runs before any account is created, so every TestBackend call below comes after it.
        TestBackend.use();
        AppStartTest.allowLocation();
        // Example: a tag such as "t123456" turns "Viewer" into "Viewer" + tag, which no other
        // test's user shares.
        tag = "t" + System.nanoTime();
        me = newEmail();
        account(me, "secret1", "Me" + tag);
        myId = TestBackend.signIn(me, "secret1");
    }

    /** Opens the mine tab and taps one of its rows. */
    private void tapMineRow(int row) {
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        // Runs the work that the tab switch queued, so the row view is in place and wired up
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
    }

    private String user(String name) throws Exception {
        String email = newEmail();
        account(email, "secret1", name + tag);
        return email;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Measures and lays out the whole window at an exact 1080x1920. Without this pass the lists
     * create no row views, and texts would return nothing.
     */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static List<String> names(Activity activity) {
        // Idles first so that list updates from loads already finished are applied before the
        // layout pass that creates their rows.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity);
        return texts(activity.getWindow().getDecorView(), R.id.nearbylist_item_name);
    }

    @Test
    public void myProfileOpensAndMyEditIsSavedUnlessTheNameIsTaken() throws Exception {
        // A second account holds the name that the edit below tries to take.
        String other = "Other" + tag;
        account(newEmail(), "secret1", other);
        tapMineRow(R.id.mine_info);
        UserActivity profile = launchNext(UserActivity.class);
        // UserActivity gets the user id in the "pid" extra, so a match with myId means the tap
        // opened the user's own profile.
        assertEquals(myId, profile.getIntent().getStringExtra("pid"));
        profile.findViewById(R.id.edit_info_btn).performClick();
        UserEditActivity edit = launchNext(UserEditActivity.class);

        ((EditText) edit.findViewById(R.id.mytopic_username)).setText(other);
        edit.findViewById(R.id.titleNext).performClick();
        await(() -> text(R.string.something_wrong_string).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) edit.findViewById(R.id.mytopic_username)).setText("Renamed" + tag);
        edit.findViewById(R.id.titleNext).performClick();
        await(() -> text(R.string.user_update_success_string).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save the new name must also be in the locally stored cookie, not just
        // on the server.
        assertEquals("Renamed" + tag, CookieUtils.getUserName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void myMomentsRowOpensMyPosts() {
        tapMineRow(R.id.lifeCircleView);
        Intent posts = awaitStartedSafely();
        assertEquals(PostsOfUserActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(myId, posts.getStringExtra("currentUserId"));
    }

    /**
     * Turns InterruptedException into an AssertionError, so tests that declare no checked
     * exceptions can call awaitStarted.
     */
    private static Intent awaitStartedSafely() {
        try {
            return awaitStarted();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myPhotoIsReplacedFromTheGallery() throws Exception {
        // The photo screen needs the image-read permission before it will start the gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tapMineRow(R.id.mine_photo);
        MyPhotoActivity photos = launchNext(MyPhotoActivity.class);
        photos.findViewById(R.id.imageView2).performClick();
        photos.findViewById(R.id.selete).performClick();
        // The gallery intent that the select button started; receiveResult below answers it.
        Intent pick = awaitStarted();
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 640x480 JPEG so the screen receives a file that can be decoded and
            // uploaded.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's Uri, as if the gallery had returned that picture.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        photos.findViewById(R.id.up).performClick();
        await(() -> text(R.string.upload_done_string).equals(ShadowToast.getTextOfLatestToast()));
        // The path uses the first four characters of the id, then the full id. For example, id
        // "abcd1234" gives /static/photo/abcd/abcd1234/2.jpg. A 200 response shows that the upload
        // reached the server.
        String url = myApp.server + "/static/photo/" + myId.substring(0, 4) + "/" + myId + "/2.jpg";
        try (Response photo = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, photo.code());
        }
    }

    @Test
    public void visitorsListsWhoViewedMe() throws Exception {
        String viewer = user("Viewer");
        // The test expects the viewer's /user/detail request for my id to record a visit, so the
        // viewer's name shows up in my visitors list.
        postJsonAs(viewer, "/user/detail", "{\"user_id\":\"" + myId + "\"}");
        tapMineRow(R.id.mine_visit);
        UserVisitActivity visits = launchNext(UserVisitActivity.class);
        await(() -> names(visits).contains("Viewer" + tag));
    }

    @Test
    public void followingAndFollowersThenUnfollowByLongPress() throws Exception {
        String followed = user("Followed");
        String follower = user("Follower");
        TestBackend.follow(me, TestBackend.idOf(followed));
        TestBackend.follow(follower, myId);
        TestBackend.signIn(me, "secret1");
        tapMineRow(R.id.mine_collect);
        UserFavoritedActivity favorites = launchNext(UserFavoritedActivity.class);
        // names reads every name view under the window, so both the following list and the
        // followers list are searched here.
        await(() -> names(favorites).containsAll(List.of("Followed" + tag, "Follower" + tag)));

        // The first PullToRefreshListViewT in view-tree order is taken as the following list.
        ListView following = lists(favorites.getWindow().getDecorView()).get(0).getRefreshableView();
        // ListView positions count header views. For example, with one header and "Followed" at
        // index 0 among the names, the position passed is 1.
        int row = texts(following, R.id.nearbylist_item_name).indexOf("Followed" + tag) + following.getHeaderViewsCount();
        // The listener is called directly with a null view; the position is passed as both the
        // position and the id.
        following.getOnItemLongClickListener().onItemLongClick(following, null, row, row);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the long-press menu is chosen; the test expects it to remove the
        // follow.
        shadowOf(menu).clickOnItem(0);
        await(() -> !names(favorites).contains("Followed" + tag));
    }

    /**
     * Depth-first search, so the lists come back in the order of the views' children.
     */
    private static List<PullToRefreshListViewT> lists(View root) {
        List<PullToRefreshListViewT> found = new ArrayList<>();
        if (root instanceof PullToRefreshListViewT) {
            found.add((PullToRefreshListViewT) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void blockListUnblocksAndShowsWhenEmpty() throws Exception {
        String blocked = user("Blocked");
        postJsonAs(me, "/user/blacklist", "{\"action\":\"add\",\"user_id\":\"" + TestBackend.idOf(blocked) + "\"}");
        TestBackend.signIn(me, "secret1");
        tapMineRow(R.id.blacklistBtn);
        UserBlacklistActivity list = launchNext(UserBlacklistActivity.class);
        RecyclerView rows = list.findViewById(R.id.loadMoreRecyclerView);
        await(() -> texts(laidOut(list), R.id.name).contains("Blocked" + tag));
        // The blocked user is the only entry for this fresh account, so the first child row holds
        // its remove button.
        View removeButton = rows.getChildAt(0).findViewById(R.id.removeBlacklistBtn);
        assertTrue(((TextView) removeButton).getCurrentTextColor() != android.graphics.Color.WHITE);
        removeButton.performClick();
        await(() -> !texts(laidOut(list), R.id.name).contains("Blocked" + tag));

        // A new block-list screen, opened after the removal, must show the empty layout because
        // the list is now empty.
        UserBlacklistActivity again = Robolectric.buildActivity(UserBlacklistActivity.class).setup().get();
        await(() -> again.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Idles and lays out before returning the root, so a RecyclerView has bound its rows before
     * texts reads them.
     */
    private static View laidOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(activity);
        return activity.getWindow().getDecorView();
    }
}
