/*
 * A dialog built on the flyco BaseDialog that shows one message and a single button that closes
 * it. onCreateView inflates the layout, sets the text, width scale and swing animation, and stores
 * the button in a field. setUiBeforShow then attaches the click handler to that button, so it
 * depends on onCreateView having run first.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 支付结果提示弹框
 */
public class CustomBaseDialog extends BaseDialog<CustomBaseDialog> {
    private Context context;
    private Button btn_sure_appoint_dialog;
    private TextView weixinpaytext;
    private String msg;

    public CustomBaseDialog(Context context, String msg) {
        super(context);
        this.context = context;
        this.msg = msg;
    }

    @Override
    public View onCreateView() {
        // Sets the dialog width to 0.85 of the reference width used by the library.
        widthScale(0.85f);
        showAnim(new Swing());
        View inflate = LayoutInflater.from(context).inflate(R.layout.showpayresultlayout, null);
        weixinpaytext = (TextView) inflate.findViewById(R.id.weixinpaytext);
        weixinpaytext.setText(msg);
        // The button is kept in a field so setUiBeforShow can wire it later. It stays null until
        // this method runs.
        btn_sure_appoint_dialog = (Button) inflate.findViewById(R.id.weixinpaybtn);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        //给控件添加监听
        btn_sure_appoint_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
