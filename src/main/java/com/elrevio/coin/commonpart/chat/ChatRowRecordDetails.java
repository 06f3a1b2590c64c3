/*
 * Inflates the receive or send book layout by direction when "shareRecord" is true. It binds the
 * title, content and image views plus the inherited avatar view, then fills title and content from
 * the message. The picture comes from a bundled drawable rather than from the message. Send status
 * switches the spinner and status icon.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * The row of a shared record ("shareRecord"): the book card with the record's title and content.
 */
public class ChatRowRecordDetails extends EaseChatRow {
    private TextView booktitle;
    private TextView bookcontent;
    private ImageView bookimg;
    private RequestManager requestManager;

    public ChatRowRecordDetails(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        requestManager = Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // A missing attribute counts as false here, and no layout is inflated.
            if (message.getBooleanAttribute("shareRecord", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_book_receive : R.layout.chat_message_book_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        // Rebinds the inherited userAvatarView field to this layout's iv_userhead.
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        booktitle = (TextView) findViewById(R.id.booktitle);
        bookimg = (ImageView) findViewById(R.id.bookimg);
        bookcontent = (TextView) findViewById(R.id.bookcontent);
    }

    @Override
    protected void onViewUpdate(EMMessage cmdMessage) {
        // Reads message, not cmdMessage. CREATE and FAIL show the status icon, and INPROGRESS
        // alone shows the spinner.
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
            // This getter has no fallback value. A thrown lookup lands in the catch, and the card
            // keeps its layout contents.
            if (message.getBooleanAttribute("shareRecord")) {
                String content = message.getStringAttribute("content", "");
                String title = message.getStringAttribute("title", "");
                booktitle.setText(title);
                bookcontent.setText(content);
                // book_share is passed in both resource slots, so the card picture does not depend
                // on the message.
                BitmapUtils.loadImg(context, R.mipmap.book_share, bookimg, R.mipmap.book_share);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
