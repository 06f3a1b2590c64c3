/*
 * Shows a single-choice list of ZidianItemEntity values, one text row each, with a check icon on
 * the chosen row. Data comes in through setdata and the chosen index through setPosition. A tap on
 * a row only reports its position to the ToQuyeposition callback. The adapter never changes
 * postiontwo itself, so the mark moves only after setPosition is called and the rows are drawn
 * again.
 */
package com.elrevio.coin.better.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ZidianItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PopSearch2Adapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before setdata; setdata replaces the reference, and a null
     * list also gives a count of 0.
     */
    private List<ZidianItemEntity> dataList=new ArrayList<>();
    private ToQuyeposition mtoposition;
    public interface  ToQuyeposition{
        void setQuyemposition(int position);
    }
    /**
     * Index of the marked row; -1 matches no position, so nothing is marked at first.
     */
    private int postiontwo=-1;
    /**
     * The callback is stored as given and called on every row tap, so it must not be null.
     */
    public PopSearch2Adapter(ToQuyeposition toquyeposition, Context context) {
        this.mContext=context;
        this.mtoposition=toquyeposition;
        this.inflater = LayoutInflater.from(mContext);
    }
    public void setdata(List<ZidianItemEntity> data) {
        this.dataList = data;

    }
    public void setPosition(int posi){
        this.postiontwo=posi;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the index, not the entity.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the parent's context rather than mContext.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The check icon is looked up on every bind.
        final Drawable home_paihang_imageshang = parent.getResources().getDrawable(
                R.mipmap.user_icon_myaccount_red_choose);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              mtoposition.setQuyemposition(position);
            }
        });
        // Only the right-hand compound drawable differs between the marked row and the others,
        // since the text color is the same in both branches; the else branch clears the drawable,
        // so a recycled row loses an old mark.
        if(postiontwo==position){
            holder.helpItemTitle.setTextColor(parent.getResources().getColor(R.color.color_282828));
            holder.helpItemTitle.setCompoundDrawablesWithIntrinsicBounds(null,null, home_paihang_imageshang, null);
        }else {
            holder.helpItemTitle.setTextColor(parent.getResources().getColor(R.color.color_282828));
            holder.helpItemTitle.setCompoundDrawablesWithIntrinsicBounds(null,null, null, null);
        }
        // The image view in the row is hidden on every bind; only the title text is shown.
        holder.helpItemImg.setVisibility(View.GONE);
        holder.helpItemTitle.setText(dataList.get(position).getDictValue());
        return convertView;
    }
    static class ViewHolder {
        ImageView helpItemImg;
        TextView helpItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
