/*
 * Keeps one shared floating playback bar and mirrors the app's audio service state onto it.
 * initPopView fills the window parameters and inflates the bar through setUpView, leaving it
 * hidden. showPopupWindow and hidePopupWindow then toggle its visibility and the mHasShown flag.
 * The update methods redraw it from AppCache.getPlayService() and return early once mView is null.
 * A separate MediaPlayer plays a fixed preview clip: playTestListener creates it, playTestMusic
 * starts it, and endTestMusic or setStopTest stop it.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.book.entity.NoteVoEntity;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.widget.CircleProgressView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

import java.util.LinkedList;

/**
 * 自定义浮层效果
 */
public class DialogMoveUtils {

    private Context context;

    private static DialogMoveUtils instance;
    /**
     * Set to true by showPopupWindow and to false by hidePopupWindow; setmHasShown can overwrite
     * it without touching the view.
     */
    private boolean mHasShown;//是否正在显示

    private LinearLayout contentlayout;
    private ImageView positiveBtn;
    private ImageView upWindow;
    private RoundedImageView musicBg;
    private CircleProgressView imgClick;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowManagerParams;

    /**
     * The inflated bar; null before initPopView and after a successful destroyPopupWindow, which
     * the update methods check before touching it.
     */
    public View mView;

    private boolean isInPlayActivity;//判断当前是否处于播放界面
    private MediaPlayer testMediaPlayer;
    /**
     * A value of 1 or 2 changes what the round button does at the preview limit; only 2 also makes
     * updataProgress pause playback and start the preview clip.
     */
    public int isShowDialog;//是否展示试听对话框
    public boolean isVip = false;

    public int currentRead = 0;//当前阅读进度
    public int totalRead = 0;//总阅读
    public LinkedList<NoteVoEntity> bookLst = new LinkedList<>(); //所有阅读内容

    private DialogMoveUtils(Context context) {
        this.context = context;
    }

    public boolean isInPlayActivity() {
        return isInPlayActivity;
    }

    public void setInPlayActivity(boolean inPlayActivity) {
        isInPlayActivity = inPlayActivity;
    }

    public boolean ismHasShown() {
        return mHasShown;
    }

    public void setmHasShown(boolean mHasShown) {
        this.mHasShown = mHasShown;
    }

    /**
     * Synchronized lazy singleton: the context from the first call is kept for window, inflation
     * and image work, and contexts passed to later calls are ignored.
     */
    public synchronized static DialogMoveUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DialogMoveUtils(context);
        }
        return instance;
    }

    /**
     * Must run before showPopupWindow or hidePopupWindow, which use mView directly. Places the
     * window at the left edge with y equal to the screen height, at full width and content height.
     * Its flags keep it from taking key focus and let touches outside it reach the windows behind.
     */
    public void initPopView() {
        // 获取WindowManager
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // 设置LayoutParams(全局变量）相关参数
        windowManagerParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            String packageName = context.getPackageName();
            context.getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName);
            windowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        windowManagerParams.format = 1;

        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        height = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight(); // 获取屏幕高度
        windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowManagerParams.x = 0; // 以屏幕左上角为原点，设置x、y初始值
        windowManagerParams.y = height;

        mView = setUpView();
        mView.setVisibility(View.GONE);

        windowManagerParams.windowAnimations = android.R.style.Animation_Translucent;

        // 设置悬浮窗口长宽数据.
        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * height is read from the display in initPopView; dpsize is the last offset given to
     * updataPosition, which is reapplied each time the bar is shown.
     */
    private int height;
    private int dpsize;

    public void showPopupWindow() {
        // Shows the bar only while AppCache reports playback, outside the play screen and away
        // from the home screen; if any check fails, the method returns without change.
        if (!AppCache.isPaly() || isInPlayActivity() || AppCache.isHome())
            return;
        try {
            mView.setVisibility(View.VISIBLE);
            mHasShown = true;
            updataPosition(dpsize);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    public void hidePopupWindow() {
        mView.setVisibility(View.GONE);
        mHasShown = false;
    }

    /**
     * Removes the bar from the window manager and nulls mView so later update calls become no-ops;
     * if removeView throws, the error is logged and mView keeps its value.
     */
    public void destroyPopupWindow() {
        try {
            if (mView != null) {
                windowManager.removeView(mView);
                mView = null;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    }

    /**
     * Inflates the bar without a parent and caches its child views. The close button stops
     * playback, the round button toggles it, and both the arrow and the body open the play screen
     * through checkVipState.
     */
    public View setUpView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_move, null);
        contentlayout = (LinearLayout) view.findViewById(R.id.contentlayout);
        positiveBtn = (ImageView) view.findViewById(R.id.positiveBtn);
        upWindow = (ImageView) view.findViewById(R.id.upWindow);

        view.findViewById(R.id.positiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the play flag before stopping the service, so showPopupWindow refuses to
                // reappear; any exception is swallowed and the remaining steps are skipped.
                try {
                    AppCache.setPaly(false);
                    AppCache.getPlayService().stop();
                    hidePopupWindow();
                } catch (Exception e) {
                }

            }
        });
        musicBg = (RoundedImageView) view.findViewById(R.id.music_bg);
        imgClick = (CircleProgressView) view.findViewById(R.id.imgClick);
        imgClick.setImageResource(R.mipmap.listen_icon_play_white);
        // For service type 4 with isShowDialog at 1 or 2, a click when the position exactly equals
        // the listen test time opens the play screen; every other click calls playPause. For
        // example, position 30000 with a limit of 30000 opens the screen, while 29999 toggles
        // playback.
        imgClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行对试听课程的控制
                if (AppCache.getPlayService().getType() == 4) {
                    //如果是试听考制则新增操作
                    if (isShowDialog == 1 || isShowDialog == 2)
                        if (AppCache.getPlayService().getCurrentPosition() == AppCache.getPlayService().getListenTestTime())
                            AppCache.getPlayService().startPlayActivity();
                        else
                            AppCache.getPlayService().playPause();
                    else
                        AppCache.getPlayService().playPause();
                } else
                    AppCache.getPlayService().playPause();

            }
        });

        upWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVipState();
            }
        });
        contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVipState();
            }
        });
        return view;
    }

    /**
     * 开启试听
     */
    public void playTestListener() {
        // Builds the preview player once, and later calls do nothing while testMediaPlayer is
        // non-null. Preparation is asynchronous, so playTestMusic only succeeds after it
        // completes, and every exception is ignored.
        try {
            if (testMediaPlayer == null) {
                testMediaPlayer = new MediaPlayer();
                testMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                testMediaPlayer.setDataSource("http://media.example/audio/sample1.mp3"); //试听dialog数据源

                testMediaPlayer.prepareAsync();
                testMediaPlayer.setVolume(0.5f, 0.5f);
                testMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 播放
     */
    public void playTestMusic() {
        try {
            if (testMediaPlayer != null && !testMediaPlayer.isPlaying())
                testMediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * 停止
     */
    public void endTestMusic() {
        try {
            if (testMediaPlayer != null && testMediaPlayer.isPlaying()) {
                testMediaPlayer.stop();
                // After stop the player has to be prepared again before a later start works;
                // seekTo then rewinds it to the beginning once it is prepared.
                testMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.seekTo(0);
                    }
                });
                testMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only opens the play screen through the service; any failure, including a missing service, is
     * logged.
     */
    public void checkVipState() {
        try {
            AppCache.getPlayService().startPlayActivity();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Picks one of three looks. While preparing, the round button is disabled and shows a loading
     * image. While playing, it is enabled with the white play icon. In both cases the close button
     * is hidden. When paused, the button is enabled, its ring is set to the player's position, the
     * stop icon is shown and the close button appears.
     */
    public void updataPlaybtnStatus() {
        if (mView == null) {
            return;
        }
        if (AppCache.getPlayService().isPreparing()) {
            mView.findViewById(R.id.imgClick).setClickable(false);
            mView.findViewById(R.id.positiveBtn).setVisibility(View.GONE);
            ((CircleProgressView) mView.findViewById(R.id.imgClick)).setImageResource(R.drawable.progressloading);
        } else {
            if (AppCache.getPlayService().isPlaying()) {
                mView.findViewById(R.id.imgClick).setClickable(true);
                mView.findViewById(R.id.positiveBtn).setVisibility(View.GONE);
                ((CircleProgressView) mView.findViewById(R.id.imgClick)).setImageResource(R.mipmap.listen_icon_play_white);
            } else {
                mView.findViewById(R.id.imgClick).setClickable(true);
                try {
                    ((CircleProgressView) mView.findViewById(R.id.imgClick)).setProgress(AppCache.getPlayService().getmPlayer().getCurrentPosition());
                    LogUtils.e(AppCache.getPlayService().getmPlayer().getCurrentPosition() + "");
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
                mView.findViewById(R.id.positiveBtn).setVisibility(View.VISIBLE);
                ((CircleProgressView) mView.findViewById(R.id.imgClick)).setImageResource(R.mipmap.listen_icon_stop_white);
            }
        }
    }


    /**
     * Sets the ring to the given progress. For type 4 with isShowDialog at 2, once the position
     * reaches the listen test time the main audio is toggled with playPause and the preview
     * started; with a limit of 60000, position 60500 triggers this and 59000 does not.
     */
    public void updataProgress(int progress) {
        if (mView == null) {
            return;
        }
        if (AppCache.getPlayService() != null && AppCache.getPlayService().getType() == 4 && AppCache.getPlayService().getCurrentPosition() >= AppCache.getPlayService().getListenTestTime() && isShowDialog == 2) {
            AppCache.getPlayService().playPause();
            playTestMusic();
        }
        ((CircleProgressView) mView.findViewById(R.id.imgClick)).setProgress(progress);
    }

    /**
     * Stops and drops the preview only if it is playing; an idle player is kept, and after a drop
     * playTestListener builds a new one.
     */
    public void setStopTest() {
        if (testMediaPlayer != null && testMediaPlayer.isPlaying()) {
            testMediaPlayer.stop();
            testMediaPlayer=null;
        }
    }




    /**
     * max sets the ring's range and the player's current position sets its value; the close button
     * shows only while playback is stopped. The img argument is shown as text in negativeBtn,
     * title goes through Utils.audioDuration into tvms, and the cover comes from the playing item
     * with a gray placeholder.
     */
    public void setMusinDetails(int max, String img, String title) {
        if (mView == null) {
            return;
        }
        ((CircleProgressView) mView.findViewById(R.id.imgClick)).setMaxProgress(max);
        ((CircleProgressView) mView.findViewById(R.id.imgClick)).setProgress(AppCache.getPlayService().getmPlayer().getCurrentPosition());
        if (AppCache.getPlayService().isPlaying()) {
            mView.findViewById(R.id.positiveBtn).setVisibility(View.GONE);
        } else {
            mView.findViewById(R.id.positiveBtn).setVisibility(View.VISIBLE);
        }
        ((TextView) mView.findViewById(R.id.negativeBtn)).setText(img);
        ((TextView) mView.findViewById(R.id.tvms)).setText(Utils.audioDuration(title));
        BitmapUtils.loadImg(context, R.mipmap.default_qrcode_gray, (ImageView) mView.findViewById(R.id.music_bg), AppCache.getPlayService().getPlayingMusic().getAudioImg());
    }


    /**
     * Stores dpsize first, even when returning early, so showPopupWindow can reapply it. Only a
     * bar with a parent is moved, and its layout params must be RelativeLayout.LayoutParams.
     * bottomMargin is dpsize plus dimen10 plus the navigation bar height, so 100 + 20 + 96 gives
     * 216.
     */
    public void updataPosition(int dpsize) {
        this.dpsize = dpsize;
        if (mView == null || mView.getParent() == null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        lp.bottomMargin = dpsize + ResourceUtils.getDimenById(R.dimen.dimen10)+ScreenUtil.getDaoHangHeight(AppCache.getContext());
        LogUtils.e(ScreenUtil.getDaoHangHeight(AppCache.getContext())+"");

        mView.setLayoutParams(lp);
    }


}
