/*
 * Stand-in for the EasyRecyclerView library's RecyclerArrayAdapter, written for this app: an
 * adapter over a list of rows. Once setMore is called, one footer row follows the data: it shows
 * the more view (and asks the load-more listener for the next page) after rows were added, the
 * error view after pauseMore, and nothing after stopMore or an empty addAll.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int FOOTER_NONE = 0, FOOTER_MORE = 1, FOOTER_LOADING = 2, FOOTER_ERROR = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private FrameLayout footer;
    private View moreView;
    private View errorView;
    private int footerState = FOOTER_NONE;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void add(T object) {
        objects.add(object);
        notifyItemInserted(objects.size() - 1);
        setFooterState(FOOTER_MORE);
    }

    /** A null collection adds nothing, as an empty one. */
    public void addAll(Collection<? extends T> collection) {
        if (collection == null) collection = new ArrayList<T>();
        objects.addAll(collection);
        notifyItemRangeInserted(objects.size() - collection.size(), collection.size());
        setFooterState(collection.isEmpty() ? FOOTER_NONE : FOOTER_MORE);
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(T object) {
        int position = objects.indexOf(object);
        if (objects.remove(object)) {
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** The number of data rows, without the footer. */
    public int getCount() {
        return objects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Adds the footer row; res is shown while more rows may follow. */
    public void setMore(int res, OnLoadMoreListener listener) {
        footer = new FrameLayout(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moreView = LayoutInflater.from(context).inflate(res, footer, false);
        loadMoreListener = listener;
        notifyItemInserted(objects.size());
    }

    /** Sets the view the footer shows after pauseMore, and returns it. */
    public View setError(int res) {
        errorView = LayoutInflater.from(context).inflate(res, footer, false);
        return errorView;
    }

    /** No more rows: the footer shows nothing. */
    public void stopMore() {
        setFooterState(FOOTER_NONE);
    }

    /** Loading the next page failed: the footer shows the error view. */
    public void pauseMore() {
        setFooterState(FOOTER_ERROR);
    }

    private void setFooterState(int state) {
        if (footer != null) {
            footerState = state;
            notifyItemChanged(objects.size());
        }
    }

    @Override
    public int getItemCount() {
        return footer == null ? objects.size() : objects.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == objects.size() ? TYPE_FOOTER : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footer);
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(getItem(position));
            return;
        }
        footer.removeAllViews();
        if (footerState == FOOTER_ERROR && errorView != null) {
            footer.addView(errorView);
        } else if (footerState == FOOTER_MORE || footerState == FOOTER_LOADING) {
            footer.addView(moreView);
        }
        if (footerState == FOOTER_MORE) {
            footerState = FOOTER_LOADING;
            loadMoreListener.onLoadMore();
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        private final BaseViewHolder holder;

        ItemClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }
}
