/*
 * Shows reading groups with name and round logo, and in edit mode a checkbox per row reflecting
 * each item's check state.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elrevio.coin.better.entity.ReadGroupEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.hyphenate.easeui.R;

import java.util.List;

public class ReadGroupAdapter extends CommonAdapter<ReadGroupEntity> {
    private boolean isEdit = false;

    public ReadGroupAdapter(Context context, int resId, List<ReadGroupEntity> list) {
        super(context, resId, list);
    }

    /**
     * Redraws every row so margins and checkboxes switch together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ReadGroupEntity item, int position) {
        // The unqualified R here is the easeui library's class imported above, while the other ids
        // are qualified with the app's R.
        helper.setText(R.id.circle_name, item.getGroupName());
        helper.setRoundImageUrl(com.elrevio.coin.R.mipmap.default_qrcode_gray, com.elrevio.coin.R.id.iv_circlelogo, item.getGroupImg());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) helper.getView(com.elrevio.coin.R.id.fl_content).getLayoutParams();
        // Edit mode drops the right margin to make room for the checkbox; otherwise the x40
        // dimension is used.
        params.rightMargin = isEdit ? 0 : ResourceUtils.getDimenById(com.elrevio.coin.R.dimen.x40);
        helper.setVisible(com.elrevio.coin.R.id.checkBox, isEdit ? View.VISIBLE : View.GONE);
        helper.setChecked(com.elrevio.coin.R.id.checkBox, item.isCheck());
    }
}
