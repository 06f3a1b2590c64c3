/*
 * Shows a list of HYEntity names as tappable text items, with one item selected at a time. getView
 * binds each row and sets a click listener on it. The listener records the row in selectPostion
 * and calls notifyDataSetChanged, so the list redraws and each visible row is restyled against the
 * new selection. The selected row gets the checked background. While it is drawn, it also reports
 * its position through the optional callBack, so the callback runs on every redraw of that row,
 * not only on the tap.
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

public class CreateCircleIndustry2Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HYEntity> gridDataList = new ArrayList();
    Context context;
    ICallBack callBack;


    public CreateCircleIndustry2Adapter(Context context, List<HYEntity> gridDataList) {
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * -1 means nothing is selected yet; it never equals a real position, because positions start
     * at 0.
     */
    private int selectPostion = -1;

    private void selectPos(int postion) {
        selectPostion = postion;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row keeps its old text, listener and style, so all three are set again here.
        holder.rbIndustry.setText(gridDataList.get(position).getName());
        holder.rbIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPos(position);
                notifyDataSetChanged();
            }
        });
        // Example: tapping row 2 sets selectPostion to 2; on the redraw, row 2 gets
        // linear_checkpay and normal_color, and every other row gets linear_line_main and
        // color_282828.
        if (selectPostion == position) {
            holder.rbIndustry.setBackgroundResource(R.drawable.linear_checkpay);
            holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.normal_color));
            if (callBack != null)
                callBack.click(position);
        } else {
            holder.rbIndustry.setBackgroundResource(R.drawable.linear_line_main);
            holder.rbIndustry.setTextColor(context.getResources().getColor(R.color.color_282828));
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
