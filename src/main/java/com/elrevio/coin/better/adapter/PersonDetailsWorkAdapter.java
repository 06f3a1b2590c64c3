/*
 * Lists work history entries from GongzuoEntity objects, using the item_edu_and_work row layout
 * and the ViewHolder declared in PersondetailsEduAdapter, the same pair that adapter uses for
 * education. Each row shows a fixed company icon, the company name, the position name and a date
 * range built from the formatted begin and end dates.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.GongzuoEntity;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.List;

public class PersonDetailsWorkAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<GongzuoEntity> listdata;
    public PersonDetailsWorkAdapter(Context c, List<GongzuoEntity> l) {
        this.listdata = l;
        this.inflater = LayoutInflater.from(c);
        this.mContext = c;
    }
    @Override
    public int getCount() {

        return listdata.size();

    }
    @Override
    public Object getItem(int position) {

        return listdata.get(position);

    }
    @Override
    public long getItemId(int position) {
        return position;

        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
        // The holder type is PersondetailsEduAdapter.ViewHolder, so rows are created and recycled
        // with the education list's fields, and the tag cast depends on that.
        PersondetailsEduAdapter.ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_edu_and_work, null);
            holder= new PersondetailsEduAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PersondetailsEduAdapter.ViewHolder) view.getTag();
        }
        holder.imagelogo.setImageResource(R.mipmap.icon_company_blue);
        holder.name.setText(listdata.get(position).getCompany());
        holder.content.setText(listdata.get(position).getPositionName());
        // Both dates pass through Utils.formantDatadian and are joined with a hyphen, so the text
        // reads "begin-end" with no spaces.
        String beginDate= Utils.formantDatadian(listdata.get(position).getBeginDate());
        String time2Str = Utils.formantDatadian(listdata.get(position).getEndDate());
        String tim=beginDate+"-"+time2Str;
        holder.time.setText(tim);

        return view;
    }

    /**
     * Declares the same four fields as the education holder and fills them through ButterKnife.
     */
    static
    class ViewHolder {
        ImageView imagelogo;
        TextView name;
        TextView time;
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




}
