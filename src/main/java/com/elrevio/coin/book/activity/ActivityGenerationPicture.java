package com.elrevio.coin.book.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

/**
 * <p>描述：生成分享海报<p>
 * Lays out a poster from what the caller hands over and saves it to the gallery as a picture.
 * "type_id" tells what is shared (2 打卡, 14 电影海报, 20 身份分享, else the share dialog's
 * type), "content" is the text to show and "name" the picture to show (the chosen movie picture).
 * Opened from the share dialog's 生成海报 it draws from the shared entity that dialog was given
 * (SharedUtils bundle, "sharedEntity"). The signed-in user's head and name sign the poster.
 */
public class ActivityGenerationPicture extends BaseActivity {

    /**
     * 身份分享
     */
    private static final int TYPE_IDENTITY = 20;

    private ImageView commentFreamentBack;
    private TextView commentFreamentText;
    private View poster;
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvSave;
    private int typeId;

    @Override
    protected int addChildView() {
        return R.layout.activity_generation_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which matches no special type, so the shared-entity path
        // below is taken.
        typeId = getIntent().getIntExtra("type_id", 0);
        commentFreamentBack = (ImageView) findViewById(R.id.comment_freament_back);
        commentFreamentText = (TextView) findViewById(R.id.comment_freament_text);
        poster = findViewById(R.id.generation_poster);
        ivCover = (ImageView) findViewById(R.id.generation_cover);
        tvTitle = (TextView) findViewById(R.id.generation_title);
        tvContent = (TextView) findViewById(R.id.generation_content);
        ivHead = (ImageView) findViewById(R.id.generation_head);
        tvName = (TextView) findViewById(R.id.generation_name);
        tvSave = (TextView) findViewById(R.id.generation_save);
        commentFreamentBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    protected void init() {
        commentFreamentText.setText("生成海报");
        String title = null;
        String content = getIntent().getStringExtra("content");
        String picture = getIntent().getStringExtra("name");
        // Identity sharing replaces the passed content with fixed strings, but the picture stays
        // the one the caller passed as "name".
        if (typeId == TYPE_IDENTITY) {
            title = ResourceUtils.getStringById(R.string.share_id_title);
            content = ResourceUtils.getStringById(R.string.share_id_content);
        } else {
            // The bundle is whatever the last share dialog was given, so it is used only where
            // the caller passed no text or picture of its own.
            BaseSharedEntity entity = sharedEntity();
            // The entity fills in only when both content and picture are empty. A caller that
            // passed either one gets no title from the entity.
            if (entity != null && TextUtils.isEmpty(content) && TextUtils.isEmpty(picture)) {
                // Takes the first non-empty of these. If all are empty it is null, which hides the
                // title row below.
                title = firstOf(entity.getTitle(), entity.getMusicTitle(), entity.getCircleName());
                if (TextUtils.isEmpty(content)) {
                    content = entity.getContent();
                }
                if (TextUtils.isEmpty(picture)) {
                    picture = firstOf(entity.getBgImg(), entity.getImg(), entity.getCircleLogo());
                }
            }
        }
        tvTitle.setText(title);
        // An empty title or content is GONE rather than blank, so the poster keeps no empty row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        BitmapUtils.loadImg(this, R.mipmap.default_banner, ivCover, picture);
        BitmapUtils.loadCircleImg(this, R.mipmap.page_bkimage, ivHead, PreferencesUtil.getPreference("user_head"));
        tvName.setText(PreferencesUtil.getPreference("user_nickname"));
    }

    /**
     * Returns null when there is no share bundle, or when "sharedEntity" is absent or not a
     * BaseSharedEntity. Callers treat null as nothing to draw from.
     */
    private BaseSharedEntity sharedEntity() {
        if (SharedUtils.sharedUtils == null || SharedUtils.sharedUtils.getBundle() == null) {
            return null;
        }
        Object entity = SharedUtils.sharedUtils.getBundle().getSerializable("sharedEntity");
        return entity instanceof BaseSharedEntity ? (BaseSharedEntity) entity : null;
    }

    /**
     * Argument order sets the priority. For example, firstOf(null, "", "a") gives "a", and
     * all-empty input gives null.
     */
    private static String firstOf(String... texts) {
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    /**
     * 把海报画成图片存入相册
     */
    private void savePoster() {
        // Before layout the poster measures zero, and createBitmap would throw
        // IllegalArgumentException. A tap in that state does nothing.
        if (poster.getWidth() == 0 || poster.getHeight() == 0) {
            return;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 poster needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        // Renders the poster view as it is currently laid out into the bitmap.
        poster.draw(new Canvas(bitmap));
        if (BitmapUtils.saveImageToGallery(this, bitmap)) {
            ToastUtils.show("海报已保存到相册");
        } else {
            ToastUtils.show("保存失败，请检查存储权限");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.generation_save:
                savePoster();
                break;
        }
    }
}
