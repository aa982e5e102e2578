/*
 * Declares the Retrofit service that RetrofitUtil turns into a proxy to build each HTTP call.
 * Every method takes its target through @Url, so a relative path resolves against the base URL and
 * an absolute one replaces it. Gson parses every reply except download's into RetrofitTranslation.
 */
package com.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Request {

    /**
     * Returns the raw body so binary content is not passed to Gson.
     */
    @GET
    Call<ResponseBody> download(@Url String url);

    @GET
    Call<RetrofitTranslation> get(@Url String url);

    @GET
    Call<RetrofitTranslation> get(@Url String url, @QueryMap Map<String, String> options);

    @POST
    Call<RetrofitTranslation> post(@Url String url);

    @POST
    Call<RetrofitTranslation> post(@Url String url, @Body RequestBody route);

    @FormUrlEncoded
    @POST
    Call<RetrofitTranslation> post(@Url String url, @FieldMap Map<String, String> options);

    @POST
    Call<RetrofitTranslation> upload(@Url String url, @Body MultipartBody multLookDialogFragment);

    @DELETE
    Call<RetrofitTranslation> delete(@Url String url);
}
