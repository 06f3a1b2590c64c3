package com.elrevio.coin.better.music.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicPlay;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 音频播放服务：播放 AppCache 的播放列表（AppCache.getMusicList()），用 MediaPlayer 播放。
 * MyApplication starts it once; from onCreate on the screens reach it through
 * AppCache.getPlayService(). State changes and the progress (every 300 ms while playing) go to the
 * registered OnPlayerEventListeners and to the floating player bar of DialogMoveUtils.
 */
public class PlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    private static final long TIME_UPDATE = 300L;

    private final MediaPlayer mPlayer = new MediaPlayer();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();

    private MindDetailEntity mPlayingMusic;
    /**
     * Index of the playing item in AppCache.getMusicList(); -1 before anything played.
     */
    private int mPlayingPosition = -1;
    private int mPlayState = STATE_IDLE;
    /**
     * For a listen test (type 4): how far the item may be heard, in ms, as BookDetailsActivity and
     * NoteRecordListAdapter stored it (curpos of the musicrecord row) before starting it.
     */
    private int mListenTestTime;
    private float mSpeed = 1.0f;

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        AppCache.setPlayService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Plays the item at position of the play list; one past either end wraps round, so next on the
     * last item plays the first. Nothing happens while the list is empty.
     */
    public void play(int position) {
        List<MindDetailEntity> musicList = AppCache.getMusicList();
        if (musicList.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        mPlayingPosition = position;
        play(musicList.get(position));
    }

    /**
     * Plays the item from its downloaded file when there is one, otherwise from its audio url;
     * playback starts once the player is prepared (onPrepared).
     */
    public void play(MindDetailEntity music) {
        mPlayingMusic = music;
        mListenTestTime = music.getType() == 4
                ? new DataSet(this).selectByMusicId(PreferencesUtil.getInt("user_id", 0), String.valueOf(music.getId())) : 0;
        AppCache.setPlayurl(music.getAudioUrl());
        AppCache.setPaly(true);
        mHandler.removeCallbacks(mPublishRunnable);
        String source = music.getAudioUrl();
        if (!TextUtils.isEmpty(music.getFilename()) && new File(music.getFilename()).exists()) {
            source = music.getFilename();
        }
        try {
            mPlayer.reset();
            mPlayer.setDataSource(source);
            mPlayer.prepareAsync();
            mPlayState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            LogUtils.e(e.getMessage());
            mPlayState = STATE_IDLE;
            ToastUtils.show("当前音频无法播放");
        }
        DialogMoveUtils.getInstance(this).updataPlaybtnStatus();
    }

    /**
     * Playing pauses, paused plays on, preparing gives up; after a stop or the end the item plays
     * again from the start.
     */
    public void playPause() {
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (mPlayState == STATE_PAUSE) {
            start();
        } else if (mPlayingMusic != null) {
            play(mPlayingMusic);
        }
    }

    private void start() {
        mPlayer.start();
        mPlayState = STATE_PLAYING;
        if (mSpeed != 1.0f) {
            applySpeed();
        }
        mHandler.post(mPublishRunnable);
        for (OnPlayerEventListener listener : mListeners) {
            listener.onPlayerStart();
        }
        DialogMoveUtils.getInstance(this).updataPlaybtnStatus();
    }

    private void pause() {
        mPlayer.pause();
        mPlayState = STATE_PAUSE;
        mHandler.removeCallbacks(mPublishRunnable);
        for (OnPlayerEventListener listener : mListeners) {
            listener.onPlayerPause();
        }
        DialogMoveUtils.getInstance(this).updataPlaybtnStatus();
    }

    /**
     * Stops and empties the player; the playing item and the list stay, so playPause plays it again.
     */
    public void stop() {
        if (mPlayState == STATE_IDLE) {
            return;
        }
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.reset();
        mPlayState = STATE_IDLE;
        for (OnPlayerEventListener listener : mListeners) {
            listener.onPlayerPause();
        }
        DialogMoveUtils.getInstance(this).updataPlaybtnStatus();
    }

    public void next() {
        play(mPlayingPosition + 1);
    }

    public void prev() {
        play(mPlayingPosition - 1);
    }

    /**
     * Only a prepared item (playing or paused) can seek.
     */
    public void seekTo(int msec) {
        if (isPlaying() || mPlayState == STATE_PAUSE) {
            mPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : mListeners) {
                listener.onPublish(msec);
            }
        }
    }

    /**
     * 倍速播放，e.g. 0.75f, 1.25f; kept for the items played after this one too.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
        }
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public boolean isPreparing() {
        return mPlayState == STATE_PREPARING;
    }

    public MindDetailEntity getPlayingMusic() {
        return mPlayingMusic;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void setPlayingPosition(int playingPosition) {
        mPlayingPosition = playingPosition;
    }

    /**
     * Position in ms; 0 while nothing is prepared.
     */
    public int getCurrentPosition() {
        if (isPlaying() || mPlayState == STATE_PAUSE) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public MediaPlayer getmPlayer() {
        return mPlayer;
    }

    /**
     * The playing item's type; 4 is a listen test (试听), limited to getListenTestTime().
     */
    public int getType() {
        return mPlayingMusic != null ? mPlayingMusic.getType() : 0;
    }

    public int getListenTestTime() {
        return mListenTestTime;
    }

    public void setOnPlayEventListener(OnPlayerEventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * 打开播放界面; started from the floating bar, which may sit over any screen, so in a new task.
     */
    public void startPlayActivity() {
        if (mPlayingMusic == null) {
            return;
        }
        Intent intent = new Intent(this, Activity_MusicPlay.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!isPreparing()) {
            return;
        }
        start();
        for (OnPlayerEventListener listener : mListeners) {
            listener.onChange(mPlayingMusic);
        }
        DialogMoveUtils.getInstance(this).setMusinDetails(mPlayer.getDuration(), mPlayingMusic.getTitle(), mPlayingMusic.getAudioDuration());
    }

    /**
     * At the end of an item the next one of the list plays; the last one stops there.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mPlayingPosition >= 0 && mPlayingPosition < AppCache.getMusicList().size() - 1) {
            next();
        } else {
            stop();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        for (OnPlayerEventListener listener : mListeners) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e("PlayService", "播放出错：" + what + "," + extra);
        stop();
        return true;
    }

    private final Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mPlayer.getCurrentPosition();
                for (OnPlayerEventListener listener : mListeners) {
                    listener.onPublish(position);
                }
                DialogMoveUtils.getInstance(PlayService.this).updataProgress(position);
                mHandler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mPublishRunnable);
        mPlayer.reset();
        mPlayer.release();
        AppCache.setPlayService(null);
        super.onDestroy();
    }
}
