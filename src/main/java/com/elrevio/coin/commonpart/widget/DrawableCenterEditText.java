/*
 * Draws a search-style edit field whose left compound icon sits centred with the hint until the
 * empty field gains focus. After that it switches to normal drawing, with the icon at the left and
 * a delete icon at the right while text is present. The focus listener switches modes through
 * isIconLeft, and onDraw reads that flag. afterTextChanged and onTouchEvent keep drawableDel
 * current, and a release on the right-hand icon strip notifies the clear callback. Enter hides the
 * keyboard and calls the search listener.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.utils.LogUtils;

import org.apache.http.util.TextUtils;

/**
 * Drawableleft和Drawableright在中心的editext
 */

public class DrawableCenterEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    /**
     * Compound drawables cached on the first centred draw; only the left one is ever read from it.
     */
    private Drawable[] drawables;
    private Drawable drawableLeft;
    private Drawable drawableDel;
    /**
     * False means onDraw centres the content by translating the canvas; true means normal layout
     * with compound icons. Only onFocusChange sets it.
     */
    private boolean isIconLeft = false;
    private OnSearchClickListener listener;
    /**
     * True when the last key event was Enter; while it is set, focus changes leave the icon where
     * it is.
     */
    private boolean pressSearch = false;
    private OnClearEditText clearLin;
    /**
     * Raw screen coordinates of the last release, stored only when a delete icon is present.
     */
    private int eventX;
    private int eventY;
    private Rect rect;
    private DrawableCenterEditText.oninputListener oninputListener;
    /**
     * When false, onDraw stops re-applying the compound drawables and leaves whatever was last
     * set.
     */
    private boolean isDel = true;

    public interface oninputListener {
        void inputcontent(String str);
    }

    private ICallBack iCallBack;

    /**
     * 触摸时回调 click(0)
     */
    public void setICallBack(ICallBack iCallBack) {
        // Called with 0 on every touch event of any action, before the delete-icon check.
        this.iCallBack = iCallBack;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public interface OnClearEditText {
        void clear();
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }


    public void setInputListener(DrawableCenterEditText.oninputListener oninputListener1) {
        this.oninputListener = oninputListener1;
    }

    public void setDel(boolean del) {
        isDel = del;
    }


    public void setOnClearEditText(OnClearEditText clear) {
        this.clearLin = clear;
    }


    public DrawableCenterEditText(Context context) {
        this(context, null);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DrawableCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isIconLeft) {
            // An empty field drops the delete icon, so the call below shows only the left icon.
            if (length() < 1) {
                drawableDel = null;
            }
            if(isDel) {
                // This is re-applied on each left-mode draw because touches and text changes
                // replace drawableDel between frames.
                this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableDel, null);
            }
            super.onDraw(canvas);
        } else {
            if (drawables == null) {
                drawables = this.getCompoundDrawables();
            }
            if (drawableLeft == null) {
                // Keeps the left icon from the XML compound drawables so that left mode can set it
                // again later.
                drawableLeft = drawables[0];
            }
            // The hint, not the typed text, sets the centered width; with no hint, only the icon
            // and padding are centered.
            CharSequence hint = getHint();
            float textWith = hint == null ? 0 : this.getPaint().measureText(hint.toString());
            //按公式:DrawableLeft Width + CompoundDrawablePadding + TextWith 计算出内容宽度
            //再减去paddings = canvans移动的距离
            int leftWidth = 0;
            int mawCompuerDrawablePadding = this.getCompoundDrawablePadding();
            // A view with no left drawable leaves drawableLeft null; the catch then keeps
            // leftWidth at 0.
            try {
                leftWidth = drawableLeft.getIntrinsicWidth();
            } catch (Exception e) {
            }

            float contentWith = leftWidth + mawCompuerDrawablePadding + textWith;
            // Example: width 600, paddings 20 and 20, icon 40, drawable padding 10 and hint 200
            // give a content width of 250, so dx = (600 - 250 - 40) / 2 = 155.
            float canvasDx = (this.getWidth() - contentWith - this.getPaddingLeft() - this.getPaddingRight()) / 2;
            canvas.translate(canvasDx, 0);
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon moves only while the field is empty and the last key was not Enter, so a field
        // with text keeps its current mode.
        if (!pressSearch && TextUtils.isEmpty(this.getText().toString())) {
            isIconLeft = hasFocus;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every Enter event, down or up, sets the flag, and any other key clears it.
        pressSearch = keyCode == KeyEvent.KEYCODE_ENTER;
        if (pressSearch && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listener != null) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the listener runs, and only on key-down, so one
                // press makes one search.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                listener.onSearchClick(v);
            }
        }
        // Enter is used up here, so it searches once and puts no newline into the field.
        return pressSearch;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iCallBack != null) {
            iCallBack.click(0);
        }
        // Only a release counts as a tap, and only while a delete icon is shown.
        if (drawableDel != null && event.getAction() == MotionEvent.ACTION_UP) {
            eventX = (int) event.getRawX();
            eventY = (int) event.getRawY();
            if (rect == null) {
                rect = new Rect();
            }
            getGlobalVisibleRect(rect);
            // Narrows the visible area to a strip as wide as the icon at its right edge; a hit
            // there only notifies clearLin, and the view does not empty the text itself.
            rect.left = rect.right - drawableDel.getIntrinsicWidth();
            if (rect.contains(eventX, eventY)) {
                if (clearLin != null) {
                    clearLin.clear();
                }
            }
        }
        // The delete icon is recreated on every touch, even when the field is empty; onDraw
        // removes it again if length is 0.
        drawableDel = getResources().getDrawable(R.mipmap.icon_group_deletepic_white);
        return super.onTouchEvent(event);
    }


    @Override
    public void afterTextChanged(Editable s) {
        LogUtils.i("inff", "afterTextChanged");
        if (oninputListener != null) {
            // The listener gets the whole current text after every edit, not just the changed
            // part.
            oninputListener.inputcontent(getText().toString());
        }
        // Shows the delete icon only while there is text.
        if (length() < 1) {
            drawableDel = null;
        } else {
            drawableDel = getResources().getDrawable(R.mipmap.icon_group_deletepic_white);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        LogUtils.i("inff", "beforeTextChanged");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils.i("inff", "onTextChanged");
    }
}
