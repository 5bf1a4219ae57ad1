// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. The kit's entry, handing on to RongIMClient and keeping the user cache.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static io.rong.imkit.config.ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIM.ConversationListBehaviorListener uiConversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;

    /** The older kit's name for where it asks for a user's name and picture. */
    public interface UserInfoProvider extends UserDataProvider.UserInfoProvider {
    }

    /** The older kit's form of what a tap on the conversation list does; true when the listener handled it. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    /** The older kit's single receiver: it takes the place of the one set before. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (receiveMessageListener != null) {
            RongIMClient.removeOnReceiveMessageListener(receiveMessageListener);
        }
        receiveMessageListener = listener;
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        uiConversationListBehaviorListener = listener;
    }

    /** What a tap on a conversation list does, for every list. */
    public static void setConversationListBehaviorListener(io.rong.imkit.config.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static io.rong.imkit.config.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /** There is no conversation screen without the IM server. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
    }
}
