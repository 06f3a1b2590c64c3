/*
 * Shows a pull-to-refresh, paged list of DraftEntity items and opens a detail screen for the
 * tapped one. init wires the views, the adapter and a DraftPresenter, then asks for page 1. The
 * presenter reports back through the IDraftListView callbacks: getSuccessData replaces or appends
 * rows, and returnError and showNodata toggle the empty view. sendMsg posts a refresh or load-more
 * code to the base handler, which lands in onMessage to set page and load again. resultData is the
 * one list shared by the adapter and the click handler, so it is only changed in place.
 */
package com.elrevio.coin.tmbook.view.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.tmbook.BaseBookTMBookActivity;
import com.elrevio.coin.tmbook.adapter.TMDraftListAdapter;
import com.elrevio.coin.tmbook.model.DraftEntity;
import com.elrevio.coin.tmbook.presenter.DraftPresenter;
import com.elrevio.coin.tmbook.view.IDraftListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TMDraftListActivity extends BaseBookTMBookActivity implements IDraftListView {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    DraftPresenter mPresenter;
    private TMDraftListAdapter adapter;
    private List<DraftEntity> resultData = new ArrayList<>();
    /**
     * Page sent to the presenter. It starts at 1, is reset to 1 on refresh and goes up by one on
     * load more, and getSuccessData clears the list only when it is 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields listed in TMDraftListActivity$$ViewBinder; init and every callback
        // below read them.
        ButterKnife.bind(this);
    }


    @Override
    protected int addChildView() {
        return R.layout.better_draft_list;
    }

    @Override
    protected void init() {
        super.init();

        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("主题书单");
        initAdapter();
        mPresenter = new DraftPresenter(this, this);
        mPresenter.initView(refreslayout, listview);
        // The first request uses page 1, so a successful reply replaces the list rather than
        // appending to it.
        mPresenter.loadData(page);

    }

    private void initAdapter() {
        adapter = new TMDraftListAdapter(TMDraftListActivity.this, resultData, R.layout.tmbook_comment_draft);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The row position indexes resultData directly, and that row's id goes to
                // TMDraftDatilsActivity under the key theme_id.
                bundle.putInt("theme_id", resultData.get(i).getId());
                IntentUtils.getIntentBundle(TMDraftListActivity.this, TMDraftDatilsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
        // msg.what carries the mode given to sendMsg: 1 moves page forward by one, 0 resets it to
        // 1, and any other value keeps the current page. In every case that page is then loaded,
        // and both the refresh and load-more indicators are stopped.
        switch (msg.what) {
            // load more
            case 1: {
                page = page + 1;
            }
            break;
            // pull to refresh
            case 0: {
                page = 1;
            }
            break;
        }
        mPresenter.loadData(page);
        stopPull();
    }

    private boolean isShow = true;


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }

    @Override
    public void updateById(int position, int likeCount) {

    }

    @Override
    public void updateByMember(int position, String careerLevel, String memberName) {

    }

    @Override
    public void showDialog() {
        // isShow starts true and sendMsg sets it false, so the dialog is shown or hidden only
        // until the first refresh or load-more message. netDialogUtils from the base class is
        // checked for null first.
        if (isShow && netDialogUtils != null) {
            netDialogUtils.showNetDalog();
        }
    }

    @Override
    public void hideDialog() {
        if (isShow && netDialogUtils != null) {
            netDialogUtils.DismissNetDalog();
        }
    }

    @Override
    public void returnError(int code, String error) {
        // 1: first request
        if (code == 1) {
            showNodata(true, error);
        }
        // Load more is turned off for every error code. Only code 1 also shows the empty view, so
        // rows already shown stay visible otherwise.
        refreslayout.setLoadmoreFinished(true);
    }

    @Override
    public void getSuccessData(List<DraftEntity> data) {
        // The empty view is hidden first; if the batch turns out null it may be shown again below.
        showNodata(false, "");
        if (data != null) {
            if (page == 1) {
                resultData.clear();
            }
            int size = data.size();
            resultData.addAll(data);
            // A batch shorter than 10 is taken as the last page. For example, 7 items on page 3
            // are appended and load more is turned off, while exactly 10 keeps it on.
            if (size < 10) {
                refreslayout.setLoadmoreFinished(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null batch ends paging. On page 1 the empty view shows a fixed message, and a
            // toast with the same text appears on any page.
            refreslayout.setLoadmoreFinished(true);
            if (page == 1) {
                showNodata(true, "暂无数据");
            }
            ToastUtils.show("暂无数据");

        }
    }


    @Override
    public void showNodata(boolean isNoData, String error) {
        commentNodataLinear.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        commentNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        // The empty-view image is set on every call, and a null or empty error leaves the text
        // blank.
        commentNodataTextview.setText(TextUtils.isEmpty(error) ? "" : error);
    }

    @Override
    public void hideProgressAnimation() {
        commentLoadingview.setVisibility(View.GONE);
    }

    @Override
    public void sendMsg(int mode) {
        // Turning isShow off keeps showDialog and hideDialog from touching the dialog from then
        // on. The mode becomes msg.what in onMessage.
        isShow = false;
        handler.obtainMessage(mode).sendToTarget();
    }

    /**
     * Ends both the refresh and the load-more animations of the refresh layout; onMessage calls it
     * right after asking for the next page.
     */
    public void stopPull() {
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }
}
