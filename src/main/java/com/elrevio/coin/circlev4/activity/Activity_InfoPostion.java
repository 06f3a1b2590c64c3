/*
 * Shows a paged list of users attached to one label or position, with pull-to-refresh and
 * load-more. init reads the "id" and "postion" extras, builds an adapter over the shared list and
 * hooks refresh to reset page to 1 and load-more to advance it. Both paths call net(), which
 * requests one page of 10 with request type 1. The reply comes back through onMessage, which
 * parses it and hands the records to setData. setData replaces the rows on page 1 and appends them
 * on later pages, keeping list and adapter in step.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.BaseFriendLabelEntity;
import com.elrevio.coin.circlev4.entity.FriendLabelEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class Activity_InfoPostion extends BaseActivity {
    /**
     * 1-based page number sent by net(). onRefresh sets it to 1, and onLoadmore increments it
     * before the request goes out.
     */
    private int page = 1;
    TextView tvnumber;
    ListView listview;
    RelativeLayout publiclayout;
    RelativeLayout commentLoadingview;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    SmartRefreshLayout refreslayout;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    CommonAdapter<FriendLabelEntity> adapter;
    private int postionid;
    private String postion;
    /**
     * Rows received so far. setData adds each page to it and to the adapter together, so
     * list.size() is the number of rows shown.
     */
    private List<FriendLabelEntity> list = new ArrayList<>();
    @Override
    protected int addChildView() {
        return R.layout.ui_info_postion;
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message msg) {
        // returnDatas is the message code for a network reply. Any other message is ignored.
        if (msg.what == returnDatas) {
            commentLoadingview.setVisibility(View.GONE);
            // netDialogUtils is checked for null because no dialog may have been created.
            if (netDialogUtils != null) {
                netDialogUtils.DismissNetDalog();
            }
            // The empty-state panel is hidden first, so only the failure branches below make it
            // visible again.
            commentNodataLinear.setVisibility(View.GONE);
            switch (msg.arg1) {
                case 1:
                    BaseFriendLabelEntity entityPerson = ParseJson.getPerson(BaseFriendLabelEntity.class, (String) msg.obj);
                    // A null parse result or any code other than 0 counts as failure and shows the
                    // empty-state panel.
                    if (entityPerson != null&&entityPerson.getCode()==0) {
                        setData(entityPerson.getResult().getRecords());
                        // Runs after setData, so the server's total replaces the list.size() count
                        // that setData just wrote.
                        tvnumber.setText("共"+entityPerson.getTotal()+"人认可此标签");
                    } else {
                        commentNodataLinear.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
    }
    /**
     * On page 1 an empty or null result shows the empty-state panel and returns before clearing,
     * so any earlier rows stay in place. A non-empty page 1 clears both list and adapter before
     * adding.
     */
    private void setData(List<FriendLabelEntity> l) {
        if (page == 1) {
            // 00 is the int literal zero, so this is a plain empty check.
            if (l == null || l.size() == 00) {
                commentNodataLinear.setVisibility(View.VISIBLE);
                return;
            } else {
                adapter.clear();
                list.clear();
            }
        }
        // Fewer than 10 records, the page size used in net(), is treated as the last page and
        // turns off automatic load-more. For example, 7 records on page 3 stop it.
        if(null!=l&&l.size()<10){
            refreslayout.setEnableAutoLoadmore(false);
        }
        list.addAll(l);
        adapter.addAll(l);
        // The count grows with each appended page. Page 1 with 10 rows and page 2 with 4 rows
        // gives 14.
        tvnumber.setText("共"+list.size()+"人认可此标签");
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void init() {
        // Falls back to 0 when the intent has no "id" extra, and 0 is then sent in every request.
        postionid=getIntent().getIntExtra("id",0);
        postion=getIntent().getStringExtra("postion");
        commentFreamentBack.setVisibility(View.VISIBLE);
        // A null or empty "postion" extra leaves the title blank.
        commentFreamentText.setText(TextUtils.isEmpty(postion)?"":postion);
        commentNodataLinear.setVisibility(View.GONE);
        commentLoadingview.setVisibility(View.GONE);
         // The adapter is built over the same list that setData fills. onUpdate fills one row per
         // item.
         adapter=new CommonAdapter<FriendLabelEntity>(Activity_InfoPostion.this, R.layout.item_info_postion, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final FriendLabelEntity item, int position) {
                if(helper!=null){
                    // page_bkimage is the placeholder resource passed alongside the item's
                    // head-image URL.
                    helper.setImageUrl(R.mipmap.page_bkimage,R.id.rv_icon,item.getCreateUserHead());
                    helper.setText(R.id.name, Utils.returnStr(item.getCreateUserName()));
                    helper.setText(R.id.desc,Utils.returnStr(item.getCompany()));
                    helper.setText(R.id.postion,Utils.returnStr(item.getPositionName()));
                    // Tapping the row's icon opens Activity_Personal with the item's creating user
                    // as the "uid" extra.
                    helper.setOnClickListener(R.id.rv_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Activity_InfoPostion.this, Activity_Personal.class);
                            intent.putExtra("uid",item.getCreateUser());
                            Activity_InfoPostion.this.startActivity(intent);
                        }
                    });
                }
            }
        };
        listview.setAdapter(adapter);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setData replace the rows instead of appending them.
                page = 1;
                net();
                // finishRefresh is called as soon as net() returns, not when the reply arrives in
                // onMessage.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before net() runs, so after page 1 this requests page 2.
                page++;
                net();
                refreshLayout.finishLoadmore();
            }
        });
        // First load, with page still at 1.
        net();
    }
    @OnClick(R.id.commentFreamentBack)
    public void onViewClicked() {
        finish();
    }
    private void net(){
        // The type 1 argument is the value onMessage matches in its case 1. The 10 is the page
        // size that setData compares against.
        sendRequest("UserInfo/selectImpressDetail", MapUtils.FirendDatils(postionid,page,10),1,true);
    }
}
