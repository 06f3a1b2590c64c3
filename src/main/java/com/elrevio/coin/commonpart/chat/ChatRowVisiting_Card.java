/*
 * Shows a chat message flagged with "sendcard" as a business card with a logo image, name,
 * position and company. onInflateView picks a layout by message direction. onFindViewById binds
 * the card views and also rebinds the base row's avatar field. onSetUpView fills them from string
 * attributes and passes the logo to BitmapUtils, and onViewUpdate reflects the send status.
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

public class ChatRowVisiting_Card extends EaseChatRow {


    private RequestManager requestManager;
    private ImageView articleimg;
    private TextView nametext;
    private TextView positiontext;
    private TextView companytext;

    public ChatRowVisiting_Card(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        requestManager = Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // The receive and send layouts differ, and nothing is inflated unless the flag is
            // true.
            if (message.getBooleanAttribute("sendcard", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_visting_receive : R.layout.chat_message_vistingcard_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        // Assigning the inherited userAvatarView points the base row's avatar field at the
        // iv_userhead view in this card's layout.
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        articleimg = (ImageView) findViewById(R.id.articleimg);
        nametext = (TextView) findViewById(R.id.nametext);
        positiontext = (TextView) findViewById(R.id.positiontext);
        companytext = (TextView) findViewById(R.id.companytext);


    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and FAIL show the status view, INPROGRESS shows the progress bar, SUCCESS hides
        // both; msg itself is not read.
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
            // This lookup has no default value; anything it or a later call throws is caught below
            // and only printed.
            if (message.getBooleanAttribute("sendcard")) {
                String companyName = message.getStringAttribute("companyName", "");
                companytext.setText(companyName);
                String userName = message.getStringAttribute("userName", "");
                nametext.setText(userName);
                String userLogo = message.getStringAttribute("userLogo", "");
                // The logo string, empty when the attribute is missing, goes unchanged to
                // BitmapUtils.loadImg together with the page_bkimage resource and the articleimg
                // target.
                BitmapUtils.loadImg(context, R.mipmap.page_bkimage, articleimg, userLogo);
                String positionName = message.getStringAttribute("positionName", "");
                positiontext.setText(positionName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
