/*
 * Drives the people lists end to end against the shared test backend. Each test creates neighbours
 * around its own latitude, signs in, fakes a GPS fix there, launches RootMain and waits on its
 * RecyclerView until the server's answers are bound. Rows are read by forcing a tall layout so
 * every loaded row exists as a child view. Clicking into a row reaches UserActivity, whose follow,
 * block, remark and report actions are checked both on screen and in the backend's records. The
 * backend is started once and shared, so names carry a per-test tag and each test's place is kept
 * apart.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.await;
import static com.meltafen.TestBackend.awaitStarted;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /** Each test lives at its own place, far from the users of the other tests. */
    private static int place;
    /**
     * The test's latitude in degrees as text, set in useBackend and reused for every neighbour and
     * for the simulated fix.
     */
    private String latitude;
    /**
     * A suffix from System.nanoTime added to every name a test creates, so assertions on the
     * shared backend's lists match only this test's users.
     */
    private String tag;

    @Before
    public void useBackend() throws Exception {
        // Starts the backend only on first use, so accounts from earlier tests can still be there;
        // the distinct latitude and tag keep them out of this test's assertions.
        TestBackend.use();
        AppStartTest.allowLocation();
        // For example, the first call gives -60 + 10 * 1 = -50 and the next -40, so one test's
        // users lie about 1100 km from another's.
        latitude = String.valueOf(-60 + 10 * (++place));
        tag = "t" + System.nanoTime();
    }

    /** Makes `count` users north of my place, the nearest first, then signs me in; my phone's fix puts me there. */
    private List<String> neighboursAndMe(int count) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            names.add("N" + i + tag);
            // Neighbour i is registered at latitude + i * 0.01 and longitude 20, so N1 is nearest;
            // with latitude -50, N1 sits at -49.99.
            account(newEmail(), "secret1", names.get(i - 1), String.valueOf(Double.parseDouble(latitude) + i * 0.01), "20");
        }
        String me = newEmail();
        // My own account gets account()'s default 0,0 coordinates; only the GPS fix simulated
        // below places me beside the neighbours.
        account(me, "secret1", "Me" + tag);
        TestBackend.signIn(me, "secret1");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(latitude));
        fix.setLongitude(20);
        // The fix goes through Robolectric's LocationManager shadow, so the app's location
        // requests can be answered with (latitude, 20).
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        return names;
    }

    private static RecyclerView list(RootMain main) {
        return main.findViewById(R.id.loadMoreRecyclerView);
    }

    /** The names in the list's rows, in order: read with every row laid out, then back to a screen's height. */
    private static List<String> shownNames(RecyclerView list) {
        // Runs pending main-thread work first, so adapter updates posted by network callbacks are
        // bound before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView only creates child views for rows inside its height, so a 100000-pixel
        // layout makes every loaded row a child; children without a name view are skipped.
        layOut(list, 100000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nearbylist_item_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        // Returns the list to a phone-like height for the scrolling and clicking that follow.
        layOut(list, 1920);
        return names;
    }

    private static void layOut(RecyclerView list, int height) {
        // Width is fixed at 1080 pixels and both sizes are EXACTLY, so the result does not depend
        // on the activity's window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private View row(RecyclerView list, String name) {
        // Called for its relayout, not its result; the row must be among the children left at the
        // 1920-pixel height, or the AssertionError below is thrown.
        shownNames(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.nearbylist_item_name);
            if (shown != null && shown.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void nearbyUsersComeNearestFirstWithTheirDistanceAndPageOnScroll() throws Exception {
        // 22 neighbours, more than the 20 the first screen is expected to hold, so the last two
        // only arrive after scrolling.
        List<String> names = neighboursAndMe(22);
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        RecyclerView list = list(main);
        await(() -> shownNames(list).size() >= 20);
        assertEquals(names.subList(0, 20), shownNames(list).subList(0, 20));
        TextView distance = row(list, names.get(0)).findViewById(R.id.nearbylist_item_location);
        // N1 is 0.01 degrees of latitude north of the fix; at about 111.2 km per degree that is
        // 1.11 km.
        assertEquals("1.11km", distance.getText().toString());

        // Scrolling far past the end makes the list ask for its next page; subList(0, 22) then
        // checks that it was appended after the first, still nearest first.
        list.scrollBy(0, 100000);
        await(() -> shownNames(list).containsAll(names));
        assertEquals(names, shownNames(list).subList(0, 22));
    }

    @Test
    public void newestTabShowsTheNewestUsersFirst() throws Exception {
        // N2 is created after N1, so newest first reverses the nearest-first order.
        neighboursAndMe(2);
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        main.findViewById(R.id.newest_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(main);
        await(() -> shownNames(list).size() >= 2);
        assertEquals(List.of("N2" + tag, "N1" + tag), shownNames(list).subList(0, 2));
    }

    @Test
    public void aRowOpensTheProfileWhosePhotoOpensFullScreen() throws Exception {
        List<String> names = neighboursAndMe(1);
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        RecyclerView list = list(main);
        await(() -> shownNames(list).contains(names.get(0)));
        row(list, names.get(0)).findViewById(R.id.user_item).performClick();
        // launchNext waits for the intent the click started and builds that activity, since
        // Robolectric does not start activities by itself.
        UserActivity profile = launchNext(UserActivity.class);
        assertEquals(names.get(0), ((TextView) profile.findViewById(R.id.username)).getText().toString());
        // userProfile is filled only when the profile request returns, so this waits on that round
        // trip.
        await(() -> ((TextView) profile.findViewById(R.id.userProfile)).getText().length() > 0);

        profile.findViewById(R.id.imageView1).performClick();
        Intent photo = awaitStarted();
        assertEquals(ImageShower.class.getName(), photo.getComponent().getClassName());
        // Building ImageShower with the same intent checks that it starts from it without
        // throwing.
        assertTrue(photo.getStringExtra("url").endsWith("/1.jpg"));
        Robolectric.buildActivity(ImageShower.class, photo).setup();
    }

    @Test
    public void followFromTheRowShowsOnTheProfileAndUnfollowFromTheProfileShowsInTheRow() throws Exception {
        List<String> names = neighboursAndMe(1);
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        RecyclerView list = list(main);
        await(() -> shownNames(list).contains(names.get(0)));
        String following = RuntimeEnvironment.getApplication().getString(R.string.following_string);
        String follow = RuntimeEnvironment.getApplication().getString(R.string.follow_string);
        TextView rowButton = row(list, names.get(0)).findViewById(R.id.follow_btn);
        rowButton.performClick();
        // Row views are rebound after the follow request, so the button is looked up again on each
        // poll rather than reusing rowButton.
        await(() -> following.equals(((TextView) row(list, names.get(0)).findViewById(R.id.follow_btn)).getText().toString()));

        row(list, names.get(0)).findViewById(R.id.user_item).performClick();
        UserActivity profile = launchNext(UserActivity.class);
        TextView profileButton = profile.findViewById(R.id.follow_btn);
        await(() -> following.equals(profileButton.getText().toString()));
        profileButton.performClick();
        // The test calls the latest popup menu's listener with a fake cancel_follow item instead
        // of tapping an entry.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(new RoboMenuItem(R.id.cancel_follow));
        await(() -> follow.equals(profileButton.getText().toString()));
        // The list behind the profile must show the unfollow too, so the row state is refreshed
        // after the profile changes it.
        await(() -> follow.equals(((TextView) row(list, names.get(0)).findViewById(R.id.follow_btn)).getText().toString()));
    }

    @Test
    public void blockAfterConfirmHidesTheUserFromMyListsThenUnblockRemarkAndReport() throws Exception {
        List<String> names = neighboursAndMe(1);
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        await(() -> shownNames(list(main)).contains(names.get(0)));
        row(list(main), names.get(0)).findViewById(R.id.user_item).performClick();
        Intent opened = awaitStarted();
        String userId = opened.getStringExtra("pid");
        // Building UserActivity from the captured intent, not via launchNext, keeps the intent,
        // whose pid extra is the id the backend's reports are keyed by.
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, opened).setup().get();
        await(() -> ((TextView) profile.findViewById(R.id.userProfile)).getText().length() > 0);

        shadowOf(profile).clickMenuItem(R.id.blacklistBtn);
        // The first confirmation is declined and the second accepted, so only the positive button
        // may block; the toast and menu title then show it took effect.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(profile).clickMenuItem(R.id.blacklistBtn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String blocked = RuntimeEnvironment.getApplication().getString(R.string.blacklist_success_string);
        await(() -> blocked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blacklist_remove_string), blockItemTitle(profile));
        // A fresh RootMain loads its list again; the wait ends when the list has more than one
        // item or the no-data layout shows, and the blocked neighbour must be absent either way.
        RootMain again = Robolectric.buildActivity(RootMain.class).setup().get();
        await(() -> list(again).getAdapter().getItemCount() > 1
                || again.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertFalse(shownNames(list(again)).contains(names.get(0)));

        // While blocked, the same menu item unblocks with no dialog confirmed.
        shadowOf(profile).clickMenuItem(R.id.blacklistBtn);
        String unblocked = RuntimeEnvironment.getApplication().getString(R.string.blacklist_remove_success_string);
        await(() -> unblocked.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blacklist_string), blockItemTitle(profile));

        shadowOf(profile).clickMenuItem(R.id.remarksBtn);
        UserRemarksActivity remarks = launchNext(UserRemarksActivity.class);
        ((EditText) remarks.findViewById(R.id.textEditText)).setText("met at the lake");
        remarks.findViewById(R.id.done).performClick();
        await(() -> ((TextView) profile.findViewById(R.id.remarksView)).getText().toString().contains("met at the lake"));

        shadowOf(profile).clickMenuItem(R.id.reportBtn);
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 picks the third reason, which the backend records as "3"; position 0 later
        // gives "1".
        report.getListView().performItemClick(null, 2, 2);
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TestBackend.reportsAgainst(userId).contains("3"));

        shadowOf(profile).clickMenuItem(R.id.reportBtn);
        // Confirming with no reason chosen must send nothing: the final assertion allows exactly
        // "3" then "1".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(profile).clickMenuItem(R.id.reportBtn);
        report = ShadowAlertDialog.getLatestAlertDialog();
        report.getListView().performItemClick(null, 0, 0);
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> TestBackend.reportsAgainst(userId).contains("1"));
        assertEquals(List.of("3", "1"), TestBackend.reportsAgainst(userId));
    }

    /** The title the profile's menu shows for blocking. */
    private static String blockItemTitle(UserActivity profile) {
        // Idling lets the toolbar menu be rebuilt after a block or unblock before its title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.appcompat.widget.Toolbar) profile.findViewById(R.id.id_toolbar)).getMenu()
                .findItem(R.id.blacklistBtn).getTitle().toString();
    }
}
