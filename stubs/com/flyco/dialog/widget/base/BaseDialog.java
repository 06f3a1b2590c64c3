package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.Attention.Swing;

/**
 * Stand-in for FlycoDialog's BaseDialog: a dialog whose subclass makes its view (onCreateView)
 * and wires it (setUiBeforShow); the window is widthScale of the screen wide and plays the show
 * animation on the view when it appears.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private float mWidthScale = 1f;
    private Swing mShowAnim;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
        window.setAttributes(lp);
        setUiBeforShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /**
     * Only a Swing is accepted here, whereas the library takes any of its animator sets.
     */
    @SuppressWarnings("unchecked")
    public T showAnim(Swing showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }
}
