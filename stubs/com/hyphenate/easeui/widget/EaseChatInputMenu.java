// Stand-in for EaseUI's EaseChatInputMenu: the chat input bar: a text field with a send button, a
// press-to-speak button in place of the field, big expressions, and the extend menu behind "+".
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.List;

public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    private final EditText editText;
    private final Button speakButton;
    private final LinearLayout expressionBar;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        final Button voiceButton = new Button(context);
        voiceButton.setText("语音");
        bar.addView(voiceButton);
        editText = new EditText(context);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        bar.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton);
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expressionBar = new LinearLayout(context);
        expressionBar.setOrientation(HORIZONTAL);
        expressionBar.setVisibility(GONE);
        addView(expressionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The voice button swaps the text field for the press-to-speak button and back.
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean speaking = speakButton.getVisibility() == VISIBLE;
                speakButton.setVisibility(speaking ? GONE : VISIBLE);
                editText.setVisibility(speaking ? VISIBLE : GONE);
                voiceButton.setText(speaking ? "语音" : "键盘");
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, event);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        // The text goes to the listener as typed, and the field is emptied.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button is always shown here and sends whatever the field holds, even an
                // empty string, whereas EaseUI shows its send button only once the field has text.
                String content = editText.getText().toString();
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
    }

    /**
     * Shows the big expressions given; with none (null) the bar stays hidden.
     */
    public void init(List<EaseEmojicon> bigExpressions) {
        expressionBar.removeAllViews();
        if (bigExpressions == null) {
            return;
        }
        for (final EaseEmojicon emojicon : bigExpressions) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(emojicon.getIcon());
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                }
            });
            expressionBar.addView(icon);
        }
        expressionBar.setVisibility(bigExpressions.isEmpty() ? GONE : VISIBLE);
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}
