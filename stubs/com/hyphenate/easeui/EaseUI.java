// Stand-in for EaseUI's EaseUI: starts the chat client once and holds the notifier, the avatar
// options and the user profile provider.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {

    /**
     * Gives the profile (nickname) of a chat user.
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private static EaseUI instance;
    private Context appContext;
    private EaseNotifier notifier;
    private EaseAvatarOptions avatarOptions;
    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Starts the client once for the application; a second call finds it started and answers true
     * again.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == appContext) {
            return true;
        }
        appContext = application;
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
