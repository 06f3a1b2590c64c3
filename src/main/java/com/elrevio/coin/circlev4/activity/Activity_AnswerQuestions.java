/*
 * Shows one question with its answer, the answer's comments and praise, and lets the user answer,
 * comment, reply, praise, collect, share, reward, report or delete. Each network request passes a
 * type number from 1 to 5 to sendRequest, and jsonPerson sends each response to its handler by
 * that same number. Loading and refreshing the detail uses the shared page counter in pages of 10.
 * Comment replies depend on the reply flag and on the last comment clicked, both of which click
 * sets before the comment dialog opens. Audio playback goes through a shared player whose
 * callbacks update the seek bar and the play button.
 */
package com.elrevio.coin.circlev4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.circle.Activity_Report;
import com.elrevio.coin.circlev4.adapter.QuestionsCommentAdapter;
import com.elrevio.coin.circlev4.entity.AcommentEntity;
import com.elrevio.coin.circlev4.entity.AnswerQuestionsEntity;
import com.elrevio.coin.circlev4.entity.BaseAcommentDataEntity;
import com.elrevio.coin.circlev4.entity.BaseAnswerQuestionsEntity;
import com.elrevio.coin.circlev4.entity.BaseResult;
import com.elrevio.coin.circlev4.interf.OberverManagerAnswerQuestions;
import com.elrevio.coin.circlev4.interf.ObserverListenerAnswerQuestions;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.interf.IVoiceProgress;
import com.elrevio.coin.commonpart.utils.GlideLoadImageViewUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils;
import com.elrevio.coin.commonpart.utils.SharedUtils;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.CommentDialog;
import com.elrevio.coin.commonpart.widget.NoScrollListView;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_AnswerQuestions extends BaseActivity implements ICommonClickCallBack<AcommentEntity>, ObserverListenerAnswerQuestions {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    LinearLayout commentNodataLinear;
    RoundedImageView circleImg;
    TextView circleName;
    LinearLayout getInto;
    RoundedImageView askImg;
    TextView askName;
    TextView askDate;
    TextView askContent;
    TextView askDelete;
    RoundedImageView questionImg;
    TextView questionName;
    TextView questionDate;
    TextView questionContent;
    ImageView btnStop;
    SeekBar sbr;
    TextView tvCountMs;
    LinearLayout lmusic;
    LinearLayout lQuestion;
    TextView tvComment;
    RecyclerView recyview;
    TextView tvParise;
    LinearLayout lComment;
    NoScrollListView listview;
    SmartRefreshLayout refreslayout;
    RelativeLayout commentLoadingview;
    TextView wordAnswer;
    RoundTextView voiceAnswer;
    LinearLayout llBottom1;
    View v1;
    TextView tvshare;
    TextView tvcomment;
    TextView tpraise;
    TextView tvcollection;
    TextView tvreward;
    LinearLayout llBottom2;
    /**
     * The question id comes from the launching intent's "id" extra and defaults to 0. Requests,
     * sharing and audio playback all use it, and playback refuses to start while it is 0.
     */
    private int qid;
    private List<AcommentEntity> comments = new ArrayList<>();
    private List<String> imgUrls = new ArrayList<>();
    private InputMethodManager imm;
    /**
     * The 1-based page of comments to request next. Refresh resets it to 1, load-more increments
     * it, and a failed detail load rolls it back.
     */
    private int page = 1;
    private AnswerQuestionsEntity answerQuestionsEntity;
    private QuestionsCommentAdapter adapter;
    private CommonRecyclerAdapter<String> praiseImgAdapter;
    private RequestManager manager;
    /**
     * 0 means a new comment on the answer; any other value means a reply to acommentEntity.
     * commentWindow and its send callback both read this flag.
     */
    private int reply;
    /**
     * The comment row the user last tapped, set at the start of click(). Replies use its id and
     * author, and setComment adds the posted reply to it.
     */
    private AcommentEntity acommentEntity;
    /**
     * True while playback started from this screen is running. setPlayBtnStatus clears it when
     * playback finishes or fails.
     */
    private boolean isPlay;
    private Integer[] ids = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through the binder and attaches the click listeners that route to
        // onClick.
        ButterKnife.bind(this);

    }

    @Override
    protected int addChildView() {
        // Gives the base activity the layout resource to inflate for this screen.
        return R.layout.activity_answer_questions;
    }

    @Override
    protected void init() {
        manager = Glide.with(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // The extra key here is "id", while the answer screens launched later receive the same
        // value under "qid".
        qid = getIntent().getIntExtra("id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("回答提问");
        // Registers for answer events on the shared observer manager. onDestroy unregisters, so
        // the manager does not keep this activity alive after it is destroyed.
        OberverManagerAnswerQuestions.getInstance().add(this);
        // Each avatar URL in imgUrls is loaded into the row's image view, with page_bkimage as the
        // placeholder.
        praiseImgAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_praise_img, imgUrls) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                helper.setImageUrl(R.mipmap.page_bkimage, R.id.view_comment_fream_item_image, item);
            }
        };


        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets to page 1, so setComments replaces the comment list
                // instead of appending to it.
                page = 1;
                questionAnswerDetail();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page. If the request fails, jsonPerson takes the page back
                // down by one so the same page is requested again next time.
                page += 1;
                questionAnswerDetail();
                // The load-more spinner is closed right away. setComments also calls
                // stopLoadOrRefer when the response arrives.
                refreshlayout.finishLoadmore();
            }
        });
        // The loading overlay stays visible until the first response of any kind, successful or
        // not, hides it in jsonPerson.
        commentLoadingview.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the praise avatars out as a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyview.setLayoutManager(layoutManager);
        recyview.setAdapter(praiseImgAdapter);
        adapter = new QuestionsCommentAdapter(this, comments, this);
        listview.setAdapter(adapter);
        // The first detail load runs with page still at 1, which also fills in the question and
        // answer header.
        questionAnswerDetail();
    }


    private void questionAnswerDetail() {
        HashMap<String, String> mapl = new HashMap<>();
        mapl.put("uid", String.valueOf(uid));
        mapl.put("qid", String.valueOf(qid));
        mapl.put("page", String.valueOf(page));
        // A page size of 10 matches the check in setComments, which turns load-more off when a
        // page comes back with fewer than 10 items.
        mapl.put("pagesize", String.valueOf(10));
        // Type 1 makes jsonPerson send this response to setData.
        sendRequest("circle/questionAnswerDetail_v1_0", mapl, 1, false);
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case returnDatas:
                jsonPerson(msg);
                break;
        }
    }

    /**
     * Every response hides the loading overlay and the network dialog. An arg2 of 0 means success,
     * and arg1 then selects the handler: 1 detail, 2 comment, 3 praise, 4 collect, 5 delete.
     */
    private void jsonPerson(Message msg) {
        commentLoadingview.setVisibility(View.GONE);
        netDialogUtils.DismissNetDalog();
        String res = (String) msg.obj;
        int type = msg.arg1;
        switch (msg.arg2) {
            case 0:
                switch (type) {
                    case 1:
                        setData(res);
                        break;
                    case 2:
                        setComment(res);
                        break;
                    case 3:
                        answerPraise(res);
                        break;
                    case 4:
                        answerCollect(res);
                        break;
                    case 5:
                        deleteQuestion(res);
                        break;
                }
                break;
            // On failure the response text is shown. A failed detail load also shows the empty
            // view, stops both spinners and rolls back the page, so a failed load of page 3 leaves
            // page at 2 and the next load-more asks for 3 again.
            default:
                ToastUtils.show(res);
                if (type == 1) {
                    setVisible(0);
                    stopLoadOrRefer();
                    if (page > 1) page -= 1;
                }
                break;
        }
    }

    /**
     * When deletion succeeds, returns RESULT_OK to whichever screen started this one and closes.
     * Closing goes through finish, which also stops audio.
     */
    private void deleteQuestion(String res) {
        BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, res);
        if (baseEntity != null && baseEntity.getCode() == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    //收藏
    private void answerCollect(String res) {
        BaseResult baseEntity = ParseJson.getPerson(BaseResult.class, res);
        if (baseEntity != null && baseEntity.getCode() == 0) {
            ToastUtils.show(baseEntity.getMessage());
            if (answerQuestionsEntity.getIsCollect() == 1) {
                answerQuestionsEntity.setIsCollect(0);
                tvcollection.setTextColor(getResources().getColor(R.color.color_282828));
            } else {
                answerQuestionsEntity.setIsCollect(1);
                tvcollection.setTextColor(getResources().getColor(R.color.main_color));
            }
        } else if (baseEntity != null) {
            ToastUtils.show(baseEntity.getMessage());
        }
    }

    //点赞
    private void answerPraise(String res) {
        BaseResult baseResult = ParseJson.getPerson(BaseResult.class, res);
        if (baseResult != null && baseResult.getCode() == 0) {
            ToastUtils.show(baseResult.getMessage());

            int praiseNum = answerQuestionsEntity.getPraiseNum();
            if (answerQuestionsEntity.getIsPraise() == 1) {
                answerQuestionsEntity.setIsPraise(0);
                praiseNum -= 1;
                tpraise.setTextColor(getResources().getColor(R.color.color_282828));
            } else {
                praiseNum += 1;
                answerQuestionsEntity.setIsPraise(1);
                tpraise.setTextColor(getResources().getColor(R.color.main_color));
            }

            answerQuestionsEntity.setPraiseNum(praiseNum);
            tvParise.setText("赞" + answerQuestionsEntity.getPraiseNum());
            page = 1;
            questionAnswerDetail();
        } else if (baseResult != null) {
            ToastUtils.show(baseResult.getMessage());
        }

    }

    /**
     * A positive pid in the result means the posted item is a reply. It goes onto the comment
     * chosen in click(), whose second-level count rises by one. Otherwise it is a new top-level
     * comment: it is inserted at position 0 and the answer's comment count and label rise by one.
     */
    private void setComment(String res) {
        BaseAcommentDataEntity baseEntity = ParseJson.getPerson(BaseAcommentDataEntity.class, res);
        if (baseEntity != null && baseEntity.getResult() != null && baseEntity.getCode() == 0) {
            AcommentEntity acommentEntity = baseEntity.getResult();
            if (acommentEntity.getPid() > 0) {
                int questionCommentNum = this.acommentEntity.getSecondCommentNum();
                this.acommentEntity.setSecondCommentNum(questionCommentNum + 1);
                this.acommentEntity.setQuestionAnswerCommentReplyVo(acommentEntity);
            } else {
                comments.add(0, acommentEntity);
                int questionCommentNum = answerQuestionsEntity.getCommentNum();
                answerQuestionsEntity.setCommentNum(questionCommentNum + 1);
                tvComment.setText("评论" + answerQuestionsEntity.getCommentNum());
            }
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * The local variable holds the parsed response and shadows the field, which receives only its
     * result. The header, the visibility rules and the audio row are only set up when page is 1.
     * Counts, praise avatars and comments are refreshed on every page.
     */
    private void setData(String res) {
        BaseAnswerQuestionsEntity answerQuestionsEntity = ParseJson.getPerson(BaseAnswerQuestionsEntity.class, res);
        if (answerQuestionsEntity != null && answerQuestionsEntity.getCode() == 0 && answerQuestionsEntity.getResult() != null) {
            setVisible(1);
            this.answerQuestionsEntity = answerQuestionsEntity.getResult();
            if (page == 1) {
                // A positive answer id means an answer exists. The answer sections and the second
                // bottom bar are shown, and the answer buttons and the delete control are hidden.
                if (this.answerQuestionsEntity.getAnswerId() > 0) {
                    lQuestion.setVisibility(View.VISIBLE);
                    lComment.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    llBottom2.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.VISIBLE);
                    llBottom1.setVisibility(View.GONE);
                    askDelete.setVisibility(View.GONE);
                }
                // Only when the current user is the one asked to answer and no answer exists yet
                // are the text and voice answer buttons offered.
                if (this.answerQuestionsEntity.getAnswerUid() == uid && this.answerQuestionsEntity.getAnswerId() == 0) {
                    llBottom1.setVisibility(View.VISIBLE);
                    askDelete.setVisibility(View.GONE);
                }

                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager, this.answerQuestionsEntity.getCircleLogo(), circleImg, R.mipmap.default_qrcode_gray);
                circleName.setText(this.answerQuestionsEntity.getCircleName());
                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager, this.answerQuestionsEntity.getQuestionLogo(), askImg, R.mipmap.default_qrcode_gray);
                askName.setText(this.answerQuestionsEntity.getQuestionName());
                askDate.setText(this.answerQuestionsEntity.getQuestionDateText());
                askContent.setText(this.answerQuestionsEntity.getQuestionContent());

                GlideLoadImageViewUtils.laodBitmapByUrlIntoImageView(manager, this.answerQuestionsEntity.getAnswerLogo(), questionImg, R.mipmap.page_bkimage);
                questionName.setText(this.answerQuestionsEntity.getAnswerName());
                questionDate.setText(this.answerQuestionsEntity.getAnswerDateText());
                questionContent.setText(this.answerQuestionsEntity.getAnswerContent());
                // The audio row appears only for type 2 answers that have a non-empty audio URL.
                // Utils.returnStr formats the audio size for the duration text.
                if (!TextUtils.isEmpty(this.answerQuestionsEntity.getAudioUrl()) && this.answerQuestionsEntity.getType() == 2) {
                    lmusic.setVisibility(View.VISIBLE);
                    tvCountMs.setText(Utils.returnStr(this.answerQuestionsEntity.getAudioSize()));
                }
                if (this.answerQuestionsEntity.getIsPraise() == 1) {
                    tpraise.setTextColor(getResources().getColor(R.color.main_color));
                }

                if (this.answerQuestionsEntity.getIsCollect() == 1) {
                    tvcollection.setTextColor(getResources().getColor(R.color.main_color));
                }
            }

            tvComment.setText("评论" + this.answerQuestionsEntity.getCommentNum());
            tvParise.setText("赞" + this.answerQuestionsEntity.getPraiseNum());
            // The avatar list is rebuilt from scratch: both the adapter and imgUrls are cleared,
            // then the new URLs are added. A null list leaves the previous avatars in place.
            if (this.answerQuestionsEntity.getPrisePeopleList() != null) {
                praiseImgAdapter.clear();
                imgUrls.clear();
                String[] prisePeopleList = this.answerQuestionsEntity.getPrisePeopleList();
                for (int i = 0; i < prisePeopleList.length; i++) {
                    imgUrls.add(prisePeopleList[i]);
                }
                praiseImgAdapter.addAll(imgUrls);
            }

            setComments(this.answerQuestionsEntity.getCommentList());

        } else {
            setVisible(0);
        }
    }

    /**
     * A page shorter than 10 turns load-more off, because the server has no more to give. For
     * example, 7 comments disables it and exactly 10 leaves it on. Page 1 replaces the list and
     * later pages append to it. A null list turns load-more off and leaves the existing comments
     * unchanged.
     */
    private void setComments(List<AcommentEntity> commentList) {
        stopLoadOrRefer();
        if (commentList != null) {
            if (commentList.size() < 10) {    //不足十条禁止上拉加载
                refreslayout.setEnableLoadmore(false);
            } else {
                refreslayout.setEnableLoadmore(true);
            }
            if (page == 1) comments.clear();
            comments.addAll(commentList);
            adapter.notifyDataSetChanged();
        } else {
            refreslayout.setEnableLoadmore(false);  //禁止上拉加载
        }
    }

    /**
     * Closes both the refresh and the load-more spinners, whichever one started the request.
     */
    private void stopLoadOrRefer() {
        refreslayout.finishLoadmore();
        refreslayout.finishRefresh();
    }

    /**
     * 0 shows the empty-data panel; any other value hides it.
     */
    private void setVisible(int vis) {
        if (vis == 0) {
            commentNodataLinear.setVisibility(View.VISIBLE);
        } else {
            commentNodataLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_comment_fream_back:
                finish();
                break;
            case R.id.voice_answer:
                //录制语音回答问题
                startAnswer(Activity_VoiceAnswer.class);

                break;
            case R.id.word_answer:
                //写文字回答问题
                startAnswer(Activity_TextAnswer.class);
                break;
            case R.id.get_into:
                Intent intent = new Intent(Activity_AnswerQuestions.this, Activity_CircleDetail.class);
                intent.putExtra("id", answerQuestionsEntity.getCid());
                startActivity(intent);
                break;
            case R.id.btnStop:
                // Playback needs a loaded answer and a nonzero question id. The id is also passed
                // to the player as the entity id.
                if (answerQuestionsEntity == null || qid == 0) {
                    ToastUtils.show("音频文件播放失败");
                    return;
                }
                // While playing, the tap stops the shared player. Otherwise it marks playback as
                // started and plays the answer's audio URL. The listener returns early once the
                // activity is destroyed, so callbacks that arrive late do not touch views.
                if (isPlay) {
                    PlayerVoiceUtils.getInstance().stop();
                } else {
                    isPlay = true;
                    PlayerVoiceUtils.getInstance().setData(qid).setListener(new IVoiceProgress() {
                        @Override
                        public void returnCurrentProgress(int percent, int entityId, int duration, int currentPosition) {
                            if (isDestory) return;
                            sbr.setProgress(percent);

                        }

                        @Override
                        public void playFinish(int mid) {
                            if (isDestory) return;
                            setPlayBtnStatus();
                        }

                        @Override
                        public void playError(int mid, String error) {
                            if (isDestory) return;
                            setPlayBtnStatus();
                        }
                    }).play(answerQuestionsEntity.getAudioUrl());
                    // Swaps the button icon to show that playback is running. setPlayBtnStatus
                    // restores the other icon when playback ends.
                    btnStop.setImageResource(R.mipmap.icon_play_theme);
                }

                break;
            case R.id.ask_delete:
                //删除问题
                deleteQuestion();
                break;

            case R.id.tpraise:
                //回答点赞
                answerPraise();
                break;
            case R.id.tvcollection:
                //回答收藏
                answerCollect();
                break;
            case R.id.tvcomment:
                //回答评论
                if (answerQuestionsEntity.getIsManager() == 4) {
                    ToastUtils.show("成为该圈学员才能评论");
                    return;
                }

                if (answerQuestionsEntity.getIsGag() == 1) {
                    ToastUtils.show("已禁言");
                    return;
                }
                // Sets the flag to a comment on the answer itself. commentWindow then shows no
                // "reply to" hint, and the comment is sent to the answer's author.
                reply = 0;
                commentWindow();
                break;
            case R.id.tvreward:
                //回答打赏
                Intent intent1 = new Intent(Activity_AnswerQuestions.this, Activity_RewardQuestion.class);
                intent1.putExtra("aid", answerQuestionsEntity.getAnswerId());
                intent1.putExtra("toUid", answerQuestionsEntity.getAnswerUid());
                intent1.putExtra("name", answerQuestionsEntity.getAnswerName());
                startActivity(intent1);
                break;

            case R.id.tvshare:
                //回答分享
                ids = new Integer[]{0, 2, 1};
                SharedUtils.getIntenct(this).openShared(ids, NetAdress.NET_QUESTION_DETAILS_V3 + uid + "&qid=" + qid, answerQuestionsEntity.getAnswerName() + "在「" + answerQuestionsEntity.getCircleName() + "」回答了这个问题", "懂行问答|" + answerQuestionsEntity.getQuestionContent(), answerQuestionsEntity.getCircleLogo());
                break;
        }
    }

    /**
     * Resets the seek bar to 0, restores the paused icon and clears isPlay. The player's finish
     * and error callbacks call this method.
     */
    public void setPlayBtnStatus() {
        if (isDestory) return;
        sbr.setProgress(0);
        btnStop.setImageResource(R.mipmap.icon_suspended_theme);
        isPlay = false;
    }

    //删除提问
    private void deleteQuestion() {
        // Only qid is sent. Type 5 makes the response go to deleteQuestion(String).
        HashMap<String, String> mapl = new HashMap<>();
        mapl.put("qid", String.valueOf(qid));
        sendRequest("circle/deleteQuestion_v1_0", mapl, 5, true);

    }

    //收藏
    private void answerCollect() {
        HashMap<String, String> mapl = new HashMap<>();
        mapl.put("qid", String.valueOf(qid));
        mapl.put("uid", String.valueOf(uid));
        // Sends collectType 1. Type 4 makes the response go to answerCollect(String), which flips
        // the flag locally.
        mapl.put("collectType", String.valueOf(1));
        sendRequest("UserInfo/questionAnswerCollect_V1_1", mapl, 4, true);

    }

    /**
     * Passes the question's details and the user id to the chosen answer screen. Request code 1001
     * is what onActivityResult checks before it reloads.
     */
    private void startAnswer(Class<?> clazz) {
        Intent intent = new Intent(Activity_AnswerQuestions.this, clazz);
        intent.putExtra("qid", qid);
        intent.putExtra("mid", answerQuestionsEntity.getMid());
        intent.putExtra("icon", answerQuestionsEntity.getQuestionLogo());
        intent.putExtra("name", answerQuestionsEntity.getQuestionName());
        intent.putExtra("content", answerQuestionsEntity.getQuestionContent());
        intent.putExtra("time", answerQuestionsEntity.getQuestionDateText());
        intent.putExtra("uid", uid);
        startActivityForResult(intent, 1001);
    }

    //回答点赞
    private void answerPraise() {
        HashMap<String, String> mapl = new HashMap<>();
        // Praise is sent against the answer id rather than the question id. Type 3 makes the
        // response go to answerPraise(String).
        mapl.put("aid", String.valueOf(answerQuestionsEntity.getAnswerId()));
        mapl.put("uid", String.valueOf(uid));
        sendRequest("circle/questionAnswerPraise_v1_0", mapl, 3, true);
    }


    /**
     * For a reply, the hint reads the reply prefix plus the tapped comment's username, sized at
     * 14dp. For a new comment the hint is empty. The send callback reads reply and acommentEntity
     * when the user submits, not when the dialog opens.
     */
    private void commentWindow() {
        String reyUser = "";
        if (reply != 0) {
            reyUser = "回复" + acommentEntity.getUsername() + ":";
        }
        SpannableString ss = new SpannableString(reyUser);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommentDialog dialog = new CommentDialog(this, R.style.custombootom);
        dialog.setReturnComment(new CommentDialog.returnComment() {
            @Override
            public void comment(String content) {

                HashMap<String, String> paramsmap = new HashMap<>();
                paramsmap.put("aid", String.valueOf(answerQuestionsEntity.getAnswerId()));
                paramsmap.put("uid", String.valueOf(uid));
                // The comment goes to the answer's author for a top-level comment, or to the
                // tapped comment's author for a reply.
                int toUid;
                if (reply == 0) {
                    toUid = answerQuestionsEntity.getAnswerUid();
                } else {
                    toUid = acommentEntity.getUid();
                }
                paramsmap.put("arguedId", String.valueOf(toUid));

                // pid and oneLevelCommentId both carry the tapped comment's id for a reply and 0
                // for a top-level comment. setComment later reads the returned pid to decide where
                // the new item goes.
                int pid = 0;
                if (reply != 0) {
                    pid = acommentEntity.getId();
                }
                paramsmap.put("pid", String.valueOf(pid));
                paramsmap.put("content", content);
                paramsmap.put("oneLevelCommentId", String.valueOf(pid));
                sendRequest("circle/questionAnswerComment_v1_0", paramsmap, 2, true);

            }
        });
        dialog.show();
        // The hint is set after show(), and then the keyboard is opened so the user can type
        // straight away.
        dialog.setCommentHintText(new SpannableString(ss));
        dialog.showKeybrod();

    }

    @Override
    public void click(View v, final AcommentEntity item, int position) {
        // Stores the tapped comment before anything else, so the report menu, the reply dialog and
        // setComment all work on this row.
        acommentEntity = item;
        switch (v.getId()) {
            case R.id.rniv_person_eva:
            case R.id.tv_person_eva_name:
                Intent mIntent = new Intent(Activity_AnswerQuestions.this, Activity_Personal.class);
                mIntent.putExtra("uid", item.getUid());
                startActivity(mIntent);
                break;
            // Opens the comment's reply thread, passing the answer id and the comment entity in a
            // Bundle.
            case R.id.reply_comment:
                Bundle bundle = new Bundle();
                bundle.putInt("aid", answerQuestionsEntity.getAnswerId());
                bundle.putSerializable("acomment", acommentEntity);
                IntentUtils.getIntentBundle(Activity_AnswerQuestions.this, Activity_Acomment.class, bundle);
                break;
            case R.id.open:
                // The popup menu's first item reports the comment with type 4. Its second item
                // sets reply to 1 and opens the reply dialog for this comment.
                TBWindownUtils.getTBIntect().showCoverWindown(true, v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.menu_item1:
                                ToPicEntity toPicEntity = new ToPicEntity();
                                toPicEntity.setId(item.getId());
                                toPicEntity.setContent(item.getContent());
                                toPicEntity.setHeadUrl(item.getUserLogo());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toPic", toPicEntity);
                                bundle.putInt("type", 4);
                                IntentUtils.getIntentBundle(Activity_AnswerQuestions.this, Activity_Report.class, bundle);
                                break;
                            case R.id.menu_item2:
                                reply = 1;
                                commentWindow();
                                break;
                        }
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from an answer screen (request 1001) triggers a reload of page
        // 1 and tells registered observers that this question has been answered.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            page = 1;
            questionAnswerDetail();
            OberverManagerAnswerQuestions.getInstance().answerSuccess(qid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OberverManagerAnswerQuestions.getInstance().remove(this);
    }

    /**
     * This activity is itself registered, so its own answerSuccess broadcast reaches this method,
     * which does nothing.
     */
    @Override
    public void answerSuccess(int qid) {

    }

    @Override
    public void finish() {
        // Stops shared playback before closing on every path that goes through finish, including
        // the back button and a successful delete.
        PlayerVoiceUtils.getInstance().stop();
        super.finish();
    }
}
