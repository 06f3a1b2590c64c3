package com.elrevio.coin.commonpart.interf;

import com.elrevio.coin.commonpart.widget.Conflict_ResolutionScrollview;

/**
 * Scroll position of a Conflict_ResolutionScrollview, new then old.
 */
public interface ScrollViewListener {
    /**
     * x and y are the new scroll offsets; oldx and oldy are the previous ones.
     */
    void onScrollChanged(Conflict_ResolutionScrollview scrollView, int x, int y, int oldx,
                         int oldy);
}
