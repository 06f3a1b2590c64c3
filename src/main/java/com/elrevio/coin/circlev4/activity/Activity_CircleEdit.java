/*
 * Shows the detail page of one circle and lets the user share it, toggle its collection state,
 * open its member list or edit screen, and send a leave request. init reads the circle id and role
 * flags from the launching intent, prepares the member grid and calls selectCircle. The reply
 * arrives through onMessage, and jsonPerson routes it by request tag to setData or outCircle.
 * setData stores circleEntity and fills the views, and the click handlers, finish and
 * onActivityResult later read that entity. Results from child screens come back through
 * onActivityResult, and an edit is handed back to the caller in finish.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseCircleDetailEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.blockchainV5.view.CircleCollectionView;
import com.elrevio.coin.blockchainV5.view.CircleIntroduceView;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.NoScrollGridView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_CircleEdit extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentFreamentEnd;
    ImageView mCommentRight;
    TextView tvTime;
    TextView tvManager;
    TextView tvCategory;
    LinearLayout lCategory;
    TextView tvinformation;
    LinearLayout linformation;
    TextView brief;
    TextView tvMember;
    NoScrollGridView gmember;
    LinearLayout lmember;
    TextView tvAppaly;
    TextView outCircle;
    LinearLayout noLinearManager;
    CircleIntroduceView circle_new_ui;
    View v6;
    RelativeLayout commentLoadingview;
    LinearLayout commentNodataLinear;
    TextView tvRule;
    TextView tvAmount;//圈子价值
    TextView mFutureListen;

    /**
     * Members shown in the grid; the adapter is built over this list, and setData refills the
     * adapter with clear and addAll.
     */
    private List<CircleMemberEntity> circleMembers = new ArrayList<CircleMemberEntity>();
    private CommonAdapter<CircleMemberEntity> circleMemberAdapter;

    private ScreenUtil screenUtil;
    /**
     * Detail of the circle: null until a successful detail reply, and replaced by the edited copy
     * returned from the edit screen.
     */
    private CircleEntity circleEntity;
    private boolean isMainGroup;//是否是主群
    /**
     * Circle id from the intent, sent as cid and passed on to the member screen.
     */
    private int id;
    /**
     * Set once the edit screen returns RESULT_OK; it makes finish return the new name and logo.
     */
    private boolean isEdit;
    /**
     * Role value from the intent; a value of 4 stops member taps from opening a personal page.
     */
    private int isManager;
    private String groupId;
    private RequestManager manager;
    private String userName = "";
    private SharedUtils sharedUtils;
    /**
     * Tracks whether the circle is collected: it starts from isAttention == 1 and flips only when
     * a collection request succeeds.
     */
    private boolean isCollection = false;
    Integer[] ids = null;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Fills the view fields through the generated view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_circleedit;
    }

    @Override
    protected void init() {
        sharedUtils = SharedUtils.getIntenct(this);
        manager = Glide.with(this);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("圈子详情");
        commentFreamentEnd.setVisibility(View.VISIBLE);
        commentFreamentEnd.setImageResource(R.mipmap.nav_icon_share_gray);
        mCommentRight.setImageResource(R.drawable.select_collection);
        screenUtil = ScreenUtil.getInstance(Activity_CircleEdit.this);
        // getExtras is used without a null check, so the launching intent must carry extras;
        // missing keys fall back to false, 0 or null.
        Bundle extra = getIntent().getExtras();
        isMainGroup = extra.getBoolean("isMainGroup", false);
        id = extra.getInt("id", 0);
        isManager = extra.getInt("isManager", 0);
        groupId = extra.getString("groupId");
        userName = extra.getString("userName");
        // The loading view stays visible until the first reply reaches jsonPerson.
        commentLoadingview.setVisibility(View.VISIBLE);
        // The leave entry is shown only for the main group.
        if (isMainGroup) {
            outCircle.setVisibility(View.VISIBLE);
        } else {
            outCircle.setVisibility(View.GONE);
        }
        circleMemberAdapter = new CommonAdapter<CircleMemberEntity>(Activity_CircleEdit.this, R.layout.item_circle_member, circleMembers) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CircleMemberEntity item, int position) {
                // Cell side in pixels is the screen width minus 105dp, split over six columns with
                // integer division. For a 1080 px screen where 105dp is 315 px, this gives (1080 -
                // 315) / 6 = 127.
                int size = (screenUtil.getScreenWidth() - ScreenUtil.dp2px(Activity_CircleEdit.this, 105.0F)) / 6;
                helper.setViewHandW(R.id.rimg, size, size);
                // With more than five entries, the last cell shows "+" and the total member count.
                // For example, with six members, position 5 gets the label. onItemClick uses the
                // same test to open the full member list.
                if (position == getCount() - 1 && getCount() > 5) {
                    helper.setText(R.id.more, "+" + Utils.must(circleEntity.getMemberNum()));
                    helper.setVisible(R.id.more, View.VISIBLE);
                } else {
                    helper.setVisible(R.id.more, View.GONE);
                }
                helper.setRoundImageUrl(R.mipmap.page_bkimage, 2131231260, item.getUserLogo());
            }
        };
        gmember.setAdapter(circleMemberAdapter);
        addListener();
        // The detail request is sent last, after the adapter is attached to the grid, so setData
        // can fill it.
        selectCircle();
    }

    private void selectCircle() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", id + "");
        // uid is not declared in this class and comes from the superclass.
        params.put("uid", uid + "");
        // Tag 1 matches the arg1 value that jsonPerson routes to setData.
        sendRequest("circle/circleDetailSet_v1_0", params, 1, false);
    }

    private void addListener() {
        gmember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap on the overflow cell opens the full member screen; any other tap opens
                // that member's personal page unless isManager is 4.
                if (i == circleMemberAdapter.getCount() - 1 && circleMemberAdapter.getCount() > 5) {
                    startCircleMember();
                } else {
                    if (isManager != 4) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_CircleEdit.this, Activity_Personal.class);
                        intent.putExtra("uid", circleMemberAdapter.getItem(i).getUid());
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void startCircleMember() {
        Intent intent = new Intent(this, Activity_CircleMember.class);
        intent.putExtra("id", id);
        intent.putExtra("isMainGroup", isMainGroup);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isManager", isManager);
        // Request code 3: on RESULT_OK, onActivityResult reloads the detail so member changes
        // show.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onMessage(Message msg) {
        // Only returnDatas messages are handled; others are ignored.
        switch (msg.what) {
            case returnDatas:
                jsonPerson(msg);
                break;
        }
    }

    private void jsonPerson(Message msg) {
        // Hidden for every reply, whether it succeeded or not.
        commentLoadingview.setVisibility(View.GONE);
        String response = (String) msg.obj;
        // arg2 of 0 means success, and arg1 then picks the handler: 1 is the detail request and 2
        // the leave request. Any other arg2 shows obj as error text, and for the detail request it
        // also shows the no-data panel.
        switch (msg.arg2) {
            case 0:
                switch (msg.arg1) {
                    case 1:
                        setData(response);
                        break;
                    case 2:
                        outCircle(response);
                        break;
                }
                break;
            default:
                ToastUtils.show((String) msg.obj);
                switch (msg.arg1) {
                    case 1:
                        setVisible(0);
                        break;
                }
                break;
        }
    }

    private void outCircle(String response) {
        BaseEntity json = ParseJson.getPerson(BaseEntity.class, response);
        // Only code 0 closes the screen with out=true for the caller; otherwise the server message
        // is shown and the page stays open.
        if (json.getCode() == 0) {
            Intent intent = new Intent();
            intent.putExtra("out", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(json.getMessage());
        }
    }

    private void setData(String response) {
        BaseCircleDetailEntity baseEntity = ParseJson.getPerson(BaseCircleDetailEntity.class, response);
        // A null parse result, a nonzero code and a missing result all end in the no-data panel.
        if (baseEntity != null && baseEntity.getCode() == 0 && baseEntity.getResult() != null) {
            setVisible(1);
            this.circleEntity = baseEntity.getResult();
            circleMembers = circleEntity.getMembers();
            // The intent id is written into the entity because the share and collection handlers
            // read getCid from it.
            circleEntity.setCid(id);
            circleMemberAdapter.clear();
            circleMemberAdapter.addAll(circleMembers);
            tvTime.setText(circleEntity.getCreateDateText());
            // replaceAll takes a regex, but carriage return and newline are literal there, so each
            // blank-line pair becomes a comma; "a\r\n\r\nb" becomes "a,b".
            tvManager.setText(circleEntity.getCircleIntroduction().replaceAll("\r\n\r\n", ","));
            tvCategory.setText(circleEntity.getIndustryText());
            tvinformation.setText(circleEntity.getCircleName());
            tvMember.setText(Utils.must(circleEntity.getMemberNum()));
            tvAmount.setText(circleEntity.getCircleCorevalue());
            brief.setText(circleEntity.getIntroduce());
            tvRule.setText(circleEntity.getCircleRegulation());
            mCommentRight.setVisibility(View.VISIBLE);
            // The icon's selected state and isCollection both come from isAttention == 1, so they
            // start in step.
            mCommentRight.setSelected(circleEntity.getIsAttention() == 1);
            isCollection = circleEntity.getIsAttention() == 1;
            mFutureListen.setText(circleEntity.getMembersHear());
            // With at least one content image, the introduce view is filled and the placeholder
            // hidden. With a null or empty list, the view is hidden and the placeholder shown.
            if (circleEntity.circleContentImageVo != null && circleEntity.circleContentImageVo.size() > 0) {
                circle_new_ui.setData(circleEntity);
                noLinearManager.setVisibility(View.GONE);
            } else {
                circle_new_ui.setVisibility(View.GONE);
                noLinearManager.setVisibility(View.VISIBLE);
            }
        } else {
            setVisible(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_end://分享
                // Sharing needs the loaded detail for the name, logo and introduction.
                if (circleEntity == null) {
                    ToastUtils.show("暂不可分享");
                    return;
                }
                Bundle bundle = new Bundle();
                SharedUtils.setIsshowmyfriends(true);
                sharedUtils.setIsShowPicture(false);
                sharedUtils.setSharedType(6);
                bundle.putSerializable("sharedEntity", new BaseSharedEntity(id, circleEntity.getCircleName()
                        , circleEntity.getCircleLogoUrl(), circleEntity.getIntroduce(), circleEntity.getPid()));
                sharedUtils.setBundle(bundle);
                // CIRCLE_DETAIL_SHARE is a format string filled with the circle id and the user
                // id.
                sharedUtils.openShared(String.format(NetAdress.CIRCLE_DETAIL_SHARE,
                        circleEntity.getCid(), uid),
                        circleEntity.getIntroduce(),
                        Utils.returnStr(userName) + ":" + circleEntity.getCircleName() + "，邀请您加入圈子",
                        circleEntity.getCircleLogoUrl());
                break;
            case R.id.comment_freament_right:
                //收藏圈子
                if (circleEntity == null) {
                    ToastUtils.show("数据异常");
                    return;
                }
                // Action 2 is sent when the circle is already collected and 1 otherwise. The flag
                // and icon flip only in the success callback, so a failed request leaves them
                // unchanged.
                new CircleCollectionView().collectionCircle(this, circleEntity.getCid(),
                        isCollection ? 2 : 1, new CircleCollectionView.IdentityListener() {
                            @Override
                            public void identitySuccess() {
                                isCollection = !isCollection;
                                mCommentRight.setSelected(isCollection);
                            }
                        });
                break;
            case R.id.lmember:
                startCircleMember();
                break;
            case R.id.linformation:
                Intent intent = new Intent(this, Activity_CreateCircle.class);
                intent.putExtra("isflag", true);
                intent.putExtra("circle", circleEntity);
                // Request code 2: the edited circle comes back in onActivityResult, which also
                // sets isEdit.
                startActivityForResult(intent, 2);
                break;
            case R.id.outCircle:
                intent = new Intent(this, Activity_CreateCircle.class);
                intent.putExtra("isflag", true);
                intent.putExtra("circle", circleEntity);
                startActivityForResult(intent, 2);
                break;
            case R.id.tvAppaly:
                if (circleEntity == null) {
                    ToastUtils.show("暂不可分享");
                    return;
                }
                // This link is built from the user id alone and does not name the circle;
                // circleEntity supplies only the logo.
                SharedUtils.getIntenct(this).openShared(
                        NetAdress.NET_INVIATION_SHARED + uid + "&share=true",
                        userName + "邀请你加入懂行，并送你积分哦（可兑换现金）",
                        "职业圈子，我推荐懂行",
                        circleEntity.getCircleLogoUrl());
                break;
        }
    }

    @Override
    public void finish() {
        // isEdit is set only by a successful edit result, after which circleEntity holds the
        // edited copy whose name and logo go back to the caller.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("edit", true);
            intent.putExtra("circleName", circleEntity.getCircleName());
            intent.putExtra("circleLogo", circleEntity.getCircleLogoUrl());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    circleEntity.setIsApprove(data.getIntExtra("isApprove", 0));
                    break;
                case 2:
                    isEdit = true;
                    // The returned copy replaces circleEntity and three views are refreshed from
                    // it; the other views keep their earlier values.
                    circleEntity = (CircleEntity) data.getSerializableExtra("circle");
                    brief.setText(circleEntity.getIntroduce());
                    tvRule.setText(circleEntity.getCircleRegulation());
                    tvinformation.setText(circleEntity.getCircleName());
                    break;
                case 3:
                    selectCircle();
                    break;
            }
        }
    }

    /**
     * 0 shows the no-data panel; any other value hides it.
     */
    private void setVisible(int index) {
        if (index == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void sureButton(int index) {
        // Sends the leave request with tag 2, so jsonPerson passes the reply to outCircle; the
        // parameters are built from uid and the circle id.
        sendRequest("circle/deleteCircleMember_v1_0", MapUtils.setCircleState(uid, id), 2, true);
    }
}
