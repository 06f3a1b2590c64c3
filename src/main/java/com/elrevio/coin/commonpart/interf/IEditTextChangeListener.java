package com.elrevio.coin.commonpart.interf;

/**
 * Told whether the watched inputs are all filled in.
 */
public interface IEditTextChangeListener {
    /**
     * True only when every watched input holds text; otherwise false.
     */
    void textChange(boolean isHasContent);
}
