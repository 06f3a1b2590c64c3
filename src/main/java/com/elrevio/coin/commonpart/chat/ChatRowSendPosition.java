/*
 * Shows a chat message flagged with "sendposition" as a job card: title, salary, city, work years,
 * degree, hire count, company, the JobData field and an optional financing line. onInflateView
 * chooses the receive or send layout by message direction. onFindViewById binds the text views and
 * the dashed separator. onSetUpView fills the views from string attributes of the same message,
 * and onViewUpdate reflects the send status. Each text view shows an empty string when its
 * attribute is missing.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowSendPosition extends EaseChatRow {
    private Context mContext;
    private TextView jobtitleName;
    private TextView jodprice;
    private TextView workplaceName;
    private TextView workyearnum;
    private TextView xualifications;
    private TextView getpopNum;
    private TextView companyName;
    private TextView jodata;
    private View line;
    private TextView tv_rongzi;

    public ChatRowSendPosition(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        mContext = context;
    }

    @Override
    protected void onInflateView() {
        try {
            // The layout is inflated only for flagged messages, and every view lookup below
            // depends on that layout being present.
            if (message.getBooleanAttribute("sendposition", false)) {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_position_receive : R.layout.chat_message_position_send, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFindViewById() {
        jobtitleName = (TextView) findViewById(R.id.jobtitleName);
        jodprice = (TextView) findViewById(R.id.jodprice);
        workplaceName = (TextView) findViewById(R.id.workplaceName);
        workyearnum = (TextView) findViewById(R.id.workyearnum);
        xualifications = (TextView) findViewById(R.id.xualifications);
        getpopNum = (TextView) findViewById(R.id.getpopNum);
        companyName = (TextView) findViewById(R.id.companyName);
        jodata = (TextView) findViewById(R.id.jodata);
        line = findViewById(R.id.lingweight); // 用于画虚线
        // Switching this view to a software layer makes it draw without hardware acceleration; it
        // is set once here, before any content is bound.
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tv_rongzi = (TextView) findViewById(R.id.tv_rongzi);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

        // Only the two indicators change: CREATE and FAIL show the status view, INPROGRESS shows
        // the progress bar, SUCCESS hides both, and msg is not consulted.
        switch (message.status()) {
            case CREATE:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetUpView() {

        try {
            // Unlike onInflateView, this uses the lookup with no default value; any exception from
            // it or a later step is caught below and leaves the fields not yet reached as they
            // were.
            if (message.getBooleanAttribute("sendposition")) {
                String JobTitle = message.getStringAttribute("JobTitle", "");
                jobtitleName.setText(JobTitle);
                String JobSalary = message.getStringAttribute("JobSalary", "");
                jodprice.setText(JobSalary);
                String CityTxt = message.getStringAttribute("CityTxt", "");
                workplaceName.setText(CityTxt);
                String WorkYear = message.getStringAttribute("WorkYear", "");
                workyearnum.setText(WorkYear);
                String DegreeTxt = message.getStringAttribute("DegreeTxt", "");
                xualifications.setText(DegreeTxt);
                String HireNum = message.getStringAttribute("HireNum", "");
                getpopNum.setText(HireNum);
                String CompanyName = message.getStringAttribute("CompanyName", "");
                companyName.setText(CompanyName);
                String JobData = message.getStringAttribute("JobData", "");
                jodata.setText(JobData);
                //判断这个字段是否为空，是否显示
                String FinancingText = message.getStringAttribute("FinancingText", "");
                // The financing text and its dashed separator show only when the text is
                // non-empty; when empty, the text view is cleared and the line is hidden.
                if (!TextUtils.isEmpty(FinancingText)) {
                    tv_rongzi.setText(FinancingText);
                    line.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text as well as hiding the line means the outcome never depends
                    // on what these views held before.
                    tv_rongzi.setText("");
                    line.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Failures are only printed, so the row still appears, filled up to the step that
            // threw.
            e.printStackTrace();
        }
    }
}
