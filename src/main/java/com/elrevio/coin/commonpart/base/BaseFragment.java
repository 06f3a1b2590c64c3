/*
 * Serves as the fragment counterpart of the base activity. In onCreate it reads the user id,
 * creates the loading dialog and makes itself the shared request sender's callback. Replies reach
 * getData, which dismisses the dialog and posts a returnDatas message to mHolder, and mHolder
 * passes it to onMessage. isDestory is false from onActivityCreated until onDestroyView, and
 * replies arriving while it is true are dropped. Page analytics start in onResume and end in
 * onPause.
 */
package com.elrevio.coin.commonpart.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IHandler;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.onToutchCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>文件描述：基类fragment<p>
 **/
public abstract class BaseFragment extends Fragment implements IHandler, View.OnClickListener, SendQuestCallBack {

    /**
     * Created with the looper of the thread that constructs the fragment; every message it
     * receives goes to onMessage.
     */
    public Handler mHolder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onMessage(msg);
        }

    };
    public NetDialogUtils netDialogUtils;
    public SendHttpRequest sendHttpRequest;
    public int uid;
    /**
     * Differs from the activity's -19, so onMessage can tell a fragment reply from an activity
     * reply.
     */
    public static final int returnDatas = -20;

    /**
     * Rejects an insertion only when it is exactly one space; anything else is kept unchanged.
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
     * Rejects the whole inserted chunk if it contains any listed ASCII or full-width punctuation
     * mark. Example: pasting "ab!" inserts nothing, while "ab" is kept. The pattern is compiled
     * again on every call.
     */
    public InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };

    public boolean isDestory;

    public boolean isUIVisible;

    public boolean isViewCreated;


    public onToutchCallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement onToutchCallBack, the cast fails, the stack
            // trace is printed and callBack stays null.
            callBack = (onToutchCallBack) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation from the "user_id" preference, with a default of 0.
        uid = PreferencesUtil.getInt("user_id", 0);
        netDialogUtils = new NetDialogUtils(getActivity(), "");
        sendHttpRequest = SendHttpRequest.getInstance();
        // The fragment takes over the shared sender's callback, so replies go to this fragment's
        // getData.
        sendHttpRequest.setCallback(this);
        LogUtils.e(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(getActivity());
        ToastUtils.cancleToast();
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getName());//统计页面
        MobclickAgent.onResume(getActivity());          //统计时长
    }

    /**
     * 发请求
     */
    public void sendRequest(String path, Map map, int requese, boolean isDg) {
        // Works like the activity version: isDg shows the dialog, and the reply comes back through
        // getData under requese.
        if (isDg) {
            netDialogUtils.showNetDalog();
        }
        String url = NetAdress.getPublicUrl("https://api.example/", path);
        sendHttpRequest.sendPostForString(url, map, requese, isDg);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void getData(String data, int staus, int requestcode) {
        // Drops replies that arrive after onDestroyView and before onActivityCreated has run
        // again.
        if (isDestory) return;
        netDialogUtils.DismissNetDalog();
        Message message = new Message();
        message.what = returnDatas;
        // arg1 carries the request code, arg2 the status, and obj the raw response text.
        message.arg1 = requestcode;
        message.arg2 = staus;
        message.obj = data;
        mHolder.sendMessage(message);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isDestory = false;
    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        super.onDestroyView();
    }

    /** The fragment's view; only valid between onCreateView and onDestroyView. */
    public View requireView() {
        View view = getView();
        // getView is null before onCreateView returns and after the view is destroyed; this method
        // throws in those cases instead of returning null.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
