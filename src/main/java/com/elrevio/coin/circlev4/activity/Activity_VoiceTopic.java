package com.elrevio.coin.circlev4.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.URecorder;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.ProgressView;

/**
 * 语音话题：录一段语音（最长180秒）交给发布话题页面. A tap on the ring starts recording, a second tap
 * (or the 180 seconds) stops it; the screen then closes with RESULT_OK, "path" (the recorded file)
 * and "length" (seconds). Activity_PublishTopic uploads the file itself.
 */
public class Activity_VoiceTopic extends BaseActivity {

    private static final int MAX_SECONDS = 180;
    /**
     * This code is matched in onRequestPermissionsResult to start recording once access is
     * granted.
     */
    private static final int REQUEST_RECORD = 110;
    private static final int MSG_TICK = 1;

    private ProgressView progress;
    private TextView tvTime;
    private TextView tvHint;

    private String voicePath;
    private URecorder recorder;
    private boolean isRecording;
    private long startTime;
    private int seconds;

    @Override
    protected int addChildView() {
        return R.layout.activity_voice_topic;
    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("语音");
        progress = (ProgressView) findViewById(R.id.voice_topic_progress);
        tvTime = (TextView) findViewById(R.id.voice_topic_time);
        tvHint = (TextView) findViewById(R.id.voice_topic_hint);
        progress.setOnClickListener(this);
        // Before the first tap the clock shows the full 180 seconds left.
        tvTime.setText(Utils.timeParse(MAX_SECONDS * 1000));
        // The name comes from the current time, so each opening of the screen records to a new
        // file. The recorder keeps this path for the screen's life.
        voicePath = getExternalCacheDir() + "/" + System.currentTimeMillis() + ".mp3";
        recorder = new URecorder(voicePath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.voice_topic_progress:
                if (isRecording) {
                    stopRecord();
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or an empty result from a cancelled dialog, leaves the screen idle; the next
        // tap asks again.
        if (requestCode == REQUEST_RECORD && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        }
    }

    private void startRecord() {
        // Starting can fail even with permission granted. The screen then stays idle and sends no
        // result.
        if (!recorder.start()) {
            ToastUtils.show("录音失败，请检查录音权限");
            return;
        }
        isRecording = true;
        startTime = System.currentTimeMillis();
        seconds = 0;
        tvHint.setText("点击结束录音");
        progress.setPlay(true);
        progress.setCircleColor();
        // Each tick posts the next one, so removeMessages(MSG_TICK) ends the whole chain.
        handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    /**
     * 结束录音，把录音交回发布页面
     */
    private void stopRecord() {
        handler.removeMessages(MSG_TICK);
        recorder.stop();
        isRecording = false;
        progress.setPlay(false);
        // The length comes from the clock, not the tick count, so delayed ticks do not shorten it.
        // Whole seconds round down: 4.9 s gives 4.
        int length = (int) ((System.currentTimeMillis() - startTime) / 1000);
        Intent intent = new Intent();
        intent.putExtra("path", voicePath);
        // The 180th tick comes at or after 180 s, so the clock may read 181; the cap keeps the
        // length at 180.
        intent.putExtra("length", Math.min(length, MAX_SECONDS));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Once a second while recording: the ring fills and the time left counts down.
     */
    @Override
    public void onMessage(Message msg) {
        // A tick already queued when recording stopped is ignored.
        if (msg.what != MSG_TICK || !isRecording) {
            return;
        }
        seconds++;
        // The last tick stops recording and closes the screen before the ring or clock are
        // updated.
        if (seconds >= MAX_SECONDS) {
            stopRecord();
            return;
        }
        progress.setProgress(seconds);
        tvTime.setText(Utils.timeParse((MAX_SECONDS - seconds) * 1000));
        handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    /**
     * Leaving while recording throws the recording away.
     */
    @Override
    protected void onDestroy() {
        // The ticks stop first so none reaches a destroyed screen. No result is set, so the
        // publish page gets no file.
        handler.removeMessages(MSG_TICK);
        if (isRecording) {
            recorder.stop();
        }
        super.onDestroy();
    }
}
