/*
 * Sends synchronous OkHttp requests, so calls must run off the main thread. Each public method
 * only builds a request body (form, JSON or multipart) and passes the builder to execute. execute
 * attaches the cookie string, runs the call and copies every Set-Cookie pair back into
 * CookieUtils. That shared cookie store carries the session from one call to the next.
 */
package com.service;

import android.util.Log;

import com.util.CookieUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * Blocking HTTP calls for worker threads. Each request carries the session cookie, and each reply's
 * Set-Cookie values are stored into CookieUtils. A call returns the body on HTTP 200, "0" on any
 * other status and "" when the server could not be reached.
 */
public class SyncHttp {

    private static final String TAG = "SyncHttp";
    /**
     * One static client serves every instance and call, so they share its connection pool. A
     * connect timeout of 15 s or a read timeout of 30 s ends the call with an IOException, which
     * execute turns into "".
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public String httpsPost(String url, List<NameValuePair> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair param : params) {
            // A null value is sent as an empty field.
            form.add(param.getName(), param.getValue() == null ? "" : param.getValue());
        }
        return execute(new Request.Builder().url(url).post(form.build()));
    }

    public static String httpsPostJson(String url, String jsonBody) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        return execute(new Request.Builder().url(url).post(body));
    }

    public String httpGet(String url, String query) {
        // The query is appended as given, so the caller must URL-encode it.
        return execute(new Request.Builder().url(url + "?" + query).get());
    }

    public String httpsUploadFile(String url, String filePath, List<NameValuePair> params) {
        return httpsUploadFileByIO(url, new File(filePath), params);
    }

    public String httpsUploadFileByIO(String url, File file, List<NameValuePair> params) {
        // Sends the one file under the part name "file".
        return httpsUploadFiles(url, params, "file", Collections.singletonList(file));
    }

    /** A multipart post of the fields and files, each file a part of this name. */
    public String httpsUploadFiles(String url, List<NameValuePair> params, String partName, List<File> files) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (NameValuePair param : params) {
            multipart.addFormDataPart(param.getName(), param.getValue() == null ? "" : param.getValue());
        }
        for (File file : files) {
            // Each file becomes its own part with its own file name, so several files share
            // partName. The file is read only when the request is sent, so a missing file fails as
            // an IOException in execute.
            multipart.addFormDataPart(partName, file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return execute(new Request.Builder().url(url).post(multipart.build()));
    }

    private static String execute(Request.Builder request) {
        // header() replaces any cookie header that is already set, leaving exactly one per
        // request.
        request.header("cookie", CookieUtils.getCookieString());
        try (Response response = client.newCall(request.build()).execute()) {
            // Cookies are stored even when the status is not 200. Only name and value are kept, so
            // attributes such as expiry are dropped. A malformed header makes HttpCookie.parse
            // throw IllegalArgumentException, which ends the call with "".
            for (String header : response.headers("Set-Cookie")) {
                for (HttpCookie cookie : HttpCookie.parse(header)) {
                    CookieUtils.addCookie(cookie.getName(), cookie.getValue());
                }
            }
            // For example, a 404 returns "0", while a 200 returns the body as text.
            return response.code() == 200 ? response.body().string() : "0";
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "request failed: " + e);
            return "";
        }
    }
}
