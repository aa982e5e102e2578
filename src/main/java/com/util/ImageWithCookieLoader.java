/*
 * Universal Image Loader uses this downloader, so image fetches carry the same session cookie as
 * the API calls.
 */
package com.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Universal Image Loader's downloader, sending the session cookie with each image request.
 */
public class ImageWithCookieLoader extends BaseImageDownloader {

    public ImageWithCookieLoader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        // The cookie is read for each connection, so a session changed after the loader was set up
        // is still sent.
        HttpURLConnection connection = super.createConnection(url, extra);
        connection.setRequestProperty("Cookie", CookieUtils.getCookieString());
        return connection;
    }
}
