package com.elrevio.coin.commonpart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseTimeUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *         注释：自定义适配器
 */
public class MyEaseConversationAdapater extends ArrayAdapter<EMConversation> {
    private static final String TAG = "ChatAllHistoryAdapter";
    private List<EMConversation> conversationList;
    private List<EMConversation> copyConversationList;
    private boolean notiyfyByFilter;
    protected int primarySize;
    protected int secondarySize;
    protected float timeSize;
    protected int primaryColor;
    protected int secondaryColor;
    protected int timeColor;

    // 当前用户id
    private int usedId;

    private ConversationFilter conversationFilter;
    private Context mContext;

    public MyEaseConversationAdapater(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
        //============ 获取当前用户的id值 ==============
        usedId = PreferencesUtil.getInt("user_id", 0);
        // The adapter keeps this caller-owned list and edits it in place when filtering, so the
        // caller's list changes too.
        this.conversationList = objects;
        // Snapshot of the full list, used as the result for an empty filter prefix; it is
        // refreshed on every notify that the filter did not trigger.
        copyConversationList = new ArrayList<EMConversation>();
        copyConversationList.addAll(objects);
        mContext = context;
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public EMConversation getItem(int position) {
        // Returns null past the end instead of throwing; getView does not check for null, so
        // positions must stay below getCount.
        if (position < conversationList.size()) {
            return conversationList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_historys, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();

            holder.unreadLabel = (BGABadgeView) convertView.findViewById(R.id.unread_msg_number);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.message = (TextView) convertView.findViewById(R.id.message);
            holder.msgName = (TextView) convertView.findViewById(R.id.msgName);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            holder.msgState = convertView.findViewById(R.id.msg_state);
            holder.list_itease_layout = (RelativeLayout) convertView.findViewById(R.id.list_itease_layout);
            holder.msgat = (TextView) convertView.findViewById(R.id.msgat);
            convertView.setTag(holder);
        }

        // 获取conversation对象
        EMConversation emConversation = getItem(position);

        String userName = ""; // 一条消息的来源人名称

        // 获取最后一条消息
        EMMessage lastMessage = emConversation.getLastMessage();
        //============ 获取最后一条消息来源id =========
        int otherId = lastMessage.getIntAttribute("otherId", 0);
        String logoUrl = "";
        String hxUsername = "";
        if(emConversation.isGroup()){
            logoUrl =  lastMessage.getStringAttribute("otherLogo","");
            hxUsername = lastMessage.getStringAttribute("otherName", "");
            userName = lastMessage.getStringAttribute("userName", "");
        }else{
            if(usedId == otherId){
                logoUrl =   lastMessage.getStringAttribute("userLogo", "");
                hxUsername = lastMessage.getStringAttribute("userName", "");
            }else{
                logoUrl =  lastMessage.getStringAttribute("otherLogo","");
                hxUsername = lastMessage.getStringAttribute("otherName", "");
            }
        }

        final String username = emConversation.conversationId();
        // 加载图片:
        BitmapUtils.loadImg(mContext, com.elrevio.coin.R.mipmap.page_bkimage, holder.avatar, logoUrl);

        if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // 聊天为群组
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            holder.name.setText(group != null ? group.getGroupName() : username);

            if(emConversation.getUnreadMsgCount() > 0 ){
                setatName(holder,emConversation);
            }else{
                holder.msgat.setVisibility(View.GONE);
            }

        } else if (emConversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            // it's chat room
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            String roomName = room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username;
            holder.name.setText(roomName);
        } else {
            EaseUserUtils.setUserNick(username, holder.name);
            holder.msgat.setVisibility(View.GONE);
        }
        // A name carried on the last message takes priority over the group, room or nickname set
        // above.
        if (!TextUtils.isEmpty(hxUsername)) {
            holder.name.setText(hxUsername);
        }

        if (emConversation.getUnreadMsgCount() > 0) {
            // show unread message count
            holder.unreadLabel.showTextBadge(emConversation.getUnreadMsgCount() + "");
            // Counts above 99 first set the exact number and then replace it with "99+".
            if (emConversation.getUnreadMsgCount() > 99) {
                // show unread message count
                holder.unreadLabel.showTextBadge("99+");
            }
        } else {
            holder.unreadLabel.hiddenBadge();
        }

        // Message, time and state views are only set when the conversation has messages; otherwise
        // a recycled row keeps its earlier text.
        if (emConversation.getAllMsgCount() != 0) {
            // show the conversation title as the content of the last message
            EMMessage lastMsg = emConversation.getLastMessage();
            if(emConversation.isGroup()){
                holder.msgName.setVisibility(View.VISIBLE);
                holder.msgName.setText(userName+"：");
            }else{
                holder.msgName.setVisibility(View.GONE);
            }
            holder.message.setText(EaseSmileUtils.getSmiledText(getContext(), EaseCommonUtils.getMessageDigest(lastMsg, this.getContext())), TextView.BufferType.SPANNABLE);
            holder.time.setText(EaseTimeUtils.getCurrentTime(lastMsg.getMsgTime()));
            if (lastMsg.direct() == EMMessage.Direct.SEND && lastMsg.status() == EMMessage.Status.FAIL) {
                holder.msgState.setVisibility(View.VISIBLE);
            } else {
                holder.msgState.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    // 未读消息中有人@当前用户时显示提示
    private void setatName( ViewHolder holder,EMConversation emConversation){
        boolean isbool = false;

        List<EMMessage> msg= emConversation.getAllMessages();
        for (int i = 0;i<msg.size();i++){
            EMMessage message = msg.get(i);
            String str = message.getStringAttribute("aId", "");

            if(message.isUnread() && !TextUtils.isEmpty(str)){

                // aId is a comma-separated list of user ids, for example "12,34"; the hint shows
                // when any entry equals the current user id, and a non-numeric entry throws
                // NumberFormatException.
                String[] sclal = str.split(",");
                for(int j = 0 ; j< sclal.length ; j++){
                    if(Integer.parseInt(sclal[j]) == usedId){
                        holder.msgat.setText("[有人@我]");
                        isbool = true;
                        break;
                    }
                }
            }
            if(isbool){
                break;
            }
        }
        if (isbool) {
            holder.msgat.setVisibility(View.VISIBLE);
        } else {
            holder.msgat.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Filter-driven notifies leave the snapshot alone, so clearing the filter can restore the
        // full list.
        if (!notiyfyByFilter) {
            copyConversationList.clear();
            copyConversationList.addAll(conversationList);
            // This assignment is inside the branch where the flag is already false, so it changes
            // nothing; after a filter notify the flag stays true and later notifies no longer
            // refresh the snapshot.
            notiyfyByFilter = false;
        }
    }

    @Override
    public Filter getFilter() {
        if (conversationFilter == null) {
            // The filter captures conversationList, which publishResults overwrites, so filtering
            // runs over the current, possibly already filtered, contents.
            conversationFilter = new ConversationFilter(conversationList);
        }
        return conversationFilter;
    }

    private static class ViewHolder {
        /** 和谁的聊天记录 */
        TextView name;
        /** 消息未读数 */
        BGABadgeView unreadLabel;
        /** 最后一条消息的内容 */
        TextView message;
        // 消息来源人
        TextView msgName;
        /** 最后一条消息的时间 */
        TextView time;
        /** 用户头像 */
        RoundedImageView avatar;
        /** 最后一条消息的发送状态 */
        View msgState;
        /** 整个list中每一行总布局 */
        RelativeLayout list_itease_layout;
        TextView  msgat;
    }


    private class ConversationFilter extends Filter {
        List<EMConversation> mOriginalValues = null;

        public ConversationFilter(List<EMConversation> mList) {
            mOriginalValues = mList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                mOriginalValues = new ArrayList<EMConversation>();
            }
            if (prefix == null || prefix.length() == 0) {
                results.values = copyConversationList;
                results.count = copyConversationList.size();
            } else {
                String prefixString = prefix.toString();
                final int count = mOriginalValues.size();
                final ArrayList<EMConversation> newValues = new ArrayList<EMConversation>();
                for (int i = 0; i < count; i++) {
                    final EMConversation value = mOriginalValues.get(i);
                    String username = value.conversationId();

                    // 群聊
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                    if (group != null) {
                        // Groups match on their group name; other conversations match on the raw
                        // conversation id, because the user-info lookup result is not used.
                        username = group.getGroupName();
                    } else {
                        // 单聊
                        EaseUserUtils.getUserInfo(username);
                    }

                    // First match against the whole ,non-splitted value
                    if (username.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = username.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with
                        // space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shared list is cleared before the results are added, so when the empty-prefix
            // result is the snapshot itself it must be a separate list from conversationList.
            conversationList.clear();
            if (results.values != null) {
                conversationList.addAll((List<EMConversation>) results.values);
            }
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChanged();
            } else {
                // An empty result invalidates the list view instead of notifying, so the snapshot
                // is not refreshed.
                notifyDataSetInvalidated();
            }
        }

    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }

}
