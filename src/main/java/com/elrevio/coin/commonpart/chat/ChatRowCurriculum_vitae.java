/*
 * Renders a chat message flagged with the boolean attribute "em_is_big_expression" as a résumé
 * card showing a position, content, a company name and a user logo. The row picks a receive or
 * send layout by message direction, binds four views and fills them from string attributes. The
 * spinner and status icon mirror the send status. Any exception during inflation or setup is
 * printed, and the card is left as inflated.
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

public class ChatRowCurriculum_vitae extends EaseChatRow{
    private TextView uname, titlename;
    private TextView tv_chatcontent;
    private ImageView resumeimage;
    private RequestManager manager;

    public ChatRowCurriculum_vitae(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        // Created once here and reused for the logo load in onSetUpView.
        manager= Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // onSetUpView checks the same flag, so inflation and filling stay in step for the same
            // message.
            if (message.getBooleanAttribute("em_is_big_expression", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_curr_receive : R.layout.chat_message_curr_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    //查找控件
    protected void onFindViewById() {
        titlename = (TextView) findViewById(R.id.titlename);
        tv_chatcontent = (TextView) findViewById(R.id.tv_chatcontent);
        uname = (TextView) findViewById(R.id.uname);
        resumeimage = (ImageView) findViewById(R.id.resumeimage);
    }

    @Override
    protected void onViewUpdate(EMMessage emMessage) {
        // Uses the row's message field rather than the argument. The spinner shows only while
        // INPROGRESS, and the status icon shows for CREATE and FAIL.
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
            // A body that is not a text body throws on this cast, and no view gets filled.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            if(message.getBooleanAttribute("em_is_big_expression",false)){
                // titlename shows the "position" attribute and uname shows "company", each empty
                // when absent. A missing "content" passes null to setText.
                titlename.setText(message.getStringAttribute("position",""));
                tv_chatcontent.setText(message.getStringAttribute("content",null));
                String img_url=message.getStringAttribute("userLogo","");
                // The "userLogo" URL goes through the shared RequestManager into resumeimage, with
                // default_qrcode_gray handed to the helper as the resource argument.
                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager,img_url,resumeimage,R.mipmap.default_qrcode_gray);
                uname.setText(message.getStringAttribute("company",""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void handleTextMessage() {

    }
}
