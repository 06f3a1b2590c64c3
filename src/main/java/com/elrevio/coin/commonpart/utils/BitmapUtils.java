/*
 * Static helpers that decode, resize, crop, rotate, round and save bitmaps on Android, and that
 * load images into views through Glide. Decoding from a file, byte array, stream or Uri usually
 * takes two passes: a bounds-only pass that fills outWidth and outHeight, then a real decode with
 * an inSampleSize derived from those sizes. The EXIF path runs readPictureDegree, then
 * caculateSampleSize, then decodes and rewrites the file; caculateSampleSize passes the measured
 * size back through the shared static fields outWidth and outHeight, so those calls must happen in
 * that order on one thread. Several save helpers write JPEG at quality 100, and backBitmapPath
 * always writes to the same file, so each call replaces the last result.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elrevio.coin.commonpart.widget.BlurTransformation;
import com.elrevio.coin.commonpart.widget.RoundCornersTransformation;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.hyphenate.easeui.widget.CircleImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class BitmapUtils {
    /**
     * 从文件加载位图
     *
     * @param path 绝对路径
     * @return 位图对象
     */
    public static Bitmap loadBitmap(String path) {
        // Decodes the whole file at full size; BitmapFactory returns null when the path cannot be
        // read or decoded.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 从字节数组加载位图，并做压缩处理
     *
     * @param data 二进制图片数据
     * @return 位图
     */
    public static Bitmap loadBitmap(byte[] data, int reqWidth, int reqHeight) {
        // Two passes over the same bytes: the first reads only the header size, the second decodes
        // with a sample size picked from the larger width or height ratio.
        BitmapFactory.Options mOpt = new BitmapFactory.Options();
        mOpt.inJustDecodeBounds = true; // 将BitmapFactory生成的bitmap为null,但是能得到宽高
        BitmapFactory.decodeByteArray(data, 0, data.length, mOpt);

        int width = mOpt.outWidth;
        int height = mOpt.outHeight;
        // 缩放
        int sw = width / reqWidth;
        int sh = height / reqHeight;
        // Example: a 4000x3000 image with a 1000x1000 request gives sw=4 and sh=3, so 4 is used
        // and both sides end up no larger than the request; a request larger than the image gives
        // 0, which the decoder treats like 1, so the image decodes at full size.
        mOpt.inSampleSize = sw > sh ? sw : sh;

        // Must be cleared again, or the second decode would also return null and only refill the
        // sizes.
        mOpt.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                mOpt);

        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param btm
     * @param f
     * @throws IOException
     */
    public static void save(Bitmap btm, File f) throws IOException {
        // Null bitmap or file makes this a silent no-op; missing parent directories are created
        // first so the FileOutputStream can open.
        if (btm != null && f != null) {
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            if (!f.exists()) {
                f.createNewFile();
            }
            // Writes JPEG at quality 100, replacing any earlier content of the file.
            btm.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(f));
        }
    }

    // 以JPEG格式保存到指定路径
    public static void saveSDcard(Bitmap bm, String path) {
        // Write failures are printed and swallowed, so the caller gets no signal that the file was
        // not written.
        try {
            FileOutputStream fos = new FileOutputStream(path);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片圆角
     * @param bitmap 原图片
     * @param pixels 圆角程度
     * @return
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Draws an opaque rounded rectangle on a transparent canvas, then draws the source with
        // SRC_IN so only source pixels inside that rectangle stay; corners outside it remain
        // transparent in the ARGB_8888 output.
        Paint paint = null;
        Canvas canvas = null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(output);
        paint = new Paint();
        // Only the alpha of this colour matters under SRC_IN; the colour itself is replaced by the
        // bitmap pixels.
        int color = 0xff424242;
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so the corners carry no leftover colour.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Same rect as source and destination, so the bitmap is copied one to one without scaling.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 使用当前系统时间作为保存图片的名称
     *
     * @return 存储的文件
     */
    public static File createFileName(Bitmap bmp) {
        /** 保存的时间格式 */
        String timeFormat = "yyyy-MM-dd hhmmss";
        new DateFormat();
        // The name is the current time in yyyy-MM-dd hhmmss form plus .jpg, where hh is the
        // 12-hour clock.
        String dateStr = DateFormat.format(timeFormat,
                Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        // Files go to a pic folder at the external storage root, created with mkdirs if missing.
        String path = Environment.getExternalStorageDirectory().toString() + "/pic";
        File file = null;
        File vFile = new File(path);
        path = vFile.getPath() + "/" + dateStr;
        vFile.mkdirs();
        file = new File(path);
        FileOutputStream fOut = null;
        try {
            // A FileNotFoundException is printed and the method still returns the File object,
            // which may not exist on disk.
            fOut = new FileOutputStream(path);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } finally {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 获取图片大小
     */

    public static int outWidth = 0;
    public static int outHeight = 0;

    /**
     * Measures the file with a bounds-only decode, stores the rotation-adjusted size in outWidth
     * and outHeight, and returns a power-of-two sample size.
     */
    public static int caculateSampleSize(String filePath, int orientation) {
        int width = 0, height = 0;
        outWidth = 0;
        outHeight = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream dis = null;
        try {
            dis = new FileInputStream(filePath);
            BitmapFactory.decodeStream(dis, null, options);
            width = options.outWidth;
            height = options.outHeight;
            outWidth = width;
            outHeight = height;
            // 90 and 270 degrees give an odd quotient, so width and height swap; 0 and 180 keep
            // them as they are.
            if ((orientation / 90) % 2 != 0) {
                outWidth = height;
                outHeight = width;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                }
            }
        }
        int sampleSize = 1;
        // Doubles the sample until the raw size divided by it fits the swapped size. Example:
        // 4000x3000 at 90 degrees gives outWidth 3000 and outHeight 4000; 4000/1 > 3000 so sample
        // becomes 2, then 2000 and 1500 both fit, giving 2. With no rotation the loop never runs
        // and 1 is returned.
        while ((width / sampleSize > outWidth)
                || (height / sampleSize > outHeight)) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }

    /**
     * 根据uri来从sdcard中缩放加载图片
     *
     * @param context
     * @param uri
     * @param width
     * @param height
     * @return
     * @throws FileNotFoundException
     */
    public static Bitmap safeDecodeStream(Context context, Uri uri, int width,
                                          int height) throws FileNotFoundException {
        // Opens the Uri twice: once for the bounds pass, which uses up its stream, and again for
        // the real decode.
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        int scale = 1;
        ContentResolver resolver = context.getContentResolver();
        // Skips measuring when neither target is positive; without this guard the halving loop
        // condition would stay true forever, since a non-positive target counts as already
        // satisfied.
        if (width > 0 || height > 0) {
            bfo.inJustDecodeBounds = true;
            InputStream in = new BufferedInputStream(
                    resolver.openInputStream(uri), 1048576);
            BitmapFactory.decodeStream(in, null, bfo);
            int rawWidth = bfo.outWidth;
            int rawHeight = bfo.outHeight;

            // Halves while both halved sides still reach their targets. Example: 4000x3000 with
            // target 1000x1000 goes to 2000x1500 (scale 2), then stops because 750 < 1000, so the
            // decode uses inSampleSize 2 and is never smaller than the target.
            while ((width <= 0 || (rawWidth / 2) >= width)
                    && (height <= 0 || (rawHeight / 2) >= height)) {
                rawWidth /= 2;
                rawHeight /= 2;
                scale *= 2;
            }
        }

        bfo.inJustDecodeBounds = false;
        bfo.inSampleSize = scale;
        InputStream in = new BufferedInputStream(
                resolver.openInputStream(uri), 1048576);
        return BitmapFactory.decodeStream(in, null, bfo);
    }

    /**
     * Same sizing as the Uri version, but a plain stream cannot be reopened, so the whole stream
     * is read into memory and both passes run on that byte array.
     */
    public static Bitmap safeDecodeStream(InputStream src, int width, int height)
            throws FileNotFoundException {
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        int scale = 1;
        byte[] data = null;

        if (width > 0 || height > 0) {
            bfo.inJustDecodeBounds = true;

            InputStream in = new BufferedInputStream(src, 16 * 1024);
            data = readAll(in);
            // A read error makes readAll return null, and the method returns null instead of
            // decoding.
            if (data == null) {
                return null;
            }
            BitmapFactory.decodeByteArray(data, 0, data.length, bfo);
            int rawWidth = bfo.outWidth;
            int rawHeight = bfo.outHeight;

            while ((width <= 0 || (rawWidth / 2) >= width)
                    && (height <= 0 || (rawHeight / 2) >= height)) {
                rawWidth /= 2;
                rawHeight /= 2;
                scale *= 2;
            }
        }

        bfo.inJustDecodeBounds = false;
        bfo.inSampleSize = scale;
        // data is only filled when a target size was given; otherwise the stream has not been
        // touched and is decoded directly in one pass.
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, bfo);
        }

        InputStream in = new BufferedInputStream(src, 16 * 1024);
        return BitmapFactory.decodeStream(in, null, bfo);
    }

    /**
     * Copies the stream in 16 KB chunks until end of stream and returns all bytes; any IOException
     * gives null instead of partial data. The stream is not closed here.
     */
    private static byte[] readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    /**
     * 对图片进行回转
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // Rotation is about the origin; createBitmap then places the result in a new bitmap whose
        // bounds fit the rotated image, so 90 and 270 swap width and height.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * 按照片旋转角度旋转图片并覆盖保存到原路径
     *
     * @param filePath
     * @return
     */
    public static String doRotateImageAndSaveStrategy(String filePath) {
        // No rotation tag (or an unreadable file) means nothing to do, so the original path is
        // returned untouched.
        int orientation = readPictureDegree(filePath);
        if (orientation == 0) {
            return filePath;
        }
        // Must run before outWidth and outHeight are read below, because it is what sets them.
        int sampleSize = caculateSampleSize(filePath, orientation);
        // Zero means the bounds pass failed, so the file is left as is.
        if (outWidth == 0 || outHeight == 0) {
            return filePath;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory while the full image is held
        // and rotated.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            bitmap.getConfig();
            bitmap.getRowBytes();
            bitmap.getHeight();

            // The rotated copy is made before the source is recycled, then written over the
            // original file with saveSDcard.
            Bitmap rotatedBitmap = rotaingImageView(orientation, bitmap);

            bitmap.getRowBytes();
            bitmap.getHeight();
            bitmap.recycle();
            saveSDcard(rotatedBitmap, filePath);
            rotatedBitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oe) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }
        // Returns the same path in every case, so callers cannot tell whether the rewrite
        // happened.
        return filePath;
    }

    /**
     * 只读取旋转角度，始终返回 null
     *
     * @param filePath
     * @return
     */
    public static String rotaingImageView(String filePath) {
        readPictureDegree(filePath);

        return null;
    }

    /**
     * Re-encodes the bitmap as JPEG at falling quality until it is about 100 KB or less, rotates
     * the result by k degrees and writes it to the shared file from backBitmapPath, whose path is
     * returned.
     */
    public static String compressImage(Bitmap image, int k) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The quality drops by 10 per pass (100, 90, 80 and so on) until the JPEG is at most 100
        // KB or the quality reaches 0. Only quality changes here, not pixel size.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // The bitmap is rebuilt from the compressed bytes, so the rotated image carries the lossy
        // JPEG quality that was chosen.
        image = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);//把压缩后的数据解码成图片
        image = rotaingImageView(k, image);
        return backBitmapPath(image);//保存图片并返回路径
    }

    /**
     * Reads the EXIF rotation, downsamples to roughly 480x800, then passes the bitmap and angle to
     * compressImage, so the result is a rotated, size-limited JPEG in the shared output file.
     */
    public static String getimage(String srcPath) {
        int p = readPictureDegree(srcPath);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个就可以了
        int be = 1;//be=1表示不缩放
        // Only the longer side picks the factor. Example: 1920x1080 gives (int)(1920/480)=4;
        // 1080x1920 gives (int)(1920/800)=2; a square image matches neither branch and keeps 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // Guards against 0, for example when the bounds pass reports no size.
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //再次读入
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);


        return compressImage(bitmap, p);//再进行质量压缩

    }

    /**
     * Writes to the single fixed file image.jpg at the external storage root, so every call
     * overwrites the output of the one before.
     */
    public static String backBitmapPath(Bitmap bitmap) {

        File file = null;
        FileOutputStream b = null;
        String fileName = Environment.getExternalStorageDirectory() + "/image.jpg";
        try {
            file = new File(fileName);


            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            b = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        } catch (Exception e1) {

        } finally {
            try {
                b.close();
            } catch (Exception e2) {

            }
        }
        return fileName;
    }

    /**
     * 读取照片旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        // Only the three pure rotation tags map to degrees; normal, mirrored, transposed or
        // missing tags and unreadable files all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Decodes the file at full size (sample 1) and writes it to the shared file from
     * backBitmapPath, returning that path.
     */
    public static String getB(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int be = 1;//be=1表示不缩放
        newOpts.inSampleSize = be;//设置缩放比例
        //再次读入
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return backBitmapPath(bitmap);

    }

    /**
     * 存分享图到媒体中心
     * 需要设置权限:
     * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"></uses-permission>
     *
     * @param context
     * @param bmp
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        //生成路径
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder sits directly under the external storage root; mkdir creates just this one
        // level.
        String dirName = "bole";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        //文件名为时间
        long timeStamp = System.currentTimeMillis();
        // Millisecond timestamps keep file names distinct for saves that are not made at the same
        // instant.
        String sd = timeStamp + ".jpg";
        File file = new File(appDir, sd);
        //获取输出流
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //压缩bitmap到输出流中
            boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), sd, null);
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return success;//return true 保存成功
        } catch (IOException e) {
            e.printStackTrace();
            return false;//return false 保存失败
        }
    }


    /**
     * 裁剪
     *
     * @param bitmap 原图
     * @return 裁剪后图像
     */
    public static Bitmap rectBitmap(Bitmap bitmap, int width, int height) {
        // Encodes the bitmap to PNG in memory because BitmapRegionDecoder needs encoded image
        // data, then decodes only a centred region in RGB_565.
        Bitmap ret = null;
        // 获取图片的宽和高
        int real_width = bitmap.getWidth();
        int real_height = bitmap.getHeight();
        int x = 0;
        int y = 0;
        ByteArrayOutputStream bAos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bAos);
        InputStream is = new ByteArrayInputStream(bAos.toByteArray());
        BitmapRegionDecoder bitmapRegionDecoder = null;
        try {
            bitmapRegionDecoder = BitmapRegionDecoder
                    .newInstance(is, false);
            // width and height are reused as the right and bottom edges, because Rect takes left,
            // top, right, bottom. Example: a 1000x800 image with target 600x600 gives left 200,
            // right 800, top 100, bottom 700, a 600x600 centre region.
            if (real_width > width) {
                x = real_width / 2 - width / 2;
                width = real_width / 2 + width / 2;
            }
            if (real_height > height) {
                y = real_height / 2 - height / 2;
                height = real_height / 2 + height / 2;
            }
            // When the image is not larger than the target on an axis, that axis starts at 0 and
            // its far edge is the requested size.
            Rect rect = new Rect(x, y, width, height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            ret = bitmapRegionDecoder.decodeRegion(
                    rect, options);//新的图片
            if (!bitmapRegionDecoder.isRecycled()) {
                bitmapRegionDecoder.recycle();
                bAos.close();
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 按长度,计算缩放比例缩放图片
     *
     * @param bitmap  原图
     * @param newSize 新尺寸
     * @return 缩放后图像
     */
    public static Bitmap getBitmap(Bitmap bitmap, int newSize, int newHeight) {
        // Scales both axes by newSize divided by the width, keeping the aspect ratio. Example:
        // 1080x1920 with newSize 540 gives factor 0.5 and a 540x960 result.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算压缩的比率
        float scaleWidth = ((float) newSize) / width;
        // 获取想要缩放的matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);

        // 获取新的bitmap
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The input is recycled once a separate bitmap comes back, so callers must not use it
        // afterwards; the equals check keeps it alive when createBitmap returns the same object.
        if (bitmap != null && !bitmap.equals(newBitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }


    /**
     * 按目标宽高比居中裁剪
     *
     * @param bitmap 图片
     * @return 裁剪后的图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {

        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // 裁剪区域左上角坐标
        float x = 0;
        float y = 0;
        // 裁剪区域的宽高
        float cropWidth = bitmapWidth;
        float cropHeight = bitmapHeight;

        // Wide target: keep the full width and cut height to match the ratio, unless the image is
        // too short, in which case keep full height and cut width instead. Example: 1000x1000 with
        // a 16:9 target gives crop height 562.5 and y 218.75.
        if (width > height) {
            float ratio = width / height;
            cropHeight = bitmapWidth / ratio;
            if (bitmapHeight > cropHeight) {
                y = (bitmapHeight - cropHeight) / 2;//裁剪后图片的高度y坐标
            } else {
                cropWidth = ratio * bitmapHeight;
                x = (bitmapWidth - cropWidth) / 2;//裁剪后图片的宽度x坐标
                cropHeight = bitmapHeight;
            }

        } else if (width < height) {
            float ratio = height / width;
            cropWidth = bitmapHeight / ratio;
            if (bitmapWidth > cropWidth) {
                x = (bitmapWidth - cropWidth) / 2; //裁剪图片的宽度x坐标
            } else {
                cropHeight = ratio * bitmapWidth;
                y = (bitmapHeight - cropHeight) / 2; //裁剪图片的高度y坐标
                cropWidth = bitmapWidth;
            }

        } else {
            // A square target crops the longer side to a centred square.
            if (bitmapWidth > bitmapHeight) {
                //横屏
                x = (bitmapWidth - bitmapHeight) / 2;//裁剪图片的宽度x坐标
                cropWidth = bitmapHeight;
            } else {
                //竖屏
                y = (bitmapHeight - bitmapWidth) / 2;  //裁剪图片的高度y坐标
                cropHeight = bitmapWidth;
            }
        }
        try {
            // Coordinates and sizes are truncated to int; any failure from createBitmap makes the
            // method return null.
            bitmap = Bitmap.createBitmap(bitmap, (int) x, (int) y, (int) cropWidth, (int) cropHeight, null, false);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 使用Glide加载整个长图，没有滚动
     *
     * @param context
     * @param iv
     * @param url
     * @param screenWidth
     */
    public static void setImageView(Context context, final ImageView iv, String url, final int screenWidth) {
        // The listener returns false in both callbacks so Glide still delivers the result to the
        // target below.
        Glide.with(context).asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // FIT_XY stretches the bitmap to the exact view bounds, which is why the
                        // height set below must match the image's aspect ratio.
                        if (iv.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        // Height follows the ratio of screenWidth to image width, plus vertical
                        // padding. Example: a 1000x3000 image and screenWidth 1080 give factor
                        // 1.08 and height 3240 plus padding.
                        float sca = screenWidth * 1.0F / imageWidth;
                        params.height = Math.round(imageHeight * sca) + iv.getPaddingTop() + iv.getPaddingBottom();
                        iv.setLayoutParams(params);
                        iv.setImageBitmap(resource);
                    }
                })
        ;
    }

    /**
     * Same as the String version, but loads a resource id.
     */
    public static void setImageView(final Context context, final ImageView iv, int url, final int screenWidth) {
        Glide.with(context).asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (iv.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        // The target width is ScreenUtil's getScreenWidth less the dimen30
                        // resource.
                        float sca = (ScreenUtil.getInstance(context).getScreenWidth() - ResourceUtils.getDimenById(com.elrevio.coin.R.dimen.dimen30)) * 1.0F / imageWidth;
                        params.height = Math.round(imageHeight * sca) + iv.getPaddingTop() + iv.getPaddingBottom();
                        iv.setLayoutParams(params);
                        iv.setImageBitmap(resource);
                    }
                })
        ;
    }


    //加载图片，上下文可以是application的context

    public static void setImageIcon(Context context, int placeHolder, Object objImgView, String url) {
        // Only the listed view types are loaded; any other object is silently ignored, and the
        // placeholder shows while loading.
        RequestOptions options = new RequestOptions().placeholder(placeHolder);
        if (objImgView instanceof ImageView) {
            ImageView mImgView = (ImageView) objImgView;
            Glide.with(context).load(url).apply(options).into(mImgView);
        }else if (objImgView instanceof CircleImageView) {
            CircleImageView mImgView = (CircleImageView) objImgView;
            Glide.with(context).load(url).apply(options).into(mImgView);
        }else if (objImgView instanceof RoundedImageView) {
            RoundedImageView mImgView = (RoundedImageView) objImgView;
            Glide.with(context).load(url).apply(options).into(mImgView);
        }else if (objImgView instanceof com.elrevio.coin.commonpart.widget.RoundedImageView) {
            com.elrevio.coin.commonpart.widget.RoundedImageView mImgView = (com.elrevio.coin.commonpart.widget.RoundedImageView) objImgView;
            Glide.with(context).load(url).apply(options).into(mImgView);
        }
    }


    /**
     * 加载圆角图片
     *
     * @param context
     * @param resId
     * @param img
     * @param url
     * @param roundingRadius  圆角半径
     * @param roundedCorners 圆角type
     */
    public static void loadRoundImg(Context context, int resId, ImageView img, String url, int roundingRadius, RoundCornersTransformation.CornerType roundedCorners) {
        // optionalTransform leaves resource types the transformation cannot handle untransformed
        // instead of failing; the same drawable is used as placeholder and error image.
        RoundCornersTransformation transformation = new RoundCornersTransformation(roundingRadius, roundedCorners);
        RequestOptions options = new RequestOptions()
                .optionalTransform(transformation)
                .placeholder(resId)
                .error(resId);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param resId
     * @param img
     * @param url
     */
    public static void loadCircleImg(Context context, int resId, ImageView img, String url) {
        // circleCropTransform crops the image to a centred circle; resId serves as both
        // placeholder and error image.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(resId)
                .error(resId);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @param img
     * @param obj     可以是 resId,String(url),byte[],file,
     */
    public static void loadImg(Context context, int resId, ImageView img, Object obj) {
        // DiskCacheStrategy.ALL caches both the original data and the transformed result; asBitmap
        // decodes animated sources as a single still frame.
        RequestOptions options = new RequestOptions()
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resId);
        Glide.with(context)
                .asBitmap()
                .load(obj)
                .apply(options)
                .into(img);
    }


    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @param img
     * @param width
     * @param height
     */
    public static void loadImg(Context context, int resId, ImageView img,String url,int width ,int height) {
        // override makes Glide decode at the given width and height instead of the view's size.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .placeholder(resId).diskCacheStrategy(DiskCacheStrategy.ALL).error(resId);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param resId
     * @param img
     */
    public static void loadImg(Context context, int resId, ImageView img,String url, BlurTransformation blurTransformation) {
        RequestOptions defoptions = new RequestOptions()
                .placeholder(resId).diskCacheStrategy(DiskCacheStrategy.ALL).error(resId);
        // Only the blur transformation is applied to this request.
        RequestOptions options = RequestOptions.bitmapTransform(blurTransformation);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载gif
     *
     * @param context
     * @param resId
     * @param img
     */
    public static void loadGif(Context context, int resId, ImageView img) {
        // asGif decodes the resource as an animated GIF and plays it in the view.
        Glide.with(context)
                .asGif()
                .load(resId)
                .into(img);
    }


}
