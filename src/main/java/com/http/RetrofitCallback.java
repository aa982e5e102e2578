/*
 * Receives the results that RetrofitUtil dispatches: subclasses must handle success, failure and
 * error, and can override the empty hooks for start, completion, download and error notices.
 */
package com.http;

import okhttp3.ResponseBody;

public abstract class RetrofitCallback {
    public abstract void onSuccess(String json);
    public abstract void onFail(String msg);
    public abstract void onError(Throwable t);
    public void onDownload(ResponseBody body) {}
    public void onStart() {}
    public void onCompleted() {}
    public void okMsg() {}

    public void serverErrMsg() {
    }

    public void reqErrMsg() {
    }

    public void onNoAuth() {
    }
}
