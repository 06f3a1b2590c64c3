package com.elrevio.coin.commonpart.interf;

import android.view.View;

/**
 * Click on a view of a list row: the clicked view, the row's item and a position or flag.
 */
public interface ICommonClickCallBack<T> {
    /**
     * position may carry a flag instead of an index, depending on the caller.
     */
    void click(View v, T item, int position);
}
