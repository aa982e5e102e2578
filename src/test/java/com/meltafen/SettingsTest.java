/*
 * Exercises the settings screens reached from the mine tab, each test with a freshly signed-up
 * user signed in through the app's own client. Results are checked where they end up: in values
 * the app stores through CookieUtils, in the backend's records such as feedback texts, in toasts
 * and dialogs, and in the intents the app starts. Tests that change shared backend state, such as
 * the latest version or the server URL, put it back.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.await;
import static com.meltafen.TestBackend.awaitStarted;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.service.SyncHttp;
import com.util.CookieUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private String tag;

    @Before
    public void signIn() throws Exception {
        TestBackend.use();
        AppStartTest.allowLocation();
        tag = "t" + System.nanoTime();
        String me = newEmail();
        account(me, "secret1", "Me" + tag);
        TestBackend.signIn(me, "secret1");
    }

    /** The settings screen, reached from the mine tab. */
    private SettingActivity settings() throws Exception {
        RootMain main = Robolectric.buildActivity(RootMain.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        // Idling lets the mine tab's content appear before its settings entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_setting).performClick();
        return launchNext(SettingActivity.class);
    }

    private static void tapRow(SettingActivity settings, int list, int row) {
        ListView rows = settings.findViewById(list);
        // A null view is passed; position and id are both the row index.
        rows.performItemClick(null, row, row);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void notificationSwitchIsStoredByTheServerAndShownAgain() throws Exception {
        tapRow(settings(), R.id.settingNotificationList, 0);
        MySettingNotificationActivity notifications = launchNext(MySettingNotificationActivity.class);
        SwitchCompat sound = ((ListView) notifications.findViewById(R.id.settingList)).getAdapter()
                .getView(0, null, notifications.findViewById(R.id.settingList)).findViewById(R.id.switchView);
        // The sound switch starts on for a new account.
        assertTrue(sound.isChecked());
        sound.setChecked(false);
        // Unchecking is sent to the server; the wait ends when the app's stored value turns to
        // "0", and a new activity must then show the switch off.
        await(() -> "0".equals(CookieUtils.getCookie("notification_alert_sound")));
        MySettingNotificationActivity again = Robolectric.buildActivity(MySettingNotificationActivity.class).setup().get();
        SwitchCompat shown = ((ListView) again.findViewById(R.id.settingList)).getAdapter()
                .getView(0, null, again.findViewById(R.id.settingList)).findViewById(R.id.switchView);
        assertFalse(shown.isChecked());
    }

    @Test
    public void genderFilterLeavesTheOtherGenderOutOfTheLists() throws Exception {
        account(newEmail(), "secret1", "Woman" + tag);
        String man = newEmail();
        // Passing no name skips sign-up step 2; the name and a gender different from account()'s
        // default are then set through /user/update as that user.
        TestBackend.account(man, "secret1", null);
        TestBackend.postJsonAs(man, "/user/update", "{\"user_name\":\"Man" + tag + "\",\"gender\":\"男\"}");
        // A third, fresh user does the choosing, so neither compared user is the one signed in.
        TestBackend.signIn(newEmailSignedUp(), "secret1");
        tapRow(settings(), R.id.settingShowList, 0);
        MySettingShowGenderActivity genders = launchNext(MySettingShowGenderActivity.class);
        ListView rows = genders.findViewById(R.id.settingList);
        // Choosing row 1 stores 2 under gender_filter, as asserted below.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        await(() -> {
            // The list is fetched with the app's SyncHttp, as the app would fetch it, so it
            // reflects the filter the server now holds.
            String list = SyncHttp.httpsPostJson(myApp.server + "/user/list", "{\"action\":\"recommend\",\"start\":0}");
            return list.contains("Woman" + tag) && !list.contains("Man" + tag);
        });
        assertEquals(2, CookieUtils.getCookieInt("gender_filter"));
    }

    private String newEmailSignedUp() throws Exception {
        String email = newEmail();
        account(email, "secret1", "Chooser" + tag);
        return email;
    }

    @Test
    public void feedbackReachesTheServerAndAFailedSendKeepsTheScreen() throws Exception {
        tapRow(settings(), R.id.settingList, 1);
        FeedBackActivity feedback = launchNext(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("more filters please " + tag);
        String server = myApp.server;
        // Port 1 on the loopback address is expected to refuse connections, so the first submit
        // fails.
        myApp.server = "http://127.0.0.1:1";
        ShadowToast.reset();
        feedback.findViewById(R.id.feedback_submit).performClick();
        // ShadowToast.reset above makes this wait for the failure toast, not an older one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        myApp.server = server;
        assertEquals(text(R.string.register_error_string), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        feedback.findViewById(R.id.feedback_submit).performClick();
        // The retry sends the same text, so the backend must record it and the screen then closes.
        await(() -> TestBackend.server().feedbackTexts().contains("more filters please " + tag));
        await(feedback::isFinishing);
    }

    @Test
    public void updateCheckOffersANewerVersionLaterIsRememberedUpdateOpensTheStore() throws Exception {
        SettingActivity settings = settings();
        tapRow(settings, R.id.settingList, 0);
        // With the backend's default latest version, a check only shows the already-latest toast.
        await(() -> text(R.string.settings_checknew_alreadynew_string).equals(ShadowToast.getTextOfLatestToast()));

        // The backend now reports version code 2; the finally block restores 1 so other tests on
        // the shared server see no update.
        TestBackend.server().setLatestVersion(2, "2.0");
        try {
            tapRow(settings, R.id.settingList, 0);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            // Declining stores the offered code 2 under noUpdateVerCode.
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, CookieUtils.getCookieInt("noUpdateVerCode"));

            // Clearing recorded dialogs makes the next wait see only a new one; a manual check
            // still offers the declined version.
            ShadowAlertDialog.reset();
            tapRow(settings, R.id.settingList, 0);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = awaitStarted();
            // Accepting opens the market page for the app's package.
            assertEquals("market://details?id=com.meltafen", store.getDataString());
        } finally {
            TestBackend.server().setLatestVersion(1, "1.0");
        }
    }

    @Test
    public void logOutForgetsTheSessionAndShowsTheSignInButtons() throws Exception {
        tapRow(settings(), R.id.settingLogoutList, 0);
        // Confirming log out must return to AppStart with the stored auth token cleared and the
        // email sign-in button shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppStart start = launchNext(AppStart.class);
        assertNull(CookieUtils.getUserAuthToken());
        assertEquals(View.VISIBLE, start.findViewById(R.id.email_login_btn).getVisibility());
    }

    @Test
    public void privacyAndTermsPagesComeFromTheServer() throws Exception {
        // Each page's WebView URL is fetched directly to prove the backend serves an HTML page
        // there.
        for (Class<? extends PrivacyActivity> page : java.util.List.of(PrivacyActivity.class, PrivacyTermsActivity.class)) {
            PrivacyActivity activity = Robolectric.buildActivity(page).setup().get();
            String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
            try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, served.code());
                assertTrue(served.body().string().contains("<html"));
            }
        }
    }
}
