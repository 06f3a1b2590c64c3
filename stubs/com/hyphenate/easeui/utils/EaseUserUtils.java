// Stand-in for EaseUI's EaseUserUtils: a chat user's profile and nickname, through the profile
// provider the app sets on EaseUI.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    /**
     * null when no provider is set or it knows nobody of that name.
     */
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider != null ? provider.getUser(username) : null;
    }

    /**
     * The provider's nickname, the signed-in user's own nickname for that user, or else the
     * username itself.
     */
    public static void setUserNick(String username, TextView textView) {
        if (textView == null) {
            return;
        }
        EaseUser user = getUserInfo(username);
        String nick = user != null ? user.getNickname() : null;
        if (TextUtils.isEmpty(nick) && username != null && username.equals(EMClient.getInstance().getCurrentUser())) {
            nick = EMClient.getInstance().getCurrentUserNick();
        }
        textView.setText(TextUtils.isEmpty(nick) ? username : nick);
    }
}
