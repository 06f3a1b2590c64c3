/*
 * Backs a list of purchased items, each shown from item_purchased with a cover image, title, an
 * author-and-position line and a summary. Rows are recycled through a ViewHolder kept in the view
 * tag. Every text goes through Utils.returnStr before it is displayed.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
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
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class Adapter_Purchased extends BaseAdapter {
    private Context mContext;
    private List<MindDetailEntity> list;
    private LayoutInflater inflater;
    private RequestManager manager;

    public Adapter_Purchased(Context context, List<MindDetailEntity> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        manager= Glide.with(context);
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since its size is read with no
        // check.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // A row is inflated and bound only when there is no view to recycle; otherwise the holder
        // saved in its tag is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.item_purchased, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MindDetailEntity mindDetailEntity=list.get(i);
        // A null entry leaves the row as it was, so a recycled view keeps the texts and image of
        // the item it showed before.
        if (mindDetailEntity!=null){
            viewHolder.title.setText(Utils.returnStr(mindDetailEntity.getTitle()));
            // Author and position are joined by a single space. For example, author text A and
            // position B display as "A B".
            viewHolder.content.setText(Utils.returnStr(mindDetailEntity.getAuthorText())+" "+Utils.returnStr(mindDetailEntity.getPositionDesc()));
            viewHolder.contentother.setText(Utils.returnStr(mindDetailEntity.getSummary()));
            // Loads the cover image, with know_default2 as the default drawable.
            BitmapUtils.loadImg(mContext,R.mipmap.know_default2,viewHolder.infromIcon,mindDetailEntity.getCoverImg());
        }
        return view;
    }

    static class ViewHolder {
        RoundedImageView infromIcon;
        TextView title;
        TextView content;
        TextView contentother;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
