package com.meltafen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.service.SyncHttp;
import com.util.CookieUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helpers: the backend stand-in, started once and pointed at, and waiting on the app's threads. */
final class TestBackend {

    private static BackendServer server;
    private static int accounts;

    private TestBackend() {
    }

    /** Starts the backend stand-in once and points the app's one server setting at it. */
    static String use() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        myApp.server = server.url();
        return server.url();
    }

    /** An email no account has yet. */
    static String newEmail() {
        return "user" + (++accounts) + "-" + System.nanoTime() + "@example.com";
    }

    /** Makes an account through the backend's own paths; with a name, sign-up step 2 is done too. */
    static void account(String email, String password, String name) throws Exception {
        account(email, password, name, "0", "0");
    }

    /** The same, for a user at this place. */
    static void account(String email, String password, String name, String latitude, String longitude) throws Exception {
        OkHttpClient client = new OkHttpClient();
        post(client, "/app/bsignup", null, "signup_email", email, "signup_password", password,
                "user_latitude", latitude, "user_longitude", longitude).close();
        if (name != null) {
            String token;
            try (Response login = post(client, "/app/login", null, "username", email, "pwd",
                    com.util.MD5Encoder.encode(password))) {
                token = login.headers("Set-Cookie").get(0).replaceAll("^_qqq_auth_token=([^;]*);.*", "$1");
            }
            post(client, "/app/updateuserinfo", token, "UserName", name, "UserGender", "女",
                    "UserYear", "1995", "UserMonth", "5", "UserDay", "6", "UserAge", "30").close();
        }
    }

    private static Response post(OkHttpClient client, String path, String token, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(form.build());
        if (token != null) {
            request.header("cookie", "_qqq_auth_token=" + token + ";");
        }
        return client.newCall(request.build()).execute();
    }

    /** Signs in as the app does, so the session and profile land in the app's store; returns my id. */
    static String signIn(String email, String password) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", email));
        params.add(new BasicNameValuePair("pwd", com.util.MD5Encoder.encode(password)));
        org.junit.Assert.assertEquals("2", new SyncHttp().httpsPost(server.url() + "/app/login", params));
        return CookieUtils.getUserId();
    }

    /** The session cookies of this user (password secret1): token, then id. */
    private static String[] session(String email) throws Exception {
        try (Response login = post(new OkHttpClient(), "/app/login", null, "username", email, "pwd",
                com.util.MD5Encoder.encode("secret1"))) {
            List<String> cookies = login.headers("Set-Cookie");
            return new String[]{cookies.get(0).replaceAll("^[^=]*=([^;]*);.*", "$1"),
                    cookies.get(1).replaceAll("^[^=]*=([^;]*);.*", "$1")};
        }
    }

    /** A fresh session token of this user, as another phone signing in gets. */
    static String tokenOf(String email) throws Exception {
        return session(email)[0];
    }

    static String idOf(String email) throws Exception {
        return session(email)[1];
    }

    /** Posts JSON to the backend as this user, as another phone would. */
    static String postJsonAs(String email, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).header("cookie", "_qqq_auth_token=" + session(email)[0] + ";")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Posts a moment with this text and these pictures as this user, through the posting path; returns its id. */
    static String postMoment(String email, String text, byte[]... pictures) throws Exception {
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("text", text);
        for (byte[] picture : pictures) {
            form.addFormDataPart("files", "picture.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), picture));
        }
        okhttp3.RequestBody body = form.build();
        Request request = new Request.Builder().url(server.url() + "/posts/add")
                .header("cookie", "_qqq_auth_token=" + session(email)[0] + ";").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new org.json.JSONObject(response.body().string()).getString("posts_id");
        }
    }

    static void follow(String email, String userId) throws Exception {
        post(new OkHttpClient(), "/app/addUsersFavorite", session(email)[0], "favorited_user_id", userId).close();
    }

    /** The texts of every view with this id under the root, in order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static BackendServer server() {
        return server;
    }

    static List<String> reportsAgainst(String userId) {
        return server.reportsAgainst(userId);
    }

    /** Marks the account of this email disabled on the backend. */
    static void disable(String email) throws Exception {
        server.disable(idOf(email));
    }

    /** Runs the main looper until the condition holds, while the app's threads talk to the backend. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started;

    /** Waits for the next activity the app starts and returns its intent. */
    static Intent awaitStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> (started = shadowOf(app).getNextStartedActivity()) != null);
        return started;
    }

    /** Waits for the next activity and creates it as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launchNext(Class<T> expected) throws Exception {
        Intent intent = awaitStarted();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
