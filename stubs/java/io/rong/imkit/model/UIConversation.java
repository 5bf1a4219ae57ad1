// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): the older kit's form of a conversation
// as the conversation list shows it.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String conversationTargetId;
    private final Uri iconUrl;
    private String uiConversationTitle;
    private int unReadMessageCount;
    private MessageContent messageContent;

    public UIConversation(Conversation conversation) {
        conversationType = conversation.getConversationType();
        conversationTargetId = conversation.getTargetId();
        iconUrl = conversation.getPortraitUrl() == null ? null : Uri.parse(conversation.getPortraitUrl());
        uiConversationTitle = conversation.getConversationTitle();
        unReadMessageCount = conversation.getUnreadMessageCount();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        uiConversationTitle = title;
    }

    public void setUnReadMessageCount(int count) {
        unReadMessageCount = count;
    }

    /** The last message's content; none is kept without the IM server. */
    public MessageContent getMessageContent() {
        return messageContent;
    }
}
