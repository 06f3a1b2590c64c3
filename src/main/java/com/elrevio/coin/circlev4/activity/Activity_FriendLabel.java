/*
 * Shows a paged list of labels that friends gave the user whose id arrives in the intent, and lets
 * the current user praise or cancel a praise on each one. init sets up the views, attaches the
 * adapter to the shared list and loads page 1. onMessage handles request code 1 by passing the
 * records to setData, which either replaces the list or adds to it depending on page. The adapter
 * calls back into click: action 1 sends a praise request with code 2, and a successful result
 * reloads from page 1, while action 2 opens Activity_InfoPostion for the tapped label.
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
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.circlev4.adapter.FriendLaberAdapter;
import com.elrevio.coin.circlev4.entity.BaseFriendLabelEntity;
import com.elrevio.coin.circlev4.entity.FriendLabelEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友给的标签
 */
public class Activity_FriendLabel extends BaseActivity implements IMyClickCallBack {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView tvnumber;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    RelativeLayout publiclayout;
    private int uid;
    private int id;
    /**
     * The current page number, 1-based: refresh and a successful praise set it back to 1, and
     * load-more adds 1 to it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so it is only changed in place and never replaced,
     * and notifyDataSetChanged shows each change.
     */
    private List<FriendLabelEntity> list = new ArrayList<>();
    private FriendLaberAdapter adapter;
    /**
     * currPos and type are set by click just before netPraise reads them.
     */
    private int currPos;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message msg) {
        // -19 marks a finished HTTP request
        if (msg.what == returnDatas) {
            // Every finished request hides the loading view and the empty state; the empty state
            // comes back only when the first page fails.
            commentLoadingview.setVisibility(View.GONE);
            if (netDialogUtils != null) {
                netDialogUtils.DismissNetDalog();
            }
            commentNodataLinear.setVisibility(View.GONE);
            if (msg.arg1 == 1) {
                BaseFriendLabelEntity person = ParseJson.getPerson(BaseFriendLabelEntity.class, (String) msg.obj);
                if (person != null && person.getCode() == 0) {
                    setData(person.getResult().getRecords());
                    tvnumber.setText("共" + person.getResult().getTotal() + "个标签");
                } else {
                    // A failed first page shows the empty state, while a failed later page only
                    // shows a toast and keeps the items already loaded.
                    if (page == 1) {
                        commentNodataLinear.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show("服务器连接失败");
                    }
                }
            } else if (msg.arg1 == 2) {
                CommentEntity person = ParseJson.getPerson(CommentEntity.class, (String) msg.obj);
                if (person != null && person.getCode() == 0) {
                    // The item is not changed locally: the list is loaded again so the praise
                    // count and state come from the server.
                    pariseSuccess();
                } else {
                    ToastUtils.show(type == 1 ? "点赞失败" : "取消点赞失败");
                }
            }
        }
    }

    /**
     * 点赞或者取消点赞成功之后
     */
    private void pariseSuccess() {
        // Going back to page 1 makes setData clear the list. For example, with 25 items loaded
        // over three pages, only the first 10 remain until the user loads more.
        page = 1;
        net(true);
    }

    private void setData(List<FriendLabelEntity> records) {
        if (page == 1) {
            list.clear();
        }
        // A full page of 10 suggests more may follow: 10 records turn auto load-more on, and 7
        // turn it off. The threshold matches the page size that net sends.
        if (records.size() >= 10) {
            refreslayout.setEnableAutoLoadmore(true);
        } else {
            refreslayout.setEnableAutoLoadmore(false);
        }
        list.addAll(records);
        tvnumber.setVisibility(View.VISIBLE);
        // tvnumber becomes visible once any page has arrived, including an empty one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        uid = PreferencesUtil.getInt("user_id", 0);
        id = getIntent().getIntExtra("id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentNodataLinear.setVisibility(View.GONE);
        // When uid equals id, the user is viewing their own labels, and the title changes to
        // match.
        commentFreamentText.setText(uid == id ? "好友给我的标签" : "好友给他的标签");
        commentLoadingview.setVisibility(View.VISIBLE);
        adapter = new FriendLaberAdapter(this, list);
        adapter.setCallBack(this);
        listview.setAdapter(adapter);
        tvnumber.setVisibility(View.GONE);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // finishLoadmore and finishRefresh are called right after sending the request, not
                // when the response arrives.
                page++;
                net(true);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                net(true);
                refreslayout.finishRefresh();
            }
        });
        // The first load shows no dialog because commentLoadingview is already visible.
        net(false);
    }

    /**
     * 网络
     */
    private void net(boolean isShowDialog) {
        // Requests one page of 10 for the profile id as request code 1; page picks which slice
        // comes back.
        sendRequest("UserInfo/selectImpressionList", MapUtils.FirendList(id, page, 10, uid), 1, isShowDialog);
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_friend_label;
    }

    @Override
    public void click(final View view, int what, int pos) {
        // The adapter passes what 1 for a praise tap and what 2 for a tap on the label itself.
        if (what == 1) {
            currPos = pos;
            // An isPraise of 0 sends type 1 (like), and any other value sends type 2 (cancel), the
            // same rule as on the comment detail screen.
            type = list.get(currPos).getIsPraise() == 0 ? 1 : 2;
            netPraise();
        } else if (what == 2) {
            // 点击标签
            Intent intent = new Intent(this, Activity_InfoPostion.class);
            // Passes the label's id and its impression text to the position screen.
            intent.putExtra("id", list.get(pos).getId());
            intent.putExtra("postion", list.get(pos).getImpression());
            startActivity(intent);
        }
    }

    /**
     * 点赞
     */
    private void netPraise() {
        // Sends request code 2 without a dialog, using the id of the item at currPos, which click
        // set just before this call.
        sendRequest("UserInfo/addImpressPraise", MapUtils.Praise(uid, list.get(currPos).getId(), type), 2, false);
    }
}
