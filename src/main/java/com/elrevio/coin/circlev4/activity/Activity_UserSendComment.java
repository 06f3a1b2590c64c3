/*
 * Paged list of comments posted by one user. The endpoint, title, list type and user id come from
 * the launching intent. Each request asks for a page of 10 items and sends request code 1.
 * Pull-to-refresh and load-more post `refersh` and `loads` messages, which set `page` and call
 * `getDatat`; the reply comes back as `returnDatas` into `JsonPerson`. `JsonPerson` either merges
 * the page into `EntityList` or undoes the page step. `EntityList` is the one list shared by the
 * adapter and the empty-state check.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.adapter.TopicLvAdapter;
import com.elrevio.coin.circlev4.entity.BaseCommentAndPersipCircle;
import com.elrevio.coin.circlev4.entity.CommentAndPersipCircleEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_UserSendComment extends BaseActivity {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout commentNodataLinear;
    RecyclerView list;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    private int pUid;
    Intent intent;
    int type;
    String url;
    String title;
    /**
     * One-based page number. It is changed before a request is sent and stepped back if that
     * request fails.
     */
    private int page = 1;
    /**
     * The adapter is built over this list, and `setData` rebuilds it: cleared on page 1, appended
     * on later pages.
     */
    private List<CommentAndPersipCircleEntity> EntityList = new ArrayList<>();
    TopicLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message mes) {
        switch (mes.what) {
            case returnDatas:
                JsonPerson(mes);
                break;
            case refersh:
                page = 1;
                getDatat();
                break;
            case loads:
                // The page advances before the request goes out. For example, if the page-3 load
                // fails, `JsonPerson` returns `page` to 2, so the next load-more asks for page 3
                // again.
                page++;
                getDatat();
                break;
        }
    }

    /**
     * arg2 == 0 is taken as request success. Any failure keeps the current list, steps a load-more
     * page back so it can be asked for again, and updates the empty-state view.
     */
    private void JsonPerson(Message mes) {
        commentLoadingview.setVisibility(View.GONE);
        String json = (String) mes.obj;
        if (mes.arg2 == 0) {
            BaseCommentAndPersipCircle bean = ParseJson.getPerson(BaseCommentAndPersipCircle.class, json);
            if (bean != null && bean.getCode() == 0) {
                setData(bean.getResult());
            } else {
                if (page > 1) page--;
                setVisable();
            }
        } else {
            if (page > 1) page--;
            setVisable();
        }
    }

    public void setData(List<CommentAndPersipCircleEntity> list) {
        // A first page replaces everything and turns load-more back on, which a short earlier page
        // may have switched off.
        if (page == 1) {
            EntityList.clear();
            refreslayout.setLoadmoreFinished(false);
        }
        if (list != null) {
            // A page shorter than the requested size of 10 is taken as the last one. For example,
            // 7 items append and disable further load-more.
            if (list.size() < 10) {
                refreslayout.setLoadmoreFinished(true);
            }
            EntityList.addAll(list);
        } else {
            refreslayout.setLoadmoreFinished(true);
        }
        // The whole accumulated list is handed to the adapter, not just the new page.
        adapter.replaceAll(EntityList);
        setVisable();

    }

    public void setVisable() {
        // The empty-state layout depends only on the accumulated list. A failed refresh therefore
        // keeps showing earlier items instead of the empty view.
        if (EntityList.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_sendcomment;
    }

    @Override
    protected void init() {
        commentLoadingview.setVisibility(View.VISIBLE);
        commentFreamentBack.setVisibility(View.VISIBLE);
        intent = getIntent();
        // Without a `uid` extra, this defaults to the inherited `uid` field.
        pUid = intent.getIntExtra("uid", uid);//id of the user whose comments are listed
        // Defaults to 1 and is passed to the adapter through `setType`.
        type = intent.getIntExtra("type", 1);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        commentFreamentText.setText("发表的评论");
        if (!TextUtils.isEmpty(title)) {
            commentFreamentText.setText(title);
        }
        adapter = new TopicLvAdapter(this, R.layout.item_topic_ab, EntityList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.ccc)));
        list.setAdapter(adapter);
        adapter.setIsshow(false);
        adapter.setType(type);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page change happens in `onMessage`, not here. The spinner is closed at once,
                // before the reply arrives.
                handler.sendEmptyMessage(loads);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                handler.sendEmptyMessage(refersh);
                refreslayout.finishRefresh();
            }
        });
        // The first load runs with `page` still 1, behind the loading overlay that `JsonPerson`
        // hides.
        getDatat();
    }

    public void getDatat() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(pUid));
        // This size of 10 must match the `list.size() < 10` last-page test in `setData`.
        map.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(10));
        map.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        // The endpoint comes from the intent's `url` extra. `JsonPerson` does not check `arg1`, so
        // any reply under `returnDatas` is treated as list data.
        sendRequest(url, map, 1, false);
    }

    public void onViewClicked() {
        finish();
    }
}
