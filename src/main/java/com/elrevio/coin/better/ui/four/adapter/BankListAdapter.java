/*
 * Shows bank card numbers spaced by Utils.addSpeaceByCredit, each with a clear icon that deletes
 * the card through DeleteBankView.
 */
package com.elrevio.coin.better.ui.four.adapter;

import android.content.Context;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.view.DeleteBankView;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.interf.IOnItemClickListener;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;

import java.util.List;

public class BankListAdapter extends CommonAdapter<String> {

    private IOnItemClickListener listener;
    private Context mContext;

    public void setOnItemClick(IOnItemClickListener listener) {
        this.listener = listener;
    }

    public BankListAdapter(Context context, int layoutResId, List<String> list) {
        super(context, layoutResId, list);
        mContext=context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final String item, final int position) {
        helper.setText(R.id.tv_bank, Utils.addSpeaceByCredit(item));
        helper.setOnClickListener(R.id.iv_clear_bank, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity for this cast, and the number is sent with
                // its spaces removed.
                new DeleteBankView().deleteBank((BaseActivity)mContext,item.replace(" ",""),new DeleteBankView.CashDrawalListener() {
                    @Override
                    public void returnSuccess() {
                        // Only on success is the row removed and the listener told, with the
                        // position captured when the row was bound; the listener must be set
                        // beforehand since it is called without a null check, and on fail the row
                        // stays.
                        remove(item);
                        listener.onItemClick(item, position);
                    }

                    @Override
                    public void fail() {

                    }
                });

            }
        });

    }
}
