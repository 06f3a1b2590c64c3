/*
 * Turns BaseCommAdapter's convert with a position into a two-argument convert, so a subclass binds
 * an item to its ViewHolder without seeing the position.
 */
package com.elrevio.coin.commonpart.base;

import android.content.Context;

import java.util.List;

/**
 * <p>描述：通用的ListView适配器（BaseCommAdapter），子类只绑定item，不需要position<p>
 **/
public abstract class CommonAdapter<T> extends BaseCommAdapter<T> {

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, T item, int position) {
        convert(helper, item);
    }

    /**
     * 与getview里调用。用于数据和视图view的绑定
     */
    public abstract void convert(ViewHolder helper, T item);
}
