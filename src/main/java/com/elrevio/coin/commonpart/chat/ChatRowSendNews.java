/*
 * Shows a chat message flagged with the boolean attribute "news" as a card with a title and
 * content text. onInflateView picks the receive or send layout by message direction,
 * onFindViewById binds the two text views from that layout, onSetUpView copies the "content" and
 * "title" string attributes into them, and onViewUpdate shows the progress bar or status view from
 * the message status.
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

public class ChatRowSendNews extends EaseChatRow {
	private RequestManager requestManager;
	private Context mContext;
	private TextView topiccontent;
	private TextView actiontitle;

	public ChatRowSendNews(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
		mContext=context;
		requestManager= Glide.with(context);
	}

	@Override
	protected void onInflateView() {
		try {
			if (message.getBooleanAttribute("news", false)){
			// Nothing is inflated when the flag is absent or false, so the lookups in
			// onFindViewById then have no layout to search.
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_news_receive : R.layout.chat_message_news_send, this);}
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
		// Reads the stored message, not msg: CREATE and FAIL show only the status view, INPROGRESS
		// shows only the progress bar, SUCCESS hides both, and other states change nothing.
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
			if (message.getBooleanAttribute("news", false)) {
				// A missing attribute falls back to an empty string, so the text view is blanked
				// rather than left with older text.
				topiccontent.setText(message.getStringAttribute("content", ""));
				actiontitle.setText(message.getStringAttribute("title", ""));
			}
		} catch (Exception e) {
			// eat it
		}
	}
}
