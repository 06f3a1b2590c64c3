/*
 * Binds each past live to a list row with the anchor photo, title, anchor name and job, and listen
 * count, and opens ActivityGroupDetail on a tap.
 */
package com.elrevio.coin.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.group.activity.ActivityGroupDetail;
import com.elrevio.coin.group.entity.PastLiveEntity;

import java.util.List;

/**
 * 往期直播: the group's past lives; a tap opens the course page of that live ("typeid").
 */
public class CircleItemAdapter extends CommonRecyclerAdapter<PastLiveEntity> {

    public CircleItemAdapter(Context context, int layoutResId, List<PastLiveEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final PastLiveEntity item, int position) {
        helper.setRoundImageUrl(R.mipmap.default_banner, R.id.anchor_photo, item.getAnchorPhoto());
        helper.setText(R.id.live_title, item.getTitle());
        helper.setText(R.id.anchor_name, item.getAnchorName());
        helper.setText(R.id.anchor_job, item.getAnchorJob());
        // getListenNumStr is shown as it comes, with 人听过 after it, e.g. 120 becomes 120人听过.
        helper.setText(R.id.listen_number, item.getListenNumStr() + "人听过");
        // The listener is set on the whole row and replaced on each bind, so a reused row opens
        // the live it now shows.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityGroupDetail.class);
                // The live's id goes under the key typeid.
                intent.putExtra("typeid", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
