package com.elrevio.coin.commonpart.chat;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.AppHelper;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

/**
 * 视频通话. Extras: "username" (the peer's chat name), "isComingCall" (answering a call rather than
 * making one) and "entity" (SendEntity: the peer's name and head, when the caller knows them).
 * The call runs on the chat SDK's call manager; when it cannot make or answer the call (no camera,
 * no peer), the screen says so and only hanging up is left. AppHelper.isVideoCalling is true while
 * the screen is open.
 */
public class VideoCallActivity extends BaseActivity {

    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvCallState;
    private TextView btnAnswer;

    /**
     * Peer's chat name: it is dialled, and shown when the entity gives no name.
     */
    private String username;
    private boolean isComingCall;
    /**
     * True once a call is made or answered, so hanging up ends it rather than rejects it.
     */
    private boolean isInCall;

    @Override
    protected int addChildView() {
        return R.layout.activity_video_call;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    protected void init() {
        ivAvatar = (ImageView) findViewById(R.id.video_call_avatar);
        tvNick = (TextView) findViewById(R.id.video_call_nick);
        tvCallState = (TextView) findViewById(R.id.video_call_state);
        btnAnswer = (TextView) findViewById(R.id.video_call_answer);
        findViewById(R.id.video_call_hangup).setOnClickListener(this);
        btnAnswer.setOnClickListener(this);

        username = getIntent().getStringExtra("username");
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);
        SendEntity entity = (SendEntity) getIntent().getSerializableExtra("entity");
        // An empty name in the entity falls back to the chat username.
        if (entity != null && !TextUtils.isEmpty(entity.getOtherName())) {
            tvNick.setText(entity.getOtherName());
        } else {
            tvNick.setText(username);
        }
        // Without an entity no head url is passed, so only the placeholder image shows.
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, ivAvatar, entity != null ? entity.getOtherUrl() : null);

        // Set before any call is tried, so it is true even when the call fails; finish() clears
        // it.
        AppHelper.getInstance().isVideoCalling = true;
        if (isComingCall) {
            tvCallState.setText("邀请你进行视频通话");
            btnAnswer.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
            // Outgoing calls are dialled at once; incoming ones wait for the answer button.
            makeCall();
        }
    }

    private void makeCall() {
        try {
            EMClient.getInstance().callManager().makeVideoCall(username);
            // Set only if the dial did not throw; after a failed dial, hanging up just closes the
            // screen.
            isInCall = true;
            tvCallState.setText("正在等待对方接受邀请");
        } catch (EMServiceNotReadyException e) {
            tvCallState.setText("无法发起视频通话");
            ToastUtils.show("视频通话暂不可用");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_call_answer:
                // Hidden before answering, so it cannot be pressed twice even when answering
                // fails.
                btnAnswer.setVisibility(View.GONE);
                try {
                    EMClient.getInstance().callManager().answerCall();
                    isInCall = true;
                    tvCallState.setText("通话中");
                } catch (EMNoActiveCallException e) {
                    tvCallState.setText("通话已结束");
                }
                break;
            case R.id.video_call_hangup:
                // 未接听的来电为拒接，其余为挂断
                try {
                    // An outgoing call that never started matches neither branch, so nothing is
                    // sent.
                    if (isComingCall && !isInCall) {
                        EMClient.getInstance().callManager().rejectCall();
                    } else if (isInCall) {
                        EMClient.getInstance().callManager().endCall();
                    }
                } catch (EMNoActiveCallException e) {
                    // the call is already over
                }
                // The screen closes whether or not the call manager accepted the hang-up.
                finish();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void finish() {
        // Any close that goes through finish() clears the flag.
        AppHelper.getInstance().isVideoCalling = false;
        super.finish();
    }
}
