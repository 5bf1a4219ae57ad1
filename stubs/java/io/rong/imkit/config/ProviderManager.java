// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): which provider draws a private
// conversation of the list.
package io.rong.imkit.config;

import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;

public class ProviderManager {
    private PrivateConversationProvider privateProvider = new PrivateConversationProvider();

    /** Puts the given provider in the place of the one of the given class. */
    public void replaceProvider(Class<? extends PrivateConversationProvider> oldClass, PrivateConversationProvider provider) {
        if (oldClass.isInstance(privateProvider)) privateProvider = provider;
    }

    public PrivateConversationProvider getPrivateProvider() {
        return privateProvider;
    }
}
