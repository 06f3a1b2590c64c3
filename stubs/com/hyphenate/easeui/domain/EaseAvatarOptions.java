// Stand-in for EaseUI's EaseAvatarOptions: how chat avatars are rounded.
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {

    private int avatarRadius;

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }
}
