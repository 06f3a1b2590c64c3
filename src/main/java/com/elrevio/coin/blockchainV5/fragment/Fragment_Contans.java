/*
 * Shows the user's phone contacts as a paged list, loads more pages on scroll, and sends
 * invitations to contacts. Pull-to-refresh and load-more post messages 0 and 1, which onMessage
 * turns into a request for page 1 or for the next page. Replies come back through onMessage as
 * returnDatas, where arg1 tells a contacts page (1) from an invitation reply (2). The shared state
 * is the friends list that the adapter displays, the page counter, and the position and contactId
 * that submitSend saves so the invitation reply updates the right row.
 */
package com.elrevio.coin.blockchainV5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.adapter.OneContactsAdapter;
import com.elrevio.coin.better.entity.BaseCirclePhoneFriendEntity;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CirclePhoneFriend;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加朋友-通讯录模块
 */

public class Fragment_Contans extends BaseFragment implements OneContactsAdapter.SendInvitation {
    //---------------------------基础模块-----------------
    private View rootView;

    //---------------------------自定义模块-----------------
    @Bind(R.id.comment_nodata_imageview)
    ImageView commentNodataImageview;
    @Bind(R.id.comment_nodata_textview)
    TextView commentNodataTextview;
    @Bind(R.id.comment_nodata_button)
    RoundTextView commentNodataButton;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodataLinear;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.swiperefreshlayou)
    VRefresh swiperefreshlayou;
    @Bind(R.id.animProgress)
    ProgressBar animProgress;
    @Bind(R.id.tv_error_layout)
    TextView tvErrorLayout;
    @Bind(R.id.comment_loadingview)
    RelativeLayout commentLoadingview;
    @Bind(R.id.publiclayout)
    RelativeLayout publiclayout;


    //---------------------------展示数据-----------------
    private List<CirclePhoneFriend> friends = new ArrayList<>();
    private OneContactsAdapter adapter;
    /**
     * Page number sent to the server; 1 means a fresh list that replaces friends, while higher
     * pages are appended.
     */
    private int page = 1;

    private int position; //记录点击邀请的item,在更新item时使用
    int contactId; //被邀请的人的id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_four_contans,null);
        ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        commentNodataTextview.setText(R.string.defaultphone);
        commentNodataImageview.setImageResource(R.mipmap.m2);
        //设置下拉控件属性
        swiperefreshlayou.setColorSchemeResources(R.color.main_color);
        swiperefreshlayou.setSize(1);
        swiperefreshlayou.bindListView(getContext(), listview);
        // Load-more starts enabled; showFriends turns it off once a page comes back short.
        swiperefreshlayou.setMoreData(true);
        adapter = new OneContactsAdapter(getContext(), friends);
        adapter.setSubmitSend(this);
        listview.setAdapter(adapter);
        commentNodataLinear.setVisibility(View.GONE);
        //下拉刷新
        swiperefreshlayou.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Message 0 resets to page 1 in onMessage, so a pull reloads the list from the
                // start.
                mHolder.sendEmptyMessageDelayed(0, 0L);
            }
        });
        //上拉加载更多
        swiperefreshlayou.setOnLoadListener(new VRefresh.OnLoadListener() {
            @Override
            public void onLoadMore() {
                mHolder.sendEmptyMessageDelayed(1, 0L);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CirclePhoneFriend friend = friends.get(i);
                // Only rows whose isExist is 1 open Activity_Personal with their userId; taps on
                // other rows do nothing.
                if (friend != null && friend.getIsExist()==1){
                    Intent intent = new Intent(getContext(), Activity_Personal.class);
                    intent.putExtra("uid",friend.getUserId());
                    startActivity(intent);
                }
            }
        });
        // Loads the first page as soon as the views are ready.
        mHolder.sendEmptyMessage(0);
    }


    public void loadContacts() {
        //加载通讯录
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        // Asks for 20 contacts per page; tag 1 marks the reply as a contacts page in
        // handleResponse.
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(20));
        sendRequest("userContacts/getUserTelephoneContacts", params, 1, false);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                handleResponse(msg);
                break;
            case 0:
                page = 1;
                loadContacts();
                break;
            case 1:
                // The page grows before the request and is rolled back in handleResponse if it
                // fails.
                page++;
                loadContacts();
                break;
            default:
                break;
        }
    }

    private void handleResponse(Message msg) {
        String response = (String) msg.obj;
        int tag = msg.arg1;
        // Stops both spinners first, so a failed or unparsable reply still ends the refresh or
        // load-more.
        finishRefresh();
        if (tag == 1) {
            BaseCirclePhoneFriendEntity data = ParseJson.getPerson(BaseCirclePhoneFriendEntity.class, response);
            if (data != null && data.getCode() == 0 && data.getResult()!=null) {
                showFriends(data.getResult());
            } else {
                // A failed load-more undoes the page++ from message 1. Page 1 is never lowered, so
                // a failed refresh keeps the current list and only updates the empty view.
                if (page > 1) {
                    page--;
                }
                updateEmptyState(friends.size());
            }
        } else if (tag == 2) {
            //邀请的回调
            BaseEntity data = ParseJson.getPerson(BaseEntity.class, response);
            if (data !=null && data.getCode() == 0){
                // position was saved by submitSend before the request, so this marks the invited
                // row with status 1 and redraws it.
                friends.get(position).setStatus(1);
                adapter.notifyDataSetChanged();
                DialogWindowUtils.showDialog(getContext(), "确定", "邀请信息发送成功", null, 0);
            }else if (data!=null && data.getCode() == -3){
                ToastUtils.show("当前联系人已经是好友");
            }else {
                ToastUtils.show("邀请好友失败");
            }

        }
    }

    private void finishRefresh() {
        swiperefreshlayou.setLoading(false);
        swiperefreshlayou.setRefreshing(false);
    }

    private void showFriends(List<CirclePhoneFriend> data) {
        // A first page replaces the list; later pages are appended.
        if (page == 1) {
            friends.clear();
        }
        // Fewer than 10 rows means the last page: a reply of 8 turns load-more off, while a full
        // page of 20 keeps it on.
        if (data != null && data.size() < 10) {
            swiperefreshlayou.setMoreData(false);
        } else {
            swiperefreshlayou.setMoreData(true);
        }
        friends.addAll(data);
        updateEmptyState(friends.size());
    }

    public void updateEmptyState(int size) {
        // Hides the initial loading view on every reply, then shows the no-data layout only when
        // size is 0.
        commentLoadingview.setVisibility(View.GONE);
        if (size == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    //发送邀请信息
    private void sendInvitation(String number) {
        netDialogUtils.showNetDalog();
        // Tag 2 routes the reply to the invitation branch of handleResponse; the request carries
        // contactId, the user's uid and the chosen number.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("http://api.example/", "PhoneFriend/invitationJoin"), MapUtils.sendInvitationJoin(contactId, uid, number), 2, true);
    }

    //实现OneContactsAdapter.SendInvitation接口
    @Override
    public void submitSend(String str, int position) {
        // Saves the row and contact id before sending, since handleResponse reads position when
        // the reply arrives; a second invite before the first reply would overwrite them.
        this.position = position;
        contactId = friends.get(position).getId(); //被邀请人的id
        sendInvitation(str);
    }
}
