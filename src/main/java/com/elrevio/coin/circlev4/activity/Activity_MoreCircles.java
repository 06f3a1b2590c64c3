/*
 * Shows a paged list of circles loaded from a URL and a mode number passed in the intent extras,
 * with pull-to-refresh, load-more and, in mode 2, a sort menu. init reads the extras, builds the
 * adapter and listeners, then sends the first request. Refresh and load-more post handler
 * messages; onMessage changes the shared page counter and resends the request for the current
 * mode. The reply comes back as another message: JsonPerson picks the entity class from the URL,
 * and setData either replaces or extends myEntityList at a page size of 15. Tapping a row opens
 * one of two screens, decided by a manager check on that circle.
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

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseCircleListEntity;
import com.elrevio.coin.better.entity.BaseMyCircleListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.blockchainV5.view.SelectManagerView;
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

public class Activity_MoreCircles extends BaseActivity {
    /**
     * Mode from the extras: 1 and 3 load joined circles, 2 loads circles by industry with sorting,
     * and 4 loads circles created by oUid.
     */
    int type;
    String titile;
    String url;
    int industry;
    /**
     * One-based page index shared by every request builder. Refresh resets it to 1, load-more
     * increments it, and a failed reply steps it back.
     */
    int page = 1;
    private int oUid;
    /**
     * Rows shown in the list. The adapter is built over this same list, and setData refills it
     * before each replaceAll.
     */
    private List<CircleEntity> myEntityList = new ArrayList<>();
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    TextView commentFreamentRight;
    /**
     * Sort order sent only by getCirclesByindustry. It starts at 0, and the sort menu sets it to
     * 1, 2 or 3.
     */
    private int sortType=0;
    CommonAdapter<CircleEntity> commonAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences the bound view fields, so binding has to happen before init runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        Bundle bundle=getIntent().getExtras();
        // With no extras, type and url stay unset, so the screen closes before anything reads
        // them.
        if(null==bundle){
            finish();
            return;
        }
        type = bundle.getInt("type",0);
        titile = bundle.getString("title");
        url = bundle.getString("url");
        industry = bundle.getInt("industry",0);
        oUid = bundle.getInt("uid",0);
        // The sort button only appears in mode 2, because only the industry request sends
        // sortType.
        if(type!=2){
            commentFreamentRight.setVisibility(View.GONE);
        }else{
            commentFreamentRight.setVisibility(View.VISIBLE);
            commentFreamentRight.setText("排序 ");
            Drawable drawable=getResources().getDrawable(R.mipmap.tab_icon_dropdown_gray);
            // setCompoundDrawables draws nothing without bounds, so the drawable gets bounds from
            // its own minimum size.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            commentFreamentRight.setCompoundDrawables(null,null,drawable,null);
        }
        commonAdapter = new CommonAdapter<CircleEntity>(Activity_MoreCircles.this, R.layout.my_more_add_circle, myEntityList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CircleEntity item, int position) {
                ShadowDrawable.setShadowDrawable(helper.getView(R.id.cv),
                        ResourceUtils.getColorById(R.color.transparent),
                        ResourceUtils.getDimenById(R.dimen.dimen5),
                        ResourceUtils.getColorById(R.color.shadow_1),
                        ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0);
                helper.setText(com.hyphenate.easeui.R.id.circle_name, Utils.returnStr(item.getCircleName()));
                if (TextUtils.isEmpty(item.getProfession())) {
                    helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()));
                } else {
                    helper.setText(R.id.tv_username, Utils.returnStr(item.getUsername()) + "-" + Utils.returnStr(item.getProfession()));
                }
                // Uses the same URL check as JsonPerson, because the two reply formats keep the
                // description in different getters.
                helper.setText(R.id.introduce, Utils.returnStr(url.contains("circle/selectMyCircle_v1_0") ? item.getCircleIntroduction() : item.getIntroduce()));
                helper.setText(R.id.tv_update_time, "更新时间：" + item.getUpdateTime());
                helper.setRoundImageUrl(R.mipmap.default_qrcode_gray, R.id.iv_circlelogo, item.getUserLogo());
            }

        };
        listview.setAdapter(commonAdapter);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(Utils.returnStr(titile));
        if (!TextUtils.isEmpty(titile))
            commentFreamentText.setText(titile);
        refreslayout.setEnableLoadmore(true);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more and refresh only post messages. onMessage then updates page and sends
                // the request.
                handler.sendEmptyMessage(loads);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears an earlier no-more-data state so load-more works again once page 1
                // reloads.
                refreshlayout.resetNoMoreData();
                handler.sendEmptyMessage(refersh);
                refreslayout.finishRefresh();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, final int position, long id) {
                SelectManagerView selectManagerView = new SelectManagerView();
                // Looks up the circle by list position when the row is tapped. The callbacks read
                // myEntityList again by that same position when they fire.
                selectManagerView.selectManager(true, Activity_MoreCircles.this, myEntityList.get(position).getId(), new SelectManagerView.SelectManagerListener() {
                    @Override
                    public void isManager() {
                        Intent intent = new Intent(Activity_MoreCircles.this, Activity_CircleDetail.class);
                        intent.putExtra("id", myEntityList.get(position).getId());
                        startActivity(intent);
                    }

                    @Override
                    public void noManager(int uid) {
                        Intent intent = new Intent(Activity_MoreCircles.this, Activity_Apply_Purchase.class);
                        intent.putExtra("id", myEntityList.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        });

        sendRequestByType(type);
    }

    //获取我参与的创客圈
    public void getUsersCircle() {
        HashMap<String, String> params = new HashMap<>();
        // Mode 3 shows another user's circles: the viewer's uid goes in otherId and oUid from the
        // extras goes in uid. In modes 1 and 2, otherId is 0 and uid is the viewer.
        if(type==3) {
            params.put("otherId", String.valueOf(uid));
            params.put("uid", String.valueOf(oUid));
        }else{
            params.put("otherId", "0");
            params.put("uid", String.valueOf(uid));
        }
        params.put("industry","0");
        params.put("circleType",String.valueOf(1));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        // Every request asks for 15 rows. setData treats a shorter page as the last one.
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        // The third argument tags the request (1, 2 or 3), and false is passed through to
        // sendRequest.
        sendRequest(url, params, 1, false);
    }

    //按行业获取创客圈
    public void getCirclesByindustry() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("sortType", String.valueOf(sortType));
        params.put("industry", String.valueOf(industry));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        sendRequest(url, params, 2, false);
    }

    //获取个人创建的创客圈
    public void getCirclesByUid() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(oUid));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(15));
        sendRequest(url, params, 3, false);
    }

    public void sendRequestByType(int type) {
        // Modes 1 and 3 share one builder, which branches on the type field internally. Any other
        // value sends no request.
        switch (type) {
            //直接获取我参与的创客圈
            case 1:
                getUsersCircle();
                break;
            case 2:
                getCirclesByindustry();
                break;
            case 3:
                getUsersCircle();
                break;
            case 4:
                getCirclesByUid();
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            // The loading view is hidden on every reply, whether or not the request succeeded.
            case returnDatas:
                commentLoadingview.setVisibility(View.GONE);
                JsonPerson(msg);
                break;
            case loads:
                page++;
                sendRequestByType(type);
                break;
            case refersh:
                page = 1;
                sendRequestByType(type);
                break;
        }
    }

    private void JsonPerson(Message msg) {
        String result = (String) msg.obj;
        int isSuccess = msg.arg2;
        int requestCode = msg.arg1;
        // arg2 holds 0 for a transport success. The parsed code then has to be 0 as well before
        // any rows are used.
        if (isSuccess == 0) {
            if(url.contains("circle/selectMyCircle_v1_0")){
                BaseCircleListEntity myCircle = ParseJson.getPerson(BaseCircleListEntity.class, result);
                if (myCircle != null && myCircle.getCode() == 0) {
                    // The selectMyCircle reply nests its rows under getResult().getResult(), while
                    // the other format exposes getCircleVos().
                    setData(myCircle.getResult().getResult());

                } else {
                    refreslayout.finishLoadmoreWithNoMoreData();
                    setVisable();
                }
            }else{
                BaseMyCircleListEntity myCircle = ParseJson.getPerson(BaseMyCircleListEntity.class, result);
                if (myCircle != null && myCircle.getCode() == 0) {
                    setData(myCircle.getCircleVos());

                } else {
                    refreslayout.finishLoadmoreWithNoMoreData();
                    setVisable();
                }
            }

        } else {
            // The page counter was already incremented before this request, so stepping back lets
            // the next load-more ask for the same page again. Example: page 3 fails, page returns
            // to 2, and the next load-more asks for 3 again. Page 1 is never decremented.
            if (page > 1) page--;
            setVisable();
        }
    }

    public void setData(List<CircleEntity> queryResList) {
        // Page 1 replaces the list, and later pages append to it. This is why a sort change or
        // refresh sets page to 1 first.
        if (page == 1) {
            myEntityList.clear();
        }
        if (queryResList != null) {
            // Example: 15 rows keeps load-more available, 9 rows marks the end, and a null list
            // also marks the end.
            if(queryResList.size()<15) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            myEntityList.addAll(queryResList);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
        }
        setVisable();
        commonAdapter.replaceAll(myEntityList);


    }

    public void setVisable() {
        // Checks the accumulated list, not the last page, so an empty later page keeps the
        // existing rows visible.
        if (myEntityList.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }

    }

    @Override
    protected int addChildView() {
        return R.layout.activity_morecircles;
    }

    @Override
    public void onClick(View v) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids are wired to this method by the view binder. Other ids fall through with no
            // action.
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                // A menu choice sets sortType and reloads. menu_item3 keeps the current label. The
                // reload starts again from page 1, so the new order replaces the old rows.
                TBWindownUtils.getTBIntect().showCircleWindown(commentFreamentRight, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.menu_item1:
                                sortType = 1;
                                commentFreamentRight.setText("最热");
                                break;
                            case R.id.menu_item2:
                                commentFreamentRight.setText("最新");
                                sortType = 2;
                                break;
                            case R.id.menu_item3:
                                sortType = 3;
                                break;
                            default:
                            break;
                        }
                        // The sort request is sent directly rather than through sendRequestByType.
                        // The button is only visible in mode 2, where the two lead to the same
                        // call.
                        page = 1;
                        getCirclesByindustry();
                }
                });
                break;
        }
    }
}
