// Stand-in for the Hyphenate chat SDK's EMNormalFileMessageBody: a file message's file.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {

    public EMNormalFileMessageBody(File file) {
        super(file);
    }
}
