/*
 * Shows column entries as item_metting_bigcoff rows: cover image, title, an optional author line,
 * summary, date, position, subscriber count, and a price status. The text and colour of the price
 * status depend on the buy type and the content type. Views are recycled through a ViewHolder kept
 * in the view tag. A null backing list is treated as an empty list.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class BigCoffeeColumnAdapter extends BaseAdapter {

    private Context mContext;
    private List<MindDetailEntity> data;
    private LayoutInflater inflater;
    private final RequestManager requestManager;

    public BigCoffeeColumnAdapter(Context context, List<MindDetailEntity> data) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        requestManager= Glide.with(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never called for any row.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the MindDetailEntity, so getItem yields an Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_metting_bigcoff, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BigCoffeeColumnAdapter.ViewHolder) view.getTag();
        }

        MindDetailEntity dictSimpleDto = data.get(i);
        // Null entries are skipped, which leaves whatever a recycled view showed before.
        if (dictSimpleDto != null) {
            BitmapUtils.loadImg(mContext,R.mipmap.know_default2,viewHolder.itemRvicon,data.get(i).getCoverImg());

            viewHolder.itemTvname.setText(data.get(i).getTitle());

            // When the author text is null or empty, the author line is set to GONE, so it takes
            // up no space. Visibility is set on every bind because rows are recycled.
            if (!TextUtils.isEmpty(data.get(i).getAuthorText())) {

                viewHolder.itemTvcontent1.setVisibility(View.VISIBLE);
                viewHolder.itemTvcontent1.setText(data.get(i).getAuthorText());
            } else {
                viewHolder.itemTvcontent1.setVisibility(View.GONE);
            }

            viewHolder.itemTvcontent2.setText(data.get(i).getSummary());
            viewHolder.itemTvtime.setText(data.get(i).getShowDay());
            // The buy type picks the status. A value of 2 shows a price in red, 1 or 0 shows 免费 in
            // the main colour, and any other value shows 已订阅 in the main colour.
            int priceStatus = dictSimpleDto.getBuyType();
            if (priceStatus == 2) {
                // For buy type 2, the price is first placed into the meetmindsubject format. If
                // the content type is 1 or 3, that text is then replaced by ¥ plus the price; for
                // example, price text 9.9 shows as ¥9.9.
                viewHolder.itemTvsubstatus.setText(String.format(mContext.getString(R.string.meetmindsubject), data.get(i).getPriceText()));
                if(dictSimpleDto.getType()==1||dictSimpleDto.getType()==3){
                    viewHolder.itemTvsubstatus.setText("¥"+data.get(i).getPriceText());
                }
                viewHolder.itemTvsubstatus.setTextColor(mContext.getResources().getColor(R.color.red_goad_text));
            } else if (priceStatus == 1 || priceStatus == 0) {
                viewHolder.itemTvsubstatus.setText("免费");
                viewHolder.itemTvsubstatus.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                viewHolder.itemTvsubstatus.setText("已订阅");
                viewHolder.itemTvsubstatus.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
            viewHolder.itemTvpostion.setText(data.get(i).getPositionDesc());
            // The subscriber count is placed into the meetmindstatus format string.
            viewHolder.itemTvsubject.setText(String.format(mContext.getString(R.string.meetmindstatus), data.get(i).getSubscribersNum()));
        }
        return view;
    }

    static class ViewHolder {
        RoundedImageView itemRvicon;
        TextView itemTvname;
        TextView itemTvpostion;
        TextView itemTvsubject;
        TextView itemTvcontent1;
        TextView itemTvcontent2;
        TextView itemTvsubstatus;
        TextView itemTvtime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
