/*
 * Shows a paged feed of promoted circle topics filtered by category tab, with row actions for
 * reporting, collecting, rewarding, deleting, voice playback and opening related screens. Every
 * network call goes through sendRequest with a type number. The reply comes back through onMessage
 * as returnDatas, and handleResponse switches on that type in msg.arg1 and on the status in
 * msg.arg2. Paging is driven by the messages -17 (page one) and -18 (next page), posted by setup,
 * pull-to-refresh and load-more; both reload with the shared pageIndex and categoryId. Category
 * tabs are built only after the category reply fills the static categories list.
 */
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
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseHYEntity;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.better.ui.circle.Activity_Reward;
import com.elrevio.coin.blockchainV5.view.SelectManagerView;
import com.elrevio.coin.circlev4.DeteleTopIcPresenter;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TopicListViewAdapter;
import com.elrevio.coin.circlev4.interf.DeteleTopIcView;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IndustryPopHelp;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.OpeanFile;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.ToPicStartIntent;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.Conflict_ResolutionListView;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Fragment_Square extends BaseFragment implements IndustryPopHelp.MyIndustryCallBack {
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.listview)
    Conflict_ResolutionListView listview;
    /**
     * Tab for the all category, kept so industryCallBack can select it for pos 0; it stays null
     * until setupTabs runs.
     */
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
    /**
     * Topic from the latest row action; the delete dialog and the collect reply both read it.
     */
    private ToPicEntity selectedTopic;
    private int selectedPosition;
    private TopicListViewAdapter adapter;
    /**
     * Backing list handed to the adapter; page one replaces its contents and later pages append to
     * it.
     */
    private List<ToPicEntity> topics = new ArrayList<>();
    /**
     * Page sent to the server, starting at 1; -17, tab changes and pop choices reset it to 1, and
     * -18 adds one.
     */
    private int pageIndex = 1;
    private int requestMode = 1;
    /**
     * Category filter for the topic list; 0 is the all entry.
     */
    private int categoryId = 0;
    /**
     * Meeting id from the last lKnow tap, read again when the type 7 reply decides which detail
     * screen to open.
     */
    private int mindId;

    private IndustryPopHelp loader;

    /**
     * Static, so every instance of this fragment shares one list; handleResponse rebuilds it on
     * each non-empty category reply.
     */
    public static List<HYEntity> categories = new ArrayList<>();
    /**
     * Kept across view destruction so a recreated view reuses the same layout and rows instead of
     * inflating and loading again.
     */
    private View rootView;

    @Override
    public void onMessage(Message msg) {
        // -17 loads page one, -18 loads the next page, and returnDatas carries a network reply;
        // any other what value is ignored here.
        switch (msg.what) {
            case -17:
                pageIndex = 1;
                loadTopicList(requestMode);
                break;
            case -18:
                pageIndex++;
                loadTopicList(requestMode);
                break;
            case returnDatas:
                handleResponse(msg);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        } else { //复用已创建的视图，只在首次创建时初始化
            rootView = inflater.inflate(R.layout.fragment_home_squre, null);
            // onDestroyView unbinds, so when the cached rootView is reused it is bound again
            // above before being returned.
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    /**
     * Order matters: showTopics notifies the adapter, so the adapter must exist before the -17
     * message is handled, which is why the first page is requested last. The category request runs
     * on its own and builds the tabs when its reply arrives.
     */
    private void setupViews() {
        loadCategories();
        commentNodata.setVisibility(View.GONE);
        // Kind 0 is passed to getInstance; onViewClicked sets the callback again before each show.
        loader = IndustryPopHelp.getInstance(getActivity(), 0).setCallBack(this);
        setupRefresh();
        setupListView();
        // Posting -17 instead of calling loadTopicList directly sends the first load through the
        // same path as a refresh.
        mHolder.sendEmptyMessage(-17);
    }

    private void setupListView() {
        // The adapter is given the topics list itself, so its rows follow that list.
        adapter = new TopicListViewAdapter(getActivity(), R.layout.item_circle_circlelayer, topics);
        adapter.setEditState(false);
        adapter.setShowCircleName(true);
        adapter.setType(1);
        adapter.setiOperation(new TopicListViewAdapter.IOperation() {
            @Override
            public void operationBtn(int p, final ToPicEntity topic, View view) {
                // Stored before the switch so replies that arrive later, such as the collect
                // result, know which topic they concern.
                Fragment_Square.this.selectedTopic = topic;
                Fragment_Square.this.selectedPosition = p;
                switch (view.getId()) {
                    case R.id.open:
                        // The overflow menu offers report, collect and reward; any other menu id
                        // does nothing.
                        TBWindownUtils.getTBIntect().showWindown(TBWindownUtils.NO_MANGER, view, new View.OnClickListener() {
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
                        }).setVisableByIdHome(topic);
                        return;
                    case R.id.lKnow:
                        // mindId is saved for handleResponse, which opens the meeting with this id
                        // rather than an id read from the reply.
                        Fragment_Square.this.mindId = topic.getTmid();
                        Fragment_Square.this.loadMindDetail(topic.getTmid());
                        return;
                    case R.id.lAtt:
                        // Attachment rows hand the file URL to OpeanFile, which shows its notice
                        // dialog.
                        new OpeanFile(Fragment_Square.this.getActivity(), topic.getFileUrl()).showNoticeDialog();
                        return;
                    case R.id.btnStop:
                        // Tapping a row other than the playing one stops any playback, starts this
                        // topic's audio with the fragment's progress listener and marks the row as
                        // playing. Tapping the playing row only stops playback. Example: while row
                        // 2 plays, tapping row 5 switches the audio and sets currentPlayPosition
                        // to 5.
                        if (Fragment_Square.this.adapter.getCurrentPlayPosition() != p) {
                            PlayerVoiceUtils.getInstance().stop();
                            PlayerVoiceUtils.getInstance().setData(topic.getId())
                                    .setListener(Fragment_Square.this.voiceListener)
                                    .play(topic.getVoiceTopicUrl());
                            Fragment_Square.this.adapter.setCurrentPlayPosition(p);
                            Fragment_Square.this.adapter.notifyDataSetChanged();
                            return;
                        }
                        PlayerVoiceUtils.getInstance().stop();
                        return;
                    case R.id.comFrom:
                        // A manager of the topic's circle goes to its detail; anyone else to the
                        // apply screen, which reads the circle id from the "id" extra.
                        new SelectManagerView().selectManager(true, Fragment_Square.this.getActivity(),
                                topic.getCid(), new SelectManagerView.SelectManagerListener() {
                                    @Override
                                    public void isManager() {
                                        Intent intent = new Intent(Fragment_Square.this.getActivity(), Activity_CircleDetail.class);
                                        intent.putExtra("id", topic.getCid());
                                        Fragment_Square.this.startActivity(intent);
                                    }

                                    @Override
                                    public void noManager(int circleId) {
                                        Intent intent = new Intent(Fragment_Square.this.getActivity(), Activity_Apply_Purchase.class);
                                        intent.putExtra("id", topic.getCid());
                                        Fragment_Square.this.startActivity(intent);
                                    }
                                });
                        return;
                    case R.id.tv_delete:
                        // The sheet is told whether the user manages the circle, whether the topic
                        // is pinned (isTop 1) and whether the user published it (isPublisher 1).
                        DialogWindowUtils.showDeteleDialog(Fragment_Square.this.selectedTopic.getIsManager(), Fragment_Square.this.selectedTopic.getIsTop() == 1, Fragment_Square.this.getActivity(), Fragment_Square.this.selectedTopic.getIsPublisher() == 1, new IDialog() {
                            @Override
                            public void sureButton(int flag) {
                                // The sheet also offers pinning and reporting; only delete acts
                                // here.
                                if (flag != R.id.tv_delete) {
                                    return;
                                }
                                // The presenter reports through the callbacks below; showDialog
                                // and hideDialog map onto the fragment's network dialog.
                                new DeteleTopIcPresenter(new DeteleTopIcView() {
                                    @Override
                                    public void returnSuccessStatus(String method, int status, int tid) {
                                        // Status 0 is success, -2 means the two-minute recall
                                        // window has passed, and any other value gets a general
                                        // failure toast.
                                        if (status != 0) {
                                            if (status == -2) {
                                                ToastUtils.show("撤回失败,已经超过2分钟");
                                            } else {
                                                ToastUtils.show("撤回话题失败，稍后再试");
                                            }
                                        } else if (tid > 0) {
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
                                    public void showDialog() {
                                        Fragment_Square.this.netDialogUtils.showNetDalog();
                                    }

                                    @Override
                                    public void hideDialog() {
                                        Fragment_Square.this.netDialogUtils.DismissNetDalog();
                                    }

                                    @Override
                                    public void returnError(int code, String msg) {
                                        // Transport or server errors get a generic failure toast.
                                        ToastUtils.show("删除话题失败，稍后再试");
                                    }
                                }).deleteTopIc(topic.getId());
                            }

                            @Override
                            public void cancelButton(int flag) {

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
                // Clicks whose row view has the linhistroy id do not open the detail screen.
                if (view.getId() != R.id.linhistroy) {
                    if (topics != null && topics.size() > 0) {
                        Bundle bundle = new Bundle();
                        // TopicDatilsActivity receives the topic id, its circle id and comeType 1.
                        bundle.putInt("id", topics.get(position).getId());
                        bundle.putInt("cid", topics.get(position).getCid());
                        bundle.putInt("comeType", 1);
                        IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void loadMindDetail(int id) {
        // Request type 7; handleResponse opens the meeting detail for this reply whether the
        // request succeeds or fails.
        sendRequest("mindMain/getMindMainById_v1_0", MapUtils.IsBuy(id, uid), 7, true);
    }

    private void openMeetingDetail(int mid, int buyType) {
        // buyType 2 opens the web detail screen and any other value opens the native one; the
        // failure paths in handleResponse pass 2.
        ToPicStartIntent.startMettingDetail(buyType == 2 ? MeetingDetailsActivityWeb.class : MeetingDatilsActivity.class, mid, getActivity());
    }

    private void setupRefresh() {
        // Auto load-more asks for the next page when the list reaches its end.
        refreslayout.setEnableAutoLoadmore(true);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more spinner is closed straight away rather than when the page arrives;
                // the new rows appear once showTopics runs.
                mHolder.sendEmptyMessage(-18);
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that showTopics sets on a short or empty page, so
                // a refreshed feed can page again.
                refreshlayout.resetNoMoreData();
                mHolder.sendEmptyMessage(-17);
                refreslayout.finishRefresh();
            }
        });
    }

    /**
     * Every call sends the current pageIndex and categoryId with a page size of 20, which
     * showTopics uses to detect the last page; mode is not read. Request type 1 is parsed as a
     * topic list.
     */
    public void loadTopicList(int mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("isEssence", "1");
        params.put("cid", "0");
        params.put("circleCategoryId", String.valueOf(categoryId));
        params.put("isPromotion", String.valueOf(1));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(pageIndex));
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(20));
        sendRequest("Circle/selectCircleTopicListV1_0", params, 1, false);
    }

    //创建tabs
    private void setupTabs() {
        // mTabLayout is null while the view is unbound, and in that case no tabs are built.
        if (mTabLayout != null) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Tabs are added in category order, and onTabSelected reads categories by tab
            // position.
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
                    // Example: with categories [all 0, A 12, B 30], selecting tab 2 sets
                    // categoryId 30 and selecting tab 0 sets 0. Either way the feed restarts at
                    // page one behind the network dialog.
                    int pos = tab.getPosition();
                    netDialogUtils.showNetDalog();
                    if (pos == 0) {
                        categoryId = 0;
                    } else {
                        categoryId = categories.get(pos).getId();
                    }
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
        // Each tab uses a custom layout whose title view shows the name of the category at that
        // position.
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
        // The loading view is hidden for every reply, whether it succeeded or not.
        if (commentLoadingview != null) {
            commentLoadingview.setVisibility(View.GONE);
        }
        String json = (String) msg.obj;
        int type = msg.arg1;
        int code = msg.arg2;
        // arg2 is the status code, where 0 means the request succeeded; arg1 tells which request
        // the reply answers.
        if (code == 0) {
            switch (type) {
                case 1:
                    //解析话题列表
                    BaseToPicListEntity toPicListEntity =
                            ParseJson.getPerson(BaseToPicListEntity.class, json);
                    // The topics sit under result.result.
                    if (toPicListEntity != null && toPicListEntity.getCode() == 0 && toPicListEntity.getResult() != null) {
                        this.showTopics(toPicListEntity.getResult().getResult());
                    }
                    break;
                case 2:
                    //解析圈子分类
                    BaseHYEntity baseHYEntity = ParseJson.getPerson(BaseHYEntity.class, json);
                    // Categories change only when the reply has at least one entry; an empty or
                    // failed reply leaves the previous list and tabs in place.
                    if (baseHYEntity != null && baseHYEntity.getCode() == 0 &&
                            baseHYEntity.getResult() != null &&
                            baseHYEntity.getResult().size() > 0) {
                        HYEntity allType = new HYEntity();
                        allType.setId(0);
                        allType.setName("全部");
                        // Categories is static, so it is cleared before each successful category
                        // response fills it again.
                        // Index 0 is always the synthetic "all" entry with id 0, which setupTabs
                        // and onSelected rely on.
                        categories.clear();
                        categories.add(allType);
                        categories.addAll(baseHYEntity.getResult());
                        setupTabs();
                    }
                    break;
                case 7:
                    //解析书籍详情
                    BaseBookEntity baseBookEntity = ParseJson.getPerson(BaseBookEntity.class, json);
                    // No code check here: any parsed result opens the meeting with its buyType,
                    // and without one the web screen (buyType 2) is used.
                    if (baseBookEntity != null && baseBookEntity.getResult() != null) {
                        MindDetailEntity myMindDetail = baseBookEntity.getResult();
                        openMeetingDetail(mindId, myMindDetail.getBuyType());
                    } else {
                        openMeetingDetail(mindId, 2);
                    }
                    break;
                case 101:
                    //处理话题收藏
                    BaseEntity tidEntity = ParseJson.getPerson(BaseEntity.class, json);
                    if (tidEntity != null && tidEntity.getCode() == 0) {
                        // The server toggles the collect state it was sent, so the selected
                        // topic is toggled too and the rows are redrawn. selectedTopic was set on
                        // the last row action.
                        selectedTopic.setIsCollect(selectedTopic.getIsCollect() == 1 ? 0 : 1);
                        ToastUtils.show("话题操作成功");
                        adapter.notifyDataSetChanged();
                    } else {
                        // A failed parse or a non-zero code leaves the collect flag unchanged.
                        ToastUtils.show("话题收藏失败");
                    }
            }
        } else {
            // On a failed request only type 7 acts, still opening the meeting through the web
            // screen; list and other failures pass silently.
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
        // Page one replaces the list, so the old rows are cleared first.
        if (pageIndex == 1) {
            topics.clear();
            adapter.notifyDataSetChanged();
        }
        if (null != resultData && resultData.size() > 0) {
            // A page shorter than the page size of 20 is treated as the last one. Example: if
            // pageIndex 3 returns 7 topics, they are appended and load-more is switched off.
            if (resultData.size() < 20) {
                if (refreslayout != null)
                    refreslayout.setLoadmoreFinished(true);
            }
            topics.addAll(resultData);
            // Placeholder handling runs only when placeholderIndex is non-zero. Topics tagged type
            // 102 are removed first. Then, if hasPlaceholder is set and the list is longer than
            // placeholderIndex, placeholderTopic is tagged 102 and inserted at that index.
            // Example: an index of 5 with 20 topics makes it the sixth row.
            if (placeholderIndex != 0) {
                for (int i = 0; i < topics.size(); i++) {
                    ToPicEntity toPicEntity = topics.get(i);
                    if (toPicEntity.getType() == 102) {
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
            // The adapter is handed the whole merged list, not just the new page.
            adapter.replaceAll(topics);
            if (listview != null) {
                listview.setVisibility(View.VISIBLE);
            }
            // Any non-empty page hides the no-data view again.
            commentNodata.setVisibility(View.GONE);
        } else {
            // An empty or null page ends paging. On page one the list is hidden and the no-data
            // view is shown; on later pages the rows already loaded stay.
            refreslayout.setLoadmoreFinished(true);
            if (pageIndex == 1) {
                listview.setVisibility(View.GONE);
                commentNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Playback callbacks carry the topic id, and each callback does nothing once isDestory is set.
     */
    private IVoiceProgress voiceListener = new IVoiceProgress() {
        @Override
        public void returnCurrentProgress(int progress, int id, int duration, int currentPosition) {
            if (!isDestory) {
                updateVoiceProgress(String.valueOf(id), progress);
            }
        }

        @Override
        public void playFinish(int id) {
            if (!isDestory) {
                // Finish and error both reset the playing row to -1, so no row shows as playing,
                // and return that topic's bar to 0.
                Fragment_Square.this.adapter.setCurrentPlayPosition(-1);
                Fragment_Square.this.adapter.notifyDataSetChanged();
                updateVoiceProgress(String.valueOf(id), 0);
            }
        }

        @Override
        public void playError(int id, String msg) {
            if (!isDestory) {
                ToastUtils.show(msg);
                Fragment_Square.this.adapter.setCurrentPlayPosition(-1);
                Fragment_Square.this.adapter.notifyDataSetChanged();
                updateVoiceProgress(String.valueOf(id), 0);
            }
        }
    };

    /**
     * SeekBars are matched by the tag_four tag, which holds the topic id as a string; a bar
     * without that tag never matches, because equals on null is false.
     */
    private void updateVoiceProgress(String tag, int progress) {
        for (View v : getAllViews()) {
            if (v instanceof SeekBar) {
                if (tag.equals((String) v.getTag(R.id.tag_four))) {
                    ((SeekBar) v).setProgress(progress);
                }
            }
        }
    }

    public List<View> getAllViews() {
        // Searches the whole activity window, not only this fragment's views, on every progress
        // callback.
        return collectViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in pre-order and leaves out the starting view. Example: a root
     * with children A (holding B) and C yields [A, B, C]; a view that is not a ViewGroup yields an
     * empty list.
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
        // Request type 101 routes the reply to the collect case of handleResponse; collectType is
        // always sent as 1.
        params.put("tid", String.valueOf(topic.getId()));
        params.put("uid", String.valueOf(uid));
        params.put("isCollect", String.valueOf(topic.getIsCollect()));
        params.put("collectType", String.valueOf(1));
        sendRequest("circle/circleTopicCollect_v1_0", params, 101, false);
    }

    public void reportTopic(ToPicEntity topic) {
        Bundle bundle = new Bundle();
        // Activity_Report receives type 1 and the topic serialized under toPic.
        bundle.putInt("type", 1);
        bundle.putSerializable("toPic", topic);
        IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundle);
    }

    public void rewardTopic(ToPicEntity topic) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toPic", topic);
        // Request code 1002 ties the reward screen's result to onActivityResult.
        IntentUtils.startActiivtyForResult(getActivity(), Activity_Reward.class, bundle, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is handled, and only request code 1002 shows the reward success
        // toast.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                ToastUtils.show("赏赞成功");
                break;
        }
    }

    /**
     * Placeholder state read by showTopics, which inserts placeholderTopic only while
     * placeholderIndex is non-zero and hasPlaceholder is true.
     */
    ToPicEntity placeholderTopic = new ToPicEntity();
    private boolean hasPlaceholder = false;
    private int placeholderIndex = 0;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field while rootView stays cached; replies that arrive before the next
        // onCreateView see those fields as null.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tvmore)
    public void onViewClicked(View view) {
        // Re-registers this fragment on the helper from getInstance before each show, so the
        // chosen category comes back to industryCallBack.
        loader.setCallBack(this);
        loader.showPop(openview, 2);
    }

    @Override
    public void industryCallBack(String from, int kindId, int kind, int pos) {
        // Only kind 2 choices change the feed. The filter and page are reset, the matching tab is
        // selected so the strip follows the choice, and then the list reloads.
        if (kind == 2) {
            categoryId = kindId;
            pageIndex = 1;
            // Before the tabs are built, nothing is selected.
            if (pos == 0) {
                if (firstTab != null) firstTab.select();
            } else if (mTabLayout.getTabAt(pos) != null) {
                mTabLayout.getTabAt(pos).select();
            }
            loadTopicList(requestMode);
        }
    }

    public void loadCategories() {
        // No parameters are sent. Request type 2 is parsed as categories, and a non-empty reply
        // rebuilds the list and the tabs.
        HashMap<String, String> pars = new HashMap<>();
        sendRequest("circle/getCircleCategory_v1_0", pars, 2, false);
    }
}
