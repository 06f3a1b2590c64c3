/*
 * Serves three modes of one announcement screen, chosen by the "state" extra: create, read only,
 * or edit. init fills the fields and sets up the title-bar button for that mode. release checks
 * the two inputs and sends them to the same endpoint, with the circle id for a new announcement
 * and the announcement id for an edit. A success reply sets RESULT_OK and closes the screen.
 */
package com.elrevio.coin.circlev4.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.circlev4.entity.CircluarBulletinEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

/**
 * 圈子公告：发布、修改或查看一条公告. Extras: "state" (0 查看 a member reads it, 1 新建, 2 the manager
 * reads and edits his own), "pos" (the CircluarBulletinEntity shown, for 0 and 2) and "cid" (the
 * circle). A published or changed announcement closes the screen with RESULT_OK, and the
 * announcement list reloads.
 */
public class Activity_CircularRelease extends BaseActivity {

    /**
     * The read-only mode, and the default when no "state" extra is passed.
     */
    private static final int DETAIL = 0;
    private static final int NEW_ADD = 1;
    /**
     * The manager's edit mode. Despite its name, this is the mode that can save.
     */
    private static final int CHECK = 2;

    private EditText etTitle;
    private EditText etContent;

    private int state;
    private int cid;
    private CircluarBulletinEntity circluar;

    @Override
    protected int addChildView() {
        return R.layout.activity_circular_release;
    }

    @Override
    protected void init() {
        // A missing "state" extra opens the screen read only.
        state = getIntent().getIntExtra("state", DETAIL);
        cid = getIntent().getIntExtra("cid", 0);
        if (state != NEW_ADD) {
            // For states 0 and 2 the "pos" extra must be present, since the fields below are
            // filled from it.
            circluar = (CircluarBulletinEntity) getIntent().getSerializableExtra("pos");
        }
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.comment_freament_text);
        TextView tvRight = (TextView) findViewById(R.id.comment_freament_right);
        tvRight.setOnClickListener(this);
        etTitle = (EditText) findViewById(R.id.circular_title);
        etContent = (EditText) findViewById(R.id.circular_content);
        TextView tvDate = (TextView) findViewById(R.id.circular_date);

        if (state == NEW_ADD) {
            tvTitle.setText("发布公告");
            tvRight.setText("发布");
            // A new announcement has no date yet, so the date row is hidden.
            tvDate.setVisibility(View.GONE);
        } else {
            tvTitle.setText("圈子公告");
            etTitle.setText(Utils.returnStr(circluar.getTitle()));
            etContent.setText(Utils.returnStr(circluar.getContent()));
            tvDate.setText(Utils.returnStr(circluar.getCreateDateText()));
            if (state == CHECK) {
                tvRight.setText("保存");
            } else {
                // 成员只能查看
                tvRight.setVisibility(View.GONE);
                // The title-bar button is gone and the fields are disabled, so release can never
                // run in this mode.
                etTitle.setEnabled(false);
                etContent.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                release();
                break;
        }
    }

    /**
     * A new announcement goes to the circle, a changed one by its id; both need a title and a text.
     */
    private void release() {
        // Both inputs are trimmed, so text made only of spaces counts as empty and is refused.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入公告标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入公告内容");
            return;
        }
        if (state == NEW_ADD) {
            // Both branches use the same endpoint and request code 1. A new announcement is sent
            // with the circle id, and an edit is sent with the announcement's own id.
            sendRequest("circle/dealCircleNotic_v1_0", MapUtils.PublicCircleNoti(uid, cid, title, content), 1, true);
        } else {
            sendRequest("circle/dealCircleNotic_v1_0", MapUtils.EditCircleNoti(uid, circluar.getId(), title, content, null), 1, true);
        }
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        // A reply that arrives after the screen is gone is ignored.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        CommentEntity entity = ParseJson.getPerson(CommentEntity.class, data);
        if (entity != null && entity.getCode() == 0) {
            ToastUtils.show(state == NEW_ADD ? "发布成功" : "修改成功");
            // RESULT_OK tells the opening screen that something changed, so it can reload its
            // list.
            setResult(RESULT_OK);
            finish();
        } else if (entity != null) {
            ToastUtils.show(entity.getMessage());
        }
    }

    @Override
    public void onMessage(Message msg) {

    }
}
