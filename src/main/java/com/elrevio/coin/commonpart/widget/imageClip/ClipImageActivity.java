/*
 * Lets a caller crop one image file. ClipOptions puts the shape, aspect, maximum width and file
 * paths into Intent extras, and readOptions reads them back. init sets up the ClipImageView window
 * and shows a downsampled bitmap; the commit button then cuts, shrinks, saves and returns the
 * result. A picture that cannot be decoded ends the screen with a toast, while a failed cut or
 * save only shows a toast and leaves the screen open. The back button finishes without setting a
 * result.
 */
package com.elrevio.coin.commonpart.widget.imageClip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.io.File;

/**
 * <p>描述：图片裁剪<p>
 * Started through prepare()...startForResult(). Shows inputPath in a ClipImageView with a circle,
 * square or aspectX:aspectY window; 完成 writes the cut (no wider than maxWidth, when given) as a
 * JPEG to outputPath and returns RESULT_OK with that file as the result's data Uri.
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * Values for type. Only TYPE_CIRCLE and TYPE_RECTANGLE are checked for, so any other value
     * gets a 1:1 square window.
     */
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_SQUARE = 2;
    public static final int TYPE_RECTANGLE = 3;

    /**
     * 读入原图的最长边上限，避免大图占满内存
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private ImageView commentFreamentBack;
    private TextView commentFreamentText;
    private TextView tvCommit;
    private ClipImageView clipImageView;
    protected int type;
    protected int aspectX;
    protected int aspectY;
    protected int maxWidth;
    protected String inputPath;
    protected String outputPath;

    /**
     * Starts a builder. Without further calls it asks for a 1:1 square window with no width limit
     * and null paths.
     */
    public static ClipOptions prepare() {
        return new ClipOptions();
    }

    /**
     * 裁剪参数
     */
    public static class ClipOptions {
        private int type = TYPE_SQUARE;
        private int aspectX = 1;
        private int aspectY = 1;
        /**
         * 0 means the cut is never scaled down.
         */
        private int maxWidth;
        private String inputPath;
        private String outputPath;

        public ClipOptions type(int type) {
            this.type = type;
            return this;
        }

        public ClipOptions aspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public ClipOptions aspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public ClipOptions maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ClipOptions inputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public ClipOptions outputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        /**
         * The extra keys here must match those read in readOptions; an unset maxWidth travels as
         * 0.
         */
        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("maxWidth", maxWidth);
            intent.putExtra("inputPath", inputPath);
            intent.putExtra("outputPath", outputPath);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_clip_image;
    }

    /**
     * Dragging the picture would otherwise also drag the screen away.
     */
    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readOptions(getIntent());
        commentFreamentBack = (ImageView) findViewById(R.id.comment_freament_back);
        commentFreamentText = (TextView) findViewById(R.id.comment_freament_text);
        tvCommit = (TextView) findViewById(R.id.clip_image_commit);
        clipImageView = (ClipImageView) findViewById(R.id.clip_image_view);
        commentFreamentBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * 读取 prepare() 放入的参数；子类可按自己的 extra 读取
     */
    protected void readOptions(Intent intent) {
        // The defaults match ClipOptions, so a launch without extras gets a square window with no
        // width limit. A missing inputPath makes decode return null.
        type = intent.getIntExtra("type", TYPE_SQUARE);
        aspectX = intent.getIntExtra("aspectX", 1);
        aspectY = intent.getIntExtra("aspectY", 1);
        maxWidth = intent.getIntExtra("maxWidth", 0);
        inputPath = intent.getStringExtra("inputPath");
        outputPath = intent.getStringExtra("outputPath");
    }

    @Override
    protected void init() {
        commentFreamentText.setText("裁剪图片");
        // Only the rectangle uses aspectX:aspectY; circle and square windows are 1:1.
        float aspect = type == TYPE_RECTANGLE && aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : 1f;
        // For aspectX 3 and aspectY 2 the window is 1.5 times as wide as it is high; a zero or
        // negative side falls back to 1.
        clipImageView.setClipShape(type == TYPE_CIRCLE, aspect);
        Bitmap bitmap = decode(inputPath);
        // A missing or unreadable file ends the screen here without a result.
        if (bitmap == null) {
            ToastUtils.show("图片加载失败");
            finish();
            return;
        }
        clipImageView.setImageBitmap(bitmap);
    }

    /**
     * 按 2 的幂缩小读入，最长边不超过 MAX_DECODE_SIZE
     */
    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight; the second pass decodes
        // the pixels at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side, divided by it, fits. A 5000x3000 picture gives
        // 5000, 2500, then 1250, so the sample is 4 and about 1250x750 pixels are loaded. If the
        // first pass could not read the file, the sizes are -1 and the loop stops at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void clipAndBack() {
        // clip() returns null when no bitmap is set or when the window misses the picture.
        Bitmap clipped = clipImageView.clip();
        if (clipped == null) {
            ToastUtils.show("裁剪失败");
            return;
        }
        // Keeps the proportions: a 1200x800 cut with maxWidth 600 becomes 600 wide and
        // round(800*600/1200) = 400 high. Narrower cuts are left as they are.
        if (maxWidth > 0 && clipped.getWidth() > maxWidth) {
            int height = Math.round((float) clipped.getHeight() * maxWidth / clipped.getWidth());
            clipped = Bitmap.createScaledBitmap(clipped, maxWidth, height, true);
        }
        File out = new File(outputPath);
        BitmapUtils.saveSDcard(clipped, out.getAbsolutePath());
        // Success is judged by whether the file exists after saving, not by a return value.
        if (!out.exists()) {
            ToastUtils.show("图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(out));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.clip_image_commit:
                clipAndBack();
                break;
        }
    }
}
