/*
 * Renders circle questions in one of two row layouts, unanswered or answered with text and
 * optional audio, for both a circle view and a collection view. getLayoutResId picks the layout
 * from a single field, and onUpdate branches on that same field. So the setters for layout,
 * collection mode, edit state, hidden state and callback must be in place before rows bind. Every
 * clickable view reports to one ICommonClickCallBack, which tells views apart by the clicked View.
 * Only the audio button passes the real position, which the caller can store with setPlayPosition
 * to mark the playing row.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CircleAnswersResVo;
import com.elrevio.coin.circlev4.entity.CircleQustionEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class CollectionQuestionsAdapter extends CommonAdapter<CircleQustionEntity> {

    /**
     * When true, the unanswered layout hides its l1 section.
     */
    private boolean isHidden;

    /**
     * Separate from the layout id passed to the constructor. It stays 0 until setLayoutResId is
     * called, and 0 selects the unanswered layout.
     */
    private int layoutResId;

    /**
     * Position of the row whose audio button shows the play icon; -1 matches no row.
     */
    private int playPosition = -1;

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    private boolean isCollection = false;
    private ICommonClickCallBack<CircleQustionEntity> callBack;

    public CollectionQuestionsAdapter(Context context, int layoutResId, List<CircleQustionEntity> data) {
        super(context, layoutResId, data);
    }

    /**
     * Read only in collection mode, where it shows the checkbox and changes the name layout's
     * right margin.
     */
    public boolean isEdit = false;

    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public void setCallBack(ICommonClickCallBack<CircleQustionEntity> callBack) {
        this.callBack = callBack;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getLayoutResId(CircleQustionEntity item, int position) {
        // Item and position are ignored, so all rows share one layout: 0 gives
        // item_question_noanswer and any other value gives item_question_answer.
        return this.layoutResId == 0 ? R.layout.item_question_noanswer : R.layout.item_question_answer;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CircleQustionEntity item, final int position) {
        // Collection mode takes the avatar and name from getHeadPhoto and getUserName; otherwise
        // they come from the question author fields.
        helper.setImageUrl(R.mipmap.page_bkimage, R.id.img, isCollection ? item.getHeadPhoto() : item.getQuestionHead());
        helper.setText(R.id.name, isCollection ? Utils.returnStr(item.getUserName()) : Utils.returnStr(item.getQuestionName()));
        helper.setText(R.id.qdate, item.getCreateDateText());
        if (isCollection) {
            helper.setVisible(R.id.checkBox, isEdit ? View.VISIBLE : View.GONE);
            View nameLayout = helper.getView(R.id.name_layout);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameLayout.getLayoutParams();
            // In edit mode the right margin is 0, otherwise dimen15. The left margin is dimen15 in
            // both cases.
            layoutParams.rightMargin = isEdit ? 0 : ResourceUtils.getDimenById(R.dimen.dimen15);
            layoutParams.leftMargin = isEdit ? ResourceUtils.getDimenById(R.dimen.dimen15) : ResourceUtils.getDimenById(R.dimen.dimen15);
            // The checked state is set on every bind, so a recycled row shows this item's isCheck
            // value instead of the previous item's.
            if (item.isCheck()) {
                helper.setChecked(R.id.checkBox, true);
            } else {
                helper.setChecked(R.id.checkBox, false);
            }
        }
        // Branches on the same field getLayoutResId uses, so each branch works on the layout that
        // field selected.
        if (layoutResId == 0) {
            if (isHidden) {
                helper.setVisible(R.id.l1, View.GONE);
            } else {
                helper.setVisible(R.id.l1, View.VISIBLE);
            }
            helper.setOnClickListener(R.id.word_answer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.click(v, item, 0);
                }
            });
            if (isCollection) {// 收藏页面不显示
                helper.setVisible(R.id.deleteother, View.GONE);
            }
            helper.setText(R.id.ask, item.getQuestionContent());
        } else {
            CircleAnswersResVo answerss = item.getAnswerss();
            // A missing answer object is replaced by an empty one, so the getters below run
            // without a null check.
            if (answerss == null) {
                answerss = new CircleAnswersResVo();
            }
            if (!TextUtils.isEmpty(answerss.getAnswerContent())) // 答案内容为空时隐藏
                helper.setVisible(R.id.answer, View.VISIBLE);
            else
                helper.setVisible(R.id.answer, View.GONE);
            // For example, after setPlayPosition(3), row 3 shows icon_play_theme and every other
            // row shows icon_suspended_theme.
            if (playPosition == position) {
                helper.setImageResource(R.id.btnStop, R.mipmap.icon_play_theme);//设置播放图标
            } else {
                helper.setImageResource(R.id.btnStop, R.mipmap.icon_suspended_theme);//设置播放图标
            }
            // 如果有音频答案对音频就进行显示和隐藏
            if (!TextUtils.isEmpty(answerss.getAudioUrl()) && answerss.getType() == 2) {// 音频
                helper.setVisible(R.id.lmusic, View.VISIBLE);
                helper.setText(R.id.tvCountMs, Utils.returnStr(answerss.getAudioSize()));
                helper.setTag(R.id.sbr, R.id.tag_four, String.valueOf(item.getId()));
                helper.setOnClickListener(R.id.btnStop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other listeners, this one passes the row's real position.
                        callBack.click(v, item, position);
                    }
                });
            } else {
                helper.setVisible(R.id.lmusic, View.GONE);
            }

            helper.setText(R.id.ask, item.getQuestionName() + "提问：" + item.getQuestionContent());
            helper.setText(R.id.answer, answerss.getAnswerName() + "：" + answerss.getAnswerContent());
            // The answered layout always hides l1, whatever isHidden holds.
            helper.setVisible(R.id.l1, View.GONE);
            helper.setOnClickListener(R.id.open, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.click(v, item, 0);
                }
            });

            helper.setOnClickListener(R.id.deleteother, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.click(v, item, 0);
                }
            });
            // This runs after the delete listener is set, so in collection mode the button is
            // hidden but keeps its listener.
            if (isCollection) {// 收藏页面不显示
                helper.setVisible(R.id.deleteother,View.GONE);
            }

            // Each count shows as the literal label followed by the number; for example, "转发" and
            // 5 give "转发5".
            helper.setText(R.id.forward, "转发" + answerss.getShareNum());
            helper.setText(R.id.comment, "评论" + answerss.getCommentNum());
            helper.setText(R.id.fabulous, "点赞" + answerss.getPraiseNum());
        }
        // The avatar and name clicks are wired in both layouts and send position 0.
        helper.setOnClickListener(R.id.img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(view, item, 0);
            }
        });
        helper.setOnClickListener(R.id.name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v, item, 0);
            }
        });
    }
}
