/*
 * Wraps one ProgressDialog per instance to show a loading message. The constructor builds and
 * configures the dialog, showNetDalog shows it at four fifths of the screen width, and
 * DismissNetDalog hides it so it can be shown again. After cancelDilog drops the dialog, showing
 * and dismissing do nothing, while setMessage still stores the text.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import com.elrevio.coin.R;

public class NetDialogUtils {
    ProgressDialog progressDialog;
    private String message;
    private Context context;
    WindowManager.LayoutParams params;

    public NetDialogUtils(Context context, String message) {
        this.message = message;
        this.context = context;
        progressDialog = new ProgressDialog(this.context, R.style.netloadingdialog);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, but taps outside it cannot.
        progressDialog.setCancelable(true);
        String msg = message;
        if (TextUtils.isEmpty(message)) {
            msg = "加载中，请稍后...";
        }
        progressDialog.setMessage(msg);
    }


    public void showNetDalog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            // The width is changed after show(), on the shown window's attributes. A
            // 1080-pixel-wide display gives 1080*4/5 = 864 pixels.
            progressDialog.show();
            Point size = new Point();
            progressDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
            params = progressDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            params.width = size.x * 4 / 5;
            progressDialog.getWindow().setAttributes(params);     //设置对话框宽高
        }

    }

    public void DismissNetDalog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void cancelDilog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void setMessage(String msg) {
        this.message = msg;
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

}
