package com.elrevio.coin.commonpart.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音：用 MediaRecorder 把麦克风录成 AAC 写到给定路径
 */
public class URecorder {
    private final String path;
    private MediaRecorder mRecorder;

    public URecorder(String path) {
        this.path = path;
    }

    /**
     * 开始录音，已有文件会被覆盖。Returns false when the recorder cannot start, e.g. without the
     * record permission.
     */
    public boolean start() {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs source, format, encoder and file set in this order, then
            // prepare() before start(). A call out of order throws IllegalStateException, which
            // the catch turns into false.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(path);
            mRecorder.prepare();
            mRecorder.start();
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("URecorder", "录音启动失败：" + e.getMessage());
            // Released so a failed start does not keep the microphone. Nulling it makes a later
            // stop() do nothing.
            mRecorder.release();
            mRecorder = null;
            return false;
        }
    }

    /**
     * 停止录音并释放，录音文件留在 path
     */
    public void stop() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured; the empty file is left as it is.
            LogUtils.e("URecorder", "录音停止失败：" + e.getMessage());
        }
        // Runs even when stop() threw, so the recorder is always released.
        mRecorder.release();
        mRecorder = null;
    }
}
