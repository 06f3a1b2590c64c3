/*
 * Launches image capture, gallery picking and cropping for an activity, and offers them through a
 * bottom action sheet. A shared instance keeps the settings between launches: the picker limit,
 * the crop mode, the default-avatar listener and the one-shot type flag. The camera's target path
 * is kept in a static field. Results come back to the activity through onActivityResult under
 * CAMER or PICHER, or under the request code given to the crop call.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.interf.IOnItemClickListener;
import com.elrevio.coin.commonpart.interf.IUpImage;
import com.elrevio.coin.commonpart.widget.imageClip.ClipImageActivity;
import com.elrevio.coin.commonpart.widget.photopicker.PhotoPickerActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class CameraUtils {
    public static final int PICHER = 11;
    public static final int CAMER = 10;
    private static CameraUtils cameraUtils;
    /**
     * Set by camer to the file the camera app is asked to write. Callers read it once the CAMER
     * result arrives, and each new capture overwrites it.
     */
    public static String pathImage;
    public static final int PHOTO_REQUEST_CUT = 12;
    /**
     * A one-shot flag: 1 adds a third "default avatar" entry to the next sheet. Each sheet's
     * dismiss listener sets it back to 0, so it must be set again before every show.
     */
    private int type;//0为默认  1为有默认头像

    String[] stringItems = { "拍照", "从相册选择" };
    private Dialog bottom_choice_dialog;
    private IOnItemClickListener listener;
    private IUpImage mRep;
    private int maxSize = 10;//最大可选择数量
    private int select_type = 0;//0不切图，1切图

    public void setType(int type) {
        this.type = type;
    }

    public void setIOnItemClickListener(IOnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Lazily creates a single instance that all callers share, so any setter call changes
     * behaviour for later callers too.
     */
    public static CameraUtils getInstance() {
        if (cameraUtils == null)
            cameraUtils = new CameraUtils();
        return cameraUtils;
    }

    /**
     * 照相的数据返回
     * @return
     */
    public static String getPhotopath() {
        // Builds a timestamped .jpg path in a "mymy" folder under the external storage root,
        // creating the folder if needed. The name goes down to seconds, so two captures in the
        // same second get the same path.
        String file_src = Environment.getExternalStorageDirectory().toString()
                + "/mymy/";
        String str = DateFormat.format("yyyy-MM-dd hhmmss", Calendar.getInstance(Locale.CHINA)).toString();
        String mPhotoName = str+".jpg";
        File file = new File(file_src);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file_src + mPhotoName;

    }

    /**
     * 获取视频文件截图
     * @param path 视频文件的路径
     * @param width 指定输出视频缩略图的宽度
     * @param height 指定输出视频缩略图的高度度
     * @param kind 参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     *            其中，MINI_KIND: 512 x 384，MICRO_KIND: 96 x 96
     * @return 指定大小的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path, int width, int height, int kind) {
        Bitmap bitmap = null;
        try {
            // 获取视频的缩略图
            bitmap = ThumbnailUtils.createVideoThumbnail(path, kind);
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the scaled thumbnail is
            // made, so only the scaled bitmap remains.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            if (bitmap != null)
                bitmap.recycle();
            return bitmap;
        }
        return bitmap;
    }

    public void showBottomAlertDialog(final Activity activity, boolean showTakePhoto) {
        // Shows nothing for an activity that is finishing or destroyed, because a dialog attached
        // to a dead window cannot be shown.
        if(activity.isDestroyed()||activity.isFinishing()){
            return;
        }
        DialogMoveUtils.getInstance(AppCache.getContext()).hidePopupWindow();
        // The items are rebuilt on every show, so the third entry appears only while type is 1.
        if (type==1){
            stringItems = new String[]{ "拍照", "从相册选择","默认头像" };
        }else {
            stringItems = new String[]{ "拍照", "从相册选择"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        dialog.isTitleShow(true)
                .title("请选择")
                .titleTextColor(Color.parseColor("#646464"))
                .titleTextSize_SP(16f)
                .cancelTextSize(20)
                .cancelText(Color.parseColor("#007cff"))
                .itemTextColor(Color.parseColor("#007cff"))
                .itemTextSize(20)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first also fires the dismiss listener below, which resets type before
                // the chosen action runs.
                dialog.dismiss();

                switch (position) {
                    case 0:
                        camer(activity);
                        break;

                    case 1:
                        selectPic(activity);
                        break;
                    case 2:
                        // Position 2 exists only in the three-item sheet, so the listener always
                        // receives 2 here.
                        selectDefaultIcon(position);
                        break;
                    default:
                        break;
                }

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                type=0;
            }
        });
    }

    /**
     * Same sheet as the overload above, except that a backType of 1 goes on to the picker as an
     * extra.
     */
    public void showBottomAlertDialog(final Activity activity, boolean showTakePhoto, int backType) {
        if(activity.isDestroyed()||activity.isFinishing()){
            return;
        }
        DialogMoveUtils.getInstance(AppCache.getContext()).hidePopupWindow();
        if (type==1){
            stringItems = new String[]{ "拍照", "从相册选择","默认头像" };
        }else {
            stringItems = new String[]{ "拍照", "从相册选择"};
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, stringItems, null);
        dialog.isTitleShow(true)
                .title("请选择")
                .titleTextColor(Color.parseColor("#646464"))
                .titleTextSize_SP(16f)
                .cancelTextSize(20)
                .cancelText(Color.parseColor("#007cff"))
                .itemTextColor(Color.parseColor("#007cff"))
                .itemTextSize(20)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();

                switch (position) {
                    case 0:
                        camer(activity);
                        break;

                    case 1:
                        if (backType==1) {
                            selectPic(activity,backType);
                        }else{
                            selectPic(activity);
                        }
                        break;
                    case 2:
                        selectDefaultIcon(position);

                        break;
                    default:
                        break;
                }

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                type=0;
            }
        });
    }

    /**
     * Opens the picker without its camera tile and passes the crop mode and the limit from the
     * shared settings. The selection returns under PICHER.
     */
    public void selectPic(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", false);
        intent.putExtra("select_mode",select_type);//是否需要裁剪，0不切图，1切图
        intent.putExtra("max_num", maxSize);
        activity.startActivityForResult(intent, PICHER);
    }

    public void selectPic(Activity activity, int backType) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", false);
        intent.putExtra("select_mode",select_type);//是否需要裁剪，0不切图，1切图
        intent.putExtra("max_num", maxSize);
        intent.putExtra("backType", backType);
        activity.startActivityForResult(intent, PICHER);
    }



    /**
     *调用剪切
     * @param resource  需要裁剪的图片路径
     * @param maxWidth  生成的图片最大宽度
     */
    public void resizeImageNew(Activity activity, String resource, int aspectX,int aspectY,int maxWidth,int type,int requestCode) {
        // The type parameter hides the field of the same name, so the crop shape comes only from
        // the argument. The output always goes to the one temp file, so each crop replaces the
        // previous one.
        ClipImageActivity
                .prepare()
                .type(type) // TYPE_CIRCLE,TYPE_SQUARE,TYPE_RECTANGLE
                .aspectX(aspectX) // 自定义裁剪窗口宽高比
                .aspectY(aspectY) // 自定义裁剪窗口宽高比
                .maxWidth(maxWidth) // 自定义外部直接返回图片最大宽度
                .inputPath(resource) // 需要裁剪的图片路径
                .outputPath(getTempCropImageFile(activity).getAbsolutePath()) // 设置外部返回图片路径
                .startForResult(activity, requestCode);
    }
    public File getTempCropImageFile(Activity activity) {
        File mImageTempCropDir;
            mImageTempCropDir = new File(FileUtils.getCachePath(activity) + "/crop/");

        if (!mImageTempCropDir.exists()) {
            mImageTempCropDir.mkdirs();
        }
        // A fixed file name inside the cache crop folder, which is created on first use.
        return new File(mImageTempCropDir.getAbsolutePath(), "CROP_TEMP.jpg").getAbsoluteFile();
    }

    public void camer(Activity activity) {
        try {
            Intent intent;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Checks that some app can handle the capture intent. Without one, a toast is shown
            // and no path is recorded.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                pathImage = getPhotopath();
                File file = new File(pathImage);
                // 判断版本是否在7.0以上
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    activity.startActivityForResult(intent, CAMER);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    // 设置文件的路径
                    contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    // 把文件插入到系统图库
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    activity.startActivityForResult(intent, CAMER);
                }
            }else {
                ToastUtils.show(R.string.msg_no_camera);
            }
        } catch (Exception e) {

            // Any exception ends the attempt with no result and no message.
            return;
        }
    }

    //选择默认头像 或者直接加载默认头像
    public void selectDefaultIcon(int type) {
        // Passes the item index as both arguments, and does nothing when no listener is set.
        if(listener != null){
            listener.onItemClick(type,type);
        }
    }

    public void setSelect_type(int select_type) {
        this.select_type = select_type;
    }

    public int getSelectType() {
        return select_type;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
