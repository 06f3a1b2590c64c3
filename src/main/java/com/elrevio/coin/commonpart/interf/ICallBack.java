package com.elrevio.coin.commonpart.interf;

/**
 * Tells the owner which row was clicked.
 */
public interface ICallBack {
    /**
     * position is the index of the clicked row in the owner's list.
     */
    void click(int position);
}
