package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA: the platforms shared to or signed in with, each with the
 * package of the client app that does it.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists many more platforms.
     */
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String mClientPackage;

    SHARE_MEDIA(String clientPackage) {
        mClientPackage = clientPackage;
    }

    public String getClientPackage() {
        return mClientPackage;
    }
}
