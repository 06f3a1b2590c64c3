/*
 * Binds each RecordDetailEntity row in a RecyclerView list and chooses the title and amount color
 * by a mode flag set from outside.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.RecordDetailEntity;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

public class RecordListAdapter extends CommonRecyclerAdapter<RecordDetailEntity> {

    /**
     * The default 0 shows a fixed points title in color_04c192, and any other value shows the
     * item's own content in main_color. A change through setType affects only rows bound after the
     * call.
     */
    private int type=0;

    public RecordListAdapter(Context context, int layoutId, List<RecordDetailEntity> data) {
        super(context, layoutId, data);

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, RecordDetailEntity item, int position) {
        // The base onUpdate runs first, and the texts and colors below are set after it.
        super.onUpdate(helper, item, position);
        if(type==0){
            helper.setText(R.id.title, "积分");
            helper.setTextColor(R.id.record, ResourceUtils.getColorById(R.color.color_04c192));
        }else{
            helper.setText(R.id.title, item.getContent());
            helper.setTextColor(R.id.record, ResourceUtils.getColorById(R.color.main_color));

        }
        // The amount and time are filled the same way in both modes. The getIntegration value
        // becomes the record text.
        helper.setText(R.id.record,item.getIntegration());
        helper.setText(R.id.time, item.getCreateDate());

    }
    public void setType(int type) {
        this.type = type;
    }


}
