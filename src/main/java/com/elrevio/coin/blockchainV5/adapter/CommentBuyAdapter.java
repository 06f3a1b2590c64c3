/*
 * Draws a fixed ten-row quote list: rows 0 to 4 are sell levels 5 down to 1, and rows 5 to 9 are
 * buy levels 1 to 5. A divider appears above the first buy row. Price and count come from data at
 * the same index as the row. They show "--" when data is empty or the value is zero, so non-empty
 * data must hold at least ten entries. setType(1) makes all text black; any other type gives white
 * labels, with price and count in red when the entry's getType is 0.
 */
package com.elrevio.coin.blockchainV5.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.entity.CommentBuyEntity;

import java.util.List;

/**
 * 类 名:CommentBuyAdapter
 *
 */
public class CommentBuyAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBuyEntity> data;
    private LayoutInflater inflater;
    private int type = 0;

    public CommentBuyAdapter(Context context, List<CommentBuyEntity> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        // The row count is always ten, whatever the size of data.
        return 10;
    }


    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_quobuy, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Labels count outward from the divider: position 0 gives 卖5, position 4 gives 卖1,
        // position 5 gives 买1 and position 9 gives 买5.
        if (position > 4){
            int p = (position - 4);
            holder.name.setText("买" + p);
        } else {
            int p = 5 - position;
            holder.name.setText("卖" + p);
        }

        // Visibility is set in both branches, so a recycled row from position 5 does not keep its
        // divider.
        if (position == 5){
            holder.mDivierLine.setVisibility(View.VISIBLE);
        } else {
            holder.mDivierLine.setVisibility(View.GONE);
        }

        if (type == 1){
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.black1));
            holder.m1.setTextColor(ContextCompat.getColor(context, R.color.black1));
            holder.m2.setTextColor(ContextCompat.getColor(context, R.color.black1));
        } else {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The size check keeps an empty list from being indexed; the rows then keep white text
            // and show "--".
            if (data.size() > 0 && data.get(position).getType() == 0){
                holder.m1.setTextColor(ContextCompat.getColor(context, R.color.color_ff2d41));
                holder.m2.setTextColor(ContextCompat.getColor(context, R.color.color_ff2d41));
            } else {
                holder.m1.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.m2.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }

        // A zero price or count is shown as "--", just like missing data; other values are
        // concatenated with the empty string to get their text.
        holder.m1.setText(data.size() > 0 && data.get(position).getPrice() != 0 ? data.get(position).getPrice() + "" : "--");
        holder.m2.setText(data.size() > 0 && data.get(position).getCount() != 0 ? data.get(position).getCount() + "" : "--");

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView m1;
        TextView m2;
        View mDivierLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
