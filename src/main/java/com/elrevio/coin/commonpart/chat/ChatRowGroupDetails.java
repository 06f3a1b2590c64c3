/*
 * Renders a chat message flagged "grouplive" as a book-style card with a title, content and group
 * logo. It reuses the receive and send book layouts of the shared-record row. Layout choice
 * follows message direction. The inherited avatar field is rebound to the card's head image. Send
 * status drives the spinner and status icon.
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

public class ChatRowGroupDetails extends EaseChatRow {
    private TextView booktitle;
    private TextView bookcontent;
    private ImageView bookimg;
    private RequestManager requestManager;


    public ChatRowGroupDetails(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        requestManager = Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // The flag read here falls back to false. onSetUpView reads the same flag with the
            // one-argument getter, which has no fallback.
            if (message.getBooleanAttribute("grouplive", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_book_receive : R.layout.chat_message_book_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        // Points the inherited userAvatarView field at this layout's iv_userhead.
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        booktitle = (TextView) findViewById(R.id.booktitle);
        bookimg = (ImageView) findViewById(R.id.bookimg);
        bookcontent = (TextView) findViewById(R.id.bookcontent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Switches on the row's message field. CREATE and FAIL keep the status icon visible, and
        // only INPROGRESS shows the spinner.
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
            // If this lookup throws, the catch prints it and the card keeps its layout contents.
            if (message.getBooleanAttribute("grouplive")) {
                String imgUrl = message.getStringAttribute("groupLogo", "");
                String content = message.getStringAttribute("content", "");
                String title = message.getStringAttribute("title", "");
                booktitle.setText(title);
                bookcontent.setText(content);
                // Missing attributes become empty strings. The "groupLogo" URL goes to BitmapUtils
                // with share_logo as the resource argument.
                BitmapUtils.loadImg(context,R.mipmap.share_logo,bookimg,imgUrl);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
