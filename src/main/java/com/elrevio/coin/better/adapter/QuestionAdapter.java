/*
 * Binds each CircleQustionEntity to a question row. The row shows a header and a highlighted
 * prompt built from the question name, the question text, and, when an answer exists, the answer
 * text with its share, comment and like counts. Inflation and view lookup come from CommonAdapter
 * and BaseAdapterHelper, and this class only fills views in onUpdate. Each clickable view forwards
 * the click, with the row's entity and 0, to a single ICommonClickCallBack, which can tell the
 * views apart only by the View it receives.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.QuestionEntity;
import com.elrevio.coin.circlev4.entity.CircleQustionEntity;
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class QuestionAdapter extends CommonAdapter<CircleQustionEntity> {
    /**
     * 问题列表
     */
    private List<QuestionEntity> questions;
    /**
     * Shared by all rows. It must be set through setCallBack before the user taps any row, because
     * the listeners call it without checking it.
     */
    private ICommonClickCallBack<CircleQustionEntity> callBack;

    public void setCallBack(ICommonClickCallBack<CircleQustionEntity> callBack) {
        this.callBack = callBack;
    }

    private Drawable down;
    private Drawable all;

    public QuestionAdapter(Context context, int layoutId, List<CircleQustionEntity> data) {
        super(context, layoutId, data);
        down = context.getResources().getDrawable(R.mipmap.nav_btn_down_blue);
        all = context.getResources().getDrawable(R.mipmap.nav_icon_all_blue);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final CircleQustionEntity item, int position) {
        //设置文字
        //1.问题
        helper.setText(R.id.header, item.getQuestionName());
         // The prompt sentence embeds the question name, and that same name is passed as the part
         // to receive color_5b6e92.
         StringUtils.setSpecifiedTextsColor(helper.getView(R.id.ask_person), 0
                 ,"向 "+item.getQuestionName()+" 提问：",item.getQuestionName(),ResourceUtils.getColorById(R.color.color_5b6e92));

        //2.内容
        helper.setText(R.id.ask, Utils.returnStr(item.getQuestionContent()));
        //3.回答
        if (item.getAnswerss() == null) {//没有回答
            // With no answer, both the answer text and the recommend bar holding the share,
            // comment and like views are hidden.
            helper.setVisible(R.id.answer, View.GONE);
            helper.setVisible(R.id.ll_recommend, View.GONE);
            helper.setText(R.id.answer, item.getQuestionContent());
        } else {
            // The counts are joined with "" so that they reach setText as Strings.
            helper.setVisible(R.id.answer, View.VISIBLE);
            helper.setText(R.id.answer, item.getAnswerss().getAnswerContent());
            helper.setText(R.id.forward, item.getAnswerss().getShareNum() + "");
            helper.setText(R.id.comment, item.getAnswerss().getCommentNum() + "");
            helper.setText(R.id.fabulous, item.getAnswerss().getPraiseNum() + "");
            helper.setVisible(R.id.ll_recommend, View.VISIBLE);
            // deleteother is hidden only in this branch. In the no-answer branch its visibility
            // stays as the recycled row had it.
            helper.setVisible(R.id.deleteother, View.GONE);
        }
        //设置点击事件
        helper.setOnClickListener(R.id.forward, new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                callBack.click(v, item, 0);
            }
        });
        helper.setOnClickListener(R.id.fabulous, new View.OnClickListener() {//点赞
            @Override
            public void onClick(View v) {
                callBack.click(v, item, 0);
            }
        });
        //设置点赞后的图片
        int drawableId = item.getIsPraise() == 1 ?
                R.mipmap.icon_like_selected : R.mipmap.icon_like;
        // The like icon is placed at the start of the fabulous text. It is the selected icon when
        // getIsPraise() is 1 and the plain icon for any other value.
        helper.setDrawablesRelative(R.id.fabulous, ResourceUtils.getDrawablebyId(drawableId),
                null, null, null);
        helper.setOnClickListener(R.id.deleteother, new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                callBack.click(v, item, 0);
            }
        });

        // word_answer gets a listener even when there is no answer. Its visibility is not set
        // here, so the layout decides whether it is shown.
        helper.setOnClickListener(R.id.word_answer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v, item, 0);
            }
        });
    }
}
