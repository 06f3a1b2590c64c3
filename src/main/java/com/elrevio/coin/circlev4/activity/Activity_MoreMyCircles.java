/*
 * Shows a pageable, pull-to-refresh list of circles whose request depends on the "type" extra.
 * init reads the extras and builds the row adapter. It then wires refresh, load-more and item
 * clicks, and issues the first request through sendRequestByType. Refresh and load-more post
 * handler messages, and onMessage resets or advances page before requesting again. Messages with
 * what returnDatas go through JsonPerson into setData, which clears the list on page 1, appends on
 * other pages, and ends load-more when a page has fewer than 15 items. page, sortType and
 * myEntityList are shared by all these paths.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseCircleListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.widget.shadow.ShadowDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_MoreMyCircles extends BaseActivity {

    @Bind(R.id.comment_frament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_frament_text)
    TextView commentFreamentText;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodataLinear;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.comment_loadingview)
    RelativeLayout commentLoadingview;
    @Bind(R.id.refreslayout)
    SmartRefreshLayout refreslayout;

    /**
     * Selects the request: 1 fetches the user's circles, 3 fetches another uid's circles, and 2
     * shows the sort control. Only type 1 rows open a detail screen.
     */
    int type;
    String titile;
    String url;
    /**
     * The page number starts at 1. Refresh and a sort choice reset it to 1, load-more increments
     * it, and a failed response steps it back while it is above 1.
     */
    int page = 1;
    CommonAdapter<CircleEntity> commonAdapter;
    /**
     * Feeds the adapter and is indexed by position on item click.
     */
    private List<CircleEntity> myEntityList = new ArrayList<>();
    @Bind(R.id.comment_frament_right)
    TextView commentFreamentRight;
    private int sortType = 0;
    int industry;
    /**
     * Read from the "uid" extra and sent only by getCirclesByUid. The other requests send the
     * inherited uid.
     */
    private int oUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_morecircles;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, the activity finishes and returns before any field below is read from a
        // null bundle.
        if (bundle == null) {
            finish();
            return;
        }
        type = bundle.getInt("type", 0);
        titile = bundle.getString("title");
        url = bundle.getString("url");
        industry = bundle.getInt("industry", 0);
        oUid=bundle.getInt("uid",0);
        if (type != 2) {
            commentFreamentRight.setVisibility(View.GONE);
        } else {
            commentFreamentRight.setVisibility(View.VISIBLE);
            commentFreamentRight.setText("排序 ");
            Drawable drawable = getResources().getDrawable(R.mipmap.tab_icon_dropdown_gray);
            // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
            // dropdown icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commentFreamentRight.setCompoundDrawables(null, null, drawable, null);
        }
        commonAdapter = new CommonAdapter<CircleEntity>(this, R.layout.my_more_add_circle, myEntityList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CircleEntity item, int position) {
                View v= helper.getView(R.id.cv);
                ShadowDrawable.setShadowDrawable(v, ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), ResourceUtils.getColorById(R.color.shadow_1), ResourceUtils.getDimenById(R.dimen.dimen5),0,0);
                helper.setText(com.hyphenate.easeui.R.id.circle_name, Utils.returnStr(item.getCircleName()));
                // The row shows the name alone, or "name-profession" when a profession is set.
                if (TextUtils.isEmpty(item.getProfession())) {
                    helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()));
                } else {
                    helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()) + "-" + Utils.returnStr(item.getProfession()));
                }
                helper.setText(R.id.tv_lable, item.getCircleLable());
                helper.setText(R.id.tv_circledetail, Utils.returnStr(item.getCircleIntroduction()));
                helper.setText(R.id.tv_update_time, "更新时间：" + item.getUpdateTime());
                helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_circlelogo, item.getUserLogo());
                // The label container shows only for VIP circles.
                helper.setVisible(R.id.rl_lable,item.isVip()?View.VISIBLE:View.GONE);
            }
        };
        listview.setAdapter(commonAdapter);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(Utils.returnStr(titile));
        if (!TextUtils.isEmpty(titile)) {
            commentFreamentText.setText(titile);
        }
        refreslayout.setEnableLoadmore(true);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only a message is queued, so the load-more animation ends right away rather than
                // waiting for the network reply.
                handler.sendEmptyMessage(loads);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any earlier finishLoadmoreWithNoMoreData, so load-more works again after
                // a refresh.
                refreshlayout.resetNoMoreData();
                handler.sendEmptyMessage(refersh);
                refreslayout.finishRefresh();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type 1 opens Activity_CircleDetail, passing the id of the entity at the
                // clicked position in myEntityList.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(Activity_MoreMyCircles.this, Activity_CircleDetail.class);
                    intent.putExtra("id", myEntityList.get(position).getId());
                    startActivity(intent);
                }

            }
        });
        // Initial load. For type 2 this sends nothing, and its first request comes from the sort
        // menu.
        sendRequestByType(type);
    }

    /**
     * 获取我的圈子
     */
    public void getUsersCircle() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the inherited uid, circleType 1 and 15 items per page, with request code 1.
        map.put("uid", "" + uid);
        map.put("circleType", String.valueOf(1));
        map.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        map.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        sendRequest(url, map, 1, false);
    }

    public void getCirclesByindustry() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        // sortType starts at 0 and is set to 1–3 by the sort menu. It is sent along with the
        // current page, which is reset to 1 on a sort change.
        map.put("sortType", String.valueOf(sortType));
        map.put("industry", String.valueOf(industry));
        map.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        map.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        // Request code 2.
        sendRequest(url, map, 2, false);
    }

    public void getCirclesByUid(){
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(oUid));
        map.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        map.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        // Request code 3.
        sendRequest(url, map, 3, false);
    }


    public void sendRequestByType(int type) {
        switch (type) {
            //我的圈子
            case 1:
                getUsersCircle();
                break;
            // No request is made for type 2 here, so refresh and load-more only change page.
            case 2:
                //行业热门圈子
                break;
            case 3:
                getCirclesByUid();
                break;
        }
    }


    @Override
    public void onMessage(Message m) {
        switch (m.what) {
            case refersh:
                // Page 1 makes setData clear the old rows before adding the reply.
                page = 1;
                sendRequestByType(type);
                break;
            case loads:
                // The page is advanced before the request. JsonPerson undoes this if the reply
                // fails.
                page++;
                sendRequestByType(type);
                break;
            case returnDatas:
                // The loading view is hidden on every reply, whether it succeeded or failed.
                commentLoadingview.setVisibility(View.GONE);
                JsonPerson(m);
                break;
        }
    }


    private void JsonPerson(Message m) {
        String response = (String) m.obj;
        // arg2 carries the status and arg1 the request code.
        int status = m.arg2;
        int requestCode = m.arg1;
        switch (status) {
            case 0:
                BaseCircleListEntity baseCirclelistEntity = ParseJson.getPerson(BaseCircleListEntity.class, response);
                // A reply that parses and has code 0 is a success. Anything else ends load-more
                // and refreshes the empty view, keeping the current rows.
                if (baseCirclelistEntity != null && baseCirclelistEntity.getCode() == 0) {
                    List<CircleEntity> groupEntities = baseCirclelistEntity.getResult().getResult();
                    setData(groupEntities);
                } else {
                    refreslayout.finishLoadmoreWithNoMoreData();
                    setVisable();
                }
                break;
            default:
                // A failed load-more steps back so the next attempt asks for the same page. For
                // example, a page 2 failure sets page to 1, and the next load-more requests page 2
                // again.
                if (page > 1) page--;
                setVisable();
                break;
        }
    }

    public void setData(List<CircleEntity> groupEntities) {
        // Page 1 replaces the list, while later pages append to it.
        if (page == 1) {
            myEntityList.clear();
        }

        if (groupEntities != null) {
            // A short page ends paging. For example, 15 rows leave load-more on, but 7 rows or a
            // null list mark no more data.
            if (groupEntities.size() < 15) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            myEntityList.addAll(groupEntities);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
        }
        // The empty view is updated after the rows are merged, so it reflects the new size.
        setVisable();
        commonAdapter.replaceAll(myEntityList);
    }

    public void setVisable() {
        // Empty view shows only when no rows are held.
        if (myEntityList.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.comment_frament_back, R.id.comment_frament_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen. The right control opens the sort popup.
            case R.id.comment_frament_back:
                finish();
                break;
            case R.id.comment_frament_right:
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Menu items 1 to 3 map to sortType 1 to 3. Any other id keeps the old
                            // sortType but still reloads.
                            case R.id.menu_item1:
                                sortType = 1;
                                break;
                            case R.id.menu_item2:
                                sortType = 2;
                                break;
                            case R.id.menu_item3:
                                sortType = 3;
                                break;
                        }
                        // Resetting to page 1 makes setData replace the list with results in the
                        // new order.
                        page = 1;
                        getCirclesByindustry();
                    }
                };
                // The listener is passed to the popup helper along with the sort control and the
                // clicked view.
                TBWindownUtils.getTBIntect().showCircleWindown(commentFreamentRight, view, clickListener);
                break;
        }
    }
}
