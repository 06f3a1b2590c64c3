/*
 * Lists HYEntity names from the item_choose_v5 layout as tappable items, with one selected at a
 * time. A tap stores the row's position in selectPostion and calls notifyDataSetChanged, so
 * getView runs again for the visible rows and restyles them. Only the background tells the rows
 * apart: the selected one gets linear_checkpay, the rest get linear_line_white, and both use
 * normal_color for their text.
 */
package com.elrevio.coin.circlev4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.commonpart.interf.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class CreateCircleIndustryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor's argument; if that argument is null, getCount
     * returns 0.
     */
    private List<HYEntity> gridDataList = new ArrayList();
    Context context;
    ICallBack callBack;


    public CreateCircleIndustryAdapter(Context context, List<HYEntity> gridDataList) {
        this.context = context;
        this.gridDataList = gridDataList;
        inflater = LayoutInflater.from(context);
    }

    public void setListen(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return gridDataList == null ? 0 : gridDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the HYEntity; code that needs the entity must read it
        // from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int selectPostion = -1;

    private void selectPos(int postion) {
        selectPostion = postion;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_v5, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.rbIndustry.setText(gridDataList.get(position).getName());
        holder.rbIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPos(position);
                notifyDataSetChanged();
            }
        });
        // The callBack, if set, is called whenever the selected row is drawn, so it can fire again
        // on later redraws or scrolling without a new tap.
        if (selectPostion == position) {
            holder.rbIndustry.setBackgroundResource(R.drawable.linear_checkpay);
            holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.normal_color));
            if (callBack != null)
                callBack.click(position);
        } else {
            holder.rbIndustry.setBackgroundResource(R.drawable.linear_line_white);
            holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.normal_color));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView rbIndustry;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
