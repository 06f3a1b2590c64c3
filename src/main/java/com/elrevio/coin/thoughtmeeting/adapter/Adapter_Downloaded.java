package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.thoughtmeeting.entivity.DownloadEntity;

import java.util.List;

/**
 * Lists finished downloads: a play image in place of the status text, since a tap plays the
 * stored file. Its ViewHolder and item_downloaded serve Adapter_DownLoading as well.
 */
public class Adapter_Downloaded extends BaseAdapter {
    private LayoutInflater inflater;
    private List<DownloadEntity> downloadEntities;

    /**
     * Keeps the caller's list by reference, so the caller's changes show after
     * notifyDataSetChanged.
     */
    public Adapter_Downloaded(Context context, List<DownloadEntity> downloadEntities) {
        this.downloadEntities = downloadEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return downloadEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_downloaded, null);
            // Views are bound only once, for a newly inflated row; a recycled row reuses the
            // holder kept in its tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The opposite of Adapter_DownLoading: the image shows and the text hides.
        holder.downloadstutaimg.setVisibility(View.VISIBLE);
        // Set on every call, so a recycled row never keeps an earlier row's state.
        holder.downloadstutaimg.setImageResource(R.mipmap.icon_play);
        holder.downloadstutatext.setVisibility(View.GONE);
        // position must be below the list's current size. A list changed without
        // notifyDataSetChanged can break that.
        DownloadEntity entity = downloadEntities.get(position);
        holder.downloadname.setText(entity.getMusicname());
        holder.downloadtitle.setText(entity.getMusictitle());
        return convertView;
    }

    /**
     * Fields are package-private so the binder in this package can assign them, and their names
     * match the view ids it looks up.
     */
    static class ViewHolder {
        TextView downloadtitle;
        ImageView downloadstutaimg;
        TextView downloadstutatext;
        RelativeLayout downloadstutalayout;
        TextView downloadname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
