package com.elrevio.coin.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Scratch: draws a view to target/screens/look-NAME.png and prints its tree with sizes. */
public class Look {
    public static void show(String name, View view) {
        try {
            shadowOf(Looper.getMainLooper()).idle();
            File file = new File("target/screens", "look-" + name + ".png");
            file.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            StringBuilder sb = new StringBuilder("== " + name + "\n");
            tree(view, 0, sb);
            System.out.println(sb);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void show(String name, Activity a) {
        show(name, a.getWindow().getDecorView());
    }

    static void tree(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            id = "#" + Integer.toHexString(v.getId());
        }
        Rect r = new Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(id)
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(v.getVisibility() == View.INVISIBLE ? " INVIS" : "")
                .append(vis ? " @" + r.left + "," + r.top : " offscreen")
                .append(v.hasOnClickListeners() ? " [C]" : "");
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText().toString().replace('\n', ' ')).append("'");
        if (v instanceof ImageView) sb.append(((ImageView) v).getDrawable() == null ? " noimg" : " img");
        sb.append('\n');
        if (v instanceof ViewGroup && depth < 40) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
