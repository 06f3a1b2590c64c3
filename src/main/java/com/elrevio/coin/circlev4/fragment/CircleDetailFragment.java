/*
 * Shows a circle's teacher topics in a non-scrolling list and handles taps on them. onCreateView
 * binds views, reads the CircleEntity from the arguments, sends the list request, then builds the
 * adapter; getData parses the reply and passes the topics to setTopIcData, which refills the
 * shared topics list. A child-view listener stores the tapped item in the topic field, which the
 * praise, share, voice and dialog branches read, and a successful praise resets page to 1 and
 * reloads. Voice playback uses the PlayerVoiceUtils singleton, whose callbacks do nothing once
 * isDestory is set.
 */
package com.elrevio.coin.circlev4.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.View.TopicPraiseView;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.MyRecycleView;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.widget.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子详情
 */
public class CircleDetailFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the CircleEntity and onCreateView reads it back;
     * both sides must use the same key.
     */
    public static String circleId = "cid";
    MyRecycleView recyview;
    View mTvBottomMore;
    View mTvCircleShare;
    LinearLayout mCircleContainer;
    private TeacherSaidAdapter adapter;
    private ToPicEntity topic;
    /**
     * Page number sent with each list request; it starts at 1 and the praise callback sets it back
     * to 1 before reloading.
     */
    public int page = 1;
    /**
     * Backing list for the adapter and for position lookups in the click listeners; setTopIcData
     * refills it in place instead of swapping the reference.
     */
    private List<ToPicEntity> topics = new ArrayList<>();
    private CircleEntity circleEntity;
    private int totalHeight;

    public static CircleDetailFragment newInstance(CircleEntity wm) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(circleId, wm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_detail, null);
        ButterKnife.bind(this, view);
        // Without arguments circleEntity stays null and no request goes out; getCircleTopList
        // reads circleEntity, so it must not run in that state.
        if (getArguments() != null) {
            circleEntity = (CircleEntity) getArguments().getSerializable(circleId);
            getCircleTopList();
        }
        // setView creates the adapter, so setTopIcData and the child listener depend on it having
        // run first.
        setView();
        return view;
    }

    private void setView() {
        adapter = new TeacherSaidAdapter(getActivity(), R.layout.item_circle_circlelayer, topics);
        adapter.setIsUserManager(4);
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(getActivity());
        recyview.setLayoutManager(mLayoutManager);
        mLayoutManager.setScrollEnabled(false);
        recyview.setHasFixedSize(true);
        adapter.setComeType(2);
        recyview.setItemAnimator(new DefaultItemAnimator());
        adapter.setShowRight(true);
        adapter.setIsClick(true);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Opens topic details for the tapped row with its topic id, circle id and comeType
                // 2; position indexes topics, which holds the same rows as the adapter.
                Bundle data = new Bundle();
                data.putInt("id", topics.get(position).getId());
                data.putInt("cid", topics.get(position).getCid());
                data.putInt("comeType", 2);
                IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, data);
            }
        });
        adapter.isTeacherTopicView(false);
        recyview.setAdapter(adapter);
        adapter.addChildViewListener(R.id.fabulous, listener);
        adapter.addChildViewListener(R.id.forward, listener);
        adapter.addChildViewListener(R.id.essence, listener);
    }


    private CommonRecyclerAdapter.OnChildViewClickListener listener = new CommonRecyclerAdapter.OnChildViewClickListener() {

        @Override
        public void onItemClick(View childView, int position) {
            // The tapped entity goes into the topic field so botShare and the async callbacks can
            // reach it; those callbacks read the field when they fire, not when they are created.
            topic = topics.get(position);
            switch (childView.getId()) {
                case R.id.fabulous://点赞
                    TopicPraiseView topicPraiseView = new TopicPraiseView();
                    // Sends the topic id and its current isPraise value with the fixed type 1;
                    // success flips the local flag and reloads page 1, and failure changes
                    // nothing.
                    topicPraiseView.topicPraise(getActivity(), 1, topic.getId(), topic.getIsPraise(), new TopicPraiseView.TopicPriseListener() {
                        @Override
                        public void priseSuccess() {
                            // Toggles the flag: 1 becomes 0, and any other value, such as 0,
                            // becomes 1.
                            topic.setIsPraise(topic.getIsPraise() == 1 ? 0 : 1);
                            page = 1;
                            getCircleTopList();
                        }

                        @Override
                        public void priseFail() {

                        }
                    });
                    break;
                case R.id.forward://转发
                    botShare();
                    break;
                case R.id.btnStop:
                    // A tap on the row that is already playing stops playback; a tap on any other
                    // row stops the current clip and plays this topic's voice URL.
                    if (adapter.getPlayPosition() == position) {
                        //还在播放，点击暂停
                        PlayerVoiceUtils.getInstance().stop();
                    } else {
                        PlayerVoiceUtils.getInstance().stop();
                        PlayerVoiceUtils.getInstance().setData(topic.getId()).setListener(new IVoiceProgress() {
                            @Override
                            public void returnCurrentProgress(int percent, int topicId, int duration, int currentPosition) {
                                // Each callback returns early once isDestory is set, so no adapter
                                // or toast work runs after the fragment is torn down.
                                if (isDestory) return;
                            }

                            @Override
                            public void playFinish(int topicId) {
                                if (isDestory) return;
                                // No row has position -1, so after the refresh no row matches the
                                // play position.
                                adapter.setPlayPosition(-1);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void playError(int topicId, String error) {
                                if (isDestory) return;
                                ToastUtils.show(error);
                                adapter.setPlayPosition(-1);
                                adapter.notifyDataSetChanged();
                            }
                        }).play(topic.getVoiceTopicUrl());
                        adapter.setPlayPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.essence:
                    // The dialog gets the topic's isManager value and a boolean that is true only
                    // when isTop is 1.
                    DialogWindowUtils.showDeteleDialog(topic.getIsManager(), topic.getIsTop() == 1, getActivity(), false, new IDialog() {
                        @Override
                        public void sureButton(int id) {
                            switch (id) {
                                case R.id.tv_cancle_top:
                                    break;
                                case R.id.tv_report:
                                    //举报人，和话题
                                    Bundle data = new Bundle();
                                    data.putSerializable("toPic", topic);
                                    break;
                            }
                        }

                        @Override
                        public void cancelButton(int id) {
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Shares whatever the topic field holds, so it may only run after a child click has set it.
     */
    private void botShare() {
        Bundle bundle = new Bundle();
        SharedUtils sharedUtils = SharedUtils.getIntenct(getActivity());
        sharedUtils.setSharedType(5);
        sharedUtils.setIsShowPicture(false);
        SharedUtils.setIsshowmyfriends(true);
        bundle.clear();
        BaseSharedEntity sharedEntity = new BaseSharedEntity(topic.getId(), topic.getId(), 5,
                topic.getCoverImg(), TextUtils.isEmpty(topic.gettTitle()) ? "快来看!这里有一个不错的话题" : topic.gettTitle(),
                topic.getCoverImg(), topic.getContent());
        bundle.putSerializable("sharedEntity", sharedEntity);
        sharedUtils.setBundle(bundle);
        // The share title names the circle and the author; the content falls back to the fixed
        // prompt when it is empty.
        String shareTitle = "来自 [" + topic.getCircleName() + "] " + topic.getUserName() + " 的主题";
        String shareContent = !TextUtils.isEmpty(topic.getContent()) ? topic.getContent() : "快来看!这里有一个不错的话题";
        // The link is the topic details address with the id appended; for example, id 42 gives
        // NET_HUATI_DATILS_V3 followed by 42.
        sharedUtils.openShared(NetAdress.NET_HUATI_DATILS_V3 + topic.getId(), shareTitle, shareContent, topic.getCoverImg());
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Requests teacher topics for this circle with type 4, category 0, the current page and a page
     * size of 3; circleEntity must be non-null.
     */
    public void getCircleTopList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("cid", String.valueOf(circleEntity.getCid()));
        params.put("type", String.valueOf(4));
        params.put("circleCategoryId", "0");
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(3));//每页展示的条目数
        // The 1 passed here is the value getData matches in its method switch to parse this reply.
        sendRequest("circle/selectTeacherList_v1_0", params, 1, false);
    }

    @Override
    public void getData(String json, int message, int method) {
        super.getData(json, message, method);
        switch (message) {
            case 0:
                switch (method) {
                    case 1:
                        BaseToPicListEntity personTopicList = ParseJson.getPerson(BaseToPicListEntity.class, json);
                        if (personTopicList != null && personTopicList.getCode() == 0) {
                            setTopIcData(personTopicList.getResult().getResult());
                        } else {
                            mTvBottomMore.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case 1:
                break;
        }
    }

    public void setTopIcData(List<ToPicEntity> topicList) {
        // Clearing and then adding replaces the rows instead of appending, so each reply shows one
        // page; topicList must be non-null, or addAll throws.
        topics.clear();
        topics.addAll(topicList);
        // An empty page hides both the "more" and share views and empties the adapter too.
        if (this.topics.size() == 0) {
            mTvBottomMore.setVisibility(View.GONE);
            mTvCircleShare.setVisibility(View.GONE);
            adapter.clear();
            return;
        }
        adapter.replaceAll(topics);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_more:
                ToastUtils.show("您需要先加入圈子");
                break;
        }
    }
}
