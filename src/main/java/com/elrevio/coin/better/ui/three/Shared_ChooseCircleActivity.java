/*
 * Lets the user pick up to nine of their circles and share one item to all of them at once.
 * onCreate reads the user id, maps the incoming "sharedtype" extra to the share type sent to the
 * server, and takes the BaseSharedEntity from the extras. init sets up the title bar and the grid,
 * then requests the user's circles. Grid taps toggle circles in checkList, and the right title
 * button joins the checked ids and posts the share. Both network replies arrive in getData, told
 * apart by request id 1 (circle list) or 2 (share). The share outcome is posted to the handler as
 * what 2 or -1, the codes onMessage handles.
 */
package com.elrevio.coin.better.ui.three;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.Shared_ChooseCirclesAdapter;
import com.elrevio.coin.better.entity.BaseCircleListEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择分享的圈子
 */
public class Shared_ChooseCircleActivity extends BaseActivity implements IDialog {
    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.comment_freament_right)
    TextView commentFreamentRight;
    @Bind(R.id.nscgv_circle_member)
    GridView nscgvCircleMember;
    /**
     * Backs the grid adapter. Only the circle-list reply fills it, and each tap reads it by
     * position.
     */
    private List<CircleEntity> list = new ArrayList<>();
    private int uid;
    Shared_ChooseCirclesAdapter adapter;
    /**
     * Holds the checked circles in tap order, kept in step with each entity's check flag. Its
     * order sets the order of the ids in cids.
     */
    List<CircleEntity> checkList = new ArrayList<>();
    private Intent intent;
    BaseSharedEntity sharedEntity;
    private String content, userLogo, userName;
    /**
     * type is the raw extra, -1 when absent. sharedType is the value the share request sends.
     */
    private int type, sharedType;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, which throws if any bound id is
        // missing from the layout.
        ButterKnife.bind(this);
        uid = PreferencesUtil.getInt("user_id", 0);
        intent = getIntent();
        // Any value other than 0, 1, 2 or 4, including a missing extra (-1), leaves sharedType at
        // its default of 0.
        type = intent.getIntExtra("sharedtype", -1);
        if (type == 0) {
            sharedType = 8;
        } else if (type == 1) {
            sharedType = 7;
        } else if (type == 2) {
            sharedType = 6;
        } else if (type == 4) {
            sharedType = 3;
        }
        // sharedEntity stays null when the intent has no extras. sendMessageAll reads it later for
        // the mid parameter.
        bundle = intent.getExtras();
        if (null != bundle) {
            sharedEntity = (BaseSharedEntity) bundle.getSerializable("sharedEntity");
            content = sharedEntity.getContent();
        }
        userLogo = PreferencesUtil.getPreference("user_head");
        userName = PreferencesUtil.getPreference("user_nickname");
    }

    @Override
    protected int addChildView() {
        return R.layout.shared_choosecircleactivity;
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setText("確定");
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        commentFreamentText.setVisibility(View.VISIBLE);
        commentFreamentText.setText("选择圈子");

        // The adapter shares this same list instance, so getData only needs addAll plus
        // notifyDataSetChanged to show new circles.
        adapter = new Shared_ChooseCirclesAdapter(this, list);
        nscgvCircleMember.setAdapter(adapter);
        nscgvCircleMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap toggles the circle. A checked one is unchecked and removed, and an
                // unchecked one is added only while fewer than nine are checked.
                CircleEntity entity = list.get(i);
                if (null != entity) {
                    if (entity.isChcek()) {
                        entity.setChcek(false);
                        checkList.remove(entity);
                    } else {
                        // With nine already checked, a tenth tap shows the dialog and returns
                        // early. Neither the flag, the button label nor the grid changes.
                        if (checkList.size() >= 9) {
                            DialogWindowUtils.showDialog(Shared_ChooseCircleActivity.this, "最多同时分享9个圈子");
                            return;
                        } else {
                            checkList.add(entity);
                            entity.setChcek(true);
                        }
                    }
                }
                // The button shows the count, e.g. "确定(3)" with three checked. It falls back to
                // the plain string resource when none are checked.
                if (checkList.size() > 0) {
                    commentFreamentRight.setText("确定(" + checkList.size() + ")");
                } else {
                    commentFreamentRight.setText(getResources().getString(R.string.sure));
                }

                adapter.notifyDataSetChanged();
            }
        });
        getMyCircles();
    }

    /**
     * 获取用户所在的所有子圈
     */
    public void getMyCircles() {
        // Posts uid under request id 1, the id getData uses to recognise the circle-list reply.
        String url = NetAdress.getPublicUrl("https://api.example/", "Circle/selectMyChildCircle");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        sendHttpRequest.sendPostForString(url, params, 1, false);
    }

    /**
     * A code of 2 sets RESULT_OK and closes the screen. A code of -1 shows a failure toast and
     * leaves the screen open so the user can try again.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ToastUtils.show("分享成功");
                this.setResult(Activity.RESULT_OK);
                finish();
                break;
            case -1:
                ToastUtils.show("分享失败");
                break;
        }

    }

    @Override
    public void getData(String string, int tag, int getDataId) {
        // Replies that arrive after the activity is destroyed are dropped, so no dialog or view is
        // touched then.
        if (!isDestory) {
            netDialogUtils.DismissNetDalog();
            LogUtils.i("inff", string + "====");
            // Tag -1 shows the returned string as a toast. Tag 0 is dispatched on getDataId.
            switch (tag) {
                case -1:
                    ToastUtils.show(string);
                    break;
                case 0:
                    switch (getDataId) {
                        case 1:
                            LogUtils.i("inff", string + "");
                            BaseCircleListEntity baseEntity = ParseJson.getPerson(BaseCircleListEntity.class, string);
                            // The list is appended only when parsing succeeded, the nested result
                            // exists and the code is 0. Otherwise the grid stays as it was.
                            if (null != baseEntity && null != baseEntity.getResult()) {
                                if (baseEntity.getCode() == 0) {
                                    list.addAll(baseEntity.getResult().getResult());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        case 2:
                            LogUtils.i("inff", string);
                            BaseEntity be = ParseJson.getPerson(BaseEntity.class, string);
                            // A reply that fails to parse is treated as a failure, the same as a
                            // non-zero code.
                            if (null != be) {
                                if (be.getCode() == 0) {
                                    handler.sendEmptyMessage(2);
                                } else {
                                    handler.sendEmptyMessage(-1);
                                }
                            } else {
                                handler.sendEmptyMessage(-1);
                            }
                            break;
                    }
                    break;
            }
        }

    }

    /**
     * Sends the share for the checked circles under request id 2. The progress dialog shown here
     * is dismissed in getData. For sharedType 7 the item id comes from getMusicId, and otherwise
     * from getmId.
     */
    public void sendMessageAll(String cids) {
        netDialogUtils.showNetDalog();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", sharedType + "");
        params.put("uid", uid + "");
        if (sharedType == 7) {
            params.put("mid", sharedEntity.getMusicId() + "");
        } else {
            params.put("mid", sharedEntity.getmId() + "");
        }
        params.put("toApplication", "5");
        params.put("cids", cids);
        String url = NetAdress.getPublicUrl("https://api.example/", "circle/shareCircleTopic_v1_0");
        sendHttpRequest.sendPostForString(url, params, 2, false);
    }

    /**
     * Both IDialog callbacks are empty here.
     */
    @Override
    public void cancelButton(int type) {
    }

    @Override
    public void sureButton(int type) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                // Nothing is sent when no circle is checked. Ids are joined with a trailing comma
                // that is then removed: ids 5 and 12 give "5,12," and then "5,12". The size check
                // ensures there is a comma to delete.
                if (checkList.size() > 0) {
                    StringBuffer sbBuffer = new StringBuffer();
                    for (CircleEntity entity : checkList) {
                        sbBuffer.append(entity.getId() + ",");
                    }
                    String cids = sbBuffer.deleteCharAt(sbBuffer.length() - 1).toString();
                    sendMessageAll(cids);
                }
                break;
        }
    }
}
