/*
 * Shows a chat message flagged with "topic" as a card with a title and content text. onInflateView
 * picks the receive or send layout by direction, onFindViewById binds the two text views,
 * onSetUpView fills them from the "content" and "title" attributes, and onViewUpdate reflects the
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

public class ChatRowSendTopic extends EaseChatRow {
	private RequestManager requestManager;
	private Context mContext;
	private TextView topiccontent;
	private TextView actiontitle;

	public ChatRowSendTopic(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
		mContext=context;
		requestManager= Glide.with(context);
	}

	@Override
	protected void onInflateView() {
		try {
			if (message.getBooleanAttribute("topic", false)){
			// With the flag absent or false no layout is inflated, so the later view lookups have
			// nothing to find.
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_topic_receive : R.layout.chat_message_topic_send, this);}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onFindViewById() {
		topiccontent = (TextView) findViewById(R.id.topiccontent);
		actiontitle= (TextView) findViewById(R.id.actiontitle);
	}

	@Override
	protected void onViewUpdate(EMMessage msg) {
		// Uses the stored message: CREATE and FAIL show the status view, INPROGRESS shows the
		// progress bar, SUCCESS hides both, and other states are ignored.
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
			if (message.getBooleanAttribute("topic", false)) {
				topiccontent.setText(message.getStringAttribute("content", ""));
				// When the message has no "title" attribute, a fixed Chinese prompt is shown
				// instead of an empty title; content still defaults to "".
				actiontitle.setText(message.getStringAttribute("title", "快来看!这里有一个不错的话题"));
			}
		} catch (Exception e) {
			// eat it
		}
	}
}
