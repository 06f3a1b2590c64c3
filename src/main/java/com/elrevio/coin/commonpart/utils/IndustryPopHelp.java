/*
 * Shows a grid of circle categories below an anchor view and reports the one tapped. getInstance
 * starts the request at once, and its reply rebuilds datalist with "全部" first. showPop toggles the
 * window; the view and adapter are built once, and a new PopupWindow is made on each show. The
 * adapter calls click through ICallBack, which closes the window, keeps the position for the next
 * show and passes the name, id, the caller's type and the position on.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseHYEntity;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.circlev4.adapter.Adapter_HomeTag;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.ICallBack;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全部分类弹窗：从服务器取圈子分类，首位加“全部”（id 0），点选后回调分类名、id、弹窗类型和位置。
 * Position i in the grid is the same as tab i on the screens that put "全部" first.
 */
public class IndustryPopHelp implements ICallBack {
    private MyIndustryCallBack callback;
    private Context mContext;
    private View popWindowView;
    private Adapter_HomeTag industryAdapter;
    /**
     * Filled by the request callback and read by the adapter, so it is cleared and refilled rather
     * than replaced; a new list would leave the adapter showing the old one.
     */
    private List<HYEntity> datalist = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * 选中的位置
     */
    private int selectPosition;
    /**
     * showPop 传入的类型，原样回调，调用方用它区分是哪个弹窗
     */
    private int type;

    public interface MyIndustryCallBack {
        void industryCallBack(String industryName, int industryId, int type, int postion);
    }

    /**
     * Each call makes a new helper and starts loading the categories, so they are ready when the
     * pop-up is first shown.
     */
    public static IndustryPopHelp getInstance(Context context, int selectPosition) {
        IndustryPopHelp help = new IndustryPopHelp();
        help.mContext = context;
        help.selectPosition = selectPosition;
        help.getIndustry();
        return help;
    }

    /**
     * Returns this, so it can be chained after getInstance; with no callback set, a tap still
     * closes the pop-up but reports nothing.
     */
    public IndustryPopHelp setCallBack(MyIndustryCallBack back) {
        this.callback = back;
        return this;
    }

    /**
     * 显示在 v 下方；已显示时再点则关闭
     */
    public void showPop(View v, int type) {
        this.type = type;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopWindow(v);
        }
    }

    private void getIndustry() {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // Only a reply with flag 0 is handled; any other flag leaves the list as it was.
                if (flag != 0) {
                    return;
                }
                BaseHYEntity entity = ParseJson.getPerson(BaseHYEntity.class, data);
                // A failed or empty reply leaves the list empty, so the pop-up shows no tags.
                if (entity == null || entity.getCode() != 0 || entity.getResult() == null) {
                    return;
                }
                datalist.clear();
                HYEntity all = new HYEntity();
                all.setId(0);
                all.setName("全部");
                datalist.add(all);
                datalist.addAll(entity.getResult());
                // The adapter exists only after the first show, so a reply that arrives earlier
                // just fills the list, and the adapter picks it up when it is created.
                if (industryAdapter != null) {
                    industryAdapter.notifyDataSetChanged();
                }
            }
        });
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "circle/getCircleCategory_v1_0"),
                new HashMap<String, String>(), 0, false);
    }

    private void initPopView() {
        if (popWindowView == null) {
            popWindowView = LayoutInflater.from(mContext).inflate(R.layout.pop_industry, null);
            GridView gridView = (GridView) popWindowView.findViewById(R.id.gv_industry);
            industryAdapter = new Adapter_HomeTag(mContext, datalist);
            industryAdapter.setListen(this);
            gridView.setAdapter(industryAdapter);
            // A tap outside the tags closes the pop-up.
            popWindowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupWindow is still null when this listener is built, but the view can only
                    // be tapped after showPopWindow has assigned it.
                    popupWindow.dismiss();
                }
            });
        }
        // Applied again on every show, so the highlight follows the last tap or the position given
        // to getInstance.
        industryAdapter.selectPos(selectPosition);
        industryAdapter.notifyDataSetChanged();
    }

    private void showPopWindow(View v) {
        initPopView();
        popupWindow = new PopupWindow(
                popWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //必须设置背景  点击屏幕外部才能消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent2)));
        // The pop-up fills the screen below the anchor.
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        // The height is the screen height minus the anchor's bottom edge, e.g. a 1920 px screen
        // with the anchor ending at 300 gives 1620, so the window reaches the bottom of the
        // screen.
        popupWindow.setHeight(v.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        popupWindow.showAsDropDown(v, 0, 0);
    }

    @Override
    public void click(int position) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        selectPosition = position;
        // position comes from the adapter built on datalist, so it indexes the same entries; 0 is
        // "全部" with id 0.
        HYEntity entity = datalist.get(position);
        if (callback != null) {
            callback.industryCallBack(entity.getName(), entity.getId(), type, position);
        }
    }
}
