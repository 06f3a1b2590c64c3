/*
 * Comment dialog built in code. onCreate makes a row with a multi-line EditText and a send label,
 * then sets the window to full width at the bottom, resizing for the keyboard. A send click trims
 * the input, ignores blank text, passes the rest to the returnComment callback if one is set, and
 * dismisses. setCommentHintText and showKeybrod act on the EditText that onCreate creates.
 */
package com.elrevio.coin.commonpart.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部评论输入框：一个输入框和“发送”，发送时把输入的文字交给returnComment并关闭；
 * 没有输入文字时不发送。
 */
public class CommentDialog extends Dialog {

    /**
     * 评论内容回调
     */
    public interface returnComment {
        void comment(String content);
    }

    private static final int SEND_COLOR = 0xFF29ABAE;

    /**
     * Optional: with none set, a send still closes the dialog and the text is discarded.
     */
    private returnComment returnComment;
    private EditText editText;

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setReturnComment(returnComment returnComment) {
        this.returnComment = returnComment;
    }

    /**
     * The views are made here, so the hint and the keyboard can be set only after show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(padding, padding, padding, padding);

        editText = new EditText(context);
        // The input grows to at most four lines and then scrolls inside itself.
        editText.setMaxLines(4);
        // Width 0 with weight 1 lets the input fill whatever the send label leaves of the row.
        layout.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(SEND_COLOR);
        send.setPadding(padding, padding, 0, padding);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so input of only spaces is not sent, and the callback
                // gets the text without leading or trailing spaces.
                String content = editText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (returnComment != null) {
                    returnComment.comment(content);
                }
                dismiss();
            }
        });
        layout.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        // Full width at the bottom; the window shrinks above the keyboard.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Sets the window's own size, so the dialog spans the full screen width instead of the
        // theme's default width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 输入框的提示（如“回复某某:”）
     */
    public void setCommentHintText(SpannableString hint) {
        // Takes a SpannableString so that parts of the hint can be styled.
        editText.setHint(hint);
    }

    /**
     * 输入框获得焦点并弹出键盘
     */
    public void showKeybrod() {
        editText.requestFocus();
        // setSoftInputMode replaces the whole mode, so ADJUST_RESIZE from onCreate is OR-ed back
        // in; without it the window would stop resizing above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Posted so the keyboard is asked for once the dialog's window is up.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
