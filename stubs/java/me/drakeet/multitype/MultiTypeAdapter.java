// Stand-in for MultiType 2.x (me.drakeet.multitype), not served: shows a list of mixed items, each
// through the provider registered for its class (or the nearest registered superclass).
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives each item the view type of its class, or of its nearest registered superclass, as an index
 * into the registration list, and lets that class's provider create and bind the view. An item
 * whose class chain has no registered provider throws IllegalStateException.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items;
    private final Map<Class<?>, ItemViewProvider> providers = new LinkedHashMap<>();
    private final List<Class<?>> classes = new ArrayList<>();

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    public void register(Class<?> clazz, ItemViewProvider provider) {
        providers.put(clazz, provider);
        if (!classes.contains(clazz)) classes.add(clazz);
        provider.adapter = this;
    }

    public void applyGlobalMultiTypePool() {
        for (Map.Entry<Class<?>, ItemViewProvider> e : MultiTypePool.PROVIDERS.entrySet()) {
            if (!providers.containsKey(e.getKey())) register(e.getKey(), e.getValue());
        }
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public ItemViewProvider getProviderByClass(Class<?> clazz) {
        return providers.get(clazz);
    }

    private int indexOf(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            int i = classes.indexOf(c);
            if (i >= 0) return i;
        }
        throw new IllegalStateException("No provider registered for " + clazz.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return indexOf(items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return providers.get(classes.get(viewType))
                .onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        providers.get(classes.get(indexOf(item.getClass()))).onBindViewHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
