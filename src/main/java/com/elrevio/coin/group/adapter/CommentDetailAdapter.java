package com.elrevio.coin.group.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.group.entity.CommentListEntity;

import java.util.List;

/**
 * 评论的全部回复: who replied, when, and the reply; a reply to another user starts with
 * "回复 name：", the name tinted.
 */
public class CommentDetailAdapter extends CommonAdapter<CommentListEntity> {

    public CommentDetailAdapter(Context context, int layoutResId, List<CommentListEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CommentListEntity item, int position) {
        helper.setImageUrl(R.mipmap.page_bkimage, R.id.rniv_person_eva, item.getReviewersPhoto());
        helper.setText(R.id.tv_person_eva_name, item.getReviewersName());
        helper.setText(R.id.tv_person_eva_date, item.getCreateDate());
        // An argued id of 0 is a reply to the comment itself, shown without prefix.
        if (item.getArguedId() == 0) {
            helper.setText(R.id.tv_business_eva_context, item.getContent());
        } else {
            String name = item.getArguedName();
            // Example: arguedName "A" and content "hi" show "回复A：hi", with "A" in main_color.
            StringUtils.setSpecifiedTextsColor(helper.getView(R.id.tv_business_eva_context), 0,
                    "回复" + name + "：" + item.getContent(), name, ResourceUtils.getColorById(R.color.main_color));
        }
    }
}
