package com.umeng.socialize.media;

import android.content.Intent;

/**
 * Stand-in for Umeng share's UMWeb: a link to share with its title and description. It is sent as
 * text, which carries no thumbnail.
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Ignored here; Umeng shows the thumbnail with the link.
     */
    public void setThumb(UMImage thumb) {
    }

    /**
     * The send intent: title as subject, then title, description and link as the text.
     */
    public Intent toIntent() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mTitle, mDescription, mUrl}) {
            if (part != null && part.length() > 0) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        return send;
    }
}
