// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. The core client: messages inserted locally go into the same local store the IM client reads its history from.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, IRongCoreCallback.ResultCallback<Message> callback) {
        Message message = RongIMClient.getInstance().store(type, targetId, content, sentStatus);
        message.setSentTime(sentTime);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
