/*
 * Base for book screens: on create each instance joins the shared OberverManager list and the
 * default EventBus, and on destroy it leaves both, so subclasses get updateById and updateByMember
 * calls only while alive. Every listener callback here is empty for subclasses to override, and a
 * ShareResultEvent of type 2 finishes the screen.
 */
package com.elrevio.coin.tmbook;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.tmbook.interf.ObserverListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBookTMBookActivity extends BaseActivity implements ObserverListener {
    @Override
    protected void init() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OberverManager.getInstance().add(this);
        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // repeat call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void updateById(int messageId, int value) {

    }

    @Override
    public void updateByMember(int messageId, String key, final String value) {

    }

    @Override
    protected void onDestroy() {
        OberverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Sticky delivery hands an already posted sticky event to a newly registered screen, so a
     * screen created after a type-2 event was posted finishes at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(final ShareResultEvent event) {
        LogUtils.e("ShareResultEvent", "ShareResultEvent");
        if (event.type == 2) {
            finish();
        }

    }

}
