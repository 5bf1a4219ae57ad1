// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. The client keeps the registered message types and user; with no IM server, connecting fails
// with NO_SERVER and the conversation list is empty.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    /**
     * Only two codes exist here, where the real ErrorCode enum has many.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NO_SERVER(30001, "no IM server");

        public final String msg;
        private final int code;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public enum ConnectionErrorCode { UNKNOWN, NO_SERVER }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            SIGN_OUT(12, "user sign out");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode code);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<Class<? extends MessageContent>> messageTypes = new ArrayList<>();
    private static final List<OnReceiveMessageWrapperListener> receiveListeners = new ArrayList<>();
    private static ConnectionStatusListener statusListener;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context and app key are ignored and nothing is set up here, unlike the real SDK, whose
     * init prepares the client for that app key.
     */
    public static void init(Context context, String appKey) {
    }

    public static void registerMessageType(List<? extends Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            if (!messageTypes.contains(type)) {
                messageTypes.add(type);
            }
        }
    }

    public static List<Class<? extends MessageContent>> getRegisteredMessageTypes() {
        return new ArrayList<>(messageTypes);
    }

    /**
     * The token is never checked or sent. The status goes to NETWORK_UNAVAILABLE, any status
     * listener hears it at once, and the callback gets NO_SERVER on the calling thread.
     * currentUserId stays null here, unlike the real client, which sets it after a successful
     * connect.
     */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
        if (callback != null) {
            callback.onError(ConnectionErrorCode.NO_SERVER);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    /** Messages kept on this device, per conversation, oldest first. */
    private final Map<String, List<Message>> localMessages = new HashMap<>();
    private int lastMessageId;

    synchronized Message store(Conversation.ConversationType type, String targetId, MessageContent content, Message.SentStatus status) {
        Message message = Message.obtain(targetId, type, content);
        message.setMessageId(++lastMessageId);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(status);
        message.setSentTime(System.currentTimeMillis());
        List<Message> list = localMessages.get(type + "/" + targetId);
        if (list == null) {
            list = new ArrayList<>();
            localMessages.put(type + "/" + targetId, list);
        }
        list.add(message);
        return message;
    }

    /** Kept on this device and shown at once; with no IM server the send then fails. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = store(type, targetId, content, Message.SentStatus.SENDING);
        if (callback != null) callback.onAttached(message);
        message.setSentStatus(Message.SentStatus.FAILED);
        if (callback != null) callback.onError(message, ErrorCode.NO_SERVER);
    }

    /** Up to count messages kept on this device older than the given one (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> out = new ArrayList<>();
        synchronized (this) {
            List<Message> list = localMessages.get(type + "/" + targetId);
            for (int i = list == null ? -1 : list.size() - 1; i >= 0 && out.size() < count; i--) {
                Message m = list.get(i);
                if (oldestMessageId < 0 || m.getMessageId() < oldestMessageId) out.add(m);
            }
        }
        callback.onSuccess(out);
    }

    /** The push token comes from the IM server, which there is none of. */
    public void getVendorToken(ResultCallback<String> callback) {
        callback.onError(ErrorCode.NO_SERVER);
    }

    void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    /**
     * The timeStamp, count and types arguments are ignored here.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        callback.onSuccess(new ArrayList<>());
    }
}
