/*
 * Renders a chat message flagged "music" as a card with an album title and a play-button image,
 * choosing the receive or send layout by message direction. Only the title is filled from the
 * message, using its "musicTitle" attribute. Send status drives the spinner and status icon.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowMusic extends EaseChatRow {
    private TextView title; //专辑名称
    private ImageView playBtn; //播放按钮

    public ChatRowMusic(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        try {
            // A missing "music" attribute counts as false, and then no layout is inflated.
            if(message.getBooleanAttribute("music",false)){
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_music_receive : R.layout.chat_message_music_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.musictitle);
        playBtn = (ImageView) findViewById(R.id.play_musicbtn);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and FAIL show the status icon, SUCCESS hides both, and INPROGRESS shows the
        // spinner.
        switch (message.status()) {
            case CREATE:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetUpView() {
        try {
            if (message.getBooleanAttribute("music",false)){
                // An absent "musicTitle" shows as empty text, and any exception is printed with
                // the title left untouched.
                title.setText(message.getStringAttribute("musicTitle",""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
