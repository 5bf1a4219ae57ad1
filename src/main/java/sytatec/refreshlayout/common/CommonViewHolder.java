/*
 * Base RecyclerView holder whose getView finds a child of the item view by id, typed to whatever
 * the caller assigns.
 */
package sytatec.refreshlayout.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    protected <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
