/*
 * Abstract base activity on top of SwipeBackActivity that gives empty bodies to the callbacks of
 * the click, handler, request, touch, permission, dialog, network, player and observer interfaces
 * it declares. A subclass overrides only the events it cares about, and every other event is
 * silently ignored. Because the class is abstract, any interface method without a body here must
 * be supplied by a concrete subclass.
 */
package com.elrevio.coin.commonpart.base;

import android.content.res.Configuration;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.elrevio.coin.better.music.service.OnPlayerEventListener;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IHandler;
import com.elrevio.coin.commonpart.interf.IObserver.BaseObserverListener;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionResultCallBack;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.app.SwipeBackActivity;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.onToutchCallBack;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

public abstract class IBaseOberverMangerActivity extends SwipeBackActivity implements IHandler, View.OnClickListener,
        SendQuestCallBack, onToutchCallBack, PermissionResultCallBack, IDialog, NetBroadcastReceiver.NetEvevt, OnPlayerEventListener, BaseObserverListener {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The super call keeps Activity's own configuration handling. An override in a subclass
        // should call this method so that handling still runs.
        super.onConfigurationChanged(newConfig);
        // Both orientation branches and the default do nothing, so a rotation has no effect here
        // beyond the super call.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void cllback(MotionEvent event) {

    }

    @Override
    public void updataTopIcListByIdWhereDetele(int id) {

    }

    @Override
    public void getData(String data, int status, int requestCode) {

    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onRationalShow(int requestCode, String... permissions) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionDenied(int requestCode, String... permissions) {

    }

    @Override
    public void sureButton(int position) {

    }

    @Override
    public void cancelButton(int position) {

    }

    @Override
    public void onChange(MindDetailEntity entity) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onTimer(long remain) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * An empty body means network type changes are dropped unless a subclass overrides this.
     */
    @Override
    public void onNetChange(int netType) {
    }
    @Override
    public void onMusicListUpdate() {

    }

}
