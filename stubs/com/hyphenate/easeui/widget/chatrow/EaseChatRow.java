// Stand-in for EaseUI's EaseChatRow: the base of a chat list row. A subclass inflates its layout
// into the row and fills it; the row finds the common views by id name in the app's resources
// (timestamp, iv_userhead, tv_userid, bubble, progress_bar, msg_status) and reports clicks.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class EaseChatRow extends LinearLayout {

    /**
     * What a chat screen does when a row is clicked.
     */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onUserAvatarClick(EMMessage message);

        /**
         * The accept button of a resume request row.
         */
        void onResumeSurbtnClick(EMMessage message);

        /**
         * The decline button of a resume request row.
         */
        void onResumeCancleClick(EMMessage message);
    }

    /**
     * A message more than five minutes after the one above it shows its time.
     */
    private static final long TIMESTAMP_GAP = 5 * 60 * 1000;

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        onInflateView();
        timeStampView = (TextView) findViewByName("timestamp");
        userAvatarView = (ImageView) findViewByName("iv_userhead");
        usernickView = (TextView) findViewByName("tv_userid");
        bubbleLayout = findViewByName("bubble");
        progressBar = (ProgressBar) findViewByName("progress_bar");
        statusView = (ImageView) findViewByName("msg_status");
        onFindViewById();
    }

    /**
     * The view with the id of that name in the app's resources, or null.
     */
    protected View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    /**
     * Fills the row for the message at position, then shows its send status.
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        setUpBaseView();
        onSetUpView();
        onViewUpdate(message);
        setClickListener();
    }

    /**
     * Shows a new status (after a send) on the UI thread.
     */
    public void updateView(final EMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                onViewUpdate(msg);
            }
        });
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            EMMessage previous = null;
            if (position > 0 && adapter != null && adapter.getItem(position - 1) instanceof EMMessage) {
                previous = (EMMessage) adapter.getItem(position - 1);
            }
            if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIMESTAMP_GAP) {
                timeStampView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            } else {
                timeStampView.setVisibility(GONE);
            }
        }
        EaseUserUtils.setUserNick(message.getFrom(), usernickView);
    }

    private void setClickListener() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
        }
        // Only bubble and avatar clicks are wired here; EaseUI's row also reports long clicks on
        // the bubble and resends when the status icon is tapped.
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(message);
                    }
                }
            });
        }
    }

    /**
     * Inflates the row's layout into this row.
     */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /**
     * Shows the message's send status.
     */
    protected abstract void onViewUpdate(EMMessage msg);

    /**
     * Fills the row's own views from the message.
     */
    protected abstract void onSetUpView();
}
