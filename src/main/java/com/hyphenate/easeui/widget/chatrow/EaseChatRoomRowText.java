/*
 * Renders one text message in a live-room chat list: the sender's name and avatar come from
 * message attributes, then a role badge, the emoji-converted text and an overflow menu shown by
 * live state and viewer role. EaseChatRow drives it by calling onInflateView, onFindViewById and
 * onSetUpView, then onViewUpdate when the message status changes to toggle the inherited
 * progressBar and statusView. liveState and userRole are fixed when the row is constructed.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRoomRowText  extends EaseChatRow {

	private TextView contentView;
	private TextView tv_enter_normal;
	private TextView tv_userid;
	private LinearLayout chatView;
	private ImageView iv_userhead;
	private TextView user_card;
	private View ll_container;
	private View  iv_menu;
	private ImageView bookimg;
	/**
	 * A value of 3 hides the menu whatever the roles are.
	 */
	private int liveState;
	/**
	 * A non-zero role lets the menu show, but only for senders whose isGroupManager attribute is
	 * 0.
	 */
	private int userRole;


	public EaseChatRoomRowText(Context context, EMMessage message, int position, BaseAdapter adapter,int liveState,int userRole) {
		super(context, message, position, adapter);
		this.liveState=liveState;
		this.userRole=userRole;
	}

	@Override
	protected void onInflateView() {
		// Both branches inflate the same layout, so received and sent messages look the same.
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
				R.layout.ease_row_received_live_message : R.layout.ease_row_received_live_message, this);
	}

	@Override
	protected void onFindViewById() {
		contentView = (TextView) findViewById(R.id.tv_chatcontent);
		tv_enter_normal = (TextView) findViewById(R.id.tv_enter_normal);
		tv_userid = (TextView) findViewById(R.id.tv_userid);
		iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
		user_card = (TextView) findViewById(R.id.user_card);
		iv_menu = findViewById(R.id.iv_menu);
		ll_container = findViewById(R.id.ll_container);
		// The menu reports the whole message through onUserAvatarClick, so the listener reads the
		// sender from it.
		iv_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onUserAvatarClick(message);
				}
			}
		});
	}

	@Override
	public void onSetUpView() {
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		try {
			// A true "stoplive" attribute hides the whole container and skips every other setup
			// step.
			boolean stop=message.getBooleanAttribute("stoplive",false);
			if(stop){
				ll_container.setVisibility(GONE);
			}else {
				ll_container.setVisibility(VISIBLE);
				tv_enter_normal.setVisibility(GONE);
				tv_userid.setText(message.getStringAttribute("userName",""));
				// The default avatar is shown while loading and on error, which also covers an
				// empty URL when "userLogo" is missing.
				RequestOptions options = RequestOptions.circleCropTransform()
						.placeholder(R.drawable.ease_default_avatar)
						.error(R.drawable.ease_default_avatar);
				Glide.with(context).load(message.getStringAttribute("userLogo","")).apply(options).into(iv_userhead);
				// An isGroupManager value of 1 gets the speaker label and 2 or 3 the manager
				// label. Any other value passes drawable id 0, which clears the start drawable.
				int isAdmin=message.getIntAttribute("isGroupManager", 0);
				user_card.setCompoundDrawablesRelativeWithIntrinsicBounds(isAdmin==1 ?
								ResourceUtils.getDrawableId(context,"label_live_speaker")
								:(isAdmin==2||isAdmin==3 ? ResourceUtils.getDrawableId(context,"label_live_manager"):0),
						0, 0, 0);
				findViewById(R.id.bubble).setVisibility(VISIBLE);
				findViewById(R.id.rl_normal).setVisibility(VISIBLE);
				if(liveState==3){
					iv_menu.setVisibility(GONE);
				}else {
					// For example, userRole 1 with isAdmin 0 shows the menu, while isAdmin 2 or
					// userRole 0 hides it.
					if(userRole!=0&&isAdmin==0){
						iv_menu.setVisibility(VISIBLE);
					}else {
						iv_menu.setVisibility(GONE);
					}
				}
                // Emoji codes in the text are turned into image spans, and BufferType.SPANNABLE
                // keeps the spans.
                Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
                contentView.setText(span, TextView.BufferType.SPANNABLE);
			}
		}catch (Exception e){

		}

	}


	@Override
	protected void onViewUpdate(EMMessage msg) {
		// CREATE and INPROGRESS show the spinner, FAIL shows the status icon, and SUCCESS hides
		// both.
		switch (msg.status()) {
			case CREATE:
				onMessageCreate();
				break;
			case SUCCESS:
				onMessageSuccess();
				break;
			case FAIL:
				onMessageError();
				break;
			case INPROGRESS:
				onMessageInProgress();
				break;
			default:
				break;
		}
	}

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
    	progressBar.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
    	progressBar.setVisibility(View.GONE);
		statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
    	progressBar.setVisibility(View.VISIBLE);
		statusView.setVisibility(View.GONE);
    }

}
