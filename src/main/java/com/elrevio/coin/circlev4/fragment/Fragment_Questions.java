/*
 * Shows a paged list of questions with their answers for one circle, and lets the user delete,
 * report, reward, share, praise or answer an item and play its audio answer. circleAnswerList
 * sends the page request with request code 1. The reply comes back through getData into setData
 * and setList, which merge it into circleQuestions and the adapter and then update load-more and
 * the empty-state view. Page 1 is reloaded on resume, on an UpdateTopic event, on an answerSuccess
 * callback and on an OK result from the answer screens. Item actions arrive through click, and
 * deletions are confirmed through request code 3 using the pending circleQuestion.
 */
package com.elrevio.coin.circlev4.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.blockchainV5.objObserver.UpdateTopic;
import com.elrevio.coin.circlev4.View.TopicQuestionPraiseView;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.circlev4.activity.Activity_RewardQuestion;
import com.elrevio.coin.circlev4.activity.Activity_TextAnswer;
import com.elrevio.coin.circlev4.adapter.QuestionsAdapter;
import com.elrevio.coin.circlev4.entity.BaseCircleQuestionEntity;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.circlev4.entity.CircleQustionEntity;
import com.elrevio.coin.circlev4.interf.OberverManagerAnswerQuestions;
import com.elrevio.coin.circlev4.interf.ObserverListenerAnswerQuestions;
import com.elrevio.coin.commonpart.base.BaseFragment;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Questions extends BaseFragment implements ICommonClickCallBack<CircleQustionEntity>, ObserverListenerAnswerQuestions {

    /**
     * Package-private so that Fragment_Questions$$ViewBinder can assign it directly; the same
     * holds for the other bound view fields.
     */
    NoScrollListView listview;
    SmartRefreshLayout refreslayout;
    private View view;
    /**
     * Kept in step with circleQuestions, so each change made to that list below is repeated on the
     * adapter.
     */
    private QuestionsAdapter adapter;
    /**
     * One-based page index sent with each list request. It is reset to 1 before a reload, and
     * setList only clears the old items when it is 1.
     */
    private int page = 1;
    /**
     * Each instance keeps its own circle id, manager flag, gag flag and target uid, read from its
     * arguments.
     */
    private int isManager, cid, isGag;
    private int toUid;
    /**
     * Item chosen for deletion. It is set in click before a request with code 3 is sent, and read
     * by deleteQuestion(String) when that reply arrives.
     */
    private CircleQustionEntity circleQuestion;
    private List<CircleMemberEntity> circleMembers = new ArrayList<>();
    private List<CircleQustionEntity> circleQuestions = new ArrayList<>();
    /**
     * Empty-state container, toggled by setList together with noDataImageView and
     * commentNodataText.
     */
    View commentNodataLinear;
    ImageView noDataImageView;
    TextView commentNodataText;

    /**
     * The arguments are written to a Bundle, so they are stored with the fragment. initDataView
     * reads them into the fields when a Bundle is present.
     */
    public static Fragment_Questions newInstance(int id, int manager, int isGag, int uid) {
        Fragment_Questions fragmentQuestions = new Fragment_Questions();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("isManager", manager);
        args.putInt("isGag", isGag);
        args.putInt("toUid", uid);
        fragmentQuestions.setArguments(args);
        return fragmentQuestions;
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound views. The arguments are
     * read before the adapter is built so that setIsManager gets the real flag; without a Bundle
     * all four fields stay 0.
     */
    private void initDataView() {
        commentNodataLinear.setVisibility(View.GONE);
        netDialogUtils = new NetDialogUtils(getActivity(), "");
        Bundle bundle = getArguments();
        if (bundle != null) {
            isManager = bundle.getInt("isManager", 0);
            cid = bundle.getInt("id", 0);
            isGag = bundle.getInt("isGag", 0);
            toUid = bundle.getInt("toUid", 0);
        }
        // Height is screen height minus status bar minus 80 dp. For example, a 1920 px screen with
        // a 60 px status bar, where dip2px(80) yields 240 px, gives 1620 px.
        ViewGroup.LayoutParams layoutParams = refreslayout.getLayoutParams();
        layoutParams.height = ScreenUtil
                .getInstance(getActivity())
                .getScreenHeight()
                - ScreenUtil.getInstance(getActivity())
                .getStatusBarHeight()
                - ScreenUtil.getInstance(getActivity()).dip2px(
                80);
        refreslayout.setLayoutParams(layoutParams);
        // Registers for answerSuccess callbacks; onDestroyView removes it again.
        OberverManagerAnswerQuestions.getInstance().add(this);
        adapter = new QuestionsAdapter(getActivity(), 0, circleQuestions);
        adapter.setIsManager(isManager);
        listview.setAdapter(adapter);

        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // This advances the page number, requests that page and closes the loading indicator.
            @Override
            public void onLoadmore(RefreshLayout layout) {
                Fragment_Questions.this.page++;
                circleAnswerList();
                layout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Page 1 makes setList replace the list rather than append; stopLoadOrRefer closes
                // the refresh indicator once data arrive.
                Fragment_Questions.this.page = 1;
                circleAnswerList();
            }
        });
        circleAnswerList();
        addListener();
        // Both gestures start disabled. setList turns load-more back on only when a full page of
        // 10 arrives, and nothing in this class re-enables refresh.
        refreslayout.setEnableLoadmore(false);
        refreslayout.setEnableRefresh(false);
    }

    private void addListener() {
        adapter.setCallBack(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                //跳转到问答
                Intent intent = new Intent(getActivity(), Activity_AnswerQuestions.class);
                // position is used directly as an index into circleQuestions. This assumes the list
                // has no header views that would shift positions.
                intent.putExtra("id", circleQuestions.get(position).getId());
                // Request code 1002 makes onActivityResult reload page 1 when the screen returns
                // RESULT_OK.
                startActivityForResult(intent, 1002);
            }
        });
    }


    /**
     * Reply handler for sendRequest. request_code is the third argument given there: 1 for the
     * list and 3 for a deletion. Flag 0 means success; any other flag shows the json text as a
     * toast. The dialog is dismissed for every reply.
     */
    @Override
    public void getData(String json, int flag, int request_code) {
        super.getData(json, flag, request_code);
        netDialogUtils.DismissNetDalog();
        if (flag == 0) {
            switch (request_code) {
                case 1:
                    setData(json);
                    break;
                case 2:
                    setMember(json);
                    break;
                case 3:
                    deleteQuestion(json);
                    break;
            }
        } else {
            ToastUtils.show(json);
        }
    }

    @Override
    public void onMessage(Message message) {

    }

    private void jsonPerson(Message message) {
        String json = (String) message.obj;
        final int request_code = message.arg1;
        final int flag = message.arg2;
        if (request_code != 2) {
            netDialogUtils.DismissNetDalog();
        }
        if (flag == 0) {
            switch (request_code) {
                case 1:
                    setData(json);
                    break;
                case 2:
                    setMember(json);
                    break;
                case 3:
                    deleteQuestion(json);
                    break;
            }
        } else {
            ToastUtils.show(json);
            stopLoadOrRefer();
        }
    }

    /**
     * On code 0 the pending circleQuestion is removed from both the list and the adapter. A parsed
     * entity with another code shows its message, and an unparseable reply (null entity) changes
     * nothing.
     */
    private void deleteQuestion(String json) {
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, json);
        if (entity != null && entity.getCode() == 0) {
            circleQuestions.remove(circleQuestion);
            adapter.remove(circleQuestion);
        } else if (entity != null) {
            ToastUtils.show("" + entity.getMessage());
        }
    }

    private void setMember(String json) {

    }


    /**
     * Only a parsed reply with a non-null result and code 0 reaches setList; otherwise the list
     * and empty state stay as they were.
     */
    private void setData(String json) {
        BaseCircleQuestionEntity baseCircleQuestionEntity = ParseJson.getPerson(BaseCircleQuestionEntity.class, json);
        if (baseCircleQuestionEntity != null && baseCircleQuestionEntity.getResult() != null) {
            if (baseCircleQuestionEntity.getCode() == 0) {
                setList(baseCircleQuestionEntity.getResult());
            }
        }
    }

    /**
     * On page 1 the list is replaced; later pages are appended. Load-more stays on only for a full
     * page. For example, page 1 with 10 items turns it on, then page 2 with 4 items grows the list
     * to 14 and turns it off. An empty later page keeps the existing items.
     */
    private void setList(List<CircleQustionEntity> list) {
        stopLoadOrRefer();
        if (list != null && list.size() > 0) {
            if (list.size() < 10) {
                refreslayout.setEnableLoadmore(false);
            } else {
                refreslayout.setEnableLoadmore(true);
            }
            if (page == 1) {
                circleQuestions.clear();
                adapter.clear();
            }
            circleQuestions.addAll(list);
            adapter.replaceAll(circleQuestions);

        } else {
            if (page == 1) {
                circleQuestions.clear();
                adapter.clear();
            }
            refreslayout.setEnableLoadmore(false);
        }
        // Checked after merging, so the empty view appears only when no items remain in total.
        if (circleQuestions.size() == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
            noDataImageView.setImageResource(R.mipmap.bottom_pattern_bg);
            commentNodataText.setText("暂时没有问答数据");
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }

    }


    /**
     * The uid field comes from BaseFragment. pagesize 10 must match the threshold in setList, and
     * request code 1 routes the reply to setData.
     */
    private void circleAnswerList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(cid));
        map.put("uid", String.valueOf(uid));
        map.put("type", String.valueOf(0));
        map.put("page", String.valueOf(page));
        map.put("pagesize", "10");
        sendRequest("circleQuestions/circleAnswerList_v1_0", map, 1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment always reloads from the first page.
        page = 1;
        circleAnswerList();
    }

    @Override
    public void onDestroyView() {
        // Playback stops before the view is torn down. The progress callbacks also check
        // isDestory, so late ticks do not touch views.
        PlayerVoiceUtils.getInstance().stop();
        super.onDestroyView();
        OberverManagerAnswerQuestions.getInstance().remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, the last UpdateTopic already posted is delivered as soon as onCreateView
     * registers, which triggers a page-1 reload. POSTING runs this method on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(UpdateTopic message) {
        page = 1;
        circleAnswerList();
    }

    /**
     * The null check covers calls made while refreslayout is not bound.
     */
    private void stopLoadOrRefer() {
        if (refreslayout != null) {
            refreslayout.finishLoadmore();
            refreslayout.finishRefresh();
        }
    }

    /**
     * The adapter forwards child-view clicks here with the row's item and position, and the view
     * id picks the action.
     */
    @Override
    public void click(View v, final CircleQustionEntity item, final int position) {
        switch (v.getId()) {
            case R.id.delete:
                // Stored first so that the code-3 reply knows which item to remove. deleteAnswer
                // posts the item id as qid.
                circleQuestion = item;
                deleteAnswer();
                break;
            case R.id.btnStop:
                // Tapping the row that is already playing just stops playback. Any other row stops
                // the current audio, starts this item's audio URL and marks its position in the
                // adapter.
                if (adapter.getPlayPosition() == position) {
                    PlayerVoiceUtils.getInstance().stop();
                } else {
                    PlayerVoiceUtils.getInstance().stop();
                    PlayerVoiceUtils.getInstance().setData(item.getId()).setListener(new IVoiceProgress() {

                        @Override
                        public void returnCurrentProgress(int progress, int id, int duration, int currentPosition) {
                            if (isDestory) {
                                return;
                            }
                            // Progress is pushed to the SeekBar whose tag_four tag equals the item
                            // id as a string.
                            updateProgress(String.valueOf(id), progress);
                        }

                        @Override
                        public void playFinish(int id) {
                            if (isDestory) {
                                return;
                            }
                            // -1 marks no row as playing, and the redraw resets the play state of
                            // every row.
                            adapter.setPlayPosition(-1);
                            adapter.notifyDataSetChanged();
                            updateProgress(String.valueOf(id), 0);
                        }

                        @Override
                        public void playError(int id, String errorMsg) {
                            if (isDestory) {
                                return;
                            }
                            ToastUtils.show(errorMsg);
                            adapter.setPlayPosition(-1);
                            adapter.notifyDataSetChanged();
                            updateProgress(String.valueOf(id), 0);
                        }
                    }).play(item.getAnswerss().getAudioUrl());
                    adapter.setPlayPosition(position);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.deleteother: //举报或删除
                // The two flags are always opposite: the first is true when the current uid asked
                // the question, and the second when someone else did.
                DialogWindowUtils.showDeteleDialog((item.getQuestionUid() == uid),
                        (item.getQuestionUid() != uid), getActivity(), new IDialog() {
                            @Override
                            public void sureButton(int id) {
                                switch (id) {
                                    case R.id.tv_delete:
                                        // Same pending-item pattern, but deleteQuestion() posts
                                        // the id as id to DELETE_ANSWER; the reply still comes
                                        // back as code 3.
                                        circleQuestion = item;
                                        deleteQuestion();
                                        break;
                                    case R.id.tv_report:
                                        Bundle bundle = new Bundle();
                                        ToPicEntity toPicEntity = new ToPicEntity();
                                        toPicEntity.setId(item.getId());
                                        toPicEntity.setContent(item.getQuestionContent());
                                        toPicEntity.setHeadPhoto(item.getHeadPhoto());
                                        toPicEntity.setHead(item.getHeadPhoto());
                                        bundle.putSerializable("toPic", toPicEntity);
                                        IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundle);
                                        break;
                                }
                            }

                            @Override
                            public void cancelButton(int id) {

                            }
                        });
                break;
            case R.id.fabulous:
                // Praises the answer's id using the item's current praise state. On success the
                // list is requested again for the current page value; a failure is ignored.
                new TopicQuestionPraiseView().topicPraise(getActivity(), item.getAnswerss().getId(), item.getIsPraise(), new TopicQuestionPraiseView.TopicCollectionListener() {
                    @Override
                    public void collectionSuccess() {
                        circleAnswerList();
                    }

                    @Override
                    public void priseFail() {
                    }
                });
                break;
            case R.id.open:
                TBWindownUtils.getTBIntect().showWindown(TBWindownUtils.NO_COLLECT, v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.menu_item1: //举报
                                ToPicEntity toPicEntity = new ToPicEntity();
                                toPicEntity.setId(item.getId());
                                toPicEntity.setContent(item.getQuestionContent());
                                toPicEntity.setHeadUrl(item.getQuestionHead());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toPic", toPicEntity);
                                // Unlike the report from the delete dialog, this path sets headUrl
                                // from the question head and adds type 3.
                                bundle.putInt("type", 3);
                                IntentUtils.getIntentBundle(getActivity(), Activity_Report.class, bundle);
                                break;
                            case R.id.menu_item5: //悬赏
                                Intent intent = new Intent(getActivity(), Activity_RewardQuestion.class);
                                intent.putExtra("aid", item.getId());
                                intent.putExtra("toUid", item.getQuestionUid());
                                intent.putExtra("name", item.getQuestionName());
                                startActivity(intent);
                                break;
                        }
                    }
                });
                break;
            case R.id.forward://分享
                botShare(item);
                break;
            case R.id.iv_head:
            case R.id.name:
                startPerson(item.getQuestionUid());
                break;
            case R.id.word_answer://文字回答
                startAnswer(item, Activity_TextAnswer.class);
                break;
        }
    }

    private void botShare(CircleQustionEntity item) {
        Bundle bundle = new Bundle();
        SharedUtils sharedUtils = SharedUtils.getIntenct(getActivity());
        sharedUtils.setSharedType(5);
        sharedUtils.setIsShowPicture(false);
        SharedUtils.setIsshowmyfriends(true);
        bundle.clear();
        // Share type 5. The entity repeats the item id in two slots and carries the same title and
        // description passed to openShared below.
        bundle.putSerializable("sharedEntity", new BaseSharedEntity(item.getId(), item.getId(), 5, item.getQuestionHead(), "懂行问答|" + item.getQuestionContent(), item.getQuestionHead(), item.getAnswerss().getAnswerName() + "回答了这个问题"));
        sharedUtils.setBundle(bundle);
        String sharedDescription = item.getAnswerss().getAnswerName() + "回答了这个问题";
        String sharedTitle = "懂行问答|" + item.getQuestionContent();
        // The share link is built from the current uid and the question's id.
        sharedUtils.openShared(NetAdress.NET_QUESTION_DETAILS_V3 + uid + "&qid=" + item.getId(), sharedDescription, sharedTitle, item.getQuestionHead());
    }

    public void startPerson(int uid) {
        Intent intent = new Intent(getActivity(), Activity_Personal.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    /**
     * 更改进度条百分比
     */
    private void updateProgress(String key, int progress) {
        // Walks the whole window's view tree on every call. It matches SeekBars whose tag_four tag
        // is a String equal to key; a view with no tag never matches, and a non-String tag would
        // throw on the cast.
        List<View> views = getAllChildViews();
        for (View view : views) {
            if (view instanceof SeekBar) {
                String tag = (String) view.getTag(R.id.tag_four);
                if (key.equals(tag)) {
                    ((SeekBar) view).setProgress(progress);
                }
            }
        }
    }

    /**
     * 更新文字
     */
    public void updataProgressDate(String key, String date) {
        List<View> views = getAllChildViews();
        for (View view : views) {
            // SeekBar is not a TextView, so this loop only touches text views carrying the same
            // tag.
            if (view instanceof TextView) {
                String tag = (String) view.getTag(R.id.tag_four);
                if (key.equals(tag)) {
                    TextView tTextView = ((TextView) view);
                    tTextView.setText(date + "");
                }
            }
        }

    }

    /**
     * 获取所有的 view
     */
    public List<View> getAllChildViews() {
        // Starts at the activity's decor view, so it also covers views outside this fragment, and
        // it needs the fragment to be attached.
        return getAllChildViews(getActivity().getWindow().getDecorView());
    }

    /**
     * Depth-first and pre-order, and the starting view itself is left out. For a root with
     * children A (which contains A1) and B, the result is [A, A1, B].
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

    /**
     * Passes the question details to the answer screen. Request code 1001 makes onActivityResult
     * reload page 1 on RESULT_OK.
     */
    private void startAnswer(CircleQustionEntity item, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("qid", item.getId());
        intent.putExtra("mid", item.getMid());
        intent.putExtra("icon", item.getQuestionHead());
        intent.putExtra("name", item.getQuestionName());
        intent.putExtra("content", item.getQuestionContent());
        intent.putExtra("time", item.getCreateDateText());
        intent.putExtra("uid", uid);
        startActivityForResult(intent, 1001);
    }

    /**
     * circleQuestion must already be set, because its id is read here.
     */
    private void deleteQuestion() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(circleQuestion.getId()));
        sendRequest(NetAdress.DELETE_ANSWER, map, 3, true);
    }

    /**
     * Sends the pending item's id as qid to the circle question delete endpoint, with reply code
     * 3.
     */
    private void deleteAnswer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("qid", String.valueOf(circleQuestion.getId()));
        sendRequest("circle/deleteQuestion_v1_0", map, 3, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results never reload; only 1001 and 1002 with RESULT_OK do.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001 || requestCode == 1002) {
            page = 1;
            circleAnswerList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in order: bind views, register for EventBus, then initDataView, which uses
        // the bound views. Registering here is what delivers a sticky UpdateTopic.
        view = inflater.inflate(R.layout.fragment_questions, null);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initDataView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops audio whenever the fragment is hidden, for example when a pager swipes away from
        // it.
        if (!isVisibleToUser) {
            PlayerVoiceUtils.getInstance().stop();
        }
    }

    private boolean isGag(String toastInfo) {
        if (isGag == 1) {
            ToastUtils.show(toastInfo);
            return true;
        }
        return false;
    }

    @Override
    public void answerSuccess(int qid) {
        page = 1;
        circleAnswerList();
    }
}
