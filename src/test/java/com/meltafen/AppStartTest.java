package com.meltafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Base64;
import android.view.View;

import com.util.CookieUtils;
import com.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static void saveUser(boolean signUpCompleted) {
        CookieUtils.addCookie("_qqq_auth_token", "token");
        CookieUtils.addCookie("_qqq_user_id", "10001");
        if (signUpCompleted) {
            CookieUtils.addCookie("_qqq_user", base64("Ann"));
            CookieUtils.addCookie("_qqq_user_gender", base64("F"));
        }
    }

    static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String nextStartedActivity() {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void assertButtonsShown(AppStart activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_login_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_google).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy_layout).getVisibility());
    }

    @Test
    public void withoutSavedUserOffersEmailGoogleAndPolicies() {
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertButtonsShown(activity);

        activity.findViewById(R.id.email_login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.terms).performClick();
        assertEquals(PrivacyTermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedUserWithUnfinishedSignUpSeesTheButtonsAgain() {
        saveUser(false);
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertButtonsShown(activity);
        assertEquals(null, nextStartedActivity());
    }

    @Test
    public void vipGoesStraightToTheMainScreen() {
        saveUser(true);
        CookieUtils.addCookie("subscription", "1");
        allowLocation();
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertEquals(RootMain.class.getName(), nextStartedActivity());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.email_login_btn).getVisibility());
    }

    @Test
    public void disabledAccountSeesTheNoticeWhichClosesTheStart() {
        saveUser(true);
        SpUtils.setAccountDisabled("1");
        AppStart activity = Robolectric.buildActivity(AppStart.class).setup().get();
        assertEquals(AccountDisabledActivity.class.getName(), nextStartedActivity());

        Robolectric.buildActivity(AccountDisabledActivity.class).setup();
        assertTrue(activity.isFinishing());
    }
}
