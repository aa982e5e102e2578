/*
 * Static helpers decode, scale, crop, rotate and save Android bitmaps, fetch one over HTTP, and
 * turn media content URIs into file paths. The decode methods share a two-pass pattern: read only
 * the bounds, pick a power-of-two sample size with calculateInSampleSize, then decode and scale to
 * the exact size. compressImage chains getRealPathFromURI, that sampling, a canvas redraw to fit
 * within 1000x1500, an EXIF-based rotation and a JPEG write. Intermediate bitmaps are recycled
 * once copied, and imageCrop also recycles the caller's bitmap when asked.
 */
package com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil
{
    /**
     * 获取缩放后的图片，且原图将被裁剪成中心正方形
     *
     * @param src        原图
     * @param minSideLen 缩放后的图片的边长
     * @return Bitmap if success, null if fail
     */
    public static Bitmap centerSquareScaleBitmap(Bitmap src, int minSideLen)
    {
        // A null source or a non-positive side gives null rather than an exception.
        if (src == null || minSideLen <= 0)
        {
            return null;
        }

        int width = src.getWidth();
        int height = src.getHeight();

        // The image is resized only when both sides exceed minSideLen. Otherwise src itself is
        // returned unscaled and uncropped, so an 80x200 image with minSideLen 100 comes back as it
        // is.
        if (width > minSideLen && (height > minSideLen))
        {
            int scaledWidth;
            int scaledHeight;
            int ratio;

            // The short side becomes minSideLen and the long side is scaled by the same factor, so
            // the variable named ratio holds a length. Example: 300x400 with minSideLen 100 gives
            // 400*100/300 = 133 by integer division, so the scaled size is 100x133.
            if (width < height)
            {
                ratio = height * minSideLen / (width);
                scaledWidth = minSideLen;
                scaledHeight = ratio;
            } else
            {
                ratio = width * minSideLen / (height);
                scaledHeight = minSideLen;
                scaledWidth = ratio;
            }

            Bitmap result = null;
            try
            {
                result = Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, true);
            } catch (Exception e)
            {
                return null;
            }

            // These offsets center the square on the long axis. For 100x133 they are startX 0 and
            // startY 16, and the offset on the short axis is always 0.
            int startX = (scaledWidth - minSideLen) / 2;
            int startY = (scaledHeight - minSideLen) / 2;

            try
            {
                // src is reassigned to the cropped copy so the shared return below hands it back.
                // The scaled intermediate is recycled after copying, and the caller's original
                // bitmap is not touched.
                src = Bitmap.createBitmap(result, startX, startY, minSideLen, minSideLen);
                result.recycle();
            } catch (Exception e)
            {
                return null;
            }
        }

        return src;
    }

    /**
     * Reads the MediaStore DATA column from the first row for contentUri. It returns null when the
     * resolver gives no cursor, and the cursor is closed in finally.
     */
    protected String getAbsoluteImagePath(Context context, Uri contentUri)
    {
        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null)
        {
            return null;
        }

        try
        {
            cursor.moveToFirst();

            String image_path = cursor.getString(cursor.getColumnIndex(proj[0]));

            return image_path;
        } finally
        {
            cursor.close();
        }
    }

    /**
     * Decodes a file close to the requested size using a power-of-two sample, then stretches it to
     * exactly reqWidth x reqHeight, so the aspect ratio is not kept.
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight)
    {
        // 首先不加载图片,仅获取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeFile(path, options);

        // 计算压缩比例,如inSampleSize=4时,图片会压缩成原图的1/4
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        Bitmap srcBm;
        // 利用计算的比例值获取压缩后的图片对象
        options.inJustDecodeBounds = false;
        srcBm = BitmapFactory.decodeFile(path, options);

        return createScaleBitmap(srcBm, reqWidth, reqHeight, options.inSampleSize);
    }

    /**
     * Uses the same two-pass decode as decodeBitmapFromFile, but reads from an app resource id.
     */
    public static Bitmap decodeBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight)
    {
        // 首先不加载图片,仅获取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象
        BitmapFactory.decodeResource(res, resId, options);

        // 计算压缩比例,如inSampleSize=4时,图片会压缩成原图的1/4
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        Bitmap srcBm;
        // 利用计算的比例值获取压缩后的图片对象
        options.inJustDecodeBounds = false;
        srcBm = BitmapFactory.decodeResource(res, resId, options);

        return createScaleBitmap(srcBm, reqWidth, reqHeight, options.inSampleSize);
    }

    /**
     * 构造缩放后的Bitmap.
     */
    private static Bitmap createScaleBitmap(Bitmap srcBm, int reqWidth, int reqHeight, int inSampleSize)
    {
        // createScaledBitmap can return the same object when no scaling is needed. The source is
        // recycled only when a new bitmap was made, so the returned bitmap is never one that was
        // recycled here.
        Bitmap result = Bitmap.createScaledBitmap(srcBm, reqWidth, reqHeight, false);
        if (srcBm != result)
        {
            srcBm.recycle();
        }

        return result;
    }

    /**
     * 计算压缩比例
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // 保存图片原宽高值
        final int height = options.outHeight;
        final int width = options.outWidth;
        // 初始化压缩比例为1
        int inSampleSize = 1;

        // 当图片宽高值任何一个大于所需压缩图片宽高值时,进入循环计算系统
        if (height > reqHeight || width > reqWidth)
        {
            // 压缩比例值每次循环两倍增加,
            // 直到原图宽高值的一半除以压缩值后有一边不再大于所需宽高值为止
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The sample size doubles while both half-dimensions divided by it still exceed the
            // request, so the decoded image stays about as large as requested or larger. Example:
            // 4000x3000 with a request of 1000x750 gives halves of 2000x1500. Sample 1 passes the
            // test; at sample 2 the width gives 1000, which is not greater than 1000, so the
            // result is 2.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth)
            {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * 压缩sdcard的图片并储存
     */
    @SuppressWarnings("deprecation")
    public static void compressImage(Context context, String uri, String path)
    {
        // Resolves uri to a file path and first reads only its bounds, so the bitmap returned in
        // this pass is null. Later it writes a resized, EXIF-rotated JPEG at quality 80 to path.
        // Running out of memory during the decode or the allocation returns without writing
        // anything.
        String realPath = getRealPathFromURI(context, uri);
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        bitmap = BitmapFactory.decodeFile(realPath, options);
        float hh = options.outHeight;
        float ww = options.outWidth;

        int toW, toH;
        // Images wider than 1000 or taller than 1500 are fit inside a 1000x1500 box with their
        // aspect ratio kept, and smaller ones keep their size. Example: 3000x4000 has a ratio of
        // 0.75, which is above 2/3, so the width is capped: toW is 1000 and toH is 1000/3000*4000
        // = 1333.
        if (hh > 1500 || ww > 1000)
        {
            float scale = ww / hh;
            // A ratio below 2:3 means the height is the limiting side, so the height is capped at
            // 1500 and the width scaled to match; 1200x3000 becomes 600x1500.
            if (scale < 0.666667f)
            {         // 1:1.5
                toW = (int) (1500 / hh * ww);
                toH = (int) 1500f;
            } else if (scale > 0.666667f)
            {
                toW = (int) 1000f;
                toH = (int) (1000f / ww * hh);
            } else
            {
                toW = (int) 1000f;
                toH = (int) 1500f;
            }
        } else
        {
            toW = (int) ww;
            toH = (int) hh;
        }

        // The sample is chosen against the target box, so the decoded image is about the target
        // size or larger before the canvas draws it down to the exact size.
        options.inSampleSize = calculateInSampleSize(options, toW, toH);
        options.inJustDecodeBounds = false;

        // These deprecated options are what the suppression annotation on the method covers.
        options.inPurgeable = true; // make it can be recycled
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try
        {
            bitmap = BitmapFactory.decodeFile(realPath, options);
        } catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            return;
        }
        Bitmap bitmap1 = null;
        try
        {
            bitmap1 = Bitmap.createBitmap(toW, toH, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            return;
        }

        // After the full decode, outWidth and outHeight hold the size of the sampled bitmap, so
        // these factors map it onto toW x toH. In the 3000x4000 example the decode is 1500x2000,
        // and both factors come to about 0.667 (1000/1500 and 1333/2000).
        float scaleWidth = ((float) toW) / (options.outWidth);
        float scaleHeight = ((float) toH) / (options.outHeight);
        float px = (float) toW / 2;
        float py = (float) toH / 2;
        Matrix m = new Matrix();
        m.setScale(scaleWidth, scaleHeight, px, py);
        Canvas canvasTarget = new Canvas(bitmap1);
        canvasTarget.setMatrix(m);
        // The bitmap is drawn centered on (px, py) and the matrix scales about that same point, so
        // the scaled image covers the target canvas exactly.
        canvasTarget.drawBitmap(bitmap, px - bitmap.getWidth() / 2, py - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        try
        {
            ExifInterface exif = new ExifInterface(realPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // EXIF orientations 6, 3 and 8 map to rotations of 90, 180 and 270 degrees. Any other
            // value leaves the identity matrix, so the copy below is not rotated.
            if (orientation == 6)
            {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3)
            {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8)
            {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            bitmap1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(),
                    matrix, true); // rotating bitmap
        } catch (IOException e)
        {
            // If EXIF cannot be read, the unrotated image is still saved below.
            e.printStackTrace();
        }

        try
        {
            FileOutputStream fos = new FileOutputStream(path);
            try
            {
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally
            {
                // The stream is closed even if compress throws; write failures are only printed.
                fos.close();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds a timestamped .jpg path under MyFolder/Images on external storage and creates the
     * folders if needed. The file itself is not created.
     */
    public String getFilename()
    {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists())
        {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
    }

    private static String getRealPathFromURI(Context context, String contentURI)
    {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        // A null cursor, for example for a plain file URI, falls back to the URI's own path.
        // Otherwise the DATA column of the first row is returned.
        if (cursor == null)
        {
            return contentUri.getPath();
        } else
        {
            try
            {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(index);
            } finally
            {
                cursor.close();
            }
        }
    }

    /**
     * 得到网络图片
     */
    public static Bitmap getHttpBitmap(String url)
    {
        // Returns null if any exception occurs while connecting or reading, and also when the
        // stream does not decode to an image.
        Bitmap bitmap = null;
        try
        {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            // The timeout is in milliseconds and applies to setting up the connection.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            try
            {
                bitmap = BitmapFactory.decodeStream(is);
            } finally
            {
                // The nested finally makes disconnect run even when closing the stream throws.
                try
                {
                    is.close();
                } finally
                {
                    conn.disconnect();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Bitmap图片保存到指定路径
     *
     * @param bitmap
     * @param dir
     * @return 保存路径
     */
    public static String saveBitmap2file(Bitmap bitmap, String dir)
    {
        //保存图片
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // 100 is the highest JPEG quality setting.
        int quality = 100;
        OutputStream stream = null;

        FileOutputStream fileOutputStream = null;

        try
        {
            fileOutputStream = new FileOutputStream(dir);
        } catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
        }
        stream = fileOutputStream;
        // If the file cannot be opened, the stream is null and nothing is written, yet dir is
        // still returned, so the return value does not show whether the save worked.
        if (stream != null)
        {
            bitmap.compress(format, quality, stream);
            try
            {
                stream.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return dir;
    }

    /**
     * 按指定宽高比例从中心裁剪原图
     *
     * @param bitmap
     * @param width
     * @param height
     * @param recycleOrigin 为true时回收原图
     * @return
     */
    public static Bitmap imageCrop(Bitmap bitmap, int width, int height, boolean recycleOrigin)
    {
        if (bitmap == null)
        {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();

        int retX;
        int retY;
        int nw;
        int nh;

        // Finds the largest centered region with the width:height aspect. It first tries keeping
        // the full width, and if that height does not fit, it keeps the full height instead.
        // Example: 400x300 at 1:1 gives nh 400, which is more than 300, so nw is 300, retX 50 and
        // retY 0, a 300x300 crop.
        if (w > h)
        {
            nh = w * height / width;
            if (h > nh)
            {
                retX = 0;
                retY = (h - nh) / 2;
                nw = w;
            } else
            {
                nw = width * h / height;
                retX = ((w - nw) / 2);
                retY = 0;
                nh = h;
            }
        } else
        {
            // Portrait and square images get the same test, starting with the full height kept.
            nw = h * width / height;
            if (w > nw)
            {
                retX = ((w - nw) / 2);
                retY = 0;
                nh = h;
            } else
            {
                nh = w * height / width;
                retX = 0;
                retY = ((h - nh) / 2);
                nw = w;
            }
        }

        Bitmap bmp = Bitmap.createBitmap(bitmap, retX, retY,
                nw, nh, null, false);
        // The original is recycled only when requested and when createBitmap returned a different
        // object, since createBitmap may return the source itself when the region is the whole
        // image.
        if (recycleOrigin && bitmap != null && !bitmap.equals(bmp) && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }

        return bmp;
    }
}
