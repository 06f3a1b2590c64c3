/*
 * Binds a daily book card: a shadow on the cv view, then summary, title, audio length and listen
 * count, and a round cover with default_qrcode_gray as the placeholder.
 */
package com.elrevio.coin.tmbook.adapter;

import android.content.Context;
import android.graphics.Color;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseCommAdapter;
import com.elrevio.coin.commonpart.base.ViewHolder;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.widget.shadow.ShadowDrawable;

import java.util.List;

/**
 * 每日书目列表适配器
 */
public class IndexDailyBookAdapter extends BaseCommAdapter<MindDetailEntity> {

    private boolean isHidden;

    private boolean hideTime;

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }

    /**
     * Takes the list and the row layout id straight through to BaseCommAdapter.
     */
    public IndexDailyBookAdapter(Context context, List<MindDetailEntity> mindDetailEntityList,
                                 int layoutId) {
        super(context, mindDetailEntityList, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MindDetailEntity mindDetailEntity, final int position) {
        if (viewHolder != null) {
            // Redrawn on every bind with a transparent fill, dimen5 for both size arguments, a
            // black shadow at alpha 0x66 (about 40% opacity), and 0 for the last two arguments.
            ShadowDrawable.setShadowDrawable(viewHolder.getView(R.id.cv),
                    ResourceUtils.getColorById(R.color.transparent),
                    ResourceUtils.getDimenById(R.dimen.dimen5),
                    Color.parseColor("#66000000"),
                    ResourceUtils.getDimenById(R.dimen.dimen5),
                    0, 0);
            // These three texts go in as they are, without Utils.returnStr, unlike the listen
            // count below.
            viewHolder.setText(R.id.tmbook_comment_bookcontent, mindDetailEntity.getSummary());
            viewHolder.setText(R.id.tmbook_comment_booktitle, mindDetailEntity.getTitle());
            viewHolder.setText(R.id.tmbook_comment_booktime, mindDetailEntity.getAudioDuration());
            viewHolder.setText(R.id.tmbook_comment_bookdraft, Utils.returnStr(mindDetailEntity.getListenNum()));
            viewHolder.setRoundImage(R.id.tmbook_comment_bookimg,
                    mindDetailEntity.getCoverImg(),
                    R.mipmap.default_qrcode_gray);
        }
    }
}
