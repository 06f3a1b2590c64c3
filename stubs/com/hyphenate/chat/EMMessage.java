// Stand-in for the Hyphenate chat SDK's EMMessage: one chat message held in memory, with its body,
// its direction and status, and its ext attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private long msgTime;
    private boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    private EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        msgId = String.valueOf(nextId.incrementAndGet());
        msgTime = System.currentTimeMillis();
    }

    /**
     * A message from the signed-in user to username (a user, or a group id for a group chat).
     */
    private static EMMessage createSendMessage(Type type, String username, EMMessageBody body) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = body;
        return message;
    }

    /**
     * A message arriving at this device; its sender, receiver and body are set by whoever delivers
     * it. It stays unread until it is marked as read.
     */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.status = Status.SUCCESS;
        message.unread = true;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, username, new EMTextMessageBody(content));
    }

    /**
     * The creators that take a file give null when the file is not there.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        return createSendMessage(Type.VOICE, username, new EMVoiceMessageBody(file, timeLength));
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        EMImageMessageBody body = new EMImageMessageBody(file);
        body.setSendOriginalImage(sendOriginalImage);
        return createSendMessage(Type.IMAGE, username, body);
    }

    public static EMMessage createVideoSendMessage(String videoFilePath, String imageThumbPath, int timeLength, String username) {
        File file = new File(videoFilePath);
        if (!file.exists()) {
            return null;
        }
        return createSendMessage(Type.VIDEO, username, new EMVideoMessageBody(file, imageThumbPath, timeLength));
    }

    public static EMMessage createFileSendMessage(String filePath, String username) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        return createSendMessage(Type.FILE, username, new EMNormalFileMessageBody(file));
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    /**
     * A one-to-one chat is named after the other user; a group or room chat after the group or room.
     */
    public String conversationId() {
        if (direct == Direct.SEND || chatType != ChatType.Chat) {
            return to;
        }
        return from;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    /**
     * The getters read an attribute of their own type; a missing one, or one set with another type,
     * gives the default, or for the forms without a default throws.
     */
    public synchronized String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw missing(name);
        }
        return (String) value;
    }

    public synchronized int getIntAttribute(String name, int defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public synchronized boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized boolean getBooleanAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof Boolean)) {
            throw missing(name);
        }
        return (Boolean) value;
    }

    private HyphenateException missing(String name) {
        return new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found");
    }
}
