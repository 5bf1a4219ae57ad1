package com.module.basemvvm.widget.im

import io.rong.imkit.conversation.extension.DefaultExtensionConfig

/**
 * The chat input bar's offer, as the IM service sets it when it starts: the kit's default.
 */
class MyExtensionConfig : DefaultExtensionConfig()
