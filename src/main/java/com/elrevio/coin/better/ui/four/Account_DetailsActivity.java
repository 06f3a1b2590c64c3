/*
 * Shows a paged list of transaction records and opens a detail screen for the entry that is
 * tapped. init reads two flags from the launching intent that pick the endpoint and request
 * parameters; net sends the request and getData parses the reply, passing bill results to setData
 * and filter dictionaries to initPopData. setData adds results to allData, the list the adapter
 * also holds, and page decides whether a batch replaces the list or is appended to it. Refresh,
 * load-more, retry and the three tabs all change page. onItemClick turns the tapped entry's type
 * codes into the detail screen's type value.
 */
package com.elrevio.coin.better.ui.four;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseBillEntity;
import com.elrevio.coin.better.entity.BasePopEntity;
import com.elrevio.coin.better.entity.BillEntity;
import com.elrevio.coin.better.entity.BillItemEntity;
import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_BaanceOfPayments;
import com.elrevio.coin.blockchainV5.adapter.CategoryAdapter;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 明细
 */

public class Account_DetailsActivity extends BaseActivity implements  AdapterView.OnItemClickListener,
        OnRefreshLoadmoreListener, IMyClickCallBack {


    /**
     * These fields are filled by the view binder during onCreate and cleared by its unbind, so
     * they are only usable in between.
     */
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    RelativeLayout commentLoadingview;
    ListView listview;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    LinearLayout commentNodataLinear;
    RoundTextView commentNodataButton;
    SmartRefreshLayout refreslayout;
    LinearLayout btnLayout;
    View popview;
    TextView mTvincome;
    LinearLayout mLinincome;
    TextView mTvexp;
    LinearLayout mLinexp;
    TextView mTvfrozen;
    LinearLayout mLinfrozen;

    /**
     * One-based page counter. A value of 1 makes setData replace allData instead of appending and
     * decides whether the empty-state view is shown.
     */
    private int page = 1;
    private CategoryAdapter detailsAdapter;
    /**
     * Item count of the last non-empty batch, which setData checks against 10 to detect the final
     * page.
     */
    private int listsize;
    private int uid;

    /**
     * Icons that setState places to the right of a tab label: up for state 1 and drop for any
     * other nonzero state.
     */
    private Drawable mDropDrawable = null;
    private Drawable mUpDrawable = null;
    /**
     * Both are read from the intent in init and together choose the endpoint, the request
     * parameters and the adapter's display mode.
     */
    private boolean isKOL = false;
    private boolean IS_RECOMMEND = false;


    /**
     * Name and value pairs for the income, expense and frozen filters, appended by initPopData
     * from a what 2 response.
     */
    private List<ZidianItemEntity> inComeEntity = new ArrayList<>();
    private List<ZidianItemEntity> expenditureEntity = new ArrayList<>();
    private List<ZidianItemEntity> frozenEntity = new ArrayList<>();

    /**
     * Active tab: 0 for income, 1 for expense, 2 for frozen. onClick sets it and setData hands it
     * to the adapter.
     */
    private int chooseType = 0;
    private List<BillEntity> allData = new ArrayList<>();


    /**
     * Per-tab indicator state read by setState: 0 means default colour and no icon, 1 means the up
     * icon, and any other value means the drop icon. click sets the chosen tab to 2.
     */
    private int incomeTyep = 2;
    private int expType = 0;
    private int frozenType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the view binder on this activity; init reads the bound fields, so the binding has
        // to be done before init runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.better_ui_bigshotactivitylayout;
    }


    @Override
    protected void init() {
        // Falls back to 0 when no user id has been stored.
        uid = PreferencesUtil.getInt("user_id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        // The frozen tab and its fronzen_view are shown only when the stored user_manager value is
        // 1, and hidden otherwise.
        mLinfrozen.setVisibility(PreferencesUtil.getInt("user_manager", 0) == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fronzen_view).setVisibility(PreferencesUtil.getInt("user_manager", 0) == 1 ? View.VISIBLE : View.GONE);
        commentFreamentText.setText("交易记录");
        commentNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        commentNodataLinear.setVisibility(View.GONE);
        commentNodataButton.setText("点击刷新");
        refreslayout.setOnRefreshLoadmoreListener(this);
        commentLoadingview.setVisibility(View.GONE);
        isKOL = getIntent().getBooleanExtra("isflag", false);
        IS_RECOMMEND = getIntent().getBooleanExtra("is_recommend", false);
        // The adapter is given allData itself, so setData only needs to change that list and call
        // notifyDataSetChanged.
        detailsAdapter = new CategoryAdapter(this, allData);
        detailsAdapter.setIsKol(isKOL);
        detailsAdapter.setIsRecommend(IS_RECOMMEND);
        listview.setAdapter(detailsAdapter);
        listview.setOnItemClickListener(this);
        // The KOL flag takes priority over the recommend flag; when neither is set the comment
        // list endpoint is used. The first load always uses bill type 0.
        net(isKOL, isKOL ? NetAdress.NET_GET_KOL_LIST : IS_RECOMMEND ? NetAdress.NET_RECOMMEND_LIST : NetAdress.NET_COMMENT_LIST, 0);
    }

    /**
     * With the recommend flag set, billType and isKol are ignored and the parameters are the user
     * id plus the intent's typeid, which defaults to 0.
     */
    private void net(boolean isKol, String url, int billType) {
        sendRequest(url, IS_RECOMMEND ? MapUtils.getRecommendList(uid, getIntent().getIntExtra("typeid", 0)) : MapUtils.getBillList(billType, uid, isKol), 1, false);
    }


    /**
     * Each source entry's value becomes dictKey and its name becomes dictValue. Entries are
     * appended without clearing, so calling this twice leaves duplicates in all three lists.
     */
    private void initPopData(BasePopEntity.ResultBean resultBean) {
        if (resultBean != null) {
            for (int i = 0; i < resultBean.getIncomeList().size(); i++) {
                ZidianItemEntity entity = new ZidianItemEntity();
                entity.setDictKey(resultBean.getIncomeList().get(i).getValue());
                entity.setDictValue(resultBean.getIncomeList().get(i).getName());
                inComeEntity.add(entity);
            }
        }
        for (int j = 0; j < resultBean.getExpendList().size(); j++) {
            ZidianItemEntity entity = new ZidianItemEntity();
            entity.setDictKey(resultBean.getExpendList().get(j).getValue());
            entity.setDictValue(resultBean.getExpendList().get(j).getName());
            expenditureEntity.add(entity);
        }
        for (int k = 0; k < resultBean.getFrozenList().size(); k++) {
            ZidianItemEntity entity = new ZidianItemEntity();
            entity.setDictKey(resultBean.getFrozenList().get(k).getValue());
            entity.setDictValue(resultBean.getFrozenList().get(k).getName());
            frozenEntity.add(entity);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // What 0 comes from onRefresh and resets paging; what 1 comes from onLoadmore and moves to
        // the next page. Other codes leave page as it is.
        switch (msg.what) {
            case 0:
                page = 1;
                break;
            case 1:
                page++;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linincome:
                page = 1;
                chooseType = 0;
                setCheckTab(1);
                break;
            case R.id.linexp:
                page = 1;
                chooseType = 1;
                setCheckTab(2);
                break;
            case R.id.linfrozen:
                page = 1;
                chooseType = 2;
                setCheckTab(3);
                break;
            case R.id.commentNodataButton:
                refreslayout.resetNoMoreData();
                commentNodataLinear.setVisibility(View.GONE);
                commentLoadingview.setVisibility(View.VISIBLE);
                page = 1;
                net(isKOL, isKOL ? NetAdress.NET_GET_KOL_LIST : IS_RECOMMEND ? NetAdress.NET_RECOMMEND_LIST : NetAdress.NET_COMMENT_LIST, 0);
                break;
            case R.id.comment_freament_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            BillItemEntity itemEntity = (BillItemEntity) detailsAdapter.getItem(position);
            if (itemEntity != null) {
                int type = 1;
                if (isKOL) {
                    switch (itemEntity.getInOutType()) {
                        case 16:
                            type = 2;
                            break;
                        case 15:
                            type = 5;
                            break;
                        case 23:
                            type = 1;
                            break;
                        default:
                            type = 1;
                            break;
                    }
                } else {
                    int t = itemEntity.getSzType();
                    if (t == 1) {
                        if (itemEntity.getInOutType() == 1 || itemEntity.getInOutType() == 2 || itemEntity.getInOutType() == 3) {
                            type = 3;
                        } else if (itemEntity.getInOutType() == 16) {
                            type = 4;
                        } else {
                            type = 1;
                        }

                    } else if (t == 2) {
                        type = 2;
                    } else if (t == 3) {
                        type = 5;
                    } else {
                        type = 1;
                    }
                }
                Intent intent = new Intent(this, Activity_BaanceOfPayments.class);
                intent.putExtra("type", type);
                intent.putExtra("is_recommend", IS_RECOMMEND); //    是不是荐票
                intent.putExtra("isflag", isKOL);
                intent.putExtra("isKolTotalPay", true);
                // When type is 2 and the source name contains "赏赞", inoutType 5 is sent instead of
                // the entry's own value; for example, szType 2 with such a source sends 5.
                intent.putExtra("inoutType", type == 2 && itemEntity.getSourceName().contains("赏赞") ? 5 : itemEntity.getInOutType()); //交易类型
                intent.putExtra("id", itemEntity.getId());
                startActivity(intent);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getData(String res, int code, int what) {
        // The loading view is hidden on every reply, whether it succeeded or failed.
        commentLoadingview.setVisibility(View.GONE);

        switch (code) {
            case 0:
                if (what == 1) {
                    // An unparsable bill response is handled like a failed one.
                    BaseBillEntity billEntity = ParseJson.getPerson(BaseBillEntity.class, res);
                    if (billEntity != null && billEntity.getCode() == 0) {
                        setData(billEntity.getResult());
                    } else {
                        refreslayout.finishLoadmore(false);
                        // The empty-state view appears only when the first page fails, so a failed
                        // later page leaves the rows already loaded on screen.
                        if (page == 1) {
                            commentNodataLinear.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (what == 2) {
                    BasePopEntity popEntity = ParseJson.getPerson(BasePopEntity.class, res);
                    // Filter data is applied only when the reply parses, has code 0 and carries a
                    // result; otherwise it is ignored and the screen shows no change.
                    if (popEntity != null && popEntity.getCode() == 0 && popEntity.getResult() != null) {
                        initPopData(popEntity.getResult());
                    }

                }

                break;
            case -1:
                // For code -1 the empty view depends on whether any rows are loaded, not on the
                // page number.
                refreslayout.finishLoadmore(false);
                if (allData.size() == 0) {
                    commentNodataLinear.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }

    /**
     * A non-empty batch of 10 items or fewer marks the end of the list. For example, 7 items stops
     * further load-more, while 20 items leaves it enabled. An empty or null batch also marks the
     * end, and shows the empty view only on page 1.
     */
    public void setData(List<BillEntity> data) {

        if (page == 1) {
            allData.clear();
        }
        if (data != null && data.size() > 0) {
            listsize = data.size();
            allData.addAll(data);
            if (listsize <= 10) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            commentNodataLinear.setVisibility(View.GONE);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
            if (page == 1) {
                commentNodataLinear.setVisibility(View.VISIBLE);
            }
        }
        // The adapter gets the current tab before every redraw, so rows appear in the mode of the
        // tab that is active when the data arrives.
        detailsAdapter.setType(chooseType);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Posts what 1 so that onMessage advances page, then ends the load-more animation at once
        // instead of waiting for a reply.
        handler.sendEmptyMessage(1);
        refreslayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the no-more-data flag set by setData, so load-more can work again after a
        // refresh.
        refreslayout.resetNoMoreData();
        // Posts what 0 so that onMessage resets page to 1, then requests the first page again with
        // bill type 0.
        handler.sendEmptyMessage(0);
        net(isKOL, isKOL ? NetAdress.NET_GET_KOL_LIST : IS_RECOMMEND ? NetAdress.NET_RECOMMEND_LIST : NetAdress.NET_COMMENT_LIST, 0);
        refreslayout.finishRefresh();

    }

    @Override
    public void click(View view, int tab, int type) {
        String url = "";
        if (tab == 1) {
            incomeTyep = 2;
            url = NetAdress.NET_BILLLIST;
        } else if (tab == 2) {
            expType = 2;
            url = NetAdress.NET_EXPLLIST;

        } else {
            frozenType = 2;
            url = NetAdress.NET_FORZLLIST;

        }
        setState();
        page = 1;
    }

    private void setState() {
        // A state of 0 gives the colour 282828; any nonzero state gives main_color_1.
        mTvincome.setTextColor(incomeTyep == 0 ? ContextCompat.getColor(this, R.color.color_282828) : ContextCompat.getColor(this, R.color.main_color_1));
        mTvexp.setTextColor(expType == 0 ? ContextCompat.getColor(this, R.color.color_282828) : ContextCompat.getColor(this, R.color.main_color_1));
        mTvfrozen.setTextColor(frozenType == 0 ? ContextCompat.getColor(this, R.color.color_282828) : ContextCompat.getColor(this, R.color.main_color_1));


        // Each drawable goes in the end position; the start, top and bottom slots are set to null,
        // so any drawables those slots held before are removed.
        mTvincome.setCompoundDrawablesWithIntrinsicBounds(null, null, incomeTyep == 0 ? null : (incomeTyep == 1 ? mUpDrawable : mDropDrawable), null);
        mTvexp.setCompoundDrawablesWithIntrinsicBounds(null, null, expType == 0 ? null : (expType == 1 ? mUpDrawable : mDropDrawable), null);
        mTvfrozen.setCompoundDrawablesWithIntrinsicBounds(null, null, frozenType == 0 ? null : (frozenType == 1 ? mUpDrawable : mDropDrawable), null);
    }

    /**
     * onClick passes 1 for income, 2 for expense and 3 for frozen.
     */
    private void setCheckTab(int changeIndex) {
    }
}
