/*
 * Shows text cut to the line limit with "..." and a clickable "全文" label that opens the topic
 * details screen. A "收起" label form shows the full text and collapses it again when clicked. Lines
 * are counted with StaticLayout at the width given to initWidth, not the measured view width. URLs
 * in the text are turned into links by WebUtils with this view as the callback. click opens a web
 * screen for the URL it is given.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.WebUtils;

/**
 * textview展开的自定义控件（可收缩）
 */
public class ExpandTextView extends TextView implements WebUtils.IWebCall {
    /**
     * Width used for every measuring layout; set it through initWidth before setting text, or
     * lines are counted at 0 minus the paddings.
     */
    private int initWidth = 0;
    /**
     * The limit read by setCloseText only below Jelly Bean; newer versions ask getMaxLines.
     */
    private int mMaxLines = 6;
    /**
     * Holds the TEXT_EXPAND label that follows truncated text; clicking it opens the details
     * screen when isClick is true.
     */
    private SpannableString SPAN_CLOSE = null;
    private SpannableString SPAN_EXPAND = null;
    /**
     * The last full text given to setCloseText; setExpandText and the collapse label show it
     * again.
     */
    private String originText;
    private String TEXT_EXPAND = "  全文";
    private String TEXT_CLOSE = "  收起";
    private Context context;
    private int topId;
    private boolean isClick = true;
    private boolean isCircleManager = false;  //是否是圈子管理员

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCloseEnd();
        this.context = context;

    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public ExpandTextView(Context context) {
        super(context);
        initCloseEnd();
        this.context = context;
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCloseEnd();
        this.context = context;
    }

    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void initWidth(int with) {

        this.initWidth = with;
    }

    private void initCloseEnd() {

        SPAN_CLOSE = new SpannableString(TEXT_EXPAND);
        //点击全文，进入详情界面
        ButtonSpan span1 = new ButtonSpan(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    startTopIcDetails(topId);
                }

            }
        }, R.color.main_color);
        SPAN_CLOSE.setSpan(span1, 0, TEXT_EXPAND.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 进入详情Activity
     */
    public void startTopIcDetails(int id) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", id);
        // circle_topic_type is 1 for a circle manager, else 0.
        mBundle.putInt("circle_topic_type", isCircleManager ? 1 : 0);
        Intent intent = new Intent(getContext(), TopicDatilsActivity.class);
        intent.putExtras(mBundle);
        getContext().startActivity(intent);
    }


    public void setCloseText(CharSequence text) {
        if (SPAN_CLOSE == null) {
            initCloseEnd();
        }
        originText = text.toString();
        int maxLines;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = getMaxLines();
        } else {
            maxLines = mMaxLines;
        }
        String showText = new StringBuilder(originText).toString();
        boolean isClose = false;
        // getMaxLines returns -1 when no line limit is set, and then the text is shown whole.
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(showText);
            if (layout.getLineCount() > maxLines) {
                // Example: maxLines 3 and five laid-out lines keep the text up to the end of line
                // index 2, then trim it until text, "..." and the label fit in 3 lines.
                showText = originText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (createWorkingLayout(showText + "..." + SPAN_CLOSE).getLineCount() > maxLines) {
                    // Drops one character per pass, not a whole word, and stops once the text is
                    // empty.
                    int lastSpace = showText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    showText = showText.substring(0, lastSpace);
                }
                showText += "...";
                isClose = true;
            }
        }

        setText(showText);
        // This call replaces the plain text set just above with linked text from WebUtils, which
        // gets this view as its IWebCall.
        setText(WebUtils.getUrl(showText, context, this));
        setMovementMethod(LinkMovementMethod.getInstance());

        if (isClose) {
            // The label is appended after the links are built, and LinkMovementMethod makes its
            // span clickable.
            append(SPAN_CLOSE);
            setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    public void setExpandText(String text) {
        // Builds the collapse label on first use; clicking it shows the cut text again.
        if (SPAN_EXPAND == null) {
            SPAN_EXPAND = new SpannableString(TEXT_CLOSE);
            ButtonSpan span2 = new ButtonSpan(getContext(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (originText != null) {
                        setCloseText(originText);
                    }
                }
            }, R.color.main_color);
            SPAN_EXPAND.setSpan(span2, 0, TEXT_CLOSE.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        SpannableString ss = SPAN_EXPAND;
        // Lines are counted from the argument, but the text shown is originText.
        int ellipsisCount = createWorkingLayout(text).getLineCount();
        int endCount = createWorkingLayout(text + TEXT_CLOSE).getLineCount();
        // If the label would add a line, a newline puts it at the start of its own line instead of
        // letting it wrap mid-line.
        if (endCount > ellipsisCount) {
            setText(originText + "\n");
        } else {
            setText(originText);
        }
        append(ss);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Layout createWorkingLayout(String workingText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The same paint, width and spacing are used for every measuring layout, so the counts
            // in setCloseText and setExpandText agree.
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            return new StaticLayout(workingText, getPaint(), initWidth - getPaddingLeft() - getPaddingRight(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        }
    }

    @Override
    public void click(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("地址不可用");
            return;
        }

        int index = url.indexOf("http");
        LogUtils.i("inff", "--->" + index);
        // Strips any prefix before the first "http"; an index of 0, or -1 when "http" is absent,
        // keeps the URL unchanged.
        if (index > 0) {
            url = url.substring(index);
        }
        // Uses the constructor context, so a non-Activity context would need a new-task flag to
        // start this screen.
        Intent intent = new Intent(context, Comment_WebActivity.class);
        intent.putExtra("title", "   ");
        intent.putExtra("url", url);
        LogUtils.i("inff", "--->" + url);
        context.startActivity(intent);
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    public void setIsManager(boolean isManager) {
        isCircleManager = isManager;
    }

}
