/*
 * Shows a list of plain strings: for each row, onUpdate writes the String item into the text view
 * with id R.id.title inside the row layout passed to the constructor.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

public class AccountAdapter extends CommonAdapter<String> {

    public AccountAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        helper.setText(R.id.title,item);
    }
}
