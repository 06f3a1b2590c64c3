/*
 * Delivers messages to a target it holds only weakly, and drops them once that target has been
 * garbage collected. What code 999999 finishes every activity tracked by AppManger and exits the
 * process. Every other message goes to the target's onMessage, so T must implement IHandler, or
 * the cast throws ClassCastException.
 */
package com.elrevio.coin.commonpart.base;

import android.os.Handler;
import android.os.Message;

import com.elrevio.coin.commonpart.interf.IHandler;

import java.lang.ref.WeakReference;

/**
 * <p>描述：弱引用Handler,取出message<p>
 **/
public class BaseHandler<T> extends Handler {
    private WeakReference<T> mActivity = null;

    public BaseHandler(T object) {
        mActivity = new WeakReference<T>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        T object = mActivity.get();
        // A collected target means its screen is gone, so the message is discarded silently.
        if (object == null) return;

        if (msg.what == 999999) {
            AppManger.getAppManager().finishAllActivity();
            System.exit(0);
        } else {
            /**
             * 调用子类处理消息方法
             */
            IHandler helper = (IHandler) object;
            helper.onMessage(msg);
        }
    }
}
