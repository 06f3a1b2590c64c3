/*
 * Shows a paged list of mind entries, filtered by category tabs and sort order. init first
 * requests the category list as request mark 1; the response appends the categories after a fixed
 * "all" tag and builds the tabs. Selecting a tab resets paging and requests the entry list as mark
 * 2. getData routes both responses by mark, and entry pages go through setData, which replaces or
 * appends rows and toggles the empty view via setVisible. Pull-to-refresh and load-more post
 * delayed messages that onMessage turns into page-1 or next-page requests.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToPicStartIntent;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.thoughtmeeting.adapter.BigCoffeeColumnAdapter;
import com.elrevio.coin.thoughtmeeting.entivity.BaseTypeEntity;
import com.elrevio.coin.thoughtmeeting.entivity.BaseUpworkEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.entivity.TypeListEntity;
import com.elrevio.coin.thoughtmeeting.interfmind.MindOberverManager;
import com.elrevio.coin.thoughtmeeting.interfmind.MindObserverListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpWorkplaceActivity extends BaseActivity implements MindObserverListener {
    TextView commentFreamentLeft;
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    ImageView commentFreamentEnd;
    FrameLayout flTabContext;
    View commentTabView;
    TextView tvNumber;
    TextView tvSort;
    ImageView commentNodataImageview;
    LinearLayout commentNodataLinear;
    RelativeLayout commentLoadingview;
    ListView listview;
    TabLayout tablayout;
    SmartRefreshLayout refreslayout;
    List<TypeListEntity> typelist;

    /**
     * This is the category group sent with both requests: 1 when isJob is true, otherwise 3.
     */
    private int type;
    /**
     * Tab position i maps to index i here, so onTabSelected reads the category id by position.
     * Index 0 holds the "all" tag with id 0.
     */
    private List<TypeListEntity> mTags = new ArrayList<>();

    private BigCoffeeColumnAdapter adapter;
    /**
     * Pages are 1-based. The page resets to 1 on refresh, tab change and sort change, and is
     * incremented on load-more.
     */
    private int page = 1;

    /**
     * This list is shared with the adapter, so changes appear only after notifyDataSetChanged.
     */
    private List<MindDetailEntity> Listdata = new ArrayList<>();

    /**
     * Holds the category id of the selected tab, or 0 for the "all" tag.
     */
    private int caId = 0;
    private int orderBy = 0;
    /**
     * Keeps the last tapped entry so that updateByMindId can mark it as bought.
     */
    private MindDetailEntity mindDetailEntity;

    @Override
    protected int addChildView() {
        return R.layout.upworkplace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration is paired with the removal in onDestroy.
        MindOberverManager.getInstance().add(this);
        // Defaults to true when the intent has no "isflag" extra.
        isJob = getIntent().getBooleanExtra("isflag", true);
    }

    private boolean isJob;

    @Override
    protected void init() {
        adapter = new BigCoffeeColumnAdapter(this,Listdata);
        commentFreamentText.setText(isJob ? "干货区" : "校园课堂");

        type = isJob ? 1 : 3;
        // The "all" tag is added before the category response arrives, so fetched categories land
        // after it at index 1 onward.
        addTag();
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentLoadingview.setVisibility(View.VISIBLE);
        commentNodataImageview.setImageResource(R.mipmap.default_bg_nocontent);
        commentFreamentBack.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Message 1 makes onMessage advance the page and request it after one second.
                handler.sendEmptyMessageDelayed(1, 1000);

                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.resetNoMoreData();
                // Message 0 reloads page 1 after one second. resetNoMoreData re-enables load-more
                // after setData closed it.
                handler.sendEmptyMessageDelayed(0, 1000);

                refreslayout.finishRefresh();
            }
        });
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mindDetailEntity = Listdata.get(position);
                Class nextClass;
                // A buyType of 3 opens MeetingDatilsActivity and any other value opens
                // MeetingDetailsActivityWeb. updateByMindId sets this value to 3.
                if (mindDetailEntity.getBuyType() == 3) {
                    nextClass = MeetingDatilsActivity.class;
                } else {
                    nextClass = MeetingDetailsActivityWeb.class;
                }
                ToPicStartIntent.startMettingDetail(nextClass, mindDetailEntity.getId(), UpWorkplaceActivity.this);
            }
        });
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Page is reset to 1 before the request, so setData clears the previous category's
                // rows instead of appending to them.
                listview.setSelection(0);
                refreslayout.resetNoMoreData();
                page = 1;
                caId = mTags.get(tab.getPosition()).getId();
                request(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        requestforType();
    }


    private void requestforType() {
        HashMap<String, String> map = MapUtils.getMindCategory(type);

        String url = NetAdress.getPublicUrl("https://api.app.example/", "mindCategory/getAllMindCategory_V1_1");
        // Mark 1 routes the response to the category branch of getData.
        sendHttpRequest.sendPostForString(url, map, 1, false);

    }

    private void request(boolean isshow) {
        if (isshow) {
            netDialogUtils.showNetDalog();
        }
        // The page size is fixed at 10, and setData treats a shorter page as the last one.
        HashMap<String, String> map = MapUtils.getmind(caId, type, orderBy, page, 10, "", uid);
        String url = NetAdress.getPublicUrl("https://api.app.example/", "mindMain/selectListByQuery_v1_0");
        // Mark 2 routes the response to the entry-list branch of getData.
        sendHttpRequest.sendPostForString(url, map, 2, false);
    }


    private void initTabColumn() {
        for (int size = mTags.size(), i = 0; i < size; i++) {
            // Adding the first tab to an empty TabLayout selects it, which runs onTabSelected and
            // loads page 1 of the "all" category.
            tablayout.addTab(tablayout.newTab().setText(mTags.get(i).getName()));
            tablayout.getTabAt(i).setText(mTags.get(i).getName());

        }

    }

    private void addTag() {
        TypeListEntity entity = new TypeListEntity();
        entity.setId(0);
        entity.setName("全部");
        mTags.add(0, entity);
    }


    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                page = 1;
                request(false);
                break;
            case 1:
                page++;
                request(false);
                break;
            default:
                break;
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSort:
                // Flips orderBy: 1 becomes 0 with the down icon, and any other value becomes 1
                // with the up icon. The page resets so the new order starts from the top.
                if (orderBy == 1) {
                    Drawable nav_btn_reverse = this.getResources().getDrawable(
                            R.mipmap.btn_reverse_down);
                    tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(nav_btn_reverse, null, null, null);
                    orderBy = 0;
                    page = 1;
                    tvSort.setText("倒序");

                } else {
                    Drawable nav_btn_reverse = this.getResources().getDrawable(
                            R.mipmap.btn_reverse_up);
                    tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(nav_btn_reverse, null, null, null);
                    orderBy = 1;
                    page = 1;
                    tvSort.setText("正序");
                }
                refreslayout.resetNoMoreData();
                request(true);

                break;
            case R.id.comment_freament_back:
                finish();

                break;
            default:
                break;

        }
    }

    @Override
    public void getData(String result, int type, int mark) {
        netDialogUtils.DismissNetDalog();
        switch (type) {
            case 0:
                switch (mark) {

                    case 1:
                        BaseTypeEntity typeNode = ParseJson.getPerson(BaseTypeEntity.class, result);
                        if (typeNode != null) {

                            mTags.addAll(typeNode.getResult());
                            //添加到标题上
                            initTabColumn();


                        }
                        break;
                    case 2:
                        BaseUpworkEntity tree = ParseJson.getPerson(BaseUpworkEntity.class, result);
                        if (tree != null) {
                            // Shows the obj value of the response as the updated count.
                            tvNumber.setText("已更新" + tree.getObj()+"条");
                            if (tree.getResult() != null) {
                                setData(tree.getResult());
                            } else {
                                // A null result leaves Listdata unchanged but still hides the
                                // loading view and refreshes the empty state.
                                setVisible(Listdata.size());
                            }

                        }
                        break;

                    default:
                        break;


                }
                break;
            case -1:
                // Only entry-list failures update the empty view; a failed category request shows
                // just the toast and leaves no tabs.
                if (mark == 2) {
                    setVisible(Listdata.size());
                }
                ToastUtils.show("网络连接异常");
                break;
            case -2:
                if (mark == 2) {
                    setVisible(Listdata.size());
                }
                ToastUtils.show("服务器连接异常");
                break;
            default:
                break;
        }
    }

    public void setData(List<MindDetailEntity> list) {
        commentLoadingview.setVisibility(View.GONE);
        // Page 1 replaces the rows and later pages append. For example, page 1 returning 7 rows
        // clears the list, adds 7 and closes load-more because 7 < 10.
        if (page == 1) {
            Listdata.clear();
        }
        if (list != null) {
            Listdata.addAll(list);
            if (list.size() < 10) {//总共没有数据
                refreslayout.setLoadmoreFinished(true);
            }
        } else {
            refreslayout.setLoadmoreFinished(true);
        }

        setVisible(Listdata.size());

    }


    private void setVisible(int num) {
        commentLoadingview.setVisibility(View.GONE);
        // isDestory comes from BaseActivity. When it is set, the empty view is left alone, but the
        // adapter is still notified.
        if (!isDestory) {
            if (num > 0) {
                commentNodataLinear.setVisibility(View.GONE);
            } else {
                commentNodataLinear.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void updateByMindId(int mindId) {
        // Only the last tapped entry is checked, so an update for any other id changes nothing.
        if (mindDetailEntity != null) {
            if (mindDetailEntity.getId() == mindId) {
                mindDetailEntity.setBuyType(3);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener that onCreate added.
        MindOberverManager.getInstance().remove(this);
        super.onDestroy();
    }
}
