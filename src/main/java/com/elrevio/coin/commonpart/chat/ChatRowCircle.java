/*
 * Renders a chat message flagged with the boolean attribute "circled" as a card showing a circle's
 * name, text and logo. onInflateView picks a receive or send layout from the message direction.
 * onFindViewById binds the card's three views, and onSetUpView fills them from string attributes
 * of the message. onViewUpdate toggles the progress bar and status icon by send status. One Glide
 * RequestManager, made in the constructor, serves the row's image load.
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
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowCircle extends EaseChatRow {
    private TextView activityTitle;
    private TextView activityLocation;
    private ImageView activityLogo;
    private RequestManager manager;

    public ChatRowCircle(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // One RequestManager per row, which Glide ties to the given context's lifecycle.
        manager= Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // Nothing is inflated unless "circled" is true. A message without that attribute falls
            // back to false.
            if (message.getBooleanAttribute("circled",false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_circle_receive : R.layout.chat_message_circle_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        activityTitle = (TextView) findViewById(R.id.tv_circlename);
        activityLocation = (TextView) findViewById(R.id.tv_circlecontent);
        activityLogo = (ImageView) findViewById(R.id.img_circlelogo);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Reads the row's message field, not the msg argument. CREATE and FAIL show the status
        // icon, SUCCESS hides both indicators, and INPROGRESS shows only the spinner.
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
            // The cast needs a text body. Any other body type throws here, and the catch then
            // skips the whole setup.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            if (message.getBooleanAttribute("circled",false)) {
                String Title=message.getStringAttribute("circleName", "");
                // The circle name gets the character 圈 appended, so "Chess" shows as "Chess圈" and
                // a missing name shows just "圈".
                activityTitle.setText(Title+"圈");
                String lacation=message.getStringAttribute("content",null);
                activityLocation.setText(lacation);
                String img_url=message.getStringAttribute("circleLogo","");
                // Hands the "circleLogo" URL (empty when absent), the logo view and the
                // default_qrcode_gray resource to the helper, along with the row's RequestManager.
                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager,img_url,activityLogo,R.mipmap.default_qrcode_gray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
