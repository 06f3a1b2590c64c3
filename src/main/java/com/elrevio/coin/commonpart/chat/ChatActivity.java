package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.chat.entity.GroupRoleEntity;
import com.elrevio.coin.commonpart.chat.personter.GroupRolePresenter;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: one conversation, single (chatType 1) or group (chatType 2).
 * Extras: "userId" the conversation id (the peer's chat name or the group id), "chatType",
 * "SEND_ENTITY" (SendEntity: the peer's or the circle's id, name and head), and for a group "id"
 * (the circle), "groupType" and "otherCreateDate". A message shared from elsewhere is drawn by the
 * ChatRow* class its ext attributes name (topic, circled, music, ...); other messages as text.
 * Every message sent carries the sender (userId, userName, userLogo) and the other side (otherId,
 * otherName, otherLogo), which the conversation list and the notifications read.
 * In a group chat the title's right button opens the group's page, an "@" typed in the input opens
 * the circle's member list to choose whom to remind (the chosen ids go with the message as "aId"),
 * and messages carry the sender's role in the group (userRole, userRoleName).
 */
public class ChatActivity extends BaseActivity implements EaseChatRow.MessageListItemClickListener {

    /**
     * The open chat screen, null when none; AppHelper closes it when the user leaves its group.
     */
    public static ChatActivity activityInstance;
    /**
     * The conversation id of the open chat screen.
     */
    public static String toChatUsername;

    private ListView listView;
    private EditText etContent;
    /**
     * Owned by this screen and refilled only by refreshList; the adapter reads it directly.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    private EMConversation conversation;
    private int chatType;
    private SendEntity sendEntity;
    private int groupType;
    private String otherCreateDate;

    /**
     * Request code for the '@' member list. Results with other codes are ignored here.
     */
    private static final int REQUEST_CODE_REMIND = 21;
    /**
     * The members chosen with "@" for the next message.
     */
    private final List<Integer> remindIds = new ArrayList<>();
    /**
     * The user's role in the group, once the server has answered.
     */
    private GroupRoleEntity groupRole;

    @Override
    protected int addChildView() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("userId");
    }

    @Override
    protected void init() {
        // Defaults to 1, a single chat, when the extra is missing. Only 2 is treated as a group
        // anywhere below.
        chatType = getIntent().getIntExtra("chatType", 1);
        sendEntity = (SendEntity) getIntent().getSerializableExtra("SEND_ENTITY");
        // A missing extra becomes an empty SendEntity, so the code below needs no null checks. The
        // title then falls back to the conversation id.
        if (sendEntity == null) {
            sendEntity = new SendEntity();
        }
        groupType = getIntent().getIntExtra("groupType", 0);
        otherCreateDate = getIntent().getStringExtra("otherCreateDate");

        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText(
                TextUtils.isEmpty(sendEntity.getOtherName()) ? toChatUsername : sendEntity.getOtherName());
        listView = (ListView) findViewById(R.id.chat_list);
        etContent = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(this);

        // The last argument creates the conversation if it does not exist yet, so a first chat
        // starts empty instead of null.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Registered here and removed in onDestroy. Leaving it registered would keep refreshing
        // this screen after it closes.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshList();
        if (chatType == 2) {
            initGroup();
        }
    }

    private void initGroup() {
        findViewById(R.id.comment_freament_end).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_freament_end).setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when exactly one character, an '@', arrives in a single change.
                // Deleting text, or pasting longer text that contains '@', does not open the list.
                if (count == 1 && s.charAt(start) == '@') {
                    Intent intent = new Intent(ChatActivity.this, Activity_ChangeGroupPeoples.class);
                    // This is the circle's id, not the conversation id; it is 0 when the extra is
                    // missing.
                    intent.putExtra("id", getIntent().getIntExtra("id", 0));
                    startActivityForResult(intent, REQUEST_CODE_REMIND);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Asked once per screen. A failed request leaves groupRole null for the rest of the
        // screen's life.
        new GroupRolePresenter().getGroupRole(this, toChatUsername, new ReturnDataListener<GroupRoleEntity>() {
            @Override
            public void returnSuccess(GroupRoleEntity results) {
                groupRole = results;
            }

            @Override
            public void returnFail(String msg) {

            }
        }, false);
    }

    /**
     * The chosen member's name follows the "@" in the input.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REMIND && resultCode == RESULT_OK && data != null) {
            // Appended at the end of the input, not at the cursor. With the '@' typed last, this
            // gives "@name ".
            etContent.append(data.getStringExtra("aName") + " ");
            // One id per pick, so picking the same member twice sends the id twice. Ids build up
            // until the next group message is sent.
            remindIds.add(data.getIntExtra("aId", 0));
        }
    }

    /**
     * Reloads the conversation's messages, marks them read and shows the last one.
     */
    private void refreshList() {
        // Opening the conversation counts every message in it as read.
        conversation.markAllMessagesAsRead();
        messages.clear();
        // Copied into this screen's own list, so the adapter's data changes only here.
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            // Scrolls to the newest message. This is skipped when the list is empty, where there
            // is no row to select.
            listView.setSelection(messages.size() - 1);
        }
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // Messages for other conversations also arrive here and are ignored.
                if (toChatUsername.equals(message.conversationId())) {
                    // The SDK calls this off the main thread, so the list is touched only through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                    // One refresh reloads the whole conversation, so further matches in the same
                    // batch need no more work.
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_end:
                Intent intent = new Intent(this, ChatGroupNotifyActivity.class);
                intent.putExtra("name", sendEntity.getOtherName());
                intent.putExtra("groupId", toChatUsername);
                intent.putExtra("IMAGE_LOGO", sendEntity.getOtherUrl());
                intent.putExtra("create_time", otherCreateDate);
                startActivity(intent);
                break;
            case R.id.chat_send:
                String content = etContent.getText().toString();
                // Whitespace-only input is neither sent nor cleared. Other input is sent
                // untrimmed.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                etContent.setText("");
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                break;
        }
    }

    /**
     * Adds who sends and who to, then sends; the list shows the message at once and its status when
     * the send is done.
     */
    private void sendMessage(EMMessage message) {
        message.setAttribute("userId", uid);
        message.setAttribute("userName", PreferencesUtil.getPreference("user_nickname"));
        message.setAttribute("userLogo", PreferencesUtil.getPreference("user_head"));
        message.setAttribute("otherId", sendEntity.getOtherId());
        message.setAttribute("otherName", sendEntity.getOtherName());
        message.setAttribute("otherLogo", sendEntity.getOtherUrl());
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
            // 0 means the extra was absent, and then no groupType attribute is added.
            if (groupType != 0) {
                message.setAttribute("groupType", groupType);
            }
            // An absent or empty date adds no otherCreateDate attribute.
            if (!TextUtils.isEmpty(otherCreateDate)) {
                message.setAttribute("otherCreateDate", otherCreateDate);
            }
            if (!remindIds.isEmpty()) {
                // The ids are joined as text, for example "12,40" for two members. Clearing the
                // list means the next message reminds nobody unless '@' is used again.
                message.setAttribute("aId", TextUtils.join(",", remindIds));
                remindIds.clear();
            }
            // Null until the role request succeeds, so messages sent before then carry no role.
            if (groupRole != null) {
                message.setAttribute("userRole", groupRole.getUserRole());
                message.setAttribute("userRoleName", groupRole.getUserRoleName());
            }
        }
        // Both outcomes only repaint, so the row's spinner or failure mark follows the message's
        // status.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the new message straight away, still in its sending state, before the callback
        // fires.
        refreshList();
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only repaints: the message objects already in the list carry the new status, so
                // no reload is needed.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A shared topic or circle opens its page; other cards have no page here.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        // topic is checked before circled, so a message carrying both flags opens the topic.
        if (message.getBooleanAttribute("topic", false)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", message.getIntAttribute("id", 0));
            IntentUtils.getIntentBundle(this, TopicDatilsActivity.class, bundle);
        } else if (message.getBooleanAttribute("circled", false)) {
            IntentUtils.startCircleDetailsActivity(this, message.getIntAttribute("circleId", 0));
        }
    }

    @Override
    public void onUserAvatarClick(EMMessage message) {
        Intent intent = new Intent(this, Activity_Personal.class);
        // For a received message, the sender comes from its userId attribute, or 0 if that is
        // absent. For my own messages, the current uid is used.
        intent.putExtra("uid", message.direct() == EMMessage.Direct.RECEIVE ? message.getIntAttribute("userId", 0) : uid);
        startActivity(intent);
    }

    /**
     * 同意发送简历: the request is answered, and the peer is told.
     */
    @Override
    public void onResumeSurbtnClick(EMMessage message) {
        // Marks the request message as answered before the reply goes out.
        message.setAttribute("isCanClick", true);
        sendMessage(EMMessage.createTxtSendMessage("已同意向您发送简历", toChatUsername));
    }

    /**
     * 拒绝发送简历: the request is answered, and the peer gets a refused resume request back.
     */
    @Override
    public void onResumeCancleClick(EMMessage message) {
        message.setAttribute("isCanClick", true);
        EMMessage refuse = EMMessage.createTxtSendMessage("拒绝发送简历", toChatUsername);
        // resumekey makes the peer draw this as a resume request card. isRefuse marks it as
        // refused and isCanClick as already answered.
        refuse.setAttribute("resumekey", true);
        refuse.setAttribute("isRefuse", true);
        refuse.setAttribute("isCanClick", true);
        sendMessage(refuse);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so no late callback refreshes this screen.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Cleared only if it still points here; a newer chat screen may have replaced it, and
        // closing an older one must not clear it.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    /**
     * The row class for a message: the card its ext attributes name, else text. A shared record
     * carries "grouplive" too, so it is asked first.
     */
    private EaseChatRow createChatRow(Context context, EMMessage message, int position) {
        // A message with several flags gets the first matching row in this order, so moving a
        // check changes how such messages are drawn.
        if (message.getBooleanAttribute("shareRecord", false)) {
            return new ChatRowRecordDetails(context, message, position, adapter);
        } else if (message.getBooleanAttribute("grouplive", false)) {
            return new ChatRowGroupDetails(context, message, position, adapter);
        } else if (message.getBooleanAttribute("topic", false)) {
            return new ChatRowSendTopic(context, message, position, adapter);
        } else if (message.getBooleanAttribute("news", false)) {
            return new ChatRowSendNews(context, message, position, adapter);
        } else if (message.getBooleanAttribute("snedAction", false)) {
            return new ChatRowSendAction(context, message, position, adapter);
        } else if (message.getBooleanAttribute("music", false)) {
            return new ChatRowMusic(context, message, position, adapter);
        } else if (message.getBooleanAttribute("musicdetails", false)) {
            return new ChatRowMusicDetails(context, message, position, adapter);
        } else if (message.getBooleanAttribute("circled", false)) {
            return new ChatRowCircle(context, message, position, adapter);
        } else if (message.getBooleanAttribute("sendposition", false)) {
            return new ChatRowSendPosition(context, message, position, adapter);
        } else if (message.getBooleanAttribute("sendcard", false)) {
            return new ChatRowVisiting_Card(context, message, position, adapter);
        } else if (message.getBooleanAttribute("resumekey", false)) {
            return new ChatRowGetResume(context, message, position, adapter);
        } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
            return new ChatRowCurriculum_vitae(context, message, position, adapter);
        }
        // Plain text, images and any message without a known flag fall back here.
        return new ChatRowText(context, message, position, adapter);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay the same across refreshes.
            return position;
        }

        /**
         * Each message gets a row of its own kind; the sender's head and, in a received row, the
         * sender's name come from the message.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            // A new row is built on every call and convertView is never reused, so each message
            // always gets a row of its own kind.
            EaseChatRow row = createChatRow(ChatActivity.this, message, position);
            row.setUpView(message, position, ChatActivity.this);
            boolean received = message.direct() == EMMessage.Direct.RECEIVE;
            ImageView head = (ImageView) row.findViewById(R.id.iv_userhead);
            // Row layouts without a head view are left as they are.
            if (head != null) {
                BitmapUtils.loadImg(ChatActivity.this, R.mipmap.page_bkimage, head,
                        received ? message.getStringAttribute("userLogo", "") : PreferencesUtil.getPreference("user_head"));
            }
            TextView nick = (TextView) row.findViewById(R.id.tv_userid);
            String userName = message.getStringAttribute("userName", "");
            // Sent rows keep the layout's own name text, and so do received rows without a
            // userName attribute.
            if (received && nick != null && !TextUtils.isEmpty(userName)) {
                nick.setText(userName);
            }
            return row;
        }
    }

    /**
     * A message without a card: its text, or the label of its kind ("[图片]").
     */
    static class ChatRowText extends EaseChatRow {
        private TextView contentView;

        ChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            // The layout is chosen by direction, so one row class serves both sent and received
            // messages.
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_text_receive : R.layout.chat_message_text_send, this);
        }

        @Override
        protected void onFindViewById() {
            contentView = (TextView) findViewById(R.id.tv_chatcontent);
        }

        /**
         * Only a sent row has a status: a spinner while sending, a mark when not sent.
         */
        @Override
        protected void onViewUpdate(EMMessage msg) {
            if (msg.direct() == EMMessage.Direct.RECEIVE) {
                return;
            }
            // INPROGRESS shows the spinner. FAIL, or CREATE before the send has started, shows the
            // mark.
            progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
            statusView.setVisibility(msg.status() == EMMessage.Status.FAIL || msg.status() == EMMessage.Status.CREATE ? View.VISIBLE : View.GONE);
        }

        @Override
        protected void onSetUpView() {
            // The digest gives the text of a text message and a kind label for others.
            contentView.setText(EaseCommonUtils.getMessageDigest(message, context));
        }
    }
}
