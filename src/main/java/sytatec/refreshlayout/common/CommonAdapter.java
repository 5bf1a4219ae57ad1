/*
 * Generic RecyclerView adapter over a list of models M. Subclasses create holders in
 * createItemViewHolder and fill them in bindItemViewHolder, which receives the holder cast to V
 * along with the model at that position.
 */
package sytatec.refreshlayout.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<M, V> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * The list is stored by reference, so the item count and bindings follow later changes to it.
     */
    private List<M> mList;

    public CommonAdapter(List<M> list) {
        mList = list;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The unchecked cast requires V to match the holders that createItemViewHolder returns.
        bindItemViewHolder((V) holder, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected abstract CommonViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(V holder, M model);
}
