/*
 * Shows a full-width drop-down list of dictionary items under an anchor view and reports the
 * chosen item's key to a callback. A caller gets an instance, sets the callback and the data, then
 * calls showPop. When a row is chosen the adapter calls setQuyemposition, which closes the popup
 * and forwards the entry together with the type given to showPop. The list view and adapter are
 * built once per instance and reused, while each show creates a new PopupWindow.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.PopSearch2Adapter;
import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;

import java.util.ArrayList;
import java.util.List;

public class PayPopHelp implements PopSearch2Adapter.ToQuyeposition {
    private IMyClickCallBack callback;
    private static PayPopHelp help;
    private static Context mContext;
    private View popWindowView;
    private PopSearch2Adapter industryAdapter;
    private ListView mListView;
    private List<ZidianItemEntity> datalist = new ArrayList<>();
    private PopupWindow popupWindow;
    private int type;

    /**
     * Each call makes a fresh instance and replaces the static help and mContext. setCallBack
     * therefore returns the most recently created instance, and every instance inflates with the
     * newest context.
     */
    public static PayPopHelp getInstance(Context context) {
        help = new PayPopHelp();
        mContext = context;
        return help;
    }

    public PayPopHelp setCallBack(IMyClickCallBack back) {
        this.callback = back;
        return help;
    }

    /**
     * Before the view is built the list is only stored, and initPopView hands it to the adapter
     * later. After that the adapter is updated in place.
     */
    public void setData(List<ZidianItemEntity> datalist) {
        this.datalist = datalist;
        if (industryAdapter != null) {
            industryAdapter.setdata(datalist);
            industryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts as a toggle: a call while the popup is showing closes it instead of reopening it. type
     * is stored even when the call closes the popup.
     */
    public void showPop(View v, int type) {
        this.type = type;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPopWindow(v);
        }
    }


    public void hidePop() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void initPopView() {
        if (popWindowView == null) {
            popWindowView = LayoutInflater.from(mContext).inflate(R.layout.singlineview, null);
            mListView = (ListView) popWindowView.findViewById(R.id.poplist);
            if (industryAdapter == null) {
                industryAdapter = new PopSearch2Adapter(this, mContext);
                industryAdapter.setdata(datalist);
            }
            // The selection is reset to row 0 only when the view is first built, not on later
            // shows.
            industryAdapter.setPosition(0);
            mListView.setAdapter(industryAdapter);
        }
    }

    private void showPopWindow(View v) {
        initPopView();
        popupWindow = new PopupWindow(
                popWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        /**设置动画样式**/
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setTouchable(true);
        //设为true，popwindow是有焦点的，其他地方点击收不到点击事件
        popupWindow.setFocusable(false);
        //不设成false，其他地方不可点击
        popupWindow.setOutsideTouchable(false);
        //必须设置背景  点击屏幕外部才能消失动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent2)));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Shown 100 pixels to the right of the anchor's left edge.
            popupWindow.showAsDropDown(v, 100, 0);
        } else {
            // 7.0及以上解决显示位置问题。
            int[] location = new int[2];
            Rect rectf = new Rect();
            v.getGlobalVisibleRect(rectf);
            // The height fills the space from the anchor's visible bottom to the screen bottom:
            // 1920 − 400 = 1520 pixels for an anchor ending at y 400.
            int h = v.getResources().getDisplayMetrics().heightPixels - rectf.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(v, location[0] + v.getHeight(), location[1] + 2);
        }
    }

    @Override
    public void setQuyemposition(int position) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        industryAdapter.setPosition(position);
        ZidianItemEntity entity = datalist.get(position);
        // setCallBack must have been called before a row is picked, and position must index
        // datalist. The first argument passed to click is null here.
        callback.click(null, type, entity.getDictKey());
    }
}
