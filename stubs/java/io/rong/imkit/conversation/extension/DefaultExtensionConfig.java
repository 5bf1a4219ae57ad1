// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk, not served): an IM service that has no server here. What the chat input bar offers; the app may subclass it.
package io.rong.imkit.conversation.extension;

public class DefaultExtensionConfig {
}
