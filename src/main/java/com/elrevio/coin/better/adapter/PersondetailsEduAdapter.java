/*
 * Lists education entries from EduListEntity objects in the item_edu_and_work layout: a fixed
 * college icon, the school name, a date range from enrollment to graduation, and the field of
 * study followed by the degree. Its ViewHolder is static and package-visible, and
 * PersonDetailsWorkAdapter builds its rows with it too. Changing the holder's fields or the layout
 * ids therefore affects both lists.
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
import com.elrevio.coin.better.entity.EduListEntity;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.List;

public class PersondetailsEduAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<EduListEntity> listdata;
    public PersondetailsEduAdapter(Context c, List<EduListEntity> l) {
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
        ViewHolder holder = null;
        // Inflates without a parent and stores the holder in the tag; recycled views are expected
        // to carry this holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_edu_and_work, null);
            holder= new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.imagelogo.setImageResource(R.mipmap.icon_collage_blue);
        holder.name.setText(listdata.get(position).getSchoolName());
        // Dates are formatted by Utils.formantDatadian and joined as "enrollment-graduation".
        String enrollmentDate= Utils.formantDatadian(listdata.get(position).getEnrollmentDate());
        String time2Str = Utils.formantDatadian(listdata.get(position).getGraduationDate());
        String tim=enrollmentDate+"-"+time2Str;
        holder.time.setText(tim);
        // Five spaces separate the field name from the degree text inside one TextView.
        holder.content.setText(listdata.get(position).getSpecialfieldName()+"     "+listdata.get(position).getDegreeText());
        return view;
    }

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
