// Stand-in for the Hyphenate chat SDK's EMOptions: the settings given to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean autoLogin = true;
    private boolean autodownloadThumbnail = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    /**
     * Thumbnails of images on this device are their local files, so they never need a download.
     */
    public boolean getAutodownloadThumbnail() {
        return autodownloadThumbnail;
    }
}
