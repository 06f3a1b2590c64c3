/*
 * Shows one circle's topics as a paged list of ten per page. Requests go out through the base
 * fragment's sendRequest, and their responses come back to getData, which dispatches on the
 * request code: 1 list, 2 pin, 3 essence, 4 collect, 7 purchase check, 8 promotion. Taps on views
 * inside a row all go to one shared listener, which first records that row's item in the topic
 * field; the later request builders and response handlers then act on that item. The topics list
 * backs the adapter and page holds the page to fetch, and several actions reload from page 1
 * instead of editing the list. Registration with two observer managers and EventBus happens while
 * the view is created and is undone in onDestroyView.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.BaseToPicListEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_PublishTopic;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.blockchainV5.activity.Activity_Extension;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.blockchainV5.objObserver.UpdateTopic;
import com.elrevio.coin.blockchainV5.view.CircleDetailPresenter;
import com.elrevio.coin.circlev4.DeteleTopIcPresenter;
import com.elrevio.coin.circlev4.View.TopicPraiseView;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.circlev4.interf.DeteleTopIcView;
import com.elrevio.coin.circlev4.interf.OberverManagerRelease;
import com.elrevio.coin.circlev4.interf.OberverManagerTopic;
import com.elrevio.coin.circlev4.interf.ObserverListenerTopic;
import com.elrevio.coin.circlev4.interf.ReleaseListener;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.commonpart.utils.AppUtils;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.OpeanFile;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToPicStartIntent;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDatilsActivity;
import com.elrevio.coin.thoughtmeeting.activity.MeetingDetailsActivityWeb;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answers three callback contracts: topic updates from the topic observer manager, the release
 * notice, and its own dialog buttons, where button 3 opens the extension screen and any other id
 * sends a promotion request.
 */
public class Fragment_TeacherSaid extends BaseFragment implements ObserverListenerTopic, IDialog, ReleaseListener {
    /**
     * These nine view fields are filled by ButterKnife.bind in onCreateView, so nothing may read
     * them before that call.
     */
    View v2;
    RecyclerView recyview;
    SmartRefreshLayout refreslayout;
    TextView tvWrite;
    ImageView imgWrite;
    View l1;
    FrameLayout linsnack;
    TextView updateNumber;
    View mCommentNoData;
    private TeacherSaidAdapter adapter;
    private View view;
    /**
     * The circle of this instance, read from the arguments set by newInstance.
     */
    private int id;
    /**
     * Read from the arguments like id. 4 blocks commenting behind the join-circle prompt, 1 hides
     * the report entry, and 0 makes the empty view 35dp taller.
     */
    private int isManager;
    /**
     * Backs the adapter, which is refilled from it through replaceAll. When a load leaves it
     * empty, setVisible appends one no-data placeholder, so its size can be 1 even though no real
     * topic is loaded.
     */
    private List<ToPicEntity> topics = new ArrayList<>();
    /**
     * One-based page number. Load more increments it. Refresh, praise, pin responses, the sticky
     * event and updateTopic all reset it to 1, and a reset makes setTopIcData clear the list
     * before adding rows.
     */
    private int page = 1;
    /**
     * Registered for nine child ids in addListener. The ids addreport and open have no case in the
     * switch, so a click on them only updates topic.
     */
    private CommonRecyclerAdapter.OnChildViewClickListener listener = new CommonRecyclerAdapter.OnChildViewClickListener() {
        @Override
        public void onItemClick(View v, final int position) {
            // 记录当前点击的话题
            topic = topics.get(position);
            switch (v.getId()) {
                case R.id.lKnow:
                    // Kept in a field because the purchase-check response, handled as code 7 in
                    // getData, needs it to open the matching detail screen.
                    tmid = topic.getTmid();
                    reqestIsBuy(topic.getTmid());
                    break;
                case R.id.lAtt:
                    new OpeanFile(getActivity(), topic.getFileUrl()).showNoticeDialog();
                    break;
                case R.id.btnStop:
                    // A tap on the row that is already playing only stops playback. A tap on any
                    // other row stops the current voice, starts this topic's voice and marks the
                    // row as playing.
                    if (adapter.getPlayPosition() == position) {
                        PlayerVoiceUtils.getInstance().stop();
                    } else {
                        PlayerVoiceUtils.getInstance().stop();
                        PlayerVoiceUtils.getInstance()
                                .setData(topic.getId())
                                .setListener(new IVoiceProgress() {
                                    @Override
                                    public void returnCurrentProgress(int percent, int voiceId, int duration, int currentPosition) {
                                        // Player callbacks can still arrive after the fragment's
                                        // view is destroyed, so each one returns early once
                                        // isDestory is set.
                                        if (isDestory) return;
                                        // Calls updateProgress with voiceId as the voice id. A
                                        // SeekBar only updates when its R.id.tag_four tag equals
                                        // this string.
                                        updateProgress(String.valueOf(voiceId), percent);
                                    }

                                    @Override
                                    public void playFinish(int voiceId) {
                                        if (isDestory) return;
                                        // A play position of -1 means no row is playing. Redrawing
                                        // the adapter and setting the bar back to 0 clears the old
                                        // row's playing state.
                                        adapter.setPlayPosition(-1);
                                        adapter.notifyDataSetChanged();
                                        updateProgress(String.valueOf(voiceId), 0);
                                    }

                                    @Override
                                    public void playError(int voiceId, String errorMessager) {
                                        if (isDestory) return;
                                        ToastUtils.show(errorMessager);
                                        adapter.setPlayPosition(-1);
                                        adapter.notifyDataSetChanged();
                                        updateProgress(String.valueOf(voiceId), 0);
                                    }
                                }).play(topic.getVoiceTopicUrl());
                        // Set after play starts, so that the adapter redraws this row as the
                        // playing one.
                        adapter.setPlayPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.fabulous:
                    //顶话题
                    TopicPraiseView topicPraiseView = new TopicPraiseView();
                    topicPraiseView.topicPraise(getActivity(), 1, topic.getId(), topic.getIsPraise(), new TopicPraiseView.TopicPriseListener() {
                        @Override
                        public void priseSuccess() {
                            // 刷新话题列表
                            topic.setIsPraise(topic.getIsPraise() == 1 ? 0 : 1);
                            page = 1;
                            getTopIcListData();
                        }

                        @Override
                        public void priseFail() {

                        }
                    });
                    break;
                case R.id.forward:
                    //分享话题
                    botShare();
                    break;
                case R.id.comment:
                    if (isManager == 4) {
                        DialogWindowUtils.showAuthentication(false, false,
                                getActivity(),
                                ResourceUtils.getStringById(R.string.cancel),
                                ResourceUtils.getStringById(R.string.add_vip),
                                "成为该圈学员才能评论",
                                new IDialog() {
                                    @Override
                                    public void sureButton(int id) {
                                        // Leads to purchaseCircle, which fetches the circle's
                                        // details and opens the payment screen.
                                        purchaseCircle();
                                    }

                                    @Override
                                    public void cancelButton(int id) {

                                    }
                                },
                                1, 0, R.color.color_282828, "", R.color.color_909090, R.color.main_color);
                        return;
                    }
                    //跳入话题详情
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", topics.get(position).getId());
                    bundle1.putInt("circle_topic_type", 1);
                    IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, bundle1);
                    break;
                case R.id.essence:
                    //置顶、删除、举报
                    DialogWindowUtils.showDeteleDialog(
                            isManager,
                            topic.getIsTop() == 1,
                            getActivity(), topic.getIsPublisher() == 1,
                            new IDialog() {
                                @Override
                                public void sureButton(int id) {
                                    switch (id) {
                                        case R.id.tv_report:
                                            Bundle b = new Bundle();
                                            b.putSerializable("toPic", topic);
                                            IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, b);
                                            break;
                                        case R.id.tv_top:
                                            topicOnTop();
                                            break;
                                        case R.id.tv_delete:
                                            //删除操作
                                            DeteleTopIcPresenter deteleTopIcPresenter = new DeteleTopIcPresenter(new DeteleTopIcView() {
                                                @Override
                                                public void returnSuccessStatus(String msg, int status, int deteTopId) {
                                                    // A non-zero status shows the server message and
                                                    // leaves the list untouched. On success, the topic
                                                    // with the returned id is removed from both the
                                                    // adapter and topics, and setVisible then shows the
                                                    // placeholder if the list is now empty. An id of 0
                                                    // or less removes nothing.
                                                    if (status != 0) {
                                                        ToastUtils.show(msg);
                                                        return;
                                                    }
                                                    if (deteTopId > 0) {
                                                        List<ToPicEntity> data = adapter.getData();
                                                        for (ToPicEntity topicItem : data) {
                                                            if (topicItem.getId() == deteTopId) {
                                                                adapter.remove(topicItem);
                                                                topics.remove(topicItem);
                                                                setVisible(adapter.getItemCount());
                                                                // Returns at the first match, so the for-each never
                                                                // steps on after the removal.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void showDialog() {
                                                    netDialogUtils.showNetDalog();
                                                }

                                                @Override
                                                public void hideDialog() {
                                                    netDialogUtils.DismissNetDalog();
                                                }

                                                @Override
                                                public void returnError(int error, String errorMsg) {
                                                    ToastUtils.show("删除话题失败，稍后再试");
                                                }
                                            });
                                            // Deletes the topic that was current when the dialog
                                            // was confirmed; the presenter reports back through
                                            // the callbacks above.
                                            deteleTopIcPresenter.deleteTopIc(topic.getId());
                                            break;
                                        case R.id.tv_cancle_top:
                                            topicOnTop();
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
    private ToPicEntity topic;
    private int tmid;

    /**
     * Fetches this circle's details by id and, on success, opens the payment screen with pay type
     * 5 and request code 6. The circle's cid is passed as both circle_id and itemId. A failure
     * does nothing.
     */
    public void purchaseCircle() {
        CircleDetailPresenter circleDetailPresenter = new CircleDetailPresenter();
        circleDetailPresenter.getCircleDetail(getActivity(), id, new ReturnDataListener<CircleEntity>() {
            @Override
            public void returnSuccess(CircleEntity circleEntity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Comment_Pay_Activity.class);
                intent.putExtra("pay", 5);
                intent.putExtra("pricenumber", circleEntity.getLatestPrice());
                intent.putExtra("shop_detail", circleEntity.getCircleName());
                intent.putExtra("shop_code",circleEntity.getCircleCode());
                intent.putExtra("shop_image",circleEntity.getCircleLogo());
                intent.putExtra("circle_id",circleEntity.getCid());
                intent.putExtra("itemId",circleEntity.getCid());
                startActivityForResult(intent, 6);
            }

            @Override
            public void returnFail(String msg) {

            }
        }, true);
    }


    /**
     * 分享话题
     */
    private void botShare() {
        // Builds the share payload for the current topic, using type 5 both as the shared type and
        // inside the entity. The link is the topic-details address with the topic id appended. The
        // title takes the form 来自 [circle] user 的主题, so circle "A" and user "B" give "来自 [A] B
        // 的主题". An empty content falls back to the same default line used for an empty title.
        Bundle bundle = new Bundle();
        SharedUtils intenct = SharedUtils.getIntenct(getActivity());
        int type = 5;
        intenct.setSharedType(type);
        intenct.setIsShowPicture(false);
        SharedUtils.setIsshowmyfriends(true);
        bundle.clear();
        BaseSharedEntity sharedEntity = new BaseSharedEntity(
                topic.getId(),
                topic.getId(),
                5,
                topic.getCoverImg(),
                TextUtils.isEmpty(topic.gettTitle()) ? "快来看!这里有一个不错的话题" : topic.gettTitle(),
                topic.getCoverImg(),
                topic.getContent());
        bundle.putSerializable("sharedEntity", sharedEntity);
        intenct.setBundle(bundle);
        String url = NetAdress.NET_HUATI_DATILS_V3 + topic.getId();
        String title = "来自 [" + topic.getCircleName() + "] " + topic.getUserName() + " 的主题";
        String contont = !TextUtils.isEmpty(topic.getContent()) ? topic.getContent() : "快来看!这里有一个不错的话题";
        String imgUrl = topic.getCoverImg();
        intenct.openShared(url, title, contont, imgUrl);
    }


    /**
     * The parameter is the tmid of the tapped row. The request uses code 7, so the reply is
     * handled in getData, which opens either the web or the native detail screen.
     */
    private void reqestIsBuy(int id) {
        sendRequest("mindMain/getMindMainById_v1_0", MapUtils.IsBuy(id, uid), 7, true);
    }

    public static Fragment_TeacherSaid newInstance(int circleID, int isManager) {
        Fragment_TeacherSaid fragment = new Fragment_TeacherSaid();
        // Kept in the arguments and read back in onCreateView.
        Bundle args = new Bundle();
        args.putInt("id", circleID);
        args.putInt("isManager", isManager);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the root element's layout_ attributes have no parent to apply to.
        view = inflater.inflate(R.layout.fragment_teacher_said, null);
        // Must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        Bundle fragmentArgs = getArguments();
        // Without arguments, both id and isManager stay 0.
        if (fragmentArgs != null) {
            id = fragmentArgs.getInt("id");
            isManager = fragmentArgs.getInt("isManager");
        }
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against onCreateView running again on this instance. Because the subscriber is sticky, a
        // type-0 UpdateTopic posted earlier is delivered during registration and starts a page-1
        // load.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private int temp_number = 0;
    private boolean isShowSnack = false;

    /**
     * A count of 0 or less only clears isShowSnack. A positive count fills the banner text, so 3
     * gives "更新了3条师说", and shows the banner, which a task posted to mHolder hides after 2000 ms.
     * Both visibility changes check linsnack for null, because the delayed task can run after
     * unbind has cleared the field.
     */
    private void showSnackBar(int count) {
        if (count <= 0) {
            isShowSnack = false;
            return;
        }
        isShowSnack = true;
        temp_number = count;
        updateNumber.setText("更新了" + count + "条师说");
        try {
            if (linsnack != null) {
                linsnack.setVisibility(View.VISIBLE);
            }
            mHolder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (linsnack != null) {
                        linsnack.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        } catch (Exception e) {
        }

    }


    /**
     * Adds this fragment to the release and topic observer managers, which onDestroyView later
     * removes, and sets the global in-circle flag. It then builds the adapter over topics, wires
     * pull-to-refresh and load more, attaches the click listeners and requests page 1.
     */
    private void initView() {

        mCommentNoData.setVisibility(View.GONE);
        //监听发布话题 动态增加数据源
        OberverManagerRelease.getInstance().add(this);
        //数据修改监听
        OberverManagerTopic.getInstance().add(this);

        //更改全局变量
        AppCache.setInCircle(true);
        Bundle arguments = getArguments();
        adapter = new TeacherSaidAdapter(getActivity(), R.layout.item_circle_circlelayer, topics);
        recyview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyview.setHasFixedSize(true);
        adapter.setIsCircleManager(true);
        recyview.setItemAnimator(new DefaultItemAnimator());
        if (isManager == 1) {
            adapter.setShowReport(false);
        } else {
            adapter.setShowReport(true);
        }
        adapter.setIsUserManager(isManager);
        recyview.setAdapter(adapter);
        adapter.isTeacherTopicView(false);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page = page + 1;
                getTopIcListData();
                refreslayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier short page, so that load more
                // works again after a refresh.
                refreslayout.resetNoMoreData();
                page = 1;
                getTopIcListData();
                refreslayout.finishRefresh();
            }
        });
        addListener();
        getTopIcListData();
    }

    /**
     * Requests the current page with type 4, category 0 and page size 10, under code 1. The size
     * of 10 matches the check in setTopIcData, where a page of fewer than 10 rows means there is
     * no more data.
     */
    private void getTopIcListData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", String.valueOf(uid));
        hashMap.put("cid", String.valueOf(id));
        hashMap.put("type", String.valueOf(4));
        hashMap.put("circleCategoryId", String.valueOf(0));
        hashMap.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(10));
        sendRequest("circle/selectTeacherList_v1_0", hashMap, 1, false);
    }

    private void addListener() {
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            // A row tap opens the topic details unless the tapped view is linhistroy or the row is
            // the no-data placeholder. For a normal row, position indexes topics.
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                if (view.getId() != R.id.linhistroy) {
                    ToPicEntity item = adapter.getItem(position);
                    if (item.isNoData()) return;
                    //跳入话题
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", topics.get(position).getId());
                    bundle.putInt("circle_topic_type", 1);
                    IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, bundle);

                }
            }
        });
        adapter.addChildViewListener(R.id.addreport, listener);
        adapter.addChildViewListener(R.id.open, listener);
        adapter.addChildViewListener(R.id.lAtt, listener);
        adapter.addChildViewListener(R.id.lKnow, listener);
        adapter.addChildViewListener(R.id.btnStop, listener);
        adapter.addChildViewListener(R.id.essence, listener);
        adapter.addChildViewListener(R.id.fabulous, listener);
        adapter.addChildViewListener(R.id.forward, listener);
        adapter.addChildViewListener(R.id.comment, listener);
    }

    /**
     * 收藏
     */
    private void topicCollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tid", String.valueOf(topic.getId()));
        map.put("uid", String.valueOf(uid));
        map.put("collectType", String.valueOf(1));// 帖子收藏 类型 = 1
        map.put("isCollect", String.valueOf(topic.getIsCollect()));
        sendRequest("circle/circleTopicCollect_v1_0", map, 4, true);
    }

    /**
     * 置顶
     */
    private void topicOnTop() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cid", String.valueOf(id));
        map.put("tid", String.valueOf(topic.getId()));
        sendRequest("circle/makeCircleTopicOnTop_v1_0", map, 2, true);
    }

    /**
     * 加精
     */
    private void topicBeEssence() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tid", String.valueOf(topic.getId()));
        sendRequest("Circle/makeCircleTopicBeEssence", map, 3, true);
    }


    @Override
    public void onClick(View v) {
        // Only l1 is handled here. It opens the publish screen for this circle with request code
        // 1001.
        switch (v.getId()) {
            case R.id.l1:
                Intent intent = new Intent(getActivity(), Activity_PublishTopic.class);
                intent.putExtra("isflag", false);
                intent.putExtra("typeid", id);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public void getData(String json, int status, int what) {
        super.getData(json, status, what);
        // Only status 0 is dispatched here, by request code. Any other status is left to the base
        // class's getData.
        switch (status) {
            case 0:
                //请求成功
                switch (what) {
                    case 1:
                        setDataTopic(json);
                        break;
                    case 4:
                        topicCollect(json);
                        break;
                    case 2:
                        topicOnTop(json);
                        break;
                    case 3:
                        topicBeEssence(json);
                        break;
                    case 7:
                        //查询购买
                        BaseBookEntity person = ParseJson.getPerson(BaseBookEntity.class, json);
                        // A missing result is treated as not bought, which means pay type 2.
                        if (person != null && person.getResult() != null) {
                            MindDetailEntity entity = person.getResult();
                            IsshowLinearyout(tmid, entity.getBuyType());
                        } else {
                            //没有购买
                            IsshowLinearyout(tmid, 2);
                        }
                        break;
                    case 8:
                        //师说推广需要审核
                        CommentEntity promotionEntity = ParseJson.getPerson(CommentEntity.class, json);
                        // The promotion reply counts as successful only when its code is 0.
                        if (promotionEntity != null && promotionEntity.getCode() == 0) {
                            ToastUtils.show("推广成功,请等待审核");
                        } else {
                            ToastUtils.show("推广失败");
                        }
                        break;
                }
                break;
            case 1:
                break;

        }
    }

    private void jsonPerson(Message msg) {
        netDialogUtils.DismissNetDalog();
        String json = (String) msg.obj;
        int arg2 = msg.arg2;
        int requestCode = msg.arg1;
    }

    /**
     * 进入思想会展
     */
    private void IsshowLinearyout(int tmid, int pay) {
        //跳转详情
        ToPicStartIntent.startMettingDetail(pay == 2 ? MeetingDetailsActivityWeb.class : MeetingDatilsActivity.class, tmid, getActivity());
    }

    /**
     * 收藏
     */
    private void topicCollect(String json) {
        // Only code 0 flips isCollect on the remembered topic. Setting the item to itself makes
        // the adapter redraw that row.
        BaseEntity person = ParseJson.getPerson(BaseEntity.class, json);
        if (person != null) {
            if (person.getCode() == 0) {
                ToastUtils.show(person.getMessage());
                if (topic.getIsCollect() == 1) {
                    topic.setIsCollect(0);
                } else {
                    topic.setIsCollect(1);
                }
                adapter.set(topic, topic);
            }
        }
    }

    /**
     * 加精
     */
    private void topicBeEssence(String json) {
        BaseEntity person = ParseJson.getPerson(BaseEntity.class, json);
        if (person != null && person.getCode() == 0) {
            ToastUtils.show(person.getMessage());
            if (topic.getIsEssence() == 1) {
                topic.setIsEssence(0);
            } else {
                topic.setIsEssence(1);
            }
            adapter.set(topic, topic);
            //通知其他列表更新数据
            OberverManagerTopic.getInstance().updateTopicEssence(topic.getId(), topic.getIsEssence(), true);
        }
    }

    /**
     * 置顶
     */
    private void topicOnTop(String json) {
        // On success, it re-fetches from page 1 instead of moving the row locally.
        BaseEntity person = ParseJson.getPerson(BaseEntity.class, json);
        if (person != null && person.getCode() == 0) {
            ToastUtils.show(person.getMessage());
            page = 1;
            getTopIcListData();
        }
    }

    private void setDataTopic(String json) {
        BaseToPicListEntity person = ParseJson.getPerson(BaseToPicListEntity.class, json);
        if (person != null && person.getCode() == 0) {
            // The unread-count banner is shown only for the first page. A failed or non-zero reply
            // goes through setVisible with the current size, so an empty list still gets its
            // placeholder.
            if (person.getObj() != null && page == 1) {
                showSnackBar(person.getObj().getCircleTeacherSayUnRead());
            }
            setTopIcData(person.getResult().getResult());
        } else {
            setVisible(topics.size());
        }
    }

    /**
     * A page of fewer than 10 rows, or a null page, marks the end of the data. Page 1 clears the
     * old rows first, so a page-1 result of 4 rows leaves 4 rows and turns load more off. A later
     * page of 10 rows is appended, so a second full page brings the list to 20. A null page-1
     * result keeps the old rows. The last step is setVisible with the final size.
     */
    public void setTopIcData(List<ToPicEntity> result) {
        if (result != null) {
            if (result.size() < 10) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            if (page == 1) {
                adapter.clear();
                topics.clear();

            }
            topics.addAll(result);
            adapter.replaceAll(topics);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
        }
        setVisible(topics.size());
    }

    /**
     * A count of 0 sizes the placeholder to the screen height minus the status bar minus 125dp,
     * with 35dp added back when isManager is 0. On a 1920 px screen with a 72 px status bar at
     * density 3, that gives 1920−72−375=1473, or 1578 when isManager is 0. It then appends the
     * placeholder and turns load more off. Any other count turns load more back on.
     */
    private void setVisible(int t) {
        if (t == 0) {
            int screenHeight = ScreenUtil.getInstance(getActivity()).getScreenHeight();
            final int statusBar = AppUtils.getStatusBarHeight();
            int noDataHigth;
            if (isManager == 0) {
                // 增加底部高度 35
                noDataHigth = screenHeight
                        - statusBar
                        - ScreenUtil.getInstance(getActivity()).dip2px(125)
                        + ScreenUtil.getInstance(getActivity()).dip2px(35);
            } else {
                noDataHigth = screenHeight
                        - statusBar
                        - ScreenUtil.getInstance(getActivity()).dip2px(125);
            }

            adapter.setmNoDataHigth(noDataHigth);

            ToPicEntity toPicEntity = new ToPicEntity();
            toPicEntity.setNoData(true);
            topics.add(toPicEntity);
            adapter.replaceAll(topics);
            refreslayout.setEnableLoadmore(false);
        } else {
            refreslayout.setEnableLoadmore(true);
        }
    }


    @Override
    public void onDestroyView() {
        // Stops playback before the views go away, then undoes the observer and EventBus
        // registrations made in onCreateView and initView.
        PlayerVoiceUtils.getInstance().stop();
        super.onDestroyView();
        OberverManagerRelease.getInstance().remove(this);
        OberverManagerTopic.getInstance().remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Because the subscriber is sticky, it also receives the last posted UpdateTopic when it
     * registers. POSTING runs the handler on the poster's thread. Only type 0 does anything, and
     * it reloads page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(UpdateTopic updateTopic) {
        switch (updateTopic.type) {
            case 0:
                page = 1;
                getTopIcListData();
                break;
        }
    }

    @Override
    public void updateTopicEssence(int id, int type, boolean isShow) {
        // Sets the new flag on the first topic with a matching id and redraws that row. If no
        // topic matches, nothing changes.
        List<ToPicEntity> data = topics;
        if (data != null && data.size() > 0) {
            for (ToPicEntity topic : data) {
                if (topic.getId() == id) {
                    topic.setIsEssence(type);
                    adapter.set(topic, topic);
                    break;
                }
            }
        }

    }

    @Override
    public void updateTopic() {
        // Scrolls to the top and reloads page 1, so a newly published topic comes into view.
        recyview.smoothScrollToPosition(0);
        page = 1;
        getTopIcListData();
    }

    /**
     * 弹出提示
     */
    private boolean isAttentionType() {
        // Returns true and shows a toast when the global in-circle flag is off. Otherwise it
        // returns false.
        if (!AppCache.isInCircle()) {
            ToastUtils.show("未加入圈子，不能进行该操作");
            return true;
        }
        return false;
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback stops whenever the fragment stops being the visible page.
        if (!isVisibleToUser) {
            PlayerVoiceUtils.getInstance().stop();
        }
    }

    /**
     * Walks the activity's entire window view tree on every call and sets the progress of each
     * SeekBar whose tag_four tag equals voiceId.
     */
    private void updateProgress(String voiceId, int progress) {
        List<View> allChildViews = getAllChildViews();
        for (View parent : allChildViews) {
            if (parent instanceof SeekBar) {
                String tag = (String) parent.getTag(R.id.tag_four);
                if (voiceId.equals(tag)) {
                    ((SeekBar) parent).setProgress(progress);
                }
            }
        }
    }

    /**
     * Works like updateProgress, but sets the text of each matching TextView.
     */
    public void updataProgressDate(String voiceId, String time) {
        List<View> allChildViews = getAllChildViews();
        for (View parent : allChildViews) {
            if (parent instanceof TextView) {
                String tag = (String) parent.getTag(R.id.tag_four);
                if (voiceId.equals(tag)) {
                    ((TextView) parent).setText(time + "");
                }
            }
        }
    }

    public List<View> getAllChildViews() {
        // Starts from the window's decor view, so it needs an attached activity, because
        // getActivity must not be null.
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Builds a depth-first, pre-order list that leaves out the starting view. For a group A
     * holding a group B (which holds C) and a view D, the list is [B, C, D]. A view that is not a
     * ViewGroup gives an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allChildren.add(viewchild);
                allChildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allChildren;
    }

    @Override
    public void release(int type) {
        // Only type 1 acts: it hides the publish entry l1 along with v2.
        if (type == 1) {
            l1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出框 暂用与师说的推广
     */
    @Override
    public void sureButton(int i) {
        // Button 3 opens the extension screen for the current topic. Any other id sends a
        // promotion request with isPromotion set to 1, and the reply is handled as code 8 in
        // getData.
        if (i == 3) {
            Intent intent = new Intent(getContext(), Activity_Extension.class);
            intent.putExtra("id", topic.getId());
            startActivity(intent);
        } else {
            HashMap<String, String> bundle = new HashMap<>();
            bundle.put("id", String.valueOf(topic.getId()));
            bundle.put("isPromotion", String.valueOf(1));
            sendRequest(NetAdress.PROMOTION, bundle, 8, false);
        }
    }

    @Override
    public void cancelButton(int i) {

    }
}
