/*
 * Shows CircleEntity rows in a RecyclerView through CommonRecyclerAdapter. Each row shows a circle
 * name and user name with the current keyword coloured in main_color, a profession suffix, a code,
 * an update-time line and a logo. A click on a row passes its entity to the OnItemClickListener.
 * The divider is hidden on the last row.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.StringUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.hyphenate.easeui.R;

import java.util.List;

public class RecommedRvAdapter extends CommonRecyclerAdapter<CircleEntity> {
    private Context context;
    private List<CircleEntity> data;
    /**
     * An empty keyword is the default. setKeyWord only stores the new value, so rows change when
     * they are next bound.
     */
    private String keyWord = "";
    /**
     * Must be set through setOnItemClcikListener before a row is clicked, because the click
     * handler calls it directly.
     */
    public RecommedRvAdapter.OnItemClickListener listener;

    public RecommedRvAdapter(Context context, int layoutId, List<CircleEntity> data) {
        super(context, layoutId, data);
        this.context=context;
        this.data=data;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setOnItemClcikListener(RecommedRvAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CircleEntity item, int position) {
        super.onUpdate(helper, item, position);
        // Colours occurrences of keyWord inside the name text. The circle_name id here comes from
        // the imported R, while the other ids use the app's R.
        StringUtils.setSpecifiedTextsColor(helper.getView(R.id.circle_name), 0, Utils.returnStr(item.getCircleName()), keyWord, ResourceUtils.getColorById(com.elrevio.coin.R.color.main_color));
        // Adds a "-" prefix only when a description exists. For example, "Engineer" becomes
        // "-Engineer" and an empty description adds no dash.
        helper.setText(com.elrevio.coin.R.id.profession, "" + (TextUtils.isEmpty(item.getPositionDesc()) ? "" : "-") + Utils.returnStr(item.getPositionDesc()));
        StringUtils.setSpecifiedTextsColor(helper.getView(com.elrevio.coin.R.id.tv_username), 0, Utils.returnStr(item.getRealName()), keyWord, ResourceUtils.getColorById(com.elrevio.coin.R.color.main_color));
        helper.setText(com.elrevio.coin.R.id.tv_num, Utils.returnStr(item.getCircleCode()));
        // The label reads "Update time:" and is followed by getFinalReleaseDate concatenated as
        // is.
        helper.setText(com.elrevio.coin.R.id.tv_update_time, "更新时间：" + item.getFinalReleaseDate());
        helper.setRoundImageUrl(com.elrevio.coin.R.mipmap.default_qrcode_gray, com.elrevio.coin.R.id.iv_circlelogo, item.getCircleLogo());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClickListener(item);
            }
        });
        // The divider is hidden only at the last index. For example, with 5 items position 4 gets
        // GONE and positions 0 to 3 get VISIBLE.
        helper.setVisible(com.elrevio.coin.R.id.circle_view, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the whole CircleEntity of the clicked row rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClickListener(CircleEntity character);
    }
}
