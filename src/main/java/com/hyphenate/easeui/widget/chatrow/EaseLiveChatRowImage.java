/*
 * Renders an image message in a live-room chat list, with the same sender header, role badge and
 * menu rules as the text row. The thumbnail goes through showImageView: a hit in EaseImageCache is
 * shown at once and sized to the screen by getBitmap, and a miss shows a placeholder while
 * DownLoadImageTask decodes a local file off the UI thread and caches the result. onViewUpdate
 * chooses the progress visibility and the thumbnail path from the message direction, the thumbnail
 * download status and the SDK's auto-download option. imgBody is set in onSetUpView, and both
 * onViewUpdate and the task depend on it.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseImageCache;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseScreeUtils;

import java.io.File;

public class EaseLiveChatRowImage extends EaseChatRowFile{

    protected ImageView imageView;
    /**
     * Assigned in onSetUpView, which therefore has to run before onViewUpdate or the download task
     * reads it.
     */
    private EMImageMessageBody imgBody;
    protected ImageView iv_userhead;
    private View iv_menu;
    private TextView tv_userid;
    private TextView user_card;
    private int liveState;
    private int userRole;

    public EaseLiveChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter,int liveState,int userRole) {
        super(context, message, position, adapter);
        this.liveState=liveState;
        this.userRole=userRole;
    }

    @Override
    protected void onInflateView() {
        // Both directions inflate the same layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_live_picture
                : R.layout.ease_row_live_picture, this);
    }

    @Override
    protected void onFindViewById() {
        // Assigned into the inherited percentageView field, which onViewUpdate toggles together
        // with progressBar.
        percentageView = (TextView) findViewById(R.id.percentage);
        imageView = ((ImageView) findViewById(R.id.image));
        tv_userid = (TextView) findViewById(R.id.tv_userid);
        iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
        user_card = (TextView) findViewById(R.id.user_card);
        iv_menu = findViewById(R.id.iv_menu);
        // A menu tap passes the whole message to onUserAvatarClick.
        iv_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message);
                }
            }
        });
    }

    @Override
    protected void onSetUpView() {
        imgBody = (EMImageMessageBody) message.getBody();
        int isAdmin=message.getIntAttribute("isGroupManager", 0);
        // 1 gets the speaker label, 2 or 3 the manager label, and any other value id 0, which
        // clears the drawable.
        user_card.setCompoundDrawablesRelativeWithIntrinsicBounds(isAdmin==1 ?
                        ResourceUtils.getDrawableId(context,"label_live_speaker")
                        :(isAdmin==2||isAdmin==3 ? ResourceUtils.getDrawableId(context,"label_live_manager"):0),
                0, 0, 0);
        tv_userid.setText(message.getStringAttribute("userName",""));
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(R.drawable.ease_default_avatar)
                .error(R.drawable.ease_default_avatar);
        Glide.with(context).load(message.getStringAttribute("userLogo","")).apply(options).into(iv_userhead);
        // Despite its name, imgThumbPath holds the full-size local path. It is passed as the
        // fallback second argument, while the thumbnail path derived from it is tried first.
        String imgThumbPath=imgBody.getLocalUrl();
        showImageView(EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl()),imgThumbPath,message);
        // liveState 3 always hides the menu. Otherwise it shows only for a non-zero viewer role
        // and a sender whose isGroupManager is 0.
        if(liveState==3){
            iv_menu.setVisibility(GONE);
        }else {
            if(userRole!=0&&isAdmin==0){
                iv_menu.setVisibility(VISIBLE);
            }else {
                iv_menu.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // For sent messages with thumbnail auto-download on, the parent row's update logic handles
        // the display.
        if (msg.direct() == EMMessage.Direct.SEND) {
            // 设置了自动下载缩略图，就不特别显示下载进度了
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                super.onViewUpdate(msg);
            } else {
                if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                        imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING ||
                        imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED) {
                    // INVISIBLE hides the progress views but keeps their layout space, unlike
                    // GONE.
                    progressBar.setVisibility(View.INVISIBLE);
                    percentageView.setVisibility(View.INVISIBLE);
                    imageView.setImageResource(R.drawable.ease_default_image);
                } else {
                    progressBar.setVisibility(View.GONE);
                    percentageView.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ease_default_image);
                    // 需要从此路径中查找图片
                    String imgThumbPath = imgBody.thumbnailLocalPath();
                    // If the SDK's thumbnail file is missing locally, the path derived from the
                    // full-size local URL is used instead.
                    if (!new File(imgThumbPath).exists()) {
                        imgThumbPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
                    }
                    showImageView(imgThumbPath,imgBody.getLocalUrl(),message);
                }
            }
            // The return keeps sent messages out of the received-direction handling below.
            return;
        }

        // 接收方向的消息
        if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
            // set place holder
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                // A received thumbnail that is pending or downloading shows the placeholder. With
                // auto-download on, the progress views keep their current visibility.
                imageView.setImageResource(R.drawable.ease_default_image);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.ease_default_image);
            }
        }else if(imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.FAILED){
            if (EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
                // A failed received thumbnail shows the progress views only when auto-download is
                // on, and the image is left as it was.
                progressBar.setVisibility(View.VISIBLE);
                percentageView.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
                percentageView.setVisibility(View.INVISIBLE);
            }
        }else{
            // A downloaded thumbnail hides the progress views and is shown from its local path or
            // the derived fallback.
            progressBar.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ease_default_image);
            // 需要从此路径中查找图片
            String imgThumbPath = imgBody.thumbnailLocalPath();
            if (!new File(imgThumbPath).exists()) {
                imgThumbPath = EaseImageUtils.getThumbnailImagePath(imgBody.getLocalUrl());
            }
            showImageView(imgThumbPath,imgBody.getLocalUrl(),message);
        }
    }

    private void showImageView(final String thumbernailPath, final String localFullSizePath, final EMMessage message){
        // The cache is keyed by the thumbnail path. A hit is shown and sized at once, and a miss
        // shows the placeholder and starts a background decode.
        Bitmap bitmap = EaseImageCache.getInstance().get(thumbernailPath);
        if (bitmap != null) {
            getBitmap(bitmap, imageView);
        } else {
            imageView.setImageResource(R.drawable.ease_default_image);
            // The task decodes in the background and sets imageView of this row in onPostExecute
            // on the UI thread.
            new DownLoadImageTask().execute(thumbernailPath, localFullSizePath);
        }
    }

    /**
     * A portrait or square bitmap gets a quarter of the screen height, and a landscape one half
     * the screen width, keeping the aspect ratio. On a 1080x1920 screen, 300x400 becomes 360x480
     * and 400x300 becomes 540x405. Multiplying before dividing keeps the integer math exact
     * enough.
     */
    public boolean getBitmap(Bitmap bitmap, ImageView v) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int layoutHeight;
        int layoutWidth;
        if (height >= width) {
            layoutHeight = EaseScreeUtils.getInstance(context).getScreenHeight()/4;
            layoutWidth = width * layoutHeight / height;

        } else {

            layoutWidth = EaseScreeUtils.getInstance(context).getScreenWidth()/2;
            layoutHeight = height * layoutWidth / width;

        }

        // Relies on the view already having layout params from inflation.
        ViewGroup.LayoutParams para2 = v.getLayoutParams();
        para2.width = layoutWidth;
        para2.height = layoutHeight;
        v.setLayoutParams(para2);

        if (bitmap != null) {
            v.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    /**
     * 图片下载
     */
    class DownLoadImageTask extends AsyncTask<String, Void, Bitmap>{

        /**
         * Keeps the requested thumbnail path as the cache key, even when a different file ends up
         * decoded.
         */
        String s="";

        @Override
        protected Bitmap doInBackground(String... args) {
            // Sources are tried in order: the given thumbnail path, the SDK's thumbnail local
            // path, and then, for sent messages only, the full-size local file. The first existing
            // one is decoded with decodeScaleImage at 160 by 160. If none exists the result is
            // null.
            s=args[0];
            if (new File(args[0]).exists()) {
                return EaseImageUtils.decodeScaleImage(args[0], 160, 160);
            } else if (new File(imgBody.thumbnailLocalPath()).exists()) {
                return EaseImageUtils.decodeScaleImage(imgBody.thumbnailLocalPath(), 160, 160);
            } else {
                if (message.direct() == EMMessage.Direct.SEND) {
                    if (args[1] != null && new File(args[1]).exists()) {
                        return EaseImageUtils.decodeScaleImage(args[1], 160, 160);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // A null result leaves the placeholder in place and caches nothing. A decoded image is
            // set without getBitmap's resizing, which only applies on a later cache hit.
            if (image != null) {
                imageView.setImageBitmap(image);
                // Caching under the original thumbnail path lets the next showImageView for this
                // message hit the cache.
                EaseImageCache.getInstance().put(s, image);
            }

        }
    }

}
