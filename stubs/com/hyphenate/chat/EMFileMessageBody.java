// Stand-in for the Hyphenate chat SDK's EMFileMessageBody: a message body kept as a local file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    private final String localUrl;
    private final String fileName;
    private final long fileLength;

    /**
     * The file is on this device, so its download has succeeded from the start.
     */
    EMFileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
        fileLength = file.length();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileLength;
    }
}
