/*
 * A long press on the wrapped TextView builds a new ActionMenu and lets the callback fill it or
 * decline. It then wires each item to report its title and the text, highlights the whole text
 * with one span, and shows the menu in a PopupWindow above the view. A tap on the text, on an item
 * or outside the popup closes it. The popup's dismiss listener removes the highlight, so any way
 * of closing it clears the selection. Each long press replaces mMenuWindow.
 */
package com.elrevio.coin.widget.textcopy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按 TextView 选中全文并在文字上方弹出 ActionMenu；菜单由 CustomActionMenuCallBack 填写，
 * 点菜单项时回调菜单名和选中的文字。点文字或菜单外面取消选中。
 */
public class SelectableTextHelper {
    /**
     * 选中文字的底色
     */
    private static final int SELECTED_COLOR = Color.argb(0x55, 0x33, 0x99, 0xFF);

    private final TextView mTextView;
    private final CustomActionMenuCallBack mCallBack;
    /**
     * A single span object is kept so that unSelect removes exactly the span that select set.
     */
    private final BackgroundColorSpan mSelectedSpan = new BackgroundColorSpan(SELECTED_COLOR);
    private PopupWindow mMenuWindow;

    public SelectableTextHelper(TextView textView, CustomActionMenuCallBack callBack) {
        this.mTextView = textView;
        this.mCallBack = callBack;
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelectMenu();
                // Returning true consumes the long press, so no click follows it and the menu is
                // not closed at once.
                return true;
            }
        });
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showSelectMenu() {
        ActionMenu actionMenu = new ActionMenu(mTextView.getContext());
        // The callback fills the menu; false means no menu for this text.
        if (!mCallBack.onCreateCustomActionMenu(actionMenu)) {
            return;
        }
        // The whole text is taken when the menu opens; items report this value even if the view's
        // text changes later.
        final String selectedText = mTextView.getText().toString();
        for (int i = 0; i < actionMenu.getChildCount(); i++) {
            final TextView item = (TextView) actionMenu.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.onCustomActionItemClicked(item.getText().toString(), selectedText);
                    dismiss();
                }
            });
        }
        // The highlight goes on before the window opens, and the dismiss listener below takes it
        // off again.
        select();
        mMenuWindow = new PopupWindow(actionMenu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An outside touch closes the popup, which runs the dismiss listener below.
        mMenuWindow.setOutsideTouchable(true);
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unSelect();
            }
        });
        // UNSPECIFIED lets the menu take its natural size, which is needed to place it before it
        // has ever been laid out.
        actionMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shown centred just above the top of the text view.
        int x = (mTextView.getWidth() - actionMenu.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup at the view's bottom left, so this lifts its bottom edge
        // to the view's top. For a 300x80 view and a 200x40 menu, x = 50 and y = -120. A menu
        // wider than the view gets a negative x.
        int y = -mTextView.getHeight() - actionMenu.getMeasuredHeight();
        mMenuWindow.showAsDropDown(mTextView, x, y);
    }

    /**
     * 关闭菜单并取消选中
     */
    public void dismiss() {
        // mMenuWindow is null until the first menu has been shown.
        if (mMenuWindow != null && mMenuWindow.isShowing()) {
            mMenuWindow.dismiss();
        }
    }

    private void select() {
        // setText with SPANNABLE replaces the buffer with one that takes spans.
        if (!(mTextView.getText() instanceof Spannable)) {
            // A spannable buffer lets the highlight be added and removed in place.
            mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        }
        Spannable spannable = (Spannable) mTextView.getText();
        // Covers 0 to length, so on empty text the span has zero length.
        spannable.setSpan(mSelectedSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void unSelect() {
        CharSequence text = mTextView.getText();
        // The text may have been replaced by a plain string since select; then there is no span to
        // remove.
        if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(mSelectedSpan);
        }
    }
}
