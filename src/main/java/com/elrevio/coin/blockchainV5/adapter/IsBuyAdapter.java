/*
 * Shows a list of order entries in a ListView, one recycled row per entry, filling text fields
 * from the entry's name, hold money, counts, latest and cost price, profit/loss and float rate.
 * The sign of the float rate picks the colour of both the profit/loss and rate text. Only the row
 * whose index was passed to setPostion shows its showlin panel. Three action views on each row
 * report clicks to the IMyClickCallBack as the row position plus a code: 1, 2 or 3. A ViewHolder,
 * bound by ButterKnife and kept in the row's tag, lets recycled rows skip view lookups.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.QutoBuyEntity;
import com.elrevio.coin.commonpart.interf.IMyClickCallBack;
import com.elrevio.coin.commonpart.utils.ResourceUtils;

import java.util.List;

public class IsBuyAdapter extends BaseAdapter {
    private Context context;
    private List<QutoBuyEntity.ResultBean.OrderListBean> list;
    private    LayoutInflater inflater;
    /**
     * -1 matches no row, because positions start at 0, so no panel is shown until setPostion is
     * called.
     */
    private int mPostion = -1;


    private IMyClickCallBack callBack;


    public IsBuyAdapter(Context context, List<QutoBuyEntity.ResultBean.OrderListBean> list,IMyClickCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack=callBack;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position in that case.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int postion) {
        // Returns the position itself as a boxed Integer, not the list entry, so callers of
        // getItem get an index back.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    /**
     * Only stores the index. Rows change on their next getView call, so the caller has to refresh
     * the list for the change to show.
     */
    public void setPostion(int postion) {
        this.mPostion = postion;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IsBuyAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_isbuy_v5, null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets the else branch reuse it when the ListView passes
            // back a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(list.get(position).getCircleName());
        // tvNamecode is filled from getHoldMoney, not from a code field.
        viewHolder.tvNamecode.setText(list.get(position).getHoldMoney());
        viewHolder.tvNumbertop.setText(String.valueOf(list.get(position).getHoldCount()));
        viewHolder.tvNumberbottom.setText(String.valueOf(list.get(position).getTransferCount()));
        viewHolder.tvPriceNumber.setText(String.valueOf(list.get(position).getLatestPrice()));
        viewHolder.tvPriceNumberb.setText(String.valueOf(list.get(position).getCostPrice()));
        viewHolder.tvPricefloat.setText(String.valueOf(list.get(position).getProfitLoss()));
        viewHolder.tvPriceLv.setText(list.get(position).getFloatRate());


        // Both branches are needed because a recycled row may still show the panel from the
        // position it held before.
        if (mPostion == position) {
            viewHolder.showlin.setVisibility(View.VISIBLE);
        } else {

            viewHolder.showlin.setVisibility(View.GONE);
        }
        // Both colours come from the same test on the float-rate text, so the profit/loss colour
        // follows the rate's sign. For example, "-1.5%" contains "-" and gives color_04c192 to
        // both views, while "2.0%" gives color_ff2d41 to both.
        viewHolder.tvPricefloat.setTextColor(ResourceUtils.getColorById(!list.get(position).getFloatRate().contains("-") ?R.color.color_ff2d41:R.color.color_04c192 ));
        viewHolder.tvPriceLv.setTextColor(ResourceUtils.getColorById(list.get(position).getFloatRate().contains("-") ?R.color.color_04c192:R.color.color_ff2d41));
       // A new listener is created on each getView call and captures this call's position, so a
       // recycled row reports the entry it currently shows.
       View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on itembuy send code 1, itemchange sends 2 and itemquo sends 3. Any other
                // view id sends nothing.
                switch (v.getId()){
                    case R.id.itembuy:
                        callBack.click(v,position,1);
                        break;
                    case R.id.itemchange:
                        callBack.click(v,position,2);
                        break;
                    case R.id.itemquo:
                        callBack.click(v,position,3);
                        break;

                }
            }
        };
        viewHolder.itembuy.setOnClickListener(listener);
        viewHolder.itemchange.setOnClickListener(listener);
        viewHolder.itemquo.setOnClickListener(listener);

        return convertView;
    }


    /**
     * The fields are package-private so that the ViewBinder in this package can assign them.
     */
    static
    class ViewHolder {
        TextView tvName;
        TextView tvNumbertop;
        TextView tvPriceNumber;
        TextView tvPricefloat;
        TextView tvNamecode;
        TextView tvNumberbottom;
        TextView tvPriceNumberb;
        TextView tvPriceLv;
        TextView itembuy;
        TextView itemchange;
        TextView itemquo;
        LinearLayout showlin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
