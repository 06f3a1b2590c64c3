/*
 * Binds circle Q&A rows. Each row shows an avatar and name, the date and a fan badge, then either
 * the bare question or the answer with the question quoted plus share, comment and like counts.
 * Whether getAnswerss is null decides which blocks show. isManger equal to 1 additionally shows an
 * answer entry on unanswered questions. Forward and like, and also delete and answer when
 * layoutResId is 0, all call the single callback with the same arguments, so the callback tells
 * them apart by the view. setCallBack must be called before rows are clicked.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.elrevio.coin.R;
import com.elrevio.coin.circlev4.entity.CircleQustionEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

/**
 * description : 圈子问答列表的 adapter
 */
public class QuestionsAdapter extends CommonAdapter<CircleQustionEntity> {

    /**
     * Only compared against 1; any other value, including the default 0, hides the answer entry.
     */
    private int isManger;
    private ICommonClickCallBack<CircleQustionEntity> callBack;

    private boolean isHidden;
    /**
     * Not used for inflation here, since getLayoutResId returns a fixed layout; it acts only as a
     * flag, where the default 0 wires the delete and answer clicks.
     */
    private int layoutResId;
    public boolean isEdit = false; //是否是编辑状态，即是否显示出复选框，默认是否

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * -1 marks no row as playing; here it is only stored and read back through its getter and
     * setter.
     */
    private int playPosition = -1;

    private boolean isCollection = false;

    public QuestionsAdapter(Context context, int layoutId, List<CircleQustionEntity> datas) {
        super(context, layoutId, datas);
    }

    public void setIsManager(int isManger) {
        this.isManger = isManger;
    }

    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsCollection(boolean isCollection){
        this.isCollection = isCollection;
    }

    public void setCallBack(ICommonClickCallBack<CircleQustionEntity> callBack) {
        this.callBack = callBack;
    }

    public void setIsHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CircleQustionEntity item, int position) {
        // In collection mode the avatar and name come from getHeadPhoto and getUserName; otherwise
        // they come from the questioner fields.
        helper.setRoundImageUrl(R.mipmap.page_bkimage, R.id.ivphone, isCollection ? item.getHeadPhoto() : item.getQuestionHead());
        helper.setText(R.id.username, Utils.returnStr(isCollection ? item.getUserName() : item.getQuestionName()));
        helper.setText(R.id.date, item.getCreateDateText());

        if(isCollection) {
            helper.setVisible(R.id.checkBox, isEdit ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(R.id.ll_detail).getLayoutParams();
            // While editing, the right margin drops to 0 and the left stays dimen15; outside edit
            // mode both are dimen15.
            params.rightMargin = isEdit ? 0 : ResourceUtils.getDimenById(R.dimen.dimen15);
            params.leftMargin  = ResourceUtils.getDimenById(R.dimen.dimen15);
            // Set in both branches since recycled rows would keep a stale check state.
            if(item.isCheck()) {
                helper.setChecked(R.id.checkBox, true);//选中
            }else {
                helper.setChecked(R.id.checkBox, false);//不选中
            }
        }

        // The badge is hidden when the fan name is null or empty.
        helper.setVisible(R.id.circle_identity, TextUtils.isEmpty(item.getFansName()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.circle_identity, Utils.returnStr(item.getFansName()));
        //区别专栏主编
        if (isManger == 1) {
            // The answer entry shows only when isManger is 1 and the question has no answer yet;
            // every other combination hides it.
            if (item.getAnswerss() == null) {
                helper.setVisible(R.id.ll_answer, View.VISIBLE);
            } else {
                helper.setVisible(R.id.ll_answer, View.GONE);
            }
        } else {
            helper.setVisible(R.id.ll_answer, View.GONE);
        }
        // For an unanswered question, the question text goes into the answer text view, and the
        // quoted-question and counts blocks are hidden.
        if (item.getAnswerss() == null) {
            helper.setVisible(R.id.ll_ask, View.GONE);
            helper.setVisible(R.id.ll_recommend, View.GONE);
            helper.setText(R.id.answer, item.getQuestionContent());
        } else {
            helper.setText(R.id.answer, item.getAnswerss().getAnswerContent());
            helper.setVisible(R.id.ll_ask, View.VISIBLE);
            // Renders as the questioner's name followed by " 提问：", with the question itself set
            // separately below.
            helper.setText(R.id.ask_person, item.getQuestionName() + " 提问：");
            helper.setText(R.id.ask, Utils.returnStr(item.getQuestionContent()));
            // Appending "" turns the int counts into strings for setText.
            helper.setText(R.id.forward, item.getAnswerss().getShareNum() + "");
            helper.setText(R.id.comment, item.getAnswerss().getCommentNum() + "");
            helper.setText(R.id.fabulous, item.getAnswerss().getPraiseNum() + "");
            helper.setVisible(R.id.ll_recommend, View.VISIBLE);
        }
        helper.setOnClickListener(R.id.forward, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(view, item, 0);
            }
        });
        helper.setOnClickListener(R.id.fabulous, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.click(view, item, 0);
            }
        });
        // The like icon follows the item's own isPraise flag: 1 shows the selected icon, any other
        // value the plain one.
        helper.setDrawablesRelative(R.id.fabulous, ResourceUtils.getDrawablebyId(item.getIsPraise() == 1 ? R.mipmap.icon_like_selected : R.mipmap.icon_like), null, null, null);
        if (layoutResId == 0) {
            helper.setOnClickListener(R.id.deleteother, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.click(view, item, 0);
                }
            });
            helper.setOnClickListener(R.id.word_answer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.click(view, item, 0);
                }
            });
            // In collection mode the delete button is hidden, even though its listener was just
            // set.
            if(isCollection)
                helper.setVisible(R.id.deleteother , View.GONE);
        }

    }

    @Override
    public int getLayoutResId(CircleQustionEntity item, int viewType) {
        // Returns the same layout for every item and view type, whatever layoutResId holds.
        return R.layout.item_question_answer;
    }
}
