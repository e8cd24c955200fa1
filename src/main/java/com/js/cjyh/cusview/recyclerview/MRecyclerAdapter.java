/*
 * Generic RecyclerView adapter over a caller-owned list. The subclass gives the layout for each
 * view type, and each bind calls onCreateView and then onBindData. A click on a whole row is
 * forwarded to the optional listener along with the row's current position.
 */
package com.js.cjyh.cusview.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter whose subclasses keep their views in fields: onCreateView then onBindData run on every
 * bind, so those fields always point at the holder being bound.
 */
public abstract class MRecyclerAdapter<T> extends RecyclerView.Adapter<MViewHolder> {
    protected Context context;
    /**
     * Held by reference rather than copied, so the caller's changes to the list appear after a
     * notify call.
     */
    private final List<T> datas;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public MRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    protected abstract void onCreateView(MViewHolder holder, int position);

    protected abstract void onBindData(MViewHolder holder, List<T> datas, int position);

    protected abstract int getItemLayoutResID(int viewType);

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(getItemLayoutResID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        onCreateView(holder, position);
        onBindData(holder, datas, position);
        // A new click listener is set on every bind. It reads the listener field only when
        // clicked, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onRecyclerItemClickListener != null) {
                // The layout position is read at click time rather than using the bound position,
                // so the reported index follows later moves.
                onRecyclerItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return datas == null ? 0 : datas.size();
    }
}
