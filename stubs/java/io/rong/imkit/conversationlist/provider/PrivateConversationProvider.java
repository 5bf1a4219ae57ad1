// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): draws one private conversation of the
// conversation list: who it is with, and how many messages are unread.
package io.rong.imkit.conversationlist.provider;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider {
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 32, 32, 32);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    public void bindView(View view, BaseUiConversation uiConversation) {
        Conversation core = uiConversation.mCore;
        String name = core.getSenderUserName() != null ? core.getSenderUserName() : core.getTargetId();
        int unread = core.getUnreadMessageCount();
        ((TextView) view).setText(unread > 0 ? name + " (" + unread + ")" : name);
    }
}
