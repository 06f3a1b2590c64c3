package com.elrevio.coin.commonpart.interf;

import android.view.View;

/**
 * Click on a picture cell of a publish grid.
 */
public interface IQuziCallback {
    /**
     * view is the tapped cell; position is its index in the grid.
     */
    void mCallBack(int position, View view);
}
