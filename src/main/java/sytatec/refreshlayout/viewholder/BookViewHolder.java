/*
 * Holder for a book row that looks up the tvId and tvName text views once at construction, so
 * binding code can set text through the public fields without repeated lookups.
 */
package sytatec.refreshlayout.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sytatec.refreshlayout.R;
import sytatec.refreshlayout.common.CommonViewHolder;

public class BookViewHolder extends CommonViewHolder {

    public TextView mTvId;
    public TextView mTvName;

    public BookViewHolder(@NonNull View itemView) {
        super(itemView);
        mTvId = getView(R.id.tvId);
        mTvName = getView(R.id.tvName);
    }
}
