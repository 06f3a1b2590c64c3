/*
 * Fills each invitation record row from an InvitationRecordEntity: the real name, telephone,
 * creation date and the isBuyName text go into the username, telephone, date and purchase views.
 * The rows have no click handling.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.InvitationRecordEntity;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;

import java.util.List;

/**
 * 类 名:InvitationRecordAdapter
 *
 */
public class InvitationRecordAdapter extends CommonRecyclerAdapter<InvitationRecordEntity> {


    public InvitationRecordAdapter(Context context, int layoutRes, List<InvitationRecordEntity> data) {
        super(context, layoutRes, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, InvitationRecordEntity data, int position) {
        super.onUpdate(helper, data, position);
        helper.setText(R.id.username,data.getRealName());
        helper.setText(R.id.telephone,data.getTelephone());
        helper.setText(R.id.date,data.getCreateDate());
        helper.setText(R.id.purchase,data.isBuyName());

    }
}
