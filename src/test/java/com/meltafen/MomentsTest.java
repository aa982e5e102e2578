/*
 * Robolectric tests of the moments feed and its screens: feed paging, the follow page, post detail
 * with comments and likes, delete and report menus, following an author, posting with a picture,
 * comment threads, profile posts, notices and ad rows. Before each test two fresh accounts are
 * made, an author and me, with the tag in their names. A test seeds posts, comments and likes
 * through TestBackend, signs in through the app, drives the UI and checks row texts or the
 * server's JSON. RecyclerViews are found depth-first and laid out very tall, so every row is bound
 * before its R.id.text views are read.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.await;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static com.meltafen.TestBackend.postMoment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    private String tag;
    private String me;
    /**
     * Email of the second account, whose posts the signed-in user sees, comments on, likes,
     * reports or follows.
     */
    private String author;

    @Before
    public void twoUsers() throws Exception {
        AppStartTest.allowLocation();
        tag = "t" + System.nanoTime();
        author = newEmail();
        account(author, "secret1", "Author" + tag);
        me = newEmail();
        account(me, "secret1", "Me" + tag);
    }

    /**
     * Called after the seeding requests, so the app's session is mine when the screens load.
     */
    private void signInMe() throws Exception {
        TestBackend.signIn(me, "secret1");
    }

    /** The screens that show pictures ask for the permission to read them first. */
    private static void allowPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** RootMain on the moments tab. */
    private static RootMain feed() {
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        main.findViewById(R.id.lifeCircleLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Exact width 1080 and the given height. A tall height binds more rows, while 1920 brings the
     * list back to a phone-sized viewport.
     */
    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The lists under the view, in order (the feed's recommend and follow pages). */
    private static List<RecyclerView> lists(View root) {
        List<RecyclerView> found = new ArrayList<>();
        if (root instanceof RecyclerView) {
            found.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** The row views of a list with every row laid out. */
    private static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // At a height of 100000 px the RecyclerView binds every loaded row as a child. At a phone
        // height only the visible rows would be children, and posts off screen would be missed.
        layOut(list, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            // Rows without an R.id.text view are skipped, both here and in texts.
            TextView shown = row.findViewById(R.id.text);
            if (shown != null && shown.getText().toString().equals(text)) {
                return row;
            }
        }
        // Null when no row shows the text; tests wait for it to become non-null, or null after a
        // delete.
        return null;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Rows with no text view are not counted. For example, an ad row makes rows() one
            // longer than texts().
            TextView shown = row.findViewById(R.id.text);
            if (shown != null) {
                texts.add(shown.getText().toString());
            }
        }
        return texts;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void feedShowsRecommendNewestFirstPagesOnScrollAndFollowPageShowsWhoIFollow() throws Exception {
        List<String> posted = new ArrayList<>();
        // Each post is inserted at the front, so posted ends newest first: "moment 22" at index 0
        // down to "moment 1" at index 21. The lonely user's post then goes in front of them all.
        for (int i = 1; i <= 22; i++) {
            posted.add(0, "moment " + i + " " + tag);
            postMoment(author, posted.get(0));
        }
        String lonely = newEmail();
        account(lonely, "secret1", "Lonely" + tag);
        posted.add(0, "not followed " + tag);
        postMoment(lonely, posted.get(0));
        TestBackend.follow(me, TestBackend.idOf(author));
        signInMe();
        // As on a phone, both pages' loads are made before either starts.
        List<Runnable> loads = new ArrayList<>();
        // While the executor is overridden, AsyncTask work is collected into loads instead of
        // running. The executor is reset once the feed is built, and then every collected load
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        RootMain main = feed();
        ShadowPausedAsyncTask.reset();
        loads.forEach(Runnable::run);
        RecyclerView recommend = lists(main.getWindow().getDecorView()).get(0);
        await(() -> texts(recommend).size() >= 20);
        // The first page must hold the newest 20 in order: "not followed", then moments 22 down to
        // 4.
        assertEquals(posted.subList(0, 20), texts(recommend).subList(0, 20));

        // The list is shrunk to a phone height first, so scrolling far past the end reaches the
        // bottom, which should load the next page with the last three posts.
        layOut(recommend, 1920);
        recommend.scrollBy(0, 100000);
        await(() -> texts(recommend).containsAll(posted));

        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(1);
        RecyclerView follow = lists(main.getWindow().getDecorView()).get(1);
        await(() -> texts(follow).contains(posted.get(1)));
        assertFalse(texts(follow).contains(posted.get(0)));
    }

    @Test
    public void theMomentsTabShowsItsPostsAgainOnASecondVisit() throws Exception {
        postMoment(author, "again " + tag);
        signInMe();
        RootMain main = feed();
        await(() -> row(lists(main.getWindow().getDecorView()).get(0), "again " + tag) != null);
        main.findViewById(R.id.nearby_layout).performClick();
        main.findViewById(R.id.lifeCircleLayout).performClick();
        // The lists are searched under the content view after the tab switch. The empty check
        // keeps get(0) from failing while the page is being rebuilt.
        await(() -> !lists(main.findViewById(R.id.content)).isEmpty()
                && row(lists(main.findViewById(R.id.content)).get(0), "again " + tag) != null);
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesANewComment() throws Exception {
        String post = postMoment(author, "read me " + tag);
        TestBackend.postJsonAs(author, "/posts", "{\"action\":\"comments_add\",\"posts_id\":\"" + post + "\",\"text\":\"first " + tag + "\"}");
        signInMe();
        RecyclerView recommend = lists(feed().getWindow().getDecorView()).get(0);
        await(() -> row(recommend, "read me " + tag) != null);
        row(recommend, "read me " + tag).findViewById(R.id.item).performClick();
        PostsDetailActivity detail = launchNext(PostsDetailActivity.class);
        RecyclerView comments = detail.findViewById(R.id.detailListView);
        await(() -> texts(comments).contains("first " + tag));

        EditText input = detail.findViewById(R.id.commentEditView);
        // Whitespace alone must leave the send button disabled.
        input.setText("   ");
        assertFalse(detail.findViewById(R.id.commentSendBtn).isEnabled());
        input.setText("second " + tag);
        detail.findViewById(R.id.commentSendBtn).performClick();
        await(() -> texts(comments).contains("second " + tag));
        // The new comment must come right after the seeded one among the rows that show text.
        assertEquals("second " + tag, texts(comments).get(1));
    }

    @Test
    public void likeInTheFeedShowsInTheDetailAndUnlikeInTheDetailShowsInTheFeedAndACommentTakesALike() throws Exception {
        String post = postMoment(author, "like me " + tag);
        TestBackend.postJsonAs(author, "/posts", "{\"action\":\"comments_add\",\"posts_id\":\"" + post + "\",\"text\":\"like this comment " + tag + "\"}");
        signInMe();
        RecyclerView recommend = lists(feed().getWindow().getDecorView()).get(0);
        await(() -> row(recommend, "like me " + tag) != null);
        row(recommend, "like me " + tag).findViewById(R.id.likeLayout).performClick();
        await(() -> "1".equals(((TextView) row(recommend, "like me " + tag).findViewById(R.id.likeNumView)).getText().toString()));

        row(recommend, "like me " + tag).findViewById(R.id.item).performClick();
        PostsDetailActivity detail = launchNext(PostsDetailActivity.class);
        // The feed's like state is passed to the detail screen in the "liking" extra.
        assertTrue(detail.getIntent().getBooleanExtra("liking", false));
        detail.findViewById(R.id.bottomToolBar).findViewById(R.id.likeBtn).performClick();
        // After the unlike in the detail, the feed row shows the like_string label instead of a
        // count, and the server reports zero likes.
        await(() -> text(R.string.like_string).equals(((TextView) row(recommend, "like me " + tag).findViewById(R.id.likeNumView)).getText().toString()));
        assertEquals("0", detailOf(post).getString("likes"));

        RecyclerView comments = detail.findViewById(R.id.detailListView);
        await(() -> row(comments, "like this comment " + tag) != null);
        row(comments, "like this comment " + tag).findViewById(R.id.likeBtn).performClick();
        await(() -> commentLikes(post).equals("1"));
    }

    /**
     * Queries as the author and returns the post's "detail" object.
     */
    private JSONObject detailOf(String post) throws Exception {
        return new JSONObject(TestBackend.postJsonAs(author, "/posts", "{\"action\":\"detail\",\"posts_id\":\"" + post + "\"}"))
                .getJSONObject("detail");
    }

    /**
     * Reads the first comment's likes_num. Any failure becomes an AssertionError, so the method
     * declares no checked exception and can be used inside the await condition.
     */
    private String commentLikes(String post) {
        try {
            return new JSONObject(TestBackend.postJsonAs(author, "/posts",
                    "{\"action\":\"comments_list\",\"posts_id\":\"" + post + "\",\"start\":0}"))
                    .getJSONArray("commentslist").getJSONObject(0).getString("likes_num");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myPostIsDeletedAfterConfirmAndAnothersIsReported() throws Exception {
        String theirs = postMoment(author, "report me " + tag);
        postMoment(me, "delete me " + tag);
        signInMe();
        RootMain main = feed();
        RecyclerView recommend = lists(main.getWindow().getDecorView()).get(0);
        await(() -> row(recommend, "delete me " + tag) != null && row(recommend, "report me " + tag) != null);

        row(recommend, "delete me " + tag).findViewById(R.id.menuBtn).performClick();
        // Runs the delete menu item as if it had been chosen. Idling then shows the confirm
        // dialog, whose positive button does the delete.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.deleteBtn, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(recommend, "delete me " + tag) == null);

        row(recommend, "report me " + tag).findViewById(R.id.menuBtn).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.reportBtn, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first reason in the report dialog's list before confirming, then checks the
        // server's record of reports against that post.
        report.getListView().performItemClick(null, 0, 0);
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TestBackend.server().reportsAgainstPost(theirs).contains("1"));
    }

    @Test
    public void theAuthorIsFollowedFromThePostWhosePicturesShowOnceAfterwards() throws Exception {
        // Two one-byte pictures are attached, so the detail header should hold exactly two picture
        // views.
        postMoment(author, "follow me " + tag, new byte[]{1}, new byte[]{2});
        signInMe();
        RecyclerView recommend = lists(feed().getWindow().getDecorView()).get(0);
        await(() -> row(recommend, "follow me " + tag) != null);
        row(recommend, "follow me " + tag).findViewById(R.id.item).performClick();
        Activity detail = launchNext(PostsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.detailListView);
        String follow = text(R.string.follow_string);
        // Row 0 is the post header with the follow button. Its label must read follow_string
        // before the tap and following_string after it.
        await(() -> !rows(list).isEmpty()
                && follow.equals(((TextView) rows(list).get(0).findViewById(R.id.followBtn)).getText().toString()));
        ViewGroup pictures = rows(list).get(0).findViewById(R.id.imageLayout);
        assertEquals(2, pictures.getChildCount());
        rows(list).get(0).findViewById(R.id.followBtn).performClick();
        String following = text(R.string.following_string);
        await(() -> following.equals(((TextView) rows(list).get(0).findViewById(R.id.followBtn)).getText().toString()));
        // Still two pictures after the header redraws for the new follow state, not four.
        assertEquals(2, ((ViewGroup) rows(list).get(0).findViewById(R.id.imageLayout)).getChildCount());
        assertTrue(TestBackend.postJsonAs(me, "/user/detail", "{\"user_id\":\"" + TestBackend.idOf(author) + "\"}")
                .contains("\"following\":true"));
    }

    @Test
    public void aMomentWithTextAndAPictureShowsInMyFeedAndOnMyPostsPage() throws Exception {
        allowPictures();
        signInMe();
        // My posts page is opened before anything is posted, and its empty state is checked first.
        // The same activity must later list the new moment without being reopened.
        PostsOfUserActivity mine = Robolectric.buildActivity(PostsOfUserActivity.class,
                new android.content.Intent().putExtra("currentUserId", com.util.CookieUtils.getUserId())).setup().get();
        await(() -> mine.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        RootMain main = feed();
        RecyclerView recommend = lists(main.getWindow().getDecorView()).get(0);
        // Waits until the feed list has an adapter, so the new post has a list to appear in.
        await(() -> recommend.getAdapter() != null);
        main.findViewById(R.id.add).performClick();
        PostsAddActivity add = launchNext(PostsAddActivity.class);
        add.findViewById(R.id.choosePicBtn).performClick();
        java.io.File picture = java.io.File.createTempFile("moment", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // awaitStarted returns the picker intent that choosePicBtn started; it is answered with
        // the 200x100 JPEG.
        shadowOf(add).receiveResult(TestBackend.awaitStarted(), Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        ((EditText) add.findViewById(R.id.textEditText)).setText("my moment " + tag);
        add.findViewById(R.id.done).performClick();
        await(() -> row(recommend, "my moment " + tag) != null);
        assertTrue(add.isFinishing());
        // The new feed row must have at least one picture view in its image layout.
        assertTrue(((ViewGroup) row(recommend, "my moment " + tag).findViewById(R.id.imageLayout)).getChildCount() > 0);

        RecyclerView myPosts = lists(mine.getWindow().getDecorView()).get(0);
        await(() -> texts(myPosts).contains("my moment " + tag));
        assertTrue(myPosts.isShown());
    }

    @Test
    public void aCommentTakesRepliesToItAndToAReplyAReplyLikeAndMyReplyIsDeleted() throws Exception {
        String post = postMoment(author, "discuss " + tag);
        TestBackend.postJsonAs(author, "/posts", "{\"action\":\"comments_add\",\"posts_id\":\"" + post + "\",\"text\":\"topic " + tag + "\"}");
        signInMe();
        // Opened directly with the "postsId" extra, without going through the feed.
        PostsDetailActivity detail = Robolectric.buildActivity(PostsDetailActivity.class,
                new android.content.Intent().putExtra("postsId", post)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.detailListView);
        await(() -> row(comments, "topic " + tag) != null);
        // The reply action on a comment opens that comment's thread screen.
        row(comments, "topic " + tag).findViewById(R.id.replyTextView).performClick();
        PostsCommentDetailActivity thread = launchNext(PostsCommentDetailActivity.class);
        RecyclerView replies = thread.findViewById(R.id.detailListView);
        // Any row means the thread has loaded before anything is typed.
        await(() -> !rows(replies).isEmpty());

        ((EditText) thread.findViewById(R.id.commentEditView)).setText("first answer " + tag);
        thread.findViewById(R.id.commentSendBtn).performClick();
        await(() -> row(replies, "first answer " + tag) != null);
        row(replies, "first answer " + tag).findViewById(R.id.replyTextView).performClick();
        // Idles so that the reply target set by the tap is in place before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) thread.findViewById(R.id.commentEditView)).setText("answer to the answer " + tag);
        thread.findViewById(R.id.commentSendBtn).performClick();
        await(() -> row(replies, "answer to the answer " + tag) != null);
        // The nested reply's replyTo view must name the reply it answers.
        assertTrue(((TextView) row(replies, "answer to the answer " + tag).findViewById(R.id.replyTo)).getText()
                .toString().contains("first answer " + tag));

        row(replies, "first answer " + tag).findViewById(R.id.likeBtn).performClick();
        await(() -> "1".equals(((TextView) row(replies, "first answer " + tag).findViewById(R.id.likesTextView)).getText().toString()));

        // Deleting my own reply needs the confirm dialog's positive button.
        row(replies, "first answer " + tag).findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> row(replies, "first answer " + tag) == null);
    }

    @Test
    public void aProfileOpensThatUsersPostsOnly() throws Exception {
        postMoment(author, "by the author " + tag);
        postMoment(me, "by me " + tag);
        allowPictures();
        signInMe();
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, new android.content.Intent()
                .putExtra("pid", TestBackend.idOf(author)).putExtra("pname", "Author" + tag)).setup().get();
        signInMe();
        profile.findViewById(R.id.postsTextView).performClick();
        PostsOfUserActivity posts = launchNext(PostsOfUserActivity.class);
        RecyclerView list = lists(posts.getWindow().getDecorView()).get(0);
        await(() -> texts(list).contains("by the author " + tag));
        // Only the profile owner's posts may appear, not mine.
        assertFalse(texts(list).contains("by me " + tag));
    }

    @Test
    public void noticesListWhoLikedAndCommentedOnMyPostAndOpenIt() throws Exception {
        allowPictures();
        TestBackend.signIn(author, "secret1");
        PostsMessageActivity none = Robolectric.buildActivity(PostsMessageActivity.class).setup().get();
        // With no notices, the refresh layout becomes invisible and the empty layout is shown.
        await(() -> none.findViewById(R.id.swipeRefreshLayout).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.noDataLayout).getVisibility());

        String post = postMoment(author, "notice me " + tag);
        // As me, like the author's post and comment on it, so the author gets two notices.
        TestBackend.postJsonAs(me, "/posts", "{\"action\":\"like\",\"posts_id\":\"" + post + "\"}");
        TestBackend.postJsonAs(me, "/posts", "{\"action\":\"comments_add\",\"posts_id\":\"" + post + "\",\"text\":\"nice " + tag + "\"}");
        allowPictures();
        String authorId = TestBackend.signIn(author, "secret1");
        // The stored notice count of 2, one like and one comment, is what makes the count view on
        // the author's posts page visible.
        com.util.CookieUtils.addCookieInt("postsMessageNum", 2);
        PostsOfUserActivity mine = Robolectric.buildActivity(PostsOfUserActivity.class,
                new android.content.Intent().putExtra("currentUserId", authorId)).setup().get();
        TextView notice = mine.findViewById(R.id.postsMessageNumView);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        PostsMessageActivity messages = launchNext(PostsMessageActivity.class);
        RecyclerView list = lists(messages.getWindow().getDecorView()).get(0);
        // At least two rows are needed, one for the like and one for the comment.
        await(() -> texts(list).contains("nice " + tag) && rows(list).size() >= 2);
        row(list, "nice " + tag).findViewById(R.id.item).performClick();
        android.content.Intent opened = TestBackend.awaitStarted();
        assertEquals(PostsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the comment notice must open the detail screen for that post.
        assertEquals(post, opened.getStringExtra("postsId"));
    }

    @Test
    public void freeUsersGetAnAdRowAfterEveryFifthPostAndVipUsersNone() throws Exception {
        for (int i = 1; i <= 5; i++) {
            postMoment(author, "post " + i + " " + tag);
        }
        signInMe();
        RecyclerView free = lists(feed().getWindow().getDecorView()).get(0);
        await(() -> texts(free).size() >= 5);
        // texts counts only text rows. With five posts, row index 5 is the sixth row, which must
        // be the ad after the fifth post.
        assertTrue(rows(free).get(5).findViewById(R.id.ad_view_container) != null);

        // The subscription is registered with TestBilling; the finally block resets it so later
        // tests start without it.
        com.anjlab.android.iab.v3.TestBilling.ownSubscription("free_per");
        try {
            Robolectric.buildActivity(RootMain.class).setup();
            new com.meltafen.BPManager().init(RuntimeEnvironment.getApplication());
            // A RootMain is set up and BPManager is initialised, then the test waits until myApp
            // reports VIP.
            await(myApp::isVIP);
            RecyclerView vip = lists(feed().getWindow().getDecorView()).get(0);
            await(() -> texts(vip).size() >= 5);
            // For a VIP user none of the first six rows may hold an ad container.
            for (View row : rows(vip).subList(0, 6)) {
                assertTrue(row.findViewById(R.id.ad_view_container) == null);
            }
        } finally {
            com.anjlab.android.iab.v3.TestBilling.reset();
        }
    }
}
