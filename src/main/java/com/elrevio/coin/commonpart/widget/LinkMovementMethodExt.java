/*
 * A LinkMovementMethod that, when a finger lifts over a span of a chosen class, posts that span to
 * a handler instead of doing link handling. onTouchEvent turns the touch point into a text offset
 * through the TextView's layout and looks up spans of that class at the offset. If there are none,
 * the event goes to LinkMovementMethod.
 */
package com.elrevio.coin.commonpart.widget;

import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 在LinkMovementMethod之外，点击spanClass类型的span（如ImageSpan）时向handler发消息：
 * what为200，obj为被点击的span。链接照常处理。
 */
public class LinkMovementMethodExt extends LinkMovementMethod {

    /**
     * 点击span的消息
     */
    public static final int MSG_SPAN_CLICK = 200;

    private final Handler handler;
    /**
     * Type of span whose clicks are reported to the handler.
     */
    private final Class<?> spanClass;

    private LinkMovementMethodExt(Handler handler, Class<?> spanClass) {
        this.handler = handler;
        this.spanClass = spanClass;
    }

    /**
     * A new instance each time, since it carries the handler of its screen.
     */
    public static LinkMovementMethodExt getInstance(Handler handler, Class<?> spanClass) {
        return new LinkMovementMethodExt(handler, spanClass);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The character under the finger, as LinkMovementMethod finds it.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            Object[] spans = buffer.getSpans(offset, offset, spanClass);
            if (spans.length != 0) {
                // Only the first span found at the offset is sent, and the event counts as
                // handled, so a link at the same spot does not fire.
                Message message = handler.obtainMessage(MSG_SPAN_CLICK, spans[0]);
                message.sendToTarget();
                return true;
            }
        }
        // Down and move events, and ups over no such span, get the usual link behaviour.
        return super.onTouchEvent(widget, buffer, event);
    }
}
