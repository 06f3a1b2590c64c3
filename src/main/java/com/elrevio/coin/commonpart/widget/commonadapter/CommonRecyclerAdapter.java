package com.elrevio.coin.commonpart.widget.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：通用的RecyclerView适配器，子类在onUpdate里用BaseAdapterHelper绑定一行数据<p>
 * The view type of a row is its layout id (getLayoutResId), so rows of several layouts recycle
 * among their own kind. The adapter keeps its own copy of the rows: change them through
 * add/addAll/set/remove/replaceAll/clear, which also refresh the list.
 */
public class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.Holder> {

    /**
     * 整个item的点击
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, View view, int position);
    }

    /**
     * item里某个子控件的监听，用addChildViewListener按id注册
     */
    public interface ChildViewListener {
        void onItemClick(View v, int position);
    }

    /**
     * 子控件的点击
     */
    public interface OnChildViewClickListener extends ChildViewListener {
    }

    /**
     * Carries the helper of one row; the helper does the binding.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * One helper per holder, built with the view in onCreateViewHolder.
         */
        final BaseAdapterHelper helper;

        Holder(BaseAdapterHelper helper) {
            super(helper.getView());
            this.helper = helper;
        }
    }

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    private OnItemClickListener onItemClickListener;
    /**
     * One listener per child id; adding another for the same id replaces it.
     */
    private final SparseArray<ChildViewListener> childViewListeners = new SparseArray<ChildViewListener>();

    public CommonRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of the same layout share a view type and therefore recycle among themselves.
        return getLayoutResId(getItem(position), position);
    }

    /**
     * 每一行的布局，默认是构造时传入的布局；多布局的子类按item返回不同布局
     */
    protected int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    /**
     * viewType is the layout id chosen by getItemViewType.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position -1 until onBindViewHolder sets it.
        final Holder holder = new Holder(new BaseAdapterHelper(context, parent, viewType, -1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since rows can move without a rebind; NO_POSITION while a
                // change is pending or the row is removed.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Keeps getPosition current for a recycled holder.
        holder.helper.position = position;
        onUpdate(holder.helper, getItem(position), position);
        // Child listeners are set after onUpdate, so they win over a click the row set on the
        // same id; a registered id that the row's layout lacks is skipped.
        for (int i = 0; i < childViewListeners.size(); i++) {
            final int viewId = childViewListeners.keyAt(i);
            View child = holder.helper.getView(viewId);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at click time, so the latest listener for the id is used.
                    ChildViewListener listener = childViewListeners.get(viewId);
                    int pos = holder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    /**
     * 绑定一行；复用的行保留上一次的内容，所以每个控件都要重新设置。默认什么都不做。
     */
    public void onUpdate(BaseAdapterHelper helper, T item, int position) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 当前数据（适配器自己的列表）
     */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 给item里id为viewId的控件注册点击监听，回调里带上行的位置
     */
    public void addChildViewListener(int viewId, ChildViewListener listener) {
        childViewListeners.put(viewId, listener);
        // Rebinds every row so those already shown get the new listener.
        notifyDataSetChanged();
    }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void set(T oldElem, T newElem) {
        // oldElem must be in the list; indexOf gives -1 otherwise, and set with -1 throws
        // IndexOutOfBoundsException.
        data.set(data.indexOf(oldElem), newElem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    /**
     * 用elem替换全部数据
     */
    public void replaceAll(List<T> elem) {
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public boolean contains(T elem) {
        return data.contains(elem);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
