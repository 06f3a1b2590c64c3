/*
 * Provides the shared screen shell for every subclass activity. onCreate inflates base_layout,
 * places the subclass layout from addChildView into base_container, and builds the floating music
 * player bar in play_container through DialogMoveUtils. Network replies come back through getData:
 * the scan-login reply (code 2000) is handled here, and every other reply is forwarded to the
 * weak-reference handler as a returnDatas message, which reaches the subclass's onMessage.
 * onCreate points static fields (evevt, touchCallback, uid) and the shared request sender's
 * callback at the newest instance. init runs once, on the first onResume, after the view exists.
 */
package com.elrevio.coin.commonpart.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.ui.WelcomeActivity;
import com.elrevio.coin.commonpart.utils.AppUtils;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.SwipeBackLayout;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.onToutchCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends IBaseOberverMangerActivity {



    /**
     * Assigned this in every onCreate, so it always refers to the most recently created activity.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    /**
     * Static, and overwritten with the simple class name in each onCreate, so all instances log
     * under the newest activity's name.
     */
    private static String Tag = "BaseActivity";
    protected int netType;
    /**
     * Derived from netType by isNetConnect and refreshed by inspectNet and onNetChange.
     */
    protected boolean isNetConnecnt;
    public Dialog dialog;
    /**
     * Holds the activity weakly; messages it receives are passed to the activity's onMessage.
     */
    protected BaseHandler<BaseActivity> handler = new BaseHandler<BaseActivity>(this);

    public final static int refersh = -17;
    public final static int loads = -18;
    /**
     * The what code for server replies forwarded by getData; BaseFragment uses -20 for the same
     * purpose.
     */
    public static final int returnDatas = -19;

    public View view;
    public TextView text;
    public SendHttpRequest sendHttpRequest;
    public NetDialogUtils netDialogUtils;
    protected AppManger manager = AppManger.getAppManager();

    protected MyBaseBroadcastReceive broadcastReceiver;


    protected boolean isDestory;
    /**
     * Static user id, reread from the "user_id" preference in each onCreate with a default of 0;
     * scan sends it with the QR login.
     */
    public static int uid;
    /**
     * Rejects an insertion only when it is exactly one space; returning null keeps the text as
     * typed, so a pasted "a b" is still accepted.
     */
    public InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };

    /**
     * Guards init so it runs only once per instance, on the first onResume rather than on later
     * resumes.
     */
    protected boolean bInited = false;
    private SwipeBackLayout swipeBackLayout;

    /**
     * Set to this in onCreate and handed to the swipe-back layout, which is how cllback receives
     * touch events.
     */
    public static onToutchCallBack touchCallback;

    //右滑关闭当前的view

    protected boolean enableSliding() {
        // The default true turns on the swipe-back gesture and the open and close animations; a
        // subclass returns false to turn all three off.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (enableSliding()){
            // The enter animation is set before super.onCreate; its exit counterpart is applied in
            // finish.
            overridePendingTransition(R.anim.activity_open_in_anim,0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        playContainer = findViewById(R.id.play_container);


        // Any exception from inflating or attaching the subclass layout is swallowed, which leaves
        // only the base layout on screen.
        try {
            RelativeLayout container = findViewById(R.id.base_container);
            View view = LayoutInflater.from(this).inflate(addChildView(),null);
            container.addView(view,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        }catch (Exception e){

        }
        evevt = this;
        touchCallback=this;
        Tag = getClass().getSimpleName();
        // Seeds netType and isNetConnecnt before any onNetChange callback arrives.
        inspectNet();
        // Each activity creation replaces SharedUtils.sharedEnums with a new empty list.
        SharedUtils.sharedEnums = new ArrayList<>();
        uid = PreferencesUtil.getInt("user_id", 0);
        // Registers with AppManger; onDestroy removes it through finishActivity.
        manager.addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        netDialogUtils = new NetDialogUtils(this, "");
        sendHttpRequest = SendHttpRequest.getInstance();
        // Points the shared sender's replies at this activity's getData; finish sets the callback
        // back to null.
        sendHttpRequest.setCallback(this);

        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEnableGesture(enableSliding());
        swipeBackLayout.addOnToutchCall(touchCallback);
        // The player bar starts hidden; onResume decides whether to show it, and DialogMoveUtils
        // keeps mView pointed at this container.
        playContainer.removeAllViews();
        playContainer.addView(DialogMoveUtils.getInstance(this).setUpView());
        playContainer.setVisibility(View.GONE);
        DialogMoveUtils.getInstance(this).mView = playContainer;
        LogUtils.e(Tag);
    }


    public void showPlayPop(){
        // Shows the bar only while something is playing and the subclass allows it, placing it at
        // popPositionSize.
        if (AppCache.isPaly() && isShowPop()){
            AppCache.setHome(false);
            DialogMoveUtils.getInstance(getApplicationContext()).showPopupWindow();
            DialogMoveUtils.getInstance(getApplicationContext()).updataPosition(popPositionSize());
        }
    }


    @Override
    public void onNetChange(int netType) {
        // Uses the same derivation as inspectNet, so both fields stay consistent.
        this.netType = netType;
        isNetConnecnt = isNetConnect();
    }

    /**
     * 检测网络
     */
    public boolean inspectNet() {

        netType = NetUtil.getNetWorkState(this);

        isNetConnecnt = isNetConnect();
        return isNetConnecnt;
    }

    /**
     * Returns the layout resource that onCreate inflates into base_container at full width and
     * height.
     */
    protected abstract int addChildView();

    /**
     * Called once from the first onResume, after the layout and the request sender are ready.
     */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a subclass has created and registered broadcastReceiver.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        manager.finishActivity(this);
    }

    /**
     * 该类型界面播放音乐弹出框是否显示
     */
    protected boolean isShowPop(){
        // Returning false keeps the player bar hidden on resume and makes cllback ignore gestures.
        return true;
    }

    /**
     * 该类型界面播放音乐弹出框坐标
     */
    protected int popPositionSize(){
        // The value passed to updataPosition whenever the bar is shown or the screen resumes.
        return 0;
    }

    private LinearLayout playContainer;

    @Override
    protected void onResume() {
        super.onResume();
        // Points the shared DialogMoveUtils view back at this screen's container, since another
        // activity may have taken it over.
        DialogMoveUtils.getInstance(getApplicationContext()).mView = playContainer;

        // Restores the bar's previous shown or hidden state.
        if (DialogMoveUtils.getInstance(this).ismHasShown()) {
            DialogMoveUtils.getInstance(this).showPopupWindow();
        }else {
            DialogMoveUtils.getInstance(this).hidePopupWindow();
        }
        // Fills in the playing track's details; any exception, such as from a missing play
        // service, is logged and resume carries on.
        try {
            DialogMoveUtils.getInstance(this).updataPlaybtnStatus();
            if (AppCache.getPlayService().getPlayingMusic() != null) {
                DialogMoveUtils.getInstance(getApplicationContext()).setMusinDetails(AppCache.getPlayService().getmPlayer().getDuration(),
                        AppCache.getPlayService().getPlayingMusic().getTitle(),AppCache.getPlayService().getPlayingMusic().getAudioDuration());
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }


        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        if (!bInited) {
            // Runs after analytics start, on the first resume only.
            init();
            bInited = true;
        }
        //已回到app
        AppCache.setHome(false);
        // Registered on every resume and unregistered in onPause, so it is active only while this
        // screen is in front.
        registerHomeKeyReceiver(this);
        // Runs after the restore above, so a screen that disallows the bar hides it even if it was
        // shown before.
        if(!isShowPop()){
            DialogMoveUtils.getInstance(getApplicationContext()).hidePopupWindow();
        }
        DialogMoveUtils.getInstance(getApplicationContext()).updataPosition(popPositionSize());
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus; the resulting exception is
            // swallowed.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }

        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        ToastUtils.cancleToast();
        unregisterHomeKeyReceiver(this);
    }

    /**
     * 发请求
     */
    public void sendRequest(String path, Map map, int requese, boolean isDg) {
        if (isDg) {
            netDialogUtils.showNetDalog();
        }
        String url = NetAdress.getPublicUrl("https://api.example/", path);

        sendHttpRequest.sendPostForString(url, map, requese, isDg);
    }

    /**
     * In this GET variant, isDg only controls the dialog and is not passed on to the sender.
     */
    public void sendGetRequest(String path, Map map, int requese, boolean isDg) {
        if (isDg) {
            netDialogUtils.showNetDalog();
        }
        String url = NetAdress.getPublicUrl("https://api.example/", path);

        sendHttpRequest.sendGetForString(url, map, requese);
    }


    @Override
    public void finish() {
        super.finish();
        // Setting isDestory makes getData drop replies that arrive after finishing, and clearing
        // the callback stops new ones from reaching this instance.
        isDestory=true;
        if (netDialogUtils != null) {
            netDialogUtils.cancelDilog();
        }

        if (sendHttpRequest!=null){
            sendHttpRequest.setCallback(null);
        }

        if (enableSliding()){
            overridePendingTransition(0,R.anim.activity_close_out_anim);
        }
    }

    @Override
    public void getData(String data, int staus, int requestcode) {
        if (isDestory){
            return;
        }
        // The dialog is dismissed for every reply, even when the request did not show one.
        netDialogUtils.DismissNetDalog();

        switch (requestcode) {

            // Replies to the QR login sent by scan; a code of 1 counts as success, and any other
            // code or an unparseable body counts as failure.
            case 2000://扫码登录
                CommentEntity entity = ParseJson.getPerson(CommentEntity.class,data);
                if (entity!=null){
                    if (entity.getCode()==1){
                        ToastUtils.show("扫码登录成功");
                    }else{
                        ToastUtils.show("操作失败");
                    }
                }else{
                    ToastUtils.show("操作失败");
                }

                break;
            default:
                Message message = new Message();
                message.what = returnDatas;
                message.arg1 = requestcode;
                message.arg2 = staus;
                message.obj = data;
                handler.sendMessage(message);
                break;
        }
    }

    /**
     * Turns four count-update broadcasts into handler messages with what codes 20 to 23, ignoring
     * any other action. This class never registers it; a subclass must do that, and onDestroy
     * unregisters it.
     */
    public class MyBaseBroadcastReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("share_num".equals(action)) {
                sendMsg(intent, 20);
            } else if ("praise_num".equals(action)) {
                sendMsg(intent, 21);
            } else if ("comment_num".equals(action)) {
                sendMsg(intent, 22);
            } else if ("reward_num".equals(action)) {
                sendMsg(intent, 23);
            }
        }
    }


    @Override
    public void onPermissionDenied(int requesetCode, String... strings) {
        // Both permission callbacks show the same dialog with request code 10; confirming it goes
        // through sureButton to the app settings.
        DialogWindowUtils.showDialogVideo(false, this, "取消", "去设置", "请在:设置-应用-懂行-权限管理 中开启相机、录音等权限，开启后你可以使用拍照、录像、录音等功能。", this, 10, 0, "");
    }

    @Override
    public void onRationalShow(int requesetCode, String... strings) {

        DialogWindowUtils.showDialogVideo(false, this, "取消", "去设置", "请在:设置-应用-懂行-权限管理 中开启相机、录音等权限，开启后你可以使用拍照、录像、录音等功能。", this, 10, 0, "");
    }

    @Override
    public void sureButton(int requestCode) {
        if (requestCode == 10) {
            // Only request code 10 opens settings; other confirmations are ignored.
            startAppSettings();
        }
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the system's details page for this app's own package.
        intent.setData(Uri.parse("package:" + AppUtils.getpackageName(this)));
        startActivity(intent);
    }

    private void sendMsg(Intent intent, int redReward) {
        Message message = new Message();
        // Uses 0 when the intent has no "id" extra; the int is boxed into obj for onMessage.
        message.obj = intent.getIntExtra("id", 0);
        message.what = redReward;
        handler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果，进行扫码登录
        if (resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (requestCode == 18) {//扫码登录
                scan(result);
            }
        }
    }

    private void scan(String result) {
        // Sent without a dialog under code 2000, so getData handles the reply in its own branch
        // instead of forwarding it.
        String url = NetAdress.getPublicUrl("https://api.example/","user/qrCodeLogin");
        HashMap map = MapUtils.ScanPer(uid,result);
        sendHttpRequest.sendPostForString(url, map, 2000, false);
    }


    protected boolean isNetConnect() {
        // Only netType values 0 and 1 count as connected; every other value returns false.
        if (netType == 1 || netType == 0) {
            return true;
        }
        return false;
    }

    /**
     * 全局拦截滑动手势
     */

    float moveY;

    /**
     * Tracks vertical drags: ACTION_DOWN records the Y position. Example: a drag from 300 to 325
     * gives s = 25, which shows the bar if music is playing; a drag from 300 to 190 gives s =
     * -110, which hides it. A screen named ActivityMircoSpeak (in any letter case), and any screen
     * where isShowPop is false, ignores gestures.
     */
    @Override
    public void cllback(MotionEvent event) {
        if (getClass().getSimpleName().equalsIgnoreCase("ActivityMircoSpeak")){
            return;
        }

        if (!isShowPop()){
            return;
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                moveY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //取出差值
                float s = event.getRawY() - moveY;
                // The thresholds are uneven: 20 pixels down shows the bar, but it takes 100 pixels
                // up to hide it.
                if (s>=20){//往下滑
                    //正在播放时显示
                    if (AppCache.isPaly()){
                        DialogMoveUtils.getInstance(getApplicationContext()).showPopupWindow();
                        // The baseline moves only after a show, so while nothing is playing the
                        // downward distance keeps counting from the original touch point.
                        moveY=event.getRawY();
                    }

                }else if (s<=-100){//往上滑，隐藏窗口
                    DialogMoveUtils.getInstance(getApplicationContext()).hidePopupWindow();
                    moveY=event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float upY = event.getRawY();
                float x = upY - moveY;
                break;
        }
    }

    /**
     * Static, so one reference is shared by all activities; each register call replaces it with a
     * new receiver.
     */
    private static HomeWatcherReceiver mHomeKeyReceiver = null;

    private static void registerHomeKeyReceiver(Context context) {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        // Listens for the system broadcast that asks system dialogs to close.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private static void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
            try {
                // Exceptions from unregistering are swallowed, for example when the receiver is
                // already unregistered.
                context.unregisterReceiver(mHomeKeyReceiver);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 监听activity被手机内存销毁
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e(this,"onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.e(this,"onRestoreInstanceState==="+MyApplication.Companion.getFlag());
        // A flag of -1 sends the user to WelcomeActivity with CLEAR_TOP and finishes this screen
        // instead of restoring it.
        if (MyApplication.Companion.getFlag()==-1){
            //跳转欢迎页面
            Intent intent=new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
