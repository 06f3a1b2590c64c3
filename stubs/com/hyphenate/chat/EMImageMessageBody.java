// Stand-in for the Hyphenate chat SDK's EMImageMessageBody: an image message's picture file.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    /**
     * The local picture serves as its own thumbnail.
     */
    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    /**
     * Fixed SUCCESSED; the SDK reports real progress.
     */
    public EMDownloadStatus thumbnailDownloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }
}
