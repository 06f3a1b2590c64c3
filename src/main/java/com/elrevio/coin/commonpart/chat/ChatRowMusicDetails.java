/*
 * Renders a chat message flagged "musicdetails" as a card with a title view and a content view,
 * choosing the layout by message direction. Only the content view is filled, from the "content"
 * attribute. The title view keeps what the layout holds. The spinner and status icon follow the
 * send status.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowMusicDetails extends EaseChatRow {
    private TextView title;
    private TextView content;
    private RequestManager manager;

    public ChatRowMusicDetails(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // The RequestManager is bound to the given context's lifecycle by Glide.
        manager = Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // The flag falls back to false, and then neither card layout is inflated.
            if (message.getBooleanAttribute("musicdetails", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_musicdetails_receive : R.layout.chat_message_musicdetails_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        title = (TextView) findViewById(R.id.musicdetitle);
        content = (TextView) findViewById(R.id.musicdecontent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Decided from the row's message field. The spinner shows for INPROGRESS only, and the
        // status icon shows for CREATE and FAIL.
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
            if (message.getBooleanAttribute("musicdetails", false)) {
                // A missing "content" attribute leaves the view with empty text.
                content.setText(message.getStringAttribute("content", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
