/*
 * Shows the members of one circle in two tabs: a paged ListView loaded by list requests, and a
 * fragment that lists a second group and reports its count. init reads the intent extras, builds
 * the adapter, inserts the fragment, wires pull-to-refresh and load-more, and asks for page 1.
 * Every response comes back through onMessage to jsonPerson, which dispatches on the message's
 * type: 1 fills the list, while 2, 3 and 4 apply a member operation. Row clicks arrive through
 * click, which records the clicked item in member. That field must still point at the same row
 * when the operation's response later reaches operation.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.adapter.CircleMemberAdapter;
import com.elrevio.coin.circlev4.entity.BaseCircleMemberListEntity;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements ICommonClickCallBack so the adapter can report row and button clicks through click.
 */
public class Activity_CircleMember extends BaseActivity implements ICommonClickCallBack<CircleMemberEntity>{
    /**
     * View fields are assigned by Activity_CircleMember$$ViewBinder during ButterKnife.bind and
     * set back to null by its unbind.
     */
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentFreamentEnd;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    SmartRefreshLayout refreslayout;
    RelativeLayout commentLoadingview;
    TextView tv_circle_self_member;
    View circle_self_member_view;
    TextView tv_circle_member;
    View circle_member_view;
    /**
     * Kept in step with the adapter's rows by clearing and adding to both; it drives the
     * empty-view check and is where removals happen.
     */
    private List<CircleMemberEntity> members = new ArrayList<>();
    private CircleMemberAdapter adapter;
    /**
     * 1-based page number sent with each list request; load-more raises it, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    /**
     * A missing isManager extra gives 0, which is not 4, so the adapter is set to VIP mode; the
     * value 4 also blocks opening a member's profile.
     */
    private int id, isManager;
    /**
     * isDelete becomes true after a successful removal and makes finish return RESULT_OK;
     * isMainGroup adds the invite row on page 1.
     */
    private boolean isDelete,isMainGroup;
    /**
     * The item most recently passed to click; operation changes this object when the server
     * reports success.
     */
    private CircleMemberEntity member;

    /**
     * Layout id this screen supplies to BaseActivity.
     */
    @Override
    protected int addChildView() {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("圈子人数");
        commentLoadingview.setVisibility(View.VISIBLE);
        id = getIntent().getIntExtra("id", 0);
        isManager = getIntent().getIntExtra("isManager", 0);
        isMainGroup = getIntent().getBooleanExtra("isMainGroup",false);
        adapter = new CircleMemberAdapter(this, R.layout.item_circle_member_m, members);
        adapter.setCallBack(this);
        adapter.setVip(isManager != 4);
        adapter.setMainGroup(isMainGroup);
        listview.setAdapter(adapter);

        // The fragment's count callback sets the second tab's title; for example, a number of "12"
        // gives "圈子成员(12)". A failure from the fragment is ignored.
        FragmentCircleMember fragmentCircleMember=FragmentCircleMember.Companion.newInstance(isMainGroup,id);
        fragmentCircleMember.setOnGetNumberListener(new ReturnDataListener<String>() {
            @Override
            public void returnSuccess(String number) {
                tv_circle_member.setText("圈子成员("+number+")");
            }

            @Override
            public void returnFail(String number) {

            }
        });
        // replace leaves the fragment as the only one in ll_member_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_member_container,fragmentCircleMember).commit();

        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before asking for it; if that request fails, jsonPerson steps
                // it back, for example from 3 to 2.
                page++;
                selectCircleMember(false);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state a short page may have set, and resets to page 1 so
                // setList replaces the rows instead of appending.
                refreslayout.resetNoMoreData();
                page = 1;
                selectCircleMember(false);
                refreslayout.finishRefresh();
            }
        });

        selectCircleMember(false);
        setTabState(true);
    }

    private void selectCircleMember(boolean isDialog) {
        // Request type 1 sends the reply to setData; the page size of 10 here is the same 10 that
        // setList compares against.
        sendRequest("circle/selectCircleMember_v1_0", MapUtils.selectCircleMember(uid, id, 2, page, 10), 1,isDialog);
    }

    @Override
    public void onMessage(Message message) {
        // Only messages whose what equals returnDatas are handled; anything else is dropped.
        if (message.what == returnDatas) {
            jsonPerson(message);
        }
    }

    @Override
    public void finish() {
        // The caller gets RESULT_OK with an empty intent only if at least one member was removed;
        // otherwise no result is set here.
        if (isDelete) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    /**
     * arg1 carries the request type, and arg2 equal to 0 takes the success path. Otherwise ret is
     * shown as a toast. A failed first page shows the empty view, a failed later page undoes the
     * page increment, and a failed operation only shows the toast.
     */
    private void jsonPerson(Message msg) {
        commentLoadingview.setVisibility(View.GONE);
        String ret = (String) msg.obj;
        int type = msg.arg1;
        if (msg.arg2 == 0) {
            switch (type) {
                case 1:
                    setData(ret);
                    break;
                case 2:
                case 3:
                case 4:
                    operation(ret, type);
                    break;
            }
        } else {
            ToastUtils.show(ret);
            if (type == 1 && page == 1) {
                setVisible(0);
            } else if (type == 1) {
                page--;
            }
        }
    }

    /**
     * A reply that is unparsable or has a nonzero code changes nothing; no success toast is shown
     * and the rows are not redrawn.
     */
    private void operation(String ret, int type) {
        BaseEntity baseCircleMember = ParseJson.getPerson(BaseEntity.class, ret);
        if (baseCircleMember == null || baseCircleMember.getCode() != 0) {
            return;
        }
        ToastUtils.show("操作成功！");
        // Type 2 gives the member sort 1 and manager 0, then re-sorts members so that entries with
        // a higher sort value come first.
        if (type == 2) {
            member.setSort(1);
            member.setManager(0);
            sort(members);
        } else if (type == 3) {
            // Toggles the flag: 1 becomes 0, and any other value becomes 1.
            if (member.isGag() == 1) {
                member.setGag(0);
            } else {
                member.setGag(1);
            }
        } else {
            // Type 4 (removal) rebuilds the adapter from members after taking out the clicked
            // item.
            isDelete = true;
            members.remove(member);
            adapter.clear();
            adapter.addAll(members);
        }
        adapter.notifyDataSetChanged();
    }

    private void setData(String ret) {
        BaseCircleMemberListEntity circleMember = ParseJson.getPerson(BaseCircleMemberListEntity.class, ret);
        // On any parse or code failure the current rows are kept and only the empty view is
        // updated from their count.
        if (circleMember == null || circleMember.getResult() == null || circleMember.getCode() != 0) {
            setVisible(members.size());
            return;
        }
        tv_circle_self_member.setText("圈子学员("+circleMember.getResult().getObj()+")");
        setList(circleMember.getResult().getResult());
    }

    private void setList(List<CircleMemberEntity> list) {
        // A null list turns off load-more entirely. A list shorter than 10 marks that there is no
        // more data; the check runs before the invite row is added, so 10 real rows on page 1
        // still allow load-more.
        if (list != null) {
            if (list.size() < 10)
                refreslayout.finishLoadmoreWithNoMoreData();
            if (page == 1) {
                members.clear();
                adapter.clear();
                // On page 1 of a main group, an invite entry with sort 2 is appended to the server
                // list. The descending sort then places it before every entry with a lower sort.
                // Later pages are appended unsorted, in server order.
                if(isMainGroup){//主群多加一个邀请
                    CircleMemberEntity circleMemberEntity=new CircleMemberEntity();
                    circleMemberEntity.setSort(2);
                    circleMemberEntity.setUsername("邀请嘉宾");
                    list.add(circleMemberEntity);
                }
                sort(list);
            }
            members.addAll(list);
            adapter.addAll(list);
        } else {
            refreslayout.setEnableLoadmore(false);
        }
        setVisible(members.size());
    }

    private void setVisible(int size) {
        // Shows the no-data block only when the count is exactly 0.
        if (size == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a matching case are ignored.
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.ll_circle_self_member:
                setTabState(true);
                break;
            case R.id.ll_circle_member://成员标签
                setTabState(false);
                break;
        }
    }

    @Override
    public void click(View view, final CircleMemberEntity item, int position) {
        // member is set before the switch, so a later operation reply applies to this item
        // whichever button was pressed.
        member = item;
        switch (view.getId()) {
            case R.id.lmember:
                if (isManager == 4)
                    return;
                Intent intent = new Intent(this, Activity_Personal.class);
                intent.putExtra("uid", item.getUid());
                startActivity(intent);
                break;
            case R.id.img2:
                // The popup is anchored to ll_circle_self_member. The first argument of
                // circleMemberOperation picks the server action and the second picks the reply
                // branch. For example, a gagged member (isGag 1) with menu_item2 sends action 4
                // and reply type 3, and that reply then sets the flag to 0. notifyDataSetChanged
                // here runs as soon as the request is sent, before any reply.
                TBWindownUtils.getTBIntect().showGagReleaseWindown(findViewById(R.id.ll_circle_self_member), false, v -> {
                    switch (v.getId()) {
                        case R.id.menu_item1:
                            circleMemberOperation(item.getUid(), 2, 2);
                            break;
                        case R.id.menu_item2:
                            circleMemberOperation(item.getUid(), item.isGag() == 1 ? 4 : 1, 3);
                            break;
                        case R.id.menu_item3:
                            circleMemberOperation(item.getUid(), 3, 4);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }).setVisableById(item);
                break;
            case R.id.lInvitation://邀请嘉宾
                Intent intent1 = new Intent(this, Activity_InvitingGuests.class);
                intent1.putExtra("id", id);
                // Request code 1001 is the one onActivityResult checks before reloading page 1.
                startActivityForResult(intent1,1001);
                break;
        }
    }

    private void circleMemberOperation(int uid, int type, int requestType) {
        // The uid parameter is the target member's id and hides the inherited uid used in
        // selectCircleMember; isDialog is always true for operations.
        sendRequest("CircleMember/circleMemberOperation", MapUtils.circleMemberOperation(id, String.valueOf(uid), type), requestType,true);
    }

    private void sort(List<CircleMemberEntity> members) {
        // Sorts in descending order of getSort, and Collections.sort is stable, so equal entries
        // keep their order; for example, sorts 1, 2, 0 become 2, 1, 0.
        Collections.sort(members, new Comparator<CircleMemberEntity>() {
            public int compare(CircleMemberEntity o1, CircleMemberEntity o2) {
                if (o1.getSort() < o2.getSort()) {
                    return 1;
                } else if (o1.getSort() == o2.getSort()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 1001 reloads, restarting at page 1 with the dialog shown.
        if (resultCode == RESULT_OK && requestCode == 1001) {//邀请嘉宾回调
            page = 1;
            selectCircleMember(true);
        }
    }

    /**
     * true selects the first tab: its indicator, main-color title and ll_circle_vip are shown and
     * the fragment container is hidden; false does the reverse.
     */
    public void  setTabState(boolean isSelf){
        circle_self_member_view.setVisibility(isSelf?View.VISIBLE:View.GONE);
        circle_member_view.setVisibility(isSelf?View.GONE:View.VISIBLE);
        tv_circle_self_member.setTextColor(isSelf? ResourceUtils.getColorById(R.color.main_color):ResourceUtils.getColorById(R.color.color_000000));
        tv_circle_member.setTextColor(!isSelf? ResourceUtils.getColorById(R.color.main_color):ResourceUtils.getColorById(R.color.color_000000));
        findViewById(R.id.ll_circle_vip).setVisibility(isSelf?View.VISIBLE:View.GONE);
        findViewById(R.id.ll_member_container).setVisibility(isSelf?View.GONE:View.VISIBLE);
    }
}
