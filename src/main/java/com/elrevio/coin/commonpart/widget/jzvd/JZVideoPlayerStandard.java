/*
 * Adds the visible controls on top of JZVideoPlayer's texture and drives them from its state. The
 * play button and a tap on the view call togglePlay, which turns the current state into
 * startVideo, pause or resume, and the fullscreen button switches the screen mode. Each state or
 * screen change comes back through onStateChanged, which sets each control's visibility, the
 * button icon and the fullscreen label.
 */
package com.elrevio.coin.commonpart.widget.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带界面的视频播放控件：封面（thumbImageView，播放前和播完显示）、中间的播放/暂停按钮、
 * 准备中的转圈、左上角标题（未播放时）、右下角“全屏”/“退出全屏”。点画面也可暂停、继续。
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    /**
     * 封面，由调用处加载图片
     */
    public ImageView thumbImageView;
    private final ImageView startButton;
    private final ProgressBar loadingProgressBar;
    private final TextView titleTextView;
    private final TextView fullscreenButton;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp converted to pixels for the current screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        // Children are added in drawing order, so the cover sits above the texture and the
        // controls sit above the cover.
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        titleTextView.setPadding(padding, padding, padding, padding);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));

        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(0xFFFFFFFF);
        fullscreenButton.setPadding(padding, padding, padding, padding);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    quitFullscreen();
                } else {
                    startWindowFullscreen();
                }
            }
        });

        // A tap on the picture pauses or resumes, like the button.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                    togglePlay();
                }
            }
        });
        // Applies the NORMAL look once. The base constructor runs before these views exist and
        // does not call onStateChanged itself.
        onStateChanged();
    }

    @Override
    public void setUp(int videoId, String url, int screen, String title) {
        super.setUp(videoId, url, screen, title);
        // The title shows only while idle, as onStateChanged decides.
        titleTextView.setText(title);
    }

    private void togglePlay() {
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                pause();
                break;
            case CURRENT_STATE_PAUSE:
                resume();
                break;
            // A tap while preparing is ignored rather than starting over.
            case CURRENT_STATE_PREPARING:
                break;
            // NORMAL, AUTO_COMPLETE and ERROR all start from the beginning with a new player.
            default:
                startVideo();
                break;
        }
    }

    @Override
    protected void onStateChanged() {
        // Idle means no video is showing: before the first start, after playback finished, or
        // after an error.
        boolean idle = currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                || currentState == CURRENT_STATE_ERROR;
        // The cover also stays up while preparing, so the black texture is hidden until playback
        // starts.
        thumbImageView.setVisibility(idle || currentState == CURRENT_STATE_PREPARING ? VISIBLE : GONE);
        loadingProgressBar.setVisibility(currentState == CURRENT_STATE_PREPARING ? VISIBLE : GONE);
        // Example: PLAYING shows the pause icon, PAUSE shows the play icon, and PREPARING hides
        // the button so only the spinner shows.
        startButton.setVisibility(currentState == CURRENT_STATE_PREPARING ? GONE : VISIBLE);
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        titleTextView.setVisibility(idle ? VISIBLE : GONE);
        // Fullscreen is offered only while a video is preparing, playing or paused.
        fullscreenButton.setVisibility(idle ? GONE : VISIBLE);
        fullscreenButton.setText(currentScreen == SCREEN_WINDOW_FULLSCREEN ? "退出全屏" : "全屏");
    }
}
