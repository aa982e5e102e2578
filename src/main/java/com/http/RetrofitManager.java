/*
 * Holds one shared Retrofit client through an enum singleton, built on first use with a 15-second
 * connect timeout and Gson parsing. Its interceptor adds an Authorization header and a Cookie
 * header to each outgoing request whenever a user token is stored.
 */
package com.http;

import com.meltafen.myApp;

import com.util.CookieUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitManager {

	INSTANCE;

	/**
	 * Read once, from myApp.server, when the enum class initialises.
	 */
	private static final String BASE_URL = myApp.server;
	private String TAG = "RetrofitManager";

	private Retrofit retrofit;

	private RetrofitManager() {
	}

	public Retrofit getRetrofit() {
		// Built on the first call and reused afterwards, so the interceptor and timeout apply to
		// every service proxy.
		if (retrofit == null) {
			retrofit = new Retrofit.Builder()
					.baseUrl(BASE_URL)//设置网络请求BaseUrl地址
					.client(getClient().build())
					.addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
					.build();
		}
		return retrofit;
	}

	private OkHttpClient.Builder getClient() {
		final OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(15L, TimeUnit.SECONDS);

		// Runs as a network interceptor, so it runs once for each request sent over the network,
		// redirects included.
		builder.addNetworkInterceptor(new TokenHeaderInterceptor());

		return builder;
	}

	public class TokenHeaderInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			String token = CookieUtils.getUserAuthToken();
			// Without a token the request goes out unchanged, with neither header.
			if (token == null) {
				return chain.proceed(chain.request());
			}

			okhttp3.Request request = chain.request();
			okhttp3.Request.Builder requestBuilder = request.newBuilder();

			StringBuilder sb = new StringBuilder();

			String[] cookies = new String[]{
					"latitude",
					"longitude",
					"device_id",
					"system_lang",
					"system_model",
					"system_name",
					"system_version",
					"version_id",
					"_qqq_user_id",
					"_qqq_auth_token"
			};

			for (String cookie : cookies) {
				// Builds pairs such as "device_id=<value>;" for all ten names, in the order
				// listed, from the values CookieUtils returns.
				sb.append(cookie).append("=").append(CookieUtils.getCookie(cookie)).append(";");
			}

			requestBuilder.addHeader("Authorization", token);
			requestBuilder.addHeader("Cookie", sb.toString());

			request = requestBuilder.build();

			return chain.proceed(request);
		}

	}

}
