/*
 * Sends requests through static helpers and reports results to a RetrofitCallback. Each public
 * method gets a proxy from the shared Retrofit, builds the call and passes it to sendRequest, or
 * downloadRequest for downloads. These call onStart first, then queue the call asynchronously.
 * When the call finishes they pick one outcome hook, such as onSuccess, onFail, onNoAuth,
 * serverErrMsg or onDownload. On a network failure they call onError and reqErrMsg instead. Every
 * path ends in onCompleted, except that on a network failure onCompleted comes before onError and
 * reqErrMsg.
 */
package com.http;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitUtil {

    private static String TAG = "Retrofit";

    public static void get(String url, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().get(url);
        sendRequest(call, callback);
    }

    public static void get(String url, Map<String, String> options, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().get(url, options);
        sendRequest(call, callback);
    }

    public static void post(String url, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().post(url);
        sendRequest(call, callback);
    }

    public static void post(String url, Map<String, String> options, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().post(url, options);
        sendRequest(call, callback);
    }

    public static void post(String url, RequestBody route, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().post(url, route);
        sendRequest(call, callback);
    }

    public static void download(String url, final RetrofitCallback callback) {
        Call<ResponseBody> call = getRequest().download(url);
        downloadRequest(call, callback);
    }

    public static void upload(String url, MultipartBody multipartBody, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().upload(url, multipartBody);
        sendRequest(call, callback);
    }

    public static void delete(String url, final RetrofitCallback callback) {
        Call<RetrofitTranslation> call = getRequest().delete(url);
        sendRequest(call, callback);
    }

    /**
     * Builds a new proxy on each call, but over the same Retrofit and client from RetrofitManager.
     */
    private static Request getRequest() {
        return RetrofitManager.INSTANCE.getRetrofit().create(Request.class);
    }

    private static void sendRequest(Call<RetrofitTranslation> call, final RetrofitCallback callback) {
        // Runs on the calling thread before the request is queued, so it always precedes any
        // result hook.
        callback.onStart();
        call.enqueue(new Callback<RetrofitTranslation>() {
            @Override
            public void onResponse(Call<RetrofitTranslation> call1, Response<RetrofitTranslation> response) {
                Log.d(TAG, "onResponse: " + response.body());
                if (response.isSuccessful()) {
                    // A successful HTTP status with no parsed body counts as a server error.
                    if (response.body() == null) {
                        callback.serverErrMsg();
                        callback.onCompleted();
                    } else if (response.body().getCode() == 200) {
                        // Only the data part is serialised back to a JSON string, so callers parse
                        // it into their own type.
                        String json = new Gson().toJson(response.body().getData());
                        callback.onSuccess(json);
                        callback.onCompleted();
                    } else {
                        callback.onFail(response.body().getMsg());
                        callback.onCompleted();
                    }
                } else {
                    // Only HTTP 401 is treated apart as missing authorisation; any other non-2xx
                    // status, for example 404 or 500, goes to serverErrMsg.
                    if (response.code() == 401) {
                        callback.onNoAuth();
                        callback.onCompleted();
                    } else {
                        callback.serverErrMsg();
                        callback.onCompleted();
                    }
                }
            }

            @Override
            public void onFailure(Call<RetrofitTranslation> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t);
                // On a network failure onCompleted is called before onError and reqErrMsg, the
                // reverse of the response path.
                callback.onCompleted();
                callback.onError(t);
                callback.reqErrMsg();
            }
        });
    }

    private static void downloadRequest(Call<ResponseBody> call, final RetrofitCallback callback) {
        callback.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call1, Response<ResponseBody> response) {
                Log.d(TAG, "onResponse: " + response.body());
                if (response.isSuccessful()) {
                    // Hands over the raw, unread body, so the callback's onDownload must read it.
                    callback.onDownload(response.body());
                    callback.onCompleted();
                } else {
                    callback.serverErrMsg();
                    callback.onCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t);
                callback.onCompleted();
                callback.onError(t);
                callback.reqErrMsg();
            }
        });
    }

}
