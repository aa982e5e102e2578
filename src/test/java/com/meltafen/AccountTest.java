/*
 * Drives sign-up and log-in through the real screens under Robolectric against the test backend.
 * Each test clicks buttons, fills fields and follows the activities that get started, then checks
 * where the flow lands and what CookieUtils stored. useBackend runs before every test to point the
 * app at TestBackend and to grant location, so a finished flow can reach RootMain. Helpers type
 * into fields, wait for the toast a click raises, and write a small JPEG that is returned as the
 * picked avatar.
 */
package com.meltafen;

import static com.meltafen.TestBackend.account;
import static com.meltafen.TestBackend.awaitStarted;
import static com.meltafen.TestBackend.launchNext;
import static com.meltafen.TestBackend.newEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.util.CookieUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void useBackend() throws Exception {
        TestBackend.use();
        AppStartTest.allowLocation();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clears recorded toasts first, so the wait ends only on a toast raised by this click and not
     * on one left over from an earlier check.
     */
    private static String toastAfter(View button) throws InterruptedException {
        ShadowToast.reset();
        button.performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the message from the app's resources, so assertions compare against the same text the
     * screen shows.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void signUpWithEmailAndProfileReachesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front; the test then expects clicking the avatar to start a pick intent
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        start.findViewById(R.id.email_login_btn).performClick();
        LoginActivity login = launchNext(LoginActivity.class);
        login.findViewById(R.id.sign_in_email).performClick();
        SignUpActivity signUp = launchNext(SignUpActivity.class);
        type(signUp, R.id.signup_email, newEmail());
        type(signUp, R.id.signup_password, "secret1");
        type(signUp, R.id.signup_password2, "secret1");
        signUp.findViewById(R.id.signup_submit_button).performClick();
        // launchNext returns the profile screen that the valid submit started.
        SignUpActivity2 profile = launchNext(SignUpActivity2.class);

        profile.findViewById(R.id.signup_avater).performClick();
        Intent pick = awaitStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick intent as a gallery would, with a file URI pointing at the JPEG written
        // by photo().
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // nanoTime makes the user name unique between runs, so the name check at the end cannot
        // match an earlier account.
        String name = "Ann" + System.nanoTime();
        type(profile, R.id.signup_username, name);
        profile.findViewById(R.id.signup_gender).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        profile.findViewById(R.id.signup_birth).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 2 selects the third month of 1990.
        birthday.updateDate(1990, 2, 7);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the date listener has filled the birth field before the
        // profile is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.signup_submit_button).performClick();

        assertEquals(RootMain.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(name, CookieUtils.getUserName());
        assertEquals("女", CookieUtils.getUserGender());
        // Downloads the saved avatar URL to show the upload reached the backend and is served back
        // with a non-empty body.
        try (Response avatar = new OkHttpClient().newCall(
                new Request.Builder().url(CookieUtils.getUserAvater()).build()).execute()) {
            assertEquals(200, avatar.code());
            assertTrue(avatar.body().bytes().length > 0);
        }
    }

    /**
     * Writes a blank 400x300 bitmap as a JPEG at quality 90 into a temp file.
     */
    private static File photo() throws Exception {
        File file = File.createTempFile("avatar", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The order of the steps matters: each step fixes the field the previous one rejected, so the
     * next toast comes from the next check in turn, ending with the email that account()
     * registered before the screen opened.
     */
    @Test
    public void signUpChecksItsFieldsAndRefusesATakenEmail() throws Exception {
        String email = newEmail();
        // A null name gives a registered account whose profile step is unfinished.
        account(email, "secret1", null);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        View submit = signUp.findViewById(R.id.signup_submit_button);
        assertEquals(text(R.string.email_can_not_empty), toastAfter(submit));
        type(signUp, R.id.signup_email, "not-an-email");
        assertEquals(text(R.string.email_format_incorrect), toastAfter(submit));
        type(signUp, R.id.signup_email, email);
        type(signUp, R.id.signup_password, "secret1");
        type(signUp, R.id.signup_password2, "secret2");
        assertEquals(text(R.string.two_password_not_same), toastAfter(submit));
        type(signUp, R.id.signup_password2, "secret1");
        assertEquals(text(R.string.email_already_exists), toastAfter(submit));
    }

    /**
     * The account here has a name, so a correct log-in goes straight to RootMain.
     */
    @Test
    public void logInWithEmailReachesTheMainScreen() throws Exception {
        String email = newEmail();
        account(email, "secret1", "Bea" + System.nanoTime());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, email);
        type(login, R.id.login_password, "secret1");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals(RootMain.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void logInTellsUnknownEmailFromWrongPasswordAndSendsAnUnfinishedSignUpOn() throws Exception {
        String email = newEmail();
        account(email, "secret1", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View submit = login.findViewById(R.id.login_submit);
        type(login, R.id.login_username, newEmail());
        type(login, R.id.login_password, "secret1");
        assertEquals(text(R.string.email_does_not_exist), toastAfter(submit));
        type(login, R.id.login_username, email);
        type(login, R.id.login_password, "wrong");
        assertEquals(text(R.string.password_incorrect), toastAfter(submit));
        type(login, R.id.login_password, "secret1");
        // With the right password, the account made with a null name is sent to the profile step
        // instead of RootMain.
        submit.performClick();
        assertEquals(SignUpActivity2.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /**
     * Plays Google sign-in through SignInActivity built from AppStart's intent: the first child of
     * its form takes the email and the second submits, which finishes that screen with a result.
     */
    @Test
    public void googleSignInMakesAnAccountThatFinishesSignUpNext() throws Exception {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        start.findViewById(R.id.sign_in_google).performClick();
        Intent signInIntent = awaitStarted();
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, signInIntent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
        String email = newEmail();
        ((EditText) form.getChildAt(0)).setText(email);
        form.getChildAt(1).performClick();
        assertTrue(signIn.isFinishing());

        // Hands the finished sign-in screen's result code and data to AppStart as the answer to
        // its sign-in intent; that answer creates the account and moves on to the profile step.
        shadowOf(start).receiveResult(signInIntent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        assertEquals(SignUpActivity2.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(email, CookieUtils.getCookie("_qqq_user_email"));
        // The user id is assigned by the backend and varies, so only a minimum length of four
        // characters is checked.
        assertTrue(CookieUtils.getUserId().length() >= 4);
    }
}
