/*
 * Shows a slider captcha in a dialog with a transparent background, sized to 85% of the screen
 * width. The listener is called only from onAccess and only with true; failed attempts leave the
 * dialog open for another try.
 */
package com.elrevio.coin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.hyphenate.easeui.utils.EaseScreeUtils;
import com.luozm.captcha.Captcha;

public class SliderDialog {
    public static void showSliderDialog(Context context, ReturnDataListener<Boolean> listener){
        View view = LayoutInflater.from(context).inflate(R.layout.slider_dialog, null);
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.show();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is changed; the height stays as the dialog style gives it.
        lp.width = (int) (EaseScreeUtils.getInstance(context).getScreenWidth() * 0.85);
        dialogWindow.setAttributes(lp);

        dialog.setContentView(view);

        // The failure limit of Integer.MAX_VALUE lets the user keep retrying instead of hitting
        // onMaxFailed.
        Captcha mCaptcha = (Captcha) view.findViewById(R.id.captCha);
        //设置验证模式*
        mCaptcha.setMode(1);
        //设置最大失败次数 *
        mCaptcha.setMaxFailedCount(Integer.MAX_VALUE);
        //设置滑块监听器*
        mCaptcha.setCaptchaListener(new Captcha.CaptchaListener() {
            // Dismisses the dialog first, then reports true; the returned string goes back to the
            // Captcha library.
            @Override
            public String onAccess(long time) {
                ToastUtils.show("验证通过");
                dialog.dismiss();
                listener.returnSuccess(true);
                return "验证通过";
            }

            // A failed attempt only returns a message; the listener is not told and the dialog
            // stays shown.
            @Override
            public String onFailed(int count) {
                return "验证失败";
            }

            @Override
            public String onMaxFailed() {
                return "可以走了";
            }
        });
    }
}
