/*
 * Loads images through a three-level cache: an in-memory LRU keyed by URL, files in the app's
 * external pictures directory, then an HTTP download. BitmapUtils builds one memory cache and one
 * disk cache and hands both to NetCacheUtils, so a downloaded bitmap lands in the same caches the
 * lookups read. Lookups check memory, then disk, copying a disk hit into memory. Only the display
 * methods fall through to the network. There an AsyncTask sets the result on the ImageView, stores
 * it in both caches, and can notify a Handler, scale the image or close a dialog.
 */
package com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.meltafen.BitmapUtil;
import com.meltafen.ImageLoadingDialog;
import com.meltafen.myApp;
import com.model.IMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    private MemoryCacheUtils mMemoryCacheUtils;
    private LocalCacheUtils mLocalCacheUtils;
    private NetCacheUtils mNetCacheUtils;

    /**
     * Order matters: both caches are built first so NetCacheUtils receives the exact instances the
     * lookup methods read; separate instances would mean downloaded images never appear in
     * getBitmap.
     */
    public BitmapUtils(){
        mMemoryCacheUtils = new MemoryCacheUtils();
        mLocalCacheUtils = new LocalCacheUtils();
        mNetCacheUtils = new NetCacheUtils(mLocalCacheUtils,mMemoryCacheUtils);
    }

    /**
     * Synchronous lookup only, memory then disk, returning null when neither holds the URL; it
     * never starts a download, so null means "not cached yet".
     */
    public Bitmap getBitmap(String imgUrl){

        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(imgUrl);
        if(bitmap != null){
            System.out.println("从内存获取图片啦.....");
            return bitmap;
        }
        bitmap = mLocalCacheUtils.getBitmapFromLocal(imgUrl);
        if(bitmap != null){
            System.out.println("从本地获取图片啦.....");
            // Promotes a disk hit into memory so the next call for the same URL skips file
            // decoding.
            mMemoryCacheUtils.setBitmapToMemory(imgUrl, bitmap);
            return bitmap;
        }
        return null;

    }

    /**
     * On a miss in both caches the download starts asynchronously and this returns at once; the
     * ImageView is filled later on the UI thread.
     */
    public void disPlay(ImageView ivPic, String imgUrl){

        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(bitmap);
            System.out.println("从内存获取图片啦.....");
            return;
        }
        bitmap = mLocalCacheUtils.getBitmapFromLocal(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(bitmap);
            System.out.println("从本地获取图片啦.....");
            mMemoryCacheUtils.setBitmapToMemory(imgUrl, bitmap);
            return;
        }

        mNetCacheUtils.getBitmapFromNet(ivPic,imgUrl);
    }

    /**
     * Skips both caches and always fetches; a successful result still overwrites the memory and
     * disk entries for this URL.
     */
    public void disPlayFromNet(ImageView ivPic, String imgUrl){

            mNetCacheUtils.getBitmapFromNet(ivPic,imgUrl);
    }

    /**
     * The caches keep the full-size bitmap and only the copy given to the view is scaled, so one
     * cached entry serves callers asking for different sizes.
     */
    public void disPlay(ImageView ivPic, String imgUrl,int width,int height){

        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(BitmapUtil.getBitmap(bitmap,width,height));;
            System.out.println("从内存获取图片啦.....");
            return;
        }
        bitmap = mLocalCacheUtils.getBitmapFromLocal(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(BitmapUtil.getBitmap(bitmap,width,height));
            System.out.println("从本地获取图片啦.....");
            mMemoryCacheUtils.setBitmapToMemory(imgUrl, bitmap);;
            return;
        }

        mNetCacheUtils.getBitmapFromNet(ivPic,imgUrl,width,height);
    }

    /**
     * None of the cache branches return, so the download with the dialog is started even after a
     * cache hit; the task dismisses the dialog when it finishes.
     */
    public void disPlay(ImageView ivPic, String imgUrl,int width,int height,ImageLoadingDialog dialog){

        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(BitmapUtil.getBitmap(bitmap,width,height));;
            System.out.println("从内存获取图片啦.....");
        }
        bitmap = mLocalCacheUtils.getBitmapFromLocal(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(BitmapUtil.getBitmap(bitmap,width,height));
            System.out.println("从本地获取图片啦.....");
            mMemoryCacheUtils.setBitmapToMemory(imgUrl, bitmap);;
        }

        mNetCacheUtils.getBitmapFromNetWithDialog(ivPic,imgUrl,width,height,dialog);
    }

    /**
     * On a memory or disk hit the handler is not notified; only a completed download sends it a
     * message.
     */
    public void disPlay(ImageView ivPic,String imgUrl,Handler handler,IMMessage message){

        Bitmap bitmap = mMemoryCacheUtils.getBitmapFromMemory(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(bitmap);
            System.out.println("Load Image from Memory.....");
            return;
        }
        bitmap = mLocalCacheUtils.getBitmapFromLocal(imgUrl);
        if(bitmap != null){
            ivPic.setImageBitmap(bitmap);
            System.out.println("Load Image from Local.....");
            mMemoryCacheUtils.setBitmapToMemory(imgUrl, bitmap);
            return;
        }

        mNetCacheUtils.getBitmapFromNetWithHandler(ivPic,imgUrl,handler,message);
    }

    /**
     * Returns a path only when the cache file for this URL can be opened; nothing is downloaded
     * here.
     */
    public String getBitmapPath(String imgUrl) {

        String bitmapPath = mLocalCacheUtils.getBitmapPathFromLocal(imgUrl);
        if (bitmapPath != null) {
            return bitmapPath;
        }
        return null;
    }

    /*
     *Describe : 内存缓存
     */
    public class MemoryCacheUtils {

        private LruCache<String, Bitmap> mMemoryCache;

        public MemoryCacheUtils(){

            //maxMemory就是app进程可用的最大内存，取其八分之一作为缓存
            long maxMemory = Runtime.getRuntime().maxMemory();
            // Example: with a 256 MB heap limit maxSize is 33,554,432, and since sizeOf counts
            // bytes the cache holds about 32 MB of pixels before evicting least recently used
            // entries.
            int maxSize = (int) (maxMemory / 8);

            mMemoryCache = new LruCache<String,Bitmap>(maxSize){
                //测量每一个图片的大小
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Sizes are in bytes to match maxSize; a 1000x1000 ARGB_8888 bitmap counts
                    // 4,000,000.
                    return value.getByteCount();
                }
            };
        }

        public Bitmap getBitmapFromMemory(String imgUrl) {

            Bitmap bitmap = mMemoryCache.get(imgUrl);
            return bitmap;

        }

        public void setBitmapToMemory(String imgUrl, Bitmap bitmap) {

            // Putting the same URL again replaces the earlier bitmap and re-counts its size.
            mMemoryCache.put(imgUrl, bitmap);
            return;

        }

    }

    /**
     * @Describe: 本地缓存
     */
    public class LocalCacheUtils {

        /**
         * Resolved once per instance from the application context, so myApp.getAppContext() must
         * already be available when BitmapUtils is constructed.
         */
        private final File CACHE_PATH = myApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        public Bitmap getBitmapFromLocal(String imgUrl) {

            try {

                // The file name depends only on the URL, so a URL always maps to the same file and
                // a later download overwrites it.
                String picName = MD5Encoder.encode((imgUrl));
                File pic = new File(CACHE_PATH, picName);
                InputStream inputStream = new FileInputStream(pic);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;

            } catch (Exception e) {
                // Any failure, including no file for a not-yet-cached URL, is printed and ends in
                // null, which callers treat as a miss; decodeStream can also return null for a
                // file that is not an image.
                e.printStackTrace();
            }
            return null;
        }

        public String getBitmapPathFromLocal(String imgUrl) {

            try {

                String picName = MD5Encoder.encode((imgUrl));
                File pic = new File(CACHE_PATH, picName);
                InputStream inputStream = new FileInputStream(pic);
                // The decoded result is discarded; success means only that the file opened, so the
                // path is returned even if the contents are not an image.
                BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return pic.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setBitmapToLocal(String imgUrl, Bitmap bitmap) {

            try {

                String picName = MD5Encoder.encode((imgUrl));
                File pic = new File(CACHE_PATH, picName);
                // Creates the cache directory on first write so FileOutputStream does not fail on
                // a missing parent.
                File parentFile = pic.getParentFile();
                if(!parentFile.exists()){
                    parentFile.mkdirs();
                }
                FileOutputStream outputStream = new FileOutputStream(pic);
                // Always stored as JPEG at quality 100 whatever the source format, so transparency
                // is not kept on disk.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @Describe: 网络缓存
     */
    public class NetCacheUtils {

        private LocalCacheUtils mLocalCacheUtils;
        private MemoryCacheUtils mMemoryCacheUtils;

        public NetCacheUtils(LocalCacheUtils localCacheUtils,MemoryCacheUtils memoryCacheUtils){

            mLocalCacheUtils = localCacheUtils;
            mMemoryCacheUtils = memoryCacheUtils;
        }


        public void getBitmapFromNet(ImageView ivPic, String imgUrl) {

            // Each call creates a new task because an AsyncTask instance can execute only once.
            new BitmapTask().execute(ivPic, imgUrl);
        }

        public void getBitmapFromNet(ImageView ivPic, String imgUrl,int width,int height) {

            // The ints are boxed to Integer by the varargs call, which is how BitmapTask tells
            // them apart from a Handler or IMMessage.
            new BitmapTask().execute(ivPic, imgUrl,width,height);
        }

        public void getBitmapFromNetWithDialog(ImageView ivPic, String imgUrl,int width,int height,ImageLoadingDialog dialog) {

            new BitmapTask().execute(ivPic, imgUrl,width,height,dialog);
        }

        public void getBitmapFromNetWithHandler(ImageView ivPic, String imgUrl, Handler handler, IMMessage message) {

            new BitmapTask().execute(ivPic, imgUrl,handler,message);
        }


        /**
         * Downloads in doInBackground off the UI thread and applies the result in onPostExecute on
         * the UI thread; the fields carry the call's arguments between the two.
         */
        class BitmapTask extends AsyncTask<Object,Void,Bitmap>{

            private ImageView ivPic;
            private String url;
            private Handler handler;
            private IMMessage message;
            private int width;
            private int height;
            ImageLoadingDialog dialog;

            @Override
            protected Bitmap doInBackground(Object... params) {

                // Argument order is fixed by the callers above: view, URL, then width and height
                // plus an optional dialog, or a Handler and an IMMessage. Example:
                // getBitmapFromNet(iv, url, 200, 100) gives four params, so width = 200, height =
                // 100 and handler stays null.
                ivPic = (ImageView) params[0];
                url = (String)params[1];
                if(params.length > 2){

                        Object temp = params[2];
                        if(temp instanceof Handler){
                            handler = (Handler)temp;
                        }

                        // Width and height stay 0 when absent, which the scaling check in
                        // onPostExecute relies on.
                        if(temp instanceof Integer){
                            width = (int)temp;
                        }

                }
                if(params.length > 3){

                    Object temp = params[3];
                    if(temp instanceof IMMessage){
                        message = (IMMessage)temp;
                    }
                    if(temp instanceof Integer){
                        height = (int)temp;
                    }
                }

                if(params.length > 4){

                Object temp = params[4];
                if(temp instanceof ImageLoadingDialog){
                    dialog = (ImageLoadingDialog)temp;
                  }
                }

                return downLoadBitmap(url);
            }

            @Override
            protected void onProgressUpdate(Void[] values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    // The full-size bitmap is shown and cached unscaled first, then replaced below
                    // by a scaled copy when a size was given.
                    ivPic.setImageBitmap(bitmap);
                    System.out.println("Cache from Network.....");

                    //保存到本地
                    mLocalCacheUtils.setBitmapToLocal(url, bitmap);
                    //保存到内存
                    mMemoryCacheUtils.setBitmapToMemory(url, bitmap);
                    // The message has what = 33 and a bundle with the URL under "imageUrl" and the
                    // IMMessage under "message", telling the handler which download finished.
                    if(handler != null){
                        Message msg = new Message();
                        msg.what = 33;
                        Bundle bundle = new Bundle();
                        bundle.putString("imageUrl",url);
                        bundle.putParcelable("message",message);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    // Both sizes must be non-zero, so Handler-based calls, which never set them,
                    // keep the full-size image.
                    if(width != 0 && height != 0) {
                        Bitmap bp = BitmapUtil.getBitmap(bitmap, width, height);
                        ivPic.setImageBitmap(bp);
                    }

                }
                // Outside the null check, so a failed download still closes the dialog.
                if(dialog != null){
                    dialog.dismiss();
                }
            }
        }

        /**
         * Returns null for any non-200 response or IOException; onPostExecute then skips display
         * and caching.
         */
        private Bitmap downLoadBitmap(String imgUrl) {

            HttpURLConnection urlConnection = null;
            try {

                CookieManager manager = new CookieManager();
                manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                // Installs a new process-wide default CookieHandler accepting all cookies on every
                // download; the request's own Cookie header comes from CookieUtils below.
                CookieHandler.setDefault(manager);

                URL url = new URL(imgUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Cookie",CookieUtils.getCookieString());
                urlConnection.setConnectTimeout(5000);// 设置连接超时时间为5秒
                urlConnection.setReadTimeout(5000);// 设置读取超时为5秒
                urlConnection.setRequestMethod("GET");// 设置请求方法为GET
                urlConnection.setDoInput(true);// 设置该连接是可以输入的
                urlConnection.setUseCaches(false);// 设置不使用缓存
                int responseCode = urlConnection.getResponseCode();// 获得服务器的响应码
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    // Decoding reads the whole stream here, before the finally block disconnects.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    return bitmap;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }

    }
}
