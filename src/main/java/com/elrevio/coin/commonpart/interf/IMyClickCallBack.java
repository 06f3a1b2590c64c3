package com.elrevio.coin.commonpart.interf;

import android.view.View;

/**
 * Click in a list: the clicked view (may be null), what was clicked and the position.
 */
public interface IMyClickCallBack {
    /**
     * Check view for null first; type tells the clickable parts of a row apart.
     */
    void click(View view, int type, int position);
}
