// Stand-in for the Hyphenate chat SDK's EMVideoMessageBody: a video's file, thumbnail and length.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localThumb;
    private final int duration;

    public EMVideoMessageBody(File videoFile, String localThumb, int duration) {
        super(videoFile);
        this.localThumb = localThumb;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getDuration() {
        return duration;
    }
}
