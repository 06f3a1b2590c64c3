/*
 * Loads one join request by the message id in its extras, fills the screen from it, and lets the
 * user agree or refuse. The two requests are told apart in getData by their request codes. The
 * loaded ApplyMember is the state they share: the buttons do nothing until it arrives, and a
 * successful answer updates its status on the device and redraws only the outcome, without
 * fetching it again.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

/**
 * 入圈审批：有人申请加入我管理的圈子（消息类型13）。Extra "id" is the message. The screen shows who
 * applied, to which circle and why; 同意 or 拒绝 answers the request through circle/auditMember_v1_0
 * (type 0 agree, 1 refuse, as the notice lists answer invitations), after which only the outcome
 * shows.
 */
public class Activity_CircleMunberApproval extends BaseActivity {
    /**
     * The request code of the detail load. getData checks it to choose how to parse the reply.
     */
    private static final int REQUEST_DETAIL = 1;
    /**
     * The request code of the agree or refuse answer.
     */
    private static final int REQUEST_AUDIT = 2;

    /**
     * The message id from the "id" extra, 0 if it is missing. It is only used to load the detail.
     */
    private int msgId;
    /**
     * Null until the detail loads. While it is null, taps on the head, agree and refuse do
     * nothing.
     */
    private ApplyMember apply;
    /**
     * The answer being sent: 0 agree, 1 refuse.
     */
    private int auditType;

    @Override
    protected int addChildView() {
        return R.layout.activity_circle_munber_approval;
    }

    @Override
    protected void init() {
        msgId = getIntent().getIntExtra("id", 0);
        findViewById(R.id.comment_freament_back).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("入圈审批");
        findViewById(R.id.approval_head).setOnClickListener(this);
        findViewById(R.id.approval_agree).setOnClickListener(this);
        findViewById(R.id.approval_refuse).setOnClickListener(this);
        // The content stays hidden until setData fills it, so empty fields never show.
        findViewById(R.id.approval_content).setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", msgId + "");
        map.put("uid", uid + "");
        sendRequest("circle/selectAuditMember_v1_0", map, REQUEST_DETAIL, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.approval_head:
                if (apply != null) {
                    Intent intent = new Intent(this, Activity_Personal.class);
                    // Opens the applicant's profile with their uid under "uid".
                    intent.putExtra("uid", apply.uid);
                    startActivity(intent);
                }
                break;
            case R.id.approval_agree:
                audit(0);
                break;
            case R.id.approval_refuse:
                audit(1);
                break;
        }
    }

    private void audit(int type) {
        if (apply == null) {
            return;
        }
        // Remembered so the reply handler knows which outcome to show, because the reply itself
        // does not carry it.
        auditType = type;
        HashMap<String, String> map = new HashMap<>();
        // Sends the request's own id from the loaded detail, not the message id that was used to
        // load it.
        map.put("id", apply.id + "");
        map.put("type", type + "");
        sendRequest("circle/auditMember_v1_0", map, REQUEST_AUDIT, true);
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        if (requestcode == REQUEST_DETAIL) {
            ApplyMemberEntity entity = ParseJson.getPerson(ApplyMemberEntity.class, data);
            if (entity != null && entity.getCode() == 0 && entity.result != null) {
                apply = entity.result;
                setData();
            } else {
                // A reply that cannot be parsed gets a generic failure text. Otherwise the
                // server's message is shown and the content stays hidden.
                ToastUtils.show(entity == null ? "获取数据失败" : entity.getMessage());
            }
        } else if (requestcode == REQUEST_AUDIT) {
            BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
            if (entity != null && entity.getCode() == 0) {
                ToastUtils.show("操作成功");
                // Agree (0) becomes status 1 and refuse (1) becomes status 2, mirrored locally
                // with no reload.
                apply.status = auditType == 0 ? 1 : 2;
                setState();
            } else {
                ToastUtils.show(entity == null ? "操作失败" : entity.getMessage());
            }
        }
    }

    private void setData() {
        findViewById(R.id.approval_content).setVisibility(View.VISIBLE);
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, (ImageView) findViewById(R.id.approval_head), apply.head);
        ((TextView) findViewById(R.id.approval_name)).setText(Utils.returnStr(apply.realName));
        // When both are present they show as "company | profession"; otherwise the two are joined
        // with nothing between them. For example, company "A" and an empty profession shows just
        // "A".
        String company = Utils.returnStr(apply.company);
        String profession = Utils.returnStr(apply.profession);
        ((TextView) findViewById(R.id.approval_company)).setText(
                !TextUtils.isEmpty(company) && !TextUtils.isEmpty(profession) ? company + " | " + profession : company + profession);
        ((TextView) findViewById(R.id.approval_circle)).setText("申请加入：" + Utils.returnStr(apply.circleName));
        ((TextView) findViewById(R.id.approval_reason)).setText(TextUtils.isEmpty(apply.content) ? "未填写申请理由" : apply.content);
        ((TextView) findViewById(R.id.approval_date)).setText(Utils.returnStr(apply.createDate));
        // Called last, so the buttons or the outcome match the loaded status.
        setState();
    }

    /**
     * A waiting request shows both buttons; an answered one only its outcome.
     */
    private void setState() {
        // Any status other than 0 counts as answered, and the text shows 已同意 only for 1; every
        // other value shows 已拒绝.
        boolean waiting = apply.status == 0;
        findViewById(R.id.approval_buttons).setVisibility(waiting ? View.VISIBLE : View.GONE);
        TextView state = (TextView) findViewById(R.id.approval_state);
        state.setVisibility(waiting ? View.GONE : View.VISIBLE);
        state.setText(apply.status == 1 ? "已同意" : "已拒绝");
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * The request to join: id is the request (what auditMember answers), uid the applicant;
     * status 0 waiting, 1 agreed, 2 refused.
     */
    static class ApplyMemberEntity extends BaseEntity {
        ApplyMember result;
    }

    static class ApplyMember {
        int id;
        int uid;
        String realName;
        String head;
        String company;
        String profession;
        String circleName;
        String content;
        String createDate;
        int status;
    }
}
