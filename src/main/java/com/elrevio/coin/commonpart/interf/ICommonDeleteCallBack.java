package com.elrevio.coin.commonpart.interf;

import android.view.View;

/**
 * Actions of a swipe row: delete, and a click on the row itself.
 */
public interface ICommonDeleteCallBack<T> {
    /**
     * delete and clickItem both get the row's view, item and position.
     */
    void delete(View v, T item, int position);

    void clickItem(View v, T item, int position);
}
