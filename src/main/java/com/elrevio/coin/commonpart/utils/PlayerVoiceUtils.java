/*
 * Plays one audio stream at a time through a single shared MediaPlayer and reports progress,
 * completion and errors to an IVoiceProgress listener, tagged with the current entityId. play()
 * resets the player and starts asynchronous preparation. onPrepared starts playback only if the
 * state is still preparing, then posts a runnable that reschedules itself every second and, while
 * the player is playing, sends a message whose handler computes the percentage. Completion and
 * stop() both report playFinish and cancel the runnable. Call setData and setListener before
 * play() so the callbacks carry the right id and reach the right target.
 */
package com.elrevio.coin.commonpart.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.elrevio.coin.commonpart.interf.IVoiceProgress;

public class PlayerVoiceUtils implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Lazily created by getInstance(). setData and setListener return this field rather than the
     * object they were called on, for chaining.
     */
    public static PlayerVoiceUtils instance;
    private MediaPlayer mediaPlayer;
    private IVoiceProgress progressListener;
    private int entityId;
    private final static int STATE_IDLE = 0;
    private final static int STATE_PREPARING = 1;
    private final static int STATE_PLAYING = 2;
    private final static int STATE_PAUSE = 3;
    /**
     * Moves to PREPARING in play(), to PLAYING in onPrepared, and back to IDLE in stop().
     */
    private int mPlayState = STATE_IDLE;
    private final Handler mHandler = new Handler();

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int duration = mediaPlayer.getDuration();
            int currentPosition = mediaPlayer.getCurrentPosition();
            // Integer percent of the track played, e.g. 30000 ms of 120000 ms gives 3000000 /
            // 120000 = 25.
            int position = (currentPosition * 100) / duration;

            if (progressListener != null) {
                progressListener.returnCurrentProgress(position, entityId, duration, currentPosition);
            }
        }
    };

    // 播放中每秒推送一次进度
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            if (mediaPlayer.isPlaying()) {
                handler.sendEmptyMessage(0);
            }
            // Reposts even while paused, so progress resumes without a new post. Only stop() or a
            // null player ends the loop.
            mHandler.postDelayed(this, 1000);
        }
    };

    public PlayerVoiceUtils() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public static PlayerVoiceUtils getInstance() {
        if (instance == null) {
            synchronized (PlayerVoiceUtils.class) {
                if (instance == null) {
                    instance = new PlayerVoiceUtils();
                }
            }
        }
        return instance;
    }

    public PlayerVoiceUtils setData(int entityId) {
        this.entityId = entityId;
        return instance;
    }

    public PlayerVoiceUtils setListener(IVoiceProgress listener) {
        this.progressListener = listener;
        return instance;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mediaPlayer != null) {
            // A stop() during preparation sets the state to IDLE, so a late prepare callback does
            // not start playback.
            if (isPreparing()) {
                mPlayState = STATE_PLAYING;
                mediaPlayer.start();
                mHandler.post(mRunnable);
            }
        }
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    public void play(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(com.elrevio.coin.commonpart.utils.Utils.returnStr(url));
            mediaPlayer.prepareAsync();
            // The state is set after prepareAsync returns. If reset or setDataSource throws, the
            // exception is printed and the state stays as it was.
            mPlayState = STATE_PREPARING;
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (progressListener != null) {
            progressListener.playFinish(entityId);
        }
        if (mediaPlayer != null) {
            // Reset happens only while playing; a paused or preparing player keeps its state. The
            // progress runnable is removed either way, as it is also running when playback ends.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
            mHandler.removeCallbacks(mRunnable);
        }
        mPlayState = STATE_IDLE;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (progressListener != null) {
            progressListener.playError(entityId, "MEDIA_INFO_UNKNOW");
        }
        // Returning false makes MediaPlayer call onCompletion next, so an error is followed by
        // stop() and playFinish.
        return false;
    }

}
