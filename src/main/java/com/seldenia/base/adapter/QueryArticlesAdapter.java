/*
 * RecyclerView adapter for article rows, where each row shows an ArticleBean's title. Tapping a
 * row opens WebViewActivity on a wiki detail page built from the article's id and source, using
 * the article title as the screen title. The list passed in is read directly for every count and
 * bind, so changes to it appear only after a notify call on the adapter.
 */
package com.seldenia.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenia.base.R;
import com.seldenia.base.api.bean.ArticleBean;
import com.seldenia.base.ui.WebViewActivity;

import java.util.List;

public class QueryArticlesAdapter extends RecyclerView.Adapter<QueryArticlesAdapter.MyViewHolder> {

    private Context context;
    private List<ArticleBean> list;
    private View mInflater;
    private OnItemClickListener mOnItemClickListener;

    public QueryArticlesAdapter(Context context, List<ArticleBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public QueryArticlesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        mInflater = LayoutInflater.from(context).inflate(R.layout.item_article_layout, parent, false);
        QueryArticlesAdapter.MyViewHolder viewHolder = new QueryArticlesAdapter.MyViewHolder(mInflater);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QueryArticlesAdapter.MyViewHolder holder, int position) {
        // bean is final so the anonymous listener can capture it. Each bind installs a fresh
        // listener, so a recycled row opens its current article, not the one it showed before.
        final ArticleBean bean = list.get(position);
        holder.tvInfo.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address appends the id and source as query parameters after the hash
                // route.
                WebViewActivity.startActivity(context, "http://articles.example/h5/#/wiki/detail?id=" + bean.getId() + "&source=" + bean.getSource(), bean.getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvInfo;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder and reused on every bind.
            tvInfo = itemView.findViewById(R.id.tv_article);
        }
    }
}
