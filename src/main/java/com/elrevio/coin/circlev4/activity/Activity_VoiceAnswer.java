/*
 * Lets the user answer a question with a recorded voice clip. setData fills the header from Intent
 * extras. Tapping the progress circle checks storage and microphone permissions, then start()
 * begins recording while mRunnable posts message 1 each second, so onMessage runs a 180-second
 * countdown. A second tap or reaching 180 goes through stopVoice to onVoiceRecordComplete, which
 * stops the recorder, shows the playback panel and uploads the file; getSuccessData stores the
 * server path in mp3Path. Publishing needs a description and that path, and a zero response code
 * returns RESULT_OK to the caller.
 */
package com.elrevio.coin.circlev4.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.circlev4.entity.UpMp3Entity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendUpFileRequest;
import com.elrevio.coin.commonpart.interf.IGetData;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.URecorder;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoToutchSeekBar;
import com.elrevio.coin.commonpart.widget.ProgressView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 语音回答
 */
public class Activity_VoiceAnswer extends BaseActivity implements IVoiceProgress, IGetData {


    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    View commentTabView;

    RoundedImageView rvIcon;
    TextView tvName;
    TextView tvTime;
    TextView tvQuestion;
    ImageView backCircle;
    ProgressView progess;
    TextView regin;
    TextView tvtime;

    EditText etNewDesc;
    ImageView imgVoicePlay;
    NoToutchSeekBar pbVoice;
    TextView voiceTime;
    RelativeLayout novoiceRelayout;
    LinearLayout linVoice;
    LinearLayout havalin;

    RequestManager rw;

    private int currentProgress;

    private Thread mThread;
    Animation mAnimation;
    private final int time = 180000;
    private boolean isDown = false;
    /**
     * Recordings are written directly under the external storage root, which is why start()
     * requires WRITE_EXTERNAL_STORAGE as well as RECORD_AUDIO.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private URecorder recorder;
    PlayerVoiceUtils playerVoiceUtils;
    private boolean isplay = false;
    /**
     * Holds the wall-clock milliseconds at which recording started. stopVoice measures the clip
     * length from it rather than from the tick count.
     */
    private long startTime;
    private String voicePath;
    private int qid;//问题id
    private String icon;
    private String qname;
    private String qcontent;
    private String qtime;
    private int mid;
    private int uid;//用户id
    /**
     * Holds the server path returned by the upload. It stays null until getSuccessData accepts a
     * response, and publishing is refused while it is empty.
     */
    private String mp3Path;


    @Override
    protected int addChildView() {
        return R.layout.ui_voice_answer;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Fills the view fields through Activity_VoiceAnswer$$ViewBinder; an id missing from the
        // layout throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        rw = Glide.with(this);

        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentRight.setText("发布");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        // The file name is the current time in milliseconds, giving paths like
        // <root>/<millis>.mp3. The recorder is constructed once for this path, and playback reads
        // the same file.
        voicePath = basePath + "/" + System.currentTimeMillis() + ".mp3";
        recorder = new URecorder(voicePath);

        commentFreamentText.setText("语音回答");

        mAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
        setData();
        // Registers this activity as the player's listener, so progress, completion and errors
        // arrive in returnCurrentProgress, playFinish and playError.
        playerVoiceUtils = PlayerVoiceUtils.getInstance().setListener(this).setData(0);
    }

    private void setData() {
        // Integer extras fall back to 0 when absent. String extras are then null and pass through
        // Utils.returnStr before display.
        qid = getIntent().getIntExtra("qid", 0);
        mid = getIntent().getIntExtra("mid", 0);
        icon = getIntent().getStringExtra("icon");
        qname = getIntent().getStringExtra("name");
        qcontent = getIntent().getStringExtra("content");
        qtime = getIntent().getStringExtra("time");

        uid = getIntent().getIntExtra("uid", 0);

        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, rvIcon, icon);
        tvName.setText(Utils.returnStr(qname));
        tvQuestion.setText(Utils.returnStr(qcontent));
        tvTime.setText(Utils.returnStr(qtime));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1:

                if (isDestory) {
                    return;
                }
                // currentProgress counts elapsed seconds. At 45, the remaining time is 180 − 45 =
                // 135 s, and timeParse(135000) shows 02:15. At 180, the countdown ends and the
                // clip is completed as if the user had tapped stop.
                if (currentProgress >= 180) {
                    tvtime.setText("00:00");
                    end();
                    stopVoice();
                } else {
                    progess.setProgress(currentProgress);
                    int m = 180 - currentProgress;
                    tvtime.setText(timeParse(m * 1000));
                }

                break;
            case returnDatas:
                // Only responses with arg1 == 1 are treated as the answer result; 1 is the value
                // netVoice passes to sendRequest.
                if (msg.arg1 == 1) {
                    CommentEntity model = ParseJson.getPerson(CommentEntity.class, (String) msg.obj);
                    // An unparsable body or any nonzero code keeps the user on this screen with
                    // the recording and description intact, so publish can be retried.
                    if (model == null || model.getCode() != 0) {
                        ToastUtils.show("回答失败,请时候再试");
                    } else {
                        setBackPre();
                    }
                }
                break;
        }
    }

    private void setBackPre() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Each run increments currentProgress, asks onMessage to redraw and reposts itself one second
     * later. start() posts it immediately, so the first tick lands at once and the countdown first
     * shows 02:59 (179 s). stopRecorder and onDestroy remove it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            currentProgress++;
            handler.sendEmptyMessage(1);
            handler.postDelayed(this, 1000);
        }
    };


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_voice_play:
                if (isplay) {
                    isplay = false;
                    playerVoiceUtils.stop();
                    imgVoicePlay.setImageResource(R.mipmap.icon_suspended_theme);
                } else {
                    isplay = true;
                    playerVoiceUtils.play(voicePath);
                    imgVoicePlay.setImageResource(R.mipmap.icon_play_theme);
                }
                break;
            case R.id.comment_frament_back:
                // Leaving while recording only stops the recorder: no duration is computed and
                // nothing is uploaded, so a second tap is needed to close the screen.
                if (isDown) {
                    stopRecorder();
                } else {
                    finish();
                }
                break;
            case R.id.comment_frament_right:
                // The description is checked before the upload, so when both are missing the user
                // is asked for the description first.
                String strDesc = etNewDesc.getText().toString();
                if (TextUtils.isEmpty(strDesc)) {
                    ToastUtils.show("请添加语音描述");
                    return;
                }
                if (TextUtils.isEmpty(mp3Path)) {
                    ToastUtils.show("语音不能为空");
                    return;
                }

                netVoice(strDesc);
                break;
            case R.id.progess:
                // Runtime permissions apply only from API 23, so below that recording starts at
                // once. Otherwise both permissions must already be held, or they are requested and
                // onRequestPermissionsResult resumes start().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                    int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                    if (storagePermission == PackageManager.PERMISSION_GRANTED && recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
                        start();
                    } else {
                        ActivityCompat.requestPermissions(Activity_VoiceAnswer.this, mPermissionList, REQUESTCODE);
                    }
                } else {
                    start();
                }
                break;

        }
    }

    private void netVoice(String des) {
        // The duration sent is the recorded length saved when recording completed.
        Map map = MapUtils.AnswerQueation(qid, mid, des, uid, 2, mp3Path, recordTime);
        sendRequest("circle/answerQuestion_v1_0", map, 1, true);
    }

    private int REQUESTCODE = 110;

    private void start() {
        // The same control toggles: a tap during recording ends it through stopVoice, which also
        // triggers the upload.
        if (isDown) {
            stopVoice();
        } else {
            isDown = true;
            currentProgress = 0;
            regin.setVisibility(View.GONE);
            startTime = new Date().getTime();
            recorder.start();
            handler.post(mRunnable);
            progess.setPlay(true);
            progess.setCircleColor();
            backCircle.startAnimation(mAnimation);
        }
    }

    private void stopVoice() {
        // The cast applies to the millisecond difference before dividing, giving whole seconds
        // rounded down: 65 400 ms becomes 65. Values over 180 are clamped to the recording limit.
        int time = ((int) (new Date().getTime() - startTime) / 1000);
        if (time > 180) {
            time = 180;
        }
        onVoiceRecordComplete(voicePath, time);
    }

    /**
     * Formats milliseconds as mm:ss with zero-padded parts. For 125 000 ms, minute is 2 and
     * seconds is Math.round(5.0) = 5, giving 02:05.
     */
    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        long seconds = Math.round((duration % 60000) / 1000f);

        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";

        if (seconds < 10) {
            time += "0";
        }
        time += seconds;

        return time;
    }

    /**
     * Cancels the record animation and interrupts mThread when one has been set. Ticks and the
     * recorder are stopped separately by stopRecorder.
     */
    private void end() {
        if (mAnimation != null) {
            mAnimation.cancel();
        }
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    private String audioUrl;
    private String recordTime;

    /**
     * Keeps the local path in audioUrl, stops the recorder, swaps the record panel for the
     * playback panel and starts the upload. mp3Path is set only later, when the upload succeeds.
     */
    public void onVoiceRecordComplete(String voicePath, int duration) {
        audioUrl = voicePath;
        stopRecorder();
        havalin.setVisibility(View.VISIBLE);
        novoiceRelayout.setVisibility(View.GONE);
        // duration is in seconds while Utils.timeParse takes milliseconds. The formatted string is
        // both displayed and later sent by netVoice.
        recordTime = Utils.timeParse(duration * 1000);
        voiceTime.setText(recordTime);
        upLoadMp3File(voicePath);
    }

    /**
     * 上传mp3文件
     */
    private void upLoadMp3File(String path) {
        // Passes this activity as the IGetData callback, so the outcome arrives in getSuccessData
        // or getFailureData.
        SendUpFileRequest sendUpFileRequest = new SendUpFileRequest(this, this);
        sendUpFileRequest.upLoadMp3File(new File(path));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // start() runs only when both storage and microphone were granted.
        if (requestCode == REQUESTCODE && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//存储和录音权限申请返回
            start();
        }
    }

    public void stopRecorder() {
        // Removing the tick first freezes the countdown. currentProgress keeps its value until the
        // next start() resets it.
        handler.removeCallbacks(mRunnable);
        if (recorder != null) {
            recorder.stop();
        }
        progess.setPlay(false);
        backCircle.clearAnimation();
        isDown = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(mRunnable);
        if (isDown && recorder != null) {
            recorder.stop();
            isDown = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (isDown) {
            stopRecorder();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void returnCurrentProgress(int percent, int entityId, int duration, int currentPosition) {
        // During playback, the clip-length label is reused to show the current position.
        pbVoice.setProgress(percent);
        voiceTime.setText(Utils.timeParse(currentPosition));
    }

    @Override
    public void playFinish(int what) {
        // Resets the seek bar, the icon and isplay so the next tap on the play icon starts
        // playback again.
        pbVoice.setProgress(0);
        imgVoicePlay.setImageResource(R.mipmap.icon_suspended_theme);
        isplay = false;
    }

    @Override
    public void playError(int what, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops playback started here whenever the activity closes, including the close through
        // setBackPre.
        playerVoiceUtils.stop();
    }

    @Override
    public void getSuccessData(String s) {
        netDialogUtils.DismissNetDalog();
        if (!TextUtils.isEmpty(s)) {
            UpMp3Entity upMp3Entity = ParseJson.getPerson(UpMp3Entity.class, s);
            // On success, the message field holds the uploaded file's path. A parsed but
            // unsuccessful reply leaves mp3Path unchanged and shows no toast.
            if (upMp3Entity != null && upMp3Entity.isSuccess()) {
                mp3Path = upMp3Entity.getMsg();
            }
        } else {
            ToastUtils.show("语音上传失败");
        }
    }

    @Override
    public void getFailureData(String s) {
        // mp3Path is not touched, so publishing stays blocked until an upload succeeds.
        ToastUtils.show("语音上传失败");
    }
}
