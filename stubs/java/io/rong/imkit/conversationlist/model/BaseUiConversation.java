// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): a conversation as the conversation list
// shows it.
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
    }
}
