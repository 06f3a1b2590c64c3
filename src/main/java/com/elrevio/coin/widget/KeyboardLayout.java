package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bottom bar that tells when the soft keyboard comes and goes: with the window resized for the
 * keyboard its bottom edge moves up while the keyboard shows and back when it hides.
 */
public class KeyboardLayout extends LinearLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }

    private OnKeyboardStateListener listener;
    /**
     * The first layout after (re)initialising takes the bottom edge as the one without keyboard.
     */
    private boolean mHasInit;
    private boolean mHasKeyboard;
    private int mHeight;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnkbdStateListener(OnKeyboardStateListener listener) {
        this.listener = listener;
    }

    /**
     * false makes the next layout measure the keyboard-less bottom edge again, e.g. when the
     * screen comes back.
     */
    public void setmHasInit(boolean mHasInit) {
        this.mHasInit = mHasInit;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mHasInit) {
            mHasInit = true;
            mHeight = b;
            mHasKeyboard = false;
            notifyState(KEYBOARD_STATE_INIT);
        } else {
            // mHeight only grows, so it keeps the lowest bottom edge seen. Example: with b 1800 at
            // init, the keyboard drops b to 1100 while mHeight stays at 1800. If init happens with
            // the keyboard already up, a later larger b just raises mHeight and sends no HIDE.
            mHeight = mHeight < b ? b : mHeight;
        }
        // A bottom edge above the highest one seen means the keyboard pushed the bar up.
        if (mHeight > b) {
            // SHOW is sent on every layout while the keyboard is up, not only the first time.
            mHasKeyboard = true;
            notifyState(KEYBOARD_STATE_SHOW);
        }
        // HIDE is sent once, and only after a SHOW, when the bottom edge is back at the recorded
        // maximum.
        if (mHasKeyboard && mHeight == b) {
            mHasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKeyboardStateChanged(state);
        }
    }
}
