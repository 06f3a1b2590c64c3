/*
 * Renders a chat message flagged with the attribute "snedAction" as an action card, choosing the
 * receive or send layout by direction. Only actiontitle and actioncontent are bound, and only
 * actioncontent is filled, from the "ActionTitle" attribute. The same key string is checked at
 * inflation and at setup. Send status drives the spinner and status icon.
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
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowSendAction extends EaseChatRow {
    private TextView timetxt;
    private TextView placetxt;
    private TextView actiontitle;
    private TextView actioncontent;
    private TextView title;
    private ImageView bannerImg;
    private RequestManager requestManager;
    private Context mContext;


    public ChatRowSendAction(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);

        // Keeps the constructor's context in this row's own field, next to the inherited one.
        mContext=context;
        requestManager = Glide.with(context);
    }

    @Override
    protected void onInflateView() {
        try {
            // Falls back to false, and then no card layout is inflated.
            if(message.getBooleanAttribute("snedAction", false)){
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_action_receive : R.layout.chat_message_action_send, this);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        actiontitle = (TextView) findViewById(R.id.actiontitle);
        actioncontent = (TextView) findViewById(R.id.actioncontent);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and FAIL show the status icon, SUCCESS hides both, and INPROGRESS shows only the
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
            // The "ActionTitle" attribute goes into actioncontent, and a missing one gives empty
            // text. Unlike inflation, a failure here is swallowed without printing.
            if(message.getBooleanAttribute("snedAction", false)){
                actioncontent.setText(message.getStringAttribute("ActionTitle",""));
            }

        } catch (Exception e) {
            // ignored
        }
    }

}
