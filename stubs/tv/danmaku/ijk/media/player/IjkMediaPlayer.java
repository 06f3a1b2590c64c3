package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer: plays through android.media.MediaPlayer, which picks
 * its decoders itself, so the player options (setOption) change nothing.
 */
public class IjkMediaPlayer extends MediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    /**
     * Does nothing with category, name or value, unlike ijkplayer, which hands each option to its
     * native player.
     */
    public void setOption(int category, String name, long value) {
    }
}
