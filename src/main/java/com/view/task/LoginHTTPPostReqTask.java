/*
 * Logs a user in by posting credentials and device details to the server in the background, then
 * reacts to the numeric reply on the UI thread. doInBackground sends a form-encoded POST to
 * /app/login, stores the cookies the server sets, and returns the response body, or "0" on any
 * failure. onPostExecute reads the reply as a result code. It shows a message, or on success
 * either opens RootMain or sends the user to SignUpActivity2 to finish sign-up.
 */
package com.view.task;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meltafen.RootMain;
import com.meltafen.SignUpActivity2;
import com.meltafen.myApp;
import com.util.CookieUtils;
import com.util.SystemUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class LoginHTTPPostReqTask extends AsyncTask<Void, Void, String> {
    private String username;
    private String password;

    public LoginHTTPPostReqTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection urlConnection = null;
        try {
            // Builds the form body as an encoded query: each pair is percent-encoded and joined
            // with &, e.g. username "a b" and pwd "x" give "username=a%20b&pwd=x&...". The two
            // coordinates are always sent as "1".
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("username", username)
                    .appendQueryParameter("pwd", password)
                    .appendQueryParameter("systemVersion", SystemUtils.getSystemVersion())
                    .appendQueryParameter("model", SystemUtils.getSystemModel())
                    .appendQueryParameter("client_version", SystemUtils.getSystemClientVersion())
                    .appendQueryParameter("systemName", SystemUtils.getSystemName())
                    .appendQueryParameter("lang", SystemUtils.getSystemLang())
                    .appendQueryParameter("device_id", SystemUtils.getSystemDeviceId())
                    .appendQueryParameter("mLatitude", "1")
                    .appendQueryParameter("mLontitude", "1");
            Uri uri = builder.build();
            String postData = uri.getEncodedQuery();
            // The endpoint is myApp.server followed by /app/login.
            URL url = new URL(myApp.server + "/app/login");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a Content-Length header.
            urlConnection.setChunkedStreamingMode(0);

            OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(postData);

            // Flushing pushes the body through both buffers. getResponseCode then completes the
            // request and blocks until the status line arrives.
            writer.flush();
            int statusCode = urlConnection.getResponseCode();
            // Only 200 is accepted. Any other status is thrown as an IOException, caught below,
            // and the caller receives "0".
            if (statusCode == 200) {
                List<String> cookies;
                cookies = urlConnection.getHeaderFields().get("Set-Cookie");

                if (cookies != null) {
                    for (String cookie : cookies) {
                        // Each Set-Cookie header is parsed, and only the name and value of its
                        // first cookie are stored through CookieUtils. This happens before the
                        // body is read.
                        CookieUtils.addCookie(HttpCookie.parse(cookie).get(0).getName(), HttpCookie.parse(cookie).get(0).getValue());
                    }
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder response = new StringBuilder();
                String line;
                // Lines are concatenated without separators, so a multi-line body becomes one
                // string. onPostExecute reads that string as a number.
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                return response.toString();
            } else {
                throw new IOException("Invalid response from server: " + statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached after any exception, including a non-200 status. onPostExecute treats "0" as an
        // unknown code and toasts it.
        return "0";
    }

    @Override
    protected void onPostExecute(String s) {
        if (s == null || s.equals("")) {
            Toast.makeText(myApp.getInstance(), s, Toast.LENGTH_SHORT).show();
        } else {
            // Codes: 1 means the user does not exist, 2 means the login was accepted, and 3 means
            // the password is wrong. Any other number, such as the "0" fallback, is shown as it
            // is.
            if (Integer.parseInt(s) == 1) {
                Toast.makeText(myApp.getInstance(), "用户不存在", Toast.LENGTH_SHORT).show();
            } else if (Integer.parseInt(s) == 2) {
                // With sign-up complete, a roster.loginsuccess broadcast is sent and RootMain
                // opens; otherwise SignUpActivity2 opens. Both starts need FLAG_ACTIVITY_NEW_TASK
                // because they are launched from the application context, not from an Activity.
                if (myApp.getInstance().isSignUpCompleted()) {
                    Toast.makeText(myApp.getInstance(), "登录成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("roster.loginsuccess");
                    myApp.getInstance().sendBroadcast(intent);
                    Intent intent2;
                    intent2 = new Intent(myApp.getInstance(), RootMain.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myApp.getInstance().startActivity(intent2);

                    // After a successful login, 0 is stored under this cookie key.
                    CookieUtils.addCookieInt("_qqq_user_chat_visible", 0);
                } else {
                    Intent intent = new Intent(myApp.getInstance(), SignUpActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    myApp.getInstance().startActivity(intent);
                }
            } else if (Integer.parseInt(s) == 3) {
                Toast.makeText(myApp.getInstance(), "密码不正确", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(myApp.getInstance(), s, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
