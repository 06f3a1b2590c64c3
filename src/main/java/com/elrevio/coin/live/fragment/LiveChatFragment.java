/*
 * Shows a course's chat room as a list of messages and lets the user post text into it. onCreate
 * reads the course from the arguments and works out the user's role. onActivityCreated opens the
 * room's conversation, installs the adapter and starts listening for incoming messages, and
 * onDestroy undoes the listening. Each sent message is stamped with the sender's id, name, head
 * and role, and then the list reloads. Callbacks from the chat client are posted back to the UI
 * thread. Clicking a sender's avatar offers to mute them until the course's planned end.
 */
package com.elrevio.coin.live.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.live.entity.LiveRecordsEntity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRoomRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseLiveChatRowImage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播互动: the course's chat room (its huanxinId). Everyone may speak unless muted; the speaker,
 * the anchor and the admins get a menu on the others' rows to mute them until the course ends.
 */
public class LiveChatFragment extends BaseFragment implements EaseChatRow.MessageListItemClickListener {

    /**
     * The course, read from the arguments; it is replaced by an empty one when none was passed, so
     * later calls on it do not meet null.
     */
    private LiveRecordsEntity entity;
    /**
     * 0 member, 1 admin, 2 anchor, 3 super admin, as the detail screen counts them.
     */
    private int userRole;
    private ListView listView;
    private EditText etContent;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private EMConversation conversation;

    public static LiveChatFragment newInstance(LiveRecordsEntity entity) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = (LiveRecordsEntity) getArguments().getSerializable("param");
        }
        if (entity == null) {
            entity = new LiveRecordsEntity();
        }
        // Checked from the highest role down, so a user who is both super admin and anchor gets 3;
        // a user matching none keeps the default 0.
        if (uid == entity.getSuperAdminUid()) {
            userRole = 3;
        } else if (uid == entity.getAnchorUid()) {
            userRole = 2;
        } else if (entity.getAdminIds().contains(uid)) {
            userRole = 1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(R.id.live_chat_list);
        etContent = (EditText) getView().findViewById(R.id.live_chat_input);
        // The fragment itself handles the send button through onClick.
        getView().findViewById(R.id.live_chat_send).setOnClickListener(this);
        // The last argument asks the chat client to create the room's conversation when it has
        // none yet.
        conversation = EMClient.getInstance().chatManager().getConversation(entity.getHuanxinId(),
                EMConversation.EMConversationType.ChatRoom, true);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Registered here and removed in onDestroy, so incoming messages stop reaching this
        // fragment once it is destroyed.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshList();
    }

    /**
     * Reloads the room's messages and shows the last one.
     */
    private void refreshList() {
        // Marks everything read before copying, so the room shows no unread messages while it is
        // open.
        conversation.markAllMessagesAsRead();
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        // Guards the empty room, where size - 1 would be -1.
        if (messages.size() > 0) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            for (EMMessage message : list) {
                // Messages for other conversations are ignored. The first message for this room
                // triggers one full reload and ends the loop, because one reload picks up the
                // whole batch.
                if (entity.getHuanxinId().equals(message.conversationId())) {
                    // The reload goes through refreshOnUiThread because the list and adapter may
                    // only be touched on the UI thread.
                    refreshOnUiThread(true);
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
            case R.id.live_chat_send:
                String content = etContent.getText().toString();
                // A blank or all-space message is refused, but accepted text is sent untrimmed,
                // spaces included.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.show("请输入留言内容");
                    return;
                }
                // The input is cleared before sending, so a failed send does not bring the text
                // back.
                etContent.setText("");
                sendMessage(EMMessage.createTxtSendMessage(content, entity.getHuanxinId()));
                break;
        }
    }

    /**
     * The rows read the sender's name, head and role from the message, so every message carries
     * them; a muted sender's message fails and the user is told.
     */
    private void sendMessage(EMMessage message) {
        // Set before sending so the message goes to the room named by huanxinId rather than being
        // treated as a one-to-one chat.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("userId", uid);
        message.setAttribute("userName", PreferencesUtil.getPreference("user_nickname"));
        message.setAttribute("userLogo", PreferencesUtil.getPreference("user_head"));
        message.setAttribute("isGroupManager", userRole);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only a redraw is needed, because the message is already in the list and has just
                // changed status.
                refreshOnUiThread(false);
            }

            @Override
            public void onError(final int code, String error) {
                // The callback can arrive after the fragment is detached, when getActivity is
                // null.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        // A muted sender gets its own message, and every other error code gets the
                        // generic one.
                        if (code == EMError.USER_MUTED) {
                            ToastUtils.show("您已被禁言");
                        } else {
                            ToastUtils.show("发送失败");
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // sendMessage returns before delivery ends, and the status callback set above reports the
        // outcome later.
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads at once so the outgoing message appears while it is still being sent.
        refreshList();
    }

    /**
     * When reload is true, the list is refilled from the conversation and scrolled to the end;
     * when it is false, the current rows are only redrawn.
     */
    private void refreshOnUiThread(final boolean reload) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reload) {
                    refreshList();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onBubbleClick(EMMessage message) {

    }

    /**
     * The row menu (shown to managers only): mutes the sender until the planned end of the course.
     */
    @Override
    public void onUserAvatarClick(final EMMessage message) {
        DialogWindowUtils.showAuthentication(false, false, getActivity(), "取消", "禁言",
                "确定禁言" + message.getStringAttribute("userName", "") + "吗？", new IDialog() {
                    @Override
                    public void sureButton(int position) {
                        // Milliseconds from now to the planned end; for example, a planned end of
                        // 20:00:00 seen at 19:30:00 gives 1,800,000. After the planned end the
                        // value is zero or negative.
                        final long duration = Utils.getMillis(entity.getPlanEndTime(), "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                        // muteChatRoomMembers blocks and can throw HyphenateException, so it runs
                        // on its own thread and the result is posted back as a toast.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String tip;
                                try {
                                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(entity.getHuanxinId(),
                                            Collections.singletonList(message.getFrom()), duration);
                                    tip = "已禁言";
                                } catch (HyphenateException e) {
                                    tip = "禁言失败";
                                }
                                final String result = tip;
                                android.app.Activity activity = getActivity();
                                // The screen may have closed while the call ran, and then the
                                // result is dropped.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(result);
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void cancelButton(int position) {

                    }
                }, 1, 0, R.color.color_282828, "", R.color.color_282828, R.color.main_color);
    }

    @Override
    public void onResumeSurbtnClick(EMMessage message) {

    }

    @Override
    public void onResumeCancleClick(EMMessage message) {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated; without it the chat client would keep
        // calling into this fragment after destruction.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The adapter reads the shared messages list directly, so that list must change only
            // on the UI thread and before notifyDataSetChanged.
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Pictures get the live picture row, everything else the live text row. The chat tab is
         * only shown before the planned end, so rows never take the replay state 3.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            EaseChatRow row;
            if (message.getType() == EMMessage.Type.IMAGE) {
                row = new EaseLiveChatRowImage(getActivity(), message, position, this, 1, userRole);
            } else {
                row = new EaseChatRoomRowText(getActivity(), message, position, this, 1, userRole);
            }
            // Passing the fragment as the click listener routes avatar clicks on this row to
            // onUserAvatarClick.
            row.setUpView(message, position, LiveChatFragment.this);
            return row;
        }
    }
}
