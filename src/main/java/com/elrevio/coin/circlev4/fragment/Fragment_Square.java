package com.elrevio.coin.circlev4.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseHYEntity;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.better.ui.circle.Activity_Reward;
import com.elrevio.coin.blockchainV5.entity.ShareEntityV5;
import com.elrevio.coin.blockchainV5.view.ApplyPurchaseHelper;
import com.elrevio.coin.blockchainV5.view.CircleInfoFetcher;
import com.elrevio.coin.circlev4.TopicActions;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TopicListAdapter;
import com.elrevio.coin.circlev4.listener.TopicActionCallback;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.listener.DialogCallback;
import com.elrevio.coin.commonpart.listener.VoiceListener;
import com.elrevio.coin.commonpart.model.BaseResponse;
import com.elrevio.coin.commonpart.parser.JsonParser;
import com.elrevio.coin.commonpart.util.ApiKeys;
import com.elrevio.coin.commonpart.util.AudioPlayer;
import com.elrevio.coin.commonpart.util.DialogUtil;
import com.elrevio.coin.commonpart.util.FileDownloader;
import com.elrevio.coin.commonpart.util.IntentUtil;
import com.elrevio.coin.commonpart.util.MeetingNavigator;
import com.elrevio.coin.commonpart.util.NetRequest;
import com.elrevio.coin.commonpart.util.ParamsBuilder;
import com.elrevio.coin.commonpart.util.PopupMenuHelper;
import com.elrevio.coin.commonpart.util.ToastUtil;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionListView;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Fragment_Square extends BaseFragment implements NetRequest.RequestCallback {
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.listview)
    Conflict_ResolutionListView listview;
    TabLayout.Tab firstTab;
    @Bind(R.id.animProgress)
    ProgressBar animProgress;
    @Bind(R.id.tv_error_layout)
    TextView tvErrorLayout;
    @Bind(R.id.comment_loadingview)
    RelativeLayout commentLoadingview;
    @Bind(R.id.refreslayout)
    SmartRefreshLayout refreslayout;
    @Bind(R.id.tvmore)
    TextView tvmore;
    @Bind(R.id.comment_nodata_linear)
    LinearLayout commentNodata;
    @Bind(R.id.openview)
    View openview;
    private ToPicEntity selectedTopic;
    private int selectedPosition;
    private TopicListAdapter adapter;
    private List<ToPicEntity> topics = new ArrayList<>();
    private int pageIndex = 1;
    private int requestMode = 1;
    private int categoryId = 0;
    private int mindId;

    private NetRequest loader;

    public static List<HYEntity> categories = new ArrayList<>();
    private View rootView;

    @Override
    public void handleMessage(Message msg) {
        // Messages -17 and -18 pick the page (reset to 1 or advance by one) before loading; -20
        // carries a network response with the request type in arg1 and the status code in arg2.
        switch (msg.what) {
            case -17:
                pageIndex = 1;
                loadTopicList(requestMode);
                break;
            case -18:
                pageIndex++;
                loadTopicList(requestMode);
                break;
            case -20:
                handleResponse(msg);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the fragment and reused, so it must be detached from its
        // old parent before being returned, or adding it to the new container fails because a view
        // can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else { //复用已创建的视图，只在首次创建时初始化
            rootView = inflater.inflate(R.layout.fragment_home_squre, null);
            // Binding runs only on the first inflation; onDestroyView unbinds, so after a view is
            // destroyed and the cached rootView is reused, the bound fields stay null until the
            // fragment instance is recreated.
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        loadCategories();
        commentNodata.setVisibility(View.GONE);
        loader = NetRequest.create(getActivity(), 0).setCallback(this);
        setupRefresh();
        setupListView();
        // Message -17 resets pageIndex to 1 and loads the first page; it runs after the adapter
        // and refresh listener exist, because the response handler writes into both.
        handler.sendEmptyMessage(-17);
    }

    private void setupListView() {
        adapter = new TopicListAdapter(getActivity(), R.layout.item_circle_circlelayer, topics);
        adapter.setManageMode(false);
        adapter.setShowCircleName(true);
        adapter.setShowHistory(false);
        adapter.setFromType(1);
        adapter.setOnItemActionListener(new TopicListAdapter.ItemActionListener() {
            @Override
            public void onAction(int p, final ToPicEntity topic, View view) {
                Fragment_Square.this.selectedTopic = topic;
                Fragment_Square.this.selectedPosition = p;
                switch (view.getId()) {
                    case R.id.open:
                        PopupMenuHelper.getInstance().show(-1, view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.menu_item1:
                                        Fragment_Square.this.reportTopic(topic);
                                        return;
                                    case R.id.menu_item4:
                                        Fragment_Square.this.collectTopic(topic);
                                        return;
                                    case R.id.menu_item5:
                                        //处理打赏
                                        Fragment_Square.this.rewardTopic(topic);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }).setTopic(topic);
                        return;
                    case R.id.lKnow:
                        Fragment_Square.this.mindId = topic.getTmid();
                        Fragment_Square.this.loadMindDetail(topic.getTmid());
                        return;
                    case R.id.lAtt:
                        new FileDownloader(Fragment_Square.this.getActivity(), topic.getFileUrl()).download();
                        return;
                    case R.id.btnStop:
                        // Tapping a row that is not playing stops any current audio and starts
                        // this row's clip. Tapping the playing row only stops it, and the playing
                        // position is cleared later by the listener's completion or error
                        // callback.
                        if (Fragment_Square.this.adapter.getPlayingPosition() != p) {
                            AudioPlayer.getInstance().stop();
                            AudioPlayer.getInstance().setVoiceId(topic.getId())
                                    .setListener(Fragment_Square.this.voiceListener)
                                    .play(topic.getVoiceTopicUrl());
                            Fragment_Square.this.adapter.setPlayingPosition(p);
                            Fragment_Square.this.adapter.notifyDataSetChanged();
                            return;
                        }
                        AudioPlayer.getInstance().stop();
                        return;
                    case R.id.comFrom:
                        new ApplyPurchaseHelper().check(true, Fragment_Square.this.getActivity(),
                                topic.getCid(), new ApplyPurchaseHelper.ApplyCallback() {
                                    @Override
                                    public void onEnter() {
                                        Intent intent = new Intent(Fragment_Square.this.getActivity(), Activity_CircleDetail.class);
                                        intent.putExtra("id", topic.getCid());
                                        Fragment_Square.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onApply(final int index) {
                                        new CircleInfoFetcher().load(topic.getCid(), new CircleInfoFetcher.CircleInfoCallback() {
                                            @Override
                                            public void onLoaded(CircleEntity entity) {
                                                Bundle b = new Bundle();
                                                // An apply index of 1 maps to share type 1; every
                                                // other index maps to type 2.
                                                b.putSerializable("key", new ShareEntityV5(index == 1 ? 1 : 2,
                                                        entity.getCid(),
                                                        entity.getLatestPrice(), entity.getCircleLogo(), topic.getCircleName(),
                                                        entity.getIndustry(), String.valueOf(entity.getCircleCode()),
                                                        entity.getOpenPrice(), entity.getFloatRate()));
                                                IntentUtil.start(Fragment_Square.this.getActivity(), Activity_Apply_Purchase.class, b);
                                            }
                                        });
                                    }
                                });
                        return;
                    case R.id.tv_delete:
                        DialogUtil.showDeleteDialog(Fragment_Square.this.selectedTopic.getIsManager(), Fragment_Square.this.selectedTopic.getIsTop() == 1, Fragment_Square.this.getActivity(), Fragment_Square.this.selectedTopic.getIsPublisher() == 1, new DialogCallback() {
                            @Override
                            public void onConfirm(int flag) {
                                new TopicActions(new TopicActionCallback() {
                                    @Override
                                    public void onResult(String method, int status, int tid) {
                                        // Status -2 and other nonzero statuses get their own
                                        // messages. On success the first item whose id matches tid
                                        // is removed from both the adapter data and the backing
                                        // list, and the loop stops there.
                                        if (status != 0) {
                                            if (status == -2) {
                                                ToastUtil.show("撤回失败,已经超过2分钟");
                                            } else {
                                                ToastUtil.show("撤回话题失败，稍后再试");
                                            }
                                        } else if (tid > 0) {
                                            // Returning right after the removal keeps the iterator
                                            // from going on over the changed list.
                                            Iterator it = Fragment_Square.this.adapter.getData().iterator();
                                            while (it.hasNext()) {
                                                ToPicEntity myTopic = (ToPicEntity) it.next();
                                                if (myTopic.getId() == tid) {
                                                    Fragment_Square.this.adapter.remove(myTopic);
                                                    Fragment_Square.this.topics.remove(myTopic);
                                                    Fragment_Square.this.adapter.notifyDataSetChanged();
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        Fragment_Square.this.loadingDialog.show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Fragment_Square.this.loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtil.show("删除话题失败，稍后再试");
                                    }
                                }).delete(topic.getId());
                            }

                            @Override
                            public void onCancel(int flag) {

                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        });
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view.getId() != R.id.linhistroy) {
                    // The click position indexes straight into topics, which assumes the list view
                    // has no header rows shifting positions.
                    if (topics != null && topics.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", topics.get(position).getId());
                        bundle.putInt("cid", topics.get(position).getCid());
                        bundle.putInt("comeType", 1);
                        IntentUtil.start(getActivity(), TopicDatilsActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void loadMindDetail(int id) {
        request("mindMain/getMindMainById", ParamsBuilder.mindDetailParams(id, userId), 7, true);
    }

    private void openMeetingDetail(int mid, int buyType) {
        MeetingNavigator.open(buyType == 2 ? MeetingDetailsActivityWeb.class : MeetingDatilsActivity.class, mid, getActivity());
    }

    private void setupRefresh() {
        // Calls the refresh layout's own methods. The callbacks send -18 to load more and -17 to
        // refresh, and finish the layout's loading state at once instead of waiting for the
        // response.
        refreslayout.g(true);
        refreslayout.a(new com.scwang.smartrefresh.layout.d.d_2() {
            @Override
            public void b(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                handler.sendEmptyMessage(-18);
                refreslayout.n();
            }

            @Override
            public void a(com.scwang.smartrefresh.layout.a.h refreshlayout) {
                refreshlayout.s();
                handler.sendEmptyMessage(-17);
                refreslayout.m();
            }
        });
    }

    public void loadTopicList(int mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(userId));
        params.put("isEssence", "1");
        params.put("cid", "0");
        params.put("circleCategoryId", String.valueOf(categoryId));
        params.put("isPromotion", String.valueOf(1));
        params.put(ApiKeys.PAGE_INDEX, String.valueOf(pageIndex));
        params.put(ApiKeys.PAGE_SIZE, String.valueOf(20));
        // Type 1 routes the response to the topic-list branch of handleResponse. Pages hold 20
        // items, the same size showTopics tests against.
        request("Circle/selectCircleTopicListV1_0", params, 1, false);
    }

    //创建tabs
    private void setupTabs() {
        if (mTabLayout != null) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < categories.size(); i++) {
                if (i == 0) {
                    firstTab = mTabLayout.newTab().setCustomView(createTabView(i));
                    mTabLayout.addTab(firstTab);
                } else {
                    mTabLayout.addTab(mTabLayout.newTab().setCustomView(createTabView(i)));
                }
            }
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int pos = tab.getPosition();
                    loadingDialog.show();
                    // Position 0 is the synthetic "all" tab, so it maps to category 0; any other
                    // position reads the id from the shared static list.
                    if (pos == 0) {
                        categoryId = 0;
                    } else {
                        categoryId = categories.get(pos).getId();
                    }
                    // Changing category restarts paging so showTopics clears the old list instead
                    // of appending to it.
                    pageIndex = 1;
                    loadTopicList(requestMode);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private View createTabView(int position) {
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.circledetail_tab_bold, null);
        BGABadgeTextView textView = (BGABadgeTextView) tabView.findViewById(R.id.title);
        textView.setText(categories.get(position).getName());
        return tabView;
    }

    /**
     * 处理响应
     *
     * @param msg
     */
    private void handleResponse(Message msg) {
        if (commentLoadingview != null) {
            commentLoadingview.setVisibility(View.GONE);
        }
        String json = (String) msg.obj;
        int type = msg.arg1;
        int code = msg.arg2;
        if (code == 0) {
            switch (type) {
                case 1:
                    //解析话题列表
                    BaseToPicListEntity toPicListEntity =
                            JsonParser.parse(BaseToPicListEntity.class, json);
                    if (toPicListEntity != null && toPicListEntity.getCode() == 0) {
                        this.showTopics(toPicListEntity.getResult());
                    }
                    break;
                case 2:
                    //解析圈子分类
                    BaseHYEntity baseHYEntity = JsonParser.parse(BaseHYEntity.class, json);
                    if (baseHYEntity != null && baseHYEntity.getCode() == 0 &&
                            baseHYEntity.getResult() != null &&
                            baseHYEntity.getResult().size() > 0) {
                        HYEntity allType = new HYEntity();
                        allType.setId(0);
                        allType.setName("全部");
                        // Categories is static and only ever appended to, so each successful
                        // category response adds another "all" entry and a full copy of the list.
                        // Index 0 is always the synthetic "all" entry with id 0, which setupTabs
                        // and onSelected rely on.
                        categories.add(allType);
                        categories.addAll(baseHYEntity.getResult());
                        setupTabs();
                    }
                    break;
                case 7:
                    //解析书籍详情
                    BaseBookEntity baseBookEntity = JsonParser.parse(BaseBookEntity.class, json);
                    // When the detail cannot be read, or the request fails, the meeting opens with
                    // buy type 2, which selects the web detail activity.
                    if (baseBookEntity != null && baseBookEntity.getResult() != null) {
                        MindDetailEntity myMindDetail = baseBookEntity.getResult();
                        openMeetingDetail(mindId, myMindDetail.getBuyType());
                    } else {
                        openMeetingDetail(mindId, 2);
                    }
                    break;
                case 101:
                    //处理话题收藏
                    BaseResponse tidEntity = JsonParser.parse(BaseResponse.class, json);
                    if (tidEntity != null && tidEntity.getCode() == 0) {
                        // The collect result from the response object is written back into the
                        // selected topic, and the row at selectedPosition is refreshed. Both
                        // fields were set on the last row action.
                        int aCol = (int) tidEntity.getObj();
                        selectedTopic.setIsCollect(aCol);
                        ToastUtil.show("话题操作成功");
                        adapter.setItem(selectedPosition, selectedTopic);
                    } else {
                        ToastUtil.show("话题收藏失败");
                    }
            }
        } else {
            switch (type) {
                case 1:
                    break;
                case 6:
                    break;
                case 7:
                    openMeetingDetail(mindId, 2);
                    break;
            }
        }
    }

    public void showTopics(List<ToPicEntity> resultData) {
        // Page 1 replaces the list and later pages append to it. For example, a response for page
        // 3 adds its items after those of pages 1 and 2.
        if (pageIndex == 1) {
            topics.clear();
            adapter.notifyDataSetChanged();
        }
        if (null != resultData && resultData.size() > 0) {
            // A page shorter than the page size of 20 means there are no more pages, so load-more
            // is switched off. For example, 13 items on page 2 end the paging.
            if (resultData.size() < 20) {
                if (refreslayout != null)
                    refreslayout.i(true);
            }
            topics.addAll(resultData);
            // Placeholder handling runs only when placeholderIndex is nonzero. Any item with type
            // 102 is first removed, then the placeholder is reinserted at that index if the list
            // is long enough.
            if (placeholderIndex != 0) {
                for (int i = 0; i < topics.size(); i++) {
                    ToPicEntity toPicEntity = topics.get(i);
                    if (toPicEntity.getType() == 102) {
                        // Removing by index while counting up skips the item that shifts into slot
                        // i, so two type-102 items in a row leave the second one in place.
                        topics.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (hasPlaceholder) {
                    if (topics.size() > placeholderIndex) {
                        placeholderTopic.setType(102);
                        topics.add(placeholderIndex, placeholderTopic);
                    }
                }
            }
            adapter.setData(topics);
            if (listview != null) {
                listview.setVisibility(View.VISIBLE);
            }
            commentNodata.setVisibility(View.GONE);
        } else {
            // An empty or null page also ends load-more. Only page 1 swaps the list for the
            // no-data view; an empty later page leaves the loaded items visible.
            refreslayout.i(true);
            if (pageIndex == 1) {
                listview.setVisibility(View.GONE);
                commentNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    private VoiceListener voiceListener = new VoiceListener() {
        @Override
        public void onProgress(int progress, int id, int current, int total) {
            // Audio callbacks can arrive after the view is destroyed; they are dropped then
            // because the adapter and window views are no longer valid.
            if (!isViewDestroyed) {
                updateVoiceProgress(String.valueOf(id), progress);
            }
        }

        @Override
        public void onComplete(int id) {
            if (!isViewDestroyed) {
                Fragment_Square.this.adapter.setPlayingPosition(-1);
                Fragment_Square.this.adapter.notifyDataSetChanged();
                updateVoiceProgress(String.valueOf(id), 0);
            }
        }

        @Override
        public void onError(int id, String msg) {
            if (!isViewDestroyed) {
                ToastUtil.show(msg);
                Fragment_Square.this.adapter.setPlayingPosition(-1);
                Fragment_Square.this.adapter.notifyDataSetChanged();
                updateVoiceProgress(String.valueOf(id), 0);
            }
        }
    };

    private void updateVoiceProgress(String tag, int progress) {
        // Progress goes to every SeekBar in the activity window whose tag_four tag equals the
        // voice id as a string, so the bar of any row showing that clip updates.
        for (View v : getAllViews()) {
            if (v instanceof SeekBar) {
                if (tag.equals((String) v.getTag(R.id.tag_four))) {
                    ((SeekBar) v).setProgress(progress);
                }
            }
        }
    }

    public List<View> getAllViews() {
        return collectViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Depth-first walk that collects all descendants of the view, but not the view itself.
     */
    private List<View> collectViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View childView = ((ViewGroup) view).getChildAt(i);
                views.add(childView);
                views.addAll(collectViews(childView));
            }
        }
        return views;
    }

    public void collectTopic(ToPicEntity topic) {
        //话题收藏
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", String.valueOf(topic.getId()));
        params.put("uid", String.valueOf(userId));
        params.put("isCollect", String.valueOf(topic.getIsCollect()));
        params.put("collectType", String.valueOf(1));
        request("Circle/circleTopicCollect", params, 101, false);
    }

    public void reportTopic(ToPicEntity topic) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putSerializable("toPic", topic);
        IntentUtil.start(getActivity(), Activity_Report.class, bundle);
    }

    public void rewardTopic(ToPicEntity topic) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toPic", topic);
        IntentUtil.startForResult(getActivity(), Activity_Reward.class, bundle, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request code 1002 comes from rewardTopic.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                ToastUtil.show("赏赞成功");
                break;
        }
    }

    ToPicEntity placeholderTopic = new ToPicEntity();
    private boolean hasPlaceholder = false;
    private int placeholderIndex = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvmore)
    public void onViewClicked(View view) {
        loader.setCallback(this);
        loader.show(openview, 2);
    }

    @Override
    public void onSelected(String from, int kindId, int kind, int pos) {
        // Only kind 2 selections change the category. Pos picks the tab, and the tab's selection
        // listener also reloads the list, so the topics may be requested twice.
        if (kind == 2) {
            categoryId = kindId;
            pageIndex = 1;
            if (pos == 0) {
                firstTab.select();
            } else {
                mTabLayout.getTabAt(pos).select();
            }
            loadTopicList(requestMode);
        }
    }

    public void loadCategories() {
        HashMap<String, String> pars = new HashMap<>();
        request("Circle/getCircleCategory", pars, 2, false);
    }
}
