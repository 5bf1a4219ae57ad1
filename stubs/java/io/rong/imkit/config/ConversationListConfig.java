// Stand-in for the RongCloud IM kit (io.rong.imkit, IM service, not served): the conversation list's settings.
package io.rong.imkit.config;

public class ConversationListConfig {
    private final ProviderManager providerManager = new ProviderManager();

    public ProviderManager getProviderManager() {
        return providerManager;
    }
}
