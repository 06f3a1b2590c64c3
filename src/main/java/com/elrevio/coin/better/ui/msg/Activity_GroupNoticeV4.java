/*
 * Shows a notification list for one message type. init reads the type from the intent and requests
 * the list. onMessage routes each response by request code, either reloading after an accept or
 * refuse action or parsing the list into setData. setData inflates one row per entry into
 * mContainer, choosing title, icon, action buttons and clickable name spans from each entry's
 * message type. Row taps go through ClickView, which maps message types to detail screens.
 */
package com.elrevio.coin.better.ui.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_CircleMunberApproval;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.entity.CircleReportEntity;
import com.elrevio.coin.circlev4.entity.Msg_CircleReportEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群通知
 */

public class Activity_GroupNoticeV4 extends BaseActivity {
    /**
     * These view fields are package-private so the ViewBinder in the same package can assign them
     * during ButterKnife.bind.
     */
    LinearLayout mContainer;
    ScrollView mSvContainer;

    /**
     * Comes from the "type" intent extra, defaulting to 0, and is sent as the type parameter of
     * every list request.
     */
    private int messageType;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout commentNodataLinear;
    RelativeLayout commentLoadingview;

    int page = 1;

    /**
     * Accumulates every entry passed to setData; setVisable uses its size to choose between the
     * empty placeholder and the list.
     */
    List<CircleReportEntity> entityList = new ArrayList<>();
    @Override
    protected int addChildView() {
        return R.layout.activity_groupnoticev4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        messageType = getIntent().getIntExtra("type",0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("消息");

        getReportList();
    }

    public void reply_request(int uid,int status){
        // Request code 3 is the one onMessage treats as a finished action, showing a success toast
        // and reloading the list.
        netDialogUtils.showNetDalog();
        String url = NetAdress.getPublicUrl("https://api.coin-app.example/", "MsgInfo/updateFriends_v1_0");
        // setData calls this for friend requests (type 5) with the entry id, passing status 2 for
        // accept and 3 for refuse.
        sendHttpRequest.sendPostForString(url, MapUtils.AgreePy(uid,status), 3, true);
    }

    public void ClickView(CircleReportEntity circleReportEntity){
        int msgType = circleReportEntity.getMsgType();
        // 类型 171、26 且标题含“成功”时不跳转
        if ((msgType == 171 || msgType == 26) && circleReportEntity.getTitle().contains("成功")) {
            return;
        }
        // Type 13 uses the entry's own id, while every other listed case uses pid. Types not
        // listed here do not navigate.
        switch (msgType){
            case 13:
                startApprovalActivity(circleReportEntity.getId());
                break;
            case 17:
            case 20:
            case 171:
                startQuestionsDetailsbyId(circleReportEntity.getPid());
                break;
            case 19:
            case 24:
            case 26:
            case 168:
            case 169:
                // This group starts the question screen and then the topic screen, both with the
                // same pid.
                startQuestionsDetailsbyId(circleReportEntity.getPid());
                startTopicDetailsbyId(circleReportEntity.getPid());
                break;
            case 25:
            case 50:
            case 51:
            case 161:
            case 207:
                startTopicDetailsbyId(circleReportEntity.getPid());
                break;
            case 14:
            case 45:
            case 46:
            case 165:
            case 166:
            case 167:
            case 179:
                startCircleDetailsbyId(circleReportEntity.getPid());
                break;
        }
    }
    public void getReportList(){
        HashMap<String, String> map = new HashMap<>();
        // uid is inherited from BaseActivity. Request code 1 makes onMessage pass the reply to
        // JsonPerson.
        map.put("uid", String.valueOf(uid));
        map.put("type", messageType +"");
        sendRequest("MsgInfo/getMsgList_V1_1", map, 1, false);
    }

    /**
     *  0，同意 1，拒绝
     *
     * @param id
     * @param status
     */
    public void acceptInVation(int id,int status){
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id+"");
        map.put("type", status+"");
        // setData passes the entry's pid as id for guest invitations (type 47). Request code 3
        // leads to the success toast and reload in onMessage.
        sendRequest("circle/auditMember_v1_0", map, 3, true);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                commentLoadingview.setVisibility(View.GONE);
                stopPullLoad();
                // arg2 is treated as the outcome, with 0 meaning success, and arg1 as the request
                // code this class passed with the request.
                int sendCode = msg.arg2;
                String data = (String) msg.obj;
                if (sendCode == 0) {
                    // Codes 2 and 3 are handled alike: a success toast and a fresh list request.
                    // Any other code, such as 1 from getReportList, is parsed as the list.
                    if (msg.arg1==2){
                        ToastUtils.show("操作成功");
                        getReportList();
                    }else if (msg.arg1==3){
                        ToastUtils.show("操作成功");
                        getReportList();
                    }else {
                        JsonPerson(data);
                    }
                } else {
                    // A failed response of any kind only re-evaluates the placeholder from
                    // entityList.
                    setVisable();
                }
                break;
            case refersh:
                page=1;
                getReportList();
                break;
            case loads:
                page++;
                getReportList();
                break;
        }
    }

    private void JsonInvation(String data){
        BaseEntity base = ParseJson.getPerson(BaseEntity.class, data);
    }

    private void JsonPerson(String data) {
        // A null parse or a non-zero code leaves the current rows and only updates the
        // placeholder.
        Msg_CircleReportEntity result = ParseJson.getPerson(Msg_CircleReportEntity.class, data);
        if (result != null) {
            if (result.getCode() == 0) {
                setData(result.getResult());
            } else {
                setVisable();
            }
        } else {
            setVisable();
        }
    }

    public void setData(List<CircleReportEntity> data) {
        // Rows are rebuilt from this batch alone, while entityList keeps every batch through
        // addAll. The placeholder therefore depends on everything loaded so far.
        mContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final CircleReportEntity item = data.get(i);
            View view =
                LayoutInflater.from(Activity_GroupNoticeV4.this).inflate(R.layout.item_groupnoticv4,
                    null);
            TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
            TextView tvUserName = (TextView) view.findViewById(R.id.tv_username);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            ImageView iv_UserHead = (ImageView) view.findViewById(R.id.iv_userhead);
            tvContent.setText(item.getContent());
            mContainer.addView(view);
            tvDate.setText(item.getDateStr());
            // Type 5 gets a fixed friend-request title and type 47 a fixed guest-invitation title;
            // other types show the entry's title.
            if (item.getMsgType() == 5) {
                tvUserName.setText("好友申请");
            }else if (item.getMsgType() == 47) {
                tvUserName.setText("邀请您成为嘉宾");
            }else {
                tvUserName.setText(item.getTitle());
            }

            // Listed notification types get the green icon, and types 151 to 155 or 601 to 609 get
            // the blue one. Any other type loads getUserHead through Glide. For example, 153
            // passes the range check and gets blue, and 171 matches the first list, so it is
            // green.
            if (item.getMsgType() == 150 ||item.getMsgType() == 156 ||item.getMsgType() == 158
                    ||item.getMsgType() == 179 ||item.getMsgType() == 184 ||item.getMsgType() == 183
                    ||item.getMsgType() == 195 ||item.getMsgType() == 26||item.getMsgType() == 171
                   ) {
                iv_UserHead.setImageResource(R.mipmap.icon_message_inform_green);//通知
            }else if (item.getMsgType() >= 151 && item.getMsgType() <= 155) {
                iv_UserHead.setImageResource(R.mipmap.icon_message_quotation_blue);//行情
            }

            else if (item.getMsgType() == 601 ||item.getMsgType() == 602 ||item.getMsgType() == 603
                    ||item.getMsgType() == 604 ||item.getMsgType() == 605 ||item.getMsgType() == 606
                    ||item.getMsgType() == 607||item.getMsgType() == 608
                    ||item.getMsgType() == 609) {
                iv_UserHead.setImageResource(R.mipmap.icon_message_quotation_blue);//行情
            } else{
                Glide.with(this).load(item.getUserHead()).into(iv_UserHead);//用户头像
            }


            // The invitation bar is shown only for types 5 and 47. Inside it, isSuccess 0 shows
            // accept and refuse, 1 or 2 shows the labelled result, and any other value hides all
            // three.
            view.findViewById(R.id.rl_invitation).setVisibility(item.getMsgType() == 47 || item.getMsgType() == 5 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.accept).setVisibility(item.isSuccess == 0? View.VISIBLE : View.GONE);
            view.findViewById(R.id.refuse).setVisibility(item.isSuccess == 0? View.VISIBLE : View.GONE);
            view.findViewById(R.id.accepted).setVisibility(item.isSuccess == 1||item.isSuccess ==2 ? View.VISIBLE : View.GONE);
            if (item.isSuccess == 1){
                ((TextView) view.findViewById(R.id.accepted)).setText("已接受");
            }else if (item.isSuccess == 2){
                ((TextView) view.findViewById(R.id.accepted)).setText("已拒绝");
            }

            view.findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getMsgType() !=5 || item.getMsgType() != 47){
                        ClickView(item);
                    }
                }
            });
            view.findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getMsgType() != 47 || item.getMsgType() != 5) {
                        ClickView(item);
                    }
                }
            });
            view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept sends status 2 by entry id for a friend request and status 0 by pid
                    // for a guest invitation. Refuse below sends 3 and 1. These buttons do nothing
                    // for other types.
                    if (item.getMsgType() == 5){
                        reply_request(item.getId(),2);
                    }else if (item.getMsgType() == 47){
                        acceptInVation(item.getPid(),0);
                    }
                }
            });
            view.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getMsgType() == 5){
                        reply_request(item.getId(),3);
                    }else if (item.getMsgType() == 47){
                        acceptInVation(item.getPid(),1);
                    }
                }
            });
            if (item.getMsgType() == 5) {
                String content = item.getContent();
                // The span runs from offset 2 to the start of the friend-request phrase. For
                // example, if the phrase begins at index 5, characters 2 to 4 are styled. The
                // phrase must be present, since indexOf would return -1 and setSpan rejects an end
                // before its start.
                int limitIndex = content.indexOf("想添加您为好友");
                SpannableString span = new SpannableString(content);
                span.setSpan(new MySpannerStringClick(item.getMid()), 2, limitIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText("");
                contentTv.append(span);
            }else if (item.getMsgType() == 47) {
                String content = item.getContent();
                int limitIndex = content.indexOf("邀请您成为");
                int limitIndex2 = content.indexOf("的嘉宾");
                // The invited target is wrapped in corner brackets. With a two-character prefix,
                // limitIndex is 2 and a one-character target puts limitIndex2 at 8, giving
                // "prefix邀请您成为「X」的嘉宾". Both markers must be present, or substring fails.
                content = content.substring(0,limitIndex)+ "邀请您成为「"+ content.substring(limitIndex +5,limitIndex2)+"」的嘉宾";
                SpannableString span = new SpannableString(content);
                // The first span covers the inviter prefix. The second runs from limitIndex+5 to
                // limitIndex2+2, which in the example is indexes 7 to 9: the opening bracket, the
                // target and the closing bracket.
                span.setSpan(new MySpannerStringClick(item.getMid()), 0, limitIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new MySpannerStringClick(item.getMid()), limitIndex + 5, limitIndex2+2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText("");
                contentTv.append(span);
            }
        }
        entityList.addAll(data);
        setVisable();
    }

    public void onViewClicked() {
        finish();
    }
    /**
     * An empty entityList shows the no-data view and hides the scroll container; otherwise the
     * reverse.
     */
    public void setVisable() {

        if (entityList.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            mSvContainer.setVisibility(View.GONE);
        } else {
            mSvContainer.setVisibility(View.VISIBLE);
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    private void stopPullLoad() {

    }

    /**
     * Each detail launcher passes the target id under the "id" key. The topic screen receives it
     * inside a Bundle through IntentUtils.
     */
    public void startCircleDetailsbyId(int id){
        Intent intent = new Intent(this, Activity_CircleDetail.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
    public void startQuestionsDetailsbyId(int id) {
        Intent intent = new Intent(this, Activity_AnswerQuestions.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
    public void startTopicDetailsbyId(int id){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        IntentUtils.getIntentBundle(this, TopicDatilsActivity.class, bundle);
    }
    public void startApprovalActivity(int id){
        Intent intent = new Intent(this, Activity_CircleMunberApproval.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
    /**
     * Styles the linked names of friend requests and invitations in main_color without underline.
     * cid holds the entry's mid.
     */
    class MySpannerStringClick extends ClickableSpan {
        int cid;

        public MySpannerStringClick(int cid) {
            this.cid = cid;
        }

        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.main_color));
            ds.setUnderlineText(false);
        }
    }
}
