package com.elrevio.coin.commonpart.ui;

import android.content.Intent;

import com.elrevio.coin.commonpart.utils.CameraUtils;
import com.elrevio.coin.commonpart.widget.imageClip.ClipImageActivity;

/**
 * <p>描述：裁剪图片（"url" 图片路径，"cp" 裁剪框宽高比，1.0 为正方形）<p>
 * The same cropper as ClipImageActivity, started with a plain Intent; the cut is written to the
 * shared temp file CameraUtils.getTempCropImageFile and returned as the result's data Uri.
 */
public class ClipPictureActivity extends ClipImageActivity {

    @Override
    protected void readOptions(Intent intent) {
        double cp = intent.getDoubleExtra("cp", 1.0);
        // The window is always a rectangle. A missing "cp" extra gives 1.0, which is a square.
        type = TYPE_RECTANGLE;
        // The ratio is kept to two decimals, e.g. 1.5 becomes a 150:100 window.
        aspectX = (int) Math.round(cp * 100);
        aspectY = 100;
        // A missing "url" extra leaves inputPath null.
        inputPath = intent.getStringExtra("url");
        outputPath = CameraUtils.getInstance().getTempCropImageFile(this).getAbsolutePath();
    }
}
