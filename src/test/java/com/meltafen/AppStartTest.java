/*
 * Checks where the start screen sends the user under Robolectric. With no saved user or an
 * unfinished sign-up it shows the email, Google and policy buttons. A signed-up free user is held
 * about five seconds by the ad gate, a VIP goes straight on, and missing location permission or
 * disabled providers route through EnableLocation, EnableSettingLocation or EnableDeviceGPS before
 * RootMain. Static helpers seed the saved user in CookieUtils, set location permission and
 * providers, and read the next started activity; AccountTest reuses allowLocation. freeAgain
 * clears owned subscriptions after each test so VIP state does not carry into the next.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.anjlab.android.iab.v3.TestBilling;
import com.util.CookieUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Seeds the cookies AppStart reads as a saved login: a token and user id always, plus a Base64
     * name and gender only when sign-up is complete; without those two, the next test shows that
     * AppStart treats sign-up as unfinished.
     */
    static void saveUser(boolean signUpCompleted) {
        CookieUtils.addCookie("_qqq_auth_token", "token");
        CookieUtils.addCookie("_qqq_user_id", "10001");
        if (signUpCompleted) {
            CookieUtils.addCookie("_qqq_user", base64("Ann"));
            CookieUtils.addCookie("_qqq_user_gender", base64("F"));
        }
    }

    /**
     * NO_WRAP keeps the encoded value on one line with no trailing newline; three bytes such as
     * "Ann" encode to exactly four characters.
     */
    static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Idles the main looper first so activities started by posted work are recorded, then takes
     * the next started intent; returns null when nothing was started, and each call uses up one
     * intent.
     */
    static String nextStartedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Sets the fine-location permission and the enabled state of both the GPS and network
     * providers separately, so each gate can be reached on its own: permission denied leads to
     * EnableLocation, providers off to EnableDeviceGPS.
     */
    static void setLocation(boolean allowed, boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        if (allowed) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    static void allowLocation() {
        setLocation(true, true);
    }

    /** AppStart with a saved, signed-up, free user: the ad gate runs its 5 s, then the next screen. */
    private static String startSavedFreeUser() {
        saveUser(true);
        Robolectric.buildActivity(AppStart.class).setup();
        // Nothing has started right after setup, which shows the ad gate is holding the user.
        assertEquals(null, nextStartedActivity());
        // Advancing the main looper by six seconds passes the gate's five-second wait with one
        // second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return nextStartedActivity();
    }

    private static void assertButtonsShown(AppStart activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_login_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_google).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_layout).getVisibility());
    }

    @After
    public void freeAgain() {
        TestBilling.reset();
    }

    @Test
    public void withoutSavedUserOffersEmailGoogleAndPolicies() {
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertButtonsShown(activity);

        activity.findViewById(R.id.email_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity());
        // The previous call already took the LoginActivity intent, so each click is checked
        // against its own launch.
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextStartedActivity());
        activity.findViewById(R.id.terms).performClick();
        assertEquals(PrivacyTermsActivity.class.getName(), nextStartedActivity());
    }

    @Test
    public void savedUserWithUnfinishedSignUpSeesTheButtonsAgain() {
        saveUser(false);
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertButtonsShown(activity);
        assertEquals(null, nextStartedActivity());
    }

    @Test
    public void freeUserPassesTheAdGateToTheMainScreenWhichEndsTheStartScreen() {
        allowLocation();
        assertEquals(RootMain.class.getName(), startSavedFreeUser());
        // Creating RootMain is what finishes the start screen, which is read here through the
        // static AppStart.instance.
        Robolectric.buildActivity(RootMain.class).setup();
        assertTrue(AppStart.instance.isFinishing());
    }

    @Test
    public void vipGoesStraightToTheMainScreenWithoutTheAd() {
        // Owning the subscription free_per makes myApp report VIP; idling lets that state settle
        // before it is asserted.
        TestBilling.ownSubscription("free_per");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(myApp.isVIP());
        saveUser(true);
        allowLocation();
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        // RootMain starts during setup itself, with no five-second wait, and the login buttons
        // stay invisible.
        assertEquals(RootMain.class.getName(), nextStartedActivity());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.email_login_btn).getVisibility());
    }

    @Test
    public void accountTheServerDisabledSeesTheNoticeOnTheNextStart() throws Exception {
        // This is the only test here that talks to the backend, so it opts in here and not in a
        // shared setup method.
        TestBackend.use();
        allowLocation();
        String email = TestBackend.newEmail();
        account(email, "secret1", "Dee" + System.nanoTime());
        // The account is disabled before the log-in; the log-in still starts a screen, and it is
        // the next start of AppStart that routes to the disabled notice.
        TestBackend.disable(email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        awaitStarted();

        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        assertEquals(AccountDisabledActivity.class.getName(), nextStartedActivity());
        // Creating AccountDisabledActivity finishes the start screen, as creating RootMain does
        // for a normal start.
        Robolectric.buildActivity(AccountDisabledActivity.class).setup();
        assertTrue(start.isFinishing());
    }

    @Test
    public void missingLocationPermissionIsAskedForThenLeadsToTheMainScreen() {
        // Permission denied but providers on, so the only gate reached is the permission gate.
        setLocation(false, true);
        // A simulated fix is set so that, once permission is granted, a position exists to save;
        // its latitude of 52.5 is read back from CookieUtils at the end.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        assertEquals(EnableLocation.class.getName(), startSavedFreeUser());

        EnableLocation gate = Robolectric.buildActivity(EnableLocation.class).setup().get();
        gate.findViewById(R.id.gps_btn).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(gate).getLastRequestedPermission().requestedPermissions[0]);
        allowLocation();
        // Grants the permission in the shadow first, then hands the gate the granted result for
        // request code 1, as the system dialog would.
        gate.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(RootMain.class.getName(), nextStartedActivity());
        assertEquals("52.5", CookieUtils.getUserLatitude());
    }

    @Test
    public void refusedLocationPermissionLeadsToTheAppSettingsThenTheMainScreen() {
        setLocation(false, true);
        EnableLocation gate = Robolectric.buildActivity(EnableLocation.class).setup().get();
        gate.findViewById(R.id.gps_btn).performClick();
        gate.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(EnableSettingLocation.class.getName(), nextStartedActivity());

        EnableSettingLocation settings = Robolectric.buildActivity(EnableSettingLocation.class).setup().get();
        settings.findViewById(R.id.gps_btn).performClick();
        // The settings gate opens the app-details page for a result; coming back with result code
        // 0 after permission was granted leads to RootMain.
        Intent appDetails = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appDetails.getAction());
        allowLocation();
        shadowOf(settings).receiveResult(appDetails, 0, null);
        assertEquals(RootMain.class.getName(), nextStartedActivity());
    }

    @Test
    public void locationTurnedOffLeadsThroughTheSystemSettingsToTheMainScreen() {
        // Permission granted but providers off, so the route goes to EnableDeviceGPS.
        setLocation(true, false);
        assertEquals(EnableDeviceGPS.class.getName(), startSavedFreeUser());

        EnableDeviceGPS gate = Robolectric.buildActivity(EnableDeviceGPS.class).setup().get();
        // The gate opens the system location settings for a result as soon as it is created.
        Intent locationSettings = shadowOf(gate).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, locationSettings.getAction());
        shadowOf(gate).receiveResult(locationSettings, 0, null);
        // Coming back while location is still off leaves the gate showing its gps_layout.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.gps_layout).getVisibility());

        // With the providers now on, the button opens the settings again and coming back leads to
        // RootMain.
        setLocation(true, true);
        gate.findViewById(R.id.gps_btn).performClick();
        shadowOf(gate).receiveResult(shadowOf(gate).getNextStartedActivityForResult().intent, 0, null);
        assertEquals(RootMain.class.getName(), nextStartedActivity());
    }
}
