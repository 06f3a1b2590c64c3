/*
 * Sets up the Hyphenate chat SDK and its EaseUI layer once per process and routes its events into
 * the app. init reads the saved user id and chat name from preferences, builds the SDK options and
 * starts EaseUI. Only if that start succeeds does it load contacts into AppCache, install the
 * avatar and notification provider, register the global listeners and register the incoming-call
 * receiver. Each received message triggers a "newMsg" broadcast, a ChatMessageEvent and a
 * notification sent on a background thread. Group-removal events pass through a Handler that
 * closes the matching chat screen, and the public call flags change where a notification tap
 * leads.
 */
package com.elrevio.coin;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elrevio.coin.blockchainV5.objObserver.ChatMessageEvent;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.MyConnectionListener;
import com.elrevio.coin.commonpart.base.MyContactListener;
import com.elrevio.coin.commonpart.chat.CallReceiver;
import com.elrevio.coin.commonpart.chat.ChatActivity;
import com.elrevio.coin.commonpart.chat.VideoCallActivity;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.database.DataSet;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppHelper {

    /**
     * Created lazily by getInstance, so the same helper and its listeners are shared across the
     * process.
     */
    private static AppHelper instance;
    private Context appContext;
    private EaseUI easeUI;
    public boolean isVoiceCalling;
    public boolean isVideoCalling;
    private DataSet dataSet;
    EMMessageListener emMessageListener;
    private int uid;
    String easeName;
    private AppHelper() {

    }

    /**
     * Synchronized so that two threads making the first call at once still create only one
     * instance.
     */
    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Must be read before initChatOptions below, because auto-login depends on it; the default
        // 0 means no saved user.
        uid = PreferencesUtil.getInt("user_id", 0);
        easeName = PreferencesUtil.getPreference("easeName");
        EMOptions options = initChatOptions();
        dataSet = new DataSet(context);
        // Everything after this depends on EaseUI starting; when init returns false, appContext
        // and easeUI stay null and no listeners are registered.
        if (EaseUI.getInstance().init(context, options)) {
            EMClient.getInstance().setDebugMode(false);
            appContext = context;
            easeUI = EaseUI.getInstance();
            // Contacts are fetched only when a chat name was saved; the cache is cleared first so
            // a repeated init does not duplicate entries.
            if (!TextUtils.isEmpty(easeName)) {
                // 从服务器获取联系人的usernames
                AppCache.getUsernames().clear();

                try {
                    // On a HyphenateException the cache stays empty, because it was already
                    // cleared.
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    AppCache.getUsernames().addAll(usernames);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
            // These three calls rely on easeUI and appContext being assigned above.
            setEaseUIProviders();
            setGlobalListeners();
            regin(appContext);
        }


    }
    EMGroupChangeListener emGroupChangeListener;
    protected void setGlobalListeners() {
        // create the global connection listener
        EMClient.getInstance().addConnectionListener(MyConnectionListener.getIntenc(appContext));
        // create the global contact listener
        EMClient.getInstance().contactManager().setContactListener(new MyContactListener());

        emMessageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Runs once per message in the batch, so a batch of three gives three broadcasts,
                // three events and three notification threads.
                for (EMMessage message : messages) {
                    // 用于收到消息的更新会话列表
                    Intent intent = new Intent();
                    intent.setAction("newMsg");
                    appContext.sendBroadcast(intent);
                    sendNotifition(message);
                    EventBus.getDefault().post(new ChatMessageEvent());
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };

        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);

        emGroupChangeListener = new EMGroupChangeListener() {
            @Override
            public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

            }

            @Override
            public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {

            }

            @Override
            public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {

            }

            @Override
            public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {

            }

            @Override
            public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {

            }

            @Override
            public void onSharedFileDeleted(String groupId, String fileId) {

            }

            @Override
            public void onGroupDestroyed(String groupId, String groupName) {

            }

            @Override
            public void onMemberJoined(String groupId, String member) {

            }

            @Override
            public void onMemberExited(String groupId, String member) {
                    // A member leaving is sent as what=2, which handleMessage accepts without
                    // doing anything; the member name is stored under the "groupName" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", groupId);
                    bundle.putString("groupName", member);
                    Message message = new Message();
                    message.setData(bundle);
                    message.what = 2;
                    handler.sendMessage(message);
            }

            @Override
            public void onUserRemoved(final String groupId, final String groupName) {
                // Sent as what=1 so that handleMessage can close this group's chat screen. The
                // Handler runs on the looper of the thread that first called getInstance, because
                // it is created in a field initializer.
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                bundle.putString("groupName", groupName);
                Message message = new Message();
                message.setData(bundle);
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onAdminAdded(String groupId, String admin) {

            }

            @Override
            public void onAdminRemoved(String groupId, String admin) {

            }

            @Override
            public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {

            }

            @Override
            public void onMuteListAdded(String groupId, List<String> mutes, long expireTime) {

            }

            @Override
            public void onMuteListRemoved(String groupId, List<String> mutes) {

            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {

            }

            @Override
            public void onInvitationAccepted(String groupId, String invitee, String reason) {

            }

            @Override
            public void onInvitationDeclined(String groupId, String invitee, String reason) {

            }

            @Override
            public void onAnnouncementChanged(String groupId, String announcement) {

            }
        };
        EMClient.getInstance().groupManager().addGroupChangeListener(emGroupChangeListener);
    }
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * singleton.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // 被移出群组时关闭该群的聊天界面
                    Bundle data1=msg.getData();
                    String groupName=data1.getString("groupName");
                    String chatId=data1.getString("groupId");
                    // Only closes the screen when a chat screen is open and it shows the group
                    // whose id was removed.
                    if (ChatActivity.activityInstance != null && ChatActivity.toChatUsername.equals(chatId)) {
                        ChatActivity.activityInstance.finish();
                    }
                    break;
                case 2:
                    break;
            }
        }
    };
    /**
     * Listens for the SDK's incoming-call broadcast action on the given context; each successful
     * init registers another CallReceiver.
     */
    private void regin(Context context) {
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        context.registerReceiver(new CallReceiver(), callFilter);
    }
    /**
     * Friend invitations are not accepted automatically, read receipts are required and delivery
     * receipts are off. Auto-login is turned on only when a user id was saved, so uid must already
     * be loaded.
     */
    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        // 设置是否自动接受好友邀请
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        options.setAcceptInvitationAlways(false);
        if(uid == 0)
            options.setAutoLogin(false);
        else
            options.setAutoLogin(true);
        return options;
    }
    /**
     * Builds the notification on a new thread and skips null messages. The two-second sleep comes
     * after the notification, so it only holds the thread open and does not delay what the user
     * sees.
     */
    public void sendNotifition(final EMMessage message){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(message != null) {
                    sendNotification(message);
                }
                try {
                    Thread.sleep(2000);
                }catch (Exception e){
                    e.printStackTrace();

                }
            }
        }).start();
    }
    /**
     * Gated by the "messagepush" preference, which defaults to true. Group messages notify only
     * when dataSet.selectReceive for this user and the group id returns 1; for example, a result
     * of 0 silences that group. Every other chat type always notifies.
     */
    public void sendNotification(EMMessage message) {
        if(PreferencesUtil.getBoolean("messagepush",true)){
            if(message.getChatType()==EMMessage.ChatType.GroupChat){
                if(dataSet.selectReceive(uid, message.getTo()) == 1){
                    easeUI.getNotifier().onNewMsg(message);
                }
            }else {
                easeUI.getNotifier().onNewMsg(message);
            }
        }


    }
    /**
     * Sets the avatar radius to 1 and installs the provider that EaseNotifier asks for the title,
     * text, tap intent and icon of each notification.
     */
    protected void setEaseUIProviders() {
        // 设置头像样式
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarRadius(1);
        easeUI.setAvatarOptions(avatarOptions);
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage message, int fromUsersNum, int messageNum) {
                //修改标题,这里使用默认
                String title = "懂行";
                // With several senders the title is the fixed app name. With one sender it is the
                // "userName" attribute in a one-to-one chat or "otherName" in a group, each
                // falling back to the app name. When there is more than one message a count is
                // added, for example 3 messages gives name + "(3新消息)".
                if (fromUsersNum > 1) {
                    return title;
                } else {
                    String countMsg = "";
                    if (messageNum > 1) {
                        countMsg = "(" + messageNum + "新消息)";
                    }
                    if (message.getChatType() == EMMessage.ChatType.Chat) {
                        title = message.getStringAttribute("userName",
                                "懂行");
                    }else{
                        title = message.getStringAttribute("otherName",
                                "懂行");
                    }
                    return title + countMsg;
                }
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
                // Prefixes the message digest with the sender's "userName" attribute; without that
                // attribute the text begins with ": ".
                return message.getStringAttribute("userName","")+": " + ticker;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                // For example, 2 senders and 5 messages give "2个懂行联系人发来 5条新消息"; a single sender
                // gets the digest of the latest message.
                if (fromUsersNum > 1) {
                    return fromUsersNum + "个懂行联系人发来 " + messageNum + "条新消息";
                }
                return EaseCommonUtils.getMessageDigest(message, appContext);
            }

            @Override
            public Intent getLaunchIntent(final EMMessage message) {
                // The default target is ChatActivity. The SendEntity is filled from the message's
                // otherId (default 0), otherName and otherLogo attributes.
                Intent intent = new Intent(appContext, ChatActivity.class);
                SendEntity sendEntity=new SendEntity();
                sendEntity.setOtherId(message.getIntAttribute("otherId",0));
                sendEntity.setOtherName(message.getStringAttribute("otherName",""));
                sendEntity.setOtherUrl(message.getStringAttribute("otherLogo",""));
                // During a video call, a tap opens VideoCallActivity as an incoming call with the
                // sender and entity in a new task. During a voice call it opens ChatActivity with
                // no extras. Otherwise it opens the chat: chatType 1 with the sender id, or
                // chatType 2 with the group id and the otherId attribute.
                if(isVideoCalling){
                    intent  = new Intent(appContext, VideoCallActivity.class).putExtra("username", message.getFrom())
                            .putExtra("isComingCall", true)
                            .putExtra("entity",sendEntity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }else if(isVoiceCalling){
                    // 语音通话时不附加聊天参数
                }else {
                    EMMessage.ChatType chatType = message.getChatType();
                    intent.putExtra("SEND_ENTITY", sendEntity);
                    if (chatType == EMMessage.ChatType.Chat) {
                        //单聊信息
                        intent.putExtra("userId", message.getFrom());
                        intent.putExtra("chatType", 1);
                    } else { //群聊信息
                        //message.getTo()为群聊id
                        intent.putExtra("userId", message.getTo());
                        intent.putExtra("chatType", 2);
                        intent.putExtra("id", message.getIntAttribute("otherId", 0));
                    }
                }
                return intent;
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                // Every notification uses the same small icon, whatever the message type.
                return R.mipmap.default_qrcode_gray;
            }
        });

    }


}
