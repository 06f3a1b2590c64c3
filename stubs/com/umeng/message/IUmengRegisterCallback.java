package com.umeng.message;

/**
 * Stand-in for Umeng push's IUmengRegisterCallback: the outcome of registering this device for
 * push, with its device token on success.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
