/*
 * Shows a paged list of the user's collected topics, with pull-to-refresh, load-more, an edit mode
 * for selecting and removing entries, and per-row actions. Refresh and load-more post delayed
 * message codes that onMessage turns into a page change and a request. Each response comes back
 * through onMessage into parsonjson, then setData and setListData, which either replace or extend
 * listdata depending on page. Row buttons go to operationBtn, which remembers the touched topic in
 * toPic so a later share event can update it. Voice playback progress is pushed to SeekBars by
 * searching the whole window's view tree for a matching tag.
 */
package com.elrevio.coin.circlev4.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface;
import com.elrevio.coin.blockchainV5.entity.ShareEntityV5;
import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent;
import com.elrevio.coin.blockchainV5.view.SelectCircleDetailView;
import com.elrevio.coin.blockchainV5.view.SelectManagerView;
import com.elrevio.coin.circlev4.DeteleTopIcPresenter;
import com.elrevio.coin.circlev4.View.TopicPraiseView;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.elrevio.coin.circlev4.adapter.TopicListViewAdapter;
import com.elrevio.coin.circlev4.entity.BaseTopicEntity;
import com.elrevio.coin.circlev4.interf.DeteleTopIcView;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.OpeanFile;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The field page is shared by every request: callers set it before calling RequestNet, and
 * setListData reads it to decide whether to clear the old rows.
 */
public class Fragment_activity extends BaseFragment implements TopicListViewAdapter.IOperation {
    private View rootView;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    ListView listview;
    RelativeLayout commentLoadingview;
    SmartRefreshLayout refreslayout;
    RelativeLayout publiclayout;

    //数据集合
    List<ToPicEntity> listdata = new ArrayList<>();
    //初始化页卡
    int page = 1;
    //adapter
    private TopicListViewAdapter adapter;
    /**
     * When true, tapping a row toggles its check flag instead of opening the topic.
     */
    private boolean isEdit = false;
    public AllSelectInterface listener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initview, because initview immediately uses the bound
        // views.
        rootView = inflater.inflate(R.layout.ui_collage_activity_v4, null);
        ButterKnife.bind(this, rootView);
        initview();
        return rootView;
    }

    /**
     * Stores the given type in the fragment arguments under the key "type".
     */
    public static Fragment_activity newInstance(int type) {
        Fragment_activity fragmet = new Fragment_activity();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        fragmet.setArguments(mBundle);
        return fragmet;
    }


    PlayerVoiceUtils playerVoiceUtils;
    /**
     * Shows the loading view until the first response arrives, wires the refresh listeners and
     * adapter, then requests page 1.
     */
    private void initview() {
        playerVoiceUtils = PlayerVoiceUtils.getInstance();
        commentLoadingview.setVisibility(View.VISIBLE);
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more posts code -18 after 1000 ms; onMessage handles it by advancing page
                // and requesting again.
                mHolder.sendEmptyMessageDelayed(-18, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that setListData sets when a short page arrives,
                // so load-more works again after a refresh.
                refreshlayout.resetNoMoreData();
                mHolder.sendEmptyMessageDelayed(-17, 1000);
            }
        });
        //加载ListView
        adapter = new TopicListViewAdapter(getActivity(), R.layout.item_circle_circlelayer, listdata);
        // The adapter is given listdata itself, and setListData and clearCollection then keep
        // listdata and the adapter in step by hand.
        adapter.isTeacherTopicView(true);
        listview.setAdapter(adapter);
        adapter.setIsshow(true);
        adapter.setShowCollection(true);
        adapter.setCollect(true);
        adapter.setiOperation(this);

        listview.setDivider(getResources().getDrawable(R.color.ccc));
        listview.setDividerHeight(1);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In edit mode the tap toggles the row's check and tells the listener whether
                // every row is now checked; for example, 3 checked rows out of 3 reports true, and
                // 2 out of 3 reports false.
                if (isEdit) {
                    ToPicEntity toPicEntity = listdata.get(position);
                    if (toPicEntity.isCheck()) {
                        toPicEntity.setCheck(false);
                    } else {
                        toPicEntity.setCheck(true);
                    }

                    listener.isAllSelect(getIsCollectionSize() == listdata.size());
                    adapter.notifyDataSetChanged();
                } else {
                    //问答类型单独处理
                    if (listdata.get(position).getType() == 15) {
                        // Rows of type 15 open the answer screen with the row's qid and request
                        // code 1002; every other type opens the topic detail screen with the row's
                        // id.
                        Intent intent = new Intent(getActivity(), Activity_AnswerQuestions.class);
                        intent.putExtra("id", listdata.get(position).getQid());
                        intent.putExtra("isMainGroup",false);
                        startActivityForResult(intent,1002);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", listdata.get(position).getId());
                        IntentUtils.getIntentBundle(getActivity(), TopicDatilsActivity.class, bundle);
                    }
                }
            }
        });
        RequestNet(false);
    }

    @Override
    public void onMessage(Message msg) {
        // returnDatas carries a server response. -18 and -17 are the delayed codes posted by the
        // load-more and refresh listeners.
        switch (msg.what) {
            case returnDatas:
                parsonjson(msg);
                break;
            case -18:
                // page advances before the response arrives, and a failed request steps it back so
                // the next attempt asks for the same page.
                page++;
                RequestNet(false);
                break;
            case -17:
                page = 1;
                RequestNet(false);
                break;
        }

    }

    /**
     * 解析json
     */
    private void parsonjson(Message msg) {
        // Both the loading view and the pull spinners are ended before the status is checked, so
        // they stop on success and on failure alike.
        commentLoadingview.setVisibility(View.GONE);
        // The response status comes in arg2 and the body in obj: 0 means success, -1 means
        // failure, and any other value leaves the list untouched.
        int status = msg.arg2;
        final String str = (String) msg.obj;
        stopPull();
        switch (status) {
            case 0:
                setData(str);
                break;
            case -1:
                // On failure the current rows stay in place, the page counter is stepped back, and
                // the empty view is re-evaluated.
                if (page > 1) {
                    page--;
                }
                setVisible(listdata.size());
                break;
        }
    }

    /**
     * 刷新列表数据
     */
    private void setData(String str) {

        // If the body cannot be parsed into a BaseTopicEntity, the current rows are kept and only
        // the empty view is rechecked.
        BaseTopicEntity topicEntity = ParseJson.getPerson(BaseTopicEntity.class, str);
        if (topicEntity != null)
            setListData(topicEntity.getResult());
        else
            setVisible(listdata.size());
    }

    /**
     * 空数据视图的显示和隐藏
     */
    private void setVisible(int size) {
        // The empty-data layout is shown only when the count is zero. The adapter is redrawn in
        // both cases, so callers use this method as their refresh step as well.
        if (size == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Size of the most recent non-empty batch, compared against 10 to detect the last page.
     */
    int pageSize=0;
    private void setListData(List<ToPicEntity> result) {

        // Page 1 means a fresh load, so old rows are dropped from both the list and the adapter
        // before the new ones are added.
        if (page == 1) {
            listdata.clear();
            adapter.clear();
        }
        if (null != result && result.size() > 0) {
            pageSize =result.size();
            listdata.addAll(result);
            // The adapter receives the whole accumulated list, not just the new batch.
            adapter.replaceAll(listdata);
            // 10 matches the count passed in RequestNet. A batch of 7, for example, cannot be
            // followed by another page, so load-more is closed; an empty or null batch closes it
            // too.
            if (pageSize<10){
                refreslayout.setLoadmoreFinished(true);
            }
        }else {
            refreslayout.setLoadmoreFinished(true);
        }

        setVisible(listdata.size());
    }

    private void RequestNet(boolean isShowDialog) {
        // Sends the current value of page, so the page to fetch must be set before this is called.
        // The flag only controls whether a progress dialog is shown.
        sendRequest("UserInfo/selectTopicCollectByPage_V1_1", MapUtils.getjobtrack(uid, 3, 10, page), 1, isShowDialog);
    }

    /**
     * Ends both the load-more and refresh animations, whichever one started the request.
     */
    public void stopPull() {
        refreslayout.finishLoadmore();
        refreslayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped before the views are unbound, so the progress callbacks have fewer
        // chances to reach views that are being removed.
        PlayerVoiceUtils.getInstance().stop();
        ButterKnife.unbind(this);
    }

    //动态点击事件的操作接口

    private View view;//点击的View
    private ToPicEntity toPic = new ToPicEntity();
    private int currentPos;
    @Override
    public void operationBtn(int id, ToPicEntity obj, View v) {
        // The row id and the touched topic are remembered. toPic is what change() updates when a
        // share completes.
        this.view = v;
        toPic = obj;
        this.currentPos = id;
        switch (v.getId()) {
            case R.id.lAtt://附加跳转
                // The attachment button opens a dialog for the topic's file URL.
                new OpeanFile(getContext(),obj.getFileUrl()).showNoticeDialog();

                break;
            case R.id.forward://转发
                Bundle shareBundle = new Bundle();
                SharedUtils intenct = SharedUtils.getIntenct(getActivity());
                // Configures the shared sharing helper with type 5, no picture, and friends shown.
                // Then it builds the share entity and a link made from the topic-detail address
                // plus the topic id.
                intenct.setSharedType(5);
                intenct.setIsShowPicture(false);
                SharedUtils.setIsshowmyfriends(true);
                shareBundle.clear();

                // An empty topic title is replaced with a fixed prompt text, and the content gets
                // the same fallback two lines below.
                BaseSharedEntity baseSharedEntity = new BaseSharedEntity(obj.getId(), obj.getId(), 5, obj.getCoverImg(), TextUtils.isEmpty(obj.gettTitle()) ? "快来看!这里有一个不错的话题" : obj.gettTitle(), obj.getCoverImg(), obj.getContent());
                shareBundle.putSerializable("sharedEntity", baseSharedEntity);
                intenct.setBundle(shareBundle);
                String shareTitle = "来自 [" + obj.getCircleName() + "] " + obj.getUserName() + " 的主题";
                String shareContent = TextUtils.isEmpty(obj.getContent()) ? "快来看!这里有一个不错的话题" : obj.getContent();
                intenct.openShared(NetAdress.NET_HUATI_DATILS_V3 + obj.getId(), shareTitle, shareContent, obj.getCoverImg());

                break;
            case R.id.fabulous://点赞
                // The toast text is chosen from the topic's praise flag when the request succeeds:
                // 1 shows the cancel message, anything else shows the success message. After that
                // the list reloads from page 1 with a dialog.
                new TopicPraiseView().topicPraise(getActivity(), 2, obj.getId(), obj.getIsPraise(), new TopicPraiseView.TopicPriseListener() {
                    @Override
                    public void priseSuccess() {
                        try {
                            String str = obj.getIsPraise() == 1 ? "取消点赞" : "点赞成功";
                            ToastUtils.show(str);
                            page = 1;
                            RequestNet(true);
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void priseFail() {
                    }
                });
                break;

            case R.id.essence://删除或举报
                // Ownership is decided by comparing the topic's uid with the current user's uid;
                // the dialog receives that flag and its opposite.
                boolean isme = (obj.getUid() == uid);
                DialogWindowUtils.showDeteleDialog(isme, !isme, getActivity(), new IDialog() {
                    @Override
                    public void sureButton(int id) {
                        switch (id) {
                            case R.id.tv_report://举报
                                Bundle reportBundle = new Bundle();
                                reportBundle.putSerializable("toPic", obj);
                                IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, reportBundle);
                                break;
                            case R.id.tv_delete://删除话题
                                // Deletion goes through the presenter, whose callbacks show or
                                // hide the network dialog, reload on success, and show the server
                                // message or a fixed error text on failure.
                                new DeteleTopIcPresenter(new DeteleTopIcView() {
                                    @Override
                                    public void returnSuccessStatus(String message, int status, int type) {
                                        //删除成功后刷新列表，否则提示服务器返回的信息
                                        if (status == 0) {
                                            // Reloads the list from page 1, so the rows are
                                            // replaced rather than appended.
                                            page = 1;
                                            Fragment_activity.this.RequestNet(true);
                                        } else {
                                            ToastUtils.show(message);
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
                                    public void returnError(int status, String message) {
                                        ToastUtils.show("删除话题失败，稍后再试");
                                    }
                                }).deleteTopIc(obj.getId());
                                break;
                        }
                    }

                    @Override
                    public void cancelButton(int id) {
                    }
                });
                break;

            case R.id.comFrom:
                //来自私圈
                new SelectManagerView().selectManager(true,getActivity(), obj.getCid(), new SelectManagerView.SelectManagerListener() {
                    @Override
                    public void isManager() {
                        //是管理员
                        Intent intent = new Intent(getActivity(), Activity_CircleDetail.class);
                        intent.putExtra("id", obj.getCid());
                        startActivity(intent);
                    }

                    @Override
                    public void noManager(int isApply) {
                        //不是管理员
                        new SelectCircleDetailView().selectManager(obj.getCid(), new SelectCircleDetailView.SelectManagerListener() {
                            @Override
                            public void circleDetail(CircleEntity circleDetailEntity) {
                                Bundle bundle = new Bundle();
                                ShareEntityV5 shareEntity = new ShareEntityV5(isApply == 1 ? 1 : 2, circleDetailEntity.getCid(), circleDetailEntity.getLatestPrice(), circleDetailEntity.getCircleLogo(), obj.getCircleName(), circleDetailEntity.getIndustry(), String.valueOf(circleDetailEntity.getCircleCode()), circleDetailEntity.getOpenPrice(), circleDetailEntity.getFloatRate());
                                bundle.putSerializable("key", shareEntity);
                                IntentUtils.getIntentBundle(getActivity(), Activity_Apply_Purchase.class, bundle);
                            }
                        });
                    }
                });
                break;

            case R.id.btnStop:
                // Tapping the row that is already playing only stops playback. Tapping another row
                // stops whatever is playing, starts this topic's voice with the progress listener,
                // and marks the new row as playing.
                if (adapter.getCurrentPlayPosition()==id){
                    playerVoiceUtils.stop();
                }else {
                    playerVoiceUtils.stop();
                    playerVoiceUtils.setData(obj.getId()).setListener(pro).play(obj.getVoiceTopicUrl());
                    adapter.setCurrentPlayPosition(id);
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Checks every view in the window and sets progress on each SeekBar whose tag_four tag equals
     * the voice id as a string, so the cost grows with the size of the view tree on every progress
     * tick.
     */
    private void updateProgress(String voiceId, int progress) {
        List<View> allChildViews = getAllChildViews();
        for (View vv : allChildViews) {
            if (vv instanceof SeekBar && voiceId.equals((String) vv.getTag(R.id.tag_four))) {
                ((SeekBar) vv).setProgress(progress);
            }
        }
    }
    /**
     * Every callback returns early once isDestory is set, so it does not touch the adapter or
     * views after the fragment is torn down.
     */
    private IVoiceProgress pro = new IVoiceProgress() {
        @Override
        public void returnCurrentProgress(int percent, int voiceId, int duration, int currentPosition) {
            if (isDestory)
                return;
            updateProgress(String.valueOf(voiceId), percent);
        }

        @Override
        public void playFinish(int currentAllTime) {
            if (isDestory)
                return;
            // Setting the play position to -1 marks no row as playing, so the redraw shows every
            // row as stopped.
            adapter.setCurrentPlayPosition(-1);
            adapter.notifyDataSetChanged();
            updateProgress(String.valueOf(currentAllTime), 0);
        }

        @Override
        public void playError(int what, String message) {
            if (isDestory)
                return;
            adapter.setCurrentPlayPosition(-1);
            adapter.notifyDataSetChanged();
            ToastUtils.show(message);
        }
    };
    public List<View> getAllChildViews() {
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }
    /**
     * Recursive depth-first walk that adds each child before that child's own descendants and
     * leaves out the starting view. For example, a root holding A (which contains A1) and B gives
     * [A, A1, B].
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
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

    /**
     * Playback stops whenever the fragment is hidden, for example when another tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden){
           PlayerVoiceUtils.getInstance().stop();
        }
    }


    /**
     * The flag changes what a row tap does, and the adapter is told so it can redraw rows in edit
     * form.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        adapter.setEditState(edit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every row's check flag to the given value, then redraws.
     */
    public void deleteAllItem(boolean isChecked) {
        for (int i = 0; i < listdata.size(); i++) {
            listdata.get(i).setCheck(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins the collect ids of checked rows, each followed by a comma, so ids 4 and 9 give "4,9,".
     * With no checked rows the result is an empty string.
     */
    public String getCheckIds() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < listdata.size(); i++) {
            ToPicEntity toPicEntity = listdata.get(i);
            if (toPicEntity.isCheck()) {
                stringBuffer.append(toPicEntity.getCollectId());
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    public int clearCollection() {
        // The loop walks backwards so that removing an index does not shift rows it has not
        // visited yet. Each index is removed from both listdata and the adapter, which relies on
        // the two being in the same order.
        for (int i = listdata.size() - 1; i >= 0; i--) {
            if (listdata.get(i).isCheck()) {
                listdata.remove(i);
                adapter.remove(i);
            }
        }

        // The empty view is shown only when nothing is left; in other cases the redraw is left to
        // the adapter's own removal.
        if (listdata.size() == 0) {
            setVisible(0);
        }

        return listdata.size();
    }

    public int getCollectionSize() {
        return listdata.size();
    }

    /**
     * Counts checked rows, and the item-click handler compares that count with the list size to
     * report an all-selected state.
     */
    public int getIsCollectionSize() {
        int size = 0;
        for (int i = 0; i < listdata.size(); i++) {
            ToPicEntity toPicEntity = listdata.get(i);
            if (toPicEntity.isCheck()) {
                size++;
            }
        }
        return size;
    }

    /**
     * Sticky subscription delivered on the posting thread. It adds one to the share count of the
     * topic last handled in operationBtn, then requests the current page again with a dialog,
     * without resetting page.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.POSTING)
    public void change(ShareResultEvent shareResultEvent) {
        int shareCount = toPic.getShareCount()+1;
        toPic.setShareCount(shareCount);
        RequestNet(true);
    }

    /**
     * The listener is called from the edit-mode item click, so it has to be set before edit mode
     * is used.
     */
    public void setOnAllSelect(AllSelectInterface listener) {
        this.listener = listener;
    }
}
