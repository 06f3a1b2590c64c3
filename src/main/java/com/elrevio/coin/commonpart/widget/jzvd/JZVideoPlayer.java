/*
 * Plays one video URL with a MediaPlayer that draws onto a TextureView inside a black container.
 * It tracks a play state and a screen mode, which subclasses show through onStateChanged. Playback
 * goes through startVideo, then the texture's onSurfaceTextureAvailable, then openPlayer and
 * prepareAsync, and finally onPrepared, which starts the video. The static CURRENT_JZVD holds the
 * one active player, so starting another player or calling releaseAllVideos releases the previous
 * one first. Fullscreen moves this same view out of its parent into the activity's content view
 * and back.
 */
package com.elrevio.coin.commonpart.widget.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 视频播放控件：MediaPlayer把视频画到TextureView上。同一时间只有一个控件在播放（CURRENT_JZVD），
 * 开始播放另一个时先释放它；releaseAllVideos在离开页面或翻页时释放；全屏时铺满activity的内容区，
 * backPress退出全屏。界面（封面、播放按钮等）由JZVideoPlayerStandard画。
 */
public class JZVideoPlayer extends FrameLayout {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Only PLAYING and PAUSE have a prepared player that pause() and resume() act on. From
     * AUTO_COMPLETE or ERROR, the next start builds a new player.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /**
     * 正在播放（或准备、暂停）的控件
     */
    static JZVideoPlayer CURRENT_JZVD;

    protected int currentState = CURRENT_STATE_NORMAL;
    protected int currentScreen = SCREEN_WINDOW_NORMAL;
    /**
     * The screen it was set up for, which it returns to from fullscreen.
     */
    protected int setUpScreen = SCREEN_WINDOW_NORMAL;
    protected int videoId;
    protected String url;
    protected String title;

    private final FrameLayout textureContainer;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * Where the view sat before fullscreen, saved so quitFullscreen can put it back at the same
     * index with the same layout params.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The texture goes into this container, which is added first so any views a subclass adds
        // later are drawn above the picture.
        textureContainer = new FrameLayout(context);
        textureContainer.setBackgroundColor(0xFF000000);
        addView(textureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 释放正在播放的视频（离开页面、翻页时）
     */
    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            JZVideoPlayer player = CURRENT_JZVD;
            CURRENT_JZVD = null;
            player.release();
        }
    }

    /**
     * 返回键：全屏时退出全屏并返回true（返回键已处理），否则返回false
     */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            CURRENT_JZVD.quitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * 设置要播放的视频；正在播放的是这个控件时先停下
     *
     * @param videoId 调用处给这个视频的编号，播放不用它
     * @param url     视频地址
     * @param screen  SCREEN_WINDOW_NORMAL或SCREEN_LAYOUT_LIST
     * @param title   标题
     */
    public void setUp(int videoId, String url, int screen, String title) {
        if (CURRENT_JZVD == this) {
            // Stops and resets this player before its URL changes; another player that is playing
            // is left alone.
            releaseAllVideos();
        }
        this.videoId = videoId;
        this.url = url;
        this.title = title;
        setUpScreen = screen;
        currentScreen = screen;
        // Back to NORMAL, so a subclass shows its idle look. No player or texture is created until
        // startVideo.
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * 开始播放：释放别的控件，加上画面，画面可用后MediaPlayer异步准备，准备好即播放
     */
    public void startVideo() {
        if (CURRENT_JZVD != this) {
            releaseAllVideos();
            CURRENT_JZVD = this;
        }
        // A finished or failed run starts over with a new player.
        releasePlayer();
        // Removing the old texture and adding a fresh one leads to a new
        // onSurfaceTextureAvailable, which is where the player is opened.
        removeTextureView();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(surfaceListener);
        textureContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(CURRENT_STATE_PREPARING);
    }

    public void pause() {
        // Only a playing video can pause, so a pause while preparing does nothing.
        if (mediaPlayer != null && currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void resume() {
        if (mediaPlayer != null && currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * 停止播放，释放MediaPlayer和画面，回到未播放状态
     */
    public void release() {
        // Fullscreen is left first, so the view is back in its original parent before it is reset.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        releasePlayer();
        removeTextureView();
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * 全屏：从原来的位置移到activity的内容区并铺满
     */
    public void startWindowFullscreen() {
        Activity activity = findActivity(getContext());
        // Without an activity there is no content view to move into, and a second call while
        // already in fullscreen is ignored.
        if (activity == null || currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // A view can have only one parent, so it is removed before being added to the content
        // view.
        normalParent.removeView(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        onStateChanged();
    }

    /**
     * 退出全屏，回到原来的位置
     */
    public void quitFullscreen() {
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        // Returns to the screen passed to setUp, NORMAL or LIST, rather than always NORMAL.
        currentScreen = setUpScreen;
        onStateChanged();
    }

    /**
     * 状态或全屏变化后调用，子类在这里更新界面
     */
    protected void onStateChanged() {
    }

    private void setState(int state) {
        currentState = state;
        onStateChanged();
    }

    /**
     * Moving the view (fullscreen) recreates the texture, so a new surface is handed to a running
     * player instead of starting again.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The surface is kept in a field so that openPlayer can hand it to a new player.
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
                fitVideo();
            } else {
                openPlayer();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            fitVideo();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The player is detached before the surface is released, so it is not left drawing
            // into a released surface.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    private void openPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(CURRENT_STATE_PLAYING);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitVideo();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true below marks the error as handled, so the completion listener is
                // not also called. The player is dropped, and the next start makes a new one.
                releasePlayer();
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
        // All listeners are attached before prepareAsync, so no event from preparing is missed.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
            setState(CURRENT_STATE_ERROR);
        }
    }

    /**
     * Scales the picture into the view keeping the video's proportions (black bars on the sides
     * or at top and bottom).
     */
    private void fitVideo() {
        if (mediaPlayer == null || textureView == null) {
            return;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        // These sizes are 0 until the video size is known and the view is laid out; both listeners
        // call this again later.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Example: a 1920x1080 video in a 1080x1920 view gives a scale of min(0.5625, 1.78) =
        // 0.5625, so the picture is 1080x607.5. The matrix below keeps the x scale at 1 and
        // shrinks y to about 0.316 around the centre, leaving bars above and below.
        float scale = Math.min((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        // The texture is stretched to the view first; this shrinks one side back to the ratio.
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void removeTextureView() {
        if (textureView != null) {
            textureContainer.removeView(textureView);
            textureView = null;
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the chain of wrapped contexts until an Activity turns up; a chain without one ends
        // the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
