/*
 * Shows a list of MindDetailEntity tracks as rows with title, duration and size, and marks the one
 * whose id matches the stored "musicId" preference. Each row view is inflated once and then
 * recycled. The ViewHolder kept in the view's tag carries the bound TextViews, and getView refills
 * them for each position.
 */
package com.elrevio.coin.thoughtmeeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    private List<MindDetailEntity> musics;
    private Context context;
    private LayoutInflater flater;

    public MusicListAdapter(Context ctx, List<MindDetailEntity> musics) {
        flater = LayoutInflater.from(ctx);
        setMusics(musics);
        context = ctx;
    }

    /**
     * Keeps the given list itself, not a copy, and turns null into an empty list so getCount
     * returns 0 instead of failing; no change notification is sent here.
     */
    public void setMusics(List<MindDetailEntity> musics) {
        if (musics == null)
            this.musics = new ArrayList<>();
        else
            this.musics = musics;
    }

    @Override
    public int getCount() {
        return musics.size();
    }

    @Override
    public Object getItem(int i) {
        return musics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when its position in the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = flater.inflate(R.layout.item_musiclist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        MindDetailEntity m = musics.get(i);
        // Highlight the track that is currently selected for playback
        if (PreferencesUtil.getInt("musicId", 0) == m.getId()) {
            holder.title.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.icon_play), null, null, null);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.person_introduction_text));
            holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        holder.title.setText(m.getTitle());

        holder.tvTimes.setText("时长：" + m.getAudioDuration());
        holder.tvLong.setText(m.getAudioSize());
        return view;
    }

    static class ViewHolder {

        TextView title;
        TextView tvTimes;
        TextView tvLong;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
