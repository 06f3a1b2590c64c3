/*
 * Shows a paged list of shared topics for one circle, lets the user act on each row, and opens the
 * publish screen. Creating the view binds the fields, registers with EventBus and two observer
 * managers, reads the circle id and flags from the arguments, builds the adapter and requests the
 * first page. Every server call goes through sendRequest with a request type. Replies come back in
 * getData, which picks the parser that updates topics and the adapter. page, topics, topic,
 * temp_number and isShowSnack are shared by these callbacks, and onDestroyView undoes the
 * registrations and stops voice playback.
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
import com.elrevio.coin.better.ui.circle.Activity_Reward;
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
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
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
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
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

public class Fragment_Share extends BaseFragment implements ObserverListenerTopic, ReleaseListener {

    View v2;
    RecyclerView recyview;
    SmartRefreshLayout refreslayout;

    /**
     * The subscription is sticky, so an UpdateTopic posted before registration is still delivered
     * once onCreateView registers. Only type 1 reloads from page 1, and other types are ignored.
     * POSTING runs this on the thread that posted the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(UpdateTopic messageEvent) {
        if (messageEvent.type == 1) {
            page = 1;
            getTopIcListData();
        }
    }

    private View view;
    private TeacherSaidAdapter adapter;
    /**
     * This list is handed to the adapter's constructor and pushed again with replaceAll after each
     * change. Besides real topics it can hold placeholder entries: the no-data entry from
     * setVisible and the type-102 marker from setTopIcData.
     */
    private List<ToPicEntity> topics = new ArrayList<>();
    /**
     * These fields belong to each instance; initDataView reads them from the arguments that
     * newInstance sets.
     */
    private int id;
    private int isManager, isGag;
    /**
     * This is the 1-based page number. Load-more raises it before the request, and a failed list
     * reply lowers it again, so a failed page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * One reused marker entry. setTopIcData sets its type to 102 and inserts it at index
     * temp_number.
     */
    ToPicEntity top = new ToPicEntity();
    /**
     * Holds the row last acted on. Each child click sets it first, and the menu, dialog and reply
     * handlers read it later. A second click before a reply arrives changes which topic that reply
     * updates.
     */
    private ToPicEntity topic;
    /**
     * Bound from R.id.mFlContent and hidden during setup.
     */
    View mCommentNoData;

    /**
     * Sets the arguments Bundle, which the framework keeps when it recreates the fragment.
     */
    public static Fragment_Share newInstance(int cid, int isManager, int isGag) {
        Fragment_Share fragment = new Fragment_Share();
        Bundle args = new Bundle();
        // These keys must match the ones initDataView reads. A mismatched key yields the default
        // of 0.
        args.putInt("id", cid);
        args.putInt("isManager", isManager);
        args.putInt("isGag", isGag);
        fragment.setArguments(args);
        return fragment;
    }

    TextView tvWrite;
    ImageView imgWrite;
    View l1;
    FrameLayout linsnack;
    TextView updateNumber;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Shows the unread-update banner for two seconds and records the count for setTopIcData. A
     * count of zero or less only clears isShowSnack, so no marker is inserted. For example, a
     * count of 3 sets temp_number to 3 and isShowSnack to true, and the same reply's setTopIcData
     * call then uses them.
     */
    private void showSnackBar(int number) {
        if (number <= 0) {
            isShowSnack = false;
            return;
        }
        isShowSnack = true;
        temp_number = number;
        updateNumber.setText("更新了" + number + "条分享");
        linsnack.setVisibility(View.VISIBLE);
        // The hide runs 2000 ms later. Any exception it throws is printed and swallowed.
        mHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    linsnack.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2000);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        view = inflater.inflate(R.layout.fragment_teacher_said, null);
        ButterKnife.bind(this, view);
        // The guard stops a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must come after bind, because initDataView uses bound views such as mCommentNoData and
        // recyview.
        initDataView();
        return view;
    }

    /**
     * Order matters here. The arguments are read before the adapter receives isManager and before
     * the first request uses id.
     */
    private void initDataView() {
        mCommentNoData.setVisibility(View.GONE);
        // Registers the fragment as a release listener and a topic listener. onDestroyView removes
        // it from both.
        OberverManagerRelease.getInstance().add(this);
        OberverManagerTopic.getInstance().add(this);
        Bundle bundle = getArguments();
        // The circle id and flags come from the arguments that newInstance sets. Missing keys
        // default to 0.
        if (null != bundle) {
            id = bundle.getInt("id", 0);
            isManager = bundle.getInt("isManager", 0);
            isGag = bundle.getInt("isGag", 0);
        }
        tvWrite.setText("有什么知识和大家分享么？");
        adapter = new TeacherSaidAdapter(getActivity(), R.layout.item_circle_circlelayer, topics);
        // Sets up the shared TeacherSaidAdapter for this tab: the teacher-topic view off, the
        // manager value from the arguments, and reporting shown.
        adapter.isTeacherTopicView(false);
        adapter.setIsUserManager(isManager);
        adapter.setShowReport(true);
        recyview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyview.setHasFixedSize(true);
        recyview.setItemAnimator(new DefaultItemAnimator());
        recyview.setAdapter(adapter);
        // Both load-more and refresh reuse getTopIcListData. The indicators finish at once, not
        // when the reply arrives. Rolling page back on failure happens in getData and
        // setDataTopic.
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getTopIcListData();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a short page, so load-more works again
                // after a refresh.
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
     * Requests one page of topics for circle id with type 6 and the current page. The reply
     * arrives in getData as request type 1, and setDataTopic handles it there.
     */
    private void getTopIcListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("cid", String.valueOf(id));
        params.put("type", String.valueOf(6));
        params.put(FieldUtils.PAGE_CONTANS, String.valueOf(page));
        // The page size of 10 must match the check in setTopIcData, which treats any shorter page
        // as the last one.
        params.put(FieldUtils.PAGESIZE_CONTANS, String.valueOf(10));
        sendRequest("circle/selectTeacherList_v1_0", params, 1, false);
    }

    private void addListener() {
        // A click on a whole row opens topic details with the row's id and cid. A click on
        // linhistroy does nothing, and so does a click on the no-data placeholder.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewholder, View view, int position) {
                if (view.getId() == R.id.linhistroy) {
                } else {
                    ToPicEntity data = adapter.getItem(position);
                    if (data.isNoData()) {
                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", topics.get(position).getId());
                        bundle.putInt("cid", topics.get(position).getCid());
                        IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, bundle);
                    }
                }
            }
        });

        // This empty listener for R.id.open is added first. The shared listener below is added for
        // the same id afterwards.
        adapter.addChildViewListener(R.id.open, new CommonRecyclerAdapter.OnChildViewClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });

        // One shared listener serves every child id listed here and branches on the id of the
        // clicked view.
        adapter.addChildViewListener(R.id.addreport, listener);
        adapter.addChildViewListener(R.id.open, listener);
        adapter.addChildViewListener(R.id.tv_delete, listener);
        adapter.addChildViewListener(R.id.lAtt, listener);
        adapter.addChildViewListener(R.id.lKnow, listener);
        adapter.addChildViewListener(R.id.btnStop, listener);
        adapter.addChildViewListener(R.id.essence, listener);
        adapter.addChildViewListener(R.id.fabulous, listener);
        adapter.addChildViewListener(R.id.forward, listener);
        adapter.addChildViewListener(R.id.comment, listener);
    }

    /**
     * Handles clicks on a row's child views. It first stores the row in topic, so every branch and
     * every later reply handler works on that entry.
     */
    private CommonRecyclerAdapter.OnChildViewClickListener listener = new CommonRecyclerAdapter.OnChildViewClickListener() {
        @Override
        public void onItemClick(View v, final int position) {

            topic = topics.get(position);
            switch (v.getId()) {
                // Opens the row menu. isManager 1 selects the style that shows all items, and any
                // other value selects the non-manager style. setVisableByIdHome then adjusts the
                // items for this topic.
                case R.id.open:
                    int style = TBWindownUtils.NO_MANGER;
                    if (isManager == 1) {
                        style = TBWindownUtils.IS_MANGER_SHOWALL;
                    }
                    TBWindownUtils.getTBIntect().showWindown(style, v, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (v.getId()) {
                                // 举报
                                case R.id.menu_item1:
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("toPic", topic);
                                    IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundle);
                                    break;
                                // 置顶
                                case R.id.menu_item2:
                                    topicOnTop();
                                    break;
                                // 加精
                                case R.id.menu_item3:
                                    topicBeEssence();
                                    break;
                                // 收藏
                                case R.id.menu_item4:
                                    topicCollect();
                                    break;
                                //打赏
                                case R.id.menu_item5:
                                    Bundle pay_bundle = new Bundle();
                                    pay_bundle.putSerializable("toPic", topic);
                                    // Opens the reward screen for a result with request code 1002,
                                    // passing the topic under the key "toPic".
                                    IntentUtils.startActiivtyForResult(getActivity(), Activity_Reward.class, pay_bundle, 1002);
                                    break;
                            }
                        }
                    }).setVisableByIdHome(topic);
                    break;
                case R.id.addreport:
                    if (true) {
                        Bundle bundleReport = new Bundle();
                        bundleReport.putSerializable("toPic", topic);
                        IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundleReport);
                    }
                    break;
                case R.id.essence:
                    // This branch opens the delete, pin and report dialog. It passes the manager
                    // value, whether the topic's isTop is 1, and whether its isPublisher is 1.
                    DialogWindowUtils.showDeteleDialog(isManager, topic.getIsTop() == 1, getActivity(), topic.getIsPublisher() == 1 ? true : false,
                            new IDialog() {
                                @Override
                                public void sureButton(int position) {

                                    // The dialog reports the chosen option through position, which
                                    // holds a view id here.
                                    switch (position) {
                                        // 删除
                                        case R.id.tv_delete:
                                            // On status 0 with a positive cid, the entry whose id
                                            // equals cid is removed from both the adapter and
                                            // topics. setVisible then adds the placeholder if the
                                            // list became empty. A non-zero status shows the
                                            // server message, or a default text when that message
                                            // is empty.
                                            new DeteleTopIcPresenter(new DeteleTopIcView() {
                                                @Override
                                                public void returnSuccessStatus(String message, int status, int cid) {
                                                    if (status == 0) {
                                                        if (cid > 0) {
                                                            // This loop variable hides the field top. Returning
                                                            // right after the removal means the iteration never
                                                            // continues over the changed list.
                                                            for (ToPicEntity top : adapter.getData()) {
                                                                if (top.getId() == cid) {
                                                                    adapter.remove(top);
                                                                    topics.remove(top);
                                                                    setVisible(adapter.getItemCount());
                                                                    return;
                                                                }
                                                            }
                                                        }

                                                    } else {
                                                        ToastUtils.show(TextUtils.isEmpty(message) ? "删除话题失败，稍后再试" : message);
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
                                                public void returnError(int code, String text) {
                                                    ToastUtils.show("删除话题失败，稍后再试");
                                                }
                                            }).deleteTopIc(topic.getId());
                                            break;
                                        // 置顶
                                        case R.id.tv_top:
                                            // Pin and unpin both call topicOnTop, which sends only
                                            // cid and tid, so the request carries no direction.
                                            topicOnTop();
                                            break;
                                        // 取消置顶
                                        case R.id.tv_cancle_top:
                                            topicOnTop();
                                            break;
                                        // 举报
                                        case R.id.tv_report:
                                            Bundle bundleReport = new Bundle();
                                            bundleReport.putSerializable("toPic", topic);
                                            IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundleReport);
                                            break;
                                    }
                                }

                                @Override
                                public void cancelButton(int position) {

                                }
                            });
                    break;
                case R.id.btnStop:
                    // Tapping the row that is already playing stops playback. Tapping any other
                    // row stops the current playback, plays this topic's voice URL with its id as
                    // the tag, and makes the row the adapter's play position. Progress callbacks
                    // update the SeekBar whose tag_four tag equals that tag as a string.
                    if (adapter.getPlayPosition() == position) {
                        PlayerVoiceUtils.getInstance().stop();
                    } else {
                        PlayerVoiceUtils.getInstance().stop();
                        PlayerVoiceUtils.getInstance().setData(topic.getId()).setListener(new IVoiceProgress() {
                            @Override
                            public void returnCurrentProgress(int progress, int tag, int duration, int currentPosition) {
                                // isDestory comes from the base class. It makes late playback
                                // callbacks return without touching the adapter or any views.
                                if (isDestory)
                                    return;
                                updateProgress(String.valueOf(tag), progress);
                            }

                            @Override
                            public void playFinish(int tag) {
                                if (isDestory)
                                    return;
                                // A play position of -1 means no row is playing.
                                // notifyDataSetChanged redraws every row so the play button
                                // resets.
                                adapter.setPlayPosition(-1);
                                adapter.notifyDataSetChanged();
                                updateProgress(String.valueOf(tag), 0);
                            }

                            @Override
                            public void playError(int tag, String error) {
                                if (isDestory)
                                    return;
                                ToastUtils.show(error);
                                adapter.setPlayPosition(-1);
                                adapter.notifyDataSetChanged();
                                updateProgress(String.valueOf(tag), 0);
                            }

                        }).play(topic.getVoiceTopicUrl());
                        adapter.setPlayPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.lKnow:
                    // tmid is kept in the field because the type 7 reply in getData needs it to
                    // choose the detail screen.
                    tmid = topic.getTmid();
                    reqestIsBuy(topic.getTmid());
                    break;
                case R.id.lAtt:
                    new OpeanFile(getActivity(), topic.getFileUrl()).showNoticeDialog();
                    break;
                case R.id.fabulous:
                    // After a successful praise toggle the local flag flips, then page 1 is
                    // reloaded, which replaces the list in any case.
                    new TopicPraiseView().topicPraise(getActivity(), 1, topic.getId(), topic.getIsPraise(), new TopicPraiseView.TopicPriseListener() {
                        @Override
                        public void priseSuccess() {
                            topic.setIsPraise(topic.getIsPraise() == 1 ? 0 : 1);
                            page = 1;
                            getTopIcListData();
                        }

                        @Override
                        public void priseFail() {
                        }
                    });
                    break;
                case R.id.comment:
                    // isManager 4 blocks commenting and offers to join the circle through
                    // purchaseCircle. Any other value opens topic details with circle_topic_type
                    // 1.
                    if (isManager == 4) {
                        DialogWindowUtils.showAuthentication(false, false, getActivity(), ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R
                                .string.add_vip), "成为该圈学员才能评论", new IDialog() {
                            @Override
                            public void sureButton(int postion) {
                                purchaseCircle();
                            }

                            @Override
                            public void cancelButton(int postion) {
                            }
                        }, 1, 0, R.color.color_282828, "", R.color.color_909090, R.color.main_color);
                    } else {
                        Bundle lBudle = new Bundle();
                        lBudle.putInt("id", topics.get(position).getId());
                        lBudle.putInt("circle_topic_type", 1);
                        IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, lBudle);
                    }
                    break;
                case R.id.forward:
                    botShare();
                    break;
            }
        }
    };

    /**
     * Loads the details of circle id. On success it opens the payment screen with pay 5 and the
     * circle's price, name, code, logo and id, expecting a result with request code 6. A failure
     * is ignored.
     */
    public void purchaseCircle() {
        new CircleDetailPresenter().getCircleDetail(getActivity(), id, new ReturnDataListener<CircleEntity>() {
            @Override
            public void returnSuccess(CircleEntity data) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Comment_Pay_Activity.class);
                intent.putExtra("pay", 5);
                intent.putExtra("pricenumber", data.getLatestPrice());
                intent.putExtra("shop_detail", data.getCircleName());
                intent.putExtra("shop_code", data.getCircleCode());
                intent.putExtra("shop_image", data.getCircleLogo());
                intent.putExtra("circle_id", data.getCid());
                intent.putExtra("itemId", data.getCid());
                startActivityForResult(intent, 6);
            }

            @Override
            public void returnFail(String text) {

            }
        }, true);
    }

    /**
     * Sets up the SharedUtils object from getIntenct for share type 5, with no picture and the
     * friends option, then opens sharing for the current topic. The link is NET_HUATI_DATILS_V3
     * followed by the topic id, so topic 42 appends 42. The title and text fall back to a fixed
     * default when the topic's title or content is empty.
     */
    private void botShare() {
        Bundle mbundle = new Bundle();
        SharedUtils mySharedUtil = SharedUtils.getIntenct(getActivity());
        mySharedUtil.setSharedType(5);
        mySharedUtil.setIsShowPicture(false);
        SharedUtils.setIsshowmyfriends(true);
        mbundle.clear();
        BaseSharedEntity shared;
        shared = new BaseSharedEntity(topic.getId(), topic.getId(), 5, topic.getCoverImg(), TextUtils.isEmpty(topic.gettTitle()) ? "快来看!这里有一个不错的话题" : topic.gettTitle(), topic.getCoverImg(), topic.getContent());
        mbundle.putSerializable("sharedEntity", shared);
        mySharedUtil.setBundle(mbundle);
        String stiles = "来自 [" + topic.getCircleName() + "] " + topic.getUserName() + " 的主题";
        String stext;
        if (!TextUtils.isEmpty(topic.getContent())) {
            stext = topic.getContent();
        } else {
            stext = "快来看!这里有一个不错的话题";
        }
        mySharedUtil.openShared(NetAdress.NET_HUATI_DATILS_V3 + topic.getId(), stiles, stext, topic.getCoverImg());
    }

    /**
     * Sends the topic's current isCollect value, not the desired one, as request type 4.
     * topicCollect(String) flips the local flag after a success.
     */
    private void topicCollect() {
        HashMap<String, String> mapattention = new HashMap<>();
        mapattention.put("tid", String.valueOf(topic.getId()));
        mapattention.put("uid", String.valueOf(uid));
        mapattention.put("collectType", String.valueOf(1));
        mapattention.put("isCollect", String.valueOf(topic.getIsCollect()));
        sendRequest("circle/circleTopicCollect_v1_0", mapattention, 4, true);
    }

    /**
     * 置顶
     */
    private void topicOnTop() {
        // Only the circle id and the topic id are sent, so the same call serves both pin and
        // unpin. The reply is handled as request type 2.
        HashMap<String, String> mapattention = new HashMap<>();
        mapattention.put("cid", String.valueOf(id));
        mapattention.put("tid", String.valueOf(topic.getId()));
        sendRequest("circle/makeCircleTopicOnTop_v1_0", mapattention, 2, true);
    }

    /**
     * 加精
     */
    private void topicBeEssence() {
        // Sends only tid, and the reply is handled as request type 3. The local essence flag flips
        // only after a success.
        HashMap<String, String> mapattention = new HashMap<>();
        mapattention.put("tid", String.valueOf(topic.getId()));
        sendRequest("Circle/makeCircleTopicBeEssence", mapattention, 3, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l1:
                if (isGag == 1) {
                    ToastUtils.show("您已被禁言，不能发表话题");
                } else {
                    Intent intent = new Intent(getActivity(), Activity_PublishTopic.class);
                    intent.putExtra("isflag", false);
                    intent.putExtra("typeid", id);
                    startActivityForResult(intent, 1001);
                }
                break;
        }
    }

    private void jsonPerson(Message msg) {
    }

    @Override
    public void onMessage(Message msg) {
    }

    private int tmid;

    /**
     * Request type 7. MapUtils.IsBuy builds the parameters from tmid and uid.
     */
    private void reqestIsBuy(int tmid) {
        sendRequest("mindMain/getMindMainById_v1_0", MapUtils.IsBuy(tmid, uid), 7, true);
    }

    /**
     * The id parameter here is the response status and hides the circle id field. Only status 0
     * is handled. The loading dialog is dismissed for every response.
     */
    @Override
    public void getData(String data, int id, int requestType) {
        super.getData(data, id, requestType);
        netDialogUtils.DismissNetDalog();
        // For a failed list request beyond page 1, page is lowered so the next load-more asks for
        // the same page again. For example, if page 3 fails, page becomes 2, and the next
        // load-more requests page 3.
        if (id == 0) {
            switch (requestType) {
                case 1:
                    setDataTopic(data);
                    break;
                case 2:
                    // set topic on top
                    topicOnTop(data);
                    break;
                case 3:
                    // set topic be Essence
                    topicBeEssence(data);
                    break;
                case 4:
                    topicCollect(data);
                    break;
                case 5:

                    break;
                case 6:

                    break;
                case 7:
                    // 判断课程是否购买
                    BaseBookEntity entity = ParseJson.getPerson(BaseBookEntity.class, data);
                    // A missing entity or result falls back to buy type 2, which opens the web
                    // detail screen.
                    if (null != entity && null != entity.getResult()) {
                        MindDetailEntity detailEntity = entity.getResult();
                        IsshowLinearyout(tmid, detailEntity.getBuyType());
                    } else
                        IsshowLinearyout(tmid, 2);
                    break;
                default:
                    break;
            }
        } else if (requestType == 1 && page > 1) {
            page--;
        }
    }

    /**
     * Buy type 2 opens the web meeting detail screen and any other value opens
     * MeetingDatilsActivity, both for tmid.
     */
    private void IsshowLinearyout(int tmid, int buyType) {
        if (buyType == 2) {
            ToPicStartIntent.startMettingDetail(MeetingDetailsActivityWeb.class, tmid, getActivity());
        } else {
            ToPicStartIntent.startMettingDetail(MeetingDatilsActivity.class, tmid, getActivity());
        }
    }

    /**
     * 收藏数据返回
     *
     * @param data 收藏返回数据
     */
    private void topicCollect(String data) {
        // Only a parsed reply with code 0 shows its message and flips isCollect on the current
        // topic. adapter.set receives that same object as both arguments to refresh its row.
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
        if (null != entity && entity.getCode() == 0) {
            ToastUtils.show(entity.getMessage());
            if (topic.getIsCollect() == 1)
                topic.setIsCollect(0);
            else
                topic.setIsCollect(1);
            adapter.set(topic, topic);
        }
    }

    /**
     * 加精数据返回
     *
     * @param data 加精返回数据
     */
    private void topicBeEssence(String data) {
        // On code 0 it flips isEssence and refreshes the row. It then broadcasts the new value for
        // this topic id through OberverManagerTopic, with the fragment flag set to true.
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
        if (null != entity && entity.getCode() == 0) {
            ToastUtils.show(entity.getMessage());
            if (topic.getIsEssence() == 1)
                topic.setIsEssence(0);
            else
                topic.setIsEssence(1);
            adapter.set(topic, topic);
            OberverManagerTopic.getInstance().updateTopicEssence(topic.getId(),
                    topic.getIsEssence(), true);
        }
    }

    /**
     * 置顶数据返回
     *
     * @param data 置顶返回数据
     */
    private void topicOnTop(String data) {
        // A success reloads the list from page 1 instead of reordering it locally. Failure codes
        // are ignored.
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
        if (null != entity) {
            if (entity.getCode() == 0) {
                // 刷新数据
                page = 1;
                getTopIcListData();
            }
        }
    }

    /**
     * Parses a list reply. The unread count is read only on page 1, and before setTopIcData, so
     * the banner state is ready when the page is merged. A parse failure or a non-zero code lowers
     * page and reruns the empty-state check with the current size.
     */
    private void setDataTopic(String data) {
        BaseToPicListEntity entity = ParseJson.getPerson(BaseToPicListEntity.class, data);
        if (null != entity && entity.getCode() == 0) {
            if (entity.getObj() != null && page == 1) {
                showSnackBar(entity.getObj().getCircleShareUnRead());
            }
            setTopIcData(entity.getResult().getResult());
        } else {
            if (page > 1)
                page--;
            setVisible(topics.size());
        }
    }

    /**
     * 设置话题数据
     *
     * @param topics
     */
    public void setTopIcData(List<ToPicEntity> topics) {
        // Merges one page into this.topics, while the parameter holds the new page: page 1
        // replaces the list and later pages append. A page shorter than 10, or a null one, marks
        // no more data. When a banner is pending and the list is longer than temp_number, the
        // type-102 marker is inserted at index temp_number, doubled first if the first item is
        // pinned. For example, temp_number 3 with 20 items and a pinned first item puts the marker
        // at 6. The flag is then cleared so later pages insert nothing.
        if (topics != null) {
            if (topics.size() < 10) {
                refreslayout.finishLoadmoreWithNoMoreData();
            }
            if (page == 1) {
                this.topics.clear();
                adapter.clear();
            }
            this.topics.addAll(topics);
            if (temp_number != 0 && isShowSnack && this.topics.size() > temp_number) {
                top.setType(102);
                if (this.topics.get(0).getIsTop() == 1) {
                    temp_number = temp_number + temp_number;
                }
                // No marker is added when the index equals the list size, where it would land at
                // the very end.
                if (temp_number != this.topics.size())
                    this.topics.add(temp_number, top);
                isShowSnack = false;
            }
            adapter.replaceAll(this.topics);
        } else {
            refreslayout.finishLoadmoreWithNoMoreData();
        }
        // Runs on every call, so an empty result gets the no-data placeholder.
        setVisible(this.topics.size());
    }

    /**
     * For zero items it appends a no-data placeholder sized to fill the screen and turns load-more
     * off. Otherwise it turns load-more on. The height is the screen height minus the status bar
     * minus 125 dp, plus 35 dp when isManager is not zero. For example, with a 1920 px screen, a
     * 60 px status bar and density 3: 1920 − 60 − 375 = 1485, or 1590 for a manager. Any exception
     * inside is swallowed.
     */
    private void setVisible(int number) {
        try {
            if (number == 0) {
                int height = ScreenUtil.getInstance(getActivity()).getScreenHeight() - AppUtils.getStatusBarHeight() -
                        ScreenUtil.getInstance(getActivity())
                                .dip2px(125);
                if (isManager != 0) {
                    height += ScreenUtil.getInstance(getActivity()).dip2px(35);
                }

                adapter.setmNoDataHigth(height);
                ToPicEntity entity = new ToPicEntity();
                entity.setNoData(true);
                topics.add(entity);
                adapter.replaceAll(topics);
                refreslayout.setEnableLoadmore(false);
            } else {
                refreslayout.setEnableLoadmore(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Stops voice playback, unbinds the views, and removes the listener and EventBus
        // registrations made in onCreateView and initDataView.
        PlayerVoiceUtils.getInstance().stop();
        super.onDestroyView();
        ButterKnife.unbind(this);
        OberverManagerRelease.getInstance().remove(this);
        OberverManagerTopic.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void release(int type) {
    }

    @Override
    public void updateTopic() {

    }

    @Override
    public void updateTopicEssence(int id, int isEssence, boolean isFragment) {
        for (ToPicEntity entity : topics) {
            if (entity.getId() == id) {
                entity.setIsEssence(isEssence);
                adapter.set(entity, entity);
                return;
            }
        }

    }

    /**
     * These two carry the unread count from showSnackBar to setTopIcData for one page-1 load.
     */
    private int temp_number = 0;
    private boolean isShowSnack = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            PlayerVoiceUtils.getInstance().stop();
        }
    }

    /**
     * Walks every view in the activity window, not only this fragment's. It sets the progress of
     * each SeekBar whose tag_four tag equals tag. That tag must be a String or null, because the
     * cast fails for any other type.
     */
    private void updateProgress(String tag, int progress) {
        for (View view : getAllChildViews()) {
            if (view instanceof SeekBar) {
                String tagString = (String) view.getTag(R.id.tag_four);
                if (tag.equals(tagString)) {
                    ((SeekBar) view).setProgress(progress);
                }
            }
        }
    }

    /**
     * Uses the same window-wide search as updateProgress, but writes text into each TextView whose
     * tag_four tag matches.
     */
    public void updataProgressDate(String tag, String text) {
        for (View view : getAllChildViews()) {
            if (view instanceof TextView) {
                String tagString = (String) view.getTag(R.id.tag_four);
                if (tag.equals(tagString)) {
                    ((TextView) view).setText("" + text);
                }
            }
        }
    }

    /**
     * Needs an attached activity, because the walk starts from the decor view of the activity's
     * window.
     */
    public List<View> getAllChildViews() {
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first: each child is added before its descendants, and the root itself
     * is left out. A view that is not a ViewGroup returns an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }
}
