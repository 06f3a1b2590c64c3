/*
 * Hosts the ui_web layout, fetched through ResourceUtils, inside a LinearLayout usable from XML or
 * code.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ResourceUtils;

public class LoadWebView extends LinearLayout {
    public LoadWebView(Context context) {
        this(context, null);
    }

    public LoadWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every way of creating the view inflates the
     * layout once.
     */
    public LoadWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        View inflate = ResourceUtils.getLayoutView(R.layout.ui_web);
        WebView web =(WebView)inflate.findViewById(R.id.web);
        addView(inflate);
        initSetting();
    }

    /**
     * Runs from the constructor after the layout is attached, so a subclass override runs before
     * the subclass's own fields are initialised.
     */
    public void initSetting(){
    }

}
