/*
 * Serves as a ListView adapter base where a subclass only implements convert. getView gets a
 * ViewHolder through ViewHolder.get for mItemLayoutId, passing the recycled convertView, then
 * convert binds the item at that position to it.
 */
package com.elrevio.coin.commonpart.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>描述：通用的ListView适配器<p>
 **/
public abstract class BaseCommAdapter<T> extends BaseAdapter {

    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 数据集
     */
    protected List<T> mDatas;
    /**
     * 布局生成器
     */
    protected LayoutInflater mInflater;
    /**
     * item布局的id
     */
    protected final int mItemLayoutId;

    //构造函数
    public BaseCommAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem still needs a non-null list and a position in
        // range.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow the list order.
        return position;
    }

    /**
     * @param convertView 复用ViewHolder需要用到的view即可
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //实例化viewholder
        final ViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position), position);
        //返回convertview
        return viewHolder.getConvertView();
    }

    /**
     * 实例化viewholder,每次都要通过复用判断，如果null，则重新加载layout，
     * 否则直接用复用的convertview。
     */
    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        // ViewHolder.get receives convertView, mItemLayoutId and position, so recycling or
        // inflating the row is decided there.
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
                position);

    }

    /**
     * 与getview里调用。用于数据和视图view的绑定
     */
    public abstract void convert(ViewHolder helper, T item, int position);

}
