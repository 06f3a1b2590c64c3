/*
 * Singleton that broadcasts an integer release type to every registered ReleaseListener. It also
 * implements ReleaseListener itself, so calling release on it forwards the type to each listener
 * in registration order.
 */
package com.elrevio.coin.circlev4.interf;

import java.util.ArrayList;
import java.util.List;

public class OberverManagerRelease implements ReleaseListener {
    private static OberverManagerRelease oberverManagerRelease;

    public static OberverManagerRelease getInstance() {
        if (oberverManagerRelease == null) {
            synchronized (OberverManagerRelease.class) {
                if (oberverManagerRelease == null) {
                    oberverManagerRelease = new OberverManagerRelease();
                }
            }
        }
        return oberverManagerRelease;
    }

    private List<ReleaseListener> list = new ArrayList<>();

    /**
     * Duplicates are not filtered, so a listener added twice gets each release twice.
     */
    public void add(ReleaseListener listener) {
        list.add(listener);
    }

    public void remove(ReleaseListener listener) {
        list.remove(listener);
    }


    @Override
    public void release(int type) {
        for (ReleaseListener listener : list) {
            listener.release(type);
        }
    }
}
