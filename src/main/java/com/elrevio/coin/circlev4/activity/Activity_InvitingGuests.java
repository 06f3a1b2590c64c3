/*
 * Looks up a user from the text typed into the search field and adds that user as a guest to the
 * item whose id came in the intent. A search or unspecified editor action sends a type 1 GET
 * request. onMessage hands the reply to jsonPerson, and setData stores the parsed user and fills
 * the result card. Tapping invitation sends a type 2 request built from that stored user's uid.
 * operation then handles the reply, and on success the screen returns RESULT_OK and finishes.
 * userPhoneMemberEntity is the state shared between the lookup and the add, so the add uses
 * whatever the most recent lookup returned.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.circlev4.entity.UserPhoneMemberEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_InvitingGuests extends BaseActivity
{

    private CommonAdapter<CircleMemberEntity> adapter;
    private List<UserPhoneMemberEntity> circluars = new ArrayList<>();

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    EditText etsearch;
    ImageView backClearimg;
    RelativeLayout commentLoadingview;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ImageView mHeadImg;
    TextView mName;
    TextView mProfessor;
    View mContainer;

    /**
     * Target id from the "id" extra, defaulting to 0. It is sent as a string in the add request.
     */
    private int id;
    /**
     * Set by every lookup reply, including failed ones, and read by selectCircleMember for the
     * uid.
     */
    private UserPhoneMemberEntity userPhoneMemberEntity;

    @Override
    protected int addChildView()
    {
        return R.layout.activity_inviting_guests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init()
    {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("邀请嘉宾");
        commentLoadingview.setVisibility(View.GONE);
        // The result card stays hidden until a lookup succeeds.
        mContainer.setVisibility(View.GONE);
        id = getIntent().getIntExtra("id", 0);

        etsearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The clear icon is visible only while the field holds text. This also covers the
                // text being cleared by backClearimg.
                if (s.toString().length() > 0)
                {
                    backClearimg.setVisibility(View.VISIBLE);
                } else
                {
                    backClearimg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable p0)
            {

            }
        });

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The lookup runs only when a KeyEvent comes with the action.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    if (event != null)
                    {
                        // The input is trimmed, so whitespace-only text shows the toast instead of
                        // sending a request.
                        if (!TextUtils.isEmpty(etsearch.getText().toString().trim()))
                        {
                            // Request type 1 routes the reply to setData in jsonPerson.
                            sendGetRequest("UserInfo/selectUserByPhoneV1_0"
                                    , MapUtils.selectUserPhone(etsearch.getText().toString().trim())
                                    , 1, true);
                        }else
                        {
                            ToastUtils.show("还没有选择成员");
                        }
                    }
                }

                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the lookup.
                return false;
            }
        });
    }

    private void selectCircleMember()
    {
        // Sends the uid from the last stored lookup result together with the target id. Type 2
        // routes the reply to operation.
        sendRequest("circle/addCircleGuests_v1_0", MapUtils.addCircleGuest(userPhoneMemberEntity.result.uid, String.valueOf(id)), 2, true);
    }

    @Override
    public void onMessage(Message msg)
    {
        // Only replies carrying the returnDatas code are handled.
        if (msg.what == returnDatas)
        {
            jsonPerson(msg);
        }
    }

    private void jsonPerson(Message msg)
    {
        commentLoadingview.setVisibility(View.GONE);
        netDialogUtils.DismissNetDalog();
        String jsonString = (String) msg.obj;
        int type = msg.arg1;
        // Replies with arg2 other than 0 are dropped after the loading view and dialog have been
        // hidden.
        if (msg.arg2 == 0)
        {
            switch (type)
            {
                case 1:
                    //查询信息
                    setData(jsonString);
                    break;
                case 2:
                    //添加嘉宾
                    operation(jsonString);
                    break;
            }
        }
    }

    private void operation(String jsonString)
    {
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, jsonString);
        // An unparsable reply is ignored, with no toast shown.
        if (entity == null)
        {
            return;
        }
        if (entity != null && entity.getCode() == 0)
        {
            // On success the caller gets RESULT_OK and this screen closes.
            ToastUtils.show("操作成功！");
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (entity.getCode() == -12)
        {
            DialogWindowUtils.showAddCircle(this);
        } else
        {
            // Any other code shows the server's message text.
            ToastUtils.show(entity.getMessage());
        }
    }

    private void setData(String jsonString)
    {
        // Kept in the field because the later add request needs result.uid.
        userPhoneMemberEntity = ParseJson.getPerson(UserPhoneMemberEntity.class, jsonString);

        if (userPhoneMemberEntity != null && userPhoneMemberEntity.getCode() == 0)
        {
            mContainer.setVisibility(View.VISIBLE);
            commentNodataLinear.setVisibility(View.GONE);
            Glide.with(this).load(userPhoneMemberEntity.result.head).into(mHeadImg);
            mName.setText(userPhoneMemberEntity.result.realName);
            // The second line is hidden only when both company and profession are empty. If either
            // has a value, it is shown.
            mProfessor.setVisibility(TextUtils.isEmpty(userPhoneMemberEntity.result.company)
                            && TextUtils.isEmpty(userPhoneMemberEntity.result.profession)
                            ? View.GONE : View.VISIBLE
            );
            // Company and profession are joined with two spaces. With only one present, the text
            // has leading or trailing spaces.
            mProfessor.setText(userPhoneMemberEntity.result.company + "  " + userPhoneMemberEntity.result.profession);

        } else
        {
            // A failed lookup hides any earlier card and shows the empty-state panel.
            mContainer.setVisibility(View.GONE);
            commentNodataLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.commentFreamentBack, R.id.backClearimg, R.id.tv_item_invitation})
    public void onClick(View v)
    {
        // A single handler serves all three bound views, so it switches on the clicked view's id.
        switch (v.getId())
        {
            case R.id.commentFreamentBack:
                finish();
                break;
            case R.id.backClearimg:
                // Clearing the text fires the TextWatcher, which hides the clear icon again.
                etsearch.getText().clear();
                break;
            case R.id.tv_item_invitation:
                addCircleGuest();

                break;
        }
    }

    /**
     * Wrapper that sends the add-guest request through selectCircleMember.
     */
    private void addCircleGuest()
    {
        selectCircleMember();
    }
}
