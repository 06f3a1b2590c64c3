/*
 * Shows and hides a drop-down grid of four fixed transaction-type labels anchored to a view, and
 * reports the tapped label through a ReturnDataListener. The class extends PopupWindow, but what
 * appears on screen is a separate inner PopupWindow built around a lazily inflated grid. showPop
 * must run before setAccountLst, because the grid adapter is created only during the first show.
 * setCallBack must be called before the user taps an item.
 */
package com.elrevio.coin.blockchainV5.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.adapter.AccountAdapter;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 交易类型筛选的PopWindow
 */

public class AccountPopupWindow extends PopupWindow {
    /**
     * Inflated on the first show and reused after that; each later show wraps this same view in a
     * new PopupWindow.
     */
    private View popWindowView;

    private PopupWindow popupWindow;

    private Context mContext;
    private static AccountPopupWindow help;

    private NoScrollGridView mListView;


    private AccountAdapter accountAdapter;
    /**
     * Backs the adapter and is indexed by the clicked position, so it must match what the adapter
     * displays.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ReturnDataListener<String> callback;

    public AccountPopupWindow(Context context) {
        this.mContext = context;
    }

    /**
     * 展示Pop
     */
    public void showPop(View view) {
        // Works as a toggle: calling it while the window is visible closes it instead of opening
        // another.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopWindow(view);
        }
    }

    /**
     * 隐藏Pop
     */
    public void hidePop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopView() {

        // Assumes mContext is an Activity; the cast fails for any other Context.
        if (((Activity) mContext).isFinishing()) {
            return;
        }

        if (popWindowView == null) {

            popWindowView = LayoutInflater.from(mContext).inflate(R.layout.item_account_detail, null);
            mListView = popWindowView.findViewById(R.id.rv_account_list);
            accountAdapter = new AccountAdapter(mContext, R.layout.item_account_name);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes dataList directly; for example, position 2 returns the
                    // third label added in setAccountLst.
                    callback.returnSuccess(dataList.get(position));
                }
            });
            mListView.setAdapter(accountAdapter);

        }
    }

    /**
     * Resets the list to exactly four labels on each call, so repeated calls do not duplicate
     * entries.
     */
    public void setAccountLst(boolean isNight) {
        dataList.clear();
        dataList.add("全部交易类型");
        dataList.add("购买圈子分润");
        dataList.add("购买主题书单分润");
        dataList.add("创客ID激活分润");
        accountAdapter.replaceAll(dataList);
    }

    public AccountPopupWindow setCallBack(ReturnDataListener<String> callback) {
        this.callback = callback;
        return help;
    }


    /**
     * 显示PopupWindow
     */
    private void showPopWindow(View view) {
        initPopView();
        popupWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setTouchable(true);
        // The window is not focusable and outside touches do not dismiss it, so it stays open
        // until showPop, hidePop or destroy closes it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent2)));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(view,100,0);
        } else {
            // 高度限定为锚点下方的可见区域
            int[] location = new int[2];
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            // The height is the screen height minus the bottom edge of the anchor's visible area;
            // for example, 1920 px minus 400 px gives a 1520 px popup.
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            // location keeps its zero defaults, so the x offset equals the anchor's height and the
            // y offset is 2 px.
            popupWindow.showAsDropDown(view, location[0]+view.getHeight(), location[1] + 2);
        }
    }

    public void destroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
