// Stand-in for the Hyphenate chat SDK's com.hyphenate.util.PathUtil: the folders chat images and
// voice records are written to, set up by EMClient.init.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {

    private static PathUtil instance;
    private File imagePath;
    private File voicePath;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /**
     * The app's external files folder when there is one, its internal one otherwise.
     */
    public void initDirs(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File root = new File(base, "hyphenate");
        imagePath = new File(root, "image");
        voicePath = new File(root, "voice");
        imagePath.mkdirs();
        voicePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }

    public File getVoicePath() {
        return voicePath;
    }
}
