package com.elrevio.coin.better.music.service;

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

/**
 * Callbacks of the music player service to the screen that registered with it.
 */
public interface OnPlayerEventListener {

    /**
     * 切换歌曲
     */
    void onChange(MindDetailEntity entity);

    /**
     * 继续播放
     */
    void onPlayerStart();

    /**
     * 暂停播放
     */
    void onPlayerPause();

    /**
     * 更新进度
     */
    void onPublish(int progress);

    /**
     * 缓冲百分比
     */
    void onBufferingUpdate(int percent);

    /**
     * 更新定时停止播放时间
     */
    void onTimer(long remain);

    void onMusicListUpdate();
}
