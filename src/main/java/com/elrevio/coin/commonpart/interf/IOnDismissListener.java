package com.elrevio.coin.commonpart.interf;

/**
 * Called when a dialog or popup closes.
 */
public interface IOnDismissListener {
    /**
     * object is whatever the closing dialog or popup passes; cast it before use.
     */
    void onDismiss(Object object);
}
