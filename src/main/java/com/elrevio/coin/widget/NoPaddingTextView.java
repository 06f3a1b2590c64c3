/*
 * Shows text with extra letter spacing and trims the font's built-in space above and below the
 * glyphs. Each setText call stores the caller's text. applySpacing then rebuilds the displayed
 * string with a no-break space after every character but the last, and squeezes each of those
 * spaces with a horizontal scale span. getText hands back the stored text, so callers never see
 * the inserted spaces. The constructor sizes the text from a styled attribute and sets negative
 * padding derived from font metrics.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.elrevio.coin.R;

public class NoPaddingTextView extends TextView {

    /**
     * Drives the scale of each inserted space as (spacing + 1) / 10, so the default 1 gives 0.2
     * and 9 gives a full-width space.
     */
    private float spacing = Spacing.NORMAL;

    /**
     * Text exactly as passed to setText, without inserted spaces; applySpacing does nothing while
     * it is null.
     */
    private CharSequence originalText;

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run only after super returns, so any setText made inside the TextView
        // constructor saw spacing as 0; this call re-applies spacing with the initialized value.
        applySpacing();

        Resources.Theme theme = context.getTheme();
        TypedArray array = theme.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        // Index 0 is the first attribute in R.styleable.NoPaddingTextView. When it is unset, the
        // metrics and setTextSize below both use 12dp in pixels.
        int desireSize = array.getDimensionPixelSize(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics
                        ()));
        // A fresh Paint with the default typeface measures metrics for the requested size,
        // separately from the view's own paint.
        Paint paint = new Paint();
        paint.setTextSize(desireSize);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // getDimension keeps the unrounded size, while the metrics above were taken from the
        // rounded pixel size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(0, desireSize));
        // Example: top -30 and ascent -26 give a difference of 4, so offset is 2, top padding is
        // -6 and bottom padding is -4.
        int offset = (int) Math.ceil(Math.abs(((double) (fm.top - fm.ascent) / 2)));
        setPadding(0, -(offset + Math.abs(fm.top - fm.ascent)), 0, fm.top - fm.ascent);
        array.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        this.applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The buffer type is ignored; the display always becomes the SPANNABLE copy built by
        // applySpacing.
        this.originalText = text;
        this.applySpacing();
    }

    @Override
    public CharSequence getText() {
        return this.originalText;
    }

    private void applySpacing() {
        try {
            if (this.originalText == null) return;
            StringBuilder builder = new StringBuilder();
            // Example: "abc" becomes "a", space, "b", space, "c", with the no-break spaces at
            // indices 1 and 3 and a length of 5.
            for (int i = 0; i < this.originalText.length(); i++) {
                builder.append(this.originalText.charAt(i));
                if (i + 1 < this.originalText.length()) {
                    builder.append("\u00A0");
                }
            }
            SpannableString finalText = new SpannableString(builder.toString());
            if (builder.toString().length() > 1) {
                // Odd indices hold exactly the inserted spaces, so only they are scaled; a single
                // character produces no spans.
                for (int i = 1; i < builder.toString().length(); i += 2) {
                    finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(finalText, BufferType.SPANNABLE);
        } catch (Exception e) {
        }

    }


    public class Spacing {
        public static final float NORMAL = 1f;
    }
}
