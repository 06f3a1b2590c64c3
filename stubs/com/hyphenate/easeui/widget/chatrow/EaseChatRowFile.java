// Stand-in for EaseUI's EaseChatRowFile: the base of rows whose message is a file; besides the
// progress bar and status it shows the upload percentage (id name "percentage").
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRowFile extends EaseChatRow {

    protected TextView percentageView;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        if (percentageView == null) {
            percentageView = (TextView) findViewByName("percentage");
        }
    }

    /**
     * CREATE and INPROGRESS show progress and percentage, FAIL the status view, SUCCESS none.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
        boolean inProgress = msg.status() == EMMessage.Status.CREATE || msg.status() == EMMessage.Status.INPROGRESS;
        if (progressBar != null) {
            progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        }
        if (percentageView != null) {
            // Its text is never set here; EaseUI's file row shows the upload progress.
            percentageView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }
    }
}
