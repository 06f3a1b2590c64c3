/*
 * Shows one list of messages of the kind passed in the intent extra "type", built row by row into
 * a plain LinearLayout instead of an adapter. init turns off both pull gestures and calls
 * getReportList, which posts the request with request code 1. The reply reaches onMessage as
 * returnDatas, with the result code in arg2 and the JSON in obj. JsonPerson parses it and hands it
 * to setData, which inflates one row per message. Each row's tap goes through ClickView, which
 * picks a detail screen from msgType, and the shared entityList decides whether setVisable shows
 * the empty layout.
 */
package com.elrevio.coin.better.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_CircleMunberApproval;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_Message_Reward extends BaseActivity {

    /**
     * Sent to the server as the "type" filter; it is 0 when the intent carries no such extra.
     */
    private int messageType;

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout commentNodataLinear;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    LinearLayout listview;
    @Override
    protected int addChildView() {
        return R.layout.activity_message_notify;
    }
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields below stay null until this bind call fills them from the inflated
        // layout.
        ButterKnife.bind(this);
    }
  /**
   * Holds the messages of the last successful response. Because a failed request does not clear
   * it, setVisable shows the empty layout only when no earlier data exists.
   */
  List<MessageEntity.MessageModel> entityList=new ArrayList<>();
    @Override
    protected void init() {
        messageType = getIntent().getIntExtra("type",0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("消息");
        // With both pull gestures off, nothing on this screen asks for more pages; a refersh
        // message to onMessage is what reloads the list.
        refreslayout.setEnableRefresh(false);
        refreslayout.setEnableLoadmore(false);
        getReportList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_freament_back) {
            //返回
            finish();
        }
    }

    /**
     * Maps a message's msgType to a screen. Type 13 opens member approval with the message's own
     * id, and the three groups open circle, question or topic detail with pid. Any msgType not
     * listed, such as 0, makes the tap do nothing. Example: msgType 45 calls
     * startCircleDetailsbyId(pid).
     */
    public  void ClickView(MessageEntity.MessageModel messageModel){
        switch (messageModel.msgType){
            case 13:{
                // Approval takes id, the message id, while every other branch passes pid.
                startApprovalActivity(messageModel.id);
                break;
            }
            case 14:
            case 45:
            case 46:
            case 165:
            case 166:
            case 167:
            case 179:{
                startCircleDetailsbyId(messageModel.pid);
                break;
            }
            case 17:
            case 20:
            case 44:
            case 163:
            case 168:
            case 169:
            case 171:{
                startQuestionsDetailsbyId(messageModel.pid);
                break;
            }
            case 19:
            case 24:
            case 25:
            case 26:
            case 161:
            case 207:{
                startTopicDetailsbyId(messageModel.pid);
                break;
            }
        }
    }

    /**
     * Both values go in as strings. Example: uid 42 and messageType 3 give the map {uid: "42",
     * type: "3"}, sent with request code 1.
     */
    public void getReportList(){
      HashMap<String,String> map=new HashMap<>();
      map.put("uid",uid+"");
      map.put("type",messageType+"");
      sendRequest("MsgInfo/getMsgList_V1_1",map,1,false);
    }
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                commentLoadingview.setVisibility(View.GONE);
                // A nonzero arg2 means the request failed. setVisable then leaves the previous
                // rows in place and shows the empty layout only if entityList is empty.
                int code = msg.arg2;
                String json = (String) msg.obj;
                if(code==0){
                    JsonPerson(json);
                }else {

                    setVisable();
                }
                break;
            case refersh:
                page=1;
                getReportList();
                break;
        }
    }

    private void stopPullLoad(){
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }

    private void JsonPerson(String json) {
        MessageEntity allTalkBeanModel = ParseJson.getPerson(MessageEntity.class, json);
        // A null parse and a nonzero code in the body both fall through to setVisable, so the rows
        // already on screen remain.
        if (allTalkBeanModel != null && allTalkBeanModel.getCode() == 0) {
            setData(allTalkBeanModel);
        } else {
            setVisable();
        }


    }

    public void setData(MessageEntity allTalkBeanModel) {
        // When result is missing, load-more is marked finished and the old rows stay; setVisable
        // still runs below.
        if (allTalkBeanModel == null || allTalkBeanModel.result == null) {
        refreslayout.setLoadmoreFinished(true);
        } else {
         // The list and the rows already added to listview are both cleared before rows are added.
         entityList.clear();
         listview.removeAllViews();
         entityList.addAll(allTalkBeanModel.result);
         for(int i=0;i<entityList.size();i++){
             final MessageEntity.MessageModel messageModel=entityList.get(i);
             View   view= LayoutInflater.from(this).inflate(R.layout.ward_message_item,null);
             ImageView head=view.findViewById(R.id.head);
             TextView title=view.findViewById(R.id.title);
             TextView content=view.findViewById(R.id.content);
             TextView time=view.findViewById(R.id.time_content);
             TextView comment=view.findViewById(R.id.comment_content);
             LinearLayout top_continer=view.findViewById(R.id.top_continer);
             // Glide loads userHead asynchronously, so the avatar may appear after the row has
             // been added.
             Glide.with(this).load(messageModel.userHead).into(head);
             title.setText(messageModel.title);
             content.setText(messageModel.content);
             time.setText(messageModel.dateStr);
             // circleAnswers fills the comment line first, otherwise circleTopicVo is checked by
             // type. The block after this one overwrites the text again when circleQuestions,
             // questionAnswerComment or circleTopicComment is present, so the last matching source
             // wins.
             if(messageModel.circleAnswers!=null)
             {
                 comment.setText(messageModel.circleAnswers.getAnswerContent());
             }else if(messageModel.circleTopicVo!=null)
             {
                 // Topic type 1 hides the comment line and type 11 shows a voice placeholder. The
                 // other listed types, and any unlisted type, leave the text as the layout set it.
                 switch (messageModel.circleTopicVo.getType()){
                     case 1:
                         comment.setVisibility(View.GONE);
                         break;
                     case 3:
                         break;
                     case 8:
                         break;
                     case 9:
                         break;
                     case 11:
                         comment.setText("[语音]");
                 }
             }
             // All three objects here are CircleTopVo, but questions are read from questionContent
             // while both comment kinds are read from content.
             if(messageModel.circleQuestions!=null){
                 comment.setText(messageModel.circleQuestions.questionContent);
                 int id=messageModel.circleQuestions.id;
             }else if(messageModel.questionAnswerComment!=null){
                 comment.setText( messageModel.questionAnswerComment.content);
                 int id=messageModel.questionAnswerComment.id;
             }else if(messageModel.circleTopicComment!=null){
                 comment.setText( messageModel.circleTopicComment.content);
                 int id=messageModel.circleTopicComment.pid;
             }
             // messageModel is final and local to each pass of the loop, so each row's listener
             // keeps its own model.
             view.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                    ClickView(messageModel);
                 }
             });
             listview.addView(view);
         }
        }
        // Runs on both branches, so the empty layout follows entityList after every reply.
        setVisable();
    }

    /**
     * Only toggles commentNodataLinear; listview keeps whatever rows setData last built.
     */
    public void setVisable() {
        if (entityList.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    public void startCircleDetailsbyId(int id) {
        Intent intent = new Intent(this, Activity_CircleDetail.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public void startQuestionsDetailsbyId(int id) {
        Intent intent = new Intent(this, Activity_AnswerQuestions.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Unlike the other launchers, this passes the id in a Bundle through
     * IntentUtils.getIntentBundle instead of as a direct Intent extra. The key is still "id".
     */
    public void startTopicDetailsbyId(int id) {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id", id);
        IntentUtils.getIntentBundle(this, TopicDatilsActivity.class, bundle1);
    }

    public void startApprovalActivity(int id) {
        Intent intent = new Intent(this, Activity_CircleMunberApproval.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }


}
