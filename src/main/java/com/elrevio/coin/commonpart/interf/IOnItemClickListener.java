package com.elrevio.coin.commonpart.interf;

/**
 * Click on an item: the item itself and its position.
 */
public interface IOnItemClickListener {
    /**
     * object is the clicked item; cast it to the list's element type.
     */
    void onItemClick(Object object, int position);
}
