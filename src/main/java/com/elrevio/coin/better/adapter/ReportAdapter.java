/*
 * Lists report reasons from a ReportEntity list and writes each name into both t1 and t2 of a
 * recycled row. After setIsTort(true), rows are also decorated by name and position: two named
 * reasons get an end arrow icon, the final row swaps t1 for the l1 layout, and the divider v1 is
 * hidden on the last two rows. When the flag is false, visibilities and drawables stay as the
 * layout defines them or as a recycled row already had them.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ReportEntity;

import java.util.List;

public class ReportAdapter extends BaseAdapter{
    private List<ReportEntity> reports;
    private Context context;
    private LayoutInflater inflater;
    /**
     * False by default. Recycled rows keep earlier visibility changes, so it should be set before
     * rows are first bound.
     */
    private boolean isTort;

    public ReportAdapter(Context context, List<ReportEntity> reports) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.reports = reports;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    public void setIsTort(boolean isTort) {
        this.isTort = isTort;
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.item_report,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ReportEntity entity=reports.get(position);
        holder.t1.setText(entity.getName());
        // The same name goes to both text views. Which one is visible depends on the layout and,
        // in isTort mode, on the rules below.
        holder.t2.setText(entity.getName());
        if (isTort){
            // Names must not be null in isTort mode, because equals is called on them.
            if (entity.getName().equals("诱导行为")||entity.getName().equals("不实行为")){
                holder.t1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getResources()
                        .getDrawable(R.mipmap.list_btn_open),null);
            }else {
                // The drawables are cleared because a recycled row may still carry the arrow from
                // an earlier reason.
                holder.t1.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
            }
            // Example with 5 reasons: position 4 takes this branch, position 3 takes the next one,
            // and positions 0 to 2 take the last one. With a single reason, only this branch runs.
            if (getCount()-1==position){
                holder.v1.setVisibility(View.GONE);
                holder.t1.setVisibility(View.GONE);
                holder.l1.setVisibility(View.VISIBLE);
            }else if (getCount()-2==position){
                holder.v1.setVisibility(View.GONE);
                holder.l1.setVisibility(View.GONE);
            }else {
                holder.v1.setVisibility(View.VISIBLE);
                holder.t1.setVisibility(View.VISIBLE);
                holder.l1.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.t1)
        TextView t1;
        @Bind(R.id.t2)
        TextView t2;
        @Bind(R.id.v1)
        View v1;
        @Bind(R.id.l1)
        LinearLayout l1;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
