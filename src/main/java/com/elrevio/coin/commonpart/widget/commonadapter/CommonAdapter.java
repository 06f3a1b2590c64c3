/*
 * Adapts a list of items to a ListView. getView gets a recycled or new row helper through
 * BaseAdapterHelper.get for the layout that getLayoutResId picks, then the subclass binds the item
 * in onUpdate. The constructor copies the data list, and each mutator changes that copy and calls
 * notifyDataSetChanged so the list redraws.
 */
package com.elrevio.coin.commonpart.widget.commonadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：通用的ListView适配器，子类只在onUpdate里用BaseAdapterHelper绑定一行数据<p>
 * The adapter keeps its own copy of the rows: change them through addAll/remove/replaceAll/clear,
 * which also refresh the list.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public CommonAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public CommonAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The caller's list is copied, so later changes to it do not reach the adapter without a
        // notify.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // The layout id is passed along, so a recycled row is rebound only if its layout matches.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent,
                getLayoutResId(item, position), position);
        onUpdate(helper, item, position);
        return helper.getView();
    }

    /**
     * 每一行的布局，默认是构造时传入的布局；多布局的子类按item返回不同布局
     */
    protected int getLayoutResId(T item, int position) {
        return layoutResId;
    }

    /**
     * 绑定一行：复用的行保留上一次的内容，所以每个控件都要重新设置
     */
    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    /**
     * 当前数据（适配器自己的列表）
     */
    public List<T> getData() {
        // This is the adapter's own live list; a caller who changes it directly must call
        // notifyDataSetChanged.
        return data;
    }

    public void addAll(List<T> elem) {
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException before any notify.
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

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
