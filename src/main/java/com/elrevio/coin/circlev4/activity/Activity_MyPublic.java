package com.elrevio.coin.circlev4.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * 我的发布：我在各个圈子发的话题，新的在前，一页10条，上拉加载下一页。点一条进话题详情。
 */
public class Activity_MyPublic extends BaseActivity implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreslayout;
    private CommonAdapter<ToPicEntity> adapter;
    /**
     * Pages count from 1; a refresh sets the count back to 1.
     */
    private int page = 1;

    @Override
    protected int addChildView() {
        return R.layout.activity_my_public;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("我的发布");
        refreslayout = (SmartRefreshLayout) findViewById(R.id.refreslayout);
        refreslayout.setOnRefreshLoadmoreListener(this);
        adapter = new CommonAdapter<ToPicEntity>(this, R.layout.item_my_public) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ToPicEntity item, int position) {
                helper.setText(R.id.my_public_circle, Utils.returnStr(item.getCircleName()));
                helper.setText(R.id.my_public_date, Utils.returnStr(item.getCreateDate()));
                helper.setText(R.id.my_public_content, Utils.returnStr(item.getContent()));
                helper.setText(R.id.my_public_count, "赞 " + item.getPraiseNum() + "  评论 " + item.getCommentCount());
            }
        };
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only the first load shows the network dialog. Pull gestures pass false because the
        // refresh layout shows its own indicator.
        getTopics(true);
    }

    private void getTopics(boolean isShow) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("page", page + "");
        map.put("pageSize", PAGE_SIZE + "");
        sendRequest("circle/selectMyCircleTopic_v1_0", map, 1, isShow);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Without this, a list that once reached its last page could not load more after a
        // refresh.
        refreslayout.resetNoMoreData();
        getTopics(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getTopics(false);
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // The reply may answer a refresh or a load-more, so both are ended.
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
        if (status != 0) {
            ToastUtils.show(data);
            // On failure the rows already shown stay, and the empty view follows whatever is left.
            setNoData();
            return;
        }
        BaseToPicListEntity entity = ParseJson.getPerson(BaseToPicListEntity.class, data);
        if (entity == null || entity.getCode() != 0) {
            ToastUtils.show(entity == null ? "获取数据失败" : entity.getMessage());
            setNoData();
            return;
        }
        // The topics sit two levels down; a missing level at either point counts as no topics.
        List<ToPicEntity> topics = entity.getResult() == null ? null : entity.getResult().getResult();
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            adapter.clear();
        }
        if (topics != null) {
            adapter.addAll(topics);
        }
        // A page short of PAGE_SIZE is the last one.
        if (topics == null || topics.size() < PAGE_SIZE) {
            refreslayout.finishLoadmoreWithNoMoreData();
        }
        setNoData();
    }

    private void setNoData() {
        // The empty view shows only while the adapter holds no rows, after a failure as well.
        findViewById(R.id.comment_nodata_linear).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", adapter.getItem(position).getId());
        IntentUtils.getIntentBundle(this, TopicDatilsActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_freament_back) {
            finish();
        }
    }

    @Override
    public void onMessage(Message msg) {

    }
}
