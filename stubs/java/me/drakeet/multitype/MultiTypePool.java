// Stand-in for MultiType 2.x (me.drakeet.multitype), not served: the app-wide class-to-provider
// table that adapters copy with applyGlobalMultiTypePool().
package me.drakeet.multitype;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiTypePool {
    static final Map<Class<?>, ItemViewProvider> PROVIDERS = new LinkedHashMap<>();

    private MultiTypePool() {
    }

    public static void register(Class<?> clazz, ItemViewProvider provider) {
        PROVIDERS.put(clazz, provider);
    }
}
