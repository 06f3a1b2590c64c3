/*
 * Renders a résumé-request exchange flagged by the "resumekey" attribute, with different behavior
 * for received and sent rows. On a received row the card carries accept and decline buttons. Their
 * clicks go to the row's itemClickListener along with this message. The attributes "isRefuse" and
 * "isCanClick" then decide whether those buttons are hidden, enabled or greyed out. A sent row
 * never shows the buttons and only reports in typetxt whether the request was sent or refused.
 * Send status drives the spinner and status icon.
 */
package com.elrevio.coin.commonpart.chat;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowGetResume extends EaseChatRow
{
    private ImageView iv_userhead;
    private TextView tv_chatcontent;
    private TextView titlename;
    private TextView typetxt;
    private Button send_resume_sure,send_resume_cancle;
    private RelativeLayout relativeLayout1;
    public ChatRowGetResume(Context context, EMMessage message, int position, BaseAdapter adapter)
    {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView()
    {
        try
        {
            if (message.getBooleanAttribute("resumekey", false))
            {
                inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_message_getresume_receive : R.layout.chat_message_getresume_send, this);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    //查找控件
    protected void onFindViewById()
    {
        iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
        tv_chatcontent = (TextView) findViewById(R.id.tv_chatcontent);
        typetxt=(TextView) findViewById(R.id.typetxt);
        relativeLayout1=(RelativeLayout) findViewById(R.id.RelativeLayout1);
        // titlename and both buttons are bound only on received "resumekey" rows. onSetUpView
        // touches the buttons only on that same branch.
        if(message.getBooleanAttribute("resumekey",false)){
            if (message.direct() == EMMessage.Direct.RECEIVE)
            {
                titlename= (TextView) findViewById(R.id.titlename);
                send_resume_sure=(Button) findViewById(R.id.send_resume_sure);
                send_resume_cancle=(Button) findViewById(R.id.send_resume_cancle);

                // Starts the accept button in its active style. onSetUpView may switch it to the
                // grey one.
                send_resume_sure.setBackgroundResource(R.drawable.corners_bottom_left_maincolor);
                //拒绝
                send_resume_cancle.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                       // With no listener set, a click does nothing.
                       if(itemClickListener != null){
                            itemClickListener.onResumeCancleClick(message);
                       }
                    }
                });
                //确定
                send_resume_sure.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        if(itemClickListener != null){
                            // Accept passes this same message to the listener, so the handler can
                            // tell which request was answered.
                            itemClickListener.onResumeSurbtnClick(message);
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onViewUpdate(EMMessage emMessage) {
        // CREATE and FAIL show the status icon, SUCCESS hides both indicators, and INPROGRESS
        // shows the spinner alone.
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
    protected void onSetUpView()
    {
        try
        {
            // Both flags are read without a default and before the resumekey check. If either
            // lookup throws, the catch skips every visibility change below.
            boolean isRefuse = message.getBooleanAttribute("isRefuse");
            boolean isCanClick = message.getBooleanAttribute("isCanClick");

            if (message.getBooleanAttribute("resumekey", false))
            {
                if (message.direct() == EMMessage.Direct.RECEIVE)
                {
                    // Refused: the button panel goes away, and typetxt says the other party
                    // declined to send a résumé.
                    if(isRefuse)
                    {
                        //隐藏 发送按钮
                        relativeLayout1.setVisibility(View.GONE);
                        typetxt.setVisibility(View.VISIBLE);
                        typetxt.setText("对方拒绝给您发送简历");
                    }else
                    {
                        relativeLayout1.setVisibility(View.VISIBLE);

                        // When this is true, both buttons are disabled and the accept one turns
                        // grey. When it is false, they are re-enabled in the main color. Example:
                        // isRefuse false with isCanClick true gives a visible but inert panel.
                        if(isCanClick)
                        {
                            send_resume_cancle.setEnabled(false);
                            send_resume_sure.setEnabled(false);
                            send_resume_sure.setBackgroundResource(R.drawable.corners_bottom_left_graycolor);
                        }else
                        {
                            send_resume_cancle.setEnabled(true);
                            send_resume_sure.setEnabled(true);
                            send_resume_sure.setBackgroundResource(R.drawable.corners_bottom_left_maincolor);
                        }

                        // The notice text is set while typetxt is hidden, so it is not shown on
                        // this branch.
                        typetxt.setVisibility(View.GONE);
                        typetxt.setText("您的求简历消息已经发送给对方");
                        // The note says the user earns 2 points when the résumé's contact details
                        // are viewed, and that 200 points convert to a 20-yuan phone top-up card.
                        tv_chatcontent.setText("注释：您简历上的联系方式如果被对方查看，您将获得2积分毛遂自荐奖，当获得200积分可以兑换20元电话充值卡");
                    }
                }else
                {
                    //自己
                    relativeLayout1.setVisibility(View.GONE);
                    // Sent rows always show typetxt. It holds a refusal confirmation when isRefuse
                    // is true, and otherwise the request-sent notice.
                    typetxt.setVisibility(View.VISIBLE);
                    if(isRefuse)
                    {
                        typetxt.setText("您已成功拒绝向对方发送简历");
                    }else
                    {
                        typetxt.setText("您的求简历消息已经发送给对方");
                    }

                }
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
