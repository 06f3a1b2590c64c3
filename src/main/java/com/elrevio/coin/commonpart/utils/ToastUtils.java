/*
 * Shows custom toasts inflated from toastlayout through one shared Toast field, so every show
 * first cancels the previous toast and only the latest one stays on screen. The public show
 * overloads are gated by isShow, showToastDebug by AppCache.isDebug(), and cancleToast hides
 * whichever toast is current.
 */
package com.elrevio.coin.commonpart.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;

public class ToastUtils {

    /**
     * Turning this off silences both public show overloads but not showToastDebug.
     */
    public static boolean isShow = true;
    static Toast toast;

    public static void show(String ss) {
        if (isShow) {
            show(ss, Toast.LENGTH_SHORT);
        }
    }

    public static void show(int ss) {
        if (isShow) {
            show(ss, Toast.LENGTH_SHORT);
        }
    }

    private static void show(String ss, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // Inflated with no parent, so the root layout params in toastlayout are not applied
        // against any container.
        View view = LayoutInflater.from(AppCache.getContext()).inflate(R.layout.toastlayout, null);
        TextView textView = view.findViewById(R.id.toasttext);
        textView.setText(ss);
        toast = new Toast(AppCache.getContext());
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setView(view);
        toast.show();

    }
    private static void show(int ss, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        View view = LayoutInflater.from(AppCache.getContext()).inflate(R.layout.toastlayout, null);
        TextView textView = view.findViewById(R.id.toasttext);
        // The int goes to TextView.setText(int), so it must be a string resource id, not a number
        // to print.
        textView.setText(ss);
        toast = new Toast(AppCache.getContext());
        toast.setDuration(duration);
        // Resource-id toasts sit 400 px above the bottom, twice the 200 px offset of the string
        // overload.
        toast.setGravity(Gravity.BOTTOM, 0, 400);
        toast.setView(view);
        toast.show();

    }
    public static void showToastDebug(String ss) {
        if (AppCache.isDebug()) {
        if (toast != null) toast.cancel();

        View view = LayoutInflater.from(AppCache.getContext()).inflate(R.layout.toastlayout, null);
        TextView textView = view.findViewById(R.id.toasttext);
        textView.setText(ss);
        toast = new Toast(AppCache.getContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
        }
    }


    public static void cancleToast() {
        if (toast != null) {
            toast.cancel();
        }
    }


}
