package com.luozm.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Stand-in for the luozm captcha view: a picture with a gap at a random place and a block that a
 * slider bar moves; let go with the block on the gap and the listener is told it passed (with the
 * milliseconds taken), elsewhere that it failed, and after the most failures allowed that it may
 * not try again. The text the listener returns is shown under the bar.
 */
public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int count);

        String onMaxFailed();
    }

    private static final int MAX = 1000;
    /** How near the gap (in thousandths of the track) the block must be let go. */
    private static final int TOLERANCE = 30;

    private final Random mRandom = new Random();
    private final Puzzle mPuzzle;
    private final SeekBar mBar;
    private final TextView mStatus;
    private int mMaxFailedCount = 3;
    private int mFailedCount;
    private int mGap;
    private long mStartTime;
    private CaptchaListener mListener;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPuzzle = new Puzzle(context);
        addView(mPuzzle, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (120 * getResources().getDisplayMetrics().density)));
        mBar = new SeekBar(context);
        mBar.setMax(MAX);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mStatus = new TextView(context);
        mStatus.setGravity(Gravity.CENTER);
        addView(mStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mPuzzle.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
        newGap();
    }

    /**
     * Mode 1, the slider bar under the picture, is the one way this stand-in verifies.
     */
    public void setMode(int mode) {
    }

    public void setMaxFailedCount(int maxFailedCount) {
        mMaxFailedCount = maxFailedCount;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    private void newGap() {
        // The gap lies in the right two thirds, so the block has to be moved to reach it.
        mGap = MAX / 3 + mRandom.nextInt(MAX * 2 / 3 - TOLERANCE);
        mBar.setProgress(0);
        mPuzzle.invalidate();
    }

    private void check() {
        String text = null;
        if (Math.abs(mBar.getProgress() - mGap) <= TOLERANCE) {
            mBar.setEnabled(false);
            if (mListener != null) {
                text = mListener.onAccess(SystemClock.elapsedRealtime() - mStartTime);
            }
        } else {
            mFailedCount++;
            if (mFailedCount >= mMaxFailedCount) {
                mBar.setEnabled(false);
                if (mListener != null) {
                    text = mListener.onMaxFailed();
                }
            } else {
                newGap();
                if (mListener != null) {
                    text = mListener.onFailed(mFailedCount);
                }
            }
        }
        mStatus.setText(text);
    }

    /**
     * The picture: the gap outlined, the block filled where the bar puts it.
     */
    private class Puzzle extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Puzzle(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Plain rectangles are drawn here; the library cuts the gap and block out of a picture
            // set as its source.
            int w = getWidth();
            int h = getHeight();
            int size = h / 3;
            float travel = w - size;
            float top = (h - size) / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xffdfe6ee);
            canvas.drawRect(0, 0, w, h, mPaint);
            float gapLeft = travel * mGap / MAX;
            mPaint.setColor(0x66000000);
            canvas.drawRect(gapLeft, top, gapLeft + size, top + size, mPaint);
            float blockLeft = travel * mBar.getProgress() / MAX;
            mPaint.setColor(0xff4a90e2);
            canvas.drawRect(blockLeft, top, blockLeft + size, top + size, mPaint);
        }
    }
}
