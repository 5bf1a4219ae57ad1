// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): what a tap on the conversation list does;
// true when the listener handled it.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public interface ConversationListBehaviorListener {
    boolean onConversationClick(Context context, View view, BaseUiConversation conversation);

    boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation);

    boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

    boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);
}
