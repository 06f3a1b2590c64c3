package com.elrevio.coin.commonpart.interf;

import android.widget.ImageView;

/**
 * A row's play button was tapped: the row's position and its play icon, which the owner may
 * change to follow the player.
 */
public interface IPlayContent {
    /**
     * The owner may swap imgplay's icon to show playing or stopped.
     */
    void click(int position, ImageView imgplay);
}
