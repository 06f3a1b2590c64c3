/*
 * Shows an update prompt that starts UpLoadAppService with the URL from the launching intent and
 * binds to it to obtain a DownloadBinder. Pressing upVesion requests storage permission and then
 * animates the huojian view; when the animation ends the binder's download starts, and the screen
 * either finishes or, for a forced update, shows a progress panel that MyHandler refreshes every
 * 100 ms until the binder reports 100. The isCheck flag makes the buttons one-shot.
 */
package com.elrevio.coin.better.ui.four;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionResultCallBack;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil;
import com.elrevio.coin.commonpart.service.UpLoadAppService;

import java.lang.ref.WeakReference;

public class UpVesionActivity extends Activity {

    ImageView yun1;
    ImageView huojian;
    ImageView cancel2;
    ImageView yun2;
    TextView upVesion;
    TextView cancel;
    TextView rate;
    LinearLayout anniu;
    FrameLayout ff;
    LinearLayout ll_cancel;
    FrameLayout baseLayout;
    ProgressBar progress;
    /**
     * Set by the first accepted button action and never cleared, so later taps on any of the three
     * buttons, or a second permission grant, do nothing.
     */
    private boolean isCheck = false;
    private boolean isBound = false;
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Static so that MyHandler can read it without an activity reference; it is assigned only in
     * onServiceConnected, so readers check it for null.
     */
    private static UpLoadAppService.DownloadBinder binder;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (UpLoadAppService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private String result;
    private boolean isForceUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updata_layout);
        AppManger.getAppManager().addActivity(this);
        ButterKnife.bind(this);
        baseLayout.setBackgroundColor(Color.parseColor("#a0000000"));
        ff.setVisibility(View.VISIBLE);
        result = getIntent().getStringExtra("title");
        // isflag marks a forced update: the cancel row is hidden, and after the animation the
        // progress panel is shown instead of finishing.
        isForceUpdate = getIntent().getBooleanExtra("isflag", false);
        ll_cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        result = getIntent().getStringExtra("title");
        // Starting the service before binding keeps it running after unbind, so a non-forced
        // download continues once this screen finishes; exceptions from either call are only
        // printed.
        if (result != null) {
            try {
                Intent bindIntent = new Intent(this, UpLoadAppService.class);
                bindIntent.putExtra("updateURL", result);
                startService(bindIntent);
                isBound = bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void init() {
    }

    public void onMessage(Message msg) {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upVesion:
                PermissionUtil.getInstance().request(getBaseContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01, new PermissionResultCallBack() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // The guard sits inside the grant callback, so repeated taps may issue
                        // several permission requests but only the first grant launches the
                        // animation.
                        if (!isCheck) {
                            isCheck = true;
                            launcherTheRocket();
                            // For a forced update polling starts at once; until a binder exists
                            // MyHandler only reschedules itself.
                            if (isForceUpdate)
                                myHandler.sendEmptyMessageDelayed(0, 0);
                            AppCache.setApkDowning(true);

                        }
                    }

                    @Override
                    public void onPermissionDenied(int requestCode, String... permissions) {
                    }

                    @Override
                    public void onRationalShow(int requestCode, String... permissions) {
                    }
                });
                break;
            case R.id.cancel2:
                if (!isCheck) {
                    isCheck = true;
                    finish();
                }
                break;
            case R.id.cancel:
                if (!isCheck) {
                    isCheck = true;
                    finish();
                    AppCache.setApkDowning(false);
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending poll does not keep a finished activity alive; once
     * the reference is cleared nothing is rescheduled and the poll chain stops.
     */
    private static class MyHandler extends Handler {

        WeakReference<UpVesionActivity> mActivityReference;

        MyHandler(UpVesionActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            UpVesionActivity activity = mActivityReference.get();
            if (activity != null) {
                // At 100 percent pending polls are dropped and every activity registered with
                // AppManger is finished along with this one.
                if (binder != null && binder.getProgress() == 100) {
                    removeCallbacksAndMessages(null);
                    AppManger.getAppManager().finishAllActivity();
                    activity.finish();
                } else {
                    if (binder != null) {
                        activity.rate.setText(binder.getProgress() + "%");
                        activity.progress.setProgress(binder.getProgress());
                    }
                    // E.g. a binder reporting 42 sets rate to 42% and the bar to 42, and the next
                    // poll runs 100 ms later.
                    sendEmptyMessageDelayed(0, 100);
                }
            }
        }
    }

    /**
     * 启动火箭动画
     */
    private void launcherTheRocket() {
        final View targetView = findViewById(R.id.huojian); //获取火箭图片


        //加载火箭发射动画
        Animation animation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.rocket);
        //为即将进行的动画设置监听器
        animation.setAnimationListener(new VisibilityAnimationListener(targetView));
        //启动动画
        targetView.startAnimation(animation);

    }

    /**
     * 外部动画监控
     */
    public class VisibilityAnimationListener implements Animation.AnimationListener {
        private View mVisibilityView;

        public VisibilityAnimationListener(View visibilityView) {
            mVisibilityView = visibilityView;
        }

        public void setVisibilityView(View visibilityView) {
            mVisibilityView = visibilityView;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (mVisibilityView != null) {
                //动画开始时显示图片
                mVisibilityView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The download starts only when the animation ends, not when permission is granted.
            if (binder != null)
                binder.start();

            if (mVisibilityView != null) {
                //这里让动画结束后图片不可见
                mVisibilityView.setVisibility(View.GONE);
            }
            // Forced updates stay on screen with the progress panel MyHandler is already filling;
            // otherwise the backdrop turns transparent and the screen closes while the service
            // keeps downloading.
            if (isForceUpdate) {
                ff.setVisibility(View.GONE);
                findViewById(R.id.rl_progress).setVisibility(View.VISIBLE);
            } else {
                baseLayout.setBackgroundColor(Color.parseColor("#00000000"));
                finish();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of the back key is consumed; every other key event, including the
        // back key's up event, goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this instance's own successful bind is undone, so unbinding is skipped when this
        // screen never bound the service.
        if (isBound) {
            isBound = false;
            unbindService(conn);
        }
        // A forced update's service stops with the screen, while a non-forced one is left running
        // so its download can finish.
        if (isForceUpdate)
            stopService(new Intent(this, UpLoadAppService.class));
        if (myHandler != null)
            myHandler.removeCallbacksAndMessages(null);
        AppManger.getAppManager().finishActivity(this);
    }

    /**
     * Cancels the binder's task at most once, skipping when no binder is set or it is already
     * cancelled.
     */
    public void cancel(View view) {
        if (binder != null) {
            if (!binder.isCancelled())
                binder.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the closing animation on every finish path, including the buttons, the animation
        // listener and MyHandler.
        overridePendingTransition(R.anim.activity_close, R.anim.activity_close);
    }
}
