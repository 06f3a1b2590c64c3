/*
 * A horizontal strip of menu items, each a TextView showing one title from a list. One stored text
 * colour applies to the items already added and to those added later, so setMenuItemTextColor and
 * addCustomMenuItem may be called in either order.
 */
package com.elrevio.coin.widget.textcopy;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 选中文字后弹出的横排菜单，每一项是一个 TextView，文字即菜单名。
 * The owner (SelectableTextHelper) sets the click of each item.
 */
public class ActionMenu extends LinearLayout {
    /**
     * Starts as white and is read by each item that addCustomMenuItem adds afterwards.
     */
    private int mMenuItemTextColor = Color.WHITE;

    public ActionMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 菜单文字颜色，已添加和以后添加的菜单项都用这个颜色
     */
    public void setMenuItemTextColor(int color) {
        mMenuItemTextColor = color;
        // The cast holds while addCustomMenuItem is the only thing that adds children.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    /**
     * 按顺序添加菜单项
     */
    public void addCustomMenuItem(List<String> menuItems) {
        float density = getResources().getDisplayMetrics().density;
        // Turns dp into pixels, truncated by the int cast: density 2.0 gives 24 px left and right
        // and 16 px top and bottom; density 1.5 gives 18 and 12.
        int horizontal = (int) (12 * density);
        int vertical = (int) (8 * density);
        for (String title : menuItems) {
            TextView item = new TextView(getContext());
            item.setText(title);
            item.setTextColor(mMenuItemTextColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(horizontal, vertical, horizontal, vertical);
            addView(item);
        }
    }
}
